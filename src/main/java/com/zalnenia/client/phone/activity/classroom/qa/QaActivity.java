/*
 * Runs one quiz question of a class day: it may play an intro video and a question video, then
 * shows two or three picture or text choices, judges the tap, plays a knowledge-review audio and
 * asks StarPresenter for stars. showType chooses the entry path. A value of 1 starts at stage 2
 * with the videos and question audio; any other value starts at stage 3 on the review panel. The
 * click handlers, MediaPlayer listeners and delayed handler4 posts all share stage, starSent,
 * answered and the star flags of dayClass, so the order in which the review audio ends and the
 * star callback arrives decides which dialog appears. Star requests made while offline wait in
 * pendingStarBody and are sent again on reconnect or login.
 */
package com.zalnenia.client.phone.activity.classroom.qa;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.Animatable2Compat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.classroom.play.presenter.StarPresenter;
import com.zalnenia.client.phone.activity.classroom.play.view.StarView;
import com.zalnenia.client.phone.activity.classroom.qa.presenter.QuestionPresenter;
import com.zalnenia.client.phone.activity.classroom.qa.view.QuestionView;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.entity.CourseStepMessage;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.AudioDownloadUtils;
import com.zalnenia.client.phone.utils.GreenDaoHelper;
import com.zalnenia.client.phone.utils.LogUploader;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.SoundPlayer;
import com.zalnenia.client.phone.utils.StorageUtils;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.StarTextView;
import com.zalnenia.client.phone.widget.UnderlinedTextView;
import com.zalnenia.client.phone.widget.dialog.CommonAlertFrameDialog;
import com.zalnenia.client.phone.widget.dialog.SettingServiceFrameDialog;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.play.CoursePlayerView;
import com.zalnenia.client.phone.widget.play.PlayerView;
import com.zalnenia.library.bean.classroom.GetStarBody;
import com.zalnenia.library.bean.classroom.StarEntity;
import com.zalnenia.library.bean.classroom.course.DayClassEntity;
import com.zalnenia.library.bean.question.LearnDay;
import com.zalnenia.library.bean.question.QuestionEntity;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.SysUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//幼点棒的作答页面
@Route(path = "/activity/answer/question")
public class QaActivity extends BaseActivity implements StarView, QuestionView {
    public static final int STATE_ONE = 0x01;
    /**
     * Stage value for the answering step. The review step is stage 3, which the code writes as the
     * literal 3 rather than as a constant.
     */
    public static final int STATE_TWO = 0x02;
    /**
     * Origin scenes sent in GetStarBody. SCENE_TWO is sent for a first correct answer,
     * SCENE_TWO_PF for a wrong answer or when star 2 is already owned, and SCENE_THREE when the
     * review audio finishes.
     */
    private static final String SCENE_TWO_PF = "twoPF";
    private static final String SCENE_TWO = "two";
    private static final String SCENE_THREE = "three";
    /**
     * File names that getRawResourcePath pairs with VIDEO_DIR when a raw video resource is turned
     * into a playable local path.
     */
    private static final String STAR_VIDEO_FILE = "star.mov";
    private static final String VIDEO_DIR = "zalnenia/mov";
    private static final String MIDDLE_ONE_VIDEO_FILE = "middle_one_video.mov";
    private static final String MIDDLE_THREE_VIDEO_FILE = "middle_three_video.mov";
    /**
     * Loop counts passed to GifDrawable.setLoopCount. They are static, so a value set from
     * anywhere applies to every instance of this screen, and reviewLoopCount keeps the int default
     * until something assigns it.
     */
    public static int jumpLoopCount = 1;
    public static int reviewLoopCount;
    private StarPresenter starPresenter;
    private QuestionPresenter qaPresenter;
    /**
     * Filled from the route extra named questionEntity, the same key the retry navigation in
     * showCongratsDialog passes. onCreate reads its audio URLs at once, so a route without it
     * cannot build this screen.
     */
    @Autowired(name = "questionEntity")
    QuestionEntity question;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.cr_play_view)
    CoursePlayerView crPlayView;
    @BindView(R.id.tv_star)
    StarTextView tvStar;
    @BindView(R.id.md_play_view)
    CoursePlayerView mdPlayerView;
    @BindView(R.id.tv_question_content)
    TextView tvQuestionContent;
    @BindView(R.id.rl_choose1)
    View rlChoose1;
    @BindView(R.id.rl_choose2)
    View rlChoose2;
    @BindView(R.id.rl_choose3)
    View rlChoose3;
    @BindView(R.id.ll_question)
    RelativeLayout llQuestion;
    @BindView(R.id.rl_review)
    RelativeLayout rlReview;
    @BindView(R.id.rl_qa)
    RelativeLayout rlQa;
    @BindView(R.id.answer_one_type1)
    ImageLoadView answerOneType1;
    @BindView(R.id.answer_one_type2)
    ImageLoadView answerOneType2;
    @BindView(R.id.answer_one_type3)
    TextView answerOneType3;
    @BindView(R.id.answer_two_type1)
    ImageLoadView answerTwoType1;
    @BindView(R.id.answer_two_type2)
    ImageLoadView answerTwoType2;
    @BindView(R.id.answer_two_type3)
    TextView answerTwoType3;
    @BindView(R.id.answer_three_type2)
    ImageLoadView answerThreeType2;
    @BindView(R.id.answer_three_type3)
    TextView answerThreeType3;
    @BindView(R.id.tv_review_title)
    TextView tvReviewTitle;
    @BindView(R.id.tv_knowledge)
    UnderlinedTextView tvKnowledge;
    @BindView(R.id.ll_review)
    LinearLayout llReview;
    @BindView(R.id.iv_review_leftbutton)
    ImageLoadView ivReviewLeftbutton;
    @BindView(R.id.tv_review_leftbutton)
    TextView tvReviewLeftbutton;
    @BindView(R.id.iv_play_question)
    ImageLoadView ivPlayQuestion;
    @BindView(R.id.iv_review_play)
    ImageLoadView ivReviewPlay;
    @BindView(R.id.btn_more)
    RelativeLayout btnMore;
    @BindView(R.id.rl_key_one_type1)
    RelativeLayout rlKeyOneType1;
    @BindView(R.id.rl_key_one_type2)
    RelativeLayout rlKeyOneType2;
    @BindView(R.id.rl_key_two_type1)
    RelativeLayout rlKeyTwoType1;
    @BindView(R.id.rl_key_two_type2)
    RelativeLayout rlKeyTwoType2;
    @BindView(R.id.rl_key_three_type2)
    RelativeLayout rlKeyThreeType2;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.dialog_congratulatuon)
    View dialogCon;
    @BindView(R.id.ll_congratu)
    LinearLayout llCongratu;
    @BindView(R.id.answer_two_type1_lottie)
    LottieAnimationView answerTwoType1Lottie;
    @BindView(R.id.answer_two_type2_lottie)
    LottieAnimationView answerTwoType2Lottie;
    @BindView(R.id.answer_two_type3_lottie)
    LottieAnimationView answerTwoType3Lottie;
    @BindView(R.id.answer_one_type1_lottie)
    LottieAnimationView answerOneType1Lottie;
    @BindView(R.id.answer_one_type2_lottie)
    LottieAnimationView answerOneType2Lottie;
    @BindView(R.id.answer_one_type3_lottie)
    LottieAnimationView answerOneType3Lottie;
    @BindView(R.id.answer_three_type2_lottie)
    LottieAnimationView answerThreeType2Lottie;
    @BindView(R.id.answer_three_type3_lottie)
    LottieAnimationView answerThreeType3Lottie;
    @BindView(R.id.btn_know)
    Button btnKnow;
    @BindView(R.id.btn_share)
    TextView btnShare;
    @BindView(R.id.tv_goto_season)
    TextView tvGotoSeason;
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_getstar_content)
    TextView tvGetstarContent;
    @BindView(R.id.iv_cancle)
    ImageView ivCancle;
    @BindView(R.id.ani_lottie)
    LottieAnimationView aniLottie;
    @BindView(R.id.iv_review_rightbutton)
    ImageLoadView ivReviewRightbutton;
    @BindView(R.id.jump_text)
    UnderlinedTextView jumpText;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopBar;
    @BindView(R.id.iv_review_rightbutton1)
    ImageLoadView ivReviewRightButton1;
    @BindView(R.id.qa_play_view_rl)
    RelativeLayout qaPlayViewRl;
    /**
     * Created in initLayout and added to the content root, so it is drawn above every
     * view of the layout.
     */
    private LoadingView loadingView;
    @BindView(R.id.qa_play_view)
    CoursePlayerView qaPlayerView;
    private ResolutionUtil resolutionUtil4;
    /**
     * Set at the end of the first option click and never cleared. It stops later taps from judging
     * again and lets back leave stage 2 without the exit dialog.
     */
    private boolean answered;
    /**
     * The three audio players are created in initPlayers. IpTopicClickListener and onDestroy
     * release them and set them to null, which is why every use checks for null first.
     */
    private MediaPlayer questionPlayer; // 题干音频播放器
    private MediaPlayer reviewPlayer; // 知识回顾播放
    private MediaPlayer congratsPlayer; // 祝贺播放
    private SoundPlayer rightSoundPlayer;
    private SoundPlayer errorSoundPlayer;
    /**
     * Becomes true only when a correct answer sends the SCENE_TWO request. showStar reads it to
     * choose between awarding star 2 and marking step 2 as failed.
     */
    private boolean rightAnswerTwo;
    /**
     * Set by requestStar when the last request is SCENE_TWO_PF and cleared by the next showStar,
     * which then handles the reply as step 2 whatever the stage.
     */
    private boolean failStepRequested;
    /**
     * Holds 2 or 3. It is set from showType during layout and moved to 3 two seconds after the
     * review audio starts. The star callback, the back handling and the congratulations dialog all
     * branch on it.
     */
    private int stage;
    /**
     * These LayoutParams are kept from layout time so showQuestionContent can later give the
     * two-choice picture slots their 576 design-pixel height.
     */
    private LinearLayout.LayoutParams keyOneType1Params;
    private LinearLayout.LayoutParams keyTwoType1Params;
    /**
     * Shown by tvStar. It is raised by one after each star animation and on step-4 events, and
     * passed on when the screen relaunches itself.
     */
    @Autowired(name = "starTotal")
    int starTotal;
    @Autowired(name = "classEntity")
    DayClassEntity dayClass;
    @Autowired(name = "classBegin")
    String classBegin;
    @Autowired(name = "classEnd")
    String classEnd;
    @Autowired(name = "showType")
    int showType;
    private String questionAudioUrl;
    private String questionAudioLocalPath;
    private boolean questionAudioDownloaded;
    private String answerAudioUrl;
    private String answerAudioLocalPath;
    private boolean answerAudioDownloaded;
    @Autowired(name = "learnday")
    String learnDay;
    /**
     * Set only when showStar awards star 3 in this instance. Back handling uses it to log the
     * U33_star_back event.
     */
    private boolean threeStarAwarded;
    /**
     * Kept so showQuestionContent can raise the top margin of the text-choice layout on
     * full-screen devices.
     */
    private RelativeLayout.LayoutParams chooseThreeParams;
    private CommonAlertFrameDialog exitDialog;
    /**
     * Server-verified time taken in onCreate. onDestroy subtracts it and the time spent on the
     * topic page, and adds the rest to ZalneNiaApplication.startTime.
     */
    private long startTime;
    /**
     * Set only by showExitDialog(2) when it pauses a playing video. Cancel resumes only the
     * players flagged here and then clears the flag.
     */
    private boolean mdVideoPausedByBack;
    private boolean qaVideoPausedByBack;
    //跳转ip专题页的时间
    private long ipJumpStartTime = 0;
    //在ip专题页停留的时长
    private long ipJumpDuration = 0;
    //已请求星星或已弹出提示
    private boolean starSent;
    /**
     * Set by requestStar when there is no network. It is resent by onWifiConnected and
     * onNetworkAvailable and cleared when showStar runs.
     */
    private GetStarBody pendingStarBody;


    /**
     * Message 0x01 hides the jumping image and starts the alternating thinking animation. Message
     * 0x02 hides the intro player's surface. Each case first removes any other queued copy of its
     * message. For example, startQaVideo queues 0x01 at 3150 ms but qaPlayListener may send 0x01
     * at 0 ms, and whichever arrives first cancels the other, so the thinking loop starts only
     * once.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler4 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0x01:
                    handler4.removeMessages(0x01);
                    ivReviewRightButton1.setVisibility(View.GONE);
                    playThinkingGif(ivReviewRightbutton, true);
                    break;
                case 0x02:
                    handler4.removeMessages(0x02);
                    mdPlayerView.setSurfaceViewState(View.GONE);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters. Views must be bound before initLayout sizes them. The audio
        // paths and downloaded flags must be resolved before initPlayers, because its review
        // path or the later quiz path reads them to choose between a local file and a URL.
        super.onCreate(savedInstanceState);
        Log.i("QaActivity====", "======= onCreate() ====");
        setContentView(R.layout.answer_question_activity);
        ButterKnife.bind(this);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        // Paired with the unregister call at the end of onDestroy. While registered, onStepEvent
        // receives CourseStepMessage posts on the main thread.
        EventBus.getDefault().register(this);
        // Taken before any video or audio starts, so the time counted in onDestroy covers the
        // whole visit.
        startTime = DateUtils.getServerVerifyTimeMillis();
        starPresenter = new StarPresenter(this);
        qaPresenter = new QuestionPresenter(this);
        // Asynchronous. showLearnDay later overwrites the injected learnDay, and the share and
        // retry navigations pass on whichever value is current.
        qaPresenter.loadLearnDay(
                String.valueOf(1),
                TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getToken()
        );
        resolutionUtil4 = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // Besides sizing views, this sets stage from showType and decides whether the skip link
        // shows. It reads dayClass, so the injected class must be present.
        initLayout();

        questionAudioUrl = question.getQuestionAudio();
        Log.i("QaActivity====", "问题音频在线url: " + questionAudioUrl);
        String dir2 = StorageUtils.getAudioDir(ZalneNiaApplication.getInstance()).getAbsolutePath();
        // A local path is recorded only if the download helper reports the file as present in the
        // app's audio directory. Otherwise the path stays null.
        if (AudioDownloadUtils.getInstance().isDownloaded(questionAudioUrl, dir2)) {
            questionAudioLocalPath = new File(
                    dir2, AudioDownloadUtils.getInstance().getFileName(questionAudioUrl)
            ).getAbsolutePath();
            Log.i("QaActivity====", "问题音频本地url: " + questionAudioLocalPath);
        }
        // Derived from the path rather than from the isDownloaded call, so a null or empty path
        // always means the online URL is used. The error listener can later set this to false to
        // force a URL retry.
        questionAudioDownloaded = !TextUtils.isEmpty(questionAudioLocalPath);
        Log.i("QaActivity====", "问题音频是否下载: " + questionAudioDownloaded);

        answerAudioUrl = question.getAnswerAudio();
        Log.i("QaActivity====", "回顾音频在线url: " + answerAudioUrl);
        String dir = StorageUtils.getAudioDir(ZalneNiaApplication.getInstance()).getAbsolutePath();
        // Same check for the review audio, which is played by playReviewAudio from
        // answerAudioLocalPath or answerAudioUrl.
        if (AudioDownloadUtils.getInstance().isDownloaded(answerAudioUrl, dir)) {
            answerAudioLocalPath = new File(
                    dir, AudioDownloadUtils.getInstance().getFileName(answerAudioUrl)
            ).getAbsolutePath();
            Log.i("QaActivity====", "回顾音频本地url: " + answerAudioLocalPath);
        }
        answerAudioDownloaded = !TextUtils.isEmpty(answerAudioLocalPath);
        Log.i("QaActivity====", "回顾音频是否下载: " + answerAudioDownloaded);
        // Creates the players and starts the entry path chosen by showType.
        initPlayers();
        // Called last, after the players are set up.
        sendVideoPlayBroadcast();
    }

    @Override
    public void showQuestion(QuestionEntity question) {

    }

    private void sendVideoPlayBroadcast() {
        //发送视频播放广播
        saveLog("sendVideoPlayBroadCase");
        // clearAudioState comes from the base class. The broadcast carries only the
        // ZALNENIA_VIDEO_PLAY_ACTION action, with no extras.
        clearAudioState();
        sendBroadcast(new Intent("ZALNENIA_VIDEO_PLAY_ACTION"));
    }

    private void initLayout() {
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) btnBack.getLayoutParams();
        // Every size here is a design-pixel value that ResolutionUtil converts for the current
        // screen. Width-based conversion is used for horizontal values and height-based conversion
        // for vertical ones, so the layout scales on each axis separately.
        params1.width = params1.height = resolutionUtil.px2dp2pxWidth(92.16f);
        params1.leftMargin = resolutionUtil4.px2dp2pxWidth(57.6f);
        params1.topMargin = resolutionUtil4.px2dp2pxHeight(57.6f);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) tvStar.getLayoutParams();
        params2.rightMargin = resolutionUtil4.px2dp2pxWidth(57.6f);
        params2.topMargin = resolutionUtil4.px2dp2pxHeight(57.6f);

        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) jumpText.getLayoutParams();
        params3.leftMargin = resolutionUtil4.px2dp2pxWidth(65);
        params3.topMargin = resolutionUtil4.px2dp2pxHeight(18.72f);

        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) ivReviewRightbutton.getLayoutParams();
        params4.width = resolutionUtil4.px2dp2pxWidth(354.82f);
        params4.height = resolutionUtil4.px2dp2pxHeight(473.6f);

        RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) ivReviewRightButton1.getLayoutParams();
        params5.width = resolutionUtil4.px2dp2pxWidth(617.76f);
        params5.height = resolutionUtil4.px2dp2pxHeight(561.6f);

        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) ivReviewPlay.getLayoutParams();
        params6.width = params6.height = resolutionUtil4.px2dp2pxHeight(72f);

        LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) ivReviewLeftbutton.getLayoutParams();
        params7.width = params7.height = resolutionUtil4.px2dp2pxHeight(100.8f);


        RelativeLayout.LayoutParams params9 = (RelativeLayout.LayoutParams) llShare.getLayoutParams();
        RelativeLayout.LayoutParams params10 = (RelativeLayout.LayoutParams) btnMore.getLayoutParams();
        // The share row and the more button get the same bottom margin of 50.6 design pixels.
        params9.bottomMargin = params10.bottomMargin = resolutionUtil4.px2dp2pxHeight(50.6f);
        params10.width = resolutionUtil4.px2dp2pxWidth(377.28f);
        params10.height = resolutionUtil4.px2dp2pxHeight(100.8f);

        RelativeLayout.LayoutParams params11 = (RelativeLayout.LayoutParams) rlReview.getLayoutParams();
        params11.rightMargin = resolutionUtil4.px2dp2pxWidth(403.2f);
        params11.bottomMargin = resolutionUtil4.px2dp2pxHeight(109.44f);
        params11.leftMargin = resolutionUtil4.px2dp2pxWidth(190.08f);
        params11.topMargin = resolutionUtil4.px2dp2pxHeight(158.4f);
        rlReview.setPadding(resolutionUtil4.px2dp2pxWidth(72f), resolutionUtil4.px2dp2pxHeight(50f),
                resolutionUtil4.px2dp2pxWidth(72f), 0);

        ((RelativeLayout.LayoutParams) llReview.getLayoutParams()).bottomMargin = resolutionUtil4.px2dp2pxHeight(50f);
        RelativeLayout.LayoutParams paramChoose1 = (RelativeLayout.LayoutParams) rlChoose1.getLayoutParams();
        RelativeLayout.LayoutParams paramChoose2 = (RelativeLayout.LayoutParams) rlChoose2.getLayoutParams();
        chooseThreeParams = (RelativeLayout.LayoutParams) rlChoose3.getLayoutParams();
        // All three choice layouts share one right margin of 403.2, equal to the review panel's
        // right margin, so choices and review line up on that side.
        chooseThreeParams.rightMargin = paramChoose2.rightMargin = paramChoose1.rightMargin
                = resolutionUtil4.px2dp2pxWidth(403.2f);
        paramChoose1.topMargin = paramChoose2.topMargin = resolutionUtil4.px2dp2pxHeight(40.0f);
        chooseThreeParams.topMargin = resolutionUtil4.px2dp2pxHeight(20.0f);
        RelativeLayout.LayoutParams paramAniLottie = (RelativeLayout.LayoutParams) aniLottie.getLayoutParams();
        paramAniLottie.width = paramAniLottie.height = resolutionUtil4.px2dp2pxHeight(662.4f);
        paramAniLottie.topMargin = resolutionUtil4.px2dp2pxHeight(86.4f);
        // Only the LayoutParams are captured here. Their heights are set in
        // showQuestionContent, after the full-screen check has had a chance to run.
        keyOneType1Params = (LinearLayout.LayoutParams) rlKeyOneType1.getLayoutParams();
        keyTwoType1Params = (LinearLayout.LayoutParams) rlKeyTwoType1.getLayoutParams();
        LinearLayout.LayoutParams paramKeyType = ((LinearLayout.LayoutParams) rlKeyOneType2.getLayoutParams());
        paramKeyType.height = resolutionUtil4.px2dp2pxHeight(576.0f);
        RelativeLayout.LayoutParams paramCongra = (RelativeLayout.LayoutParams) llCongratu.getLayoutParams();
        paramCongra.topMargin = resolutionUtil4.px2dp2pxHeight(720.0f);
        // Added directly to android.R.id.content instead of the inflated layout, so it sits above
        // everything set with setContentView.
        loadingView = new LoadingView(this);
        ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView);
        btnBack.setOnClickListener(new BackClickListener());
        // The intro player cannot be controlled by the child, starts by itself and crops the video
        // to fill the view.
        mdPlayerView.setOperationAble(false);
        mdPlayerView.setAutoPlay(true);
        mdPlayerView.setOnPlayStateListener(mdPlayListener);
        mdPlayerView.setVideoScalingCrop();
        // All three choice layouts start hidden. showQuestionContent shows exactly one of them,
        // based on answer type, age and answer count.
        rlChoose1.setVisibility(View.GONE);
        rlChoose2.setVisibility(View.GONE);
        rlChoose3.setVisibility(View.GONE);
        llQuestion.setVisibility(View.VISIBLE);
        // Short feedback sounds for tapped options. They are released in onDestroy or before
        // leaving for the topic page.
        rightSoundPlayer = new SoundPlayer(this, R.raw.answer_right);
        errorSoundPlayer = new SoundPlayer(this, R.raw.answer_error);
        ivPlayQuestion.setOnClickListener(new QuestionPlayClickListener());
        ivReviewPlay.setOnClickListener(new ReviewPlayClickListener());
        // Three views, the more button and the IP avatar and name in the review panel, open the
        // same topic page.
        btnMore.setOnClickListener(new IpTopicClickListener());
        ivReviewLeftbutton.setOnClickListener(new IpTopicClickListener());
        tvReviewLeftbutton.setOnClickListener(new IpTopicClickListener());
        RelativeLayout.LayoutParams parsms13 = (RelativeLayout.LayoutParams) ivPlayQuestion.getLayoutParams();
        parsms13.width = parsms13.height = resolutionUtil4.px2dp2pxHeight(86.4f);
        RelativeLayout.LayoutParams params12 = (RelativeLayout.LayoutParams) qaPlayerView.getLayoutParams();
        params12.width = resolutionUtil4.px2dp2pxWidth(1391.04f);
        params12.height = resolutionUtil4.px2dp2pxHeight(783.36f);
        // Full-screen devices get a left margin of 250 design pixels for the question video; all
        // other devices get 190.08.
        if (SysUtil.isAllScreenDevice(app)) {
            params12.leftMargin = resolutionUtil4.px2dp2pxWidth(250.0f);
        } else {
            params12.leftMargin = resolutionUtil4.px2dp2pxWidth(190.08f);
        }
        qaPlayerView.setOperationAble(false);
        // Auto-play is off, so the question video only loads while the intro plays. startQaVideo
        // starts it later or turns auto-play on.
        qaPlayerView.setAutoPlay(false);
        qaPlayerView.setBottomProgressBarState(View.VISIBLE);
        qaPlayerView.setScreenType(PlayerView.SCREEN_STATE.SMALL);
        qaPlayerView.setOnPlayStateListener(qaPlayListener);
        qaPlayerView.setOnPlayErrorListener(playErrorListener);
        crPlayView.setOnPlayStateListener(starPlayListener);
        // The star player is left operable here. playStarAnimation switches this off each time it
        // shows the star video.
        crPlayView.setOperationAble(true);
        crPlayView.setAutoPlay(true);
        tvStar.setStarText(starTotal);
        // A showType of 1 means the answering flow, stage 2. Any other value goes straight to
        // stage 3.
        if (showType == 1) {
            stage = STATE_TWO;
        } else {
            stage = 3;
        }

        LinearLayout.LayoutParams params13 = (LinearLayout.LayoutParams) answerOneType3.getLayoutParams();
        LinearLayout.LayoutParams params14 = (LinearLayout.LayoutParams) answerTwoType3.getLayoutParams();
        LinearLayout.LayoutParams params17 = (LinearLayout.LayoutParams) answerThreeType3.getLayoutParams();
        params17.height = params14.height = params13.height = resolutionUtil4.px2dp2pxHeight(172.8f);
        tvQuestionContent.setTextSize(resolutionUtil4.px2sp2px(51.84f));
        answerOneType3.setTextSize(resolutionUtil4.px2sp2px(48.96f));
        answerTwoType3.setTextSize(resolutionUtil4.px2sp2px(48.96f));
        answerThreeType3.setTextSize(resolutionUtil4.px2sp2px(48.96f));

        tvReviewTitle.setTextSize(resolutionUtil4.px2sp2px(51.84f));
        tvKnowledge.setTextSize(resolutionUtil4.px2sp2px(43.2f));
        tvReviewLeftbutton.setTextSize(resolutionUtil4.px2sp2px(40.32f));
        tvGotoSeason.setTextSize(resolutionUtil4.px2sp2px(39.56f));
        tvDialogTitle.setTextSize(resolutionUtil4.px2sp2px(85));
        tvGetstarContent.setTextSize(resolutionUtil4.px2sp2px(43.2f));

        LinearLayout.LayoutParams params15 = (LinearLayout.LayoutParams) btnKnow.getLayoutParams();
        LinearLayout.LayoutParams params16 = (LinearLayout.LayoutParams) btnShare.getLayoutParams();
        params15.width = params16.width = resolutionUtil4.px2dp2pxWidth(338.4f);
        params15.height = params16.height = resolutionUtil4.px2dp2pxHeight(95);

        btnKnow.setTextSize(resolutionUtil4.px2sp2px(43.2f));
        btnShare.setTextSize(resolutionUtil4.px2sp2px(43.2f));
        jumpText.setTextSize(resolutionUtil4.px2sp2px(53.2f));
        // The skip link appears only in stage 2, and only if star 2 is already owned or step 2
        // failed before. A first-time child must watch the videos.
        if ((dayClass.isHasStar(2) || dayClass.isFailStep2()) && stage == STATE_TWO) {
            jumpText.setVisibility(View.VISIBLE);
            jumpText.setOnClickListener(jumpClickListener);
        }

    }

    private void initPlayers() {
        questionPlayer = new MediaPlayer();
        reviewPlayer = new MediaPlayer();
        questionPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        reviewPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Built from a raw resource, so it is prepared at once. playCongratsSound replaces it with
        // a new player for each sound.
        congratsPlayer = MediaPlayer.create(this, R.raw.two_star_dialog);

        // In the answering flow the local intro video plays while the question video loads without
        // playing. mdPlayListener decides what follows when the intro ends.
        if (showType == 1) {
            //播放视频动画
            mdPlayerView.onPlayLocalVideo(getRawResourcePath(R.raw.middle_md_video, VIDEO_DIR, MIDDLE_THREE_VIDEO_FILE));
            qaPlayerView.onPlayVideoByUrl(question.getQuestionVideo());
        } else {
            // The review flow goes straight to the review panel when online.
            // showQuestionContent fills the text and, because showType is not 1, starts the
            // review audio. stopQuestionAudio only silences the question audio.
            if (networkConnected) {
                mdPlayerView.setVisibility(View.GONE);
                qaPlayerView.setVisibility(View.GONE);
                showQuestionContent();
                rlReview.setVisibility(View.VISIBLE);
                stopQuestionAudio();

                playReviewGif();
            } else {
                // Offline, both videos and both panels are hidden, and only the top bar and the
                // no-network view stay visible.
                mdPlayerView.setVisibility(View.GONE);
                qaPlayerView.setVisibility(View.GONE);
                rlTopBar.setVisibility(View.VISIBLE);
                rlQa.setVisibility(View.GONE);
                rlReview.setVisibility(View.GONE);
                showNoNetworkView();
            }

        }

        // Playback begins here because the source is loaded with prepareAsync in
        // playQuestionAudio, so start is only valid once this callback fires.
        questionPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.i("QaAudioLog", "play");
                questionPlayer.start();
            }
        });

        // If the local file fails, the flag is cleared and playback is retried once from the URL.
        // If the URL then fails, the flag is already false, so there is no further retry.
        // Returning false lets MediaPlayer also call the completion listener, which resets the
        // play icon.
        questionPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.i("QaActivity====", "问题音频播放出错, what: " + what + ", extra: " + extra +
                        ", 是否本地: " + questionAudioDownloaded);
                if (questionAudioDownloaded) {
                    Log.i("QaActivity====", "重试播放在线音频");
                    questionAudioDownloaded = false;
                    playQuestionAudio();
                }
                return false;
            }
        });
        questionPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (ivPlayQuestion != null) {
                    ivPlayQuestion.setImageResource(R.drawable.redioself);
                }
            }
        });

        // Two seconds after the review audio starts, stage becomes 3. A star response that arrives
        // later is handled by showStar's stage-3 branch.
        reviewPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                reviewPlayer.start();
                handler4.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //播放知识回顾之后进入第3步
                        stage = 3;
                    }
                }, 2000);
            }
        });

        // Same single fallback as the question player. It clears answerAudioDownloaded and calls
        // playReviewAudio, which reloads the review audio from answerAudioUrl.
        reviewPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.i("QaActivity====", "回顾音频播放出错, what: " + what + ", extra: " + extra +
                        ", 是否本地: " + answerAudioDownloaded);
                if (answerAudioDownloaded) {
                    Log.i("QaActivity====", "重试播放在线音频");
                    answerAudioDownloaded = false;
                    playReviewAudio();
                }
                return false;
            }
        });

        reviewPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Each path here sets starSent, so in one visit at most one star request or prompt
                // comes from the review ending, even if the child replays the review. For example,
                // if star 3 is missing, the first completion sends SCENE_THREE and later
                // completions do nothing.
                stopReviewGif();
                if (!dayClass.isHasStar(3) && !starSent) {
                    GetStarBody body = new GetStarBody();
                    body.setOriginId(String.valueOf(question.getId()));
                    body.setOriginScene(SCENE_THREE);
                    body.setClassBegin(classBegin);
                    body.setClassEnd(classEnd);
                    requestStar(body);
                    starSent = true;
                } else if (!starSent && !dayClass.isHasStar(STATE_TWO)) { //如果第三颗了星星第二颗星星没有，弹出提示框让去做第二关
                    showCongratsDialog("再接再厉！", "再试试答题，集齐本课全部星星吧！", "去答题");
                    starSent = true;
                }
            }
        });

    }

    //停止知识回顾的gif
    private void stopReviewGif() {
        // Called when the review ends, pauses, or is interrupted by the exit dialog. The review
        // image is reset only if it currently holds a GifDrawable, so a static image already in
        // place stays.
        saveLog("停止回顾的gif");
        if (ivReviewPlay != null) {
            ivReviewPlay.setImageResource(R.drawable.redioself);
        }
        if (ivReviewRightbutton != null && ivReviewRightbutton.getDrawable() instanceof GifDrawable) {
            LogUtil.LogI("showCongratulations", "停止动画");
            ivReviewRightbutton.setImageResource(R.drawable.review_stand);
        }
    }

    private void showQuestionContent() {
        // This runs on several paths: entry, after either video, after skipping, and after the
        // intro ends. With no question it returns before any audio starts.
        if (question == null) {
            return;
        }
        tvQuestionContent.setText("问题：" + question.getQuestion());
        tvReviewTitle.setText("知识回顾：" + question.getTitle());
        tvKnowledge.setText(question.getKnowPoint());
        tvReviewLeftbutton.setText(question.getIpName());
        ivReviewLeftbutton.setQaImg(this, question.getIpHeadImg(), resolutionUtil4.px2dp2pxWidth(84.6f), resolutionUtil4.px2dp2pxHeight(84.6f));
        if (SysUtil.isAllScreenDevice(app)) {
            chooseThreeParams.topMargin = resolutionUtil4.px2dp2pxHeight(85.2f);
        }
        // Both two-choice picture slots get 576 design pixels of height. The three-choice layout
        // instead uses the height set on rlKeyOneType2 in initLayout.
        keyOneType1Params.height = keyTwoType1Params.height = resolutionUtil4.px2dp2pxHeight(576.0f);
        // Returns before the audio step too, so a question without answers plays neither the
        // question audio nor the review audio.
        if (question.getAnswerVOS() == null) {
            return;
        }
        switch (question.getAnswerType()) {
            case 1:
                // For answer type 1, the two-picture layout is used when getCourseApplyAge returns
                // 1 or fewer than three answers exist. For example, an age of 2 with three answers
                // uses rlChoose2 with three 518.4 by 432 images, while an age of 1 with three
                // answers shows only the first two.
                if (getCourseApplyAge() == 1 || question.getAnswerVOS().size() < 3) {
                    // With fewer than two answers nothing is shown and the method returns before
                    // any audio starts.
                    if (question.getAnswerVOS().size() < 2) {
                        return;
                    }
                    rlChoose1.setVisibility(View.VISIBLE);
                    answerOneType1.setQaImg(this, question.getAnswerVOS().get(0).getAnswerStr(), resolutionUtil4.px2dp2pxWidth(628.16f), resolutionUtil4.px2dp2pxHeight(576f));
                    answerTwoType1.setQaImg(this, question.getAnswerVOS().get(1).getAnswerStr(), resolutionUtil4.px2dp2pxWidth(628.16f), resolutionUtil4.px2dp2pxHeight(576f));
                } else {
                    if (question.getAnswerVOS().size() < 3) {
                        return;
                    }
                    rlChoose2.setVisibility(View.VISIBLE);
                    answerOneType2.setQaImg(this, question.getAnswerVOS().get(0).getAnswerStr(), resolutionUtil4.px2dp2pxWidth(518.4f), resolutionUtil4.px2dp2pxHeight(432f));
                    answerTwoType2.setQaImg(this, question.getAnswerVOS().get(1).getAnswerStr(), resolutionUtil4.px2dp2pxWidth(518.4f), resolutionUtil4.px2dp2pxHeight(432f));
                    answerThreeType2.setQaImg(this, question.getAnswerVOS().get(2).getAnswerStr(), resolutionUtil4.px2dp2pxWidth(518.4f), resolutionUtil4.px2dp2pxHeight(432f));
                }
                break;
            case 2:
                // Text choices need three answers. Types other than 1 and 2 match no case, so no
                // choice layout shows but audio still starts below.
                if (question.getAnswerVOS().size() < 3) {
                    return;
                }
                rlChoose3.setVisibility(View.VISIBLE);
                answerOneType3.setText(question.getAnswerVOS().get(0).getAnswerStr());
                answerTwoType3.setText(question.getAnswerVOS().get(1).getAnswerStr());
                answerThreeType3.setText(question.getAnswerVOS().get(2).getAnswerStr());
                break;
        }
        // The answering flow reads the question aloud and the review flow plays the knowledge
        // review. These are the only audio starts on this path.
        if (showType == 1) {
            playQuestionAudio();
        } else {
            playReviewAudio();
        }
    }

    //播放题干音频
    private void playQuestionAudio() {
        saveLog("播放题干");
        // questionPlayer is null once IpTopicClickListener or onDestroy has released it, so a tap
        // after returning from the topic page does nothing.
        if (questionPlayer == null) {
            return;
        }
        try {
            // Stop and reset return the player to its idle state. MediaPlayer accepts
            // setDataSource only in that state, so without the reset a second tap would fail.
            if (questionPlayer.isPlaying()) {
                questionPlayer.stop();
            }
            questionPlayer.reset();
            // The local file is used only while questionAudioDownloaded holds. The error listener
            // clears it, so the retry it starts goes to the URL.
            String url = questionAudioDownloaded ? questionAudioLocalPath : questionAudioUrl;
            Log.i("QaActivity====", "问题音频播放地址: " + url);
            questionPlayer.setDataSource(url);
            questionPlayer.prepareAsync();
            // The play icon switches to an animation now, while the audio is still preparing. The
            // completion or click handlers later restore the static icon.
            playGif(ivPlayQuestion, R.drawable.play_question, reviewLoopCount);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //播放知识回顾
    private void playReviewAudio() {
        saveLog("播放知识回顾");
        // If the review is already playing, a repeated tap returns here instead of restarting it.
        // The error listener's retry only runs after playback has stopped with an error, so it
        // passes this check.
        if (reviewPlayer == null || reviewPlayer.isPlaying()) {
            return;
        }
        try {
            reviewPlayer.reset();
            // As with the question audio, the local file is used until a playback error clears
            // answerAudioDownloaded.
            String url = answerAudioDownloaded ? answerAudioLocalPath : answerAudioUrl;
            Log.i("QaActivity====", "回顾音频播放地址: " + url);
            reviewPlayer.setDataSource(url);
            reviewPlayer.prepareAsync();
            playGif(ivReviewPlay, R.drawable.play_question, reviewLoopCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestStar(GetStarBody body) {
        failStepRequested = SCENE_TWO_PF.equals(body.getOriginScene());
        // Offline, the body is kept for a later resend, and any older pending body is replaced, so
        // only the last request survives.
        if (!networkConnected) {
            pendingStarBody = body;
            showNetworkErrorDialog(false);
            return;
        }
        saveLog("答题星星获取");
        // Without a token the star is saved through GreenDaoHelper and showStar(null) runs at
        // once. The animation and step update then happen locally, and playStarAnimation skips the
        // medal save because star is null.
        if (hasToken()) {
            starPresenter.loadStar(TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getToken(),
                    String.valueOf(1), body);
        } else {
            GreenDaoHelper.getInstance().saveGetStar(body);
            showStar(null);
        }
    }

    //播放gif
    public void playGif(final ImageLoadView imageView, int res, final int loopCount) {
        // The load is asynchronous. The ready callback checks again whether the activity is
        // finishing, because the screen may close while the image loads.
        if (imageView == null) {
            return;
        }
        imageView.setGif(this, res, new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                return onGifReady((GifDrawable) resource, model, target, dataSource, isFirstResource);
            }

            public boolean onGifReady(final GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                if (imageView == null) {
                    return false;
                }
                if (isFinishing() || isDestroyed()) {
                    return false;
                }
                // The loop count must be set before start for the animation to use it. Returning
                // false leaves Glide's normal handling of the resource in place.
                resource.setLoopCount(loopCount);
                imageView.setImageDrawable(resource);
                resource.start();
                return false;
            }
        });
    }

    private void playThinkingGif(final ImageLoadView imageView, final boolean normal) {
        if (imageView == null) {
            return;
        }
        // The normal and thinking animations each play three loops and then load the other. For
        // example: normal three times, think three times, normal again, until the activity
        // finishes or the image is replaced.
        int resId = R.drawable.question_zalnenia_normal;
        if (!normal) {
            resId = R.drawable.question_zalnenia_think;
        }
        imageView.setGifWithMemoryCache(this, resId,new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                return this.onGifReady((GifDrawable)resource, model, target, dataSource, isFirstResource);
            }
            public boolean onGifReady(final GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                if (imageView == null) {
                    return false;
                }
                if (isFinishing() || isDestroyed()) {
                    return false;
                }
                resource.setLoopCount(3);
                imageView.setImageDrawable(resource);
                resource.start();
                resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        super.onAnimationEnd(drawable);
                        // The callback removes itself before the next load. Otherwise this
                        // drawable would call it again and start a second alternating chain.
                        resource.unregisterAnimationCallback(this);
                        playThinkingGif(imageView, !normal);
                    }
                });
                return false;
            }
        });
    }

    //答对
    private void playRightGif() {
        // Reached only from a correct option tap. The celebration animation is loaded with loop
        // count 0.
        AnalyticsUtils.onEvent(this, "U32_right");
        //播放gif
        playGif(ivReviewRightbutton, R.drawable.question_zalnenia_right, 0);
    }

    //答错
    private void playWrongGif() {
        // Reached only from a wrong option tap. It is the counterpart of the correct-answer
        // animation on the same image.
        AnalyticsUtils.onEvent(this, "U32_wrong");
        //播放gif
        playGif(ivReviewRightbutton, R.drawable.question_ukid_error, 0);
    }

    //播放知识回顾gif
    private void playReviewGif() {
        // Shares ivReviewRightbutton with the right, wrong and thinking animations, so each call
        // replaces whatever animation is showing there.
        playGif(ivReviewRightbutton, R.drawable.question_class_review, reviewLoopCount);
    }

    @Override
    public void showLearnDay(LearnDay learnDayResponse) {
        // Replaces the injected learn day with the server value. The share and retry navigations
        // send whichever value is current.
        learnDay = "" + learnDayResponse.getLearnDayNum();
    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void hideLoading2() {

    }

    /**
     * Error callbacks from the question video. The three buttons of its error view lead to
     * customer service, a reload of the same URL, and the network speed test.
     */
    private CoursePlayerView.OnPlayErrorListener playErrorListener = new CoursePlayerView.OnPlayErrorListener() {

        @Override
        public void onError(int event, int extra, String msg, long urlTimes) {

        }

        @Override
        public void onServiceClick() {
            openServiceDialog();
        }

        @Override
        public void onRetryClick(int urlTimes) {
            retryPlayVideo(urlTimes);
        }

        @Override
        public void onNetTestClick() {
            openNetDiagnosis();
        }

        @Override
        public void onStartError(int code, String msg) {

        }

    };

    private void switchToQuestion() {
        // Shared by the skip link to move from video to choices. showQuestionContent then fills
        // in the choices and, because showType is 1 on this path, reads the question aloud.
        qaPlayerView.setVisibility(View.GONE);
        rlQa.setVisibility(View.VISIBLE);
        showQuestionContent();
    }

    //跳过视频直接答题
    View.OnClickListener jumpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The intro is stopped only while it plays. A visible question video is stopped even
            // while it is still loading. Either way the link hides and the choices show.
            if (mdPlayerView.getVisibility() == View.VISIBLE && mdPlayerView.isPlaying()) {
                mdPlayerView.setVisibility(View.GONE);
                mdPlayerView.onStopMedia();
                mdPlayerView.onReleaseMedia();
            } else if (qaPlayerView.getVisibility() == View.VISIBLE) {
                qaPlayerView.setVisibility(View.GONE);
                qaPlayerView.setSurfaceViewState(View.GONE);
                qaPlayerView.onStopMedia();
                qaPlayerView.onReleaseMedia();
            }
            jumpText.setVisibility(View.GONE);
            switchToQuestion();
        }
    };

    CoursePlayerView.OnPlayStateListener qaPlayListener = new CoursePlayerView.OnPlayStateListener() {
        @Override
        public void onPrepare() {

        }

        @Override
        public void onComplete() {
            // A delay of 0 still goes through the queue, so the thinking animation starts after
            // this callback returns. It also cancels the pending 0x01 queued by startQaVideo.
            handler4.sendEmptyMessageDelayed(0x01, 0);
            qaPlayerView.setVisibility(View.GONE);
            qaPlayerView.setSurfaceViewState(View.GONE);
            qaPlayerView.onReleaseMedia();
            jumpText.setVisibility(View.GONE);
            // After this, onResume, onStop, the exit dialog and onDestroy skip the question video,
            // because each of them checks for null first.
            qaPlayerView = null;
            rlQa.setVisibility(View.VISIBLE);
            showQuestionContent();
        }

        @Override
        public void close() {

        }

        @Override
        public void topBarListener(boolean isVisible) {

        }
    };
    CoursePlayerView.OnPlayStateListener mdPlayListener = new CoursePlayerView.OnPlayStateListener() {
        @Override
        public void onPrepare() {

        }

        @Override
        public void onComplete() {
            // When the intro ends offline, the no-network view replaces both panels and the
            // question video is never started.
            if (!networkConnected) {
                rlReview.setVisibility(View.GONE);
                rlQa.setVisibility(View.GONE);
                rlTopBar.setVisibility(View.VISIBLE);
                showNoNetworkView();
            } else {
                mdPlayerView.setVisibility(View.GONE);
                mdPlayerView.setSurfaceViewState(View.GONE);
                mdPlayerView.onReleaseMedia();
                if (showType == 1) {
                    // Without a question video the intro leads straight to the choices. The
                    // thinking animation starts 100 ms later, since no jumping animation ran
                    // first.
                    if (TextUtils.isEmpty(question.getQuestionVideo())) {
                        jumpText.setVisibility(View.GONE);
                        qaPlayerView.setVisibility(View.GONE);
                        rlQa.setVisibility(View.VISIBLE);
                        showQuestionContent();
                        handler4.sendEmptyMessageDelayed(0x01, 100l);
                    } else {
                        startQaVideo();
                    }
                } else {
                    // For the review flow, the same fill-in call starts the review audio, because
                    // showType is not 1.
                    showQuestionContent();
                    rlReview.setVisibility(View.VISIBLE);
                    stopQuestionAudio();
                    playReviewGif();
                }
            }
        }

        @Override
        public void close() {

        }

        @Override
        public void topBarListener(boolean isVisible) {

        }
    };

    private void startQaVideo() {
        // The intro's surface is hidden 500 ms in, after the question video container has started
        // its 1500 ms horizontal animation. This keeps the two views from sharing the screen.
        handler4.sendEmptyMessageDelayed(0x02, 500);
        AnimationUtil.translateXFromTo(qaPlayViewRl, 1500, 0, resolutionUtil4.getWidth() + resolutionUtil4.px2dp2pxWidth(190.08f), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        // If the question video has already loaded it starts now; otherwise auto-play is turned on
        // here. The jumping animation runs with jumpLoopCount and is replaced by the thinking loop
        // after 3150 ms.
        if (qaPlayerView.isPrepare) {
            qaPlayerView.onStartMedia();
        } else {
            qaPlayerView.setAutoPlay(true);
        }
        playGif(ivReviewRightButton1, R.drawable.question_zalnenia_jump, jumpLoopCount);
        handler4.sendEmptyMessageDelayed(0x01, 3150);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending posts are removed first, so a delayed finish, star request or sound from
        // handleAnswerResult cannot run after the players below are released.
        handler4.removeCallbacksAndMessages(null);
        // For example, starting at 10,000 ms, ending at 70,000 ms, with a 20,000 ms topic visit,
        // adds 40,000 ms. Every topic visit is subtracted, because onActivityResult adds to
        // ipJumpDuration.
        ZalneNiaApplication.startTime += DateUtils.getServerVerifyTimeMillis() - startTime - ipJumpDuration;
        if (questionPlayer != null) {
            questionPlayer.release();
            questionPlayer = null;
        }
        if (reviewPlayer != null) {
            reviewPlayer.release();
            reviewPlayer = null;
        }
        if (congratsPlayer != null) {
            congratsPlayer.release();
            congratsPlayer = null;
        }
        if (rightSoundPlayer != null) {
            rightSoundPlayer.release();
        }
        if (errorSoundPlayer != null) {
            errorSoundPlayer.release();
        }

        if (mdPlayerView != null) {
            mdPlayerView.onReleaseMedia();
        }

        if (qaPlayerView != null) {
            qaPlayerView.onReleaseMedia();
        }

        if (crPlayView != null) {
            crPlayView.onReleaseMedia();
        }
        if (starPresenter != null) {
            starPresenter.onDestroy();
        }
        if (qaPresenter != null) {
            qaPresenter.release();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any tap first silences the question audio, even after the question is answered. Choices map
     * to answers by position: "one" views read index 0, "two" read index 1, and "three" read index
     * 2. Only the "three" views check the list size first, because the two-picture layout may have
     * just two answers.
     */
    @OnClick({R.id.answer_one_type1,
            R.id.answer_one_type2,
            R.id.answer_one_type3,
            R.id.answer_two_type3,
            R.id.answer_two_type1,
            R.id.answer_two_type2,
            R.id.answer_three_type3,
            R.id.answer_three_type2,

    })
    //用户选项点击
    public void onViewClicked(View view) {
        saveLog("幼点棒课堂点击选项");
        if (questionPlayer != null && questionPlayer.isPlaying()) {
            questionPlayer.stop();
            if (ivPlayQuestion != null) {
                ivPlayQuestion.setImageResource(R.drawable.redioself);
            }
        }
        // Placed after the audio stop, so a later tap still silences a replayed question but
        // cannot judge again or request a second star.
        if (answered) {
            return;
        }
        switch (view.getId()) {
            case R.id.answer_one_type1:
                if (question.getAnswerVOS().get(0).isRight()) {
                    playRightLottie(answerOneType1Lottie);
                    rlKeyOneType1.setBackgroundResource(R.drawable.question_right_key_bg);
                    playRightGif();
                    rightSoundPlayer.play();
                    handleAnswerResult(true);
                } else {
                    AnimationUtil.shakeHorizontal(this, rlKeyOneType1);
                    rlKeyOneType1.setBackgroundResource(R.drawable.question_error_key_bg);
                    playWrongGif();
                    errorSoundPlayer.play();
                    handleAnswerResult(false);
                }
                break;
            case R.id.answer_one_type2:
                if (question.getAnswerVOS().get(0).isRight()) {
                    playRightLottie(answerOneType2Lottie);
                    rlKeyOneType2.setBackgroundResource(R.drawable.question_right_key_bg);
                    playRightGif();
                    rightSoundPlayer.play();
                    handleAnswerResult(true);
                } else {
                    AnimationUtil.shakeHorizontal(this, rlKeyOneType2);
                    rlKeyOneType2.setBackgroundResource(R.drawable.question_error_key_bg);
                    playWrongGif();
                    errorSoundPlayer.play();
                    handleAnswerResult(false);
                }
                break;
            case R.id.answer_one_type3:
                if (question.getAnswerVOS().get(0).isRight()) {
                    playRightStringLottie(answerOneType3Lottie);
                    answerOneType3.setBackgroundResource(R.drawable.question_right_key_type3);
                    answerOneType3.setTextColor(Color.parseColor("#FFFFFF"));
                    playRightGif();
                    rightSoundPlayer.play();
                    handleAnswerResult(true);
                } else {
                    AnimationUtil.shakeHorizontal(this, answerOneType3);
                    answerOneType3.setBackgroundResource(R.drawable.question_error_key_type3);
                    answerOneType3.setTextColor(Color.parseColor("#FFFFFF"));
                    playWrongGif();
                    errorSoundPlayer.play();
                    handleAnswerResult(false);
                }
                break;
            case R.id.answer_two_type1:
                if (question.getAnswerVOS().get(1).isRight()) {
                    playRightLottie(answerTwoType1Lottie);
                    rlKeyTwoType1.setBackgroundResource(R.drawable.question_right_key_bg);
                    playRightGif();
                    rightSoundPlayer.play();
                    handleAnswerResult(true);
                } else {
                    AnimationUtil.shakeHorizontal(this, rlKeyTwoType1);
                    rlKeyTwoType1.setBackgroundResource(R.drawable.question_error_key_bg);
                    playWrongGif();
                    errorSoundPlayer.play();
                    handleAnswerResult(false);
                }
                break;
            case R.id.answer_two_type2:
                if (question.getAnswerVOS().get(1).isRight()) {
                    playRightLottie(answerTwoType2Lottie);
                    rlKeyTwoType2.setBackgroundResource(R.drawable.question_right_key_bg);
                    playRightGif();
                    rightSoundPlayer.play();
                    handleAnswerResult(true);
                } else {
                    AnimationUtil.shakeHorizontal(this, rlKeyTwoType2);
                    rlKeyTwoType2.setBackgroundResource(R.drawable.question_error_key_bg);
                    playWrongGif();
                    errorSoundPlayer.play();
                    handleAnswerResult(false);
                }
                break;
            case R.id.answer_two_type3:
                if (question.getAnswerVOS().get(1).isRight()) {
                    playRightStringLottie(answerTwoType3Lottie);
                    answerTwoType3.setBackgroundResource(R.drawable.question_right_key_type3);
                    answerTwoType3.setTextColor(Color.parseColor("#FFFFFF"));
                    playRightGif();
                    rightSoundPlayer.play();
                    handleAnswerResult(true);
                } else {
                    AnimationUtil.shakeHorizontal(this, answerTwoType3);
                    answerTwoType3.setBackgroundResource(R.drawable.question_error_key_type3);
                    answerTwoType3.setTextColor(Color.parseColor("#FFFFFF"));
                    playWrongGif();
                    errorSoundPlayer.play();
                    handleAnswerResult(false);
                }
                break;
            case R.id.answer_three_type2:
                if (question.getAnswerVOS().size() > 2) {
                    if (question.getAnswerVOS().get(2).isRight()) {
                        playRightLottie(answerThreeType2Lottie);
                        rlKeyThreeType2.setBackgroundResource(R.drawable.question_right_key_bg);
                        playRightGif();
                        rightSoundPlayer.play();
                        handleAnswerResult(true);
                    } else {
                        AnimationUtil.shakeHorizontal(this, rlKeyThreeType2);
                        rlKeyThreeType2.setBackgroundResource(R.drawable.question_error_key_bg);
                        playWrongGif();
                        errorSoundPlayer.play();
                        handleAnswerResult(false);
                    }
                }
                break;
            case R.id.answer_three_type3:
                if (question.getAnswerVOS().size() > 2) {
                    if (question.getAnswerVOS().get(2).isRight()) {
                        playRightStringLottie(answerThreeType3Lottie);
                        answerThreeType3.setBackgroundResource(R.drawable.question_right_key_type3);
                        answerThreeType3.setTextColor(Color.parseColor("#FFFFFF"));
                        playRightGif();
                        rightSoundPlayer.play();
                        handleAnswerResult(true);
                    } else {
                        AnimationUtil.shakeHorizontal(this, answerThreeType3);
                        answerThreeType3.setBackgroundResource(R.drawable.question_error_key_type3);
                        answerThreeType3.setTextColor(Color.parseColor("#FFFFFF"));
                        playWrongGif();
                        errorSoundPlayer.play();
                        handleAnswerResult(false);
                    }
                }
                break;
        }
        // Set even when a "three" option is tapped with fewer than three answers. That tap
        // therefore ends answering without any result.
        answered = true;
    }

    //答题结果处理
    private void handleAnswerResult(final boolean isRight) {
        // The wait is 1000 ms when the answer is right and star 3 is owned, or when both stars are
        // owned. Otherwise it is 12000 ms, with a spoken right or wrong comment after 2000 ms. For
        // example, a wrong first answer with no stars gives the comment at 2 s and the review plus
        // the SCENE_TWO_PF request at 12 s.
        int delay = 1000;
        if ((isRight && dayClass.isHasStar(3)) || (dayClass.isHasStar(2) && dayClass.isHasStar(3))) {
            delay = 1000;
        } else {
            delay = 12000;
            handler4.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isRight) {
                        playCongratsSound(R.raw.answer_right_redio);
                    } else {
                        playCongratsSound(R.raw.answer_error_redio);
                    }
                }
            }, 2000);
        }
        handler4.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When both stars are already owned there is no request. A closing sound plays and
                // the screen finishes 3000 ms later, 4000 ms after a tap that used the 1000 ms
                // delay.
                if (dayClass.isHasStar(2) && dayClass.isHasStar(3)) {
                    if (isRight) {
                        playCongratsSound(R.raw.has_star_but_right);
                    } else {
                        playCongratsSound(R.raw.has_star_but_error);
                    }
                    handler4.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 3000);
                } else {
                    // Only a first correct answer sends SCENE_TWO. A correct answer when star 2 is
                    // owned, and every wrong answer, fall to the SCENE_TWO_PF branch.
                    if (isRight && !dayClass.isHasStar(2)) {
                        rightAnswerTwo = isRight;
                        GetStarBody body = new GetStarBody();
                        body.setOriginId(String.valueOf(question.getId()));
                        body.setOriginScene(SCENE_TWO);
                        body.setClassBegin(classBegin);
                        body.setClassEnd(classEnd);
                        requestStar(body);
                    } else {
                        GetStarBody body = new GetStarBody();
                        body.setOriginId(String.valueOf(question.getId()));
                        body.setOriginScene(SCENE_TWO_PF);
                        body.setClassBegin(classBegin);
                        body.setClassEnd(classEnd);
                        // On this path the review starts together with the request. If the review
                        // ends before showStar, its completion handler may also request a
                        // SCENE_THREE star.
                        rlQa.setVisibility(View.GONE);
                        rlReview.setVisibility(View.VISIBLE);
                        stopQuestionAudio();
                        playReviewAudio();
                        playReviewGif();
                        requestStar(body);
                    }
                }
            }
        }, delay);
    }

    //获得星星回调
    @Override
    public void showStar(StarEntity star) {
        // The branch is chosen by stage when the response arrives, except that a failed-step
        // request is always handled as step 2.
        // A star already owned for that stage leads to no animation, so onStarAnimationEnd does
        // not run.
        pendingStarBody=null;
        if (stage == STATE_TWO || failStepRequested) {
            failStepRequested = false;
            if (!dayClass.isHasStar(2)) {
                if (rightAnswerTwo) {
                    AnalyticsUtils.onEvent(app, "U32_star");
                    playStarAnimation(star);
                    dayClass.addStar(2);
                    EventBus.getDefault().post(new CourseStepMessage(2));
                } else {
                    // A wrong answer marks step 2 as failed and posts it. On the next visit this
                    // is what makes the skip link visible.
                    dayClass.setStep2Fail();
                    EventBus.getDefault().post(new CourseStepMessage(2, false));
                }
            }
        } else if (stage == 3) {
            if (!dayClass.isHasStar(3)) {
                threeStarAwarded = true;
                playStarAnimation(star);
                dayClass.addStar(3);
                EventBus.getDefault().post(new CourseStepMessage(3));
            }
        }
    }

    private void playStarAnimation(StarEntity star) {
        saveLog("播放获取星星视频动画");
        // Back is hidden while the star video plays, so the child cannot leave mid-animation.
        // starPlayListener restores it when the video ends or is closed.
        crPlayView.onPlayLocalVideo(getRawResourcePath(R.raw.star, VIDEO_DIR, STAR_VIDEO_FILE));
        btnBack.setVisibility(View.INVISIBLE);
        crPlayView.setOperationAble(false);
        crPlayView.showGetStarNoticeBtn();
        crPlayView.setVisibility(View.VISIBLE);
        crPlayView.invalidate();
        crPlayView.requestLayout();
        // Only a server response can carry medals. The tokenless path passes null and skips this
        // step.
        if (star != null && star.getNewMedals() != null && star.getNewMedals().size() > 0) {
            GreenDaoHelper.getInstance().saveMedals(star.getNewMedals());
        }
    }
    //获取星星视频播放监听
    CoursePlayerView.OnPlayStateListener starPlayListener = new CoursePlayerView.OnPlayStateListener() {
        @Override
        public void onPrepare() {

        }

        @Override
        public void onComplete() {
            // Finishing the video and closing it both end the animation the same way. Close also
            // stops the media first.
            onStarAnimationEnd();
        }

        @Override
        public void close() {
            crPlayView.onStopMedia();
            onStarAnimationEnd();
        }

        @Override
        public void topBarListener(boolean isVisible) {

        }
    };

    private void onStarAnimationEnd() {
        // The count is raised here, after the animation, not when showStar runs.
        tvStar.setStarAddValueAnimator();
        starTotal++;
        tvStar.setStarText(starTotal);
        crPlayView.setVisibility(View.GONE);
        btnBack.setVisibility(View.VISIBLE);
        // Both stars owned shows the full congratulations. In stage 3 without star 2, the
        // try-again dialog shows. In stage 2 the child moves on to the review, whose audio and
        // animation start only if no review-end star request or prompt has happened yet.
        if ((dayClass.isHasStar(2) && dayClass.isHasStar(3))) {
            showCongratsDialog("你太棒啦！", "恭喜你已经获得本次课程的全部星星！", "分享＋1星");
        } else if (stage == 3) {
            showCongratsDialog("再接再厉！", "再试试答题，集齐本课全部星星吧！", "去答题");
        } else if (stage == 2) {
            rlQa.setVisibility(View.GONE);
            rlReview.setVisibility(View.VISIBLE);
            stopQuestionAudio();
            if (!starSent) {
                playReviewAudio();
                playReviewGif();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first visible player in the order intro, star, question is resumed. The audio
        // paused in onPause is not restarted here.
        if (mdPlayerView != null && mdPlayerView.getVisibility() == View.VISIBLE) {
            mdPlayerView.onStartMedia();
        } else if (crPlayView != null && crPlayView.getVisibility() == View.VISIBLE) {
            crPlayView.onStartMedia();
        } else if (qaPlayerView != null && qaPlayerView.getVisibility() == View.VISIBLE) {
            qaPlayerView.onStartMedia();
        }

        //网络已连接时关闭网络错误提示
        if (NetworkUtil2.isNetworkAvailable(app)) {
            dismissNetworkErrorDialog();
        }
    }

    @Override
    public void onWifiConnected() {
        super.onWifiConnected();
        dismissNetworkErrorDialog();
        // Resends the request that was kept while offline. If the network drops again, requestStar
        // simply stores it again.
        if (pendingStarBody != null) {
            requestStar(pendingStarBody);
        }

    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        dismissNetworkErrorDialog();
        // The same resend when a mobile connection comes up.
        if (pendingStarBody != null) {
            requestStar(pendingStarBody);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Every visible video player is paused, unlike onResume, which restarts only one.
        if (mdPlayerView != null && mdPlayerView.getVisibility() == View.VISIBLE) {
            mdPlayerView.onPauseMedia();
        }
        if (crPlayView != null && crPlayView.getVisibility() == View.VISIBLE) {
            crPlayView.onPauseMedia();
        }

        if (qaPlayerView != null && qaPlayerView.getVisibility() == View.VISIBLE) {
            qaPlayerView.onPauseMedia();
        }
        // Dismissed so the dialog does not stay on screen after the activity stops.
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Audio is paused rather than stopped, and the animated icons are reset. A paused review
        // can be resumed by the exit dialog's cancel.
        if (reviewPlayer != null && reviewPlayer.isPlaying()) {
            reviewPlayer.pause();
            stopReviewGif();
        }
        if (questionPlayer != null && questionPlayer.isPlaying()) {
            questionPlayer.pause();
            if (ivPlayQuestion != null) {
                ivPlayQuestion.setImageResource(R.drawable.redioself);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same decision as BackClickListener. Returning true when the exit dialog shows consumes
        // the key; otherwise finish runs and the event still reaches the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (stage == STATE_TWO) {
                // In stage 2, leaving needs confirmation only while the child has neither star 2
                // nor an answer yet.
                if (dayClass.isHasStar(STATE_TWO) || answered) {
                    if (rightAnswerTwo) {
                        AnalyticsUtils.onEvent(app, "U32_star_back");
                    }
                    finish();
                } else {
                    showExitDialog(STATE_TWO);
                    return true;
                }
            } else {
                if (dayClass.isHasStar(3)) {
                    Log.i("QaActivity====", "BackAction ==== 3  finish()");
                    if (threeStarAwarded) {
                        AnalyticsUtils.onEvent(app, "U33_star_back");
                    }
                    finish();
                } else if (reviewPlayer != null && reviewPlayer.isPlaying()) {
                    showExitDialog(3);
                    return true;
                } else {
                    finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showCongratsDialog(String title, String content, String button) {
        saveLog("课程学习完成弹窗");
        // The button text marks the try-again version. That text is also what the share button's
        // listener compares against later to choose its action.
        if (button.equals("去答题")) {
            AnalyticsUtils.onEvent(this, "U33_2starts");
            playCongratsSound(R.raw.two_star_dialog);
            btnShare.setText(button);
        } else {
            if (stage == 3) {
                AnalyticsUtils.onEvent(this, "U33_3starts");
            } else {
                AnalyticsUtils.onEvent(this, "U32_3starts");
            }
            playCongratsSound(R.raw.three_star_dialog);
            // The text size change applies to the characters at indices 2 to 4 of the button text.
            // For the fixed text passed here that is the "＋1星" part, which is shown at size 35.
            SpannableStringBuilder spanStr = new SpannableStringBuilder(button);
            spanStr.setSpan(new TextAppearanceSpan(null,
                            android.graphics.Typeface.NORMAL,
                            35,
                            null,
                            null),
                    2, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            btnShare.setText(spanStr);
        }
        tvDialogTitle.setText(title);
        tvGetstarContent.setText(content);
        dialogCon.setVisibility(View.VISIBLE);
        aniLottie.loop(true);
        aniLottie.setAnimation("get_three_star.json");
        aniLottie.setImageAssetsFolder("three_star/");
        aniLottie.playAnimation();
        btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog keeps the child on the screen in stage 3, for example to
                // replay the review. In stage 2 it finishes.
                dialogCon.setVisibility(View.INVISIBLE);
                stopCongratsSound();
                if (stage != 3) {
                    finish();
                }
            }
        });
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCon.setVisibility(View.INVISIBLE);
                stopCongratsSound();
                if (stage != 3) {
                    finish();
                }
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopCongratsSound();
                // A styled "分享＋1星" turns into plain text that never equals "去答题", so the text
                // comparison alone chooses between retry and share.
                if (btnShare.getText().toString().equals("去答题")) {
                    AnalyticsUtils.onEvent(QaActivity.this, "U33_exercises");
                    dialogCon.setVisibility(View.INVISIBLE);
                    // Relaunches this same route with showType 1, so the new screen starts at
                    // stage 2. It passes the current star total and learn day.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/answer/question")
                            .withObject("questionEntity", question)
                            .withInt("starTotal", starTotal)
                            .withObject("classEntity", dayClass)
                            .withString("classBegin", classBegin)
                            .withString("classEnd", classEnd)
                            .withString("learnday", learnDay)
                            .withInt("showType", 1)
                            .navigation();
                    finish();
                } else {
                    dialogCon.setVisibility(View.INVISIBLE);
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/class/share").withString("time", learnDay)
                            .withObject("questionEntity", question)
                            .withObject("classEntity", dayClass)
                            .withString("classBegin", classBegin)
                            .withString("classEnd", classEnd)
                            .navigation();
                    // After sharing, a stage-2 screen finishes, but a stage-3 screen stays open
                    // behind the share page.
                    if (stage != 3) {
                        AnalyticsUtils.onEvent(QaActivity.this, "U32_share");
                        finish();
                    } else {
                        AnalyticsUtils.onEvent(QaActivity.this, "U33_share");
                    }
                }
            }
        });
        // The empty listener makes the dialog background clickable, so taps on it do not reach the
        // choices or buttons beneath.
        dialogCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    //退出课程弹窗
    private void showExitDialog(int num) {
        saveLog("学习中途退出弹窗");
        // Only called while the review plays, so pausing here is valid. Cancel restarts the review
        // and its icon animation; confirm finishes.
        if (num == 3) {
            AnalyticsUtils.onEvent(this, "U33_back");
            reviewPlayer.pause();
            stopReviewGif();
            exitDialog = CommonAlertFrameDialog.getInstance(this,
                    getString(R.string.dialog_class_finish),
                    getString(R.string.common_alert_btn_confirm),
                    getString(R.string.common_alert_btn_cancel),
                    6, new CommonAlertFrameDialog.OnDialogListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }

                        @Override
                        public void onCancel() {
                            reviewPlayer.start();
                            playGif(ivReviewPlay, R.drawable.play_question, reviewLoopCount);
                        }
                    });
            exitDialog.show(getFragmentManager(), "CommonAlertFrameDialog");
        } else if (num == STATE_TWO) {
            AnalyticsUtils.onEvent(this, "U32_back");
            // Only a video that is actually playing is paused and flagged, so cancel does not
            // start a video that was still loading or had ended.
            if (mdPlayerView != null && mdPlayerView.isPlayingForQa()) {
                mdVideoPausedByBack = true;
                mdPlayerView.onPauseMedia();
            }
            if (qaPlayerView != null && qaPlayerView.isPlayingForQa()) {
                qaVideoPausedByBack = true;
                qaPlayerView.onPauseMedia();
            }

            exitDialog = CommonAlertFrameDialog.getInstance(this,
                    getString(R.string.dialog_class_finish),
                    getString(R.string.common_alert_btn_confirm),
                    getString(R.string.common_alert_btn_cancel),
                    6,
                    new CommonAlertFrameDialog.OnDialogListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }

                        @Override
                        public void onCancel() {
                            if (mdPlayerView != null && mdVideoPausedByBack) {
                                mdPlayerView.onStartMedia();
                                Log.i("gobackAction", "mdPlayerView.onResumeMedia();");
                                mdVideoPausedByBack = false;
                            }
                            if (qaPlayerView != null && qaVideoPausedByBack) {
                                qaPlayerView.onStartMedia();
                                Log.i("gobackAction", "qaPlayerView.onResumeMedia();");
                                qaVideoPausedByBack = false;
                            }

                        }
                    });
            exitDialog.show(getFragmentManager(), "CommonAlertFrameDialog");
        }

    }

    //点击答案的动画效果
    private void playRightLottie(LottieAnimationView aniLottleType) {
        // Both helpers play a one-shot animation over the tapped choice. The picture and text
        // versions differ only in the animation file.
        aniLottleType.loop(false);
        aniLottleType.setAnimation("answer_right_img.json");
        aniLottleType.playAnimation();
    }

    private void playRightStringLottie(LottieAnimationView aniLottleType) {
        aniLottleType.loop(false);
        aniLottleType.setAnimation("answer_right_string.json");
        aniLottleType.playAnimation();
    }

    //ip专题
    private class IpTopicClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Fast repeated taps are ignored, so the players are released only once.
            if (PhoneUiHelper.isFastClick()) {
                return;
            }
            AnalyticsUtils.onEvent(QaActivity.this, "U33_ip");
            // All players are released except reviewPlayer, so the review can still be replayed on
            // return. The question audio and congratulation sounds are gone for the rest of this
            // visit.
            if (questionPlayer != null) {
                questionPlayer.release();
                questionPlayer = null;
            }
            if (congratsPlayer != null) {
                congratsPlayer.release();
                congratsPlayer = null;
            }
            if (rightSoundPlayer != null) {
                rightSoundPlayer.release();
            }
            if (errorSoundPlayer != null) {
                errorSoundPlayer.release();
            }

            if (mdPlayerView != null) {
                mdPlayerView.onReleaseMedia();
            }

            if (qaPlayerView != null) {
                qaPlayerView.onReleaseMedia();
            }
            saveLog("幼点棒课堂跳转ip专题页");
            if (question != null) {
                // Season id 44 goes to the normalv2 detail page and every other season to the
                // normal one, both opened for result with request code 0x01.
                if (question.getSeasonId() == 44) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/subject/normalv2/detail").withInt("ipId", question.getIpId()).navigation(QaActivity.this, 0x01);
                } else {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/subject/normal/detail").withInt("ipId", question.getIpId()).navigation(QaActivity.this, 0x01);
                }
            }
            //跳转之前记录时间
            ipJumpStartTime = DateUtils.getServerVerifyTimeMillis();
        }
    }

    //知识点回顾
    private class ReviewPlayClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The event is logged before the fast-click check, so even ignored taps count. A tap
            // while the review plays only restarts the animation, because playReviewAudio
            // returns early.
            AnalyticsUtils.onEvent(QaActivity.this, "U33_mp3");
            if (PhoneUiHelper.isFastClick()) {
                return;
            }
            playReviewAudio();
            playReviewGif();
        }
    }

    //题干回顾
    private class QuestionPlayClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Ignored while a congratulation sound plays. Otherwise the question audio restarts
            // from the beginning.
            if (congratsPlayer != null && congratsPlayer.isPlaying()) {
                return;
            }
            playQuestionAudio();
            AnalyticsUtils.onEvent(QaActivity.this, "U32_mp3");
        }
    }

    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Mirrors the key handling in onKeyDown, so the on-screen back button and the device
            // key always decide the same way.
            if (stage == STATE_TWO) {
                if (dayClass.isHasStar(STATE_TWO) || answered) {
                    if (rightAnswerTwo) {
                        AnalyticsUtils.onEvent(app, "U32_star_back");
                    }
                    finish();
                } else {
                    showExitDialog(STATE_TWO);
                }
            } else {
                if (dayClass.isHasStar(3)) {
                    Log.i("QaActivity====", "BackAction ==== 3  finish()");
                    if (threeStarAwarded) {
                        AnalyticsUtils.onEvent(app, "U33_star_back");
                    }
                    finish();
                } else if (reviewPlayer != null && reviewPlayer.isPlaying()) {
                    showExitDialog(3);
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, and the duration is counted only when the page returns
        // RESULT_OK. For example, leaving at 100,000 ms and returning at 130,000 ms adds 30,000
        // ms.
        if (resultCode == RESULT_OK) {
            long ipJumpEndTime = DateUtils.getServerVerifyTimeMillis();
            ipJumpDuration += ipJumpEndTime - ipJumpStartTime;
        }
    }

    //已获得星星的数目
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepEvent(CourseStepMessage message) {
        // Only step 4 raises the count here. Stars 2 and 3 are added by onStarAnimationEnd, so the
        // step-2 and step-3 posts from this screen are not counted twice.
        if (message.getStepNum() == 4) {
            starTotal++;
            tvStar.setStarText(starTotal);
        }
    }

    private void playCongratsSound(int rawId) {
        // Skipped while the question is being read aloud, so a delayed comment never overlaps it.
        if (questionPlayer != null && questionPlayer.isPlaying()) {
            return;
        }
        saveLog("学习完成弹窗音频播放");
        try {
            if (congratsPlayer != null) {
                congratsPlayer.release();
            }
            // A new player is created for every sound. MediaPlayer.create returns null if it
            // fails, and the resulting exception on start is caught below.
            congratsPlayer = MediaPlayer.create(this, rawId);
            congratsPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopCongratsSound() {
        // Only stops a sound that is playing. The player stays assigned until the next sound or
        // until release.
        if (congratsPlayer != null && congratsPlayer.isPlaying()) {
            congratsPlayer.stop();
        }
    }

    private void stopQuestionAudio() {
        // This silences the question audio, not the review audio. It is called whenever the review
        // panel is shown, so the question prompt never overlaps the review.
        if (questionPlayer != null && questionPlayer.isPlaying()) {
            questionPlayer.stop();
        }
    }

    /**
     * 重试播放
     * @param urlCounts
     */
    private void retryPlayVideo(int urlCounts) {
        // Reloads the same question video URL and asks LogUploader to send feedback on each retry.
        saveLog("重试播放");
        qaPlayerView.onPlayVideoByUrl(question.getQuestionVideo());
        LogUploader.getInstance().sendFeedback();
    }


    /**
     * 打开网络诊断
     */
    private void openNetDiagnosis() {
        saveLog("去网络诊断");
        // The network check runs before navigating, so an offline tap only shows a toast.
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app,getString(R.string.net_error_toast_tip_text));
            return;
        }
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/game").withString("gameUrl", AppConfig.speedTestUrl).navigation();
    }

    /**
     * 弹出客服
     */
    private void openServiceDialog() {
        saveLog("弹出客服弹窗");
        // Same offline guard as the network test.
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app,getString(R.string.net_error_toast_tip_text));
            return;
        }
        SettingServiceFrameDialog.getInstance(this).show(getFragmentManager(), "SettingServiceFrameDialog");
    }
}
