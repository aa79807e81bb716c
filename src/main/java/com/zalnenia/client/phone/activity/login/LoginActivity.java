/*
 * Login screen offering phone and WeChat sign-in, plus Huawei or Xiaomi account sign-in depending
 * on ZalneNiaApplication.channel. onCreate binds the views and registers for EventBus events. It then
 * rescales every control to the screen resolution and sets up the channel-specific buttons, the
 * privacy link, WXUtils and a LoginPresenter. WeChat login sets loginPending and waits for a
 * WxInfoEvent, whose code goes to the presenter; the presenter reports back through
 * onWxLoginResult. Phone login, and the Huawei or Xiaomi flows that still need a phone, open the
 * phone login route for a result, and any returned intent closes this screen with RESULT_OK.
 * Successful logins are posted on EventBus as the user info object before the screen finishes.
 */
package com.zalnenia.client.phone.activity.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.florent37.viewanimator.AnimationListener;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.login.presenter.LoginPresenter;
import com.zalnenia.client.phone.activity.login.view.LoginView;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.WxInfoEvent;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.HuaweiPayManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.WXUtils;
import com.zalnenia.client.phone.utils.XiaomiPayManager;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.widget.ClickSpanTextView;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.user.BindUserInfo;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录界面
 */
@Route(path = "/activity/login")
public class LoginActivity extends BaseActivity implements LoginView {

    /**
     * These fields are assigned by LoginActivity_ViewBinding when ButterKnife.bind runs and set
     * back to null by its unbind.
     */
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.phone_login_text)
    TextView phoneLoginText;
    @BindView(R.id.phone_login_btn)
    TextView phoneLoginBtn;
    @BindView(R.id.xiaomi_login_btn)
    TextView xiaomiLoginBtn;
    @BindView(R.id.hw_login_btn)
    TextView hwLoginBtn;
    @BindView(R.id.wx_login_btn)
    TextView wxLoginBtn;
    @BindView(R.id.other_login_view)
    LinearLayout otherLoginView;
    @BindView(R.id.privacy_title)
    ClickSpanTextView privacyTitle;

    /**
     * Scales design pixel sizes to the current screen. It is assigned in onCreate before any
     * layout code uses it.
     */
    private ResolutionUtil resolutionUtil23;
    private LoginPresenter presenter;
    /**
     * Request code 1 for the plain phone login. The Huawei and Xiaomi paths use 10013, and
     * onActivityResult accepts both.
     */
    private static final int PHONE_LOGIN_REQUEST = 0x001;
    private WXUtils wxUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_login);
        // Must run before applyLayoutSizes and initView, because both use the bound
        // views.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy. The registration lets onWxInfoEvent receive the
        // WeChat callback.
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        resolutionUtil23 = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        applyLayoutSizes();
        initView();
    }

    @Override
    public void onWxLoginResult(LoginUserInfo userInfo) {
        // A null result is ignored and the screen stays open.
        if (userInfo != null) {
            TokenConfig.getInstance(ZalneNiaApplication.getInstance()).saveToken(userInfo.getToken());
            // The token is both saved and passed to RetrofitManager, so later requests carry it
            // right away.
            RetrofitManager.getInstance().setToken(userInfo.getToken().getToken(), userInfo.getToken().getRefreshToken());
            BindUserInfo info = userInfo.getBindUserInfo();
            // A login with no bound mobile number goes to startWxBindPhone instead of finishing.
            if (info == null || TextUtils.isEmpty(info.getMobile())) {
                startWxBindPhone();
            } else {
                TokenConfig.getInstance(ZalneNiaApplication.getInstance()).setPhone(info.getMobile());
                // Other subscribers receive the LoginUserInfo itself as the event, and the screen
                // then closes with RESULT_OK.
                EventBus.getDefault().post(userInfo);
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }

    @Override
    public void onBindThirdResult(LoginUserInfo info) {
    }

    @Override
    public void onLoginResult(LoginUserInfo info) {

    }

    @Override
    public void onMsgResult(MsgInfo info) {

    }

    @Override
    public void onBindMobileResult(LoginUserInfo info) {

    }

    @Override
    public void onVerifyOldMobileResult(MsgInfo info) {

    }

    @Override
    public void onModifyMobileResult(MsgInfo info) {

    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void hideLoading2() {

    }

    private void initView() {
        // A disabled view does not dispatch clicks, so phone login is reached through
        // phoneLoginText while this button stays disabled.
        phoneLoginBtn.setEnabled(false);
        // Channel "anp3" connects to HMS and shows the Huawei button, "anp2" shows the Xiaomi
        // button, and any other channel hides both. In each named channel, the other button keeps
        // its layout visibility.
        if (ZalneNiaApplication.channel.equals("anp3")) {
            connectHms();
            hwLoginBtn.setVisibility(View.VISIBLE);
        } else if (ZalneNiaApplication.channel.equals("anp2")) {
            xiaomiLoginBtn.setVisibility(View.VISIBLE);
        } else {
            hwLoginBtn.setVisibility(View.GONE);
            xiaomiLoginBtn.setVisibility(View.GONE);
        }
        // The characters from index 7 to 11 of the privacy string become an underlined clickable
        // span that opens the privacy page.
        privacyTitle.showUndelline(true).setContent(getResources().getString(R.string.login_privacy_title_text), 7, 11, new ClickSpanTextView.ClickListener() {
            @Override
            public void onClick() {
                //这里会跳转到隐私政策页面
                openPrivacyPage();
            }
        });
        wxUtils = new WXUtils(app);
        // Created last, after the views are set up. onDestroy calls onCancel on it only if it
        // exists.
        presenter = new LoginPresenter(this);
    }

    private void connectHms() {
        /*连接华为HMS服务*/
        HMSAgent.connect(this, new ConnectHandler() {
            @Override
            public void onConnect(int rst) {
            }
        });

        /*检测华为自己的版本更新*/
        HMSAgent.checkUpdate(this, new CheckUpdateHandler() {
            @Override
            public void onResult(int rtnCode) {
            }
        });
    }

    /*打开隐私政策页面*/
    private void openPrivacyPage() {
        // Opens the /activity/game route with a bundled asset page and a title string.
        ARouter.getInstance().build("/activity/game").withString("gameUrl", "file:///android_asset/one.html")
                .withString("title", "隐私政策").navigation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxInfoEvent(WxInfoEvent wxInfoEvent) {
        // Only the first event after startWxLogin sets loginPending is handled. Later or
        // unrequested events are dropped.
        if (!loginPending) {
            return;
        }
        loginPending = false;
        // The state must match the string passed to wxUtils.login, so an event carrying any other
        // state is ignored.
        if ("wechat_sdk_login_test".equals(wxInfoEvent.state)) {
            presenter.loginByWx(wxInfoEvent.code);
        }
    }

    @OnClick({R.id.back_btn, R.id.phone_login_text, R.id.phone_login_btn, R.id.wx_login_btn, R.id.hw_login_btn, R.id.xiaomi_login_btn})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_login_text:
            case R.id.phone_login_btn:
                // isFastClick drops a tap that comes right after the previous one.
                if (PhoneUiHelper.isFastClick()) return;
                /*判断是否有可用网络,无网络时提示用户*/
                if (!NetworkUtil2.isNetworkAvailable(app)) {
                    ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
                    return;
                }
                // type 0 marks a plain phone login. The result comes back to onActivityResult
                // under PHONE_LOGIN_REQUEST.
                ARouter.getInstance().build("/activity/login/phone").withInt("type", 0).navigation(this, PHONE_LOGIN_REQUEST);
                break;
            case R.id.back_btn:
                // This call plays the back-button bounce and finishes the activity when it stops.
                finishWithBounce();
                break;
            case R.id.wx_login_btn:
                startWxLogin();
                break;
            case R.id.hw_login_btn:
                // The channel is checked again, so the button does nothing outside "anp3" even if
                // it is visible.
                if (ZalneNiaApplication.channel.equals("anp3")) {
                    startHuaweiLogin();
                }
                break;
            case R.id.xiaomi_login_btn:
                if (ZalneNiaApplication.channel.equals("anp2")) {
                    startXiaomiLogin();
                }
                break;
        }
    }

    /**
     * 微信登录,无网络时提示用户
     */
    private void startWxLogin() {
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        // Set before starting the WeChat request so the returning WxInfoEvent is accepted.
        loginPending = true;
        wxUtils.login("wechat_sdk_login_test");
    }

    /*华为账号登录,仅在渠道anp3下使用*/
    private void startHuaweiLogin() {
        /*判断是否有可用网络,无网络时提示用户*/
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        // A sign-in that still needs a phone opens the phone screen with type 4. An account
        // already bound is posted on EventBus and the screen closes. The pay callbacks do nothing
        // here.
        HuaweiPayManager.getInstance(ZalneNiaApplication.getInstance()).signIn(new HuaweiPayManager.HuaweiCallback() {
            @Override
            public void onLoginSuccess(LoginUserInfo info) {
                startPhoneLogin(4);
            }

            @Override
            public void onBindSuccess(LoginUserInfo info) {
                EventBus.getDefault().post(info);
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onPaySuccess() {

            }

            @Override
            public void onPayFailure() {

            }
        });
    }

    /*小米账号登录,仅在渠道anp2下使用*/
    private void startXiaomiLogin() {
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        // Same flow as the Huawei path, but with type 5 for the phone screen.
        XiaomiPayManager.getInstance().login(false, this, new XiaomiPayManager.XiaomiPayListener() {
            @Override
            public void onLogin(LoginUserInfo info) {
                startPhoneLogin(5);
            }

            @Override
            public void onBound(LoginUserInfo info) {
                EventBus.getDefault().post(info);
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure() {

            }
        });
    }


    private void startPhoneLogin(int type) {
        // Uses request code 10013, which onActivityResult handles the same way as
        // PHONE_LOGIN_REQUEST.
        ARouter.getInstance().build("/activity/login/phone").withInt("type", type).navigation(this, 10013);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // resultCode is not checked: any non-null intent from either login request closes this
        // screen with RESULT_OK.
        if (intent != null && (requestCode == PHONE_LOGIN_REQUEST || requestCode == 10013)) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    /*按屏幕分辨率调整各控件的尺寸、边距和字号*/
    private void applyLayoutSizes() {
        // Sizes are given in design pixels and converted by resolutionUtil23. For example, the
        // back button is 86.4 wide and high and sits 50.4 from the left and 72 from the top.
        RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        backParams.width = backParams.height = resolutionUtil23.px2dp2pxWidth(86.4f);
        backParams.leftMargin = resolutionUtil23.px2dp2pxWidth(50.4f);
        backParams.topMargin = resolutionUtil23.px2dp2pxHeight(72);
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        titleParams.topMargin = resolutionUtil23.px2dp2pxHeight(152.64f);
        RelativeLayout.LayoutParams phoneLoginParams = (RelativeLayout.LayoutParams) phoneLoginText.getLayoutParams();
        phoneLoginParams.width = resolutionUtil23.px2dp2pxWidth(720);
        phoneLoginParams.height = resolutionUtil23.px2dp2pxHeight(144);
        phoneLoginParams.topMargin = resolutionUtil23.px2dp2pxHeight(132.56f);
        RelativeLayout.LayoutParams loginBtnParams = (RelativeLayout.LayoutParams) phoneLoginBtn.getLayoutParams();
        loginBtnParams.topMargin = resolutionUtil23.px2dp2pxHeight(74.88f);
        loginBtnParams.width = resolutionUtil23.px2dp2pxWidth(720);
        loginBtnParams.height = resolutionUtil23.px2dp2pxHeight(126.72f);
        RelativeLayout.LayoutParams otherParams = (RelativeLayout.LayoutParams) otherLoginView.getLayoutParams();
        otherParams.topMargin = resolutionUtil23.px2dp2pxHeight(86.4f);
        // Each login icon gets the same 51.84 by 40.32 bounds and a 14.4 gap to its text, so the
        // three buttons line up.
        Drawable drawable = getResources().getDrawable(R.drawable.login_hw_logo);
        drawable.setBounds(0, 0, resolutionUtil23.px2dp2pxHeight(51.84f), resolutionUtil23.px2dp2pxHeight(40.32f));
        hwLoginBtn.setCompoundDrawables(drawable, null, null, null);
        hwLoginBtn.setCompoundDrawablePadding(resolutionUtil23.px2dp2pxWidth(14.4f));
        drawable = getResources().getDrawable(R.drawable.login_wx_logo);
        drawable.setBounds(0, 0, resolutionUtil23.px2dp2pxHeight(51.84f), resolutionUtil23.px2dp2pxHeight(40.32f));
        wxLoginBtn.setCompoundDrawables(drawable, null, null, null);
        wxLoginBtn.setCompoundDrawablePadding(resolutionUtil23.px2dp2pxWidth(14.4f));
        drawable = getResources().getDrawable(R.drawable.login_xiaomi_logo);
        drawable.setBounds(0, 0, resolutionUtil23.px2dp2pxHeight(51.84f), resolutionUtil23.px2dp2pxHeight(40.32f));
        xiaomiLoginBtn.setCompoundDrawables(drawable, null, null, null);
        xiaomiLoginBtn.setCompoundDrawablePadding(resolutionUtil23.px2dp2pxWidth(14.4f));
        // wxParams holds the Huawei button's params. The Huawei and Xiaomi buttons each get a
        // right margin of 116.64 to space them from the next button.
        LinearLayout.LayoutParams wxParams = (LinearLayout.LayoutParams) hwLoginBtn.getLayoutParams();
        wxParams.rightMargin = resolutionUtil23.px2dp2pxWidth(116.64f);
        LinearLayout.LayoutParams xParams = (LinearLayout.LayoutParams) xiaomiLoginBtn.getLayoutParams();
        xParams.rightMargin = resolutionUtil23.px2dp2pxWidth(116.64f);
        RelativeLayout.LayoutParams privacyParams = (RelativeLayout.LayoutParams) privacyTitle.getLayoutParams();
        privacyParams.topMargin = resolutionUtil23.px2dp2pxHeight(79.2f);

        // Text sizes are converted the same way, from design values such as 75 for the title.
        titleView.setTextSize(resolutionUtil23.px2sp2px(75));
        phoneLoginText.setTextSize(resolutionUtil23.px2sp2px(65));
        wxLoginBtn.setTextSize(resolutionUtil23.px2sp2px(40.32f));
        hwLoginBtn.setTextSize(resolutionUtil23.px2sp2px(40.32f));
        xiaomiLoginBtn.setTextSize(resolutionUtil23.px2sp2px(40.32f));
        privacyTitle.setTextSize(resolutionUtil23.px2sp2px(34.56f));
    }

    /*返回按钮动画结束后关闭页面*/
    private void finishWithBounce() {
        // finish runs only after the bounce animation stops, so the animation plays before the
        // screen closes.
        AnimationUtil.bounceOnce(backBtn, new AnimationListener.Stop() {
            @Override
            public void onStop() {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCancel is called only when the presenter exists. The EventBus registration from
        // onCreate is then removed.
        if (presenter != null) {
            presenter.onCancel();
        }
        EventBus.getDefault().unregister(this);
    }

}
