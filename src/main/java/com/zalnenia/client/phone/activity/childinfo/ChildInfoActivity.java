/*
 * Collects a child's nickname, birthday and gender, and saves them either as an onboarding step or
 * as an edit from elsewhere, chosen by the injected guideMode flag. In guide mode a looping intro
 * GIF screen is shown first, and the form appears when the next button is pressed. After a
 * successful save the activity starts a timed home-data load, and moves to the home route once
 * both the data and a minimum delay are in, or when a timeout fires. In edit mode it finishes with
 * a result that says whether the age group changed. Form validity, the avatar picked by age and
 * gender, and the save path (update with a token, add without one, or a local save when offline)
 * all read shared fields that the dialogs and text watcher keep up to date.
 */
package com.zalnenia.client.phone.activity.childinfo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.Animatable2Compat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.childinfo.presenter.ChildInfoPresenter;
import com.zalnenia.client.phone.activity.childinfo.view.ChildInfoView;
import com.zalnenia.client.phone.activity.home.presenter.HomeDataPresenter;
import com.zalnenia.client.phone.activity.home.view.HomeView;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.EditTextFilter;
import com.zalnenia.client.phone.utils.LoginManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.prefs.DeviceInfoStore;
import com.zalnenia.client.phone.utils.prefs.GuideConfig;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.widget.ChildTextView;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.dialog.BabySexFrameDialog;
import com.zalnenia.client.phone.widget.dialog.SelectDatePickerDialog;
import com.zalnenia.client.phone.widget.dialog.UserPrivacyFrameDialog;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.child.ChildInfo;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.bean.update.UpdateEntity;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.SysUtil;
import com.zalnenia.library.utils.TextUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.io.IOException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

@Route(path = "/activity/child")
public class ChildInfoActivity extends BaseActivity implements ChildInfoView, HomeView {

    /**
     * Gender codes stored in ChildInfo. GENDER_UNKNOWN is rejected when the form is validated, and
     * new entries start as DEFAULT_GENDER.
     */
    private static final int GENDER_UNKNOWN = 0;
    private static final int GENDER_MALE = 1;
    private static final int GENDER_FEMALE = 2;
    /**
     * Age thresholds in whole years. AGE_TODDLER_MAX splits the second and third avatar sets and
     * the two age groups. AGE_INFANT_MAX is used only as the group returned for an empty birthday.
     */
    private static final int AGE_INFANT_MAX = 2;
    private static final int AGE_TODDLER_MAX = 3;
    /**
     * Nicknames longer than this are cut back to this length in afterTextChanged, so at most this
     * many characters are kept.
     */
    private static final int MAX_NICK_LENGTH = 8;
    private static final int DEFAULT_GENDER = GENDER_MALE;
    /**
     * Minimum time the transition GIF stays up before going home, even if home data arrives
     * sooner.
     */
    private static final long GUIDE_DELAY_MS = 3000;
    /**
     * Upper bound on waiting for home data. When it passes, goToHome runs whatever the load state
     * is.
     */
    private static final long TIMEOUT_MS = 15000;

    /**
     * Filled from the route extra "isGuide". True selects the onboarding flow (guide screen, then
     * home). False selects the edit flow (finish with a result).
     */
    @Autowired(name = "isGuide")
    boolean guideMode;

    /**
     * Injected from the route, replaced by showHomeData, and passed on to the home route in
     * goToHome.
     */
    @Autowired
    List<HomeDataEntity> homeDataEntities;

    @BindView(R.id.guide_view)
    RelativeLayout guideView;
    @BindView(R.id.guide_image)
    ImageLoadView guideImage;
    @BindView(R.id.guide_title_view)
    TextView guideTitleView;
    @BindView(R.id.guide_desc_view)
    TextView guideDescView;
    @BindView(R.id.guide_next_btn)
    ImageView guideNextBtn;

    @BindView(R.id.baby_root_view)
    RelativeLayout babyRootView;
    @BindView(R.id.right_parent_view)
    RelativeLayout rightParentView;
    @BindView(R.id.trans_view)
    RelativeLayout transView;
    @BindView(R.id.trans_img)
    GifImageView transImg;
    @BindView(R.id.baby_image)
    ImageLoadView babyImage;
    @BindView(R.id.baby_image2)
    ImageLoadView babyImage2;
    @BindView(R.id.top_controller_view)
    RelativeLayout topControllerView;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_name)
    ChildTextView titleName;
    @BindView(R.id.login_btn)
    TextView loginBtn;

    @BindView(R.id.edit_parent_view)
    LinearLayout editParentView;
    @BindView(R.id.nick_view)
    LinearLayout nickView;
    @BindView(R.id.nick_title)
    TextView nickTitle;
    @BindView(R.id.nick_edt)
    EditText nickEdt;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.birthday_title)
    TextView birthdayTitle;
    @BindView(R.id.birthday_tv)
    TextView birthdayTv;
    @BindView(R.id.birthday_view)
    LinearLayout birthdayView;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.sex_text)
    TextView sexText;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.sex_view)
    LinearLayout sexView;
    @BindView(R.id.baby_submit_btn)
    ImageView babySubmitBtn;

    /**
     * Currently selected gender. It is overwritten from saved info, and later from the sex picker.
     */
    private int gender;
    /**
     * Birthday string captured at start: the saved value, or a fixed default when none exists.
     * finishOrSave uses it as the "previous" age for the isAgeChange result.
     */
    private String birthday;
    /**
     * Initial selection for the date picker. It is replaced only by a picked date that is not in
     * the future.
     */
    private Calendar birthdayCalendar;
    /**
     * Set once home data arrives or fails. goToHome needs both this and minDelayElapsed, unless
     * the timeout forces it.
     */
    private boolean homeDataReady;
    private boolean minDelayElapsed;
    /**
     * True while the guide screen is visible and the form is hidden. toggleGuide flips
     * it together with the two views' visibility.
     */
    private boolean guideShowing;
    /**
     * When true, the next updateBabyAvatar call swaps the image immediately instead of fading the
     * old one out. It is reset at the end of that call.
     */
    private boolean avatarUpdatePending;
    private HomeDataPresenter homePresenter;
    private ChildInfoPresenter childInfoPresenter;
    private ChildInfo childInfo;
    private LoginUserInfo loginUserInfo;
    private LoadingView loadingView;
    private pl.droidsonroids.gif.GifDrawable transAnimDrawable;
    private ResolutionUtil resolutionUtil3;
    private int guideTextMargin;
    private int guideNextMargin;
    private Drawable babyBoyInfantDrawable;
    private Drawable babyGirlDrawable2;
    private Drawable babyBoyDrawable2;
    private Drawable babyGirlDrawable3;
    private Drawable babyBoyDrawable3;
    /**
     * Compared by reference with the cached drawables, so a picked value that maps to the same
     * avatar does not restart the animation.
     */
    private Drawable currentAvatar;
    // 1: minimum transition time elapsed, 2: home data timeout, 3: replay the guide animation
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Clearing any other queued copy of the same message keeps one event from
                    // being handled twice.
                    handler.removeMessages(1);
                    minDelayElapsed = true;
                    // If data is not ready yet, showHomeData or showError navigates later, because
                    // minDelayElapsed is now true.
                    if (ChildInfoActivity.this.homeDataReady) {
                        goToHome();
                    }
                    break;
                case 2:
                    handler.removeMessages(2);
                    // Timeout path: it navigates even with no home data, and homeDataEntities
                    // keeps whatever value it had.
                    goToHome();
                    break;
                case 3:
                    handler.removeMessages(3);
                    // Replays the single-loop guide GIF. Each playback queues this message again
                    // when it ends, so the guide loops with a pause.
                    ChildInfoActivity.this.playGuideGif();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_child_info);
        // Views must be bound before adjustLayoutMargins and initData touch them.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Injection has to happen before initData, which branches on guideMode and the
        // injected list.
        ARouter.getInstance().inject(this);
        resolutionUtil3 = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // Layout params are set before the first layout pass, so the guide animations in
        // animateGuideIn measure the final sizes.
        adjustLayoutMargins();
        initData();
    }

    private void initData() {
        // Drawables are loaded once here, so updateBabyAvatar can pick among them and detect "no
        // change" by reference.
        babyBoyInfantDrawable = getResources().getDrawable(R.drawable.baby_image_boy1);
        babyGirlDrawable2 = getResources().getDrawable(R.drawable.baby_image_girl2);
        babyBoyDrawable2 = getResources().getDrawable(R.drawable.baby_image_boy2);
        babyGirlDrawable3 = getResources().getDrawable(R.drawable.baby_image_girl3);
        babyBoyDrawable3 = getResources().getDrawable(R.drawable.baby_image_boy3);

        if (guideMode) {
            guideShowing = true;
            guideView.setVisibility(View.VISIBLE);
            babyRootView.setVisibility(View.INVISIBLE);
            // Starts the GIF right away, while the slide-in waits for layout below.
            playGuideGif();

            // View widths are zero until laid out, and animateGuideIn computes start offsets
            // from them. The listener removes itself so the slide-in runs once.
            guideView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    guideView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    animateGuideIn();
                }
            });
        } else {
            guideShowing = false;
            guideView.setVisibility(View.INVISIBLE);
            babyRootView.setVisibility(View.VISIBLE);
        }

        // The login button appears only when no token is stored.
        if (hasToken()) {
            loginBtn.setVisibility(View.INVISIBLE);
        } else {
            loginBtn.setVisibility(View.VISIBLE);
        }

        childInfoPresenter = new ChildInfoPresenter(this);
        homePresenter = new HomeDataPresenter(this);
        // Default first, so a missing saved entry still leaves a valid gender.
        gender = DEFAULT_GENDER;

        childInfo = getChildInfo();
        if (childInfo != null) {
            String savedNick = childInfo.getNickName();
            if (!TextUtils.isEmpty(savedNick)) {
                nickEdt.setText(savedNick);
                nickEdt.setSelection(savedNick.length());
            }
            // Saved info replaces the default gender and provides the birthday, and the submit
            // button starts enabled because all three fields are known.
            gender = childInfo.getGender();
            birthday = childInfo.getBirthday();
            updateSexText();
            babySubmitBtn.setEnabled(true);
        } else {
            // With no saved info, the fields look dimmed and submit stays disabled until the
            // picker and text callbacks enable it.
            nickEdt.setAlpha(0.5f);
            sexTv.setAlpha(0.5f);
            babySubmitBtn.setEnabled(false);
        }

        // Must follow the birthday assignment above, because initBirthday substitutes a default
        // only when birthday is still empty.
        initBirthday();
        setupNickInput();
        showPrivacyDialog();
    }

    /**
     * Loads the guide GIF through Glide, plays it once, and arranges a replay.
     */
    private void playGuideGif() {
        guideImage.setGifWithMemoryCache(this, R.drawable.baby_guide_gif_img, new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                return onGifReady((GifDrawable) resource, model, target, dataSource, isFirstResource);
            }

            public boolean onGifReady(final GifDrawable gifDrawable, Object model, Target<GifDrawable> target, DataSource dataSource,
                boolean isFirstResource) {
                // The callback can arrive after the views or the activity are gone. Returning
                // false then lets Glide carry on with its default handling.
                if (guideImage == null) {
                    return false;
                }
                if (ChildInfoActivity.this.isFinishing() || ChildInfoActivity.this.isDestroyed()) {
                    return false;
                }
                // Playing once with an end callback, instead of looping forever, gives a fixed
                // pause between replays.
                gifDrawable.setLoopCount(1);
                guideImage.setImageDrawable(gifDrawable);
                gifDrawable.start();
                gifDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        super.onAnimationEnd(drawable);
                        if (ChildInfoActivity.this.isFinishing() || ChildInfoActivity.this.isDestroyed()) {
                            return;
                        }
                        // The callback is unregistered before the next playback, so each run
                        // registers exactly one new callback.
                        gifDrawable.unregisterAnimationCallback(this);
                        // Delay of 3000 ms before handler message 3 calls playGuideGif
                        // again.
                        handler.sendEmptyMessageDelayed(3, 3000);
                    }
                });
                return false;
            }
        });
    }

    /**
     * Shows the privacy dialog until it is confirmed once. Confirming stores the flag, so later
     * launches skip it.
     */
    private void showPrivacyDialog() {
        if (GuideConfig.getInstance(app).isShowPrivacyDialog()) {
            UserPrivacyFrameDialog.getInstance(this, new UserPrivacyFrameDialog.OnDialogListener() {
                @Override
                public void onConfirm() {
                    GuideConfig.getInstance(app).setShowPrivacyDialog(false);
                }
            }).show(getFragmentManager(), "privacyFrameDialog");
        }
    }

    /**
     * Slides the guide texts and button in from the left, and the image in from the right. For
     * example, a 400 px wide title starts at -320 (0.8 of its width off screen) and ends at
     * guideTextMargin, the left margin that adjustLayoutMargins set.
     */
    private void animateGuideIn() {
        AnimationUtil.animateX(guideTitleView, 300L, new LinearInterpolator(), new float[]{-guideTitleView.getWidth() * 0.8f, guideTextMargin});
        AnimationUtil.animateX(guideDescView, 350L, new AccelerateInterpolator(), new float[]{-guideDescView.getWidth() * 0.6f, guideTextMargin});
        AnimationUtil.animateX(guideNextBtn, 350L, new LinearInterpolator(), new float[]{-guideNextBtn.getWidth(), guideNextMargin});
        AnimationUtil.animateX(guideImage, 300L, new LinearInterpolator(), new float[]{guideImage.getLeft() + guideImage.getWidth(), guideImage.getLeft()});
    }

    /**
     * Toggles between the guide screen and the form. It is used both to go forward from guide to
     * form and back from form to guide.
     */
    private void toggleGuide() {
        if (guideShowing) {
            guideView.setVisibility(View.INVISIBLE);
            babyRootView.setVisibility(View.VISIBLE);
        } else {
            guideView.setVisibility(View.VISIBLE);
            babyRootView.setVisibility(View.INVISIBLE);
        }
        guideShowing = !guideShowing;
    }

    /**
     * Writes the gender label. Every value other than GENDER_MALE, including GENDER_UNKNOWN, shows
     * the second label, and the field is shown at full opacity as chosen.
     */
    private void updateSexText() {
        if (gender == GENDER_MALE) {
            sexTv.setText("男孩");
        } else {
            sexTv.setText("女孩");
        }
        sexTv.setAlpha(1.0f);
        sexTv.setTextColor(Color.parseColor("#666666"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sent through the same close logic as the on-screen back button, so
        // in guide mode it can return to the guide instead of leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.baby_submit_btn, R.id.back_btn, R.id.birthday_view, R.id.guide_next_btn, R.id.sex_view, R.id.login_btn})
    public void onBtnClicked(View view) {
        switch (view.getId()) {
            case R.id.guide_next_btn:
                // clickAnim runs the action only after its press animation stops, so each handler
                // below acts after the feedback animation.
                AnimationUtil.bounceOnce(guideNextBtn, new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        toggleGuide();
                        // The form is freshly shown, so the avatar is placed without fading out an
                        // old one. The avatar uses the stored birthday, not the text field.
                        avatarUpdatePending = true;
                        updateBabyAvatar(birthday);
                    }
                });
                return;
            case R.id.back_btn:
                AnimationUtil.bounceOnce(backBtn, new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        handleBackClick();
                    }
                });
                return;
            case R.id.birthday_view:
                // Opens the birthday date picker.
                showBirthdayPicker();
                return;
            case R.id.sex_view:
                showSexPicker();
                return;
            case R.id.baby_submit_btn:
                AnimationUtil.bounceOnce(babySubmitBtn, new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        submit();
                    }
                });
                return;
            case R.id.login_btn:
                // Only the analytics event name depends on the mode. Login is started only when no
                // token exists.
                if (guideMode) {
                    AnalyticsUtils.onEvent(app, "U1_login");
                } else {
                    AnalyticsUtils.onEvent(app, "U5_baby_save");
                }
                if (!hasToken()) {
                    startLogin();
                }
                return;
            default:
                return;
        }
    }

    /**
     * In edit mode the listener finishes with an "isLogin" result. In guide mode no listener is
     * set here, and onLoginEvent handles the outcome instead.
     */
    private void startLogin() {
        if (!guideMode) {
            loginHelper.setLoginListener(new LoginManager.VipListener() {
                @Override
                public void onLoginSuccess(LoginUserInfo loginUserInfo) {
                    finishWithLogin();
                }

                @Override
                public void onVipSuccess() {
                }
            });
        }
        startLoginActivity();
    }

    private void handleBackClick() {
        // In guide mode, back from the form returns to the guide, and back from the guide closes
        // the activity. Edit mode always closes.
        if (guideMode) {
            if (!guideShowing) {
                toggleGuide();
            } else {
                finish();
            }
        } else {
            AnalyticsUtils.onEvent(app, "U5_baby_close");
            finish();
        }
    }

    /**
     * Validates the form, then saves it. With a token it updates on the server, or only shows a
     * toast when offline. Without a token it adds on the server, or when offline saves locally and
     * goes straight to finishOrSave.
     */
    private void submit() {
        if (guideMode) {
            AnalyticsUtils.onEvent(app, "U1_save");
        } else {
            AnalyticsUtils.onEvent(app, "U5_baby_save");
        }
        // Replaces the field with the newly built entry. showSaveSuccess and finishOrSave read
        // this field afterwards.
        childInfo = buildChildInfo();
        if (childInfo == null) {
            return;
        }
        if (hasToken()) {
            if (!NetworkUtil2.isNetworkAvailable(app)) {
                ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            } else {
                // The baby-dialog flag is cleared only when a request or a local save actually
                // follows, never on the offline token path.
                GuideConfig.getInstance(app).setShowBabyDialog(false);
                childInfoPresenter.saveChildInfo(TokenConfig.getInstance(app).getToken(), childInfo);
            }
        } else {
            GuideConfig.getInstance(app).setShowBabyDialog(false);
            if (NetworkUtil2.isNetworkAvailable(app)) {
                childInfoPresenter.saveAnonChild(childInfo);
            } else {
                saveChildInfo(childInfo);
                finishOrSave();
            }
        }
    }

    /**
     * Checks the nickname, birthday and gender in that order, and shows a toast for the first one
     * that fails. On success it builds a ChildInfo from the form, with the avatar URL chosen by
     * gender and the device id attached.
     */
    private ChildInfo buildChildInfo() {
        String nickName = nickEdt.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.showShortToast(app, getResources().getString(R.string.setting_baby_nick_empty_tip));
            return null;
        }
        // The birthday counts as unset while the field still shows the tip string, so the default
        // birthday kept in the birthday field is never submitted.
        if (getResources().getString(R.string.baby_birthday_tip_text).equals(birthdayTv.getText().toString())) {
            ToastUtil.showShortToast(app, "还没有选择宝宝生日哦");
            return null;
        }
        if (gender == GENDER_UNKNOWN) {
            ToastUtil.showShortToast(app, getResources().getString(R.string.setting_baby_sex_empty_tip));
            return null;
        }
        ChildInfo childInfo = new ChildInfo();
        childInfo.setBirthday(birthdayTv.getText().toString());
        childInfo.setNickName(nickName);
        childInfo.setGender(gender);
        childInfo.setAvatarUrl(gender == GENDER_MALE ? AppConfig.boyUserPhotoUrl : AppConfig.girlUserPhotoUrl);
        childInfo.setUdid(DeviceInfoStore.getInstance(ZalneNiaApplication.getInstance()).getDeviceId());
        return childInfo;
    }

    /**
     * Opens the date picker, preset to birthdayCalendar and capped at the current date.
     */
    private void showBirthdayPicker() {
        SelectDatePickerDialog.getInstance(this, birthdayCalendar, null,
            Calendar.getInstance(), new SelectDatePickerDialog.OnDialogListener() {
                @Override
                public void onDatePicked(int year, int month, int day) {
                    Calendar selectedCalendar = Calendar.getInstance();
                    selectedCalendar.set(Calendar.YEAR, year);
                    selectedCalendar.set(Calendar.MONTH, month);
                    selectedCalendar.set(Calendar.DAY_OF_MONTH, day);
                    // The picked date keeps the time of day at which selectedCalendar was created,
                    // which is slightly earlier than the new instance. So picking today passes,
                    // and only later days are rejected.
                    if (selectedCalendar.after(Calendar.getInstance())) {
                        ToastUtil.showShortToast(app,
                            getString(R.string.edit_baby_birthday_error_tip));
                    } else {
                        birthdayCalendar = selectedCalendar;
                        birthdayTv.setTextColor(Color.parseColor("#666666"));
                        // Formatted as yyyy-MM-dd, the same pattern initBirthday parses and
                        // ChildInfo receives.
                        String birthdayText = DateUtils.calendarToString(birthdayCalendar,
                            "yyyy-MM-dd");
                        birthdayTv.setText(birthdayText);
                        birthdayTv.setAlpha(1.0f);
                        updateBabyAvatar(birthdayText);
                        // Submit needs a non-empty nickname and a gender label that is no longer
                        // the sex tip text.
                        boolean canEnable = !TextUtils.isEmpty(nickEdt.getText().toString())
                            && !(getResources().getString(R.string.baby_sex_tip_text)
                            .equals(sexTv.getText().toString()));
                        babySubmitBtn.setEnabled(canEnable);
                    }
                }
            }).show(getFragmentManager(), "SelectDatePickerDialog");
    }

    private void showSexPicker() {
        // Shows the gender picker preset to the current gender, then refreshes the label, the
        // avatar and the submit state.
        BabySexFrameDialog.getInstance(this, gender, new BabySexFrameDialog.OnDialogListener() {
            @Override
            public void onPicked(int mGender) {
                gender = mGender;
                updateSexText();
                // While no birthday has been picked, the stored birthday (saved or default) still
                // drives the age used for the avatar.
                String currentBirthday = getResources().getString(R.string.baby_birthday_tip_text)
                    .equals(birthdayTv.getText().toString()) ? birthday : birthdayTv.getText().toString();
                updateBabyAvatar(currentBirthday);
                // Here the missing piece can be the birthday, so the check compares against the
                // birthday tip instead of the sex tip.
                boolean canEnable = !TextUtils.isEmpty(nickEdt.getText().toString())
                    && !(getResources().getString(R.string.baby_birthday_tip_text)
                    .equals(birthdayTv.getText().toString()));
                babySubmitBtn.setEnabled(canEnable);
            }
        }).show(getFragmentManager(), "babySexFrameDialog");
    }

    /**
     * Falls back to a default birthday, shown dimmed, when none is saved, then parses the date for
     * the picker. A parse failure presets the picker to now.
     */
    private void initBirthday() {
        if (TextUtils.isEmpty(birthday)) {
            birthday = "2015-06-01";
            birthdayTv.setAlpha(0.5f);
        } else {
            birthdayTv.setText(birthday);
            birthdayTv.setTextColor(Color.parseColor("#666666"));
            birthdayTv.setAlpha(1.0f);
        }
        try {
            birthdayCalendar = DateUtils.stringToCalendar(birthday, "yyyy-MM-dd");
        } catch (ParseException e) {
            birthdayCalendar = Calendar.getInstance();
            e.printStackTrace();
        }
        // In edit mode the avatar is placed after the first layout, without fading out an old one.
        // In guide mode this happens when the next button is pressed.
        if (!guideMode) {
            babyImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    babyImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    avatarUpdatePending = true;
                    updateBabyAvatar(birthday);
                }
            });
        }
    }

    /**
     * Picks an avatar by age. Under 1 year it always uses the infant drawable. Ages 1 and 2 use
     * the second set and ages 3 and up the third, female or otherwise by gender. For example, a
     * girl aged 2 gets babyGirlDrawable2, and a boy aged 5 gets babyBoyDrawable3.
     */
    private void updateBabyAvatar(String birthdayText) {
        int age = DateUtils.getAge(birthdayText);
        Drawable targetAvatar;
        if (age < 1) {
            targetAvatar = babyBoyInfantDrawable;
        } else if (age < AGE_TODDLER_MAX) {
            targetAvatar = (gender == GENDER_FEMALE) ? babyGirlDrawable2 : babyBoyDrawable2;
        } else {
            targetAvatar = (gender == GENDER_FEMALE) ? babyGirlDrawable3 : babyBoyDrawable3;
        }
        if (currentAvatar == targetAvatar) {
            return;
        }
        // Without a pending flag, babyImage2 still holds the old avatar and fades out on top,
        // while babyImage fades the new one in.
        if (!avatarUpdatePending) {
            showBabyImage2Animation();
        }
        currentAvatar = targetAvatar;
        if (avatarUpdatePending) {
            // With the flag set there is nothing to fade, so the overlay is hidden and preloaded
            // with the new avatar at once.
            updateBabyImage();
        }
        loadBabyImage();
        avatarUpdatePending = false;
    }

    /**
     * Shows the overlay that holds the previous avatar and plays the out animation. When it ends,
     * the overlay is hidden and refilled with the current avatar.
     */
    private void showBabyImage2Animation() {
        babyImage2.setVisibility(View.VISIBLE);
        AnimationUtil.playShrinkOut(babyImage2, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                updateBabyImage();
            }
        });
    }

    /**
     * Keeping babyImage2 loaded with the current avatar makes it ready to fade out on the next
     * change.
     */
    private void updateBabyImage() {
        babyImage2.setVisibility(View.INVISIBLE);
        babyImage2.setDrawableImg(this, currentAvatar);
    }

    private void loadBabyImage() {
        babyImage.setDrawableImg(this, currentAvatar);
        AnimationUtil.playShrinkIn(babyImage);
    }

    /**
     * The filter pattern matches characters that are not Latin letters, digits or CJK unified
     * ideographs. Matches trigger onMisMatch, and whether any remain is reported through
     * onTextChanged.
     */
    private void setupNickInput() {
        nickEdt.addTextChangedListener(new EditTextFilter(nickEdt, "[^a-zA-Z0-9\u4E00-\u9FA5]", new EditTextFilter.FilterListener() {
            @Override
            public void onMisMatch() {
                showNickError();
            }

            @Override
            public void onTextChanged(boolean hasMismatch) {
                // While the text holds disallowed characters, the field is dimmed and submit is
                // disabled whatever the other fields hold.
                if (hasMismatch) {
                    nickEdt.setAlpha(0.5f);
                    babySubmitBtn.setEnabled(false);
                } else {
                    nickEdt.setAlpha(1.0f);
                    // With clean text, submit depends on both the birthday and the gender having
                    // left their tip texts.
                    boolean canEnable = !getResources().getString(R.string.baby_birthday_tip_text)
                        .equals(birthdayTv.getText().toString())
                        && !(getResources().getString(R.string.baby_sex_tip_text)
                        .equals(sexTv.getText().toString()));
                    babySubmitBtn.setEnabled(canEnable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, a 9-character nickname is cut to 8, the cursor is placed at the
                // end, and a toast explains the limit.
                if (s.length() > MAX_NICK_LENGTH) {
                    s.delete(MAX_NICK_LENGTH, s.length());
                    nickEdt.setSelection(MAX_NICK_LENGTH);
                    ToastUtil.showShortToast(app, getResources()
                        .getString(R.string.setting_baby_nick_error_tip));
                }
            }
        }));
    }

    /**
     * Toast plus shake animation on the nickname field when a disallowed character is typed.
     */
    private void showNickError() {
        ToastUtil.showShortToast(app, "只可输入8字以内的中英文哦！");
        Animation shakeAnim = AnimationUtils.loadAnimation(app, R.anim.user_name_edt_shake_anim);
        nickEdt.startAnimation(shakeAnim);
    }

    /**
     * Adds the loading overlay to the content view, then sets every margin, size and text size
     * from design pixel values through ResolutionUtil, so the layout scales with the screen.
     */
    private void adjustLayoutMargins() {
        loadingView = new LoadingView(this);
        ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView);

        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) guideTitleView.getLayoutParams();
        titleParams.topMargin = resolutionUtil3.px2dp2pxHeight(201.6f);

        RelativeLayout.LayoutParams descParams = (RelativeLayout.LayoutParams) guideDescView.getLayoutParams();
        // Kept in a field because animateGuideIn uses the same value as the end position of the
        // text slide-in.
        guideTextMargin = resolutionUtil3.px2dp2pxWidth(144f);
        titleParams.leftMargin = guideTextMargin;
        descParams.leftMargin = guideTextMargin;
        descParams.topMargin = resolutionUtil3.px2dp2pxHeight(37.44f);

        RelativeLayout.LayoutParams nextParams = (RelativeLayout.LayoutParams) guideNextBtn.getLayoutParams();
        // Kept as the slide-in end position for the guide next button.
        guideNextMargin = resolutionUtil3.px2dp2pxWidth(154.08f);
        nextParams.leftMargin = guideNextMargin;
        nextParams.width = resolutionUtil3.px2dp2pxWidth(246.24f);
        nextParams.height = resolutionUtil3.px2dp2pxHeight(119.52f);
        nextParams.bottomMargin = resolutionUtil3.px2dp2pxHeight(151.2f);

        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) guideImage.getLayoutParams();
        imageParams.width = resolutionUtil3.px2dp2pxWidth(1200f);
        imageParams.height = resolutionUtil3.px2dp2pxHeight(675.4f);
        imageParams.bottomMargin = resolutionUtil3.px2dp2pxHeight(115.2f);

        guideTitleView.setTextSize(resolutionUtil3.px2sp2px(85f));
        guideDescView.setTextSize(resolutionUtil3.px2sp2px(43.2f));

        RelativeLayout.LayoutParams controllerParams = (RelativeLayout.LayoutParams) topControllerView.getLayoutParams();
        controllerParams.topMargin = resolutionUtil3.px2dp2pxHeight(96.48f);
        controllerParams.leftMargin = resolutionUtil3.px2dp2pxWidth(96.48f);

        RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        backParams.width = backParams.height = resolutionUtil3.px2dp2pxWidth(86.4f);

        RelativeLayout.LayoutParams titleNameParams = (RelativeLayout.LayoutParams) titleName.getLayoutParams();
        titleNameParams.leftMargin = resolutionUtil3.px2dp2pxWidth(12.96f);

        RelativeLayout.LayoutParams babyImageParams = (RelativeLayout.LayoutParams) babyImage.getLayoutParams();
        RelativeLayout.LayoutParams babyImage2Params = (RelativeLayout.LayoutParams) babyImage2.getLayoutParams();
        babyImageParams.width = babyImage2Params.width = resolutionUtil3.px2dp2pxWidth(603.36f);
        babyImageParams.height = babyImage2Params.height = resolutionUtil3.px2dp2pxHeight(748.8f);
        int babyImageMargin;
        // On all-screen devices the avatar is centred with the form block (1186.36 design px) in
        // the width left after the navigation bar. For example, if the width is 2000, the
        // navigation height 100, the image 600 and the block 1186, the margin is
        // (2000-100-600-1186)/2 = 57.
        if (SysUtil.isAllScreenDevice(app)) {
            babyImageMargin = (resolutionUtil3.getWidth() - resolutionUtil3.getNavigationHeight(app) - babyImageParams.width - resolutionUtil3.px2dp2pxWidth(1186.36f)) / 2;
        } else {
            babyImageMargin = resolutionUtil3.px2dp2pxWidth(115.2f);
        }
        // Both avatar views share size and margin so the fade-out overlay sits exactly over
        // babyImage.
        babyImage2Params.leftMargin = babyImageMargin;
        babyImageParams.leftMargin = babyImageMargin;

        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) rightParentView.getLayoutParams();
        rightParams.topMargin = resolutionUtil3.px2dp2pxHeight(61.92f);
        rightParams.leftMargin = (SysUtil.isAllScreenDevice(app)) ? resolutionUtil3.px2dp2pxWidth(115f) : resolutionUtil3.px2dp2pxWidth(46f);
        rightParams.width = resolutionUtil3.px2dp2pxWidth(1071.36f);

        RelativeLayout.LayoutParams loginParams = (RelativeLayout.LayoutParams) loginBtn.getLayoutParams();
        loginParams.topMargin = resolutionUtil3.px2dp2pxHeight(122.4f);
        loginParams.rightMargin = resolutionUtil3.px2dp2pxWidth(180f);

        RelativeLayout.LayoutParams editParams = (RelativeLayout.LayoutParams) editParentView.getLayoutParams();
        editParams.height = resolutionUtil3.px2dp2pxHeight(591.84f);
        int editPadding = resolutionUtil3.px2dp2pxWidth(34f);
        editParentView.setPadding(editPadding, editPadding, editPadding, editPadding);

        nickView.setPadding(resolutionUtil3.px2dp2pxWidth(72f), 0, resolutionUtil3.px2dp2pxWidth(72f), 0);
        LinearLayout.LayoutParams nickEdtParams = (LinearLayout.LayoutParams) nickEdt.getLayoutParams();
        nickEdtParams.width = resolutionUtil3.px2dp2pxWidth(700f);
        nickEdt.setPadding(0, resolutionUtil3.px2dp2pxHeight(22f), 0, resolutionUtil3.px2dp2pxHeight(22f));

        LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) line1.getLayoutParams();
        lineParams.leftMargin = lineParams.rightMargin = resolutionUtil3.px2dp2pxWidth(45f);
        lineParams.height = resolutionUtil3.px2dp2pxHeight(5.76f);

        LinearLayout.LayoutParams birthdayViewParams = (LinearLayout.LayoutParams) birthdayView.getLayoutParams();
        birthdayViewParams.width = resolutionUtil3.px2dp2pxWidth(616.32f);
        birthdayView.setPadding(resolutionUtil3.px2dp2pxWidth(72f), 0, resolutionUtil3.px2dp2pxWidth(72f), resolutionUtil3.px2dp2pxWidth(11f));

        LinearLayout.LayoutParams birthdayTvParams = (LinearLayout.LayoutParams) birthdayTv.getLayoutParams();
        birthdayTvParams.topMargin = resolutionUtil3.px2dp2pxHeight(20f);

        LinearLayout.LayoutParams line2Params = (LinearLayout.LayoutParams) line2.getLayoutParams();
        line2Params.bottomMargin = resolutionUtil3.px2dp2pxHeight(45f);
        line2Params.width = resolutionUtil3.px2dp2pxWidth(5.76f);

        sexView.setPadding(resolutionUtil3.px2dp2pxWidth(60f), 0, resolutionUtil3.px2dp2pxWidth(20f), resolutionUtil3.px2dp2pxWidth(11f));
        LinearLayout.LayoutParams sexTvParams = (LinearLayout.LayoutParams) sexTv.getLayoutParams();
        sexTvParams.topMargin = resolutionUtil3.px2dp2pxHeight(20f);

        RelativeLayout.LayoutParams submitParams = (RelativeLayout.LayoutParams) babySubmitBtn.getLayoutParams();
        submitParams.topMargin = resolutionUtil3.px2dp2pxHeight(38.88f);
        submitParams.width = resolutionUtil3.px2dp2pxWidth(246.24f);
        submitParams.height = resolutionUtil3.px2dp2pxHeight(119.52f);

        titleName.setTextSize(resolutionUtil3.px2sp2px(43.2f));
        loginBtn.setTextSize(resolutionUtil3.px2sp2px(43.2f));
        nickTitle.setTextSize(resolutionUtil3.px2sp2px(34.56f));
        nickEdt.setTextSize(resolutionUtil3.px2sp2px(51.84f));
        birthdayTitle.setTextSize(resolutionUtil3.px2sp2px(34.56f));
        birthdayTv.setTextSize(resolutionUtil3.px2sp2px(51.84f));
        sexText.setTextSize(resolutionUtil3.px2sp2px(34.56f));
        sexTv.setTextSize(resolutionUtil3.px2sp2px(51.84f));

        RelativeLayout.LayoutParams transParams = (RelativeLayout.LayoutParams) transImg.getLayoutParams();
        transParams.width = transParams.height = resolutionUtil3.px2dp2pxWidth(504f);
    }

    @Override
    public void showLoading2() {
        loadingView.start();
    }

    @Override
    public void hideLoading2() {
        loadingView.stop();
    }

    @Override
    public void showChildInfo(ChildInfo info) {
        if (info != null) {
            saveChildInfo(info);
        }
        finishOrSave();
    }

    @Override
    public void showSaveSuccess(MsgInfo info) {
        if (childInfo != null) {
            saveChildInfo(childInfo);
        }
        finishOrSave();
    }

    /**
     * Maps a birthday to an age group: GENDER_MALE (1) below AGE_TODDLER_MAX, GENDER_FEMALE (2)
     * otherwise. An empty string gives AGE_INFANT_MAX (2), the same group as age 3 and up.
     */
    private int getAgeGroupFromBirthday(String birthdayText) {
        if (TextUtils.isEmpty(birthdayText)) {
            return AGE_INFANT_MAX;
        }
        int age = DateUtils.getAge(birthdayText);
        return age < AGE_TODDLER_MAX ? GENDER_MALE : GENDER_FEMALE;
    }

    /**
     * Returns the age in years, or 3 when the text is empty or cannot be parsed as yyyy-MM-dd.
     */
    private int getAgeFromBirthday(String birthdayText) {
        if (TextUtils.isEmpty(birthdayText)) {
            return AGE_TODDLER_MAX;
        } else {
            int age;
            try {
                Date birthDate = DateUtils.stringToDate(birthdayText, "yyyy-MM-dd");
                age = DateUtils.getAgeFromBirthTime(birthDate);
            } catch (ParseException e) {
                age = 3;
                e.printStackTrace();
            }
            return age;
        }
    }

    /**
     * Shows the transition GIF and schedules the minimum delay and the timeout. It clears both
     * readiness flags before the request, so a response can only navigate after message 1 has also
     * set minDelayElapsed.
     */
    private void startHomeDataLoad() {
        showTransAnimation();
        handler.sendEmptyMessageDelayed(1, GUIDE_DELAY_MS);
        handler.sendEmptyMessageDelayed(2, TIMEOUT_MS);
        homeDataReady = false;
        minDelayElapsed = false;
        homePresenter.loadHomeData(getAgeGroup(), true, false);
    }

    @Override
    public void retryGetData(String url, Exception e) {
        // Retries only when the failed URL is the home endpoint on the fast server, and then loads
        // again with the second flag false.
        if (TextUtil.isEmpty(url) || TextUtil.isEmpty(RetrofitManager._fast_http_server)) {
            return;
        }
        if (url.contains("coreapp/appHpV9") && url.contains(RetrofitManager._fast_http_server)) {
            homePresenter.loadHomeData(getAgeGroup(), false, false);
        }
    }

    private void showTransAnimation() {
        transView.setVisibility(View.VISIBLE);
        try {
            // If the GIF cannot be read, the error is only printed. The transition view stays
            // visible, and transAnimDrawable keeps its previous value.
            transAnimDrawable = new pl.droidsonroids.gif.GifDrawable(getResources(), R.drawable.baby_enter_home_img);
            transAnimDrawable.start();
            transAnimDrawable.setLoopCount(65535);
            transImg.setImageDrawable(transAnimDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showHomeData(List<HomeDataEntity> entities) {
        // Navigation waits for the minimum delay. If that delay has already passed, it happens
        // right away.
        homeDataEntities = entities;
        homeDataReady = true;
        if (minDelayElapsed) {
            goToHome();
        }
    }

    @Override
    public void showError(Throwable e) {
        // A failed load still counts as ready, so the user reaches home after the delay with
        // whatever list homeDataEntities holds.
        homeDataReady = true;
        if (minDelayElapsed) {
            goToHome();
        }
    }

    @Override
    public void showUpdate(UpdateEntity entity) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginUserInfo info) {
        // The user info is always stored so goToHome can forward it. The flow continues only when
        // the inherited loginPending flag shows a login started from here.
        loginUserInfo = info;
        if (!loginPending) {
            return;
        }
        loginPending = false;
        finishWithLogin();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Guide mode goes straight to home. Edit mode returns RESULT_OK with "isLogin" set.
     */
    private void finishWithLogin() {
        if (guideMode) {
            goToHome();
        } else {
            Intent loginIntent = new Intent();
            loginIntent.putExtra("isLogin", true);
            setResult(RESULT_OK, loginIntent);
            finish();
        }
    }

    /**
     * Guide mode loads home data when online and goes home directly when offline. Edit mode
     * returns isAgeChange, computed from the start-up birthday against the saved one. For example,
     * an age of 2 (group 1) changed to 4 (group 2) returns true.
     */
    private void finishOrSave() {
        if (guideMode) {
            if (NetworkUtil2.isNetworkAvailable(app)) {
                startHomeDataLoad();
            } else {
                goToHome();
            }
        } else {
            Intent resultIntent = new Intent();
            int previousAgeGroup = getAgeGroupFromBirthday(birthday);
            int currentAgeGroup = getAgeGroupFromBirthday(childInfo.getBirthday());
            resultIntent.putExtra("isAgeChange", previousAgeGroup != currentAgeGroup);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    private void goToHome() {
        // Clearing every queued message first stops a later timeout or delay message from
        // navigating a second time.
        handler.removeCallbacksAndMessages(null);
        homeDataReady = false;
        minDelayElapsed = false;
        if (transAnimDrawable != null && transAnimDrawable.isPlaying()) {
            transAnimDrawable.stop();
        }
        // Passes the loaded home data and any login info to the home route, then closes this
        // screen.
        ARouter.getInstance().build("/activity/new_home")
            .withObject("homeDataEntities", homeDataEntities)
            .withObject("loginUserInfo", loginUserInfo)
            .navigation();
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press outside the focused view hides the soft keyboard, and the event is then
        // dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focusedView = getCurrentFocus();
            if (PhoneUiHelper.isTouchOutside(focusedView, ev)) {
                hideKeyboard();
            }
            return super.dispatchTouchEvent(ev);
        } else if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        } else {
            return onTouchEvent(ev);
        }
    }

    private void hideKeyboard() {
        PhoneUiHelper.hideSoftKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued handler messages are removed so delayed navigation or GIF replays cannot run
        // after destruction. The presenters are detached so late responses do not reach this view.
        loadingView.stop();
        if (homePresenter != null) {
            homePresenter.detach();
        }
        if (childInfoPresenter != null) {
            childInfoPresenter.onCancelled();
        }
        handler.removeCallbacksAndMessages(null);
        if (transAnimDrawable != null) {
            if (transAnimDrawable.isPlaying()) {
                transAnimDrawable.stop();
            }
            transAnimDrawable.recycle();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Refreshes the login button after a token change, using the same rule as at start-up.
     */
    @Override
    protected void onTokenExpired() {
        if (hasToken()) {
            loginBtn.setVisibility(View.INVISIBLE);
        } else {
            loginBtn.setVisibility(View.VISIBLE);
        }
    }
}
