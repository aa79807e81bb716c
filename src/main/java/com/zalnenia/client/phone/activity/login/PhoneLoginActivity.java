/*
 * Runs a two-step phone verification screen: the user types an 11-digit number on an in-app
 * keypad, requests an SMS code, then enters that code on a second page. Depending on the injected
 * type, the result logs in, verifies the current number, changes the number, or binds a number to
 * an account. The keypad sends digits to the phone field or to the code adapter, chosen by
 * phoneInputShown, which also steers submit and back. A 60-second timer, together with codeSent,
 * limits resends. Success callbacks store the returned token and finish with RESULT_OK.
 */
package com.zalnenia.client.phone.activity.login;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import com.zalnenia.client.phone.adapter.LoginNumKeyboardAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.receiver.SMSBroadcastReceiver;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.GridSpaceItemDecoration;
import com.zalnenia.client.phone.utils.HuaweiPayManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.XiaomiPayManager;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.widget.ClickSpanTextView;
import com.zalnenia.client.phone.widget.LinearSpacingItemDecoration;
import com.zalnenia.client.phone.widget.PhoneEditText;
import com.zalnenia.client.phone.widget.dialog.CommonAlertFrameDialog;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.SysUtil;
import com.zalnenia.library.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Reached through the router at this path, with loginType and presetMobile injected from the
 * extras "type" and "mobile". Outcomes go back to the caller through setResult before finish.
 */
@Route(path = "/activity/login/phone")
public class PhoneLoginActivity extends BaseActivity implements LoginView {

    /**
     * Values for loginType. TYPE_LOGIN is 0, so a launch without a "type" extra leaves the int
     * field at its default and behaves as a plain login.
     */
    public static final int TYPE_LOGIN = 0;
    public static final int TYPE_VERIFY_OLD_PHONE = 1;
    public static final int TYPE_BIND_NEW_PHONE = 2;
    public static final int TYPE_BIND_HW = 3;
    public static final int TYPE_BIND_WX = 4;
    public static final int TYPE_BIND_XM = 5;
    private static final String TAG = "PhoneLoginActivity";
    /**
     * Request code for the nested launch of this same screen in TYPE_BIND_NEW_PHONE mode from
     * onVerifyOldMobileResult; onActivityResult matches it.
     */
    private static final int REQUEST_CODE_BIND = 1;
    @BindView(R.id.phone_view)
    RelativeLayout phoneView;
    @BindView(R.id.phone_number_input)
    PhoneEditText phoneNumberInput;
    @BindView(R.id.phone_msg_text)
    TextView phoneMsgText;
    @BindView(R.id.phone_submit_btn)
    TextView phoneSubmitBtn;
    @BindView(R.id.privacy_title)
    ClickSpanTextView privacyTitle;
    @BindView(R.id.code_view)
    RelativeLayout codeView;
    @BindView(R.id.code_msg_text)
    TextView codeMsgText;
    @BindView(R.id.send_again_btn)
    TextView sendAgainBtn;
    @BindView(R.id.code_submit_btn)
    TextView codeSubmitBtn;
    @BindView(R.id.other_login_view)
    LinearLayout otherLoginView;
    @BindView(R.id.code_msg_view)
    LinearLayout codeMsgView;
    @BindView(R.id.phone_title_view)
    TextView phoneTitleView;
    @BindView(R.id.wx_login_btn)
    TextView wxLoginBtn;
    @BindView(R.id.hw_login_btn)
    TextView hwLoginBtn;
    @BindView(R.id.code_title_view)
    TextView codeTitleView;
    @BindView(R.id.left_top_view)
    FrameLayout leftTopView;
    @BindView(R.id.left_parent_view)
    RelativeLayout leftParentView;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.code_input_recycler_view)
    RecyclerView codeInputRecyclerView;
    @BindView(R.id.phone_num_recycler_view)
    RecyclerView phoneNumRecyclerView;
    /**
     * {@link PhoneLoginActivity#TYPE_LOGIN}
     * {@link PhoneLoginActivity#TYPE_BIND_HW}
     * {@link PhoneLoginActivity#TYPE_BIND_WX}
     * {@link PhoneLoginActivity#TYPE_BIND_NEW_PHONE}
     * {@link PhoneLoginActivity#TYPE_VERIFY_OLD_PHONE}
     */
    @Autowired(name = "type")
    int loginType;
    /**
     * Read only for TYPE_VERIFY_OLD_PHONE, and used only when it has exactly 11 characters.
     */
    @Autowired(name = "mobile")
    String presetMobile;
    private LoginPresenter loginPresenter;
    private LoginCodeInputAdapter codeInputAdapter;
    /**
     * Scales design pixel values to the device. It must be assigned before applyLayoutSizes, which
     * dereferences it for every view.
     */
    private ResolutionUtil resolutionUtil8;
    /**
     * True while the phone-number page is visible and false on the code page. Only toggleCodeMode
     * flips it; the keypad, click and back handlers read it to decide what to act on.
     */
    private boolean phoneInputShown = true;
    /**
     * True from the moment a code is requested until the countdown finishes or the activity is
     * destroyed. While it is true, no new SMS is requested.
     */
    private boolean codeSent;
    /**
     * The number the last SMS went to, used to decide whether the phone page may move on to the
     * code page without sending again.
     */
    private String formattedPhone;
    /**
     * Drives the resend countdown: each tick rewrites both resend labels with the whole seconds
     * left, and finishing allows sending again.
     */
    class CodeCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture The number of millis in the future from the call
         *                       to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                       is called.
         * @param interval       The interval along the way to receive
         *                       {@link #onTick(long)} callbacks.
         */
        public CodeCountDownTimer(long millisInFuture, long interval) {
            super(millisInFuture, interval);
        }

        /**
         * Integer division floors the remaining time, so 59400 ms shows "59". The first "60" label
         * is drawn directly by requestSmsCode before the timer starts.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            String leftSeconds = String.valueOf(millisUntilFinished / 1000);
            updateSendAgainText(leftSeconds);
        }

        @Override
        public void onFinish() {
            // Clearing codeSent lets the send-again and phone-submit buttons request a new code.
            // The empty string switches updateSendAgainText to its plain label.
            sendCodeTimer.cancel();
            codeSent = false;
            updateSendAgainText("");
        }
    }
    /**
     * Created anew on each send and null until a code has been requested, hence the null check in
     * onDestroy.
     */
    private CodeCountDownTimer sendCodeTimer;
    /**
     * Enables code submit whenever the adapter reports a full code. In TYPE_LOGIN with the code
     * page showing, a filled code is also submitted at once; other types wait for the button.
     */
    private LoginCodeInputAdapter.OnCodeInputListener codeInputListener = new LoginCodeInputAdapter.OnCodeInputListener() {
        @Override
        public void onCodeFilled(boolean filled) {
            codeSubmitBtn.setEnabled(filled);
            if (filled) {
                if (loginType == TYPE_LOGIN) {
                    if (!phoneInputShown) {
                        submitCode();
                    }
                }
            }
        }
    };
    /**
     * Routes the shared numeric keypad. On the phone page digits go to the phone field only while
     * it has focus; on the code page they go to the code adapter.
     */
    private LoginNumKeyboardAdapter.NumKeyListener numKeyboardListener = new LoginNumKeyboardAdapter.NumKeyListener() {
        @Override
        public void onNumberClick(String number) {
            if (phoneInputShown) {
                if (phoneNumberInput.hasFocus()) {
                    phoneNumberInput.append(number);
                }
            } else {
                codeInputAdapter.appendDigit(number);
            }
        }

        @Override
        public void onDeleteClick(boolean longClick) {
            // A short press deletes the one character before the cursor, and returns early when
            // the cursor is at 0 since nothing precedes it. For "138" with the cursor at 3, the
            // range 2..3 is removed, leaving "13". A long press empties the field.
            if (phoneInputShown) {
                if (phoneNumberInput.hasFocus()) {
                    if (!longClick) {
                        if (!TextUtils.isEmpty(phoneNumberInput.getText().toString())) {
                            int end = phoneNumberInput.getSelectionStart();
                            if (end == 0) {
                                return;
                            }
                            int begin = end - 1;
                            phoneNumberInput.getText().delete(begin, end);
                        }
                    } else {
                        phoneNumberInput.setText("");
                    }
                }
            } else {
                // On the code page deletion, including the long-press flag, is handled entirely by
                // the adapter.
                codeInputAdapter.deleteDigit(longClick);
            }
        }

        @Override
        public void onClear() {

        }
    };
    /**
     * Set once any login, bind or number change succeeds. While it is false, the bind types ask
     * for confirmation before the screen may close.
     */
    private boolean bindFinished;
    private final SMSBroadcastReceiver smsReceiver = new SMSBroadcastReceiver();

    /**
     * Per-type setup, run last in onCreate. Both submit buttons start disabled until the text
     * watcher or the code listener enables them; only the login and bind types show the privacy
     * line.
     */
    private void initViewsByType() {
        phoneSubmitBtn.setEnabled(false);
        codeSubmitBtn.setEnabled(false);
        switch (loginType) {
            case TYPE_BIND_HW:
            case TYPE_BIND_WX:
            case TYPE_BIND_XM:
                phoneTitleView.setText(getString(R.string.login_type_phone_bind_text));
                privacyTitle.setVisibility(View.VISIBLE);
                break;
            case TYPE_LOGIN:
                phoneTitleView.setText(getString(R.string.login_type_phone_text));
                privacyTitle.setVisibility(View.VISIBLE);
                break;
            case TYPE_VERIFY_OLD_PHONE:
                phoneTitleView.setText(getString(R.string.verify_old_bind_phone_top_tip_title));
                if (!TextUtils.isEmpty(presetMobile) && presetMobile.length() == 11) {
                    phoneNumberInput.setText(presetMobile);
                    // The cursor is placed at the raw length plus two, which is 13 for an 11-digit
                    // preset.
                    phoneNumberInput.setSelection(presetMobile.length() + 2);
                }
                break;
            case TYPE_BIND_NEW_PHONE:
                phoneTitleView.setText(getString(R.string.bind_new_phone_top_tip_title));
                break;
            default:
                break;
        }
        // Focus matters here because the keypad appends to the phone field only while it has
        // focus.
        phoneNumberInput.requestFocus();
        // Characters 7 to 11 of the privacy text are underlined and clickable, and open the policy
        // page through openPrivacyPage.
        privacyTitle.showUndelline(true)
                .setContent(getResources().getString(R.string.login_privacy_title_text), 7, 11,
                        new ClickSpanTextView.ClickListener() {
                            @Override
                            public void onClick() {
                                openPrivacyPage();
                            }
                        });

        // Created last, so presenter calls are valid only once onCreate has completed; onDestroy
        // checks it for null before cancelling.
        loginPresenter = new LoginPresenter(this);
    }

    /**
     * Opens the /activity/game route with a bundled asset URL and a fixed title; the privacy link
     * is its only caller.
     */
    private void openPrivacyPage() {
        ARouter.getInstance()
                .build("/activity/game")
                .withString("gameUrl", "file:///android_asset/one.html")
                .withString("title", "隐私政策")
                .navigation();
    }

    /**
     * Switches between the phone page and the code page with an animated transition, then flips
     * phoneInputShown. Going back clears the entered code, returns focus to the phone field and,
     * only when no countdown is running, empties the message line that otherwise shows the
     * countdown.
     */
    private void toggleCodeMode() {
        if (phoneInputShown) {
            AnimationUtil.transitionToNext(phoneView, codeView);
            phoneNumberInput.clearFocus();
        } else {
            AnimationUtil.transitionToPrevious(phoneView, codeView);
            phoneNumberInput.requestFocus();
            codeInputAdapter.deleteDigit(true);
            if (!codeSent) {
                phoneMsgText.setText("");
            }
        }
        phoneInputShown ^= true;
    }

    /**
     * Phone submit sends a code or just advances, and only from the phone page. Code submit acts
     * only on the code page. Send-again acts only while no countdown runs and the code page is
     * visible. Back runs its logic after the bounce animation stops.
     */
    @OnClick({R.id.back_btn, R.id.hw_login_btn, R.id.wx_login_btn,
            R.id.phone_submit_btn, R.id.code_submit_btn, R.id.send_again_btn})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_submit_btn:
                if (phoneInputShown) {
                    requestSmsCode();
                }
                break;
            case R.id.code_submit_btn:
                if (!phoneInputShown) {
                    submitCode();
                }
                break;
            case R.id.send_again_btn:
                if (!codeSent) {
                    if (!phoneInputShown) {
                        requestSmsCode();
                    }
                }
                break;
            case R.id.back_btn:
                AnimationUtil.bounceOnce(backBtn, new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        handleBackClick();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Submits the number plus code, with a toast when offline and a silent return on a fast repeat
     * click. Each type goes to a different call; the results come back through the LoginView
     * callbacks or the manager listeners below.
     */
    private void submitCode() {
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        if (PhoneUiHelper.isFastClick()) {
            return;
        }
        String mobile = phoneNumberInput.getFormatText();
        String code = codeInputAdapter.getCode();
        // In TYPE_LOGIN the button becomes unclickable and shows a progress label. onLoginResult
        // makes it clickable again, and on failure resetCodeSubmitButton restores the label.
        if (loginType == TYPE_LOGIN) {
            codeSubmitBtn.setText("正在登录…");
            codeSubmitBtn.setClickable(false);
            loginPresenter.loginByMobile(mobile, code);
        } else if (loginType == TYPE_VERIFY_OLD_PHONE) {
            // The verify, change and presenter-bind calls all carry the stored token from
            // TokenConfig.
            loginPresenter.verifyOldMobile(TokenConfig.getInstance(app).getToken(), mobile, code);
        } else if (loginType == TYPE_BIND_NEW_PHONE) {
            loginPresenter.modifyMobile(TokenConfig.getInstance(app).getToken(), mobile, code);
        } else if (loginType == TYPE_BIND_HW) {
            loginPresenter.bindMobile(TokenConfig.getInstance(app).getToken(), mobile, code);
        } else if (loginType == TYPE_BIND_WX) {
            // This branch and the next call vendor managers instead of the presenter. Only their
            // bind callbacks act, passing the user info to onBindSuccess; the other callbacks are
            // empty, so the page stays as it is.
            HuaweiPayManager.getInstance(ZalneNiaApplication.getInstance()).bindAccount(mobile, code, TokenConfig.getInstance(app).getToken(), new HuaweiPayManager.HuaweiCallback() {
                @Override
                public void onPaySuccess() {

                }

                @Override
                public void onPayFailure() {

                }

                @Override
                public void onLoginSuccess(LoginUserInfo loginUserInfo) {

                }

                @Override
                public void onBindSuccess(LoginUserInfo userResult) {
                    PhoneLoginActivity.this.onBindSuccess(userResult);
                }
            });
        } else if(loginType == TYPE_BIND_XM){
            XiaomiPayManager.getInstance().bindAccount(mobile, code, TokenConfig.getInstance(app).getToken(), new XiaomiPayManager.XiaomiPayListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onLogin(LoginUserInfo loginUserInfo) {

                }

                @Override
                public void onBound(LoginUserInfo loginUserInfo) {
                    PhoneLoginActivity.this.onBindSuccess(loginUserInfo);
                }
            });
        }
    }

    /**
     * Sends an SMS code and then moves to the code page; offline it only shows a toast. The SMS
     * type is 2 for verifying the old number, 3 for a new number, and 1 for every other type.
     */
    private void requestSmsCode() {
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        // While a countdown runs, no new code is sent, and the earlier number and timer stay in
        // effect.
        if (!codeSent) {
            formattedPhone = phoneNumberInput.getFormatText();
            int sendSmsType;
            if (loginType == TYPE_VERIFY_OLD_PHONE) {
                sendSmsType = 2;
            } else if (loginType == TYPE_BIND_NEW_PHONE) {
                sendSmsType = 3;
            } else {
                sendSmsType = 1;
            }
            loginPresenter.sendSmsCode(formattedPhone, sendSmsType);
            String text = "已发送至" + formattedPhone + "，";
            codeMsgText.setText(text);
            updateSendAgainText("60");
            // 60000 ms with 1000 ms ticks. The matching "60" label was drawn just before, so the
            // text does not wait for the first tick.
            sendCodeTimer = new CodeCountDownTimer(60 * 1000, 1000);
            sendCodeTimer.start();
            codeSent = true;
        }
        // Advances only if the field still holds the number the code went to. Example: a code is
        // sent to A, the user goes back within 60 s, types B and presses submit. codeSent is still
        // true, so nothing is sent, and A differs from B, so the page stays until the timer ends.
        if (phoneInputShown) {
            if (TextUtils.isEmpty(formattedPhone) || formattedPhone.equals(phoneNumberInput.getFormatText())) {
                toggleCodeMode();
            }
        }
    }

    /**
     * The on-screen back button returns from the code page to the phone page. From the phone page
     * it finishes, unless handleBindCancel has shown the cancel-bind dialog instead.
     */
    private void handleBackClick() {
        if (!phoneInputShown) {
            toggleCodeMode();
        } else {
            if (!handleBindCancel()) {
                finish();
            }
        }
    }

    /**
     * Hardware back follows the same rules. It consumes the event when it returns to the phone
     * page or shows the dialog; otherwise the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!phoneInputShown) {
                toggleCodeMode();
                return true;
            }
            if (handleBindCancel()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true after showing the cancel dialog for an unfinished bind type, passing 1 for HW,
     * 2 for WX and 3 for XM. It returns false for all other types or once bindFinished is set,
     * which lets the caller close the screen.
     */
    private boolean handleBindCancel() {
        if (!bindFinished) {
            if (loginType == TYPE_BIND_HW) {
                showCancelBindDialog(1);
                return true;
            }
            if (loginType == TYPE_BIND_WX) {
                showCancelBindDialog(2);
                return true;
            }
            if(loginType==TYPE_BIND_XM){
                showCancelBindDialog(3);
                return true;
            }
        }
        return false;
    }

    /**
     * The argument picks the message resource: 2 gives the hw_ message, 3 the xm_ message, and any
     * other value the wx_ message. Cancel calls clearToken and then finishes; confirm adds no
     * action here.
     */
    private void showCancelBindDialog(int type) {
        CommonAlertFrameDialog.getInstance(PhoneLoginActivity.this, type == 2 ? getString(R.string.hw_bind_phone_cancel_tip_message) : type==3?getString(R.string.xm_bind_phone_cancel_tip_message):getString(R.string.wx_bind_phone_cancel_tip_message),
                getString(R.string.wx_bind_phone_cancel_tip_continue), getString(R.string.common_alert_btn_cancel), 1,
                new CommonAlertFrameDialog.OnDialogListener() {

                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                        clearToken();
                        finish();
                    }
                }).show(getFragmentManager(), "notBindPhoneFrameDialog");
    }

    /**
     * Returning true from the touch listener consumes every touch, so the field only gains focus
     * and does not handle the touch itself; text arrives from the in-app keypad. Submit is enabled
     * exactly while getFormatText has 11 characters.
     */
    private void initInputListeners() {
        phoneNumberInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                phoneNumberInput.requestFocus();//可以点击
                return true;
            }
        });
        phoneNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                if (phoneNumberInput.getFormatText().length() == 11) {
                    phoneSubmitBtn.setEnabled(true);
                } else {
                    phoneSubmitBtn.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Converts fixed design sizes into device pixels for margins, sizes, drawable bounds and text
     * sizes, then builds the keypad and code-input lists. ButterKnife binding and resolutionUtil8
     * must already be set up.
     */
    private void applyLayoutSizes() {
        RelativeLayout.LayoutParams leftBtnParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        leftBtnParams.width = leftBtnParams.height = resolutionUtil8.px2dp2pxWidth(86.4f);
        leftBtnParams.leftMargin = resolutionUtil8.px2dp2pxWidth(50.4f);
        leftBtnParams.topMargin = resolutionUtil8.px2dp2pxHeight(72.0f);

        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) leftParentView.getLayoutParams();
        leftParams.topMargin = resolutionUtil8.px2dp2pxHeight(140.0f);
        leftParams.width = resolutionUtil8.px2dp2pxWidth(806.4f);

        RelativeLayout.LayoutParams phoneMsgTextParams = (RelativeLayout.LayoutParams) phoneMsgText.getLayoutParams();
        phoneMsgTextParams.topMargin = resolutionUtil8.px2dp2pxHeight(40f);

        RelativeLayout.LayoutParams phoneInputParams = (RelativeLayout.LayoutParams) phoneNumberInput.getLayoutParams();
        phoneInputParams.topMargin = resolutionUtil8.px2dp2pxHeight(58.0f);
        phoneInputParams.width = resolutionUtil8.px2dp2pxWidth(720.0f);
        phoneInputParams.height = resolutionUtil8.px2dp2pxHeight(144.0f);

        RelativeLayout.LayoutParams codeMsgViewParams = (RelativeLayout.LayoutParams) codeMsgView.getLayoutParams();
        codeMsgViewParams.topMargin = resolutionUtil8.px2dp2pxHeight(40f);

        RelativeLayout.LayoutParams phoneSubmitBtnParams = (RelativeLayout.LayoutParams) phoneSubmitBtn.getLayoutParams();
        RelativeLayout.LayoutParams codeSubmitBtnParams = (RelativeLayout.LayoutParams) codeSubmitBtn.getLayoutParams();
        phoneSubmitBtnParams.topMargin = codeSubmitBtnParams.topMargin = resolutionUtil8.px2dp2pxHeight(70f);
        phoneSubmitBtnParams.width = codeSubmitBtnParams.width = resolutionUtil8.px2dp2pxWidth(720.0f);
        phoneSubmitBtnParams.height = codeSubmitBtnParams.height = resolutionUtil8.px2dp2pxHeight(126.72f);

        RelativeLayout.LayoutParams otherLoginViewParams = (RelativeLayout.LayoutParams) otherLoginView.getLayoutParams();
        otherLoginViewParams.topMargin = resolutionUtil8.px2dp2pxHeight(86.4f);

        Drawable drawableHW = getResources().getDrawable(R.drawable.login_hw_logo);
        // setCompoundDrawables uses the drawable's existing bounds, so the logo is sized before
        // being attached.
        drawableHW.setBounds(0, 0, resolutionUtil8.px2dp2pxHeight(51.84f),
                resolutionUtil8.px2dp2pxHeight(40.32f));//设置边界
        hwLoginBtn.setCompoundDrawables(drawableHW, null, null, null);
        hwLoginBtn.setCompoundDrawablePadding(resolutionUtil8.px2dp2pxWidth(14.4f));

        Drawable drawableWX = getResources().getDrawable(R.drawable.login_wx_logo);
        drawableWX.setBounds(0, 0, resolutionUtil8.px2dp2pxHeight(51.84f),
                resolutionUtil8.px2dp2pxHeight(40.32f));//设置边界
        wxLoginBtn.setCompoundDrawables(drawableWX, null, null, null);
        wxLoginBtn.setCompoundDrawablePadding(resolutionUtil8.px2dp2pxWidth(14.4f));

        LinearLayout.LayoutParams hwLoginParams = (LinearLayout.LayoutParams) hwLoginBtn.getLayoutParams();
        hwLoginParams.rightMargin = resolutionUtil8.px2dp2pxWidth(116.64f);

        hwLoginBtn.setPadding(0, 0, resolutionUtil8.px2dp2pxWidth(12f), 0);

        RelativeLayout.LayoutParams privacyParams = (RelativeLayout.LayoutParams) privacyTitle.getLayoutParams();
        privacyParams.topMargin = resolutionUtil8.px2dp2pxHeight(79.2f);

        phoneTitleView.setTextSize(resolutionUtil8.px2sp2px(75.0f));
        codeTitleView.setTextSize(resolutionUtil8.px2sp2px(75.0f));

        phoneMsgText.setTextSize(resolutionUtil8.px2sp2px(34.56f));
        codeMsgText.setTextSize(resolutionUtil8.px2sp2px(34.56f));

        sendAgainBtn.setTextSize(resolutionUtil8.px2sp2px(34.56f));
        wxLoginBtn.setTextSize(resolutionUtil8.px2sp2px(40.32f));
        hwLoginBtn.setTextSize(resolutionUtil8.px2sp2px(40.32f));
        privacyTitle.setTextSize(resolutionUtil8.px2sp2px(34.56f));

        phoneNumberInput.setTextSize(resolutionUtil8.px2sp2px(65));


        RelativeLayout.LayoutParams phoneNumRecyclerViewLp = (RelativeLayout.LayoutParams) phoneNumRecyclerView.getLayoutParams();
        phoneNumRecyclerViewLp.topMargin = resolutionUtil8.px2dp2pxHeight(185f);
        // The keypad gets a larger left margin on devices that isAllScreenDevice reports as
        // full-screen.
        phoneNumRecyclerViewLp.leftMargin = SysUtil.isAllScreenDevice(app) ? resolutionUtil8.px2dp2pxWidth(192f) : resolutionUtil8.px2dp2pxWidth(93.6f);
        initNumKeyboard();

        RelativeLayout.LayoutParams codeInputParams = (RelativeLayout.LayoutParams) codeInputRecyclerView.getLayoutParams();
        codeInputParams.topMargin = resolutionUtil8.px2dp2pxHeight(58.0f);
        initCodeRecycler();
    }

    /**
     * Builds the horizontal code-entry row. The adapter created here is the codeInputAdapter used
     * by the keypad, the code listener, toggleCodeMode and submission, so it must exist before any
     * of them run.
     */
    private void initCodeRecycler() {
        codeInputRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        //ItemDecoration
        codeInputRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(resolutionUtil8.px2dp2pxWidth(57.6f), 4, false));
        codeInputRecyclerView.setHasFixedSize(true);

        //Adapter
        codeInputAdapter = new LoginCodeInputAdapter(this);
        codeInputRecyclerView.setAdapter(codeInputAdapter);
        codeInputAdapter.setOnCodeInputListener(codeInputListener);
    }

    /**
     * Builds the numeric keypad as a three-column grid and attaches numKeyboardListener. The
     * adapter is held only by the RecyclerView.
     */
    private void initNumKeyboard() {
        //创建 LayoutManager
        phoneNumRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        //ItemDecoration
        phoneNumRecyclerView.addItemDecoration(new GridSpaceItemDecoration(resolutionUtil8.px2dp2pxWidth(57f), resolutionUtil8.px2dp2pxHeight(43.2f), 3));
        //设置大小是否变化
        phoneNumRecyclerView.setHasFixedSize(true);

        //创建 Adapter
        LoginNumKeyboardAdapter mAdapter = new LoginNumKeyboardAdapter(this);
        phoneNumRecyclerView.setAdapter(mAdapter);
        mAdapter.setNumKeyListener(numKeyboardListener);
    }

    @Override
    public void showLoading2() {
    }

    @Override
    public void hideLoading2() {
    }

    /*
     * 登录返回，LoginUserInfo 不为空即登录成功
     */
    @Override
    public void onLoginResult(LoginUserInfo loginUserInfo) {
        // The button becomes clickable again in every case, undoing submitCode. A non-null
        // result saves the token in TokenConfig and RetrofitManager, stores the bound mobile when
        // present, posts the user info on EventBus and returns RESULT_OK. A null result clears the
        // code and restores the label for another try.
        codeSubmitBtn.setClickable(true);
        if (loginUserInfo != null) {
            bindFinished = true;
            TokenConfig.getInstance(app).saveToken(loginUserInfo.getToken());
            RetrofitManager.getInstance().setToken(loginUserInfo.getToken().getToken(), loginUserInfo.getToken().getRefreshToken());
            if (loginUserInfo.getBindUserInfo() != null) {
                TokenConfig.getInstance(app).setPhone(loginUserInfo.getBindUserInfo().getMobile());
            }
            AnalyticsUtils.onEvent(app, "U10_phone_confirm");
            EventBus.getDefault().post(loginUserInfo);
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            resetCodeSubmitButton();
        }
    }

    /**
     * Deletes with the long-press flag, the same call the keypad's long-press delete makes, then
     * restores the default button label.
     */
    private void resetCodeSubmitButton() {
        codeInputAdapter.deleteDigit(true);
        codeSubmitBtn.setText(getResources().getString(R.string.login_next_btn_text));
    }

    /*
     * 发送验证码回调
     */
    @Override
    public void onMsgResult(MsgInfo msgInfo) {
        // Only logs the server message. The countdown already started when the request was sent,
        // whatever the outcome.
        if (msgInfo != null) {
            LogUtil.LogI("getCodeCallBack", msgInfo.getMsg());
        }
    }

    /*
     * 跳转到绑定新手机号页面
     */
    @Override
    public void onVerifyOldMobileResult(MsgInfo msgInfo) {
        // A non-null payload launches this screen again in TYPE_BIND_NEW_PHONE mode for a result.
        // onActivityResult finishes this instance once that child returns data.
        if (msgInfo != null) {
            ARouter.getInstance()
                    .build("/activity/login/phone")
                    .withInt("type", PhoneLoginActivity.TYPE_BIND_NEW_PHONE)
                    .navigation(this, REQUEST_CODE_BIND);
        }
    }

    @Override
    public void onModifyMobileResult(MsgInfo msgInfo) {
        // Success for a number change: marks the work done, shows a toast and returns RESULT_OK.
        if (msgInfo != null) {
            bindFinished = true;
            AnalyticsUtils.onEvent(app, "U11_edit_success");
            ToastUtil.showShortToast(app, "手机号修改成功");
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onWxLoginResult(LoginUserInfo loginUserInfo) {

    }

    @Override
    public void onBindMobileResult(LoginUserInfo loginUserInfo) {
        // Records an analytics event and hands the payload to onBindSuccess, which ignores null.
        AnalyticsUtils.onEvent(app, "U10_WeChat_phone");
        onBindSuccess(loginUserInfo);
    }

    @Override
    public void onBindThirdResult(LoginUserInfo userInfo) {

    }

    /**
     * Shared completion for every bind path. It repeats the token, Retrofit, phone and EventBus
     * steps of a successful login and adds a toast; a null result leaves the page open.
     */
    private void onBindSuccess(LoginUserInfo loginUserInfo){
        if (loginUserInfo != null) {
            bindFinished = true;
            ToastUtil.showShortToast(app, "手机号绑定成功");
            TokenConfig.getInstance(app).saveToken(loginUserInfo.getToken());
            RetrofitManager.getInstance().setToken(loginUserInfo.getToken().getToken(), loginUserInfo.getToken().getRefreshToken());
            if (loginUserInfo.getBindUserInfo() != null) {
                TokenConfig.getInstance(app).setPhone(loginUserInfo.getBindUserInfo().getMobile());
            }
            EventBus.getDefault().post(loginUserInfo);
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * Draws both countdown labels. For time "60" the button shows "重新发送(60s)", and the span from 5
     * to 8 colors "60s" because the prefix "重新发送(" is 5 characters. The message shows "60s后重新发送",
     * colored from 0 to 3. An empty time colors the four-character plain label and empties the
     * message.
     */
    private void updateSendAgainText(String time) {
        if (!TextUtils.isEmpty(time)) {
            SpannableStringBuilder sendAgainBuilder = new SpannableStringBuilder();
            String sendAgainText = "重新发送(" + time + "s)";
            sendAgainBuilder.append(sendAgainText);
            ForegroundColorSpan sendAgainColor = new ForegroundColorSpan(Color.parseColor("#2eb6aa"));
            sendAgainBuilder.setSpan(sendAgainColor, 5, 5 + time.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sendAgainBtn.setText(sendAgainBuilder);
            SpannableStringBuilder resendMsgBuilder = new SpannableStringBuilder();
            String resendMsgText = time + "s后重新发送";
            resendMsgBuilder.append(resendMsgText);
            ForegroundColorSpan resendMsgColor = new ForegroundColorSpan(Color.parseColor("#2eb6aa"));
            resendMsgBuilder.setSpan(resendMsgColor, 0, time.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            phoneMsgText.setText(resendMsgBuilder);
        } else {
            SpannableStringBuilder sendAgainBuilder = new SpannableStringBuilder();
            String sendAgainText = "重新发送";
            sendAgainBuilder.append(sendAgainText);
            ForegroundColorSpan sendAgainColor = new ForegroundColorSpan(Color.parseColor("#2eb6aa"));
            sendAgainBuilder.setSpan(sendAgainColor, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sendAgainBtn.setText(sendAgainBuilder);
            phoneMsgText.setText("");
        }
    }

    /**
     * Only non-null data counts. The child sets a new Intent with RESULT_OK before finishing,
     * while leaving it without setResult delivers null data and keeps this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_BIND && data != null) {
            bindFinished = true;
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * Order matters here: views are bound before sizing, router injection runs before
     * initViewsByType reads loginType and presetMobile, and resolutionUtil8 is set before
     * applyLayoutSizes uses it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_phone_login);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        resolutionUtil8 = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        applyLayoutSizes();
        initInputListeners();
        initViewsByType();
        // An incoming SMS with the code fills the code boxes.
        smsReceiver.setOnReceiveSMSListener(new SMSBroadcastReceiver.OnSmsCodeListener() {
            @Override
            public void onCodeReceived(String code) {
                codeInputAdapter.setCode(code);
            }
        });
        registerReceiver(smsReceiver, new IntentFilter(SMSBroadcastReceiver.smsReceivedAction));
    }


    /**
     * Cancels the countdown so ticks stop updating views after destruction, resets codeSent and
     * cancels the presenter if it was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
        }
        codeSent = false;
        if (loginPresenter != null) {
            loginPresenter.onCancel();
        }
        unregisterReceiver(smsReceiver);
    }
}
