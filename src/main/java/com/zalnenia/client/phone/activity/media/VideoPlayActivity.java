/*
 * Shows one sing-along episode, picked by the routed dmId, with a video preview, its name,
 * difficulty stars, main points and a membership tag, and lets the user open the recording page or
 * the course list. onCreate sizes the views, then onPreviousRequested asks SingPresenter for the
 * episode. When the episode arrives, showEpisode fills the page, refreshes the tag and, if
 * applyPlayPermission does not block, requests a play URL and hands it to the PlayerView.
 * Lifecycle and network callbacks share the paused, resumePlaying, netDialogShowing and
 * pendingNetDialog flags to keep the player stopped while the page is hidden or the network dialog
 * is up. Login and membership results come back through a LoginManager listener, an EventBus event
 * and onActivityResult, and each of them reruns the permission check.
 */
package com.zalnenia.client.phone.activity.media;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.zalnenia.client.phone.activity.sing.contract.SingView;
import com.zalnenia.client.phone.activity.sing.presenter.SingPresenter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.LoginManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.MyRatingBar;
import com.zalnenia.client.phone.widget.dialog.NetFrameDialog;
import com.zalnenia.client.phone.widget.play.PlayerView;
import com.zalnenia.client.phone.widget.play.SingChargeView;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.sing.SingEpisodeEntity;
import com.zalnenia.library.bean.sing.SingPkgEntity;
import com.zalnenia.library.bean.sing.SingPlayUrlEntity;
import com.zalnenia.library.bean.sing.SingRecordEntity;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频播放页面
 *
 */
@Route(path = "/activity/video_play")
public class VideoPlayActivity extends BaseActivity implements SingView, PlayerView.onScreenChangeListener, SingChargeView.OnSingChargeListener{

    /**
     * Filled from the launch intent by the ARouter inject call in onCreate; the value "U66" makes
     * the more-courses button close this page instead of opening the list.
     */
    @Autowired(name = "pageId")
    String pageId;

    private static final String TAG = VideoPlayActivity.class.getSimpleName();
    /**
     * Converts the design sizes used below into pixels for this screen; it must be set before
     * initView and screenChange use it.
     */
    private ResolutionUtil resolution;
    /**
     * Overlay spinner that the presenter drives through showLoading2 and hideLoading2.
     */
    private LoadingView loadingView;

    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.back_btn)
    ImageView backBtn;

    @BindView(R.id.play_view)
    PlayerView playerView;
    @BindView(R.id.play_info_view)
    LinearLayout playInfoView;
    @BindView(R.id.episode_name)
    TextView episodeName;
    @BindView(R.id.episode_desc)
    TextView episodeDesc;
    @BindView(R.id.class_view)
    RelativeLayout classView;
    @BindView(R.id.class_title)
    TextView classTitle;
    @BindView(R.id.ratingBar)
    MyRatingBar ratingBar;
    @BindView(R.id.tv_showviptag)
    TextView tvShowviptag;
    @BindView(R.id.start_btn)
    TextView startBtn;
    @BindView(R.id.more_btn)
    TextView moreBtn;

    @BindView(R.id.play_center_view)
    LinearLayout playCenterView;
    @BindView(R.id.play_bottom_view)
    LinearLayout playBottomView;

    /**
     * Episode id read from the launch intent, 0 when the extra is absent; it is passed both to the
     * episode request and to the recording page.
     */
    @Autowired(name = "dmId")
    int dmId;

    //网络提示dialog
    private NetFrameDialog netDialog;

    //是否暂停视频
    private boolean paused;
    //切到移动网络时页面已暂停，恢复时再提示
    private boolean netDialogShowing;
    //能否恢复播放
    private boolean resumePlaying;
    //是否非VIP
    private boolean loginStateSnapshot;
    //是否用户操作
    private boolean userTriggered;
    //Dialog 是否正在显示
    private boolean pendingNetDialog;

    /**
     * Created anew on every load attempt; onDestroy releases it only if one was ever made.
     */
    private SingPresenter presenter;
    /**
     * Last episode delivered to showEpisode; while it is null, updateVipTag returns early and
     * applyPlayPermission blocks playback.
     */
    private SingEpisodeEntity episode;
    /**
     * Kept so that showEpisode can change the description's top margin after the language is
     * known.
     */
    private LinearLayout.LayoutParams episodeDescParams;

    private String mainPoints;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_video_play);
        // Injection must come before onPreviousRequested reads dmId.
        ARouter.getInstance().inject(this);
        // Views must be bound before initView reads their layout params.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        resolution = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // Layout setup runs before the first load, so the page is already sized when data arrives.
        initView();
        onPreviousRequested();
    }

    @Override
    protected void onDataRefresh() {
        // Reruns the whole load, including the network check and a new presenter.
        onPreviousRequested();
    }

    /**
     * 加载数据
     */
    private void onPreviousRequested() {
        audioFloatEnabled = false;
        // The centre and bottom blocks stay invisible until showEpisode receives a non-null
        // episode.
        playCenterView.setVisibility(View.INVISIBLE);
        playBottomView.setVisibility(View.INVISIBLE);
        //判断网络，如果无网
        if (!networkConnected) {
            // No presenter is created on this path, so a retry is needed before any episode can
            // load.
            showNoNetworkView();
            return;
        }
        //判断是否是VIP
        loginStateSnapshot = !GreenVipManager.getInstance().isVipNotExpired();
        hideNoNetworkView();
        presenter = new SingPresenter(this);
        // The result arrives asynchronously in showEpisode.
        presenter.loadEpisode(getCachedToken(), dmId);
        // Sent on every load start that passes the network check, not only the first one.
        notifyAudioPause();
    }

    //通知暂停音频播放
    private void notifyAudioPause() {
        sendBroadcast(new Intent("ZALNENIA_AUDIO_PAUSE_ACTION"));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initView() {
        // Added to the activity's content view so the spinner overlays the whole layout.
        loadingView = new LoadingView(this);
        ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        // Every size below is a design value converted through resolution; for example, the back
        // button is 86.40 design units square.
        layoutParams.width = layoutParams.height = resolution.px2dp2pxWidth(86.40f);
        layoutParams.leftMargin = resolution.px2dp2pxWidth(50.40f);
        layoutParams.topMargin = resolution.px2dp2pxHeight(72f);
        layoutParams.bottomMargin = resolution.px2dp2pxHeight(90f);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) playerView.getLayoutParams();
        // screenChange restores this same size when leaving full screen, so change both together.
        layoutParams1.width = resolution.px2dp2pxWidth(853.92f);
        layoutParams1.height = resolution.px2dp2pxHeight(479.52f);
        playerView.setHideControlView(true);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) playInfoView.getLayoutParams();
        layoutParams2.width = resolution.px2dp2pxWidth(662.40f);
        layoutParams2.leftMargin = resolution.px2dp2pxWidth(86.40f);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) classView.getLayoutParams();
        layoutParams3.topMargin = resolution.px2dp2pxHeight(57.6f);

        ratingBar.setStarImageSize(resolution.px2dp2pxWidth(34.56f));
        ratingBar.setStarPadding(resolution.px2dp2pxWidth(17.28f));

        //简介上边距
        episodeDescParams = (LinearLayout.LayoutParams) episodeDesc.getLayoutParams();
        // Starting margin only; showEpisode replaces it with 52 or 27.6 once the language is
        // known.
        episodeDescParams.topMargin = resolution.px2dp2pxHeight(24.4f);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) tvShowviptag.getLayoutParams();
        layoutParams4.leftMargin = resolution.px2dp2pxHeight(15f);

        RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) playBottomView.getLayoutParams();
        layoutParams5.topMargin = resolution.px2dp2pxHeight(92.40f);

        LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) moreBtn.getLayoutParams();
        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) startBtn.getLayoutParams();
        // The start and more buttons share one size, and only the start button gets a left margin.
        layoutParams7.width = layoutParams6.width = resolution.px2dp2pxWidth(432);
        layoutParams7.height = layoutParams6.height = resolution.px2dp2pxHeight(123.84f);
        layoutParams6.leftMargin = resolution.px2dp2pxWidth(280.8f);

        episodeName.setTextSize(resolution.px2sp2px(57.6f));
        classTitle.setTextSize(resolution.px2sp2px(37.44f));
        episodeDesc.setTextSize(resolution.px2sp2px(40.32f));
        episodeDesc.setLineSpacing(resolution.px2dp2pxHeight(20f), 1.0f);
        tvShowviptag.setTextSize(resolution.px2sp2px(28.8f));

        playerView.setIsRecord(true);
        // Registers this activity as the charge listener, whose callbacks are onRenew and onLogin
        // below.
        playerView.setChargeListener(this);

        // The player queries this listener, so playback counts as paused whenever the page is
        // paused or the network dialog is showing.
        playerView.setPlayStateListener(new PlayerView.OnPlayStateListener() {
            @Override
            public boolean isPause() {
                //判断页面是否暂停
                if (paused || isNetDialogShowing()) {
                    return true;
                }
                return false;
            }

            @Override
            public void onPrepare() {
                //判断页面是否暂停
                if (paused || isNetDialogShowing()) {
                    // Stops a stream that becomes ready while the page is hidden or the dialog is
                    // up, for example after playEpisodeUrl starts a URL behind the dialog.
                    playerView.onPauseMedia();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first so that the dialog handling and dismissNetDialog below act as on a
        // visible page.
        paused = false;
        // Screen-change callbacks are registered again on every resume.
        playerView.setListener(this);
        //会员状态有变化
        if (loginStateSnapshot == GreenVipManager.getInstance().isVipNotExpired()) {
            //更新vip tag
            updateVipTag();
            //权限校验
            if (!loginStateSnapshot) {
                // The snapshot is true for non-members, so equality means the state flipped: a
                // snapshot of true, now a member, gives true == true. updateVipTag has just
                // refreshed the snapshot, so a URL is requested only when the user has become a
                // member.
                loadPlayUrlIfAllowed();
            }
        }
        // netDialogShowing records a network switch seen while paused; the deferred dialog is
        // shown now, if NetworkUtil2.b still holds.
        if (netDialogShowing && NetworkUtil2.isMobileNetwork(app)) {
            //提示移动网络
            showNetDialog();
        }

        //非移动网络
        if (!NetworkUtil2.isMobileNetwork(app)) {
            //恢复播放
            if (resumePlaying && playerView != null) {
                // Resumes only playback that onPause stopped on its own, not playback stopped
                // after a button press.
                playerView.onStartMedia();
            }
            // Closes a network dialog left open from before.
            dismissNetDialog();
        }
        // Both one-shot flags are used up by this resume.
        netDialogShowing = false;
        resumePlaying = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        if (playerView.isPlaying()) {
            // A pause caused by a button click is not resumed automatically later.
            resumePlaying = !userTriggered;
            playerView.onPauseMedia();
        }
        // Reset so that the next pause is judged on its own.
        userTriggered = false;
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        if (playerView.isPlaying()) {
            // While the page is paused, the dialog is left for onResume instead of being shown
            // now.
            netDialogShowing = paused;
            if (!paused) {
                //提示移动网络
                showNetDialog();
            }
        }
    }

    @Override
    public void onWifiConnected() {
        super.onWifiConnected();
        // Closes the network dialog if the page is visible.
        dismissNetDialog();
    }

    @Override
    public void onNetworkLost() {
        super.onNetworkLost();
        dismissNetDialog();
    }

    //移动网络提示弹框
    private void showNetDialog() {
        //判断此时dialog是否正在显示中
        if (pendingNetDialog) {
            // Blocks a second dialog; every dialog callback clears the flag so a later switch can
            // show one again.
            return;
        }
        pendingNetDialog = true;
        // Paused before the dialog shows; only the confirm button restarts the player.
        playerView.onPauseMedia();
        netDialog = NetFrameDialog.getInstance(this, getString(R.string.net_change_to_4g),
                getString(R.string.continue_play), getString(R.string.exit_play),
                new NetFrameDialog.OnDialogListener() {
                    @Override
                    public void onConfirm() {
                        pendingNetDialog = false;
                        //继续播放
                        playerView.onStartMedia();
                    }

                    @Override
                    public void onCancel() {
                        //退出播放
                        pendingNetDialog = false;
                        finish();
                    }

                    @Override
                    public void onDismiss() {
                        pendingNetDialog = false;
                    }
                });
        // Uses the framework fragment manager with a fixed tag.
        netDialog.show(getFragmentManager(), "PlayerActivity");
    }

    private void dismissNetDialog() {
        if (paused) {
            // Left alone while the page is hidden, so that onResume can deal with it.
            return;
        }
        boolean ret = isNetDialogShowing();
        if (ret) {
            //关闭网络提示弹框
            netDialog.dismiss();
        }
    }

    /**
     * Returns true only when the network dialog exists, has a Dialog and that Dialog is showing;
     * the player listener uses it as a pause signal.
     */
    private boolean isNetDialogShowing() {
        //判断是否在显示
        boolean ret = netDialog != null
                && netDialog.getDialog() != null
                && netDialog.getDialog().isShowing();
        return ret;
    }

    @Override  //屏幕转换监听
    public void screenChange(PlayerView.SCREEN_STATE state) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playCenterView.getLayoutParams();
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) playerView.getLayoutParams();
        // Full screen hides the surrounding controls and stretches the player and its container to
        // the full resolution size.
        if (state == PlayerView.SCREEN_STATE.FULL) {
            backBtn.setVisibility(View.GONE);
            playInfoView.setVisibility(View.GONE);
            playBottomView.setVisibility(View.GONE);
            layoutParams.height = resolution.getHeight();
            layoutParams1.width = resolution.getWidth();
            layoutParams1.height = resolution.getHeight();
        } else {
            backBtn.setVisibility(View.VISIBLE);
            playInfoView.setVisibility(View.VISIBLE);
            playBottomView.setVisibility(View.VISIBLE);
            // The container goes back to wrap-content and the player back to the size set in
            // initView.
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams1.width = resolution.px2dp2pxWidth(853.92f);
            layoutParams1.height = resolution.px2dp2pxHeight(479.52f);
        }
    }

    @OnClick({R.id.back_btn, R.id.start_btn, R.id.more_btn})
    void click(View view) {
        //修改用户主动操作标记
        userTriggered = true;

        // The userTriggered flag set above tells the next onPause not to schedule an automatic
        // resume.
        switch (view.getId()) {
            case R.id.back_btn:
                //返回按钮
                finishWithBounce();
                break;
            case R.id.start_btn:
                //开始录音
                AnalyticsUtils.onEvent(app, "U25_start");
                openRecordPage();
                break;
            case R.id.more_btn:
                //点击更多课程
                AnalyticsUtils.onEvent(app, "U25_more");
                // When the page was opened with pageId U66 it just closes; otherwise the course
                // list opens with request code 2.
                if ("U66".equals(pageId)) {
                    finish();
                } else {
                    ARouter.getInstance().build("/activity/sing/list").navigation(this, 2);
                }
                break;
        }
    }

    private void openRecordPage() {
        //判断网络是否开启，处理没有网络的情况
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            // The network check comes before the token check, so an offline user gets the toast
            // rather than the login page.
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }

        // With a token, the recording page opens under request code 1, which onActivityResult
        // watches for an isSave result.
        String token = getCachedToken();
        //token为空的话，进行登录操作
        if (TextUtils.isEmpty(token)) {
            // With false, a successful login refreshes the tag and the permission but fetches no
            // play URL.
            requireLogin(false);
            return;
        }

        //跳转录音页
        ARouter.getInstance().build("/activity/audio_record").withInt("dmId", dmId).navigation(this, 1);
    }

    //返回按钮执行的动作
    private void finishWithBounce() {
        // Finishing waits until the bounce animation stops.
        AnimationUtil.bounceOnce(backBtn, new AnimationListener.Stop() {
            @Override
            public void onStop() {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back in full screen only leaves full screen and consumes the key.
                if (playerView.getScreenState() == PlayerView.SCREEN_STATE.FULL) {
                    playerView.changeScreenState();
                    return true;
                } else {
                    // Otherwise finish is called and the key still goes on to the superclass.
                    finish();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading2() {
        // Needs the loadingView created in initView; onDestroy also calls hideLoading2.
        loadingView.start();
    }

    @Override
    public void hideLoading2() {
        loadingView.stop();
    }

    @Override
    public void showPkgList(List<SingPkgEntity> list) {

    }

    @Override
    public void showEpisodeList(List<SingEpisodeEntity> list) {

    }

    @Override
    public void showRecordList(List<SingRecordEntity> list) {

    }

    @Override
    public void showAccompanyDeleted(MsgInfo msgInfo) {

    }

    @Override
    public void showEpisode(SingEpisodeEntity episode) {
        this.episode = episode;
        // A null episode shows the empty view and leaves the info blocks invisible.
        if (episode != null) {
            playCenterView.setVisibility(View.VISIBLE);
            playBottomView.setVisibility(View.VISIBLE);
            playerView.setDefaultImg(episode.getCoverUrl());
            episodeName.setText(episode.getName());
            // Language 1 hides the difficulty row and uses a larger description margin, 52 instead
            // of 27.6.
            boolean isEnglish = episode.getLang() == 1;
            if (isEnglish) {
                classView.setVisibility(View.GONE);
                episodeDescParams.topMargin = resolution.px2dp2pxHeight(52f);
            } else {
                classTitle.setText("难度：");
                //难度系数
                int difficulty = episode.getDifficulty();
                // Stars are half the difficulty, except that 1 gives none: 5 gives 2.5, 4 gives 2
                // and 1 gives 0.
                ratingBar.setStar(difficulty == 1 ? 0 : difficulty / 2f);
                classView.setVisibility(View.VISIBLE);
                episodeDescParams.topMargin = resolution.px2dp2pxHeight(27.6f);
            }
            // Stored and then written straight into the description view.
            mainPoints = episode.getMainPoints();
            //显示课程要点
            showMainPoints();
            //更新VipTag标签
            updateVipTag();
            //校验权限并请求播放地址
            loadPlayUrlIfAllowed();

        } else { //null
            showEmptyView();
        }
    }

    //根据标题行数调整简介边距
    private void adjustDescMargin() {
        ViewTreeObserver vto = episodeName.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //防止重复回调
                episodeName.getViewTreeObserver().removeOnPreDrawListener(this);
                int linecount = episodeName.getLineCount();
                LogUtil.LogI(TAG, "TextView 行数：" + linecount);
                if (episodeName.getLineCount() == 1) {
                    episodeDescParams.topMargin = resolution.px2dp2pxHeight(92f);
                } else {
                    episodeDescParams.topMargin = resolution.px2dp2pxHeight(50f);
                }
                //显示课程要点
                showMainPoints();
                return false;
            }
        });
    }

    //显示课程要点
    private void showMainPoints() {
        episodeDesc.setText(mainPoints);
    }


    //更新VIP标签
    private void updateVipTag() {
        // Refreshed on every call, so onResume compares against the latest membership. Logged-in
        // members see NEW for label 2. Logged-in non-members see 试录 for paid 2, else NEW for label
        // 2. Logged-out users see only 试录 for paid 2, and every other case hides the tag.
        loginStateSnapshot = !GreenVipManager.getInstance().isVipNotExpired();
        //单集信息为空 直接返回
        if (episode == null) {
            // The snapshot is updated even when no episode has loaded yet.
            return;
        }
        tvShowviptag.setVisibility(View.VISIBLE);
        //判断是否登录
        if (!TextUtils.isEmpty(TokenConfig.getInstance(getApplicationContext()).getToken())) {
            //登录了，判断会员状态
            if (!loginStateSnapshot) {
                //已开通 判断是否为新课
                if (episode.getLabels() == 2) {
                    tvShowviptag.setBackgroundResource(R.drawable.play_video_new_bg);
                    tvShowviptag.setText("NEW");
                } else {
                    tvShowviptag.setVisibility(View.GONE);
                }
            } else {
                //没开通  判断试录  判断单集属性
                if (episode.getPaid() == 2) {
                    tvShowviptag.setBackgroundResource(R.drawable.play_video_viptag_bg);
                    tvShowviptag.setText("试录");
                } else if (episode.getLabels() == 2) {
                    tvShowviptag.setBackgroundResource(R.drawable.play_video_new_bg);
                    tvShowviptag.setText("NEW");
                } else {
                    tvShowviptag.setVisibility(View.GONE);
                }
            }
        } else {
            //没有登录状态  不显示新课字段
            if (episode.getPaid() == 2) {
                tvShowviptag.setBackgroundResource(R.drawable.play_video_viptag_bg);
                tvShowviptag.setText("试录");
            } else {
                tvShowviptag.setVisibility(View.GONE);
            }
        }
    }

    //有播放权限时请求播放地址
    private void loadPlayUrlIfAllowed() {
        // A true result means playback is blocked; a false result also guarantees that episode is
        // non-null for the id lookup.
        if (applyPlayPermission()) { //播放权限
            return;
        }
        requestPlayUrl(episode.getId());
    }


    @Override
    public void onProgressChanged(int progress) {

    }

    //播放权限
    private boolean applyPlayPermission() {
        //判断单集是否为空
        if (episode == null) {
            // No episode yet counts as blocked, without touching the player or the start button.
            return true;
        }
        //判读是否是vip
        if (isVipContent(episode.getPaid())) {
            // Checked before the trial rule, so a paid value matching both rules gets state 1.
            playerView.setVipState(1);
            startBtn.setEnabled(false);
            playerView.setOperationAble(false);
            return true;
        }

        //判断是否是试录内容 播放权限设置  为false
        if (isTrialContent(episode.getPaid())) {
            playerView.setVipState(2);
            startBtn.setEnabled(false);
            playerView.setOperationAble(false);
            return true;
        }
        //可以播放
        playerView.setVipState(0);
        // Allowed: state 0, with the start button and the player controls enabled.
        startBtn.setEnabled(true);
        playerView.setOperationAble(true);
        return false;
    }

    //请求播放地址
    private void requestPlayUrl(int episodeId) {
        // Sends the cached token, which can be empty for a logged-out user.
        RetrofitManager.getInstance().getSingPlayUrl(getCachedToken(), episodeId, new ZalneniaObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(Object o) {
                // Every emitted value is cast to SingPlayUrlEntity before use.
                onPlayUrlLoaded((SingPlayUrlEntity) o);
            }

            public void onPlayUrlLoaded(SingPlayUrlEntity entity) {
                // The superclass onNext runs before the URL is handed to the player.
                super.onNext(entity);
                playEpisodeUrl(entity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.LogI(TAG, "网络请求出错");
                // A failure only logs and shows a toast.
                showPlayDataError();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    private void playEpisodeUrl(SingPlayUrlEntity entity) {
        //entity为空
        if (entity == null) {
            // A null result is handled like a failed request.
            showPlayDataError();
            return;
        }
        LogUtil.LogI(TAG, "isPause: " + paused);
        //未暂停且为移动网络时
        if (!paused && NetworkUtil2.isMobileNetwork(app)) {
            //提示移动网络
            showNetDialog();
        }
        // Playback starts even when the dialog was just shown; the player listener's onPrepare
        // then pauses it until the user confirms.
        playerView.onPlayVideoByUrl(entity.getPlayURL());
    }

    //显示播放异常
    private void showPlayDataError() {
        ToastUtil.showShortToast(app, getString(R.string.play_video_not_play_data));
    }

    //是否是VIP
    private boolean isVipContent(int paid) {
        return GreenVipManager.getInstance().isFreeRestricted(paid);
    }

    //是否是试看
    private boolean isTrialContent(int paid) {
        return GreenVipManager.getInstance().isExpiredRestricted(paid);
    }


    @Override
    public void onRenew() {
        //判断网络是否开启
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        AnalyticsUtils.onEvent(app, "U25_vip");
        // Opens the membership center with request code 10010; on return, onActivityResult reruns
        // the permission check.
        ARouter.getInstance().build(AppConfig.payActivityPath).navigation(this, 10010);
    }

    @Override
    public void onLogin() {
        //判断网络是否开启
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        requireLogin(true);
    }

    private void requireLogin(final boolean requireLogin) {
        // Both success overloads do the same work: refresh the tag, stop if playback is still
        // blocked, clear paused, and fetch a URL only when requireLogin is true.
        loginHelper.setLoginListener(new LoginManager.VipListener() {
            @Override
            public void onVipSuccess() {
                updateVipTag();
                if (applyPlayPermission()) {
                    return;
                }
                // Cleared so the player listener does not pause the new stream.
                paused = false;
                if (requireLogin) {
                    requestPlayUrl(episode.getId());
                }
            }

            @Override
            public void onLoginSuccess(LoginUserInfo loginUserInfo) {
                updateVipTag();
                if (applyPlayPermission()) {
                    return;
                }
                paused = false;
                if (requireLogin) {
                    requestPlayUrl(episode.getId());
                }
            }
        });
        // The player is paused after the login page is launched, because this page stays
        // underneath.
        startLoginActivity();
        if (playerView.isPlaying()) {
            playerView.onPauseMedia();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginUserInfo loginEvent) {
        //判断是否需要进行登录
        if (!loginPending) {
            // Ignored unless a login was started; clearing loginPending first turns a repeated
            // event into a no-op.
            return;
        }
        loginPending = false;
        //登录成功
        loginHelper.onLoginSuccess(loginEvent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request code, showing the cover image only when playback is allowed.
        if (!applyPlayPermission()) {
            playerView.showCoverImg();
        }
        // When the recording page reports isSave, this page closes as well.
        if (requestCode == 1 && data != null && data.getBooleanExtra("isSave", false)) {
            //结束自己
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is stopped and released before the presenter and the superclass are torn
        // down.
        playerView.onStopMedia();
        playerView.onReleaseMedia();
        //停止加载动画
        hideLoading2();
        //注销presenter
        if (presenter != null) {
            presenter.onFinish();
        }
        //解注册
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
