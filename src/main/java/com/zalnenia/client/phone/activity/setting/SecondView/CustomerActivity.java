/*
 * Customer contact screen: lays out two texts and two images for the screen, colours the first
 * four characters of each text, and fills the second image with a QR code from the service info.
 * onCreate sizes everything first. Then, only when online, it creates a SettingPresenter, asks it
 * for data and starts two uploads; offline it shows the no-network view and hides the content.
 * Results come back through the SettingView callbacks, where only getServiceInfoCallBack,
 * showLoading and hideLoading act. onDestroy releases the presenter if one was made.
 */
package com.zalnenia.client.phone.activity.setting.SecondView;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.setting.presenter.SettingPresenter;
import com.zalnenia.client.phone.activity.setting.view.SettingView;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.FeedbackLogUploader;
import com.zalnenia.client.phone.utils.LogUploader;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.custom.CustomAttrsEntity;
import com.zalnenia.library.bean.setting.SettingEntity;
import com.zalnenia.library.bean.setting.SettingServiceInfo;
import com.zalnenia.library.bean.user.LogOssEntity;
import com.zalnenia.library.bean.user.UserDeviceEntity;
import com.zalnenia.library.utils.ResolutionUtil;

/**
 * 联系客服
 */
@Route(path = "/activity/setting/customer")
public class CustomerActivity extends BaseActivity implements SettingView {

    @BindView(R.id.tv1_customer)
    TextView tv1Customer;
    @BindView(R.id.tv2_customer)
    TextView tv2Customer;
    @BindView(R.id.iv1_customer)
    ImageView iv1Customer;
    @BindView(R.id.iv2_customer)
    ImageLoadView iv2Customer;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    /**
     * Null when the screen opened offline, which is why onDestroy checks it.
     */
    private SettingPresenter presenter;

    private ResolutionUtil resolutionUtil26;//dp转px的工具类

    /**
     * Created and attached in initView; showLoading and hideLoading start and stop it, so they
     * rely on initView having run.
     */
    private LoadingView loadingView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the value is already in place when the base class's
        // onCreate runs.
        setFullScreen(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_customer);
        ButterKnife.bind(this);
        // Injects any ARouter-routed extras into this activity's fields.
        ARouter.getInstance().inject(this);
        // Must be assigned before initView, which reads resolutionUtil26 for the content
        // sizes.
        resolutionUtil26 = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        initView();
        // Offline, no presenter is made and the content is set INVISIBLE, which keeps its space.
        // Online, it becomes visible only once getServiceInfoCallBack receives a non-null info.
        if (networkConnected) {//有网络
            presenter = new SettingPresenter(this);
            presenter.loadServiceInfo();

            // Both uploads start only on the online path.
            LogUploader.getInstance().sendFeedback();
            FeedbackLogUploader.getInstance().uploadFeedbackLog();
        } else {
            showNoNetworkView();
            llContent.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Adds the LoadingView over the android.R.id.content frame. It then sizes the header through
     * resolutionUtil and the content through resolutionUtil26.
     */
    private void initView() {
        loadingView = new LoadingView(this);
        ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView);

        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) rlTop.getLayoutParams();
        topParams.height = resolutionUtil.px2dp2pxHeight(135);

        RelativeLayout.LayoutParams ivBackParams = (RelativeLayout.LayoutParams) ivBack.getLayoutParams();
        ivBackParams.height = ivBackParams.width = resolutionUtil.px2dp2pxWidth(86.4f);
        ivBackParams.leftMargin = resolutionUtil.px2dp2pxWidth(35);

        tvTitle.setTextSize(resolutionUtil.px2sp2px(46.08f));

        LinearLayout.LayoutParams tv1Params = (LinearLayout.LayoutParams) tv1Customer.getLayoutParams();
        LinearLayout.LayoutParams tv2Params = (LinearLayout.LayoutParams) tv2Customer.getLayoutParams();
        // Both texts share one width and one top margin.
        tv1Params.width = tv2Params.width = resolutionUtil26.px2dp2pxWidth(734.4f);
        tv1Params.topMargin = tv2Params.topMargin = resolutionUtil26.px2dp2pxHeight(78);

        tv1Customer.setTextSize(resolutionUtil26.px2sp2px(43.2f));
        tv2Customer.setTextSize(resolutionUtil26.px2sp2px(43.2f));

        // Rebuilds each text as a span-bearing copy and colours indices 0 to 3; setSpan throws if
        // a text is shorter than four characters, so the layout strings must be at least that
        // long.
        SpannableStringBuilder builder1 = new SpannableStringBuilder(tv1Customer.getText().toString());
        ForegroundColorSpan redSpan1 = new ForegroundColorSpan(Color.parseColor("#333333"));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range out of the
        // colour.
        builder1.setSpan(redSpan1, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv1Customer.setText(builder1);

        SpannableStringBuilder builder2 = new SpannableStringBuilder(tv2Customer.getText().toString());
        ForegroundColorSpan redSpan2 = new ForegroundColorSpan(Color.parseColor("#333333"));
        builder2.setSpan(redSpan2, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv2Customer.setText(builder2);

        LinearLayout.LayoutParams iv1Params = (LinearLayout.LayoutParams) iv1Customer.getLayoutParams();
        LinearLayout.LayoutParams iv2Params = (LinearLayout.LayoutParams) iv2Customer.getLayoutParams();
        iv1Params.topMargin = resolutionUtil26.px2dp2pxHeight(115.2f);
        // The second image is square, with both sides taken from the height conversion.
        iv2Params.width = iv2Params.height = resolutionUtil26.px2dp2pxHeight(512.64f);
    }

    private void initData() {
    }

    @Override
    public void getSettingCallBack(SettingEntity settingEntity) {

    }

    @Override
    public void getCustomAttrsCallBack(CustomAttrsEntity entity) {

    }

    /**
     * A null info leaves the content hidden. Otherwise the QR image is loaded at a square target
     * size and the content shown.
     */
    @Override
    public void getServiceInfoCallBack(SettingServiceInfo info) {
        if (info != null) {
            iv2Customer.setQaImg(this, info.getWechatQrCode(), resolutionUtil26.px2dp2pxWidth(440.64f), resolutionUtil26.px2dp2pxWidth(440.64f));
            llContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void saveSettingCallBack(MsgInfo msgInfo) {

    }

    @Override
    public void saveAnonSettingCallBack(MsgInfo msgInfo) {

    }

    @Override
    public void showLoading() {
        // Depends on loadingView from initView, which onCreate always calls before any
        // presenter exists.
        loadingView.start();
    }

    @Override
    public void hideLoading() {
        loadingView.stop();
    }

    @Override
    public void queryUdInfoCallBack(UserDeviceEntity entity) {

    }

    @Override
    public void udLogoutCallBack(MsgInfo msgInfo, String uuid) {

    }

    @Override
    public void getSendLogOssCallBack(LogOssEntity info) {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancelRequests runs only for a presenter created on the online path.
        if (presenter != null) {
            presenter.cancelRequests();
        }
    }
}
