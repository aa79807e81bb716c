/*
 * Full-screen black error panel for the player. It starts hidden; show fills in a tip text and an
 * error code line and makes it visible, and dismiss hides it. initView inflates the layout, binds
 * the child views, then rescales sizes, margins and text sizes through ResolutionUtil. Clicks on
 * the retry button, the service button and the network test area are not handled here. onAction
 * turns each into an EventPlayMessage tagged with CLASS_NAME and posts it on the default EventBus
 * for a subscriber to act on.
 */
package com.zalnenia.client.phone.widget.play;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.EventPlayMessage;
import com.zalnenia.client.phone.utils.prefs.UserConfig;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.utils.FeedBackUtil;
import com.zalnenia.library.utils.ResolutionUtil;

import org.greenrobot.eventbus.EventBus;

public class PlayerErrorView extends RelativeLayout {
    /**
     * Sender tag on each event from this view; its codes 1 to 3 overlap those of other player
     * views, so subscribers must check the tag as well.
     */
    public static String CLASS_NAME = "com.zalnenia.client.phone.widget.play.PlayerErrorView";
    /**
     * 呼出客服
     */
    public static final int SHOW_SERVICES = 1;
    /**
     * 重试
     */
    public static final int RETRY = 2;
    /**
     * 网络测试
     */
    public static final int TEST = 3;
    private ResolutionUtil resolutionUtil;
    @BindView(R.id.top_tip_img)
    ImageLoadView topTipImg;
    @BindView(R.id.error_tip)
    TextView errorTip;
    @BindView(R.id.error_info)
    TextView errorInfo;
    @BindView(R.id.tip_view)
    LinearLayout tipView;
    @BindView(R.id.service_btn)
    TextView serviceBtn;
    @BindView(R.id.retry_btn)
    TextView retryBtn;
    @BindView(R.id.btn_parent_view)
    LinearLayout btnParentView;
    @BindView(R.id.net_test_img)
    ImageView netTestImg;
    @BindView(R.id.net_test_text)
    TextView netTestText;
    @BindView(R.id.net_test_view)
    RelativeLayout netTestView;

    public PlayerErrorView(@NonNull Context context) {
        super(context);
        initView();
    }

    public PlayerErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayerErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Stays hidden until show is called.
        setVisibility(GONE);
        setBackgroundColor(getContext().getResources().getColor(R.color.color_black));
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.play_error_layout1, this);
        this.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Binding must come first, because all the layout-param code below reads the bound fields.
        ButterKnife.bind(this, view);

        // These casts depend on each view's parent type in the layout; a different parent would
        // throw ClassCastException here.
        LinearLayout.LayoutParams topTipImgLayoutParams = (LinearLayout.LayoutParams) topTipImg.getLayoutParams();
        topTipImgLayoutParams.width = resolutionUtil.px2dp2pxWidth(250.56f);
        // Height is also scaled by the width factor, so the image keeps its 250.56 to 201.6
        // proportion on any screen.
        topTipImgLayoutParams.height = resolutionUtil.px2dp2pxWidth(201.6f);

        LinearLayout.LayoutParams tipViewLayoutParams = (LinearLayout.LayoutParams) tipView.getLayoutParams();
        tipViewLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(51.84f);

        LinearLayout.LayoutParams btnParentViewLayoutParams = (LinearLayout.LayoutParams) btnParentView.getLayoutParams();
        btnParentViewLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(100f);

        LinearLayout.LayoutParams serviceBtnLayoutParams = (LinearLayout.LayoutParams) serviceBtn.getLayoutParams();
        LinearLayout.LayoutParams retryBtnLayoutParams = (LinearLayout.LayoutParams) retryBtn.getLayoutParams();
        // Both buttons get one shared width and height, both scaled by the width factor, so they
        // stay identical.
        serviceBtnLayoutParams.width = retryBtnLayoutParams.width = resolutionUtil.px2dp2pxWidth(288f);
        serviceBtnLayoutParams.height = retryBtnLayoutParams.height = resolutionUtil.px2dp2pxWidth(86.4f);
        retryBtnLayoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(43.2f);

        // Half the height makes the button ends fully round; for example, a height of 86 px gives
        // a radius of 43.0. Both backgrounds must be GradientDrawable for the casts below to
        // succeed.
        float retraRadius = serviceBtnLayoutParams.height / 2.0f;
        GradientDrawable serviceBtnGradientDrawable = (GradientDrawable) serviceBtn.getBackground();
        serviceBtnGradientDrawable.setCornerRadius(retraRadius);
        GradientDrawable retryBtnGradientDrawable = (GradientDrawable) retryBtn.getBackground();
        retryBtnGradientDrawable.setCornerRadius(retraRadius);

        // setTextSize reads its float argument as sp.
        errorTip.setTextSize(resolutionUtil.px2sp2px(34.56f));
        errorInfo.setTextSize(resolutionUtil.px2sp2px(28.8f));
        serviceBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));
        retryBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));

        topTipImg.setDrawableImg(getContext(), getResources().getDrawable(R.drawable.play_error_view_top_tip_img));

        LayoutParams netTestViewParams = (LayoutParams) netTestView.getLayoutParams();
        netTestViewParams.topMargin = resolutionUtil.px2dp2pxHeight(44);
        netTestViewParams.leftMargin = resolutionUtil.px2dp2pxWidth(64f);

        LayoutParams netTestImgParams = (LayoutParams) netTestImg.getLayoutParams();
        netTestImgParams.width = netTestImgParams.height = resolutionUtil.px2dp2pxWidth(51.84f);
        netTestImgParams.rightMargin = resolutionUtil.px2dp2pxWidth(12.0f);

        netTestText.setTextSize(resolutionUtil.px2sp2px(32f));
    }

    @OnClick({R.id.service_btn, R.id.retry_btn, R.id.net_test_view})
    void onAction(View view) {
        switch (view.getId()) {
            case R.id.retry_btn:
                EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, RETRY));
                break;
            case R.id.service_btn:
                EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, SHOW_SERVICES));
                break;
            case R.id.net_test_view:
                EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, TEST));
                break;
        }
    }

    public void show(int wWhat, int wExtra, String errorTipInfo) {
        saveLocalLog("PlayerErrorView");
        setVisibility(VISIBLE);
        // The extra value comes first: show(1, -1004, tip) displays " (-1004-1)".
        errorInfo.setText(" (" + wExtra + "-" + wWhat + ")");
        errorTip.setText(errorTipInfo);
        // The network test area is made visible only when the feedback setting equals 1; neither
        // show nor dismiss hides it again.
        if (UserConfig.getInstance(ZalneNiaApplication.getInstance()).getFeedBack() == 1) {
            netTestView.setVisibility(VISIBLE);
        }
    }

    public void dismiss() {
        // Only a VISIBLE panel is changed, so an INVISIBLE one stays INVISIBLE.
        if (getViewVisibility() == VISIBLE) {
            setVisibility(GONE);
        }
    }

    public int getViewVisibility() {
        return getVisibility();
    }

    /**
     * Appends msg to the app's local feedback log.
     */
    protected void saveLocalLog(String msg) {
        FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save(msg);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
