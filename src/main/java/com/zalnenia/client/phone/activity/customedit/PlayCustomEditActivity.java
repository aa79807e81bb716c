/*
 * Lets the user choose which IP entries go into a custom play sheet, shown in a two-column grid
 * backed by CustomIPAdapter. onCreate injects the route extra, binds views, creates the presenter,
 * sizes the layout and then, only if online, asks the presenter to load and installs the adapter.
 * The presenter drives the screen through the CustomEditView callbacks (loading, list, count,
 * finish), while the adapter reports taps through OnIPChangeListener. Tapping an entry opens the
 * season screen for a result, and onActivityResult writes the returned entity back at
 * selectedPosition. isEmptyData chooses the title and every analytics event name.
 */
package com.zalnenia.client.phone.activity.customedit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.customedit.presenter.CustomEditPresenter;
import com.zalnenia.client.phone.activity.customedit.view.CustomEditView;
import com.zalnenia.client.phone.adapter.CustomIPAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.widget.ChildTextView;
import com.zalnenia.client.phone.widget.IPCustomItemDecoration;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.dialog.CommonAlertFrameDialog;
import com.zalnenia.library.bean.playsheet.IPCustomEntity;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * ARouter opens this screen by this path; callers may pass the boolean extra isEmptyData.
 */
@Route(path = "/activity/playcustomedit")
public class PlayCustomEditActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, CustomEditView,
        CustomIPAdapter.OnIPChangeListener {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_name)
    ChildTextView titleName;
    @BindView(R.id.top_controller_view)
    RelativeLayout topControllerView;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.ip_list_recyclerview)
    RecyclerView ipListRecyclerview;
    @BindView(R.id.custom_only_english_switch)
    Switch onlyEnglishSwithch;
    @BindView(R.id.custom_only_english_text)
    TextView customOnlyEnglishText;
    @BindView(R.id.custom_bottom_text)
    TextView customBottomText;
    @BindView(R.id.custom_bottom_rel)
    RelativeLayout customBottomRel;
    @BindView(R.id.custom_botton_btn)
    TextView customBottonBtn;
    @BindView(R.id.overlay_view)
    View overlayView;

    /**
     * Created in onCreate with this activity as its view; loading, filtering and saving all go
     * through it.
     */
    CustomEditPresenter presenter;
    /**
     * Converts design pixel sizes to device sizes; initView takes every margin, width and text
     * size from it.
     */
    ResolutionUtil resolutionUtil21;

    private CustomIPAdapter ipAdapter;
    private LoadingView loadingView;

    /**
     * Position of the entry whose season screen was opened last; onActivityResult replaces the
     * entity at this position, so only one season screen can be pending at a time.
     */
    private int selectedPosition;

    /**
     * Filled from the launching intent by ARouter injection; true selects the add title and add
     * event names, false the manage title and edit event names.
     */
    @Autowired(name = "isEmptyData")
    boolean isEmptyData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_playsheet);
        // Must run before initView, which reads isEmptyData to pick the title.
        ARouter.getInstance().inject(this);
        // Views must be bound before initView edits their layout params.
        ButterKnife.bind(this);
        resolutionUtil21 = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        presenter = new CustomEditPresenter(this);
        initView();
        initData();

    }

    private void initView() {
        // Added on top of the content view; showLoading and hideLoading start and stop it.
        loadingView = new LoadingView(this);
        ((ViewGroup)findViewById(android.R.id.content)).addView(loadingView);
        titleName.setTextSize(resolutionUtil21.px2sp2px(48.96f));
        if (isEmptyData) {
            titleName.setText("添加播单");
        } else {
            titleName.setText("管理播单");
        }
        // Layout params are edited in place without setLayoutParams, which works here because the
        // views have not been laid out yet.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topControllerView.getLayoutParams();
        params.topMargin = resolutionUtil21.px2dp2pxHeight(72f);
        params.leftMargin = resolutionUtil21.px2dp2pxWidth(90f);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        params1.width = params1.height = resolutionUtil21.px2dp2pxWidth(86.4f);


        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ipListRecyclerview.getLayoutParams();
        layoutParams.topMargin = resolutionUtil21.px2dp2pxHeight(32.6f);
        layoutParams.leftMargin = layoutParams.rightMargin = resolutionUtil21.px2dp2pxWidth(115.2f);
        // The decoration's column count of 2 must match this span count or the spacing will not
        // line up.
        ipListRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        ipListRecyclerview.addItemDecoration(new IPCustomItemDecoration(resolutionUtil21.px2dp2pxWidth(90.72f), 2));

        customOnlyEnglishText.setTextColor(Color.parseColor("#666666"));
        customOnlyEnglishText.setTextSize(resolutionUtil21.px2sp2px(34.56f));
        customOnlyEnglishText.setText("只看英文");
        RelativeLayout.LayoutParams englishText = (RelativeLayout.LayoutParams) customOnlyEnglishText.getLayoutParams();
        englishText.rightMargin = resolutionUtil21.px2dp2pxWidth(10);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) onlyEnglishSwithch.getLayoutParams();
        layoutParams1.rightMargin = resolutionUtil21.px2dp2pxWidth(115.2f);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) customBottomRel.getLayoutParams();
        layoutParams2.height = resolutionUtil21.px2dp2pxHeight(180f);

        customBottomText.setTextSize(resolutionUtil21.px2sp2px(34.56f));
        customBottomText.setTextColor(Color.parseColor("#999999"));
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) customBottomText.getLayoutParams();
        layoutParams3.leftMargin = resolutionUtil21.px2dp2pxWidth(115.2f);
        layoutParams3.bottomMargin = resolutionUtil21.px2dp2pxHeight(89.28f);

        customBottonBtn.setTextSize(resolutionUtil21.px2sp2px(44.2f));
        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) customBottonBtn.getLayoutParams();
        layoutParams4.rightMargin = resolutionUtil21.px2dp2pxWidth(115.2f);
        layoutParams4.width = resolutionUtil21.px2dp2pxWidth(288f);
        layoutParams4.height = resolutionUtil21.px2dp2pxHeight(103.68f);
        layoutParams4.bottomMargin = resolutionUtil21.px2dp2pxHeight(63.36f);

        // Stays disabled until hideLoading ends the first load, so the English filter cannot be
        // toggled before there is data.
        onlyEnglishSwithch.setEnabled(false);

        // These controls stay hidden until showAllItems delivers the first list; the finish button
        // also stays disabled until showCheckedCount reports at least one selection.
        customBottomText.setVisibility(View.INVISIBLE);
        customBottonBtn.setVisibility(View.INVISIBLE);
        onlyEnglishSwithch.setVisibility(View.INVISIBLE);
        customOnlyEnglishText.setVisibility(View.INVISIBLE);
        customBottonBtn.setText("完成");
        customBottonBtn.setEnabled(false);
    }

    private void initData() {
        // When offline, neither the adapter nor the switch listener is created and ipAdapter stays
        // null; handleBack allows for that.
        if (!super.networkConnected) {
            ipListRecyclerview.setVisibility(View.INVISIBLE);
            showNoNetworkView();
        } else {
            ipListRecyclerview.setVisibility(View.VISIBLE);
            hideNoNetworkView();
            presenter.loadPlaySheet();
            ipAdapter = new CustomIPAdapter(this);
            ipAdapter.setOnIPChangeListener(this);
            ipListRecyclerview.setAdapter(ipAdapter);
            onlyEnglishSwithch.setOnCheckedChangeListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The overlay is shown while the activity is paused and hidden again on resume.
        overlayView.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        overlayView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.back_btn)
    public void back() {
        // The back action waits for the bounce animation to stop before deciding whether to
        // finish.
        AnimationUtil.bounceOnce(backBtn, new AnimationListener.Stop() {
            @Override
            public void onStop() {
                handleBack();
            }
        });
    }


    @OnClick(R.id.custom_botton_btn)
    void onClickAction(View view) {
        switch (view.getId()) {
            case R.id.custom_botton_btn:
                // The event name depends on isEmptyData; the adapter's current entities are then
                // handed to the presenter, which reports back through the CustomEditView
                // callbacks.
                if (isEmptyData) {
                    AnalyticsUtils.onEvent(app, "U38_add_complete");
                } else {
                    AnalyticsUtils.onEvent(app, "U38_edit_complete");
                }
                Log.d("saveCustom", "saveCustomCLick");
                presenter.saveSelection(ipAdapter.getEntities());
                break;

        }
    }

    /**
     * Finishes directly when nothing was changed, otherwise asks for confirmation first.
     */
    private void handleBack() {
        // A null adapter means the screen never loaded, so there is nothing to lose.
        if (ipAdapter == null || !ipAdapter.isChanged()) {
            finish();
        } else {
            showGiveUpDialog();
        }
    }

    private void showGiveUpDialog() {
        // Confirm finishes without setting a result; cancel leaves the screen as it is.
        CommonAlertFrameDialog.getInstance(this,
                "确定放弃添加动画吗？",
                "确定",
                "取消",
                6,
                new CommonAlertFrameDialog.OnDialogListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getFragmentManager(), "notAddVideoDialog");
    }

    @Override
    public void showLoading() {
        loadingView.start();
        // Disabled while loading so the filter cannot be switched during a request; hideLoading
        // enables it again.
        onlyEnglishSwithch.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        onlyEnglishSwithch.setEnabled(true);
        loadingView.stop();
    }

    @Override
    public void showErrorView() {
        showEmptyView();
    }

    @Override
    public void hideErrorView() {
        hideEmptyView();
    }

    @Override
    public void showAllItems(List<IPCustomEntity> ipCustomEntities) {
        // The first list delivery reveals the filter and the bottom controls hidden in initView.
        onlyEnglishSwithch.setVisibility(View.VISIBLE);
        customOnlyEnglishText.setVisibility(View.VISIBLE);
        customBottomText.setVisibility(View.VISIBLE);
        customBottonBtn.setVisibility(View.VISIBLE);
        ipAdapter.setEntities(ipCustomEntities);
    }

    @Override
    public void showFilteredItems(List<IPCustomEntity> ipCustomEntities) {
        // Replaces the adapter's entities just like showAllItems but leaves control visibility
        // unchanged.
        ipAdapter.setEntities(ipCustomEntities);
    }

    @Override
    public void showCheckedCount(int select, int total) {
        String result = "已选" + select + "部/全部" + total + "部动画";
        SpannableStringBuilder builder = new SpannableStringBuilder(result);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#222222"));
        // The span starts after the two-character prefix and ends one character past the count's
        // digits; for select 12 it covers indices 2 to 5, the digits plus the character that
        // follows them.
        builder.setSpan(redSpan, 2, 3 + String.valueOf(select).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        customBottomText.setText(builder);
        // Finishing is allowed only when at least one entry is selected.
        if (select == 0) {
            customBottonBtn.setEnabled(false);
        } else {
            customBottonBtn.setEnabled(true);
        }

    }

    @Override
    public void showSaveSuccess() {
        // Returns RESULT_OK to the caller.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showToast(String text) {
        ToastUtil.showShortToast(ZalneNiaApplication.getInstance(), text);
    }

    public void onPreviousRequested() {
    }

    /**
     * check changed
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        Log.d("zkyw", "-->" + b);
        // Checked asks the presenter for the filtered list and unchecked for the full list, each
        // logging an add or edit event first.
        if (b) {
            if (isEmptyData) {
                AnalyticsUtils.onEvent(app, "U38_add_English_on");
            } else {
                AnalyticsUtils.onEvent(app, "U38_edit_English_on");
            }
            presenter.showFilteredList();
        } else {
            if (isEmptyData) {
                AnalyticsUtils.onEvent(app, "U38_add_English_off");
            } else {
                AnalyticsUtils.onEvent(app, "U38_edit_English_off");
            }
            presenter.showFullList();

        }
    }

    @Override
    public void onCountChanged(int select, int total) {
        // Count changes from the adapter update the same text and button that the presenter's
        // count updates do.
        showCheckedCount(select, total);
    }

    @Override
    public void onEntityChanged(int position, IPCustomEntity entity) {
        // The position is recorded before navigating so the result can be written back; the season
        // screen gets the entity and isEmptyData, and request code 2 is used.
        selectedPosition = position;
        ARouter.getInstance()
                .build("/activity/playcustomedit_season")
                .withSerializable("seasonList", entity)
                .withBoolean("isEmptyData", isEmptyData)
                .withTransition(R.anim.switch_mode_in, 0)
                .navigation(this, 2);
    }

    @Override
    public void onEntityChecked(IPCustomEntity entity) {
      /*埋点*/
        HashMap<String, String> map = new HashMap<>();
        // The entity id is sent as the ipid parameter.
        map.put("ipid", String.valueOf(entity.getId()));
        AnalyticsUtils.onEventWithMap(ZalneNiaApplication.getInstance(), isEmptyData ? "U38_add_ip" : "U38_edit_add_ip", map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results change the grid: the entity under seasonData replaces the one at
        // selectedPosition; any other result leaves it unchanged.
        if (resultCode == Activity.RESULT_OK) {
            IPCustomEntity entity = (IPCustomEntity) data.getSerializableExtra("seasonData");
            ipAdapter.updateEntity(selectedPosition, entity);
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back-key press goes through handleBack and is consumed so the default back handling
        // does not finish the activity; every other event passes through.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
