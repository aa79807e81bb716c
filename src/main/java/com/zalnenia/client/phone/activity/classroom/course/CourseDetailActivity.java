/*
 * Shows one day's class: its title, description, star count, a three-step list, a share button and
 * any stored medal popups. Route extras injected in onCreate supply the class entity and dates.
 * loadData builds the step adapter and asks QuestionPresenter for the question and learn
 * day, whose results come back through showQuestion and showLearnDay and reveal the hidden views.
 * Step clicks open the video or answer screens, which report results back as CourseStepMessage
 * events that add stars. onResume resyncs the VIP lock state and, after the first resume, reloads
 * learn day, medals and share visibility; onDestroy uploads a play record and releases sounds and
 * the presenter.
 */
package com.zalnenia.client.phone.activity.classroom.course;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.zalnenia.client.phone.activity.classroom.qa.presenter.QuestionPresenter;
import com.zalnenia.client.phone.activity.classroom.qa.view.QuestionView;
import com.zalnenia.client.phone.adapter.CourseClassStepAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.entity.CourseStepMessage;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AudioDownloadUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.GreenDaoHelper;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.LoginManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.PlayRecordUtils;
import com.zalnenia.client.phone.utils.SoundPlayer;
import com.zalnenia.client.phone.utils.StorageUtils;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.StarTextView;
import com.zalnenia.client.phone.widget.dialog.CommonAlertFrameDialog;
import com.zalnenia.client.phone.widget.popup.MedalDetailPopupWindow;
import com.zalnenia.library.bean.classroom.MedalEntity;
import com.zalnenia.library.bean.classroom.course.DayClassEntity;
import com.zalnenia.library.bean.question.LearnDay;
import com.zalnenia.library.bean.question.QuestionEntity;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.bean.video.PlayRecordEntity;
import com.zalnenia.library.utils.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情页
 */
@Route(path = "/activity/course/detail")
public class CourseDetailActivity extends BaseActivity implements QuestionView {

    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.tv_star)
    StarTextView tvStar;
    @BindView(R.id.class_title)
    TextView classTitle;
    @BindView(R.id.class_desc)
    TextView classDesc;
    @BindView(R.id.class_step_list)
    RecyclerView classStepList;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    /**
     * Injected from the route's classEntity extra, which the injector parses from a string; it
     * stays null when no SerializationService is available, and the null checks then skip most of
     * the screen.
     */
    @Autowired(name = "classEntity")
    DayClassEntity classEntity;
    /**
     * Keeps its current value (0 by default) when the extra is missing, because the injector
     * passes the field itself as the default. showQuestion replaces it with the server count when
     * a token exists, and each successful step event adds one.
     */
    @Autowired(name = "starTotal")
    int starTotal;
    @Autowired(name = "classBegin")
    String classBegin;
    @Autowired(name = "classEnd")
    String classEnd;
    /**
     * Compared with the class date to pick the today's-class title prefix, and passed to
     * isNotRightDate, whose result the step adapter receives.
     */
    @Autowired(name = "curDate")
    String curDate;

    /**
     * Cached last result of GreenVipManager.isVipRestricted for this class's paid level, so
     * setFinished is called on the adapter only when that result changes.
     */
    private boolean isPaidUnlocked;
    /**
     * Set in loadData from the class date and prepended to the question title in
     * showQuestion.
     */
    private String titlePrefix;
    private SoundPlayer clickSound;
    private CourseClassStepAdapter stepAdapter;
    /**
     * Learn-day count as a string. It is "0" until showLearnDay delivers a value, and it is
     * forwarded as the time or learnday extra to the share and step screens.
     */
    private String learnDay;
    private QuestionEntity questionEntity;
    /**
     * Server-verified time taken in onCreate and used as the start time and play id of the records
     * written in saveLocalPlayRecord and postPlayRecord.
     */
    private long enterTime;

    private LoadingView loadingView;
    private QuestionPresenter presenter;

    private SoundPlayer answerErrorSound;
    private MedalDetailPopupWindow medalPopup;
    /**
     * Lets the first onResume after onCreate skip the reloads that loadData has just
     * started.
     */
    private boolean isFirstResume = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_course_detail);
        // Views must be bound before initLayout resizes them and before loadData hides
        // them.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so step and login events are received for
        // the whole life of the activity.
        EventBus.getDefault().register(this);
        // Route extras must be injected before loadData reads classEntity and curDate.
        ARouter.getInstance().inject(this);

        learnDay = "0";
        enterTime = DateUtils.getServerVerifyTimeMillis(); // 记录播放开始时间
        // Creates loadingView and gives the step list its layout manager. It must run before
        // loadData, which sets the adapter on that list and creates the presenter.
        initLayout();
        clickSound = new SoundPlayer(ZalneNiaApplication.getInstance(), R.raw.course_click);
        answerErrorSound = new SoundPlayer(this, R.raw.answer_error);

        // This only warns; loadData below checks the network again and shows the no-network
        // view instead of content.
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            com.zalnenia.library.utils.ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
        }
        loadData();
    }

    @Override
    protected void onDataRefresh() {
        // Re-runs the full load, then calls onResume directly; isFirstResume is already false by
        // then, so this also reloads learn day, medals and the share button.
        loadData();
        onResume();
    }

    /**
     * 网络正常时加载课程详情，并初始化学习步骤列表
     */
    private void loadData() {
        // Content views stay hidden until showQuestion receives a non-null question, so an empty
        // or failed load leaves only the background.
        classTitle.setVisibility(View.INVISIBLE);
        classDesc.setVisibility(View.INVISIBLE);
        tvStar.setVisibility(View.INVISIBLE);
        classStepList.setVisibility(View.INVISIBLE);
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            rootLayout.setBackgroundColor(Color.WHITE);
            showNoNetworkView();
            return;
        }
        rootLayout.setBackground(getResources().getDrawable(R.drawable.classroom_rootview_bg));
        hideNoNetworkView();
        // Created only on the online path. While the no-network view shows, the early return in
        // onResume keeps requestLearnDay from using a presenter that does not exist yet.
        presenter = new QuestionPresenter(this);
        // Without a class entity nothing is loaded and the content views stay hidden.
        if (classEntity != null) {
            presenter.loadQuestion(classEntity.getId());
            requestLearnDay();

            // Drawable and string ids are indexed per step, entry 0 for step 1 through entry 2 for
            // step 3, so the three arrays must keep the same length and order.
            int[] unlockSrcIds = new int[]{
                    R.drawable.course_class_step1_unlock,
                    R.drawable.course_class_step2_unlock,
                    R.drawable.course_class_step3_unlock
            };
            int[] lockSrcIds = new int[]{
                    R.drawable.course_class_step1_lock,
                    R.drawable.course_class_step2_lock,
                    R.drawable.course_class_step3_lock
            };
            int[] stepNameIds = new int[]{
                    R.string.course_class_step_name1,
                    R.string.course_class_step_name2,
                    R.string.course_class_step_name3
            };
            String classDate = classEntity.getClassDate();
            // Prefix priority: a paid value of 2 wins, then a class date equal to curDate, then
            // the class date reformatted from yyyy-MM-dd to month and day. If the date is empty or
            // fails to parse, titlePrefix keeps whatever it held before.
            if (classEntity.getPaid() == 2) {
                titlePrefix = "体验课：";
            } else if (TextUtils.equals(classDate, curDate)) {
                titlePrefix = "今日课程：";
            } else if (!TextUtils.isEmpty(classDate)) {
                try {
                    String date = DateUtils.dateToString(DateUtils.stringToDate(classDate, "yyyy-MM-dd"), "MM月dd日");
                    titlePrefix = date + "：";
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            boolean notRightDate = classEntity.isNotRightDate(curDate);

            // The adapter receives the locked and unlocked images, the step names and the date
            // flag; the listener below routes early, locked, normal and finish clicks back into
            // this activity.
            stepAdapter = new CourseClassStepAdapter(this, lockSrcIds, unlockSrcIds, stepNameIds, notRightDate);
            classStepList.setAdapter(stepAdapter);
            stepAdapter.setOnStepClickListener(new CourseClassStepAdapter.StepClickListener() {
                @Override
                public void onReview(View v) {
                    // Each callback returns early once the activity is finishing or destroyed, so
                    // late clicks neither animate views nor start screens.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    AnimationUtil.shakeHorizontal(CourseDetailActivity.this, v);
                    com.zalnenia.library.utils.ToastUtil.showShortToast(CourseDetailActivity.this.app, "别急，到时间再来学吧！");
                }

                @Override
                public void onStepLocked(int pos, View v) {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    AnimationUtil.shakeHorizontal(CourseDetailActivity.this, v);
                    com.zalnenia.library.utils.ToastUtil.showShortToast(CourseDetailActivity.this.app, "请按步骤依次学习哦！");
                }

                @Override
                public void onItemClick(int stepNum) {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    onStepClick(stepNum);
                }

                // Without a token this asks the user to log in; with a token it shows the
                // membership dialog for free or expired users.
                @Override
                public void onFinished() {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    // The listener is stored on loginHelper before login starts; onLoginEvent
                    // later forwards the login result to it.
                    if (!hasToken()) {
                        AnalyticsUtils.onEvent(CourseDetailActivity.this.app, "U29_step1_login");
                        loginHelper.setLoginListener(new LoginManager.VipListener() {
                            @Override
                            public void onVipSuccess() {
                                // Same resync as in onResume: the cached flag is flipped and the
                                // adapter notified only when isVipRestricted disagrees. For
                                // example, cached false and restricted now true gives
                                // setFinished(true).
                                if (isPaidUnlocked != GreenVipManager.getInstance().isVipRestricted(classEntity.getPaid())) {
                                    isPaidUnlocked = !isPaidUnlocked;
                                    stepAdapter.setFinished(isPaidUnlocked);
                                }
                            }

                            @Override
                            public void onLoginSuccess(LoginUserInfo userInfo) {
                                // After a successful login the question and learn day are
                                // reloaded, so the stars and learn day match the account.
                                presenter.loadQuestion(classEntity.getId());
                                requestLearnDay();
                            }
                        });
                        startLoginActivity();
                        return;
                    }
                    AnalyticsUtils.onEvent(CourseDetailActivity.this.app, "U29_step1_vip");
                    removeAudioFloatWindow();
                }
            });
            // Pushes starTotal to the star view and the class entity to the adapter. It needs
            // stepAdapter, so it runs only after the adapter exists.
            updateStar();
            // Sets share-button visibility from the stars already on the class entity.
            showShareButton();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each focus gain, such as returning from a popup or another screen, tries to show stored
        // medals. An exception from the medal chain is printed rather than thrown.
        if (hasFocus) {
            try {
                checkMedal();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing is refreshed while the no-network view is up, because the presenter may not
        // exist yet in that state.
        if (isNoNetworkViewShowing()) {
            return;
        }
        if (classEntity != null && stepAdapter != null) {
            if (isPaidUnlocked != GreenVipManager.getInstance().isVipRestricted(classEntity.getPaid())) {
                isPaidUnlocked = !isPaidUnlocked;
                stepAdapter.setFinished(isPaidUnlocked);
            }
        }
        // The first resume follows onCreate, which has already requested everything. Later
        // resumes, such as coming back from a step screen, reload the learn day, show newly stored
        // medals and recheck the share button.
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            requestLearnDay();
            checkMedal();
            showShareButton();
        }
    }

    private void requestLearnDay() {
        // Always sends the string "1" with the stored token; the answer arrives in showLearnDay.
        presenter.loadLearnDay("" + 1, TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getToken());
    }

    /**
     * 三个步骤的星星都拿到后显示分享按钮
     */
    private void showShareButton() {
        if (ivShare == null || classEntity == null) {
            return;
        }
        // Share is shown only when steps 1, 2 and 3 all have a star. Otherwise the button is
        // hidden again, for example after a reload that returned fewer stars.
        if (classEntity.isHasStar(1) && classEntity.isHasStar(2) && classEntity.isHasStar(3)) {
            ivShare.setVisibility(View.VISIBLE);
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the share screen with the current learn day, question, class and class
                    // window.
                    ARouter.getInstance().build("/activity/class/share")
                            .withString("time", learnDay)
                            .withObject("questionEntity", questionEntity)
                            .withObject("classEntity", classEntity)
                            .withString("classBegin", classBegin)
                            .withString("classEnd", classEnd)
                            .navigation();
                }
            });
        } else {
            ivShare.setVisibility(View.INVISIBLE);
        }
    }

    private void checkMedal() {
        // Starts the popup chain at the first medal that GreenDaoHelper has stored.
        showMedal(GreenDaoHelper.getInstance().loadMedals(), 0);
    }

    /**
     * Shows stored medals one at a time: each popup's dismiss calls this again with index + 1. The
     * chain ends when the index passes the last medal, when a null entry is met, or when the
     * activity is finishing. With an empty list, index 0 is already above size - 1 = -1, so
     * nothing is shown.
     */
    public void showMedal(final List<MedalEntity> medals, int index) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (index > medals.size() - 1) {
            return;
        }
        final MedalEntity medal = medals.get(index);
        if (medal == null) {
            return;
        }
        // Deleted before the popup appears, so each medal is shown once even if a later focus
        // change or resume restarts the chain.
        GreenDaoHelper.getInstance().deleteMedal(medal.getId());

        // One popup is reused for the whole chain; only its listener and content change for each
        // medal.
        if (medalPopup == null) {
            medalPopup = new MedalDetailPopupWindow(this);
        }
        medalPopup.setIPopupWindowListener(new MedalDetailPopupWindow.IPopupWindowListener() {
            @Override
            public void toShare() {
                AnalyticsUtils.onEvent(CourseDetailActivity.this.app, "U35_medalc_share");
                shareMedal(medal);
            }

            @Override
            public void toLook() {
                AnalyticsUtils.onEvent(CourseDetailActivity.this.app, "U35_medalc_seek");
                ARouter.getInstance().build("/activity/my/medals")
                        .withInt("type", medal.getType())
                        .navigation();
            }

            @Override
            public void dismiss() {
                showMedal(medals, index + 1);
            }
        });
        // The last argument tells the popup whether this is the final medal; for three medals,
        // only index 2 passes true.
        medalPopup.show(rootLayout, medal, 1,
                index == medals.size() - 1);
    }

    private void shareMedal(MedalEntity medal) {
        // Without network this only toasts; with network it opens the medal share screen for this
        // medal.
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            com.zalnenia.library.utils.ToastUtil.showShortToast(this.app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        ARouter.getInstance().build("/activity/medal/share")
                .withObject("medalEntity", medal)
                .navigation();
    }

    /**
     * Runs when the step list reports finished and a token exists. Free users get a
     * join-membership dialog, users whose membership is not current get a renewal dialog, and all
     * other users get nothing.
     */
    private void removeAudioFloatWindow() {
        if (GreenVipManager.getInstance().isFreeUser()) {
            CommonAlertFrameDialog.getInstance(this, "当前为付费内容，开通会员，\n享受每日学习的快乐吧！",
                    "开通会员", "取消",
                    6,
                    new CommonAlertFrameDialog.OnDialogListener() {
                        @Override
                        public void onConfirm() {
                            // Both buttons play the click sound; confirm also logs and tries to
                            // open the membership center.
                            registerHomeKeyReceiver();
                            saveLog("进入会员中心");
                            resumeCacheIfPaused();
                        }

                        @Override
                        public void onCancel() {
                            registerHomeKeyReceiver();
                        }
                    }).show(getFragmentManager(), "notVipAlertDialog");
        } else if (!GreenVipManager.getInstance().isVipNotExpired()) {
            CommonAlertFrameDialog.getInstance(this, "你的会员已过期了，续费后\n可继续每日学习哦！",
                    "立即续费", "取消",
                    6,
                    new CommonAlertFrameDialog.OnDialogListener() {
                        @Override
                        public void onConfirm() {
                            registerHomeKeyReceiver();
                            saveLog("进入会员中心");
                            resumeCacheIfPaused();
                        }

                        @Override
                        public void onCancel() {
                            registerHomeKeyReceiver();
                        }
                    }).show(getFragmentManager(), "vipInvalidAlertDialog");
        }
    }

    private void resumeCacheIfPaused() {
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            com.zalnenia.library.utils.ToastUtil.showShortToast(this.app, getString(R.string.net_error_toast_tip_text));
        } else {
            saveLog("进入会员中心");
            // Started for a result with request code 10010. When this screen returns, the VIP
            // resync in onResume picks up any membership change.
            ARouter.getInstance().build(AppConfig.payActivityPath).navigation(this, 10010);
        }
    }

    private void registerHomeKeyReceiver() {
        // Plays the click sound that back, step and dialog buttons share.
        clickSound.play();
    }

    private void updateStar() {
        // Refreshes the star counter and hands the possibly updated class entity to the adapter.
        // It is called after the adapter is built, after each step event and after a logged-in
        // question load.
        saveLog("updateStar, starTotal: " + starTotal);
        tvStar.setStarText(starTotal);
        stepAdapter.setDayClass(classEntity);
    }

    private void onStepClick(int stepNum) {
        registerHomeKeyReceiver();
        // Step 1 opens the video player; steps 2 and 3 open the same answer screen, told apart by
        // showType 1 or 2. All three pass the same question, star total, class, class window and
        // learn day. Any other number only plays the click sound.
        switch (stepNum) {
            case 1:
                saveLog("看动画");
                AnalyticsUtils.onEvent(this, "U29_step1");
                ARouter.getInstance().build("/activity/cr_video_play")
                        .withObject("questionEntity", questionEntity)
                        .withInt("starTotal", starTotal)
                        .withObject("classEntity", classEntity)
                        .withString("classBegin", classBegin)
                        .withString("classEnd", classEnd)
                        .withString("learnday", learnDay)
                        .navigation();
                break;

            case 2:
                saveLog("答题");
                AnalyticsUtils.onEvent(this, "U29_step2");
                ARouter.getInstance().build("/activity/answer/question")
                        .withObject("questionEntity", questionEntity)
                        .withInt("starTotal", starTotal)
                        .withObject("classEntity", classEntity)
                        .withString("classBegin", classBegin)
                        .withString("classEnd", classEnd)
                        .withString("learnday", learnDay)
                        .withInt("showType", 1)
                        .navigation();
                break;

            case 3:
                saveLog("学知识");
                AnalyticsUtils.onEvent(this, "U29_step3");
                ARouter.getInstance().build("/activity/answer/question")
                        .withObject("questionEntity", questionEntity)
                        .withInt("starTotal", starTotal)
                        .withObject("classEntity", classEntity)
                        .withString("classBegin", classBegin)
                        .withString("classEnd", classEnd)
                        .withString("learnday", learnDay)
                        .withInt("showType", 2)
                        .navigation();
                break;
        }
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked(View view) {
        registerHomeKeyReceiver();
        switch (view.getId()) {
            case R.id.back_btn:
                saveLog("返回按钮");
                // finish waits until the bounce animation stops, so the button feedback is seen
                // before the screen closes.
                AnimationUtil.bounceOnce(backBtn,
                        new AnimationListener.Stop() {
                            @Override
                            public void onStop() {
                                finish();
                            }
                        });
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepEvent(CourseStepMessage message) {
        int stepNum = message.getStepNum();
        saveLog("onStepEvent, stepNum: " + stepNum);
        if (stepNum > 0) {
            if (message.isSuccess()) {
                starTotal++;
                classEntity.addStar(stepNum);
            } else if (stepNum == 2) {
                classEntity.setStep2Fail();
            }
            updateStar();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginUserInfo userInfo) {
        // Handles a login only when one was started from here; clearing the flag first turns a
        // repeated event into a no-op.
        if (!loginPending) {
            return;
        }
        loginPending = false;
        loginHelper.onLoginSuccess(userInfo);
    }

    /**
     * Adds the loading overlay on top of the content and converts fixed design sizes through
     * resolutionUtil into sizes for this screen. The step list gets a horizontal layout manager
     * with fixed size.
     */
    private void initLayout() {
        loadingView = new LoadingView(this);
        ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        // Width and height share one value so the back button stays square; the share button below
        // uses the same size.
        lp.width = lp.height = resolutionUtil.px2dp2pxWidth(92.16f);
        lp.topMargin = resolutionUtil.px2dp2pxHeight(57.6f);
        lp.leftMargin = resolutionUtil.px2dp2pxWidth(57.6f);

        RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) tvStar.getLayoutParams();
        lp3.topMargin = resolutionUtil.px2dp2pxHeight(57.6f);
        lp3.rightMargin = resolutionUtil.px2dp2pxWidth(57.6f);

        LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) classDesc.getLayoutParams();
        lp4.topMargin = resolutionUtil.px2dp2pxHeight(25.92f);
        lp4.width = resolutionUtil.px2dp2pxWidth(1632.96f);

        classTitle.setTextSize(resolutionUtil.px2sp2px(50f));
        classDesc.setTextSize(resolutionUtil.px2sp2px(37.44f));
        classDesc.setLineSpacing(resolutionUtil.px2dp2pxHeight(11f), 1.0f);

        LinearLayout.LayoutParams lp5 = (LinearLayout.LayoutParams) classStepList.getLayoutParams();
        lp5.topMargin = resolutionUtil.px2dp2pxHeight(47.52f);
        lp5.rightMargin = resolutionUtil.px2dp2pxWidth(40f);
        classStepList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        classStepList.setHasFixedSize(true);

        RelativeLayout.LayoutParams lp7 = (RelativeLayout.LayoutParams) ivShare.getLayoutParams();
        lp7.width = lp7.height = resolutionUtil.px2dp2pxWidth(92.16f);
        lp7.topMargin = resolutionUtil.px2dp2pxHeight(57.6f);
        lp7.rightMargin = resolutionUtil.px2dp2pxWidth(50f);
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
    public void showQuestion(QuestionEntity entity) {
        // Results that arrive after destruction are dropped.
        if (isDestroyed()) {
            return;
        }
        // Stored even when null, so the step and share screens always receive the latest result.
        questionEntity = entity;
        if (entity != null) {
            classTitle.setVisibility(View.VISIBLE);
            classDesc.setVisibility(View.VISIBLE);
            tvStar.setVisibility(View.VISIBLE);
            classStepList.setVisibility(View.VISIBLE);
            classTitle.setText(titlePrefix + entity.getTitle());
            classDesc.setText(entity.getDescp());
            // Only with a token do the server's star count and per-step stars replace the values
            // passed in by the route.
            if (hasToken()) {
                starTotal = entity.getStarCount();
                classEntity.setStarVOS(entity.getStarVOS());
                updateStar();
            }
            // Downloads the answer and question audio into the audio directory ahead of time;
            // onDestroy stops any download still running.
            String outputDir = StorageUtils.getAudioDir(ZalneNiaApplication.getInstance()).getAbsolutePath();
            AudioDownloadUtils.getInstance().download(entity.getAnswerAudio(), outputDir);
            AudioDownloadUtils.getInstance().download(entity.getQuestionAudio(), outputDir);
        }
        // Saves a local play record for this question; it does nothing when the entity is null.
        saveLocalPlayRecord();
    }

    @Override
    public void showLearnDay(LearnDay entity) {
        // A null result keeps the previous learn day, which is "0" if none has arrived yet.
        if (entity != null) {
            learnDay = "" + entity.getLearnDayNum();
        }
    }

    /**
     * Uploads one play record built from the question. Its id fills the ip, dm and vid fields,
     * enterTime becomes the play id, the current time becomes the play time, and the application's
     * startTime becomes the duration. startTime is then reset to 0 so the next record does not
     * count it again.
     */
    private void postPlayRecord() {
        if (questionEntity != null) {
            saveLog("postPlayRecord");
            long endTime = DateUtils.getServerVerifyTimeMillis();
            List<PlayRecordEntity> entities = new ArrayList<>();
            PlayRecordEntity entity = new PlayRecordEntity();
            entity.setIpId(questionEntity.getId());
            entity.setDmId(questionEntity.getId());
            entity.setVid(String.valueOf(questionEntity.getId()));
            entity.setPlayId(String.valueOf(enterTime));
            entity.setPlayTime(String.valueOf(endTime));
            entity.setDuration(ZalneNiaApplication.getInstance().startTime);
            entity.setEntrance(4);
            entities.add(entity);

            ZalneNiaApplication.getInstance().startTime = 0;
            PlayRecordUtils.getInstance().uploadPlayRecords(entities);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        saveLog("详情页面关闭");
        // Uploads the play record before resources are released; this is skipped when no question
        // was loaded.
        postPlayRecord();
        AudioDownloadUtils.getInstance().stopDownload();
        if (presenter != null) {
            presenter.release();
        }
        if (answerErrorSound != null) {
            answerErrorSound.release();
        }
        if (clickSound != null) {
            clickSound.release();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Writes a local play record from the question's ip, season and drama fields, with enterTime
     * as the start, the current time as the end, and the same entrance 4 as the upload.
     */
    private void saveLocalPlayRecord() {
        if (questionEntity != null) {
            long endTime = DateUtils.getServerVerifyTimeMillis();
            PlayRecordUtils.getInstance().savePlayRecord(questionEntity.getIpId(),
                    questionEntity.getSeasonId(), questionEntity.getDramaId(), "0",
                    questionEntity.getSeasonName(), questionEntity.getSeasonCoverImg(),
                    1 * 1000, endTime, 1 * 1000,
                    enterTime, 0, questionEntity.getIpName(), questionEntity.getIpHeadImg(),
                    4, questionEntity.getSortby());
        }
    }
}
