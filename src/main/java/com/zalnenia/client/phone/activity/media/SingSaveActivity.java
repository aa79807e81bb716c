/*
 * Shows the screen for the route "/activity/sing/save", with a back button, two buttons that open
 * other routes, and a six-cell grid for sharing a song. onCreate sets the layout, injects three
 * intent extras through ARouter and binds the views. It then resizes a few views and builds the
 * share grid. Each share cell sends songName, accompanyNo and coverUrl to ShareUtils.shareDubbing
 * with a different SHARE_MEDIA target.
 */
package com.zalnenia.client.phone.activity.media;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.adapter.SingShareAdpter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.ShareUtils;
import com.zalnenia.library.utils.ResolutionUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/sing/save")
public class SingSaveActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.mine_btn)
    TextView mineBtn;
    @BindView(R.id.start_btn)
    TextView startBtn;
    @BindView(R.id.list_share_plame)
    RecyclerView      listSharePlame;
    @BindView(R.id.play_center_view)
    LinearLayout      playCenterView;
    @BindView(R.id.play_bottom_view)
    LinearLayout playBottomView;
    @BindView(R.id.share_view)
    LinearLayout shareView;
    /**
     * Filled from the intent extra "mName" by ARouter.inject; it is null when the extra is missing
     * and is passed to every share call as is.
     */
    @Autowired(name = "mName")
    String songName;
    @Autowired(name = "coverUrl")
    String coverUrl; //封面
    @Autowired(name = "accompanyNo")
    String accompanyNo; //歌曲id
    private SingShareAdpter shareAdapter;
    /**
     * Scales the sizes in initView, so it has to be assigned before that call.
     */
    private ResolutionUtil resolutionUtil12;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.sing_save_successful );
        ARouter.getInstance().inject(this);
        ButterKnife.bind( this );
        resolutionUtil12 = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // Order matters: both helpers dereference the views bound just above and resolutionUtil12,
        // so moving them before bind or before that assignment gives a NullPointerException.
        initView();
        initShareList();
        // When AppConfig.enableFlag is set, the whole share area is hidden, although the grid and
        // its listener have already been built.
        if (AppConfig.enableFlag) {
            shareView.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // The casts assume backBtn, playCenterView and playBottomView sit in a RelativeLayout and
        // the two buttons sit in a LinearLayout; any other parent throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        // The layout params are changed in place without requestLayout; this works because
        // onCreate runs before the first layout pass reads them.
        layoutParams.width = layoutParams.height = resolutionUtil12.px2dp2pxWidth(86.4f);
        layoutParams.leftMargin = resolutionUtil12.px2dp2pxWidth(50.4f);
        layoutParams.topMargin = resolutionUtil12.px2dp2pxHeight(72f);


        RelativeLayout.LayoutParams layoutParams10 = (RelativeLayout.LayoutParams) playCenterView.getLayoutParams();
        layoutParams10.topMargin = resolutionUtil12.px2dp2pxHeight(40f);

        RelativeLayout.LayoutParams layoutParam10 = (RelativeLayout.LayoutParams) playBottomView.getLayoutParams();
        layoutParam10.topMargin = resolutionUtil12.px2dp2pxHeight(69.6f);


        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mineBtn.getLayoutParams();
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) startBtn.getLayoutParams();

        // Both buttons get the same scaled width and height; only startBtn also gets a left
        // margin.
        layoutParams1.width = layoutParams2.width = resolutionUtil12.px2dp2pxWidth(432f);
        layoutParams1.height = layoutParams2.height = resolutionUtil12.px2dp2pxHeight(123.84f);
        layoutParams2.leftMargin = resolutionUtil12.px2dp2pxWidth(180.8f);


    }

    @OnClick({R.id.back_btn, R.id.mine_btn, R.id.start_btn})
    public void onViewClicked(View view) {
        // Handles the three ids wired in the binding; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.back_btn:
                //返回
                finish();
                break;
            case R.id.mine_btn:
                // The mine and start buttons log an analytics event and then open another route
                // without finishing this screen.
                AnalyticsUtils.onEvent(app, "U27_my");
                ARouter.getInstance().build("/activity/sing/mine").navigation();
                break;
            case R.id.start_btn:
                AnalyticsUtils.onEvent(app, "U27_keep");
                ARouter.getInstance().build("/activity/sing/list").navigation();
                break;
        }
    }

    private void initShareList() {
        // Two rows laid out horizontally, so the six cells fill column by column: positions 0 and
        // 1 share the first column, and the grid is three columns wide.
        listSharePlame.setLayoutManager(new GridLayoutManager(SingSaveActivity.this, 2,LinearLayoutManager.HORIZONTAL,false));
        // The items are just the integers 0 to 5; the click handler goes by position, so the cell
        // order must match the switch cases below.
        List<Integer> list = new ArrayList<>();
        for(int i=0;i<6;i++){
            list.add(i);
        }
        shareAdapter = new SingShareAdpter(R.layout.sing_share_list_item, list);
        listSharePlame.setAdapter(shareAdapter);
        shareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every tap logs the general share event first and then a per-target event.
                AnalyticsUtils.onEvent(app, "U26_share");
                switch (position){
                    case 0:
                        AnalyticsUtils.onEvent(app, "U27_weibo");
                        //微博
                        new ShareUtils().shareDubbing(SingSaveActivity.this,songName,accompanyNo,coverUrl, SHARE_MEDIA.SINA);
                        break;
                    case 1:
                        AnalyticsUtils.onEvent(app, "U27_QQ2");
                        //qq空间
                        new ShareUtils().shareDubbing(SingSaveActivity.this,songName,accompanyNo,coverUrl, SHARE_MEDIA.QZONE);
                        break;
                    case 2:
                        AnalyticsUtils.onEvent(app, "U27_wechat1");
                        //微信朋友
                        new ShareUtils().shareDubbing(SingSaveActivity.this,songName,accompanyNo,coverUrl, SHARE_MEDIA.WEIXIN);
                        break;
                    case 3:
                        AnalyticsUtils.onEvent(app, "U27_QQ1");
                        //qq
                        new ShareUtils().shareDubbing(SingSaveActivity.this,songName,accompanyNo,coverUrl, SHARE_MEDIA.QQ);
                        break;
                    case 4:
                        AnalyticsUtils.onEvent(app, "U27_wechat2");
                        //微信朋友圈
                        new ShareUtils().shareDubbing(SingSaveActivity.this,songName,accompanyNo,coverUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 5:
                        AnalyticsUtils.onEvent(app, "U27_copy");
                        // Position 5 passes a null share target, the only case not tied to a
                        // SHARE_MEDIA constant.
                        new ShareUtils().shareDubbing(SingSaveActivity.this,songName,accompanyNo,coverUrl,null);
                        break;
                }
            }
        });

    }
}
