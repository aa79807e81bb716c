/*
 * This activity plays an episode list, either streamed online or from encrypted local downloads,
 * and turns events posted over EventBus by its child player views into player actions. Router
 * extras are injected in onCreate, and initData picks which list to load from them.
 * Once onEpisodes (or setupCachedEpisodes, for the offline cache source) has the list,
 * syncCurrentIndex finds the start episode. prepareEpisodePlay then copies that episode's ids and
 * title into fields, and startPlayback chooses cast, local file or online play. Each time playback
 * starts, onPlayStarted runs the in-player and parental play limits. uiHandler timers drive auto
 * full screen, unlock, and a per-minute play-record save. onStop and onResume hand audio-only
 * playback to PlayListenService and take it back.
 */
package com.zalnenia.client.phone.activity.play;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.private_service.PrivateService;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.collect.presenter.CollectPresenter;
import com.zalnenia.client.phone.activity.collect.view.CollectView;
import com.zalnenia.client.phone.activity.play.presenter.PlayPresenter;
import com.zalnenia.client.phone.activity.play.view.PlayView;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.entity.EventPlayMessage;
import com.zalnenia.client.phone.entity.GreenDownLoad;
import com.zalnenia.client.phone.entity.MessageEvent;
import com.zalnenia.client.phone.services.PlayListenService;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AsyncHandlerUtils;
import com.zalnenia.client.phone.utils.EpisodeLanguageHelper;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.LoginManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.PlayRecordUtils;
import com.zalnenia.client.phone.utils.ShareUtils;
import com.zalnenia.client.phone.utils.StorageUtils;
import com.zalnenia.client.phone.utils.dlna.DlnaCastManager;
import com.zalnenia.client.phone.utils.download.DownloadManager;
import com.zalnenia.client.phone.utils.download.DownloadTask;
import com.zalnenia.client.phone.utils.prefs.GuideConfig;
import com.zalnenia.client.phone.utils.prefs.LanguageConfig;
import com.zalnenia.client.phone.utils.prefs.LimitTimeConfig;
import com.zalnenia.client.phone.utils.prefs.PlayLimitConfig;
import com.zalnenia.client.phone.utils.prefs.QualityConfig;
import com.zalnenia.client.phone.widget.dialog.ArithmeticCheckFrameDialog;
import com.zalnenia.client.phone.widget.dialog.CollectTipFrameDialog;
import com.zalnenia.client.phone.widget.dialog.CommonAlertFrameDialog;
import com.zalnenia.client.phone.widget.dialog.NetFrameDialog;
import com.zalnenia.client.phone.widget.dialog.PlayTimingFrameDialog;
import com.zalnenia.client.phone.widget.dialog.SettingServiceFrameDialog;
import com.zalnenia.client.phone.widget.listener.PlayUnLockListener;
import com.zalnenia.client.phone.widget.play.PlayerChargeView;
import com.zalnenia.client.phone.widget.play.PlayerControllerView;
import com.zalnenia.client.phone.widget.play.PlayerDlnaView;
import com.zalnenia.client.phone.widget.play.PlayerEndView;
import com.zalnenia.client.phone.widget.play.PlayerEpisodeView;
import com.zalnenia.client.phone.widget.play.PlayerErrorView;
import com.zalnenia.client.phone.widget.play.PlayerForbidTipView;
import com.zalnenia.client.phone.widget.play.PlayerForbidView;
import com.zalnenia.client.phone.widget.play.PlayerListenView;
import com.zalnenia.client.phone.widget.play.PlayerNoNetView;
import com.zalnenia.client.phone.widget.play.PlayerTopView;
import com.zalnenia.client.phone.widget.play.ScreenLockView;
import com.zalnenia.client.phone.widget.play.SingGuideView;
import com.zalnenia.client.phone.widget.play.VideoPlayerView;
import com.zalnenia.client.phone.widget.popup.LeCastDlnaPopupWindow;
import com.zalnenia.client.phone.widget.popup.PlayMoreSetPopupWindow;
import com.zalnenia.client.phone.widget.popup.ShareEpisodePopupWindow;
import com.zalnenia.client.phone.widget.popup.VideoEpisodeCachePopup;
import com.zalnenia.client.phone.widget.share.SharePlatformWidget;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.collect.AddCollectEntity;
import com.zalnenia.library.bean.collect.AudioCollectEntity;
import com.zalnenia.library.bean.collect.AudioCollectResult;
import com.zalnenia.library.bean.collect.CollectEntity;
import com.zalnenia.library.bean.collect.CollectResult;
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.bean.sing.SingBindEntity;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.bean.video.DramaInfoEntity;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.bean.video.IpContentEntity;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.FileUtil;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.SysUtil;
import com.zalnenia.library.utils.TextUtil;
import com.zalnenia.library.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频播放器
 */
@Route(path = "/activity/player1")
public class PlayerActivity1 extends BaseActivity implements CollectView, PlayView {

    private static final String TAG = "PlayerActivity1";
    public static final int ACTION_CACHE = 0x0002;
    public static final int ACTION_LOCAL = 0x0003;
    public static final int ACTION_ONLINE = 0x0004;
    /**
     * These action codes travel as strings through startPlayback into
     * videoPlayerView.setPlayConfig. ACTION_LIST is used when a freshly loaded list starts
     * playing, and ACTION_ONLINE after login or after the membership page returns. Other call
     * sites pass literal "1", "2" or "5".
     */
    public static final int ACTION_LIST = 0x0001;
    public static final int ACTION_NONE = 0x0000;
    /**
     * -1 means no package was given. initData and startOnlinePlay test for -1, and
     * any other value makes this a package play that loads through loadSpanIps.
     */
    @Autowired(name = "pkgId")
    int pkgId = -1;
    /**
     * -1 means no IP was given. prepareEpisodePlay overwrites the value with each played episode's
     * IP, so later collect and statistics calls use the current episode's IP.
     */
    @Autowired(name = "ipId")
    int ipId = -1;
    /**
     * 0 and -1 are both treated as "no season" before the history lookups. applyZhEpisodeInfo and
     * applyEnEpisodeInfo overwrite the value with the playing episode's season.
     */
    @Autowired(name = "seasonId")
    int seasonId;
    /**
     * 0 means no episode is chosen yet. In that case startPlayback plays by package, IP or season
     * through startOnlinePlay. A nonzero value is matched against the list by findEpisodeIndex.
     */
    @Autowired(name = "dramaId")
    int dramaId;
    /**
     * -1 selects the season-based loaders. Any other value routes loading to loadEpisodesWithCount
     * with customId. Values 0, 1 and 2 also change the title format in applyZhEpisodeInfo and
     * applyEnEpisodeInfo.
     */
    @Autowired(name = "type")
    int type = -1;
    @Autowired(name = "customId")
    int customId = 0;
    /**
     * When viewSourceType arrives as 6, the loaded list is reduced to these ids by
     * filterByCollectIds, in this list's order. The ids are also passed on to the cast manager.
     */
    @Autowired(name = "collectIds")
    List<Integer> collectIds;

    @Autowired(name = "seasonName")
    String seasonName;
    @Autowired(name = "coverUrl")
    String coverUrl;
    @Autowired(name = "viewSourceType")
    int viewSourceType;
    @Autowired(name = "cacheId")
    int cacheId;
    @Autowired(name = "pageId")
    String pageId;
    @Autowired(name = "viewSource")
    String viewSource;
    @Autowired(name = "ipName")
    String ipName;
    @Autowired(name = "isSwitchEpisodeState")
    boolean isSwitchEpisodeState;
    @Autowired(name = "fromTv")
    boolean fromTv;
    /**
     * A non-empty value switches loading to loadBatchDramas. It also makes language changes and
     * episode switches take the language from each episode rather than from the page.
     */
    @Autowired(name = "seasonIds")
    String seasonIds;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.play_alpha_bg_view)
    ImageView playAlphaBgView;
    @BindView(R.id.player_top_view)
    PlayerTopView playerTopView;
    @BindView(R.id.player_episode_view)
    PlayerEpisodeView playerEpisodeView;
    @BindView(R.id.player_view)
    VideoPlayerView videoPlayerView;
    @BindView(R.id.screen_lock_view)
    ScreenLockView screenLockView;

    private String topTitle;//头部标题
    private String currentVid;//页面当前视频vid
    private String currentIpName;//当前正在播放的ip名
    /**
     * Index into episodes. Every episodes.get(episodeIndex) call relies on it being in range.
     * switchEpisode, playNextEpisode, findEpisodeIndex and the cast callbacks are the places that
     * move it.
     */
    private int episodeIndex = 0;//当前正在播放的视频索引
    private int episodeSortby;
    private List<EpisodeEntity> episodes;

    private String episodeTitle;
    private String headImg;
    /**
     * True while the video fills the screen. Only toggleFullScreen flips it, and the other methods
     * call toggleFullScreen when they need to leave or enter full screen.
     */
    private boolean fullScreen2 = false;
    /**
     * videoTopMargin and videoLeftMargin are computed once in initLayout. toggleFullScreen
     * reuses the top margin when returning to the small layout, and showSingGuide reuses the left
     * margin.
     */
    private int videoTopMargin;
    private int videoLeftMargin;
    /**
     * Index into cacheList for the download source (viewSourceType 3). It is found from cacheId in
     * initData and read by syncCurrentIndex, showMoreMenu and buildShareInfo.
     */
    private int cacheIndex;
    private List<GreenDownLoad> cacheList;
    private ShareEpisodePopupWindow sharePopup;
    private SHARE_MEDIA shareMedia;
    /**
     * Rebuilt by refreshCacheList from the current episodes. It is searched by vid when a download
     * reports progress and when startDownloadTask picks its entry.
     */
    private List<GreenDownLoad> downloadedList;
    /**
     * While locked, the back key is swallowed and taps on the video only show or hide the unlock
     * button. Only uiHandler message 1 clears the flag, after unlocking.
     */
    private boolean locked = false;
    private CollectPresenter collectPresenter;
    private PlayPresenter playPresenter;
    private ResolutionUtil resolutionUtil13;
    private DlnaCastManager dlnaPresenter;
    private boolean collected;
    private VideoEpisodeCachePopup cachePopup;
    private IpContentEntity.VideoTypes.AppVideoVOS nextSeason;//当前季的下一季
    private PlayMoreSetPopupWindow moreSetPopup;
    private LeCastDlnaPopupWindow dlnaPopup;
    private ArithmeticCheckFrameDialog arithmeticDialog;
    private SingGuideView singGuideView;
    private NetFrameDialog netDialog;
    /**
     * mobileNetPending is set when Wi-Fi drops to mobile data during unrestricted play, so the
     * next onPlayStarted shows the mobile data dialog. pendingNetCheck defers that dialog to
     * onResume when the change happened in the background.
     */
    private boolean mobileNetPending = false;//切换的是4G网络标志
    private boolean pendingNetCheck;//回到前台时需要弹出4G提示
    private boolean netDialogShowing;//标记4G弹框是否正在显示，防止重新挂上网络，多次弹框

    /**
     * 0 means there is no companion video. openSingPage refuses to navigate while it is 0, and
     * updateSingState sets it from the server answer.
     */
    private int singDmId;//随声伴读跳转播放页的dmId
    /**
     * Set in onStop when the audio-only listen view keeps playing and the service is started.
     * onResume clears it and stops the service, and prepareEpisodePlay uses it to decide whether
     * to refresh the notification.
     */
    private boolean resumeService = false;//后台播放服务已开启
    private boolean stoppedInBackground = false;//页面已进入后台
    private int language;
    private PlayListenService.PlayListenBinder playListenBinder;
    private Intent playServiceIntent;
    /**
     * Both durations are snapshots taken by checkForbidPlay at the start of a play.
     * savePlayRecord adds this session's played time to each snapshot before storing it.
     */
    private long limitDuration;//禁播设置下已播放的时长
    private long hadPlayDuration;//已经观看的时长(毫秒)
    private long playStartTime;//播放开始时间戳
    /**
     * Cleared for package, batch and IP lists. While true, reaching the last episode looks up the
     * next season, and the cache popup shows its sort button.
     */
    private boolean useDefaultSource = true;//默认播放源，是否需要展示 排序 按钮
    private boolean hasSpecialRight;
    private boolean hasPreviewFlag;
    private boolean isPackagePlay;


    // 0: 无操作自动全屏
    // 1: 解锁后退出全屏
    // 2: 解锁成功后弹出定时框
    // 3: 每分钟保存一次播放记录
    // 4: 加密文件拷贝结果
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Every case removes any queued copies of its own message first. This is needed
            // because callers such as scheduleAutoHide can post the same code several times.
            switch (msg.what) {
                case 0:
                    // Message 0 arrives 5000 ms after scheduleAutoHide unless cancelAutoHide
                    // removed it first. The guard means it only ever enters full screen, never
                    // leaves it.
                    uiHandler.removeMessages(0);
                    if (!fullScreen2) {
                        toggleFullScreen();
                    }
                    AnalyticsUtils.onEvent(app, "U6_skip_fullscreen");
                    break;
                case 1:
                    // Message 1 is posted 800 ms ahead by scheduleFullScreenRestore. It drops the
                    // child lock and then flips full screen, so it leaves full screen only when
                    // fullScreen2 is true at that moment, and then restarts the auto-hide timer.
                    uiHandler.removeMessages(1);
                    locked = false;
                    toggleFullScreen();
                    cancelAutoHide();
                    scheduleAutoHide();
                    break;
                case 2:
                    // Message 2 comes 600 ms after the arithmetic unlock succeeds. It closes that
                    // dialog before the play timing dialog opens.
                    uiHandler.removeMessages(2);
                    if (arithmeticDialog != null) {
                        arithmeticDialog.dismiss();
                    }
                    showPlayTimingDialog();
                    break;
                case 3:
                    // Message 3 reposts itself every 60000 ms, so it saves the play record once a
                    // minute. The chain ends only through cancelUsageTick or the
                    // removeCallbacksAndMessages call in onDestroy.
                    uiHandler.removeMessages(3);
                    savePlayRecord();
                    uiHandler.sendEmptyMessageDelayed(3, 60 * 1000); // 一分钟记一次
                    break;
                case 4:
                    uiHandler.removeMessages(4);
                    // Message 4 is sent from the background copy in playLocalFile. That copy can
                    // finish after the page is gone, so a destroyed activity ignores the result.
                    if (isDestroyed()) {
                        return false;
                    }
                    boolean result = (boolean) msg.obj;
                    saveLog("加密文件拷贝结果, result: " + result);
                    // The download configuration is reinitialised before playback is retried with
                    // action "1". The retry goes back through startPlayback and playLocalFile,
                    // which now finds the encrypted file.
                    downloadManager.initDownloadConfig(ZalneNiaApplication.getInstance());
                    if (result) {
                        startPlayback(String.valueOf(1));
                    } else {
                        ToastUtil.showLongToast(app, "缺少解析文件，请重启幼点棒");
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters here. ARouter injection must fill the @Autowired fields before
        // anything reads them. ButterKnife must bind the views before initLayout lays them
        // out. EventBus registration is needed before the child views post events.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_player1);
        resolutionUtil13 = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        saveLog("进入播放器: ipId: " + ipId + ",seasonId: " + seasonId + ",dramaId: " + dramaId);

        tvFloatEnabled = false;
        // dlnaPresenter is a shared singleton. Its connected flag and videoId reflect casting
        // state that outlives this page, which is why startPlayback and the fromTv path read it.
        dlnaPresenter = DlnaCastManager.getInstance();//拿到投屏管理器

        // initLayout sets up the layout and initData starts loading data. The
        // broadcast then tells other components that video playback is starting.
        initLayout();
        initData();
        sendVideoPlayBroadcast();
    }

    @Override
    protected void onDataRefresh() {
        saveLog("刷新页面");
        initData();
    }

    private void initLayout() {
        // Without a network, every source except the local download source (3) closes with a
        // toast. The download source carries on and plays from disk.
        if (!NetworkUtil2.isNetworkAvailable(app) && viewSourceType != 3) {
            finish();
            ToastUtil.showLongToast(ZalneNiaApplication.getInstance(),
                    getString(R.string.cache_network_tip_not_net));
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerTopView.getLayoutParams();
        // Sizes are given in a design pixel space and scaled by resolutionUtil. The video box is
        // 1360.8 by 766 units, and full-screen devices get a wider right margin (130 instead of
        // 57.6).
        params.width = resolutionUtil.px2dp2pxWidth(1360.8f);
        params.topMargin = resolutionUtil.px2dp2pxHeight(72);
        params.rightMargin = SysUtil.isAllScreenDevice(app) ? resolutionUtil.px2dp2pxWidth(130) : resolutionUtil.px2dp2pxWidth(57.6f);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) videoPlayerView.getLayoutParams();
        params1.width = resolutionUtil.px2dp2pxWidth(1360.8f);
        params1.height = resolutionUtil.px2dp2pxHeight(766);
        // The video is centred vertically in a 940-unit band. For example, a 1080-pixel-high
        // screen with the band scaling to 940 gives (1080 - 940) / 2 = 70.
        videoTopMargin = (resolutionUtil13.getHeight() - resolutionUtil13.px2dp2pxHeight(940)) / 2;
        params1.topMargin = videoTopMargin;
        int mRightMargin = params.rightMargin;
        // Horizontal centring takes the video width, the top bar's right margin and a 368.64-unit
        // side column off the screen width. For example, (2340 - 1400 - 60 - 380) / 2 = 250 for
        // the left margin.
        videoLeftMargin = (resolutionUtil13.getWidth() - params1.width - mRightMargin - resolutionUtil13.px2dp2pxWidth(368.64f)) / 2;
        // The top bar's left margin is set to the video's left margin so the two line up.
        params.leftMargin = videoLeftMargin;

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) screenLockView.getLayoutParams();
        params2.leftMargin = resolutionUtil13.px2dp2pxWidth(180);

        if (fromTv) {
            // A page opened from the TV side shows the cast buffering view at once, before any
            // list has loaded.
            videoPlayerView.showDlnaView();//展示投屏缓冲
        }
    }

    /**
     * 处理数据
     */
    private void initData() {
        playerTopView.setMenuBtnVisibility(View.VISIBLE);
        videoPlayerView.setVisibility(View.VISIBLE);
        playerEpisodeView.setVisibility(View.VISIBLE);

        // This is the starting language for the loaders. Later it is replaced by each episode's
        // own language in syncCurrentIndex, prepareEpisodePlay and findEpisodeIndex.
        language = LanguageConfig.getInstance(app).getLanguageType();
        hasSpecialRight = isSkipFilmHead();
        // New presenters are built on every call. A retry therefore releases the ones made
        // earlier before replacing them, and onDestroy releases the latest pair.
        if (playPresenter != null) {
            playPresenter.release();
        }
        if (collectPresenter != null) {
            collectPresenter.cancel();
        }
        playPresenter = new PlayPresenter(this);
        collectPresenter = new CollectPresenter(this);
        playPresenter.notifyActive();
        // The first-play flag is read once and cleared in the stored config, so only the very
        // first player session sees it as true.
        hasPreviewFlag = GuideConfig.getInstance(app).isFirstPlay();
        if (hasPreviewFlag) {
            GuideConfig.getInstance(app).setFirstPlay(false);
        }

        // cachedVipState holds the inverse of isVipNotExpired: it is true when membership is not
        // active. refreshVipTag relies on this inversion to detect a change.
        cachedVipState = !GreenVipManager.getInstance().isVipNotExpired();

        // Source 5 is treated as source 1. Source 6 is treated as source 4, with the list later
        // filtered down to collectIds in onEpisodes.
        if (viewSourceType == 5) {
            viewSourceType = 1;
        } else if (viewSourceType == 6) {
            viewSourceType = 4;
            isFilteredList = true;//按收藏id过滤剧集
        }

        saveLog("viewSourceType: " + viewSourceType);

        // For sources 1, 4 and 7 the list loader is chosen in this priority: package id, then the
        // seasonIds batch, then ipId, then a custom type, then seasonId alone. Any loader other
        // than a single season turns off useDefaultSource.
        if (viewSourceType == 1 || viewSourceType == 4 ||
                viewSourceType == 7) {
            if (pkgId != -1) {
                isPackagePlay = true;
                useDefaultSource = false;
                playPresenter.loadSpanIps(pkgId);
            } else if (!TextUtil.isEmpty(seasonIds)) {//多人播单
                useDefaultSource = false;
                playPresenter.loadBatchDramas(seasonIds, language);
            } else {
                if (ipId != -1) {
                    useDefaultSource = false;
                    playPresenter.loadVideosByIp(true, ipId, language, 0, 0);
                } else {
                    if (type != -1) {
                        saveLog("customId: " + customId);
                        playPresenter.loadEpisodesWithCount(true, 0, type, customId, 0);
                    } else {
                        saveLog("seasonId: " + seasonId);
                        playPresenter.loadEpisodes(true, seasonId, 0, 0);
                    }
                }
            }
            // dramaId decides which episode syncCurrentIndex starts from. A page opened from the
            // TV takes the cast manager's videoId. Other non-package plays resolve dramaId from
            // the local play history.
            if (fromTv) {//投屏的播放器，依据投屏id
                dramaId = dlnaPresenter.videoId;
            } else if (!isPackagePlay) {//非单人播单播放，依据历史记录
                //根据ipId和seasonIds获取seasonId
                if (ipId != -1 && !TextUtil.isEmpty(seasonIds)) {
                    // For a batch opened with an IP, the presenter picks the most recent season
                    // among seasonIds. Only a positive answer replaces seasonId and looks up that
                    // season's last episode.
                    int seasonId1 = playPresenter.findLatestSeasonId(ipId, seasonIds);
                    if (seasonId1 > 0) {
                        seasonId = seasonId1;
                        dramaId = getEpisodeIdBySeason(seasonId);
                        saveLog("根据seasonId：" + seasonId + "，从播单历史查到最近播放的dmId: " + dramaId);
                    }
                } else if (ipId != -1 && seasonId == 0) {
                    seasonId = getLastSeasonId(ipId, language);
                    LogUtil.LogI(TAG, "查到最近播放的seasonId: " + seasonId);
                }

                //根据单季的id，从历史查到最近播放的dmId
                if (seasonId != 0 && seasonId != -1 && dramaId == 0) {
                    dramaId = getEpisodeIdBySeason(seasonId);
                    saveLog("从历史查到最近播放的dmId: " + dramaId);
                }
            }
        } else if (viewSourceType == 3) {
            cacheList = getAllDownloadsBySeason(seasonId);
            if (cacheList != null) {
                // The search runs from the end of cacheList, so when cacheId appears twice the
                // later entry wins. When nothing matches, cacheIndex keeps its current value,
                // which is 0 on first entry.
                for (int i = cacheList.size() - 1; i >= 0; i--) {
                    if (cacheId == cacheList.get(i).getEpisodeId()) {
                        cacheIndex = i;
                        break;
                    }
                }
            }
            saveLog("cacheIndex: " + cacheIndex);
            // An explicit cacheId wins. Otherwise the season's last played episode from history is
            // used, and with neither, dramaId stays as passed in.
            if (cacheId != 0) {
                dramaId = cacheId;
            } else if (seasonId != 0 && seasonId != -1) {
                dramaId = getEpisodeIdBySeason(seasonId);
                LogUtil.LogI(TAG, "查到最近播放的dmId: " + dramaId);
            }
            //播放目录数据
            if (networkConnected) {
                if (type != -1) {
                    playPresenter.loadEpisodesWithCount(true, 0, type, customId, 0);
                } else {
                    playPresenter.loadEpisodes(true, seasonId, 0, 0);
                }
            } else {
                // A null cacheList offline means there is nothing to play, so the page closes. An
                // empty non-null list also ends in finish inside setupCachedEpisodes.
                if (cacheList == null) {
                    ToastUtil.showShortToast(app,
                            getResources().getString(R.string.VIDEO_HAS_BEEN_DELETE));
                    saveLog(getResources().getString(R.string.VIDEO_HAS_BEEN_DELETE));
                    //无网 且 无缓存
                    finish();
                } else {//无网 但有缓存
                    setupCachedEpisodes(cacheList);
                }
            }
        }
        // The cache popup is built last because it reads useDefaultSource, which the branches
        // above may have just cleared.
        initCachePopup();
    }

    // 从本地缓存列表构建剧集列表
    private void setupCachedEpisodes(List<GreenDownLoad> cacheList) {
        // Builds the episode list from downloads when offline. The whole list takes the first
        // download's language. Language 1 fills the plain id, vid, title and season fields, and
        // any other value fills the En variants, so the lang-based lookups elsewhere find them.
        if (cacheList == null || cacheList.size() == 0) {
            finish();
            return;
        }
        language = cacheList.get(0).getLang();

        List<EpisodeEntity> episodeEntityList = new ArrayList<>();
        for (int i = 0; i < cacheList.size(); i++) {
            EpisodeEntity entity = new EpisodeEntity();
            entity.setIpId(cacheList.get(i).getIpId());
            entity.setIpName(cacheList.get(i).getIpName());
            entity.setCoverUrl(cacheList.get(i).getEpisodeCoverUrl());
            entity.setSeasonCoverUrl(cacheList.get(i).getSeasonCoverUrl());
            entity.setSortby(cacheList.get(i).getSortby());
            entity.setCredits(cacheList.get(i).getCredits());
            entity.setVipTag(cacheList.get(i).getVipTag());
            entity.setBilingual(cacheList.get(i).getBilingual());
            if (language == 1) {
                entity.setSeasonId(cacheList.get(i).getSeasonId());
                entity.setSeasonName(cacheList.get(i).getSeasonName());
                entity.setId(cacheList.get(i).getEpisodeId());
                entity.setVid(cacheList.get(i).getVid());
                entity.setTitle(cacheList.get(i).getEpisodeTitle());
            } else {
                entity.setEnSeasonId(cacheList.get(i).getSeasonId());
                entity.setEnSeasonName(cacheList.get(i).getSeasonName());
                entity.setEnId(cacheList.get(i).getEpisodeId());
                entity.setEnVid(cacheList.get(i).getVid());
                entity.setEnTitle(cacheList.get(i).getEpisodeTitle());
            }
            // Every entry built here is marked as fully cached. Without a network, only entries
            // with local files can be played.
            entity.hasCacheFinish(true);
            episodeEntityList.add(entity);
        }
        episodes = episodeEntityList;
        // The second argument is false here, whereas the online path passes cachedVipState. The
        // selection is set to cacheIndex before prepareEpisodePlay starts the local file with
        // action "1".
        playerEpisodeView.setData(episodes, false, language, TextUtil.isEmpty(seasonIds), isPackagePlay);
        playerEpisodeView.setSelectPosition(cacheIndex);
        episodeIndex = cacheIndex;
        prepareEpisodePlay(language, String.valueOf(1));
    }

    private void showAlphaBg() {
        // Shows the translucent background behind a popup. Every popup-opening path calls this,
        // and the matching dismiss listener calls hideAlphaBg to hide it again.
        playAlphaBgView.setVisibility(View.VISIBLE);
    }

    private void hideAlphaBg() {
        playAlphaBgView.setVisibility(View.GONE);
    }

    private void startOnlinePlay(String action) {
        // Picks what the player should request when there is no local file to play. A known
        // dramaId is sent with mode 1, a package with 14, an IP with 11, and otherwise the season
        // with 12. For example, dramaId 0 in a package play with pkgId 37 sends target 37 and mode
        // 14.
        int targetId = 0;
        int videoMode = 0;
        if (dramaId != 0) {
            saveLog("getPlayAuth: dmId: " + dramaId + ", type: 1");
            targetId = dramaId;
            videoMode = 1;
        } else if (isPackagePlay) {
            saveLog("getPlayAuth: pkgId: " + pkgId + ", type: 14");
            targetId = pkgId;
            videoMode = 14;
        } else if (ipId != -1) {
            saveLog("getPlayAuth: ipId: " + ipId + ", type: 11");
            targetId = ipId;
            videoMode = 11;
        } else {
            saveLog("getPlayAuth: seasonId: " + seasonId + ", type: 12");
            targetId = seasonId;
            videoMode = 12;
        }
        videoPlayerView.setPlayConfig(targetId, language, videoMode, action, hasSpecialRight);
        // Online playback uses the quality stored in QualityConfig, so a quality picked through
        // the menu persists across episodes and pages.
        videoPlayerView.onPlayOnlineVideo(QualityConfig.getInstance(PlayerActivity1.this).getQualityType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//这个线程是主线程，可以更新ui
    public void onPlayEvent(EventPlayMessage event) {
        if (event.getView().equals(PlayerTopView.CLASS_NAME)) {
            if (event.getOperate() == 1) {
                closePlayer();
            } else if (event.getOperate() == 2) {
                showMoreMenu();
            } else if (event.getOperate() == 3) {
                handleTvAction();
            } else if (event.getOperate() == 4) {
                openSingPage();
            }
        } else if (event.getView().equals(VideoPlayerView.CLASS_NAME)) {//播放主界面
            // A tap on the video normally toggles full screen. While locked, it only toggles the
            // unlock button in mode 2, which is also the mode showScreenLock uses when locked.
            if (event.getOperate() == 5) {
                if (!locked) {
                    toggleFullScreen();
                } else {//锁状态，点击展示解锁按钮
                    if (screenLockView.isShowing()) {//当前正在显示解锁按钮
                        screenLockView.hide();
                    } else {
                        screenLockView.show(2);
                    }
                }
            } else if (event.getOperate() == 1) {
                // Operate 1 from the video view goes through onPlayStarted. That is where play
                // limits, the mobile data dialog, the play record and the minute timer start.
                onPlayStarted();
            } else if (event.getOperate() == 3) {//播放下一集
                playNextEpisode();
            } else if (event.getOperate() == 6) {
                // Operate 6 also leaves full screen, so the top bar carrying the TV button becomes
                // visible again.
                playerTopView.setTvBtnState(false);
                if (fullScreen2) {
                    toggleFullScreen();
                }
            } else if (event.getOperate() == 7) {
                playerTopView.setTvBtnState(true);
            } else if (event.getOperate() == 8) {
                scheduleAutoHide();
            } else if (event.getOperate() == 9) {
                cancelAutoHide();
            }
        } else if (event.getView().equals(PlayerChargeView.CLASS_NAME)) {//需要付费
            if (event.getOperate() == 1) {
                // Login is requested with action 0, so a successful login by a member resumes
                // playback. The payment route returns through onActivityResult with request code
                // 10010.
                requestLoginForPlay(0);
            } else if (event.getOperate() == 2) {
                openPayment();
            }
        } else if (event.getView().equals(PlayerDlnaView.CLASS_NAME)) {//投屏加载
            if (event.getOperate() == 1) {
                quitDlna();
            }
        } else if (event.getView().equals(PlayerErrorView.CLASS_NAME)) {//播放错误
            if (event.getOperate() == 2) {//重试
                retryAfterError();
            } else if (event.getOperate() == 1) {//网络设置
                showServiceSetting();
            } else if (event.getOperate() == 3) {//网络诊断
                openNetDiagnose();
            }
        } else if (event.getView().equals(PlayerEndView.CLASS_NAME)) {
            if (event.getOperate() == 0) {//播放下一季
                playNextSeason();
            } else if (event.getOperate() == 1) {//重新播放
                replayEpisode();
            }
        } else if (event.getView().equals(ScreenLockView.CLASS_NAME)) {
            if (event.getOperate() == 1) {//解锁
                // Unlock does not act at once. It posts message 1 for 800 ms later, which clears
                // locked and flips full screen.
                scheduleFullScreenRestore();
            } else if (event.getOperate() == 2) {//加锁
                lockScreen();
            }
        } else if (event.getView().equals(PlayerForbidView.CLASS_NAME)) {
            if (event.getOperate() == 1) {
                showUnlockDialog();
            }
        } else if (event.getView().equals(PlayerEpisodeView.CLASS_NAME)) {
            if (event.getOperate() == 1) {
                // The index comes straight from the event and is used without a bounds check in
                // switchEpisode.
                switchEpisode(event.getIndex());
            } else if (event.getOperate() == 2) {
                retryEpisodeList();
            } else if (event.getOperate() == 5) {
                cancelAutoHide();
            } else if (event.getOperate() == 4) {
                scheduleAutoHide();
            }
        } else if (event.getView().equals(PlayerControllerView.CLASS_NAME)) {
            if (event.getOperate() == 5) {
                cancelAutoHide();
            } else if (event.getOperate() == 4) {
                scheduleAutoHide();
            }
        } else if (event.getView().equals(PlayerNoNetView.CLASS_NAME)) {
            if (event.getOperate() == 1) {
                startPlayback(String.valueOf(1));
            }
        } else if (event.getView().equals(DlnaCastManager.TAG)) {//投屏自动下一集的回调
            if (event.getOperate() == 1) {
                // The cast manager moved to another episode on its own, so only the index and the
                // list highlight follow it. Nothing is played locally.
                episodeIndex = event.getIndex();
                playerEpisodeView.setSelectPosition(event.getIndex());

            } else if (event.getOperate() == 2) {//投屏返回，非VIP视频，停止播放
                episodeIndex = event.getIndex();
                playerEpisodeView.setSelectPosition(event.getIndex());
                // The cast side refused an episode for payment reasons, so the same charge view as
                // a local refusal is shown with the code passed in.
                videoPlayerView.showChargeView(201001);
            }
        } else if (event.getView().equals(PlayerListenView.CLASS_NAME)) {
            if (event.getOperate() == 1) {
                if (!locked) {
                    videoPlayerView.dismissPlayerListenView();
                    scheduleAutoHide();
                } else {//锁状态，点击展示解锁按钮
                    if (screenLockView.isShowing()) {//当前正在显示解锁按钮
                        screenLockView.hide();
                    } else {
                        screenLockView.show(2);
                    }
                }
            }
        } else if (event.getView().equals(PlayerForbidTipView.CLASS_NAME)) {
            if (event.getOperate() == 1) {
                // Setting force limit here is read back as restSkipped by checkForbidPlay and
                // checkParentalLimits. From then on the forbid view wins over every other limit
                // branch.
                LimitTimeConfig.getInstance(app).setForceLimit(true);
            }
        }
    }

    /**
     * 登录回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginUserInfo event) {
        LogUtil.LogI("loginAction", "isCanReceive: " + loginPending);
        // loginPending is inherited state that marks a login started from this page. It is cleared
        // before delegating, so a second login event is ignored.
        if (!loginPending) {//是否接收，如果不是，或者没有打开页面，忽略回调
            return;
        }

        loginPending = false;
        saveLog("onLoginEvent");
        loginHelper.onLoginSuccess(event);
    }

    /**
     * 消息事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // A message event of type 2 closes the player. Other types are ignored here.
        if (event.type == 2) {//结束
            saveLog("finish");
            finish();
        }
    }

    private void closePlayer() {
        // Reached from the top bar's operate 1. It only logs and closes the page.
        saveLog("finish");
        finish();
    }

    /**
     * True while the cast, menu, share or cache popup is up. onResume reads it to avoid starting
     * playback behind a popup.
     */
    private boolean popupShowing = false;//剧集等弹框是否显示状态，用于控制4G弹框

    private void onPlayStarted() {
        // In the background only audio-only listen playback may go on, so a start report in any
        // other background state is ignored.
        if (stoppedInBackground && !videoPlayerView.getPlayerListenViewState()) {
            return;
        }
        // The start time comes from the server-verified clock and is stored with the play record
        // in savePlayRecord.
        playStartTime = DateUtils.getServerVerifyTimeMillis();
        // A pending switch to mobile data shows its dialog first, and the media starts only if no
        // such dialog is up. The dialog's own buttons start playback later.
        if (mobileNetPending && !isNetRestricted()) {
            showMobileNetDialog();
        }
        if (!netDialogShowing) {//4G弹框未显示时开始播放
            scheduleAutoHide();
            videoPlayerView.onStartMedia();
        }
        // The limit checks run after the media has started, so they can pause it straight away.
        // Then one record is saved and the one-minute save chain begins.
        checkForbidPlay();
        savePlayRecord();
        scheduleUsageTick();
    }

    private boolean restSkipped;//当天是否选择了休息

    /**
     * 检查禁播设置
     */
    private void checkForbidPlay() {
        // hadPlayDuration is today's stored total from PlayRecordUtils for the server time.
        // checkParentalLimits compares it with the daily cap, and savePlayRecord adds to it.
        hadPlayDuration = PlayRecordUtils.getInstance().getDuration(DateUtils.getServerVerifyTimeMillis());

        long limitType = LimitTimeConfig.getInstance(app).getLimitType();
        limitDuration = LimitTimeConfig.getInstance(app).getDuration();
        int number = LimitTimeConfig.getInstance(app).getEpisode();
        restSkipped = LimitTimeConfig.getInstance(app).isForceLimit();

        saveLog("1.limitType:" + limitType + " ,hadPlayDuration:" + hadPlayDuration + " ,limitDuration:" + limitDuration + " ,number:" + number);
        // In-player limits are checked only when LimitTimeConfig is limited, and a limitType of 1
        // skips them. When the config is not limited, the parental center rules in
        // checkParentalLimits run instead.
        if (LimitTimeConfig.getInstance(app).isLimited()) {
            if (limitType != 1) {
                if (restSkipped) {//选择了今天不再提醒(优先级最高) 禁播窗显示
                    saveLog("选择了，<不该休息了>，禁播窗显示");
                    showForbidPlay();
                } else if (number == 0 || (limitDuration >= limitType && limitType != -1 && limitType != -2)) {//剩余次数为0或者时长已达到
                    saveLog("播放器内设置禁播生效,禁播窗显示");
                    showForbidPlay();
                } else if (number < 0 && (limitDuration + videoPlayerView.getDuration()) > limitType) {
                    showForbidTip();
                    saveLog("播放器内设置禁播生效,本次播放超出剩余时长limitType：" + limitType + "，limitDuration：" + limitDuration);
                }
            }
        } else {
            checkParentalLimits();
        }
    }

    private void checkParentalLimits() {
        // The first time check is for now. The second is for now plus the video's duration, so a
        // video that would end outside the allowed period gets the tip instead of playing on.
        if (isOutOfPlayTime(DateUtils.getServerVerifyTimeMillis())) {//家长中心禁播检查
            long settingDuration = getPlayDurationMillis();
            if (isOutOfPlayTime(DateUtils.getServerVerifyTimeMillis() + videoPlayerView.getDuration())) {//本次播放结束时仍在可播放时间段内
                saveLog("家长中心禁播检查--> settingDuration: " + settingDuration + ",hadPlayDuration: " + hadPlayDuration);
                if (restSkipped) {//选择了今天不再提醒(优先级最高) 禁播窗显示
                    saveLog("选择了，<不该休息了>，禁播窗显示");
                    showForbidPlay();
                } else if (settingDuration == -1 || hadPlayDuration < settingDuration) {
                    if (settingDuration != -1 && (hadPlayDuration + videoPlayerView.getDuration() > settingDuration)) {
                        showForbidTip();
                        saveLog("每日播放时长禁播生效,本次播放超出剩余时长，禁播提示窗显示");
                    }
                } else {
                    saveLog("每日播放时长禁播生效，禁播窗显示");
                    showForbidPlay();
                }
            } else {
                showForbidTip();
                saveLog("时间段禁播生效,本次播放超出剩余时长，禁播提示窗显示");
            }

            // After a parental check, the server's total for today is requested with the cached
            // token, but only when logged in and online.
            if (hasToken() && NetworkUtil2.isNetworkAvailable(app)) {
                playPresenter.loadPlayStats(getCachedToken());
            }
        } else {
            saveLog("播放时间段禁播....");
            showForbidPlay();
        }
    }

    /**
     * 禁播状态
     */
    private void showForbidPlay() {
        // Pauses, shows the forbid overlay, stops auto full screen and leaves full screen if
        // needed, so the top bar and episode list are visible around the overlay.
        videoPlayerView.onPauseMedia();
        videoPlayerView.showForbidView();
        cancelAutoHide();
        if (fullScreen2) {
            toggleFullScreen();
        }
    }

    /**
     * 展示新禁播提示，并且视频暂停 禁播也未解除
     */
    private void showForbidTip() {
        videoPlayerView.onPauseMedia();
        String tipText = getString(R.string.player_forbid_tip_text);
        String coverUrl = "";
        // The cover comes from the current episode only when the index is valid. Otherwise the tip
        // is shown with an empty cover url.
        if (episodes != null && episodeIndex < episodes.size()) {//正常在线播放下，进入禁播提示页面
            coverUrl = episodes.get(episodeIndex).getCoverUrl();
        }
        videoPlayerView.showForbidTipView(tipText, coverUrl);
        cancelAutoHide();
        if (fullScreen2) {
            toggleFullScreen();
        }
    }

    /**
     * 播放下一集
     */
    private void playNextEpisode() {
        // The remaining episode count drops only when it is positive, so a negative count
        // (duration mode) and 0 stay as they are.
        if (LimitTimeConfig.getInstance(ZalneNiaApplication.getInstance()).getEpisode() > 0) {
            LimitTimeConfig.getInstance(ZalneNiaApplication.getInstance()).setEpisode(LimitTimeConfig.getInstance(ZalneNiaApplication.getInstance()).getEpisode() - 1);
        }
        // The record is saved and the minute timer stopped before the index moves, so the record
        // still carries the finished episode's ids. The next onPlayStarted starts a new timer.
        savePlayRecord();
        cancelUsageTick();
        if (episodes == null || episodes.size() == 0) {
            return;
        }
        if (episodeIndex < (episodes.size() - 1)) {//当前不是最后一集
            episodeIndex++;
            if (isPackagePlay || !TextUtil.isEmpty(seasonIds)) {
                language = episodes.get(episodeIndex).getLang();
            }
            prepareEpisodePlay(language, String.valueOf(1));
            playerEpisodeView.setSelectPosition(episodeIndex);
        } else {//当前是最后一集
            cancelAutoHide();
            // At the last episode, the download source and source 4 show the end view without a
            // next season. Default-source lists ask for the IP's content, and onIpContent then
            // decides whether a next season exists. All other lists show the plain end view.
            if (viewSourceType == 4 || viewSourceType == 3) {
                videoPlayerView.showPlayEndView(false);
                scheduleFullScreenRestore();
            } else if (useDefaultSource) {//查询下一季
                if (NetworkUtil2.isNetworkAvailable(app)) {
                    playPresenter.loadIpContent(episodes.get(episodeIndex).getIpId(), LanguageConfig.getInstance(app).getLanguageType());
                }
            } else {
                videoPlayerView.showPlayEndView(false);
                scheduleFullScreenRestore();
            }
        }
    }

    /**
     * 投屏事件
     */
    private void handleTvAction() {
        saveLog("tvAction");
        // Casting needs a network and is refused while the charge, no-network or forbid overlay is
        // showing.
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        cancelAutoHide();
        if (videoPlayerView.getChargeViewState() || videoPlayerView.getNetViewState() || videoPlayerView.getForbidViewState())
            return;

        showAlphaBg();

        // The cast popup is built once and reused. On connect it shows the buffering view and
        // sends the same parameters and episode list that startPlayback would send.
        if (dlnaPopup == null) {
            dlnaPopup = new LeCastDlnaPopupWindow(PlayerActivity1.this, new LeCastDlnaPopupWindow.IPopuWindowListener() {
                @Override
                public void onDlnaConnect() {
                    videoPlayerView.showDlnaView();
                    dlnaPresenter.setPlayParams(collectIds, pageId, pkgId, ipId, seasonId, seasonName, coverUrl, viewSourceType, viewSource, repeatPlay, useDefaultSource,seasonIds);
                    dlnaPresenter.playEpisode(episodes, episodeIndex, language, "0");
                }
            });
            dlnaPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupShowing = false;
                    hideAlphaBg();
                    scheduleAutoHide();
                    // Closing the popup resumes local play only when no cast connection was made,
                    // so a successful cast leaves the local player paused.
                    if (!dlnaPresenter.connected) {
                        videoPlayerView.onStartMedia();
                    }
                }
            });
        }
        popupShowing = true;
        dlnaPopup.show(rootLayout);
        dlnaPopup.init();
        videoPlayerView.onPauseMedia();
    }

    /**
     * 更多菜单
     */
    private void showMoreMenu() {
        saveLog("menuAction");
        cancelAutoHide();
        // The menu opens only when the player reports its menu state as available.
        if (!videoPlayerView.getMenuState()) return;
        if (moreSetPopup == null) {
            moreSetPopup = new PlayMoreSetPopupWindow(this, moreSetListener);
            moreSetPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupShowing = false;
                    // Download and share are opened from this menu. When one of them is showing as
                    // the menu closes, playback stays paused and the scrim stays up until that
                    // popup's own dismiss listener runs.
                    if (cachePopup != null && cachePopup.isShowing()) return;//缓存框在展示，不恢复播放
                    if (sharePopup != null && sharePopup.isShowing()) return;//分享框在展示，不恢复播放
                    hideAlphaBg();
                    if (!videoPlayerView.isCanPlay()) return;
                    videoPlayerView.onStartMedia();
                    scheduleAutoHide();
                }
            });
        }
        if (episodes != null && !episodes.isEmpty()) {
            EpisodeEntity episode = episodes.get(episodeIndex);
            // Package and collect-filtered lists mix languages, so the episode is stamped with the
            // page language before the popup reads it.
            if (isPackagePlay || isFilteredList) {
                episode.setLang(language);
            }
            // For batch lists, the popup is told whether this episode has a counterpart in the
            // other language, which decides whether it offers a switch.
            if (!TextUtil.isEmpty(seasonIds)) {//播单是否展示双语标签
                boolean biligual = EpisodeLanguageHelper.getInstance().hasPairedLanguage(episodes, episodeIndex);
                moreSetPopup.setVideoInfo(episode, language, biligual);
            } else {
                moreSetPopup.setVideoInfo(episode, language);
            }
            saveLog("是否可以下载：isDownload : " + episode.isDownload() + ", hasNet: " + NetworkUtil2.isNetworkAvailable(app));
            // Download is offered only for episodes that allow it and only while a network is
            // available. The collect state also needs the inherited networkConnected flag.
            moreSetPopup.setIsCanDownload(episode.isDownload() && NetworkUtil2.isNetworkAvailable(app));
            moreSetPopup.setCollectState(collected && networkConnected);
        } else if (viewSourceType == 3 && cacheList != null && !cacheList.isEmpty()) {
            GreenDownLoad cache = cacheList.get(cacheIndex);
            moreSetPopup.setCacheInfo(cache);
        }
        moreSetPopup.setIsVip(!videoPlayerView.getChargeViewState());
        moreSetPopup.setIsDlna(dlnaPresenter.connected);
        moreSetPopup.setSharpnessChange(videoPlayerView.getOnline());
        moreSetPopup.setIsRepeatPlay(repeatPlay);
        showAlphaBg();
        moreSetPopup.show(rootLayout);
        popupShowing = true;
        videoPlayerView.onPauseMedia();
    }

    /**
     * 随声伴读页面
     */
    private void openSingPage() {
        saveLog("singAction");
        saveLog("dmId" + singDmId);
        // Companion reading is refused while an overlay blocks playback or when no companion id is
        // known. Otherwise the video pauses before the new page opens.
        if (videoPlayerView.getChargeViewState() || videoPlayerView.getNetViewState() || videoPlayerView.getForbidViewState() || singDmId == 0)
            return;
        videoPlayerView.onPauseMedia();
        ARouter.getInstance()
                .build("/activity/video_play")
                .withInt("dmId", singDmId)
                .navigation();
    }

    /**
     * Actions from the more-settings popup. Several simply forward to methods of this page, such
     * as share, which opens the share popup through showSharePopup.
     */
    PlayMoreSetPopupWindow.IPopuWindowListener moreSetListener = new PlayMoreSetPopupWindow.IPopuWindowListener() {
        @Override
        public void download() {
            showDownloadPopup();
        }

        @Override
        public void collect() {
            toggleCollect();
        }

        @Override
        public void listen() {
            //展示播放器听状态View
            videoPlayerView.showPlayerListenView();
        }

        @Override
        public void loop() {
            toggleRepeatPlay();
        }

        @Override
        public void share() {
            showSharePopup();
        }

        @Override
        public void lock() {
            lockScreen();
        }

        @Override
        public void sharpness(String quality) {
            videoPlayerView.changeQuality(quality, false);
        }

        @Override
        public void language(int value) {
            // In a batch list, switching language first moves to the paired episode in the other
            // language, then takes its id. switchLanguage then plays from that index.
            if (!TextUtil.isEmpty(seasonIds)) {//播单切换语言需要重新定位剧集
                if (EpisodeLanguageHelper.getInstance().hasPairedLanguage(episodes, episodeIndex)) {
                    episodeIndex = EpisodeLanguageHelper.getInstance().findPairedIndex(episodes, episodeIndex);
                    dramaId = EpisodeLanguageHelper.getInstance().getPairedId(episodes, episodeIndex);
                    playerEpisodeView.setSelectPosition(episodeIndex);
                    saveLog("播单切换语言到language:" + value + " ,index:" + episodeIndex + " ,dmId:" + dramaId);
                }
            }
            switchLanguage(value);
        }

        @Override
        public void ipInfo() {
            openIpDetail();
        }
    };

    /**
     * 打开会员中心
     */
    private void openPayment() {
        saveLog("paymentAction");
        // Request code 10010 is matched in onActivityResult, which resumes playback when the user
        // is no longer free.
        ARouter.getInstance()
                .build(AppConfig.payActivityPath)
                .navigation(this, 10010);
    }

    /**
     * 退出投屏
     */
    private void quitDlna() {
        saveLog("quitDlnaAction");
        // Stops the remote playback and the cast session, then plays locally again with action
        // "1".
        videoPlayerView.dismissDlnaView();
        dlnaPresenter.stopPlayback();
        dlnaPresenter.stopCasting();
        startPlayback(String.valueOf(1));
    }

    /**
     * 错误重试
     */
    private void retryAfterError() {
        saveLog("errorRetryAction");
        videoPlayerView.dismissErrorView();
        // A retry after an error uses action "5" for setPlayConfig, unlike the "1" used for normal
        // restarts.
        startPlayback(String.valueOf(5));
    }

    /**
     * 网络设置
     */
    private void showServiceSetting() {
        SettingServiceFrameDialog.getInstance(this).show(getFragmentManager(), "SettingServiceFrameDialog");
    }

    /**
     * 网络诊断
     */
    private void openNetDiagnose() {
        saveLog("去网络诊断");
        ARouter.getInstance()
                .build("/activity/game")
                .withString("gameUrl", AppConfig.speedTestUrl)
                .navigation();
    }

    /**
     * 播放下一季
     */
    private void playNextSeason() {
        saveLog("播放下一季");
        AnalyticsUtils.onEventWithMap(app, "U6_over_play_again", buildPlayStatParams());

        // Opens a fresh player for the next season, with source 1 and isSwitchEpisodeState set,
        // and closes this one. ipId and pkgId are not passed, so the new page starts from their -1
        // defaults.
        ARouter.getInstance()
                .build("/activity/player1")
                .withInt("seasonId", nextSeason.getId())
                .withString("seasonName", nextSeason.getName())
                .withString("coverUrl", nextSeason.getCoverUrl())
                .withString("pageId", pageId)
                .withInt("viewSourceType", 1)
                .withString("viewSource", viewSource)
                .withBoolean("isSwitchEpisodeState", true)
                .navigation();
        finish();
    }

    /**
     * 重新播放
     */
    private void replayEpisode() {
        saveLog("playAgainAction");
        // Restarts the list from the first episode with action "2", then removes the end view.
        episodeIndex = 0;
        playerEpisodeView.setSelectPosition(episodeIndex);
        prepareEpisodePlay(language, String.valueOf(2));
        videoPlayerView.dismissPlayEndView();
    }

    /**
     * 锁屏操作
     */
    private void lockScreen() {
        saveLog("儿童锁");
        AnalyticsUtils.onEventWithMap(app, "U6_lock", buildPlayStatParams());
        // Locking forces full screen and resumes the video. Auto full screen is cancelled because
        // it no longer has anything to do.
        locked = true;
        if (!fullScreen2) {
            toggleFullScreen();
        }
        cancelAutoHide();
        videoPlayerView.onStartMedia();
    }

    private void scheduleFullScreenRestore() {
        uiHandler.sendEmptyMessageDelayed(1, 800);
    }

    /**
     * 解锁页面
     */
    private void showUnlockDialog() {
        // The arithmetic dialog stands between the child and the timing dialog. Success is
        // deferred by 600 ms through uiHandler message 2.
        arithmeticDialog = ArithmeticCheckFrameDialog.getInstance(this, new PlayUnLockListener() {
            @Override
            public void unlockSuccess() {
                uiHandler.sendEmptyMessageDelayed(2, 600);
            }
        });
        arithmeticDialog.show(getFragmentManager(), "ArithmeticCheckFrameDialog");
    }

    private void showPlayTimingDialog() {
        saveLog("showPlayTimingDialog");
        PlayTimingFrameDialog
                .getInstance(this, 1, true, 10, new PlayTimingFrameDialog.OnDialogListener() {
                    @Override
                    public void onTimePicked(boolean isVideoOver, int mins) {
                        LogUtil.LogI(TAG, "可以播放了...");
                        saveLog("可以播放了...");
                        videoPlayerView.dismissForbidView();
                        videoPlayerView.onStartMedia();
                        scheduleAutoHide();
                        checkForbidPlay();
                    }
                }).show(getFragmentManager(), "timingFrameDialog");
    }

    private void toggleFullScreen() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoPlayerView.getLayoutParams();
        // Leaving full screen restores the top bar, episode list, rounded corners and controller,
        // hides the lock button, and returns to the 1360.8 by 766 box at videoTopMargin.
        if (fullScreen2) {
            fullScreen2 = false;
            saveLog("fullScreen: 切换到小屏");

            playerTopView.setVisibility(View.VISIBLE);
            playerEpisodeView.setVisibility(View.VISIBLE);
            videoPlayerView.setCornersBgVisibility(true);
            videoPlayerView.showPlayControllerView();
            hideScreenLock();

            params.width = resolutionUtil.px2dp2pxWidth(1360.8f);
            params.height = resolutionUtil.px2dp2pxHeight(766);
            params.topMargin = videoTopMargin;

            scheduleAutoHide();
        } else {
            // Entering full screen is refused while the player says it cannot go full or is still
            // loading. In that case fullScreen2 stays false.
            if (!videoPlayerView.isCanFull() || videoPlayerView.getLoadingViewState()) return;
            cancelAutoHide();
            fullScreen2 = true;
            saveLog("fullScreen: 切换到全屏");

            showScreenLock();
            playerTopView.setVisibility(View.GONE);
            playerEpisodeView.setVisibility(View.GONE);
            videoPlayerView.setCornersBgVisibility(false);
            videoPlayerView.dismissPlayControllerView();
            // In full screen the video takes the whole screen size reported by resolutionUtil,
            // with no top margin.
            params.width = resolutionUtil.getWidth();
            params.height = resolutionUtil.getHeight();
            params.topMargin = resolutionUtil.px2dp2pxHeight(0);
        }

    }

    private void showScreenLock() {
        if (!screenLockView.isShowing()) {
            // The lock button mode follows the lock state: 2 while locked and 1 otherwise,
            // matching the mode used by taps in locked state.
            screenLockView.show(locked ? 2 : 1);
        }

    }

    private void hideScreenLock() {
        if (screenLockView.isShowing()) {
            screenLockView.hide();
        }
    }

    /**
     * 切换播放
     *
     * @param episodeIndex 剧集索引
     */
    private void switchEpisode(int episodeIndex) {
        saveLog("切换剧集：index = " + episodeIndex);
        if (episodes == null || episodes.size() == 0) {
            return;
        }
        EpisodeEntity entity = episodes.get(episodeIndex);
        int vodId;
        // The id is chosen by the entry's own language: getId for language 1, getEnId otherwise.
        // It is used to find a local download for offline play.
        if (entity.getLang() == 1) {
            vodId = entity.getId();
        } else {
            vodId = entity.getEnId();
        }
        // Offline, a non-cache source may switch only to an episode with a playable download.
        // Otherwise the no-network view is shown and the index stays.
        if (!networkConnected && viewSourceType != 3 && !isFileDownloaded(getDownloadByEpisodeId(vodId))) {
            videoPlayerView.onPauseMedia();
            videoPlayerView.showNoNetView();
            return;
        }
        saveLog("切换剧集：current = " + videoPlayerView.getCurrentPosition());
        saveLog("切换剧集：duration= " + (int) (videoPlayerView.getDuration() * 0.9));

        // Switching away counts as a watched episode only past 90% of the duration. For example,
        // with a duration of 600000, the position must exceed 540000 before the remaining count
        // drops.
        if (LimitTimeConfig.getInstance(ZalneNiaApplication.getInstance()).getEpisode() > 0 && videoPlayerView.getCurrentPosition() > (int) (videoPlayerView.getDuration() * 0.9)) {
            LimitTimeConfig.getInstance(ZalneNiaApplication.getInstance()).setEpisode(LimitTimeConfig.getInstance(ZalneNiaApplication.getInstance()).getEpisode() - 1);
        }
        this.episodeIndex = episodeIndex;
        // Package and batch lists take the language from the new episode, because their entries
        // can differ.
        if (isPackagePlay || !TextUtil.isEmpty(seasonIds)) {
            language = episodes.get(episodeIndex).getLang();
        }
        videoPlayerView.dismissChargeView();
        videoPlayerView.showLoadingView();

        // The record is saved after the index changes but before prepareEpisodePlay replaces
        // dramaId and the other ids. prepareEpisodePlay then plays with action "2".
        savePlayRecord();
        prepareEpisodePlay(language, String.valueOf(2));
    }

    /**
     * 剧集加载重试
     */
    private void retryEpisodeList() {
        saveLog("retryGetEpisodeList");
        onDataRefresh();
    }

    //****************************************缓存相关********************************
    @Override
    public void onDownloadStart(DownloadTask info) {
        super.onDownloadStart(info);
        saveLog("info: " + info.getVid());
        // Newly added downloads are reported with their current progress and state code 1.
        // refreshCacheState only uses the task's vid.
        refreshCacheState(info, info.getProgress(), 1);
    }

    @Override
    public void onDownloadProgress(DownloadTask info, int status) {
        super.onDownloadProgress(info, status);
        // Progress reports cause a refresh only for tasks in Start status, which keeps the popup
        // from refreshing for other states.
        if (info.getStatus() == DownloadTask.DownloadStatus.Start) {
            refreshCacheState(info, status, 1);
        }
    }

    @Override
    public void onDownloadComplete(DownloadTask info) {
        super.onDownloadComplete(info);
        saveLog("info: " + info.getVid());
        refreshCacheState(info, info.getProgress(), 3);
    }

    private void refreshCacheState(DownloadTask info, int status, int progress) {
        // The popup list is rebuilt only when the task's vid belongs to this page's downloadedList
        // and the cache popup is open.
        if (downloadedList == null || downloadedList.isEmpty()) return;

        for (GreenDownLoad cache : downloadedList) {
            if (TextUtils.equals(cache.getVid(), info.getVid())) {
                if (cachePopup != null && cachePopup.isShowing()) {
                    refreshCacheList();
                }
                break;
            }
        }
    }

    /**
     * 初始化缓存弹窗
     */
    private void initCachePopup() {
        // The download source opens the popup in mode 1. Every other source passes its own
        // viewSourceType as the mode.
        int cacheMode = viewSourceType == 3 ? 1 : viewSourceType;
        cachePopup = new VideoEpisodeCachePopup(this, cacheMode, new VideoEpisodeCachePopup.IPopuWindowListener() {
            @Override
            public void startDownload(String vid, String playAuth) {
                // On mobile data a download starts only if canWatchOn4G allows it. Otherwise a toast
                // explains and nothing is queued.
                if (NetworkUtil2.isMobileNetwork(ZalneNiaApplication.getInstance())
                        && !canWatchOn4G()) {
                    ToastUtil.showLongToast(app,
                            getString(R.string.cache_network_tip_to_allow_cache));
                    return;
                }

                AnalyticsUtils.onEventWithMap(app, "U6_choose_episode", buildPlayStatParams());
                saveLog("开始下载: vid: " + vid);
                startDownloadTask(vid, playAuth);
            }

            @Override
            public void startPlay(GreenDownLoad cache, int position) {
                saveLog("position: " + position);
                checkCacheAndPlay(cache, position);
            }

            @Override
            public void onNetDisconnected() {
                saveLog("断网了");
                ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            }
        });

        cachePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the cache popup hides the scrim, then resumes playback and auto full
                // screen only if the player can play.
                hideAlphaBg();
                if (!videoPlayerView.isCanPlay()) return;
                scheduleAutoHide();
                videoPlayerView.onStartMedia();
            }
        });
        //默认播放源展示排序按钮
        cachePopup.setShowSortBy(useDefaultSource);

    }

    private void checkCacheAndPlay(GreenDownLoad cache, int position) {
        saveLog("检查缓存: position" + position);
        // The download is played only if its file still exists. A missing file is reported and its
        // download record is removed.
        if (new File(cache.getMSavePath()).exists()) {
            if (cachePopup.isShowing()) {
                hideAlphaBg();
                cachePopup.dismiss();
                popupShowing = false;
            }
            // position is used directly as an index into episodes, so the popup's list order has
            // to match episodes.
            episodeIndex = position;
            prepareEpisodePlay(language, String.valueOf(1));
            playerEpisodeView.setSelectPosition(episodeIndex);
        } else {//文件不存在了
            ToastUtil.showShortToast(app, getResources().
                    getString(R.string.VIDEO_HAS_BEEN_DELETE));
            removeDownload(cache);
        }
    }

    private void startDownloadTask(String vid, String playAuth) {
        if (isDestroyed()) {
            return;
        }
        saveLog("vid" + vid);
        // The vid is looked up in downloadedList, and nothing happens if it is not there. While
        // another download runs, a chosen entry whose status is not 0 takes over: the running one
        // is stopped and set to 2, the new one is started and set to 1. A chosen entry with status
        // 0 is set to 2 instead.
        GreenDownLoad current = getCurrentDownload();
        GreenDownLoad capable = null;
        if (downloadedList != null && !downloadedList.isEmpty()) {
            for (GreenDownLoad download : downloadedList) {
                if (TextUtils.equals(download.getVid(), vid)) {
                    capable = download;
                    break;
                }
            }
        }
        if (capable != null) {
            if (current != null) {
                if (capable.getMStatus() != 0) {
                    downloadManager.stopDownload(current.getVid());
                    current.setMStatus(2);
                    addDownloadTask(current);
                    downloadManager.startDownload(vid, playAuth);
                    capable.setMStatus(1);
                } else {
                    capable.setMStatus(2);
                }
            } else {
                downloadManager.startDownload(vid, playAuth);
                capable.setMStatus(1);
            }
            // The play auth is stored on the entry before it is saved, so a later resume can reuse
            // it. The popup list and the tip then refresh.
            capable.setPlayAuth(playAuth);
            addDownloadTask(capable);
            refreshCacheList();
            showCacheTip();
        }
    }

    private void refreshCacheList() {
        // The download list is rebuilt from the current episodes, so it follows list reloads and
        // language changes, and is passed to the popup with the current seasonId.
        downloadedList = DownloadManager.getInstance(app).buildDownloadList(episodes);
        cachePopup.setEpisodeDatas(seasonId, downloadedList);
    }

    /**
     * 标记已经完成或者正在缓存的
     */
    private void markCachedEpisodes(List<EpisodeEntity> episodes) {
        saveLog("findHasCacheFinishedEpisode");
        for (EpisodeEntity episode : episodes) {
            // The vid used matches the entry's language, and only entries that isVidDownloaded
            // reports get the cached mark. Entries already marked stay marked.
            String vid = episode.getLang() == 1 ? episode.getVid() : episode.getEnVid();
            boolean hasCache = isVidDownloaded(vid);
            if (hasCache) {
                episode.hasCacheFinish(true);
            }
        }
    }

    /**
     * cacheTipPending limits the "added to downloads" toast to one per page after the one-time
     * guide dialog has been shown.
     */
    private boolean cacheTipPending = true;

    private void showCacheTip() {
        saveLog("showCacheTip");
        //已添加至正在缓存
        if (GuideConfig.getInstance(app).isShowCacheDialog()) {
            GuideConfig.getInstance(app).setShowCacheDialog(false);
            CollectTipFrameDialog.getInstance(this, 2, new CollectTipFrameDialog.OnDialogListener() {
                @Override
                public void onConfirm() {

                }
            }).show(getFragmentManager(), "CollectTipFrameDialog");
        } else if (cacheTipPending) {
            ToastUtil.showShortToast(app, "已添加至正在缓存");
            cacheTipPending = false;
        }
    }

    private void showDownloadPopup() {
        saveLog("showDownLoadPopView");
        AnalyticsUtils.onEventWithMap(app, "U6_download", buildPlayStatParams());

        if (!(episodes == null || episodes.isEmpty())) {
            EpisodeEntity entity = episodes.get(episodeIndex);
            if (!entity.isDownload()) {
                ToastUtil.showLongToast(app, getString(R.string.cache_reject_for_copyright));
                return;
            }
        }

        videoPlayerView.onPauseMedia();
        if (videoPlayerView.getNetViewState()) return;
        // Without a token, login is requested with action 0. The popup opens only when it exists
        // and is not already showing, and the list is refreshed after it is shown.
        if (TextUtils.isEmpty(token)) {
            requestLoginForPlay(0);
            return;
        }
        if (cachePopup == null) return;
        if (cachePopup.isShowing()) {
            return;
        }
        saveLog("显示下载列表弹窗");
        showAlphaBg();

        cachePopup.show(rootLayout);
        popupShowing = true;
        refreshCacheList();
    }

    //*****************************分享相关********************************************
    public void showSharePopup() {
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }

        // shareMedia is reset for each share. A platform pick sets it, and the copy-link path
        // leaves it null, which shareDrama counts as a copy.
        shareMedia = null;
        videoPlayerView.onPauseMedia();
        String statTitle = "分享本集动画至";

        sharePopup = new ShareEpisodePopupWindow(this, statTitle, new SharePlatformWidget.OnSharePlatformListener() {
            @Override
            public void onShareAction(SHARE_MEDIA share_media) {
                shareMedia = share_media;
                // Picking a platform loads the episode's details. The answer returns through
                // onDramaInfo, which builds the share text and shares. Without a dramaId nothing
                // is loaded.
                if (dramaId == 0) return;
                saveLog("share dmId: " + dramaId);
                playPresenter.loadDramaInfo(dramaId);
            }
        });
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hideAlphaBg();
                popupShowing = false;
                if (!videoPlayerView.isCanPlay()) return;
                videoPlayerView.onStartMedia();
                scheduleAutoHide();
            }
        });
        saveLog("分享弹窗");
        showAlphaBg();
        popupShowing = true;
        sharePopup.show(rootLayout);
    }

    // 构建 分享视频信息 动态设置 显示标题，描述，封面
    private DramaInfoEntity buildShareInfo(DramaInfoEntity drama) {
        // The share text comes from the current episode, or from the current cache entry on the
        // download source. Video type 2 uses "ip | title" with the IP description. Other types use
        // the numbered form, for example IP "A", sortby 3 and title "T" give "A 第3集 T".
        String shareSubTitle = "";
        String shareDesc = "";
        String shareCover = null;
        try {
            if (episodes != null && !episodes.isEmpty()) {
                EpisodeEntity episode = episodes.get(episodeIndex);
                shareCover = episode.getCoverUrl();
                String getTitle;
                if (episode.getLang() == 1) {
                    getTitle = episode.getTitle();
                } else {
                    getTitle = episode.getEnTitle();
                }
                if (episode.getVideoType() == 2) {
                    shareSubTitle = currentIpName + " | " + getTitle;
                    shareDesc = drama.getIpDescp();
                } else {
                    shareSubTitle = currentIpName + " 第"
                            + episode.getSortby() + "集 " + getTitle;
                    shareDesc = drama.getDescp();
                }
            } else if (viewSourceType == 3
                    && cacheList != null && !cacheList.isEmpty()) {
                GreenDownLoad cache = cacheList.get(cacheIndex);
                shareCover = cache.getEpisodeCoverUrl();
                String getTitle = cache.getEpisodeTitle();
                if (cache.getVideoType() == 2) {
                    shareSubTitle = currentIpName + " | " + getTitle;
                    shareDesc = drama.getIpDescp();
                } else {
                    shareSubTitle = currentIpName + " 第"
                            + cache.getSortby() + "集 " + getTitle;
                    shareDesc = drama.getDescp();
                }
            } else {
                shareCover = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        drama.setShareTitle(shareSubTitle);
        drama.setShareDesc(shareDesc);
        drama.setShareCoverUrl(shareCover);
        drama.setShareIpName(currentIpName);
        return drama;
    }

    private void shareDrama(DramaInfoEntity info) {
        // The share popup is closed first, so its dismiss listener resumes the video while the
        // share runs.
        if (sharePopup.isShowing()) {
            sharePopup.dismiss();
        }
        ShareUtils shareUtils = new ShareUtils();
        shareUtils.shareDrama(this, shareMedia, info);

        String statEvent = "";
        if (shareMedia != null) {
            // Each known platform maps to its own statistics event. Other platforms leave the
            // event empty, and recordStatEvent then sends nothing.
            switch (shareMedia) {
                case WEIXIN:
                    statEvent = "U6_share_wechat";
                    break;
                case WEIXIN_CIRCLE:
                    statEvent = "U6_share_friends";
                    break;
                case QQ:
                    statEvent = "U6_share_qq";
                    break;
                case QZONE:
                    statEvent = "U6_share_space";
                    break;
                case SINA:
                    statEvent = "U6_share_weibo";
                    break;
            }
        } else {//点击了复制链接 统计分支
            statEvent = "U6_share_copy";
        }

        recordStatEvent(statEvent);
    }

    private void recordStatEvent(String statEvent) {
        if (TextUtils.isEmpty(statEvent)) return;
        AnalyticsUtils.onEventWithMap(app, statEvent, buildStatParams());
    }

    /**
     * buildStatParams is used for share events. buildPlayStatParams adds upper_page on top of the
     * same three ids.
     */
    private HashMap<String, String> buildStatParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ip_id", String.valueOf(ipId));
        params.put("season_id", String.valueOf(seasonId));
        params.put("video_id", String.valueOf(dramaId));
        return params;
    }

    //************************************************收藏相关*******************************************
    private void toggleCollect() {
        saveLog("collectAction");
        // Collecting needs a network, no no-network view and a token. Without a token, login is
        // requested with action 1 so the login handler takes the collect path.
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        if (videoPlayerView.getNetViewState()) return;
        if (TextUtil.isEmpty(token)) {
            requestLoginForPlay(1);
            return;
        }
        AddCollectEntity.DramaInfo dramaInfo = new AddCollectEntity.DramaInfo();
        dramaInfo.setIpId(ipId);
        dramaInfo.setVdId(seasonId);
        dramaInfo.setDmId(dramaId);

        // The collected flag chooses between the two presenter calls and their statistics events.
        // onAddResult then sets collected to true; onDelCollectionResult does nothing, so after a
        // removal collected stays true until onCollectLoaded sets it again.
        if (!collected) {
            collectPresenter.addCollection(token, 5, dramaInfo);
            AnalyticsUtils.onEventWithMap(app, "U6_collect", buildPlayStatParams());
        } else {
            collectPresenter.delSingleCollection(token, 5, dramaInfo);
            AnalyticsUtils.onEventWithMap(app, "U6_cancel_collect", buildPlayStatParams());

        }
    }

    //***************************************************登录相关*****************************************
    public void requestLoginForPlay(final int action) {
        saveLog("loginAction");
        // The listener must be set on loginHelper before the login page opens, because
        // onLoginEvent hands the result to that helper.
        loginHelper.setLoginListener(new LoginManager.VipListener() {
            @Override
            public void onVipSuccess() {
                videoPlayerView.dismissChargeView();
                //返回时，如果已经是vip就开始播放
                startPlayback(String.valueOf(ACTION_ONLINE));
                refreshVipTag();
            }

            @Override
            public void onLoginSuccess(LoginUserInfo user) {
                // The cached token is copied into the token field so later download and collect
                // checks pass. Action 1 queries the collect state, and any other action resumes
                // playback only for VIP status 1.
                token = getCachedToken();
                int userType = GreenVipManager.getInstance().getVipStatus();
                if (action == 1) {
                    collectPresenter.judgeCollection(getCachedToken(), 5, dramaId);
                } else {
                    if (userType == 1) {
                        videoPlayerView.dismissChargeView();
                        startPlayback(String.valueOf(ACTION_ONLINE));
                        refreshVipTag();
                    }
                }
                // The plain string event tells other EventBus subscribers that a login finished
                // from the player.
                EventBus.getDefault().post("PlayerLoginSuccess");
            }
        });
        startLoginActivity();
    }

    private boolean cachedVipState;

    private void refreshVipTag() {
        // Because cachedVipState stores the inverse, equality means the membership state changed.
        // For example, stored true (not a member) and isVipNotExpired now true makes them equal,
        // so the flag becomes false and the list redraws its tags.
        if (cachedVipState == GreenVipManager.getInstance().isVipNotExpired()) {
            saveLog("updateVipTag");
            cachedVipState = !GreenVipManager.getInstance().isVipNotExpired();
            playerEpisodeView.setData(episodes, cachedVipState, language, TextUtil.isEmpty(seasonIds), isPackagePlay);
            playerEpisodeView.setSelectPosition(episodeIndex);
        }
    }

    //************************************************播放相关**************************************
    private boolean repeatPlay;//单集循环播放

    /**
     * 开始播放
     *
     * @param action
     */
    private void startPlayback(String action) {
        saveLog("检查是否投屏 -->isDlna ： " + dlnaPresenter.connected + " ， fromTv：" + fromTv);

        // Nothing plays until a list exists. The list callbacks call this again through
        // prepareEpisodePlay.
        if (episodes == null || episodes.isEmpty()) return;
        // Casting is used while connected or when opened from the TV, but only for an episode that
        // isFreeRestricted does not block. fromTv is cleared so the TV handoff happens once. An
        // episode is sent only when the cast is connected and this page was not opened from the
        // TV.
        if ((dlnaPresenter.connected || fromTv) && !GreenVipManager.getInstance().isFreeRestricted(episodes.get(episodeIndex).getPaid())) {//不需要付费才能 跳转投屏
            videoPlayerView.showDlnaView();
            dlnaPresenter.setPlayParams(collectIds, pageId, pkgId, ipId, seasonId, seasonName, coverUrl, viewSourceType, viewSource, repeatPlay, useDefaultSource, seasonIds);
            if (dlnaPresenter.connected && !fromTv) dlnaPresenter.playEpisode(episodes, episodeIndex, language, "0");
            fromTv = false;
            return;
        }
        if (dramaId == 0) {
            startOnlinePlay(action);
            return;
        }
        // A download plays locally only when its status is 3 and isFileDownloaded accepts it.
        // PrivateService is initialised with the encrypted app file path first. Anything else
        // plays online.
        GreenDownLoad download = getDownloadByEpisodeId(dramaId);
        if (download != null
                && download.getMStatus() == 3
                && isFileDownloaded(download)) {
            saveLog("播放本地视频：视频ID：" + dramaId);
            PrivateService.initService(ZalneNiaApplication.getInstance(),
                    StorageUtils.getEncryptedAppFile(app).toString());
            playLocalFile(action, download.getMSavePath());
        } else {//播放线上
            startOnlinePlay(action);
        }
    }

    private void playLocalFile(String action, String savePath) {
        try {
            // A missing encrypted file is copied back from assets on a background thread, and the
            // result returns through uiHandler message 4. This call returns, and the handler
            // retries startPlayback.
            if (!StorageUtils.getEncryptedAppFile(app).exists()) {
                saveLog("加密文件不存在, 重新进行拷贝");
                AsyncHandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        boolean result = StorageUtils.copyAssetApk(app);
                        Message message = Message.obtain();
                        message.what = 4;
                        message.obj = result;
                        uiHandler.sendMessage(message);
                    }
                });
                return;
            }
            // With the file present, the player is configured with mode 1 for the episode. A
            // missing saved file falls back to online play, or only a toast when offline.
            if (FileUtil.isFileExist(savePath)) {
                videoPlayerView.setPlayConfig(dramaId, language, 1, action, hasSpecialRight);
                videoPlayerView.onPlayLocalVideo(savePath);
            } else {
                if (!networkConnected) {
                    ToastUtil.showLongToast(app, "文件不存在！！");
                } else {
                    startOnlinePlay(action);
                }
            }
        } catch (Exception e) {
            saveLog("加密文件拷贝失败, e: " + e.toString());
            e.printStackTrace();
        }
    }

    private void toggleRepeatPlay() {
        // The repeat flag goes to both the cast manager and the local player, so a later cast
        // keeps the same loop setting.
        repeatPlay = !repeatPlay;
        dlnaPresenter.setRepeatPlay(repeatPlay);
        videoPlayerView.setIsCycle(repeatPlay);
        saveLog("isRepeatPlay: " + repeatPlay);
        if (repeatPlay) {
            AnalyticsUtils.onEventWithMap(app, "U6_cycle1", buildPlayStatParams());
            ToastUtil.showShortToast(app,
                    NetworkUtil2.isMobileNetwork(app) && videoPlayerView.getOnline() ? "正在使用流量循环播放哦" : "已开启单集循环");
        } else {
            AnalyticsUtils.onEventWithMap(app, "U6_cycle2", buildPlayStatParams());
            ToastUtil.showShortToast(app, "已关闭单集循环");
        }
    }

    /**
     * 中英文切换
     *
     * @param language
     */
    private void switchLanguage(int language) {
        saveLog("中英文切换,切换到 -->" + language);
        // A language switch is ignored with no list or while the no-network view shows. Otherwise
        // it toasts a mobile-data or normal hint and replays the current index with action "2".
        if (episodes == null || episodes.isEmpty()) return;
        if (videoPlayerView.getNetViewState()) return;
        this.language = language;
        if (this.language == 1) {
            ToastUtil.showLongToast(this,
                    NetworkUtil2.isMobileNetwork(app) ? getString(R.string.play_language_ch_mob_tip_text)
                            : getString(R.string.play_language_ch_tip_text));
        } else {
            ToastUtil.showLongToast(this,
                    NetworkUtil2.isMobileNetwork(app) ? getString(R.string.play_language_en_mob_tip_text)
                            : getString(R.string.play_language_en_tip_text));
        }
        prepareEpisodePlay(language, String.valueOf(2));
        playerEpisodeView.setData(episodes, cachedVipState, language, TextUtil.isEmpty(seasonIds), isPackagePlay);
    }

    /**
     * ip详情页
     */
    private void openIpDetail() {
        if (ipId == -1) return;
        // IP 44 opens the normalv2 detail route and every other IP the normal detail route, both
        // with the same extras. An IP of -1 does nothing.
        if (ipId == 44) {//走新版详情页
            ARouter.getInstance()
                    .build("/activity/subject/normalv2/detail")
                    .withInt("ipId", ipId)
                    .withString("pageId", "U6")
                    .withString("viewSource", "f|a")
                    .withBoolean("isFromPlayer", true)
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build("/activity/subject/normal/detail")
                    .withInt("ipId", ipId)
                    .withString("pageId", "U6")
                    .withString("viewSource", "f|a")
                    .withBoolean("isFromPlayer", true)
                    .navigation();
        }

    }

    /**
     * 保存播放记录
     */
    private void savePlayRecord() {
        // Played time is the player's played count multiplied by 1000. For example, a count of 90
        // gives 90000.
        long hadPlay = videoPlayerView.getPlayedCount() * 1000L;

        saveLog("id: " + dramaId + " ,保存播放记录，本次播放时长: " + hadPlay + " , 本次播放之前已播放： " + hadPlayDuration);

        // The stored limit total is the base read by checkForbidPlay plus this session's
        // time, so the per-minute saves replace the earlier written total rather than adding to it
        // again.
        if (LimitTimeConfig.getInstance(app).isLimited()) {
            LimitTimeConfig.getInstance(app).setDuration(limitDuration + hadPlay);
        }

        // The daily total is stored only when a daily cap exists and something was played. It uses
        // the hadPlayDuration snapshot as its base in the same way.
        if (getPlayDurationMillis() != -1 && hadPlay != 0) {
            PlayRecordUtils.getInstance().saveDuration(hadPlayDuration + hadPlay);
        }

        if (episodes == null || episodes.size() == 0 || (episodeIndex > episodes.size() - 1)) {
            return;
        }
        // Episodes that isVipRestricted blocks for the current user are not written to history.
        // The last argument is 2 for source 7 and 0 otherwise.
        if (GreenVipManager.getInstance().isVipRestricted(episodes.get(episodeIndex).getPaid())) {
            return;
        }
        long timeMillis = DateUtils.getServerVerifyTimeMillis();
        saveLog("dmId: " + dramaId + ",timeMillis: " + timeMillis);
        PlayRecordUtils.getInstance().savePlayRecord(ipId, seasonId,
                dramaId, currentVid, seasonName,
                coverUrl, hadPlay, timeMillis,
                videoPlayerView.getCurrentPosition(), playStartTime,
                language, currentIpName, headImg, 0, episodeSortby, viewSourceType == 7 ? 2 : 0);
    }


    /**
     * 是否需要靠收藏Id过滤数据
     */
    private boolean isFilteredList;


    /**
     * 按收藏id过滤剧集
     */
    private List<EpisodeEntity> filterByCollectIds(List<EpisodeEntity> entityList) {
        // The result keeps the order of collectIds and takes the first entry matching each id,
        // comparing each entry's language-specific id. Ids with no match are skipped, and a null
        // or empty input gives an empty list.
        List<EpisodeEntity> entities = new ArrayList<>();
        if (entityList != null && !entityList.isEmpty() && collectIds != null && !collectIds.isEmpty()) {
            for (Integer id : collectIds) {
                for (EpisodeEntity episode : entityList) {
                    int dramId = episode.getLang() == 1
                            ? episode.getId() : episode.getEnId();
                    if (id == dramId) {
                        entities.add(episode);
                        break;
                    }
                }
            }
        }
        return entities;
    }

    /**
     * 同步当前播放剧集的索引和语言
     */
    private void syncCurrentIndex() {
        if (episodes == null || episodeIndex > episodes.size() - 1) {
            return;
        }
        // The language is taken from the episode at the current index first. A match found by
        // findEpisodeIndex then replaces both the index and the language.
        language = episodes.get(episodeIndex).getLang();

        if (viewSourceType != 3) {
            if (dramaId != 0) {
                findEpisodeIndex(dramaId);
            }
        } else {
            // On the download source the start episode is the cache entry at cacheIndex, matched
            // by its episode id.
            if (cacheList == null) {
                return;
            }
            GreenDownLoad cache = cacheList.get(cacheIndex);
            if (cache == null) {
                return;
            }
            findEpisodeIndex(cache.getEpisodeId());
        }
    }

    private void prepareEpisodePlay(int language, String action) {
        saveLog("currentPlayVideoIndex: " + episodeIndex + " ,language:" + language);

        if (episodes == null || episodeIndex > episodes.size() - 1) {
            return;
        }
        // Copies the IP fields before choosing a language. With both vids present the requested
        // language is used. A missing English vid forces language 1 and a missing plain vid forces
        // 2. With neither present, the id and title fields keep their previous values.
        EpisodeEntity entity = episodes.get(episodeIndex);
        currentIpName = entity.getIpName();
        ipId = entity.getIpId();
        headImg = entity.getHeadImg();
        episodeSortby = entity.getSortby();
        if (!TextUtils.isEmpty(entity.getEnVid()) && !TextUtils.isEmpty(entity.getVid())) {//中英文Id都存在
            if (language == 1) {
                applyZhEpisodeInfo(entity);
            } else {
                applyEnEpisodeInfo(entity);
            }
        } else if (TextUtils.isEmpty(entity.getEnVid())) {//英文 dmid并不存在
            this.language = 1;
            applyZhEpisodeInfo(entity);
        } else if (TextUtils.isEmpty(entity.getVid())) {//中文的 dmid并不存在
            this.language = 2;
            applyEnEpisodeInfo(entity);
        }

        // In the background the listen service's notification is updated with the new episode.
        if (resumeService) {
            updatePlayNotify("正在播放：" + currentIpName, episodeTitle);
            saveLog("正在播放：" + currentIpName + "-" + episodeTitle);
        }

        playerTopView.setVideoName(topTitle);
        //判断是否收藏
        if (NetworkUtil2.isNetworkAvailable(app)) {
            collectPresenter.judgeCollection(getCachedToken(), 5, dramaId);
        }

        if (NetworkUtil2.isNetworkAvailable(app)) {
            playPresenter.judgeAccompany(dramaId, 1);
        }

        startPlayback(action);

    }

    private void applyZhEpisodeInfo(EpisodeEntity entity) {
        currentVid = entity.getVid();
        dramaId = entity.getId();
        seasonId = entity.getSeasonId();
        seasonName = entity.getSeasonName();
        coverUrl = entity.getSeasonCoverUrl();
        episodeTitle = entity.getTitle();
        int nameDisable = entity.getNameDisable();
        // The title depends on type. Types 1 and 2 add ipName, type 0 is "IP - title", and
        // otherwise video type 2 uses the season name. Other videos join the season name (omitted
        // when nameDisable is 1) with sortby and title, for example "A" + "S1" + " " + 5 + "T"
        // gives "AS1 5T".
        if (type == 1 || type == 2) {
            topTitle = entity.getIpName() + " " + ipName + " - " + entity.getTitle();
        } else if (type == 0) {
            topTitle = entity.getIpName() + " - " + entity.getTitle();
        } else {
            if (entity.getVideoType() == 2) {
                topTitle = entity.getIpName() + " " + seasonName + " - " + entity.getTitle();
            } else {
                topTitle = entity.getIpName() + (nameDisable == 1 ? "" : seasonName) + " " + entity.getSortby() + entity.getTitle();
            }
        }

        saveLog("topTitleName: " + topTitle +
                ",mVid: " + currentVid + ",dmId: " + dramaId);
    }

    /**
     * This mirrors applyZhEpisodeInfo using the En ids, vid, season and titles, so the record,
     * collect and cast calls all see the English episode.
     */
    private void applyEnEpisodeInfo(EpisodeEntity entity) {
        currentVid = entity.getEnVid();
        dramaId = entity.getEnId();
        seasonId = entity.getEnSeasonId();
        seasonName = entity.getEnSeasonName();
        coverUrl = entity.getEnSeasonCoverUrl();
        episodeTitle = entity.getEnTitle();
        int nameDisable = entity.getNameDisable();
        if (type == 1 || type == 2) {
            topTitle = entity.getIpName() + " " + ipName + " - " + entity.getEnTitle();
        } else if (type == 0) {
            topTitle = entity.getIpName() + " - " + entity.getEnTitle();
        } else {
            if (entity.getVideoType() == 2) {
                topTitle = entity.getIpName() + " " + seasonName + " - " + entity.getEnTitle();
            } else {
                topTitle = entity.getIpName() + (nameDisable == 1 ? "" : seasonName) + " " + entity.getSortby() + entity.getEnTitle();
            }
        }
        saveLog("topTitleName: " + topTitle +
                ",mVid: " + currentVid + ",dmId: " + dramaId + ", seasonId:" + seasonId + ", seasonName:" + seasonName);
    }

    private void findEpisodeIndex(int dramaId) {
        // Each entry is compared by its own language's id, and the first match sets the index and
        // language. With no match both stay unchanged.
        for (int i = 0; i < episodes.size(); i++) {
            if (episodes.get(i).getLang() == 1) {
                if (dramaId == episodes.get(i).getId()) {
                    episodeIndex = i;
                    language = episodes.get(episodeIndex).getLang();
                    saveLog("currentPlayVideoIndex: " + episodeIndex);
                    break;
                }
            } else {
                if (dramaId == episodes.get(i).getEnId()) {
                    episodeIndex = i;
                    language = episodes.get(episodeIndex).getLang();
                    saveLog("currentPlayVideoIndex: " + episodeIndex);
                    break;
                }
            }
        }
    }


    /**
     * 判断随声伴读
     *
     * @param accompany
     */
    private void updateSingState(SingBindEntity accompany) {
        saveLog("updateSingState");
        // singDmId is stored even when unbound, but the button and guide appear only when bound.
        // The guide is also held back in full screen.
        boolean isBind = accompany.isBind();
        singDmId = accompany.getAccompanId();
        playerTopView.setSingBtnVisibility(isBind ? View.VISIBLE : View.GONE);
        if (!isBind || fullScreen2) {
            hideSingGuide();
        } else {
            showSingGuide();
        }
    }

    private void showSingGuide() {
        // The guide shows once ever, controlled by GuideConfig. Its view is created on first use
        // and placed 375 units right of the video's left edge.
        if (GuideConfig.getInstance(app).isShowSingVideo()) {
            saveLog("showSingGuide");
            if (singGuideView == null) {
                singGuideView = new SingGuideView(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = videoLeftMargin + resolutionUtil13.px2dp2pxWidth(375);
                params.topMargin = resolutionUtil13.px2dp2pxHeight(158.4f);
                rootLayout.addView(singGuideView, params);
            }
            if (!singGuideView.isShowing()) {
                singGuideView.show(1);
            }

            GuideConfig.getInstance(app).setShowSingVideo(false);
            saveLog("showSingGuide");
        }
    }

    private void hideSingGuide() {
        if (singGuideView == null || !singGuideView.isShowing()) return;
        saveLog("hideSingGuide");
        singGuideView.hide();
    }

    @Override
    protected void onResume() {
        super.onResume();
        saveLog("onResume");
        // Coming back from background listening cancels the notification and stops the service, so
        // the page takes back playback.
        if (resumeService) {    //回到前台
            resumeService = false;
            cancelPlayNotify();
            stopPlayService();
        }

        // Video resumes only if it was stopped in the background, can play and no popup is up. A
        // pending mobile data check then shows its dialog and pauses the video.
        if (stoppedInBackground && videoPlayerView.isCanPlay() && !popupShowing) {//如果弹框展示在页面，不开始播放
            videoPlayerView.onStartMedia();
        }
        stoppedInBackground = false;

        //跳转网络检测
        if (pendingNetCheck) {
            showMobileNetDialog();
            pendingNetCheck = false;
            videoPlayerView.onPauseMedia();
        }
        if (networkConnected && videoPlayerView.getNetViewState())
            videoPlayerView.dismissNoNetView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        saveLog("onStop");
        stoppedInBackground = true;
        cancelAutoHide();
        // Audio-only listening keeps playing through the foreground service unless the page is
        // finishing. Otherwise the video pauses. A record is saved in both cases, which is why
        // onDestroy skips its own save after onStop.
        if (!isFinishing() && videoPlayerView.getPlayerListenViewState()) {
            resumeService = true;
            startPlayService();
        } else {
            videoPlayerView.onPauseMedia();
        }
        savePlayRecord();
    }

    /**
     * 开启服务
     */
    private void startPlayService() {
        saveLog("startPlayService");
        playServiceIntent = new Intent(app, PlayListenService.class);
        try {
            // Android O and later require startForegroundService for a background start. Binding
            // supplies the binder used for notification updates, and failures are only printed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(playServiceIntent);
            } else {
                startService(playServiceIntent);
            }
            bindService(playServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭服务
     */
    private void stopPlayService() {
        saveLog("stopPlayService");
        try {
            // Unbinding comes before stopping, and clearing the binder makes later notification
            // calls do nothing.
            if (serviceConnection != null) {
                unbindService(serviceConnection);
            }
            stopService(playServiceIntent);
            playListenBinder = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新通知栏
     *
     * @param ipName
     * @param title
     */
    public void updatePlayNotify(String ipName, String title) {
        saveLog("updatePlayNotify title: " + ipName);
        // Without a bound service this does nothing. onServiceConnected calls it again once the
        // binder arrives.
        if (playListenBinder != null) {
            playListenBinder.updateNotification(ipName, title);
        }
    }

    /**
     * 取消通知
     */
    public void cancelPlayNotify() {
        saveLog("cancelPlayNotify");
        if (playListenBinder != null) {
            playListenBinder.cancelNotification();
        }
    }

    //发送视频播放广播
    private void sendVideoPlayBroadcast() {
        saveLog("sendVideoPlayBroadCase");
        // clearAudioState is inherited. The broadcast uses a fixed action string that other
        // receivers can listen for.
        clearAudioState();
        sendBroadcast(new Intent("ZALNENIA_VIDEO_PLAY_ACTION"));
    }

    /**
     * Wifi切换到4g
     */
    @Override
    public void onNetworkAvailable() {
        saveLog("onWifiTo4G");
        super.onNetworkAvailable();
        // When isNetRestricted() is false, the switch is remembered and the dialog shows at once
        // if a video is playing. When it is true and the no-network view is up, playback restarts
        // unless the page is in the background.
        if (!isNetRestricted()) {
            mobileNetPending = true;
            if (videoPlayerView.isPlaying()) {
                showMobileNetDialog();
            }
        } else if (videoPlayerView.getNetViewState()) {
            videoPlayerView.dismissNoNetView();
            if (!stoppedInBackground) {
                startPlayback(String.valueOf(1));
            }
        }
    }

    /**
     * 断开网络
     */
    @Override
    public void onNetworkLost() {
        saveLog("onNetDisconnected");
        super.onNetworkLost();
        //此处缓存不弹框
        if (viewSourceType != 3 && videoPlayerView.getOnline()) {
            videoPlayerView.onPauseMedia();
            videoPlayerView.showNoNetView();
            if (fullScreen2) toggleFullScreen();
            mobileNetPending = false;
        }
    }

    /**
     * 4g切换到Wifi
     */
    @Override
    public void onWifiConnected() {
        saveLog("on4GToWifi");
        super.onWifiConnected();
        if (videoPlayerView.getNetViewState()) {
            videoPlayerView.dismissNoNetView();
            if (!stoppedInBackground) {
                startPlayback(String.valueOf(1));
            }
        }
        // Back on Wi-Fi, an open mobile data dialog is closed and both pending flags are dropped,
        // so no dialog appears later.
        if (netDialogShowing && netDialog != null) {
            netDialog.dismiss();
        }
        pendingNetCheck = false;
        mobileNetPending = false;
    }

    private boolean isNetRestricted() {
        // The result is true when canPlayOn4G allows it or when PlayLimitConfig says it is not a
        // new day. The callers skip the mobile data dialog in that case.
        return canPlayOn4G() || !PlayLimitConfig.getInstance(app).isNewDay();
    }

    /**
     * 4g播放弹内容
     */
    private void showMobileNetDialog() {
        // In the background the dialog is only marked as pending for onResume. Local playback and
        // an already open dialog skip it.
        pendingNetCheck = stoppedInBackground;
        if (stoppedInBackground) return;
        if (!videoPlayerView.getOnline()) return;
        //展示了就不再展示
        if (netDialogShowing) return;
        videoPlayerView.onPauseMedia();
        netDialogShowing = true;
        cancelAutoHide();
        if (fullScreen2) toggleFullScreen();
        saveLog("videoSize: " + videoPlayerView.getVideoSize());
        String content = getString(R.string.continue_play);
        // The remaining size is the video size scaled by the unplayed fraction. For example, a
        // position of 30000 in a duration of 120000 passes 0.75. A zero duration passes 1.
        if (videoPlayerView.getVideoSize() != 0) {
            if (videoPlayerView.getDuration() != 0) {
                content += FileUtil.getIntFormatFileSize(videoPlayerView.getVideoSize(), (1 - (float) videoPlayerView.getCurrentPosition() / videoPlayerView.getDuration()));/*1-进度*/
            } else {
                content += FileUtil.getIntFormatFileSize(videoPlayerView.getVideoSize(), 1);
            }
        }

        netDialog = NetFrameDialog
                .getInstance(this,
                        getString(R.string.net_change_to_4g),
                        content,
                        getString(R.string.exit_play),
                        new NetFrameDialog.OnDialogListener() {
                            @Override
                            public void onConfirm() {
                                AnalyticsUtils.onEventWithMap(app, "U6_4G_play", buildPlayStatParams());
                                // Confirming plays on, or opens a second confirmation when
                                // PlayLimitConfig asks for one. Cancel closes the player, and
                                // onDismiss clears the flag that blocked repeat dialogs.
                                if (PlayLimitConfig.getInstance(app).isShowConfirm()) {
                                    show4GConfirmDialog();
                                } else {
                                    scheduleAutoHide();
                                    videoPlayerView.onStartMedia();
                                }
                            }

                            @Override
                            public void onCancel() {
                                AnalyticsUtils.onEventWithMap(app, "U6_4G_cancel", buildPlayStatParams());
                                saveLog("onCancel");
                                finish();
                            }

                            @Override
                            public void onDismiss() {
                                netDialogShowing = false;
                            }
                        });
        netDialog.show(getFragmentManager(), "PlayerActivity");
    }

    /**
     * 4gConfirm弹框
     */
    private void show4GConfirmDialog() {
        saveLog("show4GPlayConfirmDialog");
        // Every button resumes playback. Confirm sets the limit-day flag and stops asking again,
        // while cancel clears it and keeps the confirmation on.
        CommonAlertFrameDialog
                .getInstance(PlayerActivity1.this,
                        getString(R.string.play_4g_confirm_dialog_title_tip),
                        getString(R.string.play_4g_confirm_dialog_confirm_tip),
                        getString(R.string.play_4g_confirm_dialog_cancel_tip),
                        5,
                        new CommonAlertFrameDialog.OnKeyCodeBackListener() {
                            @Override
                            public void onBack() {
                                scheduleAutoHide();
                                videoPlayerView.onStartMedia();
                            }

                            @Override
                            public void onConfirm() {
                                AnalyticsUtils.onEventWithMap(app, "U6_remind_on", buildPlayStatParams());
                                PlayLimitConfig.getInstance(app).setLimitDay(true);
                                PlayLimitConfig.getInstance(app).setShowConfirm(false);
                                scheduleAutoHide();
                                videoPlayerView.onStartMedia();
                            }

                            @Override
                            public void onCancel() {
                                AnalyticsUtils.onEventWithMap(app, "U6_remind_off", buildPlayStatParams());
                                PlayLimitConfig.getInstance(app).setLimitDay(false);
                                PlayLimitConfig.getInstance(app).setShowConfirm(true);
                                scheduleAutoHide();
                                videoPlayerView.onStartMedia();
                            }
                        })
                .show(getFragmentManager(), "show4GPlayConfirmDialog");
    }

    //**************************************播放器控制****************************************
    private void cancelAutoHide() {
        // Removing message 0 is the only way to stop a scheduled auto full screen. Every popup and
        // overlay path calls this first.
        if (uiHandler.hasMessages(0)) {
            uiHandler.removeMessages(0);
        }
    }

    private void scheduleAutoHide() {
        // Each call posts another message 0 for 5000 ms later. The handler removes the extras when
        // the first one fires.
        uiHandler.sendEmptyMessageDelayed(0, 5000);
    }

    private void cancelUsageTick() {
        if (uiHandler.hasMessages(3)) {
            uiHandler.removeMessages(3);
        }
    }

    private void scheduleUsageTick() {
        // This starts the per-minute save chain that handler case 3 keeps going.
        uiHandler.sendEmptyMessageDelayed(3, 60 * 1000); // 1 分钟记一次
    }

    //********************************************埋点统计********************************************
    private HashMap<String, String> buildPlayStatParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ip_id", String.valueOf(ipId));
        params.put("season_id", String.valueOf(seasonId));
        params.put("video_id", String.valueOf(dramaId));
        params.put("upper_page", pageId);
        return params;
    }

    //***************************************************网络请求回调处理*******************************

    @Override
    public void onAddResult(MsgInfo msgInfo) {
        saveLog("addCollectionCallBack");
        collected = true;

        // The first collect ever shows a guide dialog that pauses the video until it is confirmed.
        // Later collects only toast.
        if (GuideConfig.getInstance(app).isShowCollectDialog()) {
            GuideConfig.getInstance(app).setShowCollectDialog(false);
            CollectTipFrameDialog
                    .getInstance(this, 1, new CollectTipFrameDialog.OnDialogListener() {
                        @Override
                        public void onConfirm() {
                            videoPlayerView.onStartMedia();
                            scheduleAutoHide();
                            AnalyticsUtils.onEventWithMap(app, "U6_collect_ok", buildPlayStatParams());
                        }
                    }).show(getFragmentManager(), "CollectTipFrameDialog");
            videoPlayerView.onPauseMedia();
            cancelAutoHide();
        } else {
            ToastUtil.showShortToast(app, "已收藏该集");
        }

    }

    @Override
    public void onAddCollectionByIdResult(MsgInfo msgInfo) {
        saveLog("delCollectionCallBack");
        collected = false;
        ToastUtil.showShortToast(app, "已取消收藏");
    }

    @Override
    public void onCollectLoaded(CollectResult result) {
        saveLog("judgeCollectionCallBack");
        // A null result leaves collected unchanged.
        if (result == null) return;
        collected = result.collection;
    }

    @Override
    public void onEpisodes(List<EpisodeEntity> result) {
        // An empty result shows the episode view's error state. The filtered list can also be
        // empty, and then nothing plays.
        if (result == null || result.size() == 0) playerEpisodeView.showErrorView();
        episodes = isFilteredList ? filterByCollectIds(result) : result;
        if (episodes == null || episodes.size() == 0) return;

        // The order matters. The start index is found, the episode plays, cached entries are
        // marked, and the list is drawn with the same index selected.
        syncCurrentIndex();
        prepareEpisodePlay(language, String.valueOf(ACTION_LIST));

        markCachedEpisodes(episodes);
        playerEpisodeView.setData(episodes, cachedVipState, language, TextUtil.isEmpty(seasonIds), isPackagePlay);
        playerEpisodeView.setSelectPosition(episodeIndex);
    }

    @Override
    public void onLoadFailed(Throwable t) {
        playerEpisodeView.showErrorView();
    }

    @Override
    public void onDramaInfo(DramaInfoEntity info) {
        if (info == null) return;
        info = buildShareInfo(info);
        shareDrama(info);
    }

    @Override
    public void onAccompanyJudged(SingBindEntity accompany) {
        if (accompany == null) return;
        updateSingState(accompany);
    }

    @Override
    public void onIpContent(IpContentEntity ipContent) {
        // Searches video types 1, 2 and 5 for the current season and takes the one after it. For
        // example, ids [10, 11, 12] with seasonId 11 give 12, while seasonId 12 gives none. The
        // labelled break leaves both loops on the first match.
        if (ipContent == null) return;
        nextSeason = null;
        if (ipContent != null) {
            List<IpContentEntity.VideoTypes> videoTypeList = ipContent.getVideoTypes();
            if (videoTypeList != null && !videoTypeList.isEmpty()) {
                searchNextSeason:
                for (IpContentEntity.VideoTypes types : videoTypeList) {
                    if (1 == types.getVideoType()
                            || 2 == types.getVideoType()
                            || 5 == types.getVideoType()) {
                        List<IpContentEntity.VideoTypes.AppVideoVOS> averageList = types.getAppVideoVOS();
                        if (averageList == null || averageList.isEmpty()) continue;
                        for (int i = 0; i < averageList.size(); i++) {
                            if (seasonId == averageList.get(i).getId() && i != averageList.size() - 1) {//当前季不是最后一季
                                LogUtil.LogI(TAG, "找到了下一季...");
                                nextSeason = averageList.get(i + 1);
                                break searchNextSeason;
                            }
                        }
                    }
                }
            }
        }
        videoPlayerView.showPlayEndView(nextSeason != null);

    }

    @Override
    public void onTotalDuration(long aLong) {
        saveLog("3.从接口获取的已观看的播放记录时长： " + aLong);
        long duration = PlayRecordUtils.getInstance().getDuration(DateUtils.getServerVerifyTimeMillis());
        saveLog("从本地获取的已观看的播放记录时长： " + aLong);
        // The server total replaces the local one only when it is larger, and hadPlayDuration
        // follows it so the next record save starts from it.
        if (aLong > duration) {//接口的时长比本地的多时，以接口为准
            PlayRecordUtils.getInstance().saveDuration(aLong);
            hadPlayDuration = aLong;
            saveLog("接口的 >本地的，获取的已观看的播放记录时长： " + hadPlayDuration);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        saveLog("requestCode: " + requestCode);
        // UMShareAPI needs the activity result forwarded so share callbacks complete. Request
        // 10010 resumes play when the user is no longer free.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10010 && !GreenVipManager.getInstance().isFreeUser()) {
            videoPlayerView.dismissChargeView();
            startPlayback(String.valueOf(ACTION_ONLINE));
            refreshVipTag();
        }
    }

    /**
     * 监听物理返回键
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is swallowed while locked, and in full screen it only returns to the small layout.
        // Otherwise the page finishes and the key still goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveLog("isLock: " + locked + ",fullScreen:" + fullScreen2);
            if (locked) return true;
            if (fullScreen2) {
                toggleFullScreen();
                scheduleAutoHide();
                return true;
            }
            saveLog("onKeyDown退出");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        saveLog("离开播放器onDestroy");
        if (resumeService) {
            resumeService = false;
            stopPlayService();
        }
        if (playPresenter != null) {
            playPresenter.release();
        }
        if (collectPresenter != null) {
            collectPresenter.cancel();
        }
        EventBus.getDefault().unregister(this);
        // Presenters are released and pending handler messages cleared, so no delayed message runs
        // against the released player.
        uiHandler.removeCallbacksAndMessages(null);

        videoPlayerView.onReleaseMedia();
        // As in switchEpisode, leaving after 90% of the video counts as a watched episode. A
        // record is saved here only when onStop has not already saved one.
        if (LimitTimeConfig.getInstance(ZalneNiaApplication.getInstance()).getEpisode() > 0 && videoPlayerView.getCurrentPosition() > (int) (videoPlayerView.getDuration() * 0.9)) {
            LimitTimeConfig.getInstance(ZalneNiaApplication.getInstance()).setEpisode(LimitTimeConfig.getInstance(ZalneNiaApplication.getInstance()).getEpisode() - 1);
        }
        //未进入后台时，这里保存一次播放记录
        if (!stoppedInBackground) {
            savePlayRecord();
        }
        super.onDestroy();
    }

    @Override
    public void onVideoListLoaded(List<CollectEntity.VideoDmVOSBean> videoDmVOSBeans) {

    }

    @Override
    public void onCollectListLoaded(HttpListResult<CollectEntity> result) {

    }


    @Override
    public void onAudioCollectLoaded(AudioCollectResult result) {

    }

    @Override
    public void onAudioListLoaded(HttpListResult<AudioCollectEntity> result) {

    }

    @Override
    public void onAudioSongsLoaded(List<AudioCollectEntity.AudioSongVOSBean> audioSongVOSBeans) {

    }

    @Override
    public void onDelCollectionResult(MsgInfo msgInfo) {

    }

    @Override
    public void onCancelResult(MsgInfo msgInfo) {

    }


    @Override
    public void onBatchDelCollectionResult(MsgInfo msgInfo) {

    }

    @Override
    public void onBatchQueryCollectionByIdResult(AudioCollectResult result) {

    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void hideLoading2() {

    }

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The binder is kept for updatePlayNotify and cancelPlayNotify, and the
            // notification is filled at once with the current IP and episode title.
            playListenBinder = (PlayListenService.PlayListenBinder) service;
            updatePlayNotify("正在播放：" + currentIpName, episodeTitle);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
        }
    };
}
