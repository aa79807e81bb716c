/*
 * Lets the user pick which seasons of one entity to keep. The entity arrives through ARouter
 * injection. A SeasonItemPresenter holds it, and a CustomSeasonAdapter shows its seasons in a flex
 * grid. The presenter pushes data back through the SeasonItemView methods (header, season list,
 * checked count). The adapter reports count changes and single checks through
 * OnSeasonChangeListener. Confirming returns the presenter's entity as the "seasonData" result,
 * and every way out closes with a custom exit animation.
 */
package com.zalnenia.client.phone.activity.customedit;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.customedit.presenter.SeasonItemPresenter;
import com.zalnenia.client.phone.activity.customedit.view.SeasonItemView;
import com.zalnenia.client.phone.adapter.CustomSeasonAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.widget.SeasonCustomDecoration;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.playsheet.IPCustomEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Description：季列表
 */
@Route(path = "/activity/playcustomedit_season")
public class PlayCustomEditSeasonActivity extends BaseActivity implements SeasonItemView, CustomSeasonAdapter.OnSeasonChangeListener {
    /**
     * Filled by ARouter injection from the "seasonList" intent extra and handed to the presenter
     * as-is; it stays null if the extra is missing.
     */
    @Autowired(name = "seasonList")
    IPCustomEntity seasonList;
    /**
     * Decides which analytics event name onSeasonChecked reports; it is false unless the caller
     * passes "isEmptyData".
     */
    @Autowired(name = "isEmptyData")
    boolean emptyData;

    @BindView(R.id.item_checkbox)
    CheckBox itemCheckbox;
    @BindView(R.id.item_img)
    ImageLoadView itemImg;
    @BindView(R.id.item_text)
    TextView itemText;
    @BindView(R.id.custon_season_title)
    RelativeLayout custonSeasonTitle;
    @BindView(R.id.custon_season_recycler)
    RecyclerView custonSeasonRecycler;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.transparent_view)
    View transparentView;
    @BindView(R.id.custom_bottom_text)
    TextView customBottomText;
    @BindView(R.id.custom_botton_btn)
    TextView customBottonBtn;
    @BindView(R.id.custom_bottom_rel)
    RelativeLayout customBottomRel;
    @BindView(R.id.custom_right_exit)
    ImageView customRightExit;

    /**
     * Every fixed size in initView passes through this converter before it is applied to a
     * view.
     */
    ResolutionUtil resolutionUtil6;

    private SeasonItemPresenter presenter;
    private CustomSeasonAdapter seasonAdapter;
    /**
     * Side of the square header image in pixels. initView computes it and showHeader reuses it
     * as the image load size.
     */
    private int itemImageSize;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_playsheet_season);
        // Injection must come before the presenter is built, because the presenter is given
        // seasonList.
        ARouter.getInstance().inject(this);
        // Every @BindView field is null until this call, so binding must happen before
        // initView touches the views.
        ButterKnife.bind(this);
        resolutionUtil6 = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        presenter = new SeasonItemPresenter(this, seasonList);
        // Sizing runs before initData, so the item decoration and view sizes are in place when
        // the adapter is first filled.
        initView();
        initData();
    }

    private void initView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) transparentView.getLayoutParams();
        // Layout params are edited in place without setLayoutParams. This takes effect because the
        // views have not been laid out yet, so the first layout pass reads the changed values.
        layoutParams.height = resolutionUtil6.px2dp2pxHeight(188.6f);


        layoutParams = (RelativeLayout.LayoutParams) custonSeasonTitle.getLayoutParams();
        layoutParams.leftMargin = resolutionUtil6.px2dp2pxWidth(115.2f);
        layoutParams.bottomMargin = resolutionUtil6.px2dp2pxHeight(26);

        int padding = resolutionUtil6.px2dp2pxWidth(14.4f);
        itemCheckbox.setPadding(padding, padding, padding, padding);
        Drawable selector = getResources().getDrawable(R.drawable.selector_history_item_checkbox);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
        // first or the selector would have zero size. Here it is a square using the same converted
        // height on both sides.
        selector.setBounds(0, 0, resolutionUtil6.px2dp2pxHeight(57.6f), resolutionUtil6.px2dp2pxHeight(57.6f));
        itemCheckbox.setCompoundDrawables(selector, null, null, null);

        layoutParams = (RelativeLayout.LayoutParams) itemImg.getLayoutParams();
        itemImageSize = resolutionUtil6.px2dp2pxWidth(115.2f);
        layoutParams.width = itemImageSize;
        layoutParams.height = itemImageSize;
        layoutParams.leftMargin = resolutionUtil6.px2dp2pxWidth(20);
        layoutParams.topMargin = resolutionUtil6.px2dp2pxHeight(28.8f);
        layoutParams.bottomMargin = resolutionUtil6.px2dp2pxHeight(28.8f);

        itemText.setTextSize(resolutionUtil6.px2sp2px(37.44f));
        itemText.setTextColor(getResources().getColor(R.color.color_black));

        layoutParams = (RelativeLayout.LayoutParams) itemText.getLayoutParams();
        layoutParams.leftMargin = resolutionUtil6.px2dp2pxWidth(14);

        layoutParams = (RelativeLayout.LayoutParams) customBottomRel.getLayoutParams();
        layoutParams.height = resolutionUtil6.px2dp2pxHeight(180f);


        customBottomText.setTextSize(resolutionUtil6.px2sp2px(34.56f));
        customBottomText.setTextColor(Color.parseColor("#999999"));

        layoutParams = (RelativeLayout.LayoutParams) customBottomText.getLayoutParams();
        layoutParams.leftMargin = resolutionUtil6.px2dp2pxWidth(115.2f);
        layoutParams.bottomMargin = resolutionUtil6.px2dp2pxHeight(89.28f);


        customBottonBtn.setTextSize(resolutionUtil6.px2sp2px(44.2f));
        layoutParams = (RelativeLayout.LayoutParams) customBottonBtn.getLayoutParams();
        layoutParams.rightMargin = resolutionUtil6.px2dp2pxWidth(115.2f);
        layoutParams.width = resolutionUtil6.px2dp2pxWidth(288);
        layoutParams.height = resolutionUtil6.px2dp2pxHeight(103.68f);
        layoutParams.bottomMargin = resolutionUtil6.px2dp2pxHeight(63.36f);


        layoutParams = (RelativeLayout.LayoutParams) custonSeasonRecycler.getLayoutParams();
        layoutParams.leftMargin = resolutionUtil6.px2dp2pxWidth(115.2f);
        layoutParams.rightMargin = resolutionUtil6.px2dp2pxWidth(115.2f);

        custonSeasonRecycler.addItemDecoration(new SeasonCustomDecoration(resolutionUtil6.px2dp2pxWidth(34.56f), resolutionUtil6.px2dp2pxWidth(43.2f)));

        customBottomText.setText("已选xxx全部xx部动画");
        customBottonBtn.setText("确定");

        layoutParams = (RelativeLayout.LayoutParams) customRightExit.getLayoutParams();
        // The chained assignment gives the exit button equal width and height.
        layoutParams.width = layoutParams.height = resolutionUtil6.px2dp2pxWidth(86.4f);
        layoutParams.rightMargin = resolutionUtil6.px2dp2pxWidth(115.2f);
        customRightExit.setPadding(resolutionUtil6.px2dp2pxWidth(43.2f), 0, resolutionUtil6.px2dp2pxWidth(43.2f), 0);
        customRightExit.setBackgroundResource(R.drawable.common_top_left_exit_btn_img);
    }

    private void initData() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        // ROW with FLEX_START places season items left to right, starting at the leading edge.
        custonSeasonRecycler.setLayoutManager(layoutManager);

        seasonAdapter = new CustomSeasonAdapter(this);
        // The activity is the adapter's listener, so count changes arrive in onCountChanged and
        // single checks in onSeasonChecked.
        seasonAdapter.setOnItemClickListener(this);
        custonSeasonRecycler.setAdapter(seasonAdapter);

        // Called last, after the adapter is attached. showSeasons forwards straight to
        // seasonAdapter and would fail if the presenter called it before the adapter existed.
        presenter.bindView();
    }


    @OnClick({R.id.transparent_view, R.id.custom_right_exit, R.id.custom_botton_btn, R.id.item_checkbox})
    void onClickAction(View view) {
        switch (view.getId()) {
            case R.id.item_checkbox:
                Log.d("checkboxstate", "-->" + itemCheckbox.isChecked());
                // A CheckBox has already toggled itself by the time its click reaches this
                // handler, so isChecked() gives the new state. The presenter is told to check or
                // clear every season to match it.
                if (!itemCheckbox.isChecked()) {
                    itemCheckbox.setChecked(false);
                    presenter.checkAllSeasons(false);
                } else {
                    itemCheckbox.setChecked(true);
                    presenter.checkAllSeasons(true);
                }

                break;
            case R.id.custom_botton_btn:
                // The presenter's entity is returned under "seasonData" with RESULT_OK for the
                // calling screen to read.
                IPCustomEntity entity = presenter.getEntity();
                Intent intent = new Intent();
                intent.putExtra("seasonData", entity);
                setResult(RESULT_OK, intent);
                // falls through: confirming also closes the screen
            case R.id.custom_right_exit:
            // The exit icon and the transparent area close without calling setResult, so the
            // caller receives the default cancelled result.
            case R.id.transparent_view:
                finish();
                break;
        }
    }

    @Override
    public void showSeasons(List<IPCustomEntity.VdsBean> seasons) {
        seasonAdapter.setSeasons(seasons);
    }

    @Override
    public void showCheckedCount(int count, int allCount) {


        String txt = "已选" + count + "季/全部" + allCount + "季动画";
        SpannableStringBuilder builder = new SpannableStringBuilder(txt);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#222222"));
        // The span starts at index 2, right after the two-character prefix, and ends at 3 plus the
        // number of digits. For count 12 the text is "已选12季/…", so indices 2 to 5 cover "12" and
        // the character after it, drawn in the darker color.
        builder.setSpan(redSpan, 2, 3 + String.valueOf(count).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        customBottomText.setText(builder);
        // The header checkbox shows as checked whenever at least one season is selected, not only
        // when all are.
        if (count == 0) {
            itemCheckbox.setChecked(false);
        } else {
            itemCheckbox.setChecked(true);
        }
    }


    @Override
    public void showHeader(boolean allSeasonChecked, String imgUrl, String ipName, String ipCategory) {
        // Unlike showCheckedCount, this follows the presenter's all-checked flag.
        itemCheckbox.setChecked(allSeasonChecked);
        // Loads the image at itemImageSize, which is only set once initView has run.
        itemImg.setPlayIpItemImg(this, imgUrl, itemImageSize, itemImageSize);
        itemText.setText(ipName);

    }

    @Override
    public void onCountChanged(int count, int allCount) {
        showCheckedCount(count, allCount);
        // Shows the new counts first, then lets the presenter update its state from the checked
        // count.
        presenter.updateCheckedType(count);
    }

    @Override
    public void onSeasonChecked(IPCustomEntity.VdsBean vdsBean) {
        HashMap<String, String> eventMap = new HashMap<>();
        // The value joins the entity id and the season id with an underscore; for example, entity
        // 7 and season 3 give "7_3".
        eventMap.put("ipid_season", presenter.getEntity().getId() + "_" + vdsBean.getId());
        // The event name depends on emptyData, so seasons added from an empty start and seasons
        // added during an edit are counted separately.
        AnalyticsUtils.onEventWithMap(ZalneNiaApplication.getInstance(), emptyData ? "U38_add_season" : "U38_edit_add_season", eventMap);

    }

    @Override
    public void finish() {
        super.finish();
        // Every close path of this screen passes through here. The 0 means no enter animation for
        // the screen underneath, and switch_mode_out plays as this one leaves.
        overridePendingTransition(0, R.anim.switch_mode_out);
    }
}
