/*
 * Shows the login choices and carries each sign-in route until this screen returns RESULT_OK and
 * closes. Phone, Huawei and Xiaomi taps open "/activity/login/phone/v2" with a "type" extra, or
 * close at once when the account SDK reports a bound user. WeChat taps set loginPending; the code
 * comes back as a WxInfoEvent, the presenter logs in, and onWxLoginResult stores the token and
 * either finishes or asks for a phone. ButterKnife must bind the views before any sizing or
 * channel setup touches them. The EventBus registration made in onCreate is dropped in onDestroy.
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
 * Registered with ARouter under this path, so other screens open it through
 * ARouter.getInstance().build(path) rather than an explicit Intent.
 */
@Route(path = "/activity/login/v2")
public class LoginV2Activity extends BaseActivity implements LoginView {
    /**
     * Request code for the plain phone login only; the account and bind flows use 10013, and
     * onActivityResult treats both codes the same.
     */
    private static final int REQUEST_PHONE_LOGIN = 1;
    /**
     * Assigned in onCreate before applyLayoutSizes runs, because every size there is
     * computed through it.
     */
    private ResolutionUtil resolutionUtil24;
    private WXUtils wxUtils;
    /**
     * Created in initView; it receives the WeChat code in onWxInfoEvent and is cancelled in
     * onDestroy.
     */
    private LoginPresenter presenter;

    /**
     * These fields are filled by LoginV2Activity_ViewBinding and stay null until ButterKnife.bind
     * runs.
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setFullScreen(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_login_v2);
        // Must come before applyLayoutSizes and initView, which both dereference the
        // bound view fields and would throw NullPointerException on null views.
        ButterKnife.bind(this);
        // Lets onWxInfoEvent receive events; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        resolutionUtil24 = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // Reads resolutionUtil24, so it has to follow the assignment on the line above.
        applyLayoutSizes();
        initView();
    }

    /** Sets up the channel-specific login buttons, the privacy link, WeChat and the presenter. */
    private void initView() {
        phoneLoginBtn.setEnabled(false);
        // Channel "anp3" connects to HMS and shows the Huawei button, "anp2" shows the Xiaomi
        // button, and any other value hides both, leaving phone and WeChat. Each branch changes
        // only its own button, so the other keeps the visibility it has in the layout.
        if (ZalneNiaApplication.channel.equals("anp3")) {
            connectHms();
            hwLoginBtn.setVisibility(View.VISIBLE);
        } else if (ZalneNiaApplication.channel.equals("anp2")) {
            xiaomiLoginBtn.setVisibility(View.VISIBLE);
        } else {
            hwLoginBtn.setVisibility(View.GONE);
            xiaomiLoginBtn.setVisibility(View.GONE);
        }
        // The click listener attached here opens the privacy page through openPrivacyPage.
        privacyTitle.showUndelline(true)
                .setContent(getResources().getString(R.string.login_privacy_title_text), 7, 11, new ClickSpanTextView.ClickListener() {
                    @Override
                    public void onClick() {
                        openPrivacyPage();
                    }
                });
        // wxUtils must exist before a WeChat tap reaches startWxLogin; the presenter is
        // created last.
        wxUtils = new WXUtils(app);
        presenter = new LoginPresenter(this);
    }

    /** Connects to HMS and checks for updates. */
    private void connectHms() {
        // Neither handler looks at rst, so a failed connect or update check leaves the screen
        // unchanged.
        HMSAgent.connect(this, new ConnectHandler() {
            @Override
            public void onConnect(int rst) {
            }
        });
        HMSAgent.checkUpdate(this, new CheckUpdateHandler() {
            @Override
            public void onResult(int rst) {
            }
        });
    }

    /** Opens the privacy policy page. */
    private void openPrivacyPage() {
        // Opens the "/activity/game" route with a bundled asset page and a title. No result is
        // requested, so onActivityResult is never reached from here.
        ARouter.getInstance().build("/activity/game").withString("gameUrl", "file:///android_asset/one.html").withString("title", "隐私政策").navigation();
    }

    /**
     * One handler serves all six clickable views. The binding class wraps each of them in a
     * DebouncingOnClickListener before calls reach this method.
     */
    @OnClick({R.id.back_btn, R.id.phone_login_text, R.id.phone_login_btn, R.id.wx_login_btn, R.id.xiaomi_login_btn, R.id.hw_login_btn})
    public void onClicked(View view) {
        switch (view.getId()) {
            // Closes the screen after a bounce without calling setResult, so the caller receives
            // the default RESULT_CANCELED.
            case R.id.back_btn:
                finishWithBounce();
                break;

            case R.id.phone_login_text:
            case R.id.phone_login_btn:
                // A second fast-click guard that only the phone path has.
                if (PhoneUiHelper.isFastClick())
                    return;
                if (NetworkUtil2.isNetworkAvailable(app)) {
                    // Type 0 under REQUEST_PHONE_LOGIN. When that screen returns any data intent,
                    // onActivityResult closes this one as well.
                    ARouter.getInstance().build("/activity/login/phone/v2").withInt("type", 0).navigation(this, REQUEST_PHONE_LOGIN);
                } else {
                    ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
                }
                break;

            case R.id.wx_login_btn:
                startWxLogin();
                break;

            case R.id.xiaomi_login_btn:
                // The channel is checked again, so on any other channel this tap does nothing even
                // if the button is shown.
                if (ZalneNiaApplication.channel.equals("anp2"))
                    startXiaomiLogin();
                break;

            case R.id.hw_login_btn:
                if (ZalneNiaApplication.channel.equals("anp3"))
                    startHuaweiLogin();
                break;
        }
    }

    /** Starts the WeChat login. */
    private void startWxLogin() {
        if (NetworkUtil2.isNetworkAvailable(app)) {
            // Set before the SDK call because onWxInfoEvent drops every event while the flag is
            // false.
            loginPending = true;

            // onWxInfoEvent compares this state string; an event carrying another state clears
            // loginPending but does not log in.
            wxUtils.login("wechat_sdk_login_test");
        } else {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
        }
    }

    /** Signs in with the Huawei account. */
    private void startHuaweiLogin() {
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        // A reported login opens the phone screen with type 4 under request 10013. A reported bind
        // posts the user info, returns RESULT_OK and closes. The pay callbacks do nothing here.
        HuaweiPayManager.getInstance(ZalneNiaApplication.getInstance()).signIn(new HuaweiPayManager.HuaweiCallback() {
            @Override
            public void onLoginSuccess(LoginUserInfo loginUserInfo) {
                startPhoneLogin(4);
            }

            @Override
            public void onBindSuccess(LoginUserInfo loginUserInfo) {
                EventBus.getDefault().post(loginUserInfo);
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

    /** Signs in with the Xiaomi account. */
    private void startXiaomiLogin() {
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        // Same shape as the Huawei flow, but a reported login opens the phone screen with type 5.
        XiaomiPayManager.getInstance().login(false, this, new XiaomiPayManager.XiaomiPayListener() {
            @Override
            public void onLogin(LoginUserInfo loginUserInfo) {
                startPhoneLogin(5);
            }

            @Override
            public void onBound(LoginUserInfo loginUserInfo) {
                EventBus.getDefault().post(loginUserInfo);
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

    /**
     * Shared by the Huawei (4) and Xiaomi (5) flows. For example, after a Huawei login it
     * navigates with type 4 under code 10013, and a data-bearing result closes this screen in
     * onActivityResult.
     */
    private void startPhoneLogin(int type) {
        ARouter.getInstance().build("/activity/login/phone/v2").withInt("type", type).navigation(this, 10013);
    }

    /** Sizes the views for the current screen resolution. */
    private void applyLayoutSizes() {
        // The casts require backBtn, titleView, the phone views, otherLoginView and privacyTitle
        // to sit in a RelativeLayout; otherwise a ClassCastException is thrown. Horizontal sizes
        // go through px2dp2pxWidth and vertical ones through px2dp2pxHeight. The back button takes
        // both width and height from the same width value, so it stays square.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        params.width = params.height = resolutionUtil24.px2dp2pxWidth(86.4f);
        params.leftMargin = resolutionUtil24.px2dp2pxWidth(50.4f);
        params.topMargin = resolutionUtil24.px2dp2pxHeight(72.0f);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        params1.topMargin = resolutionUtil24.px2dp2pxHeight(334.08f);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) phoneLoginText.getLayoutParams();
        params2.width = resolutionUtil24.px2dp2pxWidth(720.0f);
        params2.height = resolutionUtil24.px2dp2pxHeight(144.0f);
        params2.topMargin = resolutionUtil24.px2dp2pxHeight(132.56f);
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) phoneLoginBtn.getLayoutParams();
        params3.topMargin = resolutionUtil24.px2dp2pxHeight(123.84f);
        params3.width = resolutionUtil24.px2dp2pxWidth(720.0f);
        params3.height = resolutionUtil24.px2dp2pxHeight(126.72f);
        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) otherLoginView.getLayoutParams();
        params4.topMargin = resolutionUtil24.px2dp2pxHeight(75.0f);
        // setCompoundDrawables draws with the bounds already set, so each logo needs setBounds
        // first or it is drawn with empty bounds. Both logo dimensions are scaled by
        // px2dp2pxHeight.
        Drawable logo = getResources().getDrawable(R.drawable.login_hw_logo);
        logo.setBounds(0, 0, resolutionUtil24.px2dp2pxHeight(51.84f), resolutionUtil24.px2dp2pxHeight(40.32f));
        hwLoginBtn.setCompoundDrawables(logo, null, null, null);
        hwLoginBtn.setCompoundDrawablePadding(resolutionUtil24.px2dp2pxWidth(14.4f));
        logo = getResources().getDrawable(R.drawable.login_wx_logo);
        logo.setBounds(0, 0, resolutionUtil24.px2dp2pxHeight(51.84f), resolutionUtil24.px2dp2pxHeight(40.32f));
        wxLoginBtn.setCompoundDrawables(logo, null, null, null);
        wxLoginBtn.setCompoundDrawablePadding(resolutionUtil24.px2dp2pxWidth(14.4f));
        logo = getResources().getDrawable(R.drawable.login_xiaomi_logo);
        logo.setBounds(0, 0, resolutionUtil24.px2dp2pxHeight(51.84f), resolutionUtil24.px2dp2pxHeight(40.32f));
        xiaomiLoginBtn.setCompoundDrawables(logo, null, null, null);
        xiaomiLoginBtn.setCompoundDrawablePadding(resolutionUtil24.px2dp2pxWidth(14.4f));
        ((LinearLayout.LayoutParams) hwLoginBtn.getLayoutParams()).rightMargin = resolutionUtil24.px2dp2pxWidth(116.64f);
        ((LinearLayout.LayoutParams) xiaomiLoginBtn.getLayoutParams()).rightMargin = resolutionUtil24.px2dp2pxWidth(116.64f);
        RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) privacyTitle.getLayoutParams();
        params5.topMargin = resolutionUtil24.px2dp2pxHeight(43.2f);
        // TextView.setTextSize(float) reads its argument as sp, so each px2sp2px result is applied
        // in sp units.
        titleView.setTextSize(resolutionUtil24.px2sp2px(75.0f));
        phoneLoginText.setTextSize(resolutionUtil24.px2sp2px(65.0f));
        wxLoginBtn.setTextSize(resolutionUtil24.px2sp2px(40.32f));
        hwLoginBtn.setTextSize(resolutionUtil24.px2sp2px(40.32f));
        xiaomiLoginBtn.setTextSize(resolutionUtil24.px2sp2px(40.32f));
        privacyTitle.setTextSize(resolutionUtil24.px2sp2px(34.56f));
        phoneLoginBtn.setTextSize(resolutionUtil24.px2sp2px(51.84f));
    }

    /** Animates the back button, then closes the screen. */
    private void finishWithBounce() {
        // finish runs from the animation's stop callback, so the screen stays open until the
        // bounce ends.
        AnimationUtil.bounceOnce(backBtn, new AnimationListener.Stop() {
            @Override
            public void onStop() {
                finish();
            }
        });
    }

    /**
     * These LoginView callbacks are empty, so loading states, messages and login errors cause no
     * change on this screen.
     */
    @Override
    public void showLoading2() {

    }

    @Override
    public void hideLoading2() {

    }

    @Override
    public void onMsgResult(MsgInfo msgInfo) {

    }

    @Override
    public void onWxLoginResult(LoginUserInfo loginUserInfo) {
        // A null result does nothing, and the login screen stays open.
        if (loginUserInfo != null) {
            // The token is stored both persistently and in RetrofitManager before either branch
            // below, so the bind screen already has it.
            TokenConfig.getInstance(ZalneNiaApplication.getInstance()).saveToken(loginUserInfo.getToken());
            RetrofitManager.getInstance().setToken(loginUserInfo.getToken().getToken(), loginUserInfo.getToken().getRefreshToken());

            BindUserInfo bindUserInfo = loginUserInfo.getBindUserInfo();
            // A non-empty bound mobile ends the login. A null bind info or an empty mobile, for
            // example "", makes TextUtils.isEmpty true and leads to startWxBindPhone.
            if (bindUserInfo != null && !TextUtils.isEmpty(bindUserInfo.getMobile())) {
                TokenConfig.getInstance(ZalneNiaApplication.getInstance()).setPhone(bindUserInfo.getMobile());
                EventBus.getDefault().post(loginUserInfo);
                setResult(RESULT_OK, new Intent());
                finish();
            } else {
                startWxBindPhone();
            }
        }
    }

    @Override
    public void onLoginResult(LoginUserInfo loginUserInfo) {

    }

    @Override
    public void onVerifyOldMobileResult(MsgInfo msgInfo) {

    }

    @Override
    public void onBindMobileResult(LoginUserInfo loginUserInfo) {

    }

    @Override
    public void onModifyMobileResult(MsgInfo msgInfo) {

    }

    @Override
    public void onBindThirdResult(LoginUserInfo loginUserInfo) {

    }

    @Override
    public void startWxBindPhone() {
        saveLog("wxBindPhone");
        // Sets the flag again, so a later WxInfoEvent is accepted. The "type" is 3 and the request
        // code is 10013.
        loginPending = true;
        ARouter.getInstance().build("/activity/login/phone/v2").withInt("type", 3).navigation(this, 10013);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxInfoEvent(WxInfoEvent event) {
        // Events that arrive with no WeChat login pending are dropped. The flag is cleared before
        // the state check, so each attempt consumes exactly one event and a duplicate delivery is
        // ignored.
        if (!loginPending) return;
        loginPending = false;

        if ("wechat_sdk_login_test".equals(event.state)) {
            // The result comes back through onWxLoginResult.
            presenter.loginByWx(event.code);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without a data intent leaves this screen open. Request codes other than the two
        // phone-screen codes are ignored.
        if (data != null) {
            if (requestCode == REQUEST_PHONE_LOGIN || requestCode == 10013) {
                // Returns a new empty intent; nothing from the child's data is passed on.
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is only created in initView, hence the null check.
        if (presenter != null) {
            presenter.onCancel();
        }
        // Matches the register call in onCreate; without it EventBus would keep delivering to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
