/*
 * Plays the classroom cartoon for one question, awards a star when it ends, then either opens the
 * answer-question screen or closes. onCreate reads the routed extras, lays out the top bar in
 * initLayout, and starts a downloaded file or an online stream in videoPlayerView. Player and
 * error-view events arrive through onPlayEvent. Operate 3 from the player means the video finished
 * and leads to handleVideoComplete, which either forwards at once or submits a star request. A granted
 * star moves step to STEP2, hides the video and plays the star clip in crPlayerView, whose
 * listener does the hand-off. step, wasStopped and pendingStarBody are shared by the lifecycle
 * methods, the network callbacks and the back handling.
 */
package com.zalnenia.client.phone.activity.classroom.play;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.classroom.play.presenter.StarPresenter;
import com.zalnenia.client.phone.activity.classroom.play.view.StarView;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.entity.CourseStepMessage;
import com.zalnenia.client.phone.entity.EventPlayMessage;
import com.zalnenia.client.phone.entity.GreenDownLoad;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.GreenDaoHelper;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.PlayRecordUtils;
import com.zalnenia.client.phone.utils.prefs.LanguageConfig;
import com.zalnenia.client.phone.utils.prefs.PlayLimitConfig;
import com.zalnenia.client.phone.utils.prefs.QualityConfig;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.widget.StarTextView;
import com.zalnenia.client.phone.widget.dialog.CommonAlertFrameDialog;
import com.zalnenia.client.phone.widget.dialog.NetFrameDialog;
import com.zalnenia.client.phone.widget.dialog.SettingServiceFrameDialog;
import com.zalnenia.client.phone.widget.play.CoursePlayerView;
import com.zalnenia.client.phone.widget.play.PlayerErrorView;
import com.zalnenia.client.phone.widget.play.VideoPlayerView;
import com.zalnenia.library.bean.classroom.GetStarBody;
import com.zalnenia.library.bean.classroom.StarEntity;
import com.zalnenia.library.bean.classroom.course.DayClassEntity;
import com.zalnenia.library.bean.question.QuestionEntity;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.FileUtil;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.SysUtil;
import com.zalnenia.library.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * Reachable under the route path '/activity/cr_video_play'. Callers pass the Autowired extras
 * below under the names given in each annotation.
 */
@Route(path = "/activity/cr_video_play")
public class CoursePlayActivity extends BaseActivity implements StarView {
    protected static final String TAG = "CoursePlayActivity";
    /**
     * MOV_DIR and STAR_MOV_NAME are handed to getRawResourcePath together with R.raw.star to get
     * the path of the star clip played in showStar.
     */
    private static final String MOV_DIR = "zalnenia/mov";
    private static final String STAR_MOV_NAME = "star.mov";

    /**
     * Sent as originScene on every GetStarBody built in handleVideoComplete.
     */
    private static final String ORIGIN_SCENE = "one";

    @BindView(R.id.cr_play_view)
    CoursePlayerView crPlayerView;
    @BindView(R.id.player_view)
    VideoPlayerView videoPlayerView;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopBar;
    @BindView(R.id.btn_back)
    ImageView backBtn;
    @BindView(R.id.tv_star)
    StarTextView tvStar;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;

    /**
     * Filled from the intent by CoursePlayActivity$$ARouter$$Autowired. Its id, dramaId, names and
     * season data feed playback, the title and the play records.
     */
    @Autowired(name = "questionEntity")
    QuestionEntity question;
    /**
     * Running star count shown in tvStar. The star listener and step-4 messages raise it, and it
     * is forwarded to the answer screen.
     */
    @Autowired(name = "starTotal")
    int starTotal;
    /**
     * isHasStar(1) and isHasStar(2) choose the back and hand-off paths. getStarNum() decides
     * whether a star request is needed, and showStar calls addStar(1).
     */
    @Autowired(name = "classEntity")
    DayClassEntity classEntity;
    /**
     * classBegin and classEnd are copied into each GetStarBody. Together with learnday they are
     * also forwarded to the answer screen.
     */
    @Autowired(name = "classBegin")
    String classBegin;
    @Autowired(name = "classEnd")
    String classEnd;
    @Autowired(name = "learnday")
    String learnday;

    private ResolutionUtil resolution;
    /**
     * Taken from LanguageConfig's language type, not from QualityConfig. It is passed as the
     * second argument of setPlayConfig.
     */
    private int videoQuality;
    private long videoSize;
    private NetFrameDialog netDialog;
    /**
     * Set before the 4G dialog is shown and cleared only in its onDismiss, so show4GDialog never
     * stacks a second dialog.
     */
    private boolean netDialogShowing;
    /**
     * Confirm-exit dialog built by showExitDialog. onResume dismisses it after the
     * activity was stopped.
     */
    private CommonAlertFrameDialog exitDialog;
    private int questionId;
    private StarPresenter presenter;
    /**
     * Set in onStop and cleared at the end of onResume. While it is set, handleVideoStart
     * pauses instead of starting, so a video that becomes ready in the background stays paused.
     */
    private boolean wasStopped = false;
    /**
     * Result of isSkipFilmHead(). It is passed as the last setPlayConfig argument for both local
     * and online playback.
     */
    private boolean useDefaultConfig;
    /**
     * Server-verified time at creation. Play records use it as their start time, and onDestroy
     * subtracts it to get the time spent on this screen.
     */
    private long startTime;
    /**
     * Star request held while offline. onNetworkRestored and onWifiTo4G resubmit it and then clear
     * the field.
     */
    private GetStarBody pendingStarBody;
    /**
     * STEP1 while the lesson video plays and STEP2 once showStar switches to the star clip. onStop
     * and onKeyDown pick the player to act on from it.
     */
    private PlaybackStep step = PlaybackStep.STEP1;
    /**
     * True only after showStar ran in this activity instance. Only then does going back log
     * U31_star_back.
     */
    private boolean starAwarded;

    /**
     * 星星动画播放状态listener
     */
    CoursePlayerView.OnPlayStateListener playStateListener = new CoursePlayerView.OnPlayStateListener() {
        @Override
        public void onPrepare() {

        }

        // starTotal is raised before goToQuestionDelayed starts, so the answer screen receives the count
        // that includes the new star.
        @Override
        public void onComplete() {
            LogUtil.LogI(TAG, "获取星星结束，跳到回答问题页面");
            tvStar.setStarAddValueAnimator();
            starTotal++;
            goToQuestionDelayed();
        }

        // INVISIBLE rather than GONE keeps the bar's space in the RelativeLayout while it is
        // hidden.
        @Override
        public void topBarListener(boolean isSHow) {
            if (isSHow) {
                rlTopBar.setVisibility(View.VISIBLE);
            } else {
                rlTopBar.setVisibility(View.INVISIBLE);
            }
        }

        // The same hand-off as goToQuestionDelayed, but immediate. If star 2 is recorded the activity
        // only closes; otherwise '/activity/answer/question' is opened with the question, count,
        // class, dates and showType 1, and this screen finishes.
        @Override
        public void close() {
            starTotal++;
            if (classEntity.isHasStar(2)) {
                finish();
            }
            else {
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/activity/answer/question")
                        .withObject("questionEntity", question)
                        .withInt("starTotal", starTotal)
                        .withObject("classEntity", classEntity)
                        .withString("classBegin", classBegin)
                        .withString("classEnd", classEnd)
                        .withString("learnday", learnday)
                        .withInt("showType", 1)
                        .navigation();

                finish();
            }

        }
    };

    /**
     * initLayout reads question and starTotal, so both must be set before it runs. Without a
     * connection nothing plays: the activity finishes and a toast explains why.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_course_play);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        startTime = DateUtils.getServerVerifyTimeMillis();
        // questionId stays 0 when no question was passed. It serves as the play-config id and as
        // the star request's originId.
        if (question != null) {
            questionId = question.getId();
        }
        videoQuality = LanguageConfig.getInstance(app).getLanguageType();

        useDefaultConfig = isSkipFilmHead();
        saveLog("===== 幼点棒课堂, 播放动画片开始了======");
        resolution = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        presenter = new StarPresenter(this);
        initLayout();
        // A download counts as playable only with status 3. Any other status, or no record for the
        // dramaId, streams online with type '1'.
        if (networkConnected) {
            GreenDownLoad download = getDownloadByEpisodeId(question.getDramaId());
            if (download != null && download.getMStatus() == 3) {
                saveLog("幼点棒课堂，播放本地视频：视频ID：" + questionId);
                playLocalVideo(download.getMSavePath());
            }
            else {
                playOnlineVideo(String.valueOf(1));
            }
            // Reached after either playback path has started, and only when connected.
            sendVideoPlayBroadcast();
        }
        else {
            finish();
            ToastUtil.showLongToast(ZalneNiaApplication.getInstance(), getString(R.string.cache_network_tip_not_net));
        }
    }

    /**
     * Falls back to streaming when the saved file no longer exists. Local playback passes mode 1
     * with type '0', where online playback passes mode 5.
     */
    private void playLocalVideo(String savePath) {
        if (FileUtil.isFileExist(savePath)) {
            videoPlayerView.setPlayConfig(questionId, videoQuality,
                    1, "0", useDefaultConfig);
            videoPlayerView.onPlayLocalVideo(savePath);
        }
        else {
            playOnlineVideo(String.valueOf(1));
        }
    }

    /**
     * oneClassType is '1' on the first attempt and '5' on a retry from the error view. The quality
     * is read from QualityConfig at the moment of the call.
     */
    private void playOnlineVideo(String oneClassType) {
        videoPlayerView.setPlayConfig(questionId, videoQuality,
                5, oneClassType, useDefaultConfig);
        videoPlayerView.onPlayOnlineVideo(QualityConfig.getInstance(this).getQualityType());
    }

    /**
     * Scales the back button, title and star counter margins to the screen through ResolutionUtil.
     * It then attaches the star-clip listener and fills in the star count and the title "ipName
     * dramaName"; it shows no loading view.
     */
    private void initLayout() {
        RelativeLayout.LayoutParams backLayoutParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        backLayoutParams.width = backLayoutParams.height = resolutionUtil.px2dp2pxWidth(92.16f);
        backLayoutParams.leftMargin = resolution.px2dp2pxWidth(57.6f);
        backLayoutParams.topMargin = resolution.px2dp2pxHeight(57.6f);

        RelativeLayout.LayoutParams classNameLayoutParams = (RelativeLayout.LayoutParams) tvClassName.getLayoutParams();
        classNameLayoutParams.leftMargin = resolution.px2dp2pxWidth(60f);
        classNameLayoutParams.topMargin = resolution.px2dp2pxHeight(70f);

        RelativeLayout.LayoutParams tvBackLayoutParams = (RelativeLayout.LayoutParams) tvStar.getLayoutParams();
        tvBackLayoutParams.rightMargin = resolution.px2dp2pxWidth(57.6f);
        tvBackLayoutParams.topMargin = resolution.px2dp2pxHeight(57.6f);

        crPlayerView.setOnPlayStateListener(playStateListener);
        crPlayerView.setOperationAble(false);
        videoPlayerView.setIsFromClass(true);
        videoPlayerView.setCornersBgVisibility(false);

        tvStar.setStarText(starTotal);
        tvClassName.setTextSize(resolution.px2sp2px(51.84f));
        tvClassName.setText(question.getIpName() + " " + question.getDramaName());
    }

    /**
     * 请求获取星星，没有网络时先保存请求，未登录时保存到本地
     */
    private void submitStarRequest(GetStarBody body) {
        // Offline, the body waits in pendingStarBody for a network callback. When logged in, it
        // goes to the presenter, and showStar is the StarView callback. Without a token, it is
        // stored through GreenDaoHelper and the star is shown at once with a null entity.
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            pendingStarBody = body;
            showNetworkErrorDialog(false);
            return;
        }

        if (hasToken()) {
            presenter.loadStar(TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getToken(),
                    String.valueOf(1), body);
        }
        else {
            GreenDaoHelper.getInstance().saveGetStar(body);
            showStar(null);
        }
    }

    /**
     * 延迟后跳到回答问题页面，已获得第二颗星星则直接关闭
     */
    private void goToQuestionDelayed() {
        // The 800 ms wait runs on a pooled thread so it does not block the main thread. If the
        // sleep is interrupted, the stack trace is printed and the hand-off still happens.
        SysUtil.getFixedThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(800);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // With star 2 recorded the activity only closes. Otherwise it opens the answer
                // route exactly as close() does.
                if (classEntity.isHasStar(2)) {
                    finish();
                }
                else {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build("/activity/answer/question")
                            .withObject("questionEntity", question)
                            .withInt("starTotal", starTotal)
                            .withObject("classEntity", classEntity)
                            .withString("classBegin", classBegin)
                            .withString("classEnd", classEnd)
                            .withString("learnday", learnday)
                            .withInt("showType", 1)
                            .navigation();

                    finish();
                }
            }
        });
    }

    /**
     * Before star 1, a playing video gets a confirmation prompt; otherwise the button bounces and
     * the screen closes. After star 1 it always bounces and closes, and unlike onKeyDown the step
     * is not checked.
     */
    @OnClick({R.id.btn_back})
    void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (!classEntity.isHasStar(1)) {
                    if (videoPlayerView != null && videoPlayerView.isPlaying()) {
                        showExitDialog();
                    }
                    else {
                        finishWithBounce();
                    }
                }
                else {
                    if (starAwarded) {
                        AnalyticsUtils.onEvent(app, "U31_star_back");
                    }
                    finishWithBounce();
                }
                break;
        }
    }

    /**
     * 返回按钮动画结束后关闭页面
     */
    private void finishWithBounce() {
        // finish() waits for the animation's onStop callback, so the bounce is visible before the
        // screen closes.
        AnimationUtil.bounceOnce(backBtn, new com.github.florent37.viewanimator.AnimationListener.Stop() {
            @Override
            public void onStop() {
                finish();
            }
        });
    }

    /**
     * 展示星星动画，记录已经获取的星星
     *
     * @param body 可能为空
     */
    @Override
    public void showStar(StarEntity body) {
        // body is null when the request was stored locally. step becomes STEP2 first, so onStop
        // and onKeyDown address the star player from here on.
        step = PlaybackStep.STEP2;
        classEntity.addStar(1);
        starAwarded = true;
        //显示或隐藏不同布局
        videoPlayerView.setVisibility(View.GONE);
        crPlayerView.setVisibility(View.VISIBLE);
        AnalyticsUtils.onEvent(app, "U31_star");
        crPlayerView.onPlayLocalVideo(getRawResourcePath(R.raw.star, MOV_DIR, STAR_MOV_NAME));
        crPlayerView.showGetStarNoticeBtn();

        rlTopBar.setVisibility(View.VISIBLE);
        tvStar.setVisibility(View.VISIBLE);
        // The back button stays hidden during the star clip, so the screen can then be left only
        // through the back key or the clip's own close.
        backBtn.setVisibility(View.GONE);
        tvClassName.setVisibility(View.GONE);
        //保存勋章
        if (body != null && body.getNewMedals() != null && body.getNewMedals().size() > 0) {
            GreenDaoHelper.getInstance().saveMedals(body.getNewMedals());
        }
        // A CourseStepMessage with step 1 is created here. onStepEvent reacts only to step 4, so
        // this does not change starTotal.
        EventBus.getDefault().post(new CourseStepMessage(1));
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        saveLog("onWifiTo4G");
        videoPlayerView.dismissNoNetView();
        if (videoPlayerView.isPlaying()) {
            show4GDialog();
            showMobileNetworkTip();
        }
        if (pendingStarBody != null) {
            GetStarBody body = pendingStarBody;
            pendingStarBody = null;
            submitStarRequest(body);
        }
    }


    /**
     * Closes the 4G dialog if it is open. It is called on network loss and on restore so an
     * outdated prompt does not stay on screen.
     */
    private void dismissNetDialog() {
        if (netDialog != null && netDialog.getDialog() != null && netDialog.getDialog().isShowing()) {
            saveLog("dismissNetDialog");
            netDialog.dismiss();
        }
    }

    /**
     * 移动网络下允许播放时给出提示
     */
    private void showMobileNetworkTip() {
        // Shows the toast only on a mobile network, and only when isMobilePlayAllowed allows play
        // there.
        if (NetworkUtil2.isMobileNetwork(app)) {
            if (isMobilePlayAllowed()) {
                ToastUtil.showLongToast(app, getString(R.string.play_allow_4g_playing_tip));
            }
        }
    }

    /**
     * 是否允许移动网络下直接播放
     */
    private boolean isMobilePlayAllowed() {
        // True when 4G play is enabled, or when PlayLimitConfig reports it is not a new day. For
        // example, canPlayOn4G false with isNewDay true gives false, which is the only case where
        // show4GDialog actually prompts.
        return (canPlayOn4G() || !PlayLimitConfig.getInstance(app).isNewDay());
    }


    @Override
    public void onWifiConnected() {
        super.onWifiConnected();
        videoPlayerView.dismissNoNetView();
        dismissNetDialog();
        if (pendingStarBody != null) {
            GetStarBody body = pendingStarBody;
            pendingStarBody = null;
            submitStarRequest(body);
        }
    }

    @Override
    public void onNetworkLost() {
        super.onNetworkLost();
        dismissNetDialog();
        if (videoPlayerView.isPlaying()) {
            videoPlayerView.showNoNetView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wasStopped) {
            if (exitDialog != null && exitDialog.getDialog() != null && exitDialog.getDialog().isShowing()) {
                exitDialog.dismiss();
            }
            if (videoPlayerView != null && step == PlaybackStep.STEP1) {
                if (netDialog != null && netDialog.getDialog() != null && netDialog.getDialog().isShowing()) {
                    return;
                }
                if (videoPlayerView.isCanPlay()) {
                    videoPlayerView.onStartMedia();
                }
            }
            else if (crPlayerView != null) {
                crPlayerView.onStartMedia();
            }
        }
        wasStopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoPlayerView != null && step == PlaybackStep.STEP1) {
            videoPlayerView.onPauseMedia();
            saveCoursePlayRecord();
        }
        else if (crPlayerView != null && step == PlaybackStep.STEP2) {
            crPlayerView.onPauseMedia();
        }
        wasStopped = true;
    }

    /**
     * 暂停播放并弹出结束课程的确认对话框
     */
    private void showExitDialog() {
        AnalyticsUtils.onEvent(app, "U31_back");
        videoPlayerView.onPauseMedia();
        exitDialog = CommonAlertFrameDialog.getInstance(this,
                getString(R.string.dialog_class_finish),
                getString(R.string.common_alert_btn_confirm),
                getString(R.string.common_alert_btn_cancel),
                1, new CommonAlertFrameDialog.OnDialogListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        videoPlayerView.onStartMedia();
                    }
                });
        exitDialog.show(getFragmentManager(), "CommonAlertFrameDialog");
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 保存播放记录
     */
    private void saveCoursePlayRecord() {
        long lastPlayTime = DateUtils.getServerVerifyTimeMillis();

        PlayRecordUtils.getInstance().savePlayRecord(question.getIpId(),
                question.getSeasonId(),
                question.getDramaId(), "0",
                question.getSeasonName(),
                question.getSeasonCoverImg(),
                videoPlayerView.getPlayedCount() * 1000L, lastPlayTime,
                videoPlayerView.getCurrentPosition(),
                startTime, 0, question.getIpName(), question.getIpHeadImg(),
                0,
                question.getSortby(),
                1);
    }

    /**
     * 发送视频开始播放的广播
     */
    private void sendVideoPlayBroadcast() {
        saveLog("sendVideoPlayBroadCase");
        clearAudioState();
        sendBroadcast(new Intent("ZALNENIA_VIDEO_PLAY_ACTION"));
    }

    /**
     * 处理播放器和错误页发来的播放事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayEvent(EventPlayMessage eventMessage) {
        if (eventMessage.getView().equals(VideoPlayerView.CLASS_NAME)) {
            if (eventMessage.getOperate() == 1) {
                handleVideoStart();
            }
            else if (eventMessage.getOperate() == 3) {
                handleVideoComplete();
            }
        }
        else if (eventMessage.getView().equals(PlayerErrorView.CLASS_NAME)) {
            if (eventMessage.getOperate() == 2) {
                retryPlay();
            }
            else if (eventMessage.getOperate() == 1) {
                showServiceSetting();
            }
            else if (eventMessage.getOperate() == 3) {
                openNetworkDiagnosis();
            }
        }
    }

    /**
     * 开始播放时保存记录，移动网络下弹出提示，否则按是否已停止来暂停或继续播放
     */
    private void handleVideoStart() {
        saveCoursePlayRecord();
        if (NetworkUtil2.isMobileNetwork(app)) {
            show4GDialog();
        }
        else {
            if (wasStopped) {
                videoPlayerView.onPauseMedia();
            }
            else {
                videoPlayerView.onStartMedia();
            }
        }
        showMobileNetworkTip();
    }

    /**
     * 视频播放完毕：已经有星星则跳到问题页面，否则调用接口获取星星
     */
    private void handleVideoComplete() {
        saveCoursePlayRecord();

        if (classEntity.getStarNum() >= 1) {
            saveLog("已经获取星星，直接跳到问题页面");
            if (classEntity.isHasStar(2)) {
                finish();
            }
            else {
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/activity/answer/question")
                        .withObject("questionEntity", question)
                        .withInt("starTotal", starTotal)
                        .withObject("classEntity", classEntity)
                        .withString("classBegin", classBegin)
                        .withString("classEnd", classEnd)
                        .withString("learnday", learnday)
                        .withInt("showType", 1)
                        .navigation();

                finish();
            }
        }
        else {
            saveLog("视频播放完， 调用接口获取星星");
            GetStarBody body = new GetStarBody();
            body.setOriginId(String.valueOf(questionId));
            body.setOriginScene(ORIGIN_SCENE);
            body.setClassBegin(classBegin);
            body.setClassEnd(classEnd);
            submitStarRequest(body);
        }
    }

    /**
     * 播放出错后重试
     */
    private void retryPlay() {
        saveLog("errorRetryAction");
        videoPlayerView.dismissErrorView();
        //这里需要重新去播放视频
        playOnlineVideo(String.valueOf(5));
    }

    /**
     * 打开服务设置对话框
     */
    private void showServiceSetting() {
        SettingServiceFrameDialog.getInstance(this).show(getFragmentManager(), "SettingServiceFrameDialog");
    }

    /**
     * 打开网络诊断
     */
    private void openNetworkDiagnosis() {
        saveLog("去网络诊断");
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/activity/game")
                .withString("gameUrl", AppConfig.speedTestUrl)
                .navigation();
    }

    /**
     * Returns without a prompt when mobile play is allowed or a dialog is already up. Otherwise it
     * pauses the video and appends the remaining size to the message.
     */
    private void show4GDialog() {
        if (isMobilePlayAllowed()) {
            return;
        }
        if (netDialogShowing) {
            //防止重复显示dialog
            return;
        }
        netDialogShowing = true;
        saveLog("show4GDialog");
        videoPlayerView.onPauseMedia();
        String content = getString(R.string.continue_play);
        videoSize = videoPlayerView.getVideoSize();
        // Example: at position 30 of duration 120 the fraction passed is 1 - 30/120 = 0.75.
        // Position 0 passes 1, and a size of 0 appends nothing.
        if (videoSize != 0) {
            if (videoPlayerView.getCurrentPosition() != 0) {
                // Both operands are cast to float so the ratio is fractional instead of truncated.
                content += FileUtil.getIntFormatFileSize(videoSize, 1 - (float) videoPlayerView.getCurrentPosition() / (float) videoPlayerView.getDuration());
            }
            else {
                content += FileUtil.getIntFormatFileSize(videoSize, 1);
            }
        }

        // Confirm resumes playback and cancel finishes the activity. Every dismissal clears
        // netDialogShowing.
        netDialog = NetFrameDialog.getInstance(this, getString(R.string.net_change_to_4g),
                content, getString(R.string.exit_play), new NetFrameDialog.OnDialogListener() {
                    @Override
                    public void onConfirm() {
                        saveLog("show4GDialog: onConfirm");
                        videoPlayerView.onStartMedia();
                    }

                    @Override
                    public void onCancel() {
                        saveLog("show4GDialog: onCancel");
                        finish();
                    }

                    @Override
                    public void onDismiss() {
                        saveLog("show4GDialog: onDismiss");
                        netDialogShowing = false;
                    }
                });
        netDialog.show(getFragmentManager(), "netFrameDialog");
    }

    /**
     * 课程步骤变化时更新星星数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepEvent(CourseStepMessage messge) {
        if (messge.getStepNum() == 4) {
            tvStar.setStarText(++starTotal);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!classEntity.isHasStar(1)) {
                if (videoPlayerView != null && videoPlayerView.isPlaying()
                        && step == PlaybackStep.STEP1) {
                    showExitDialog();
                    return true;
                }
                finishWithBounce();
            }
            else {
                if (starAwarded) {
                    AnalyticsUtils.onEvent(app, "U31_star_back");
                }
                finishWithBounce();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 收尾工作
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZalneNiaApplication.getInstance().startTime = DateUtils.getServerVerifyTimeMillis() - startTime;
        crPlayerView.onStopMedia();
        crPlayerView.onReleaseMedia();
        videoPlayerView.onReleaseMedia();
        presenter.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * STEP1 is the lesson video in videoPlayerView, and STEP2 is the star clip in crPlayerView.
     */
    private enum PlaybackStep {
        STEP1,
        STEP2
    }
}
