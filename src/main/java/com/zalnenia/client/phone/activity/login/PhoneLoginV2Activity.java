/*
 * Runs a two-step phone-number and SMS-code screen. The mode is chosen by the routed loginType:
 * phone login, verifying the bound number, binding a new number, or binding a phone to three
 * external accounts. The number page takes an 11-character number and asks LoginPresenter for a
 * code, which starts a 60-second countdown that blocks resending. On the code page,
 * codeNumberInput is mirrored into LoginCodeInputAdapter, and the code is submitted through the
 * presenter or a manager singleton, depending on loginType. The fields codeMode, codeSent,
 * sentPhone and loginDone are shared by the click, back, timer and result paths. Successful
 * LoginView callbacks store tokens, post the user info on EventBus and finish with RESULT_OK.
 */
package com.zalnenia.client.phone.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.login.presenter.LoginPresenter;
import com.zalnenia.client.phone.activity.login.view.LoginView;
import com.zalnenia.client.phone.adapter.LoginCodeInputAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.HuaweiPayManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.XiaomiPayManager;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.widget.ClickSpanTextView;
import com.zalnenia.client.phone.widget.LinearSpacingItemDecoration;
import com.zalnenia.client.phone.widget.LoginPhoneEdit;
import com.zalnenia.client.phone.widget.dialog.CommonAlertFrameDialog;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 手机号登录 ，包括修改手机号，绑定手机号
 */
@Route(path = "/activity/login/phone/v2")
public class PhoneLoginV2Activity extends BaseActivity implements LoginView {
    private static final String TAG = PhoneLoginActivity.class.getSimpleName();


    /**
     * Values of the routed "type" extra; each selects the title, the SMS type requested, the
     * submit call made and whether leaving asks to cancel a bind.
     */
    public static final int TYPE_PHONE_LOGIN = 0;   //手机号登录
    public static final int TYPE_VERIFY_OLD_BIND = 1;//验证旧手机
    public static final int TYPE_BIND_NEW = 2;//绑定新手机
    public static final int TYPE_HW_BIND = 3;
    public static final int TYPE_XM_BIND = 4;
    public static final int TYPE_WX_BIND = 5;

    /**
     * Set by the generated injector in onCreate; stays 0, which is TYPE_PHONE_LOGIN, when no
     * "type" extra is passed.
     */
    @Autowired(name = "type") int loginType;
    /**
     * Only read in TYPE_VERIFY_OLD_BIND, where an 11-character value is prefilled and locked; null
     * when the extra is absent.
     */
    @Autowired(name = "mobile") String mobile;


    @BindView(R.id.back_btn) ImageView backBtn;
    @BindView(R.id.left_top_view) FrameLayout leftTopView;
    @BindView(R.id.phone_view) RelativeLayout phoneView;
    @BindView(R.id.code_view) RelativeLayout codeView;
    @BindView(R.id.phone_title_view) TextView phoneTitleView;
    @BindView(R.id.phone_msg_text) TextView phoneMsgText;
    @BindView(R.id.phone_number_input) LoginPhoneEdit phoneNumberInput;
    @BindView(R.id.phone_submit_btn) TextView phoneSubmitBtn;
    @BindView(R.id.code_title_view) TextView codeTitleView;
    @BindView(R.id.code_msg_view) LinearLayout codeMsgView;
    @BindView(R.id.code_msg_text) TextView codeMsgText;
    @BindView(R.id.send_again_btn) TextView sendAgainBtn;
    @BindView(R.id.code_input_recycler_view) RecyclerView codeInputRecyclerView;
    @BindView(R.id.code_number_input) EditText codeNumberInput;
    @BindView(R.id.code_submit_btn) TextView codeSubmitBtn;
    @BindView(R.id.privacy_title) ClickSpanTextView privacyTitle;
    @BindView(R.id.privacy_title2) ClickSpanTextView privacyTitle2;

    private LoginCodeInputAdapter codeInputAdapter;
    private ResolutionUtil resolutionUtil9;
    private LoginPresenter presenter;

    /**
     * True while the number page is shown and false on the code page; only toggleCodeMode flips
     * it, and click, back and text handlers check it to ignore input meant for the other page.
     */
    private boolean codeMode = true;
    private CodeCountDownTimer countDownTimer;
    /**
     * True from sending a code until the countdown finishes or the screen is destroyed; while it
     * is true, requestSmsCode sends nothing and the resend button does nothing.
     */
    private boolean codeSent;
    /**
     * Number the last code was sent to; requestSmsCode compares it with the current input so that
     * an edited number does not move on to the code page during the countdown.
     */
    private String sentPhone;
    /**
     * Set once a login, modify or bind succeeds, so the back path stops offering the bind-cancel
     * dialog.
     */
    private boolean loginDone;
    /**
     * Request code for the nested TYPE_BIND_NEW screen opened after the old number is verified;
     * matched in onActivityResult.
     */
    private static final int REQUEST_BIND_PHONE = 0x1;

    /**
     * Enables code submit only when the adapter reports every box filled, and for phone login on
     * the code page submits at once without a tap.
     */
    private LoginCodeInputAdapter.OnCodeInputListener codeInputListener = new LoginCodeInputAdapter.OnCodeInputListener() {
        @Override
        public void onCodeFilled(boolean done) {
            codeSubmitBtn.setEnabled(done);
            if (done && loginType == TYPE_PHONE_LOGIN&& !codeMode) {
                submitCode();
            }
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setFullScreen(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_phone_login_v2);
        // Views must be bound before anything below uses them, and injection must come before
        // initViewsByType, which switches on loginType and reads mobile.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        resolutionUtil9 = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // applyLayoutSizes also creates codeInputAdapter through initCodeRecycler, so it must run
        // before the input listeners can fire.
        applyLayoutSizes();
        initInputListeners();
        initViewsByType();
    }

    private void initViewsByType() {
        // Both submit buttons start disabled; the number watcher and the adapter listener enable
        // them once input is complete.
        phoneSubmitBtn.setEnabled(false);
        codeSubmitBtn.setEnabled(false);
        switch (loginType){
            case TYPE_PHONE_LOGIN:
                phoneTitleView.setText(getString(R.string.login_type_phone_text));
                privacyTitle.setVisibility(View.VISIBLE);
                break;

            case TYPE_VERIFY_OLD_BIND: //验证旧手机号
                // The keyboard stays hidden on entry here, since the number is prefilled and
                // typing is only needed on the code page.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                phoneTitleView.setText(getString(R.string.verify_old_bind_phone_top_tip_title));
                // Only a non-empty 11-character number is prefilled and locked; otherwise the
                // field stays editable as in the other modes.
                if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
                    //初始化进入页面，无法编辑手机号
                    phoneNumberInput.setText(mobile);
                    // Removing focusability, clicks, enabled state and the key listener together
                    // blocks edits by both touch and keyboard.
                    phoneNumberInput.setFocusable(false);
                    phoneNumberInput.setFocusableInTouchMode(false);
                    phoneNumberInput.setClickable(false);
                    phoneNumberInput.setEnabled(false);
                    phoneNumberInput.setKeyListener(null);
                }

                break;
            case TYPE_BIND_NEW:
                phoneTitleView.setText(getString(R.string.bind_new_phone_top_tip_title));

                break;
            case TYPE_HW_BIND:
            case TYPE_XM_BIND:
            case TYPE_WX_BIND:
                phoneTitleView.setText(getString(R.string.login_type_phone_bind_text));
                privacyTitle.setVisibility(View.VISIBLE);
                break;
        }

        // Focus goes to the number field in every mode except old-number verification, whose field
        // may be locked.
        if(loginType != TYPE_VERIFY_OLD_BIND){
            phoneNumberInput.requestFocus();
        }
        codeNumberInput.clearFocus();
        // Underlines the privacy line and makes the given character range of the string open the
        // privacy page when tapped.
        privacyTitle.showUndelline(true).setContent(getResources().getString(R.string.login_privacy_title_text), 7, 11, new ClickSpanTextView.ClickListener() {
            @Override
            public void onClick() {
                openPrivacyPage();
            }
        });

        // Created last; it is only used from clicks and submit paths that occur after onCreate.
        presenter = new LoginPresenter(this);
    }


    /**
     * 打开隐私页面
     */
    private void openPrivacyPage() {
        // Navigates to the "/activity/game" route with a bundled local HTML file as its gameUrl.
        ARouter.getInstance().build("/activity/game").withString("gameUrl",
                "file:///android_asset/one.html").navigation();
    }

    /**
     * @describe 切换输入手机号和验证码页面
     */
    private void toggleCodeMode() {
        // Forward: animate to the code page and move focus to the code field; the keyboard is
        // shown explicitly only in verify mode, where it was hidden on entry.
        if(codeMode){
            AnimationUtil.transitionToNext(phoneView,codeView);
            phoneNumberInput.clearFocus();
            codeNumberInput.requestFocus();
            if (loginType == TYPE_VERIFY_OLD_BIND) {//显示键盘
                PhoneUiHelper.showSoftKeyboard(this, codeNumberInput);
            }
        }else{
            // Backward: return to the number page, restore number focus or hide the keyboard in
            // verify mode, and clear the typed code so the next visit starts empty.
            AnimationUtil.transitionToPrevious(phoneView,codeView);
            if(loginType != TYPE_VERIFY_OLD_BIND){
                phoneNumberInput.requestFocus();
            }else {
                hideKeyboard();
            }
            codeNumberInput.clearFocus();
            codeNumberInput.setText("");
            // While a countdown runs, the number page keeps its "Ns后重新发送" hint; it is cleared only
            // when no code is pending.
            if(!codeSent)
                phoneMsgText.setText("");

        }
        // Flipped after the branches so they act on the page being left.
        codeMode = !codeMode;
    }



    /**
     * Each case checks codeMode, so a tap on a button of the page not in front is ignored.
     */
    @OnClick({R.id.back_btn, R.id.phone_submit_btn, R.id.send_again_btn, R.id.code_submit_btn})
    public void onClicked(View view){
        switch (view.getId()){
            case R.id.back_btn:
                // The back action runs only after the bounce animation stops.
                AnimationUtil.bounceOnce(backBtn, new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        handleBackClick();
                    }
                });

                break;
            case R.id.phone_submit_btn: //手机号获取验证码
                if(!codeMode){
                    return;
                }
                requestSmsCode();

                break;
            case R.id.code_submit_btn:  //提交验证码，且判断是否点按过快
                if(codeMode){
                    return;
                }
                submitCode();
                break;

            // Resend works only on the code page, and only after the countdown has cleared
            // codeSent.
            case R.id.send_again_btn:
                if(codeSent){
                    return;
                }
                if(!codeMode){
                    requestSmsCode();
                }
                break;
        }
    }

    /**
     * 校验验证码
     */
    private void submitCode() {
        // Nothing is sent without a network, and PhoneUiHelper.isFastClick drops rapid repeat
        // submits.
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        if(PhoneUiHelper.isFastClick()){
            return;
        }

        String phone = phoneNumberInput.getFormatText();
        // The code is read from the adapter, which the codeNumberInput watcher keeps in sync,
        // rather than from the edit text.
        String code = codeInputAdapter.getCode();
        if (loginType == TYPE_PHONE_LOGIN) {
            // Phone login blocks further taps until onLoginResult makes the button clickable
            // again; the other modes do not block.
            codeSubmitBtn.setText("正在登录…");
            codeSubmitBtn.setClickable(false); //登录接口设置点击无效，防止点击过快
            presenter.loginByMobile(phone, code);
        } else if (loginType == TYPE_VERIFY_OLD_BIND) {//验证旧号码
            presenter.verifyOldMobile(TokenConfig.getInstance(app).getToken(), phone, code);
        } else if (loginType == TYPE_BIND_NEW) {//绑定新号码
            presenter.modifyMobile(TokenConfig.getInstance(app).getToken(), phone, code);
        } else if (loginType == TYPE_HW_BIND) {//绑定手机号
            // Bind modes send the saved token with the number and code; a success in each of them
            // reaches onBindPhoneSuccess.
            presenter.bindMobile(TokenConfig.getInstance(app).getToken(), phone, code);
        } else if (loginType == TYPE_XM_BIND) {
            // This mode binds through a manager singleton instead of the presenter; only the bind
            // callback acts, and the login and pay callbacks are empty.
            HuaweiPayManager.getInstance(ZalneNiaApplication.getInstance()).bindAccount(phone, code,
                    TokenConfig.getInstance(app).getToken(), new HuaweiPayManager.HuaweiCallback() {
                        @Override
                        public void onLoginSuccess(LoginUserInfo userInfo) {

                        }

                        @Override
                        public void onBindSuccess(LoginUserInfo userInfo) {
                            //绑定手机号
                            onBindPhoneSuccess(userInfo);
                        }

                        @Override
                        public void onPaySuccess() {

                        }

                        @Override
                        public void onPayFailure() {

                        }
                    });
        } else if (loginType == TYPE_WX_BIND) {
            // Same pattern with the other manager singleton: only onBound acts, passing the user
            // info to onBindPhoneSuccess.
            XiaomiPayManager.getInstance().bindAccount(phone, code, TokenConfig.getInstance(app).getToken(), new XiaomiPayManager.XiaomiPayListener() {
                @Override
                public void onLogin(LoginUserInfo userInfo) {

                }

                @Override
                public void onBound(LoginUserInfo userInfo) {
                    //绑定手机号
                    onBindPhoneSuccess(userInfo);
                }

                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure() {

                }
            });
        }
    }
    /**
     * 申请短信验证码
     */
    private void requestSmsCode() {
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        // A code is sent only when none is pending; the SMS type is 2 for verifying the old
        // number, 3 for binding a new one and 1 for every other mode.
        if(!codeSent){
            sentPhone = phoneNumberInput.getFormatText();
            int type = loginType == TYPE_VERIFY_OLD_BIND ? 2 : loginType == TYPE_BIND_NEW? 3 : 1;
            presenter.sendSmsCode(sentPhone,type);
            // Shows "60" at once; the timer then updates the text on each tick.
            codeMsgText.setText("已发送至"+sentPhone+"，");
            updateSendAgainText("60");
            // 60 000 ms in total with a 1 000 ms tick.
            countDownTimer = new CodeCountDownTimer(60*1000,1000);
            countDownTimer.start();
            codeSent = true;
        }
        // Moves on only from the number page and only while the input still equals sentPhone. For
        // example, going back during the countdown and typing another number sends nothing and
        // keeps the page.
        if (!codeMode ||
                (!TextUtils.isEmpty(sentPhone) && !sentPhone.equals(phoneNumberInput.getFormatText()))) {
            return;
        }

        toggleCodeMode();

    }

    /**
     * 处理返回操作
     */
    private void handleBackClick() {
        // On the code page, back returns to the number page; on the number page the bind modes may
        // ask first, and the others finish.
        if(!codeMode){
            toggleCodeMode();
            return;
        }

        if (handleBindCancel()) {
            return;
        }

        finish();
    }

    /**
     * The hardware back key follows the same rules; returning true consumes it, otherwise the
     * default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (!codeMode) {
                toggleCodeMode();
                return true;
            } else if (handleBindCancel()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * 取消绑定手机号
     */
    private boolean handleBindCancel() {
        // Returns true when a dialog was shown, which happens for the three bind modes until
        // loginDone; they pass dialog types 1, 2 and 3 in that order.
        if (!loginDone) {
            if (loginType == TYPE_HW_BIND) {
                showCancelBindDialog(1);
                return true;
            } else if (loginType == TYPE_XM_BIND) {
                showCancelBindDialog(2);
                return true;
            } else if (loginType == TYPE_WX_BIND) {
                showCancelBindDialog(3);
                return true;
            }
        }

        return false;
    }

    private void showCancelBindDialog(final int type){
        // Type 2 and type 3 each pick their own message, and any other value picks the remaining
        // one. Confirm does nothing here; cancel clears the saved token and closes the screen.
        CommonAlertFrameDialog.getInstance(this, type==2
                ?getString(R.string.hw_bind_phone_cancel_tip_message):type==3
                ?getString(R.string.xm_bind_phone_cancel_tip_message):getString(R.string.wx_bind_phone_cancel_tip_message)
                ,getString(R.string.wx_bind_phone_cancel_tip_continue), getString(R.string.common_alert_btn_cancel),
                1, false, new CommonAlertFrameDialog.OnDialogListener() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                        clearToken();
                        finish();
                    }
                }).show(getFragmentManager(),"notBindPhoneFrameDialog");
    }


    private void initInputListeners() {
        phoneNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled only while getFormatText returns exactly 11 characters.
                if(phoneNumberInput.getFormatText().length()==11){
                    phoneSubmitBtn.setEnabled(true);
                }else{
                    phoneSubmitBtn.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        codeNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copied into the adapter only while the code page is shown, so the adapter holds
                // the code that submitCode reads.
                if(!codeMode){
                    codeInputAdapter.setCode(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Delete presses are handled here: the last character is removed wherever the cursor is,
        // and the event is consumed so the default delete does not also run. An empty field
        // consumes it with no change.
        codeNumberInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL&&event.getAction()==KeyEvent.ACTION_DOWN) {
                    int editLength = codeNumberInput.getText().length();
                    if (editLength == 0) {
                        return true;
                    } else {
                        codeNumberInput.getText().delete(editLength-1, editLength);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 布局控件尺寸设置
     * **/
    private void applyLayoutSizes() {
        // Widths and left margins use the width conversion, heights and top margins use the height
        // conversion, and text sizes use px2sp2px. The layout params are changed in place before
        // the first layout pass.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        params.width = params.height = resolutionUtil9.px2dp2pxWidth(86.4f);
        params.leftMargin = resolutionUtil9.px2dp2pxWidth(50.4f);
        params.topMargin = resolutionUtil9.px2dp2pxHeight(72f);
        RelativeLayout.LayoutParams leftTopParams = (RelativeLayout.LayoutParams) leftTopView.getLayoutParams();
        leftTopParams.topMargin = resolutionUtil9.px2dp2pxHeight(334.08f);
        RelativeLayout.LayoutParams phoneMsgTopParams = (RelativeLayout.LayoutParams) phoneMsgText.getLayoutParams();
        phoneMsgTopParams.topMargin = resolutionUtil9.px2dp2pxHeight(40);
        RelativeLayout.LayoutParams phoneNumberParams = (RelativeLayout.LayoutParams) phoneNumberInput.getLayoutParams();
        phoneNumberParams.topMargin = resolutionUtil9.px2dp2pxHeight(58);
        phoneNumberParams.width = resolutionUtil9.px2dp2pxWidth(720);
        phoneNumberParams.height = resolutionUtil9.px2dp2pxHeight(144);

        RelativeLayout.LayoutParams codeNumberParams = (RelativeLayout.LayoutParams) codeNumberInput.getLayoutParams();
        codeNumberParams.topMargin = resolutionUtil9.px2dp2pxHeight(58);
        codeNumberParams.width = resolutionUtil9.px2dp2pxWidth(720);
        codeNumberParams.height = resolutionUtil9.px2dp2pxHeight(144);

        RelativeLayout.LayoutParams codeMsgTopParams = (RelativeLayout.LayoutParams) codeMsgView.getLayoutParams();
        codeMsgTopParams.topMargin = resolutionUtil9.px2dp2pxHeight(40);
        RelativeLayout.LayoutParams phoneBtnParams = (RelativeLayout.LayoutParams) phoneSubmitBtn.getLayoutParams();
        RelativeLayout.LayoutParams codeBtnParams = (RelativeLayout.LayoutParams) codeSubmitBtn.getLayoutParams();
        phoneBtnParams.topMargin = codeBtnParams.topMargin = resolutionUtil9.px2dp2pxHeight(123.84f);
        phoneBtnParams.width =  codeBtnParams.width = resolutionUtil9.px2dp2pxWidth(720);
        phoneBtnParams.height = codeBtnParams.height = resolutionUtil9.px2dp2pxHeight(126.72f);

        RelativeLayout.LayoutParams privacyParams = (RelativeLayout.LayoutParams) privacyTitle.getLayoutParams();
        RelativeLayout.LayoutParams privacyParams2 = (RelativeLayout.LayoutParams) privacyTitle2.getLayoutParams();
        privacyParams.topMargin = privacyParams2.topMargin = resolutionUtil9.px2dp2pxHeight(43.2f);
        phoneTitleView.setTextSize(resolutionUtil9.px2sp2px(75f));
        codeTitleView.setTextSize(resolutionUtil9.px2sp2px(75f));
        phoneMsgText.setTextSize(resolutionUtil9.px2sp2px(34.56f));
        codeMsgText.setTextSize(resolutionUtil9.px2sp2px(34.56f));
        sendAgainBtn.setTextSize(resolutionUtil9.px2sp2px(34.56f));
        privacyTitle.setTextSize(resolutionUtil9.px2sp2px(34.56f));
        privacyTitle2.setTextSize(resolutionUtil9.px2sp2px(34.56f));

        phoneNumberInput.setTextSize(resolutionUtil9.px2sp2px(65));
        phoneSubmitBtn.setTextSize(resolutionUtil9.px2sp2px(51.84f));
        codeSubmitBtn.setTextSize(resolutionUtil9.px2sp2px(51.84f));
        RelativeLayout.LayoutParams codeInputRvParams = (RelativeLayout.LayoutParams) codeInputRecyclerView.getLayoutParams();
        codeInputRvParams.topMargin = resolutionUtil9.px2dp2pxHeight(58);

        // Called here because its item spacing also uses resolutionUtil9.
        initCodeRecycler();



    }

    private void initCodeRecycler() {
        // The code boxes sit in one horizontal row, spaced by a width-converted gap.
        codeInputRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        codeInputRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(resolutionUtil9.px2dp2pxWidth(57.6f),4,false));
        codeInputRecyclerView.setHasFixedSize(true);
        codeInputAdapter = new LoginCodeInputAdapter(this);
        codeInputRecyclerView.setAdapter(codeInputAdapter);
        // Attaching the listener lets box fills reach codeInputListener.
        codeInputAdapter.setOnCodeInputListener(codeInputListener);
    }

    @Override
    public void onLoginResult(LoginUserInfo loginInfo) {

        // Made clickable again in both outcomes, undoing the block set in submitCode.
        codeSubmitBtn.setClickable(true);
        if (loginInfo != null) { //登录成功
            loginDone = true;
            // On success, the token is saved, handed to RetrofitManager for later requests, and
            // the bound number is stored when present. The user info is then posted on EventBus
            // and the screen closes with RESULT_OK.
            TokenConfig.getInstance(app).saveToken(loginInfo.getToken());
            RetrofitManager.getInstance().setToken(loginInfo.getToken().getToken(),loginInfo.getToken().getRefreshToken());
            if (loginInfo.getBindUserInfo() != null) { // 保存绑定的手机号
                TokenConfig.getInstance(app).setPhone(loginInfo.getBindUserInfo().getMobile());
            }
            AnalyticsUtils.onEvent(app, "U10_phone_confirm");
            EventBus.getDefault().post(loginInfo);
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }else{ // 登录失败，清理输入
            // On failure, the code is cleared and the button label reset so the user can retype
            // it.
            resetCodeInput();

        }

    }

    @Override
    public void onWxLoginResult(LoginUserInfo loginInfo) {

    }


    @Override
    public void onMsgResult(final MsgInfo msgInfo) { //getCodeCallBack。验证码返回
        // Only logs the reply; the page change already happened in requestSmsCode.
        if (msgInfo != null) {
            LogUtil.LogI("getCodeCallBack", msgInfo.getMsg());
        }

    }

    @Override
    public void onVerifyOldMobileResult(MsgInfo msgInfo) {
        if (msgInfo != null) {
             // Opens this same screen in TYPE_BIND_NEW mode for a result; onActivityResult closes
             // this screen when that one succeeds.
             ARouter.getInstance().build("/activity/login/phone/v2").withInt("type",
                    TYPE_BIND_NEW).navigation(this, REQUEST_BIND_PHONE);

        }
    }

    @Override
    public void onModifyMobileResult(MsgInfo msgInfo) {
        if (msgInfo != null) {
            // Marks success so that finishing here skips the cancel prompt.
            loginDone = true;

            AnalyticsUtils.onEvent(app, "U11_edit_success");
            ToastUtil.showShortToast(app, "手机号修改成功");
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }


    @Override
    public void onBindMobileResult(LoginUserInfo loginInfo) {
        // The event is logged even for a null result, which onBindPhoneSuccess then ignores.
        AnalyticsUtils.onEvent(app, "U10_WeChat_phone");
        onBindPhoneSuccess(loginInfo);
    }


    @Override
    public void onBindThirdResult(LoginUserInfo loginInfo) {

    }



    @Override
    public void showLoading2() {

    }

    @Override
    public void hideLoading2() {

    }

    /**
     * Shared by the presenter bind result and both manager bind callbacks; it repeats the token,
     * phone and EventBus steps of a login success, and does nothing on null.
     */
    private void onBindPhoneSuccess(LoginUserInfo loginInfo) {
        if (loginInfo != null) {
            loginDone = true;
            ToastUtil.showShortToast(app, "手机号绑定成功");
            TokenConfig.getInstance(app).saveToken(loginInfo.getToken());
            RetrofitManager.getInstance().setToken(loginInfo.getToken().getToken(),loginInfo.getToken().getRefreshToken());
            if (loginInfo.getBindUserInfo() != null) {
                TokenConfig.getInstance(app).setPhone(loginInfo.getBindUserInfo().getMobile());
            }
            EventBus.getDefault().post(loginInfo);
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * Inner class so it can reach this screen's views and codeSent.
     */
    class CodeCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    倒计时总时间
         * @param countDownInterval 回调间隔
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left; for example, 42 500 ms gives "42".
            String timeSec = String.valueOf(millisUntilFinished / 1000);
            updateSendAgainText(timeSec);
        }

        @Override
        public void onFinish() {
            countDownTimer.cancel();
            // Ending the countdown allows sending again and switches to the plain resend label.
            codeSent = false;
            updateSendAgainText("");
        }
    }
    private void updateSendAgainText(String time) {
        // An empty time means the countdown has ended.
        if(!TextUtils.isEmpty(time)){
            SpannableStringBuilder sendText = new SpannableStringBuilder("重新发送("+time+"s)");
            ForegroundColorSpan mSpan = new ForegroundColorSpan(Color.parseColor("#2eb6aa"));
            // The span covers the digits plus "s": for "60" the text is "重新发送(60s)", and indices 5
            // to 8 colour "60s".
            sendText.setSpan(mSpan, 5, 5+time.length()+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sendAgainBtn.setText(sendText);

            SpannableStringBuilder msgText = new SpannableStringBuilder(time+"s后重新发送");
            ForegroundColorSpan msgSpan = new ForegroundColorSpan(Color.parseColor("#2eb6aa"));
            // Same rule for the number-page hint: for "60", indices 0 to 3 colour "60s" in
            // "60s后重新发送".
            msgText.setSpan(msgSpan, 0, time.length()+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            phoneMsgText.setText(msgText);
        }else{
            SpannableStringBuilder sendText = new SpannableStringBuilder("重新发送");
            ForegroundColorSpan mSpan = new ForegroundColorSpan(Color.parseColor("#2eb6aa"));
            // Colours all four characters of the plain label and clears the number-page hint.
            sendText.setSpan(mSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sendAgainBtn.setText(sendText);
            phoneMsgText.setText("");

        }
    }

    private void resetCodeInput() {
        // When the code page is shown, clearing the text also clears the adapter through the code
        // watcher.
        codeNumberInput.setText("");
        codeSubmitBtn.setText(getResources().getString(R.string.login_next_btn_text));
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        PhoneUiHelper.hideSoftKeyboard(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down that is not on a submit or resend button and lands outside the focused
        // view, the keyboard is hidden; taps on those buttons keep it open. Down events then go
        // through the normal dispatch.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            if (!PhoneUiHelper.isTouchInside(phoneSubmitBtn, ev)
                    && !PhoneUiHelper.isTouchInside(sendAgainBtn, ev)
                    && !PhoneUiHelper.isTouchInside(codeSubmitBtn, ev)) {
                if(PhoneUiHelper.isTouchOutside(getCurrentFocus(), ev)) {
                    hideKeyboard();
                }
                return super.dispatchTouchEvent(ev);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other events go straight to the window and fall back to onTouchEvent when it does not
        // handle them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The nested screen sets an empty Intent only on success, so non-null data marks success;
        // backing out of it leaves data null and this screen open.
        if (requestCode == REQUEST_BIND_PHONE && data != null) {
            loginDone = true;
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it cannot tick after destruction, resets codeSent and calls
        // presenter.onCancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        codeSent = false;
        if (presenter != null) {
            presenter.onCancel();
        }
    }


}
