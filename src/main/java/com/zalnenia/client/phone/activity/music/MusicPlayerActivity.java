/*
 * Runs a full-screen music player page. It reads its routing extras and loads a song list from one
 * of several sources: an album request, the offline cache, a paged topic or liked list, or the
 * shared play list. The list goes into the AudioPlayListUtils singleton, and the bound
 * MusicService plays from it. Playback events come back through the PlayerStateListener callbacks,
 * which refresh the cover, texts, lyrics, collect, accompaniment, download and VIP-tag views for
 * the current song. A handler polls the service once a second to move the seek bar, and login or
 * VIP dialogs requested while paused are replayed in onResume.
 */
package com.zalnenia.client.phone.activity.music;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.audio.catalog.AudioCatalogView;
import com.zalnenia.client.phone.activity.audio.presenter.AudioPresenter;
import com.zalnenia.client.phone.activity.collect.presenter.CollectPresenter;
import com.zalnenia.client.phone.activity.collect.view.CollectView;
import com.zalnenia.client.phone.activity.music.presenter.SongListPresenter;
import com.zalnenia.client.phone.activity.music.view.SongListView;
import com.zalnenia.client.phone.adapter.AudioSongsListAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.entity.GreenDownloadMusicEntity;
import com.zalnenia.client.phone.entity.MessageEvent;
import com.zalnenia.client.phone.services.audio.MusicService;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.AudioPlayListUtils;
import com.zalnenia.client.phone.utils.AudioPlayerUtils;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.LogUploader;
import com.zalnenia.client.phone.utils.LoginManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.ShareUtils;
import com.zalnenia.client.phone.utils.download2.DownloadEvent;
import com.zalnenia.client.phone.utils.download2.DownloadListener;
import com.zalnenia.client.phone.utils.download2.DownloadManager;
import com.zalnenia.client.phone.utils.download2.DownloadMusicRepository;
import com.zalnenia.client.phone.utils.download2.LrcDownloader;
import com.zalnenia.client.phone.utils.prefs.GuideConfig;
import com.zalnenia.client.phone.utils.prefs.ListenConfig;
import com.zalnenia.client.phone.widget.ChildTextView;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.dialog.AudioCacheErrorTipDialog;
import com.zalnenia.client.phone.widget.dialog.AudioErrorTipDialog;
import com.zalnenia.client.phone.widget.dialog.CollectTipFrameDialog;
import com.zalnenia.client.phone.widget.dialog.PlayChargeFrameDialog;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.lrcview.LrcView;
import com.zalnenia.client.phone.widget.play.AudioControllerView;
import com.zalnenia.client.phone.widget.play.SingGuideView;
import com.zalnenia.client.phone.widget.popup.AudioSongsPopupWindow;
import com.zalnenia.client.phone.widget.popup.AudioTimingTypePopupWindow;
import com.zalnenia.client.phone.widget.popup.ShareEpisodePopupWindow;
import com.zalnenia.client.phone.widget.share.SharePlatformWidget;
import com.zalnenia.library.bean.BaseEntity;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.audio.AgeEntity;
import com.zalnenia.library.bean.audio.AudioSeasonEntity;
import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.bean.audio.AudioTypeEntity;
import com.zalnenia.library.bean.collect.AddCollectEntity;
import com.zalnenia.library.bean.collect.AudioCollectEntity;
import com.zalnenia.library.bean.collect.AudioCollectResult;
import com.zalnenia.library.bean.collect.CollectEntity;
import com.zalnenia.library.bean.collect.CollectResult;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.bean.sing.SingBindEntity;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.bean.video.PlayAuthEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;
import com.zalnenia.library.utils.Base64Utils;
import com.zalnenia.library.utils.FeedBackUtil;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.SysUtil;
import com.zalnenia.library.utils.TextUtil;
import com.zalnenia.library.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 播放音乐的 Activity
 */
@Route(path = "/activity/music/music_player")
public class MusicPlayerActivity extends BaseActivity implements AudioCatalogView, CollectView, SongListView,
        MusicService.PlayerStateListener, DownloadListener, AudioControllerView.OnAudioContorllerListener {
    private static final String TAG = "MusicPlayerActivity";
    /**
     * ARouter injects these routing extras in onCreate. audioId is the album whose songs are
     * loaded; it can later be filled from the first cached song when it arrives as 0.
     */
    @Autowired(name = "audioId")
    int audioId;
    /**
     * Song to start on. setData looks it up with findIndexById when it is non-zero. It is reset to
     * 0 before each list-change request, so later pages start from the play list's own current
     * index instead.
     */
    @Autowired(name = "id")
    int songId;
    /**
     * Passed as the first argument of loadTopicSongs, and only used when viewSource is 7.
     */
    @Autowired(name = "classType")
    int classType;
    /**
     * When true, tapping the cover just finishes this page instead of routing to the album detail
     * page.
     */
    @Autowired(name = "isFromDetail")
    boolean isFromDetail;
    /**
     * Chooses where initData gets the song list. initData reads it again from the intent extras,
     * with 0 as the default when the key is absent.
     */
    @Autowired(name = "viewSource")
    int viewSource;
    @BindView(R.id.root_layout)
    FrameLayout rootLayout;// 　根部局
    @BindView(R.id.back_btn)
    ImageView backBtn; // 返回 按钮
    @BindView(R.id.title_name)
    ChildTextView titleName;// title
    @BindView(R.id.share_btn)
    ImageView shareBtn; // 分享 按钮
    @BindView(R.id.collect_btn)
    ImageView collectBtn;// 收藏 按钮
    @BindView(R.id.download_btn)
    ImageView downloadBtn;// 下载按钮
    @BindView(R.id.album_cover)
    ImageLoadView albumCover; // 　专辑图片
    @BindView(R.id.label_image)
    LabelTypeView labelImage; // 标签
    @BindView(R.id.album_name_view)
    LinearLayout albumNameView; // 专辑名称
    @BindView(R.id.album_name)
    TextView albumName; // 专辑名称
    @BindView(R.id.album_introduce_layout)
    LinearLayout albumIntroduceLayout;
    @BindView(R.id.album_introduce)
    TextView albumIntroduce;//歌曲简介
    @BindView(R.id.album_lrcView)
    LrcView albumLrcView; //歌词
    @BindView(R.id.audio_play_bg)
    GifImageView audioPlayBg; // 播放背景
    @BindView(R.id.play_controller)
    AudioControllerView playController;// 播放控制
    @BindView(R.id.top_controller_view)
    LinearLayout topControllerView;
    @BindView(R.id.music_info_layout)
    FrameLayout musicInfoLayout;
    @BindView(R.id.net_log)
    TextView netLog;

    private AudioPresenter audioPresenter;// 音频
    private CollectPresenter collectPresenter;// 收藏
    private SongListPresenter musicPresenter;

    /**
     * Set only when the bind started in initData connects. It stays null before that, and for good
     * if starting or binding threw, which is why every playback path checks it first.
     */
    private MusicService musicService;
    /**
     * Copied from the page info of the last paged response; a null page leaves the old value.
     * Together with pageIndex it decides whether requestSongList moves to the next page or
     * restarts at page 1.
     */
    private boolean hasMore;
    /**
     * Set true only in setData, for the first page of a topic or liked list that has more pages.
     * onShowList hands it to the song popup.
     */
    private boolean showChangeButton;
    /**
     * True when source 4 opens offline with no token or a lapsed VIP. shouldBlockPlay then blocks
     * playback and the charge dialogs use type 3. It is cleared after a login succeeds or when a
     * token exists on an activity result.
     */
    private boolean isShowLogin;
    /**
     * Reset to false before every collect-state query. The collect callbacks set it, and it drives
     * both the icon and which presenter call collectAction makes.
     */
    private boolean isCollected;// 是否收藏

    AudioPlayListUtils playList; // 播放列表
    private Intent serviceIntent;
    private LoadingView loadingView;// 加载动画
    private AudioSongsPopupWindow songsPopup;// 播放列表
    private ShareEpisodePopupWindow sharePopup;

    /**
     * Reset for each song in judgeIsSing and filled from the accompaniment lookup. A non-zero
     * accompanId is the dmId that onSingClick opens.
     */
    private boolean isBindSing;// 是否绑定伴唱
    private int accompanId;
    private GifDrawable gifDrawable;
    /**
     * One flag shared by the cache-error and play-error dialogs, so only one of them can be up at
     * a time. Both dialogs clear it on confirm and on cancel.
     */
    private boolean isErrorDialogShowing;
    private SingGuideView singGuideView;
    private AudioTimingTypePopupWindow timingPopup;
    private SingGuideView timingGuideView;
    private int playIndex;

    /**
     * queueJob registers this page for DownloadListener callbacks, and removeQueuedJob in
     * onDestroy undoes it.
     */
    private DownloadManager downloadManager6;
    /**
     * Download entities waiting for their play URL, keyed by song id. downloadSong fills it before
     * requesting play auth, and onPlayAuth looks the entity up when the URL arrives.
     */
    private SparseArray<GreenDownloadMusicEntity> downloadingMap;// 下载列表
    private DownloadMusicRepository cacheManager;


    private static final int PLAY_TIME_INTERVAL = 1000;//  1s
    private static final int MSG_PLAY_TIME_UPDATE = 1;// 更新播放时间
    /**
     * Self-rescheduling progress loop. Each tick clears pending ticks, copies duration, buffer and
     * position from the service into the seek bar, and schedules the next tick one interval later.
     * The loop keeps running until stopProgressUpdate removes the pending message.
     */
    private Handler playHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_PLAY_TIME_UPDATE) {
                saveLog("正在播放 MSG_WHAT_PLAY_TIME_UPDATE");
                playHandler.removeMessages(MSG_PLAY_TIME_UPDATE);
                Log.d("setSeekbarState", "setSeekbarState");
                // If the controller or the service is null, no new tick is scheduled and the loop
                // ends by itself.
                if (playController != null && musicService != null) {
                    int duration = musicService.getDuration();
                    int bufferPosition = musicService.getBufferPosition();
                    int curPosition = musicService.getCurrentPosition();
                    playController.setSeekbarState(duration, bufferPosition, curPosition);
                    saveLog("正在播放 duration: " + duration + ", bufferPosition: " + bufferPosition + ", curPosition: " + curPosition);
                    startProgressUpdate();
                }
            }
            return false;
        }
    });

    /**
     * Deferred dialog state. A login or VIP dialog asked for while isPaused is true is recorded
     * here and shown from onResume instead. pendingSong keeps the song that asked for the login
     * dialog.
     */
    private boolean showLoginOnResume;
    private boolean showVipDialogOnResume;
    private boolean isPaused;
    private AudioSongEntity pendingSong;
    /**
     * Starts at 0, so the first requestSongList call, with hasMore still false, asks for page 1.
     */
    private int pageIndex = 0;
    private ArrayList<String> pendingTags;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife binding must come before initView, which resizes the bound views. ARouter
        // injection must come before initData, which reads audioId, songId and viewSource. The
        // EventBus registration is undone in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_music_player);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        audioFloatEnabled = false;
        tvFloatEnabled = false;
        initView();
        initData();
    }

    /**
     * 设置View
     */
    private void initView() {
        // 加载动画
        loadingView = new LoadingView(this);
        // The loading view is added to the content root, so it overlays the whole layout.
        // showLoading2 and hideLoading2 start and stop it.
        ViewGroup content = findViewById(android.R.id.content);
        content.addView(loadingView);
        // title 文字
        titleName.setTextSize(resolutionUtil.px2sp2px(48.96f));
        // 返回布局
        FrameLayout.LayoutParams topControllerViewParams = (FrameLayout.LayoutParams)
                topControllerView.getLayoutParams();
        topControllerViewParams.topMargin = resolutionUtil.px2dp2pxHeight(72.0f);
        topControllerViewParams.leftMargin = resolutionUtil.px2dp2pxWidth(50.4f);
        // 返回按钮
        LinearLayout.LayoutParams backBtnParams = (LinearLayout.LayoutParams) backBtn.getLayoutParams();
        // The back button is square: its width and height both use the scaled 86.4 width value.
        backBtnParams.width = backBtnParams.height = resolutionUtil.px2dp2pxWidth(86.4f);
        // title 名字
        LinearLayout.LayoutParams titleNameParams = (LinearLayout.LayoutParams) titleName.getLayoutParams();
        titleNameParams.leftMargin = resolutionUtil.px2dp2pxWidth(12.96f);

        // 专辑图
        LinearLayout.LayoutParams albumCoverParams = (LinearLayout.LayoutParams) albumCover.getLayoutParams();
        albumCoverParams.width = resolutionUtil.px2dp2pxWidth(432.0f);
        albumCoverParams.height = resolutionUtil.px2dp2pxWidth(432.0f);
        // 分享 收藏 下载 的按钮
        LinearLayout.LayoutParams shareBtnParams = (LinearLayout.LayoutParams) shareBtn.getLayoutParams();
        LinearLayout.LayoutParams collectBtnParams = (LinearLayout.LayoutParams) collectBtn.getLayoutParams();
        LinearLayout.LayoutParams downloadBtnParams = (LinearLayout.LayoutParams) downloadBtn.getLayoutParams();
        shareBtnParams.width = resolutionUtil.px2dp2pxWidth(66.0f);
        // The download and collect buttons copy the share button's scaled size and top margin, so
        // all three change together. Only the download and share buttons get the left margin.
        downloadBtnParams.width = shareBtnParams.width;
        collectBtnParams.width = shareBtnParams.width;
        shareBtnParams.height = resolutionUtil.px2dp2pxWidth(66.0f);
        downloadBtnParams.height = shareBtnParams.height;
        collectBtnParams.height = shareBtnParams.height;
        downloadBtnParams.leftMargin = shareBtnParams.leftMargin = resolutionUtil.px2dp2pxWidth(95.0f);
        downloadBtnParams.topMargin = resolutionUtil.px2dp2pxHeight(34.56f);
        shareBtnParams.topMargin = downloadBtnParams.topMargin;
        collectBtnParams.topMargin = downloadBtnParams.topMargin;


        // 标签
        LinearLayout.LayoutParams labelImageParams = (LinearLayout.LayoutParams) labelImage.getLayoutParams();
        labelImageParams.leftMargin = resolutionUtil.px2dp2pxWidth(23.04f);
        // 标签类型
        labelImage.setType(8);
        labelImage.setVisibility(View.GONE);
        // 专辑简介
        LinearLayout.LayoutParams albumIntroduceLayoutParams = (LinearLayout.LayoutParams) this.albumIntroduceLayout.getLayoutParams();
        albumIntroduceLayoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(135.76f);
        albumIntroduceLayoutParams.width = resolutionUtil.px2dp2pxWidth(900.0f);
        albumIntroduceLayoutParams.height = resolutionUtil.px2dp2pxHeight(432.0f);

        LinearLayout.LayoutParams albumIntroduceParams = (LinearLayout.LayoutParams) albumIntroduce.getLayoutParams();
        albumIntroduceParams.topMargin = resolutionUtil.px2dp2pxHeight(40.0f);
        // 歌词
        LinearLayout.LayoutParams lrcViewParams = (LinearLayout.LayoutParams) this.albumLrcView.getLayoutParams();
        lrcViewParams.topMargin = resolutionUtil.px2dp2pxHeight(40.0f);
        lrcViewParams.width = resolutionUtil.px2dp2pxWidth(700.0f);
        // 播放器
        FrameLayout.LayoutParams playControllerParams = (FrameLayout.LayoutParams) this.playController.getLayoutParams();
        playControllerParams.height = resolutionUtil.px2dp2pxHeight(227.52f);

        albumName.setTextSize(resolutionUtil.px2sp2px(51.84f));
        albumIntroduce.setTextSize(resolutionUtil.px2sp2px(42.0f));
        albumIntroduce.setLineSpacing(resolutionUtil.px2dp2pxHeight(3.0f), 1.2f);
        // A scrolling movement method lets a long description scroll inside the fixed-height intro
        // box set above.
        albumIntroduce.setMovementMethod(ScrollingMovementMethod.getInstance());
        albumIntroduce.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);


        // Play, pause, seek, next, previous, list, accompaniment and timing actions from the
        // controller all come back to this activity.
        playController.setOnAudioContorllerListener(this);

        FrameLayout.LayoutParams musicInfoLayoutParams = (FrameLayout.LayoutParams) musicInfoLayout.getLayoutParams();
        // Places the info area between the top bar and the controller. Its top margin is the bar's
        // top margin plus the back button height, and its bottom margin equals the controller
        // height. Resizing either of those moves this area too.
        musicInfoLayoutParams.topMargin = topControllerViewParams.topMargin + backBtnParams.height;
        musicInfoLayoutParams.bottomMargin = playControllerParams.height;

        FrameLayout.LayoutParams netLogParams = (FrameLayout.LayoutParams) netLog.getLayoutParams();
        netLogParams.topMargin = resolutionUtil.px2dp2pxHeight(72.0f);
        netLogParams.rightMargin = resolutionUtil.px2dp2pxWidth(50.0f);

        netLog.setTextSize(resolutionUtil.px2sp2px(40.0f));
    }

    /**
     * 设置数据
     */
    private void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Reading the extras overrides the injected value. When extras exist but lack the key,
            // the result is 0, which falls into the final branch below.
            viewSource = extras.getInt("viewSource", 0);// 从哪里跳过来的
        }
        saveLog("进入页面 viewSource: " + viewSource);
        // The controller and title stay hidden until setData receives a non-empty list. An empty
        // first response leaves them hidden.
        playController.setVisibility(View.INVISIBLE);// 控制器隐藏
        titleName.setVisibility(View.INVISIBLE);// title 隐藏

        collectPresenter = new CollectPresenter(this);
        musicPresenter = new SongListPresenter(this);
        playList = AudioPlayListUtils.getInstance(app);
        audioPresenter = new AudioPresenter(this);// 音频

        downloadManager6 = DownloadManager.getInstance();// 下载管理
        downloadManager6.queueJob(this);

        cacheManager = DownloadMusicRepository.getInstance();
        downloadingMap = new SparseArray<>();

        serviceIntent = new Intent(this, MusicService.class);
        try {
            // The service is started before it is bound, so it keeps running after unbindService
            // in onDestroy. On API 26 and later it is started as a foreground service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }
            bindService(serviceIntent, playerConnection, BIND_AUTO_CREATE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        saveLog("audioId: " + audioId + ",:id " + songId);
        LogUtil.LogI(TAG, "viewSource: " + viewSource);
        // Sources 2 and 6 fetch the album's songs online. The current song is cleared and the seek
        // bar zeroed first, so nothing from a previous list shows while the request runs.
        if (viewSource == 2 || viewSource == 6) {
            ZalneNiaApplication.isFromCache = false;// 不是从缓存的地方
            playList.setCurrentSong(null);// 当前歌曲为空
            playController.setSeekbarState(0, 0, 0);// 控制器的进度条 duration:0,buffer:0,currentPosition:0
            audioPresenter.loadSongList(String.valueOf(audioId)); // 歌曲列表

        } else if (viewSource == 4) {
            // Source 4 marks the data as coming from cache. Online, it reloads the album, and
            // setData merges the result with the cache through listSongsReusing. Offline, it plays
            // the cached songs directly and decides isShowLogin from the token and VIP state.
            ZalneNiaApplication.isFromCache = true;
            if (NetworkUtil2.isNetworkAvailable(app)) {// 有网
                playList.setCurrentSong(null);
                playController.setSeekbarState(0, 0, 0);
                audioPresenter.loadSongList(String.valueOf(audioId)); // 加载歌曲列表
            } else {
                isShowLogin = !hasToken() || !GreenVipManager.getInstance().isVipNotExpired();
                setData(cacheManager.listSongsByAudioId(audioId)); // 加载缓存的歌曲
            }
        } else if (viewSource == 7 || viewSource == 8) {
            // Sources 7 and 8 use the paged topic or liked-song requests.
            requestSongList();
        } else {
            // Any other source reuses the shared play list as it is, for example when reopening
            // the player for whatever is already playing.
            setData(playList.getPlayList()); // 加载当前歌单列表
        }

    }

    /**
     * 分页请求歌曲列表
     */
    private void requestSongList() {
        // Pages advance only while the last response reported more. Example: the first call uses
        // page 1; the response says hasMore, so the next call asks for page 2; if page 2 reports
        // no more, the call after that returns to page 1. The current song is cleared either way.
        playList.setCurrentSong(null);
        if (hasMore) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }

        // Source 7 loads topic songs for classType; any other source loads the liked list. Both
        // use 20 songs per page.
        if (viewSource == 7) {
            musicPresenter.loadTopicSongs(classType, pageIndex, 20);
        } else {
            musicPresenter.loadMySongs(pageIndex, 20);
        }
    }

    /**
     * 设置数据
     *
     * @param list 歌曲列表
     */
    private void setData(List<AudioSongEntity> list) {
        // Null or empty lists are ignored, which leaves the previous list and views as they were.
        if (list == null || list.size() == 0) {
            // 暂不显示
            return;
        }
        LogUtil.LogI(TAG, "isFromCache: " + ZalneNiaApplication.isFromCache);
        saveLog("setData isFromCache: " + ZalneNiaApplication.isFromCache);
        // Cache-sourced data is merged only while online. The flag is cleared once a list is
        // applied, so later pages are handled as normal network data.
        if (ZalneNiaApplication.isFromCache) {
            if (NetworkUtil2.isNetworkAvailable(app)) {
                // A missing album id is taken from the first song before the cache merge, because
                // the merge looks songs up by album.
                if (audioId == 0) {
                    audioId = list.get(0).getAudioInfoId();
                }
                list = cacheManager.listSongsReusing(audioId, list); // 缓存音频下载列表
            }
            // The merge can leave nothing. In that case the play list and views stay unchanged and
            // the cache flag stays set.
            if (list.isEmpty()) { // 列表为空时返回
                return;
            }
            playList.setPlayList(list);
            ZalneNiaApplication.isFromCache = false;
        } else {
            playList.setPlayList(list);
        }
        playController.setVisibility(View.VISIBLE);
        // The whole page's day or night style is chosen from the first song's audio type.
        playController.initViewStyle(TextUtil.isNightMode(list.get(0).getAudioType()));// 夜间模式

        // Start position: the injected songId when it is non-zero, otherwise the play list's own
        // current index. Example: after a list change, songId is 0, so updateCurrentIndex picks
        // the index.
        if (songId != 0) {
            this.playIndex = playList.findIndexById(songId); // 根据id 从列表中找到相应的index
        } else {
            this.playIndex = playList.updateCurrentIndex();
        }
        Log.d("zList", "index=" + playIndex);
        AudioSongEntity currentEpisode = list.get(this.playIndex);
        playList.setCurrentSong(currentEpisode);// 设置当前歌曲
        // If the service connected before the data arrived, it is resynced here. Otherwise
        // onServiceConnected does the same sync once the bind completes, so either arrival order
        // ends with the service holding the new list.
        if (musicService != null) {
            musicService.updateTiming();
            restorePlayState();
        }// 刷新服务的数据

        Log.d("zList", "idss");
        // Night style uses white text, the song icon set, a solid background and a looping
        // animated backdrop. The day branch below only switches text colours and the story icon
        // set.
        if (TextUtil.isNightMode(currentEpisode.getAudioType())) {
            backBtn.setBackgroundResource(R.drawable.common_top_back_btn_white_img);
            titleName.setTextColor(Color.WHITE);

            albumName.setTextColor(Color.WHITE);
            albumIntroduce.setTextColor(0xffffffff);

            collectBtn.setBackgroundResource(R.drawable.music_song_collect);
            downloadBtn.setBackgroundResource(R.drawable.music_song_download);
            shareBtn.setBackgroundResource(R.drawable.music_song_share);
            rootLayout.setBackgroundColor(Color.parseColor("#5051a5"));

            try {
                GifDrawable previousGif = gifDrawable;
                gifDrawable = new GifDrawable(getResources(), R.drawable.audio_song_play_bg);
                gifDrawable.start();
                gifDrawable.setLoopCount(65535);
                audioPlayBg.setImageDrawable(gifDrawable);
                if (previousGif != null) {
                    previousGif.stop();
                    previousGif.recycle();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            albumName.setTextColor(Color.parseColor("#333333"));
            albumIntroduce.setTextColor(Color.parseColor("#999999"));
            albumIntroduce.setVisibility(View.VISIBLE);

            collectBtn.setBackgroundResource(R.drawable.music_story_collect);
            downloadBtn.setBackgroundResource(R.drawable.music_story_downlaod);
            shareBtn.setBackgroundResource(R.drawable.music_story_share);

        }
        //是否有歌词的处理
        if (TextUtils.isEmpty(currentEpisode.getLyricsUrl())) {// 判断 歌词是否为空 不为空则有歌词
            albumIntroduce.setVisibility(View.VISIBLE);
            albumLrcView.setVisibility(View.GONE);
        } else {
            albumIntroduce.setVisibility(View.GONE);
            albumLrcView.setVisibility(View.VISIBLE);
            loadLrc();
        }


        AudioSongEntity currentSong = playList.getCurrentSong();
        // The cover is drawn with two scaled sizes. The smaller one and the 432 box both go
        // through the same design-pixel conversion.
        albumCover.setAudioListImg(this, currentSong.getAudioCoverUrl(), resolutionUtil.px2dp2pxWidth(15.0f),
                resolutionUtil.px2dp2pxWidth(432.0f));// 先px，再dp，再转化成px
        titleName.setText(currentSong.getAudioTitle()); // 标题

        // The same per-song refresh sequence runs after a popup pick and after next or previous.
        // Every step relies on the current song set just above.
        updateDescBySelf();// 专辑  简介设置
        judgeIsCollect();// 是否收藏
        judgeIsSing(); // 是否绑定伴唱
        updateDownloadState(); // 是否已经下载
        loadLrc();
        updateFreeType();
        playController.setTimingType(ListenConfig.getInstance(app).getAudioTimingType());

        // The change button is offered only on the first page of a topic or liked list that has
        // more pages.
        if (pageIndex == 1 && hasMore) {
            if ((this.viewSource == 7 || this.viewSource == 8)) {
                this.showChangeButton = true;
            }
        }
    }

    /**
     * Clears and resets the lyric view first, so an old song's lyrics never stay on screen for a
     * new song. Without a lyrics URL it stops there and leaves the view empty.
     */
    private void loadLrc() {
        AudioSongEntity entity = playList.getCurrentSong();
        saveLog("loadLrc 加载歌词");
        albumLrcView.clearLrcPaths();
        albumLrcView.reset();
        if (entity == null || TextUtils.isEmpty(entity.getLyricsUrl())) {
            return;
        }

        // Two success paths exist: onSuccess after a fresh download and onPathReady when the file
        // is already present. Both read the current song again, because the callback can arrive
        // after the song changed or was cleared.
        LrcDownloader.getInstance().downloadLrc(entity.getLyricsUrl(), new LrcDownloader.LrcDownloadCallback() {
            @Override
            public void onSuccess(File file) {
                Log.i("Lrc", "onDownLoadSuccess file.getPath() == " + file.getPath());
                saveLog("Lrc onDownLoadSuccess");
                albumIntroduce.setVisibility(View.GONE);
                albumLrcView.setVisibility(View.VISIBLE);

                if (playList.getCurrentSong() == null) {
                    return;
                }
                albumLrcView.setLrc(file.getPath(), TextUtil.isNightMode(playList.getCurrentSong().getAudioType()));
            }

            @Override
            public void onFailure(Throwable e) {
                // On a failed download the page falls back to the text description.
                albumIntroduce.setVisibility(View.VISIBLE);
                albumLrcView.setVisibility(View.GONE);
                saveLog("Lrc onDownLoadFail" + e.getMessage());
            }

            @Override
            public void onPathReady(String path) {
                saveLog("Lrc hadDownLoad");
                Log.i("Lrc", "hadDownLoad fileUrl===" + path);
                albumIntroduce.setVisibility(View.GONE);
                albumLrcView.setVisibility(View.VISIBLE);

                if (playList.getCurrentSong() == null) {
                    return;
                }
                albumLrcView.setLrc(path, TextUtil.isNightMode(playList.getCurrentSong().getAudioType()));
            }
        });
    }

    /**
     * 是否收藏
     */
    private void judgeIsCollect() {
        // Starts from not collected. Online with a token, it sends a collect-state query for the
        // current song with type 7; otherwise it draws the uncollected icon at once. The online
        // branch needs a non-null current song.
        saveLog("judgeIsCollect");
        isCollected = false;
        if (NetworkUtil2.isNetworkAvailable(app) && hasToken()) {
            collectPresenter.judgeCollection(getCachedToken(), 7, playList.getCurrentSong().getId());
        } else {
            updateCollectState();
        }
    }

    /**
     * 是否绑定 伴唱
     */
    private void judgeIsSing() {
        // Starts from no accompaniment for every song. Offline, the controller and guides update
        // immediately with that state; online, they update once the lookup (type 2) answers.
        saveLog("judgeIsSing");
        isBindSing = false;
        accompanId = 0;
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            updateSingState();
            return;
        }

        RetrofitManager.getInstance().judgeAccompany(playList.getCurrentSong().getId(), 2, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                handleAccompanyResult((SingBindEntity) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            // A null entity leaves the reset values, and the controller is still updated, so a
            // song without an answer shows no accompaniment entry.
            public void handleAccompanyResult(SingBindEntity bindEntity) {
                super.onNext(bindEntity);
                if (bindEntity != null) {
                    isBindSing = bindEntity.isBind();
                    accompanId = bindEntity.getAccompanId();
                }
                updateSingState();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

        });
    }

    /**
     * 更新 伴唱状态
     */
    private void updateSingState() {
        // The two guides alternate: a song with accompaniment hides the timing guide and tries the
        // accompaniment guide, and any other song hides that guide and tries the timing guide.
        saveLog("updateSingState");
        playController.setCanSing(isBindSing); // 更新本地伴唱状态
        if (isBindSing) { // 如果绑定伴唱
            hideTimingGuide();
            showSingGuide();// 显示伴唱导图
        } else {
            hideSingGuide();// 隐藏伴唱导图
            showTimingGuide();
        }
    }

    /**
     * 显示 伴唱导图
     */
    private void showSingGuide() {
        // One-time guide: its flag is turned off right after the first showing. The view is
        // created once and reused, and dismissing it brings up the timing guide. When the flag is
        // already off, the timing guide is tried instead, so a first visit shows accompaniment
        // first and timing next.
        if (GuideConfig.getInstance(app).isShowSingAudio()) {
            if (singGuideView == null) {
                singGuideView = new SingGuideView(this);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = resolutionUtil.px2dp2pxWidth(150.0f);
                params.bottomMargin = resolutionUtil.px2dp2pxHeight(170.0f);
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                rootLayout.addView(singGuideView, params);

                singGuideView.setOnDismissListener(new SingGuideView.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        showTimingGuide();
                    }
                });
            }
            if (!singGuideView.isShowing()) {
                singGuideView.show(2);
            }
            GuideConfig.getInstance(app).setShowSingAudio(false);
            saveLog("showSingGuide");
        } else {
            showTimingGuide();
        }
    }

    /**
     * 隐藏 伴唱导图
     */
    private void hideSingGuide() {
        if (singGuideView != null && singGuideView.isShowing()) {
            singGuideView.hide();
        }
    }

    /**
     * 显示 定时导图
     */
    private void showTimingGuide() {
        // One-time guide, like the accompaniment guide. Once its flag is off this method does
        // nothing, so repeated song changes never show it again.
        if (GuideConfig.getInstance(app).isShowAudioTiming()) {
            if (timingGuideView == null) {
                timingGuideView = new SingGuideView(this);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = resolutionUtil.px2dp2pxWidth(450.0f);
                params.bottomMargin = resolutionUtil.px2dp2pxHeight(170.0f);
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                rootLayout.addView(timingGuideView, params);
            }
            if (!timingGuideView.isShowing()) {
                timingGuideView.show(3);
            }
            GuideConfig.getInstance(app).setShowAudioTiming(false);
            saveLog("showTimingGuide");
        }
    }

    private void hideTimingGuide() { // 隐藏定时导图
        if (timingGuideView != null && timingGuideView.isShowing()) {
            timingGuideView.hide();
        }
    }

    @OnClick({R.id.back_btn, R.id.collect_btn, R.id.download_btn, R.id.share_btn, R.id.album_cover})
    void onClickAction(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // The page finishes only after the bounce animation stops, so the press feedback
                // is visible first.
                AnimationUtil.bounceOnce(backBtn, new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        backAction();// 返回
                    }
                });
                break;
            case R.id.collect_btn: // 收藏按钮
                collectAction();
                break;
            case R.id.download_btn: // 下载按钮
                // The analytics event is posted before downloading, so it carries the current
                // song's album and audio ids.
                postUMLog("U21_download");
                downloadSong(playList.getCurrentSong());
                break;
            case R.id.share_btn: // 分享按钮
                showSharePopup(playList.getCurrentSong());
                break;
            case R.id.album_cover:
                // Opened from the detail page, finishing returns there. Otherwise the page posts a
                // MessageEvent(6) and routes to the detail page of the current song's album; with
                // no current song it does nothing.
                if (isFromDetail) {
                    finish();
                } else {
                    if (playList.getCurrentSong() != null) {
                        EventBus.getDefault().post(new MessageEvent(6));// 事件更新
                        ARouter.getInstance().build("/activity/audio/detail")
                                .withInt("audioId", playList.getCurrentSong().getAudioInfoId())
                                .navigation();
                    }
                }
                break;
        }
    }

    /**
     * 返回
     */
    private void backAction() {
        saveLog("点击返回backAction");
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        saveLog("导航栏返回keyCode: " + keyCode);
        // Key code 4 is KEYCODE_BACK. The page finishes, and the event is still passed to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回
            backAction();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 收藏 / 取消收藏
     */
    private void collectAction() {
        // Checks run in order: network, then token (going to login when it is missing), then
        // current song. Only after all three pass does a collect request go out.
        saveLog("点击收藏");
        postUMLog("U21_collect");
        if (!NetworkUtil2.isNetworkAvailable(app)) {//    没网提示
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }

        token = getCachedToken();
        if (TextUtils.isEmpty(token)) {
            goLogin(null);// 登录
            return;
        }
        if (playList.getCurrentSong() == null) {// 当前歌曲为空
            return;
        }
        AddCollectEntity.DramaInfo addCollectEntity = new AddCollectEntity.DramaInfo();
        // Both ip and vd ids carry the album id, and dm carries the song id. isCollected picks
        // which presenter call is sent.
        addCollectEntity.setIpId(audioId);
        addCollectEntity.setVdId(audioId);
        addCollectEntity.setDmId(playList.getCurrentSong().getId());
        if (isCollected) { // 是否已经收藏
            collectPresenter.delSingleCollection(getCachedToken(), 7, addCollectEntity);//单个删除
        } else {
            collectPresenter.addCollection(getCachedToken(), 7, addCollectEntity); // 添加收藏
        }
    }

    /**
     * 显示加载动画
     */
    @Override
    public void showLoading2() {
        loadingView.start();
    }

    /**
     * 隐藏加载动画
     */
    @Override
    public void hideLoading2() {
        loadingView.stop();
    }

    @Override
    public void onLoadFailed(Throwable throwable) {

    }

    @Override
    public void showSongs(HttpListResult<AudioSongEntity> listResult) {
        // Null results are ignored. When the page info is present, it updates hasMore before the
        // songs are applied.
        if (listResult == null) {
            return;
        }
        BaseEntity.Page page = listResult.getPage();
        if (page != null) {
            this.hasMore = page.isHasMore();
        }
        setData(listResult.getData()); // 播放数据
    }

    @Override
    public void showMyLikeSongs(HttpListResult<AudioSongEntity> listResult) {
        if (listResult == null) {
            return;
        }
        BaseEntity.Page page = listResult.getPage();
        if (page != null) {
            this.hasMore = page.isHasMore();
        }
        setData(listResult.getData());
    }

    /**
     * 收藏成功
     *
     * @param entity 结果
     */
    @Override
    public void onAddResult(MsgInfo entity) {
        // Marks the song as collected, redraws the icon and shows the collect tip, which reads the
        // flag just set.
        isCollected = true;
        updateCollectState();
        showCollectTip();
    }

    /**
     * 收藏状态
     *
     * @param collectResult 结果
     */
    @Override
    public void onCollectLoaded(CollectResult collectResult) {
        // A null result counts as not collected.
        isCollected = collectResult != null && collectResult.collection;
        updateCollectState();
    }

    /**
     * 取消收藏成功
     *
     * @param entity 结果
     */
    @Override
    public void onDelCollectionResult(MsgInfo entity) {
        // Marks the song as not collected. The tip then shows the removal toast.
        isCollected = false;
        updateCollectState();
        showCollectTip();
    }

    /**
     * 显示歌单
     *
     * @param topicSongEntities 歌曲列表
     */
    @Override
    public void showSongs(List<AudioSongEntity> topicSongEntities) {
        // The plain-list variant carries no page info, so hasMore keeps its previous value.
        if (topicSongEntities == null) {
            return;
        }
        setData(topicSongEntities);
    }


    @Override
    public void onCollectListLoaded(HttpListResult<CollectEntity> listResult) {

    }

    @Override
    public void onVideoListLoaded(List<CollectEntity.VideoDmVOSBean> videoDmVOSBeans) {

    }

    @Override
    public void onAudioCollectLoaded(AudioCollectResult result) {

    }

    @Override
    public void onBatchQueryCollectionByIdResult(AudioCollectResult audioCollectResult) {

    }

    @Override
    public void onAudioListLoaded(HttpListResult<AudioCollectEntity> listResult) {

    }

    @Override
    public void onAudioSongsLoaded(List<AudioCollectEntity.AudioSongVOSBean> audioSongs) {

    }

    /**
     * 获取播放地址后加入下载
     *
     * @param songEntity 播放权限
     */
    @Override
    public void onPlayAuth(PlayAuthEntity songEntity) {
        // The answer arrives asynchronously, so it is dropped once the page is destroyed. Only
        // songs that downloadSong placed in downloadingMap are queued, with the URL decoded
        // through Base64Utils first.
        if (isDestroyed()) { // 是否销毁
            return;
        }
        if (songEntity != null) {
            GreenDownloadMusicEntity downloadEntity = downloadingMap.get(songEntity.getId());
            if (downloadEntity != null) {
                downloadEntity.setUrl(Base64Utils.decodeStr(songEntity.getPlayUrl()));// 解码播放地址
                downloadManager6.addDownloadTask(downloadEntity);// 添加下载任务
                showCacheTip();// 提示缓存
                updateDownloadState();// 刷新缓存界面
            }
        }
    }

    /*===================================播放相关(MusicService)===============================================*/
    private ServiceConnection playerConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("playAudios", "connect");
            saveLog("onServiceConnected");
            MusicService.LocalBinder binder = (MusicService.LocalBinder) service;
            musicService = binder.getService();// 获取服务
            // The listener is attached before the resync so that service events reach this page.
            // onDestroy detaches it again.
            musicService.setOnPlayerStateListener(MusicPlayerActivity.this);// 设置监听
            musicService.updateTiming();
            // When setData has not run yet, there is nothing to restore, so only the seek bar is
            // zeroed; setData restores the state later.
            if (playList.getCurrentSong() != null) {// 不为空的时候
                restorePlayState();// 刷新服务的数据
            } else {
                playController.setSeekbarState(0, 0, 0);
            }
        }
    };

    /**
     * 与服务建立连接后恢复播放状态
     */
    private void restorePlayState() {
        // Needs a connected service. A playable song gets its real positions and starts the
        // progress loop; an unplayable one shows an empty bar.
        LogUtil.LogI(TAG, "restorePlayState 建立连接后，更新状态");
        if (!musicService.playAudio()) { // 不能播放
            playController.setSeekbarState(0, 0, 0);
            saveLog("restorePlayState 不能播");
        } else {
            LogUtil.LogI(TAG, "可以播放");
            startProgressUpdate();// 开启播放进度

            int duration = musicService.getDuration();
            int bufferPosition = musicService.getBufferPosition();
            int curPosition = musicService.getCurrentPosition();

            playController.setSeekbarState(duration, bufferPosition, curPosition);
            saveLog("restorePlayState 可以播放: getDuration: " + duration + ", getBufferPosition: " + bufferPosition +
                    ",getCurPosition: " + curPosition);
        }
        //是否是播放状态
        if (musicService.isPlaying()) {
            playController.startState();
            playController.setPlay(true);
            Log.d("playAudios", "start");
            saveLog("restorePlayState 播放状态");
        } else {
            playController.pauseState();
            playController.setPlay(false);
            stopProgressUpdate();
            saveLog("restorePlayState 暂停状态");
        }
    }

    /**
     * 点击下一首
     */
    @Override
    public void onNextClick() {
        saveLog("onNextClick 点击下一首");
        postUMLog("U21_next");
        // The bar is zeroed only when the service reports that it moved to another song.
        if (musicService != null && musicService.next()) {// 有下一首
            playController.setSeekbarState(0, 0, 0);
        }
    }

    /**
     * 点击上一首
     */
    @Override
    public void onPreviouClick() {
        saveLog("onPreviouClick 点击上一首");
        postUMLog("U21_last");
        if (musicService != null && musicService.previous()) {// 有上一首
            playController.setSeekbarState(0, 0, 0);
        }
    }

    /**
     * 拖动 进度条
     *
     * @param progress 进度
     */
    @Override
    public void onProgressSeeked(int progress) {
        // Locked songs never seek. Example: a song whose paid value the VIP manager counts as
        // free-restricted gets the login dialog, and the seek position is dropped.
        postUMLog("U21_drag");
        saveLog("onProgressSeeked 拖动进度条 progress: " + progress);
        AudioSongEntity currentEpisode = playList.getCurrentSong();
        if (currentEpisode == null) {// 当前歌曲为空
            return;
        }
        if (isFreeRestricted(currentEpisode.getPaid())) {
            showNeedLoginDialog(currentEpisode);
            return;
        } else if (isExpiredRestricted(currentEpisode.getPaid())) {
            showVipExpiredDialog();
            return;
        }
        if (musicService != null) {
            musicService.setSeekBarState(progress);
            startProgressUpdate();
        }
    }

    /**
     * 播放 点击
     */
    @Override
    public void onPlayClick() {
        // A stopped service gets its lyrics reloaded and its bar zeroed before play, so the new
        // run starts from empty views.
        saveLog("onPlayClick 点击播放按钮");
        if (musicService != null) {// 服务不为空值
            if (musicService.replay()) {
                loadLrc();
                playController.setSeekbarState(0, 0, 0);
            }
            musicService.start();
            startProgressUpdate();
        }
    }

    /**
     * 暂停 点击
     */
    @Override
    public void onPauseClick() {
        // The play state is saved right after pausing, and the progress loop stops.
        saveLog("onPauseClick 点击暂停按钮");
        if (musicService != null) {
            musicService.pause();
            musicService.releaseMusicFocus();
        }
        stopProgressUpdate();
    }

    /**
     * 进度变化
     *
     * @param progress 进度
     * @param fromUser 是否用户拖动
     */
    @Override
    public void onProgressChanged(int progress, boolean fromUser) {
        // Every progress change moves the lyric view. fromUser tells it whether the user dragged.
        saveLog("onProgressChanged progress: " + progress + ", fromUser: " + fromUser);
        LogUtil.LogI(TAG, "progress: " + progress);
        LogUtil.LogI(TAG, "fromUser: " + fromUser);
        if (albumLrcView != null) {
            albumLrcView.seekTo(progress, true, fromUser);
        }

    }

    /**
     * 显示列表
     */
    @Override
    public void onShowList() {
        // The popup is created once and reused. Each opening refreshes its data, the liked-list
        // flag for source 8 and the change-button flag, and dims the window until it is dismissed.
        postUMLog("U21_list");
        saveLog("onShowList 点击显示播放列表");
        if (songsPopup == null) {
            songsPopup = new AudioSongsPopupWindow(this);
            songsPopup.setIPopupWindowListener(songListListener);
            songsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    restoreBackground();
                }
            });
        }
        songsPopup.setFromLike(viewSource == 8);
        songsPopup.setData();
        songsPopup.setShowChangeBtn(showChangeButton);
        songsPopup.show(rootLayout);
        darkenBackground();// 背景变暗
    }

    /**
     * 点击伴唱
     */
    @Override
    public void onSingClick() {
        // Needs network and a token. Playback is paused before leaving, and navigation happens
        // only when the lookup found an accompaniment id.
        saveLog("onSingClick 点击伴唱入口 accompanId: " + accompanId);
        postUMLog("U21_sing");
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }

        token = getCachedToken();
        if (TextUtils.isEmpty(token)) {
            goLogin(null);// 登录
            return;
        }
        //如果正在播放则暂停
        if (AudioPlayerUtils.getInstance(app).isPlaying()) {
            onPauseClick();
        }
        if (accompanId != 0) { // 跳转播放页面
            ARouter.getInstance().build("/activity/video_play")
                    .withInt("dmId", accompanId)
                    .navigation();
        }
    }

    /**
     * The timing popup is created once. A choice made after the page starts finishing is ignored;
     * otherwise it goes to both the controller and the service.
     */
    @Override
    public void onTimingClick() {
        if (timingPopup == null) {
            timingPopup = new AudioTimingTypePopupWindow(this);
            timingPopup.setIPopupWindowListener(new AudioTimingTypePopupWindow.IPopupWindowListener() {
                @Override
                public void changeTiming(int timingType) {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    playController.setTimingType(timingType);
                    if (musicService != null) {
                        musicService.setTimingType(timingType);
                    }
                }
            });
            timingPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    restoreBackground();
                }
            });
        }
        timingPopup.show(rootLayout);
        darkenBackground();
    }

    /**
     * 播放列表的点击动作
     */
    AudioSongsListAdapter.OnSongActionListener songListListener = new AudioSongsListAdapter.OnSongActionListener() {

        // Locked songs open the matching dialog and keep the popup open. When the service refuses
        // the song, the item is unselected and the popup stays open. On success the song becomes
        // current and the page plays its animation.
        @Override
        public void onSongClick(final AudioSongEntity episode, int index) {
            postUMLog("U21_list_play");
            saveLog("PopupWindow onPlaySong: index" + index);
            if (isFreeRestricted(episode.getPaid())) {
                showNeedLoginDialog(episode);
                return;
            } else if (isExpiredRestricted(episode.getPaid())) {// VIP过期
                showVipExpiredDialog();
                return;
            }

            if (musicService != null) {
                if (!musicService.isCanChange(episode)) {
                    songsPopup.setItemSelectState(index, false);
                    return;
                }
                songsPopup.setItemSelectState(index, true);
                playList.setCurrentSong(episode); // 切换 播放歌曲

                //设置控制
                musicService.playAudio();
                playController.setPlay(true);
                playController.startState();

                animateCover();
            }
            // This refresh also runs without a connected service, so the views follow the picked
            // song even when nothing plays.
            updateDescBySelf(); // 刷新简介
            judgeIsCollect();
            judgeIsSing();
            updateDownloadState();
            loadLrc(); // 加载歌词
            updateFreeType();
            songsPopup.dismiss();// 取消
        }

        @Override
        public void onCacheClick(AudioSongEntity episode) {
            postUMLog("U21_list_download");
            saveLog("PopupWindow onCacheSong");
            downloadSong(episode);
        }

        // The change action clears songId, so the next page starts from the play list's own index,
        // then requests the next page, or page 1 again when no more pages exist.
        @Override
        public void onDismiss() {
            postUMLog("U21_change");
            songId = 0;
            requestSongList(); // 重新请求数据
        }
    };

    @Override
    protected void onTokenExpired() {
        judgeIsCollect();// 更新是否收藏
        updateFreeType();// 更新VIP标签
    }

    private boolean isFreeRestricted(int paid) {
        return GreenVipManager.getInstance().isFreeRestricted(paid);
    }

    private boolean isExpiredRestricted(int paid) {
        return GreenVipManager.getInstance().isExpiredRestricted(paid);
    }

    private void showCacheTip() {
        // The first cache ever shows a one-time dialog and later ones a toast. The mobile-network
        // warning is shown once per process, tracked on the application instance.
        saveLog("下载提示");
        if (GuideConfig.getInstance(app).isShowCacheDialog()) {
            GuideConfig.getInstance(app).setShowCacheDialog(false);
            CollectTipFrameDialog.getInstance(this, 2, new CollectTipFrameDialog.OnDialogListener() {
                @Override
                public void onConfirm() {
                }
            }).show(getFragmentManager(), "CollectTipFrameDialog");
        } else {
            ToastUtil.showShortToast(app, "已添加至正在缓存");
        }

        // 如果是设置过允许下载同时检测到手机在4G网络下,就提示用户信息
        if (canWatchOn4G() && NetworkUtil2.isMobileNetwork(app)) {
            if (!ZalneNiaApplication.getInstance().mobileDownTipShown) {
                saveLog(getString(R.string.cache_network_tip_mobile_down));
                ToastUtil.showLongToast(app, getString(R.string.cache_network_tip_mobile_down));
                ZalneNiaApplication.getInstance().mobileDownTipShown = true;
            }
        }
    }

    private void showCollectTip() {
        // The collect dialog is shown once; after that, collecting shows a toast. Removing a song
        // always shows the removal toast.
        saveLog("showCollectTip currentIsCollect: " + isCollected);
        if (isCollected) {
            if (GuideConfig.getInstance(app).isShowCollectDialog()) {
                GuideConfig.getInstance(app).setShowCollectDialog(false);
                CollectTipFrameDialog.getInstance(this, 1, new CollectTipFrameDialog.OnDialogListener() {
                    @Override
                    public void onConfirm() {
                    }
                }).show(getFragmentManager(), "CollectTipFrameDialog");
            } else {
                ToastUtil.showShortToast(app, "已添加至“我喜欢的”");
            }
        } else {
            ToastUtil.showShortToast(app, "已从我的喜欢移除");
        }
    }

    /**
     * 开启播放进度
     */
    private void startProgressUpdate() {
        // Keeps at most one tick pending. Example: three calls within 200 ms leave one tick, 1000
        // ms after the last call, so repeated calls never speed the loop up.
        if (playHandler.hasMessages(MSG_PLAY_TIME_UPDATE)) {
            playHandler.removeMessages(MSG_PLAY_TIME_UPDATE);
        }
        playHandler.sendEmptyMessageDelayed(MSG_PLAY_TIME_UPDATE, PLAY_TIME_INTERVAL);
    }

    private void stopProgressUpdate() {
        if (playHandler.hasMessages(MSG_PLAY_TIME_UPDATE)) {
            playHandler.removeMessages(MSG_PLAY_TIME_UPDATE);
        }
    }

    @Override
    public void onPlayStart() {
        // Fired by the service when playback resumes. It restarts polling, switches the controller
        // to playing and refreshes the popup if it is open.
        saveLog("service start 开始");
        postUMLog("U21_play");
        startProgressUpdate();
        Log.d("play_state", "activity_star");
        playController.startState();// 刷新正在播放的界面
        refreshSongPopupData();// 刷新播放列表数据
    }

    @Override
    public void onPlayPause() {
        saveLog("service pause 暂停");
        postUMLog("U21_pause");
        stopProgressUpdate();
        Log.d("play_state", "activity_pause");
        playController.pauseState();
        refreshSongPopupData();
    }

    /**
     * 下一首
     */
    @Override
    public void onNext() {
        // Fired by the service after moving to another song. It repeats the per-song refresh from
        // setData, resets the bar and plays the cover animation.
        saveLog("service next 下一首");
        playController.setSeekbarState(0, 0, 0);// 重设进度条
        startProgressUpdate();// 开启播放进度条
        updateDescBySelf();
        judgeIsCollect();
        judgeIsSing();
        updateDownloadState();
        loadLrc();
        updateFreeType();
        refreshSongPopupData();// 刷新播放列表数据
        animateCover();
    }

    @Override
    public void onPrevious() {
        saveLog("service previous 上一首");
        playController.setSeekbarState(0, 0, 0);
        startProgressUpdate();
        updateDescBySelf();
        judgeIsCollect();
        judgeIsSing();
        updateDownloadState();
        loadLrc();
        updateFreeType();
        refreshSongPopupData();
        animateCover();
    }

    @Override
    public void onVipLimit(AudioSongEntity currentEpisode) {
        saveLog("service needLogin 需要登录");
        showNeedLoginDialog(currentEpisode);
    }

    @Override
    public void onPayLimit() {
        saveLog("service vipExpired VIP过期");
        showVipExpiredDialog();
    }

    @Override
    public boolean isPlayLimited(AudioSongEntity currentEpisode) {
        // The service asks before playing. While isShowLogin is true, the login dialog is shown
        // and playback is refused.
        saveLog("service cacheIsNeedLogin isShowLogin: " + isShowLogin);
        if (isShowLogin) {
            showNeedLoginDialog(currentEpisode);
        }
        return isShowLogin;
    }

    @Override
    public void onPlayError(int errorCode, String msg) {
        // While a login tip is showing (an inherited flag), play errors are only logged.
        saveLog("service errorTip errorCode: " + errorCode + ",msg: " + msg);
        if (loginTipShowing) {
            return;
        }
        showErrorTip(errorCode, msg);
    }

    @Override
    public void showDeleteCacheTip(int audioId) {
        saveLog("service cacheErrorTip audioId: " + audioId);
        showCacheErrorTip(audioId);
    }

    @Override
    public void onCacheFallback(int audioId) {
        saveLog("service cacheUpdate audioId: " + audioId);
        updateDownloadState();
    }

    @Override
    public void onTimingMinutesUpdate(int minutes) {
        saveLog("onTimingUpdate minutes: " + minutes);
        playController.updateTiming(minutes);
    }

    @Override
    public void onTimingCountUpdate(int playTotal, int playIndex) {
        saveLog("onTimingIndexUpdate playTotal: " + playTotal + ", playIndex: " + playIndex);
        playController.updateTimingIndex(playTotal, playIndex);

    }

    @Override
    public void onTimingFinish() {
        saveLog("onTimingFinish");
        playController.stopTiming();
    }

    private void showCacheErrorTip(final int audioId) {
        // Deleting removes the download record for the given id and redraws the download icon.
        // Both buttons send the saved log feedback.
        if (isDestroyed()) {
            return;
        }
        if (isErrorDialogShowing) {
            return;
        }
        isErrorDialogShowing = true;
        AudioCacheErrorTipDialog.getInstance(this, new AudioCacheErrorTipDialog.OnDialogListener() {
            @Override
            public void onConfirm() {
                isErrorDialogShowing = false;
                DownloadMusicRepository.getInstance().deleteByDownloadId(String.valueOf(audioId));
                ToastUtil.showShortToast(app, "损坏文件已删除");
                updateDownloadState();
                saveLog("CacheErrorDialog 删除损坏文件");
                LogUploader.getInstance().sendFeedback();
            }

            @Override
            public void onCancel() {
                isErrorDialogShowing = false;
                saveLog("CacheErrorDialog 取消");
                LogUploader.getInstance().sendFeedback();
            }
        }).show(getFragmentManager(), "audioCacheErrorTipDialog");
    }

    private void showErrorTip(final int errorCode, final String msg) {
        // Retry reads the service positions right after retryPlay, and it needs a connected
        // service. Cancel just empties the bar. Both send feedback.
        if (isDestroyed()) {
            return;
        }
        if (isErrorDialogShowing) {
            return;
        }
        isErrorDialogShowing = true;
        AudioErrorTipDialog.getInstance(this, errorCode, msg, new AudioErrorTipDialog.OnDialogListener() {
            @Override
            public void onConfirm() {
                isErrorDialogShowing = false;
                if (playList.getCurrentSong() != null) {
                    saveLog("ErrorTipDialog 重试播放");
                    musicService.retryPlay();
                    int duration = musicService.getDuration();
                    int bufferPosition = musicService.getBufferPosition();
                    int curPosition = musicService.getCurrentPosition();
                    playController.setSeekbarState(duration, bufferPosition, curPosition);
                    saveLog("ErrorTipDialog setSeekbarState " +
                            "getDuration: " + duration + ", getBufferPosition: " + bufferPosition +
                            ",getCurPosition: " + curPosition);
                } else {
                    saveLog("ErrorTipDialog CurrentPlayEpisode = null 无法重试");
                    playController.setSeekbarState(0, 0, 0);
                    saveLog("ErrorTipDialog setSeekbarState getDuration: 0, getBufferPosition: 0,getCurPosition: 0");
                }
                LogUploader.getInstance().sendFeedback();
            }

            @Override
            public void onCancel() {
                isErrorDialogShowing = false;
                saveLog("ErrorTipDialog 确认,反馈日志");
                playController.setSeekbarState(0, 0, 0);
                LogUploader.getInstance().sendFeedback();
            }
        }).show(getFragmentManager(), "audioErrorTipDialog");
    }

    /**
     * 会员过期显示
     */
    private void showVipExpiredDialog() {
        // While paused, only the request is recorded, and onResume calls this again. The dialog
        // type is 3 when isShowLogin is set, otherwise 2.
        showVipDialogOnResume = isPaused;
        if (isPaused) {
            return;
        }
        int type;
        if (isShowLogin) {
            type = 3;
        } else {
            type = 2;
        }
        saveLog("isShowLogin: " + isShowLogin + ",type: " + type);
        PlayChargeFrameDialog.getInstance(this, type, new PlayChargeFrameDialog.OnDialogListener() {
            @Override
            public void onConfirm(int type) {
                saveLog("VipExpiredDialog 进入会员中心");
                goMemberCenter();
            }

            @Override
            public void onLogin() {
            }
        }).show(getFragmentManager(), "vipExpiredDialog");
    }

    /**
     * Example: a locked song picked just before the page pauses sets showLoginOnResume and
     * pendingSong, and onResume shows the dialog for that song. The type is 3 with isShowLogin,
     * otherwise 1.
     */
    private void showNeedLoginDialog(final AudioSongEntity currentSong) {
        saveLog("showNeedLoginDialog");
        showLoginOnResume = isPaused;
        pendingSong = currentSong;
        if (isPaused) {
            return;
        }
        int type;

        if (isShowLogin) {
            type = 3;
        } else {
            type = 1;
        }
        saveLog("isShowLogin: " + isShowLogin + ",type: " + type);
        PlayChargeFrameDialog.getInstance(this, type, new PlayChargeFrameDialog.OnDialogListener() {
            @Override
            public void onConfirm(int type) {
                saveLog("NeedLoginDialog 进入会员中心");
                goMemberCenter();
            }

            @Override
            public void onLogin() {
                saveLog("NeedLoginDialog 登录");
                goLogin(currentSong);
            }
        }).show(getFragmentManager(), "vipLoginDialog");
    }

    private void goMemberCenter() {
        // Opened with request code 10010, so the result comes back through onActivityResult.
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        saveLog("进入会员中心");
        ARouter.getInstance().build(AppConfig.payActivityPath)
                .navigation(this, 10010);
    }

    /**
     * 专辑封面动画
     */
    private void animateCover() {
        AnimationUtil.pulseGentle(albumCover);
    }

    /**
     * 判断是否需要显示 VIP 标签
     */
    private void updateFreeType() {
        // The tag shows only when the user has no valid VIP and the song's paid value is 2. An
        // open popup is told the same VIP state.
        AudioSongEntity song = playList.getCurrentSong();
        if (song == null) {
            return;
        }
        boolean showVipTag = !GreenVipManager.getInstance().isVipNotExpired();
        if (showVipTag && song.getPaid() == 2) {
            labelImage.setType(8);
            labelImage.setVisibility(View.VISIBLE);
            labelImage.setText(song.getVipTag());// 设置显示VIP
        } else {
            labelImage.setVisibility(View.GONE);
        }
        if (songsPopup != null && songsPopup.isShowing()) {
            songsPopup.setShowVipTag(showVipTag);
        }
        saveLog("updateFreeType showVipTag: " + showVipTag);
    }

    /**
     * 设置专辑简介
     */
    public void updateDescBySelf() {
        // Description fallback: the song's own description first; if it is empty, a fixed text for
        // songType 1, otherwise the album description.
        albumName.setText(playList.getCurrentSong().getTitle());

        String desc = playList.getCurrentSong().getDescp();
        if (TextUtils.isEmpty(desc)) {
            if (playList.getCurrentSong().getSongType() == 1) {// 纯音乐  的话显示 文本
                albumIntroduce.setText("纯音乐，暂无歌词");
            } else {
                desc = playList.getCurrentSong().getAudioDescp(); // 专辑简介
                albumIntroduce.setText(desc);
            }
        } else {
            albumIntroduce.setText(desc);
        }
        saveLog("updateDescBySelf desc: " + desc);
    }

    /**
     * 更新下载图标
     */
    private void updateDownloadState() {
        // The icon is chosen from the cache manager's record of the song, in the icon set matching
        // the day or night style. An open popup refreshes its cache marks too.
        AudioSongEntity currentSong = playList.getCurrentSong();
        if (currentSong == null) {
            return;
        }
        if (TextUtil.isNightMode(currentSong.getAudioType())) {
            downloadBtn.setBackgroundResource(cacheManager.isDownloadRecorded(currentSong.getId()) ?
                    R.drawable.music_song_download_finish : R.drawable.music_song_download);// 刷新下载图标
        } else {
            downloadBtn.setBackgroundResource(cacheManager.isDownloadRecorded(currentSong.getId()) ?
                    R.drawable.music_story_downlaod_finish : R.drawable.music_story_downlaod);
        }
        // 更新缓存显示
        if (songsPopup != null && songsPopup.isShowing()) {
            songsPopup.refreshCacheData();
        }
    }

    /**
     * Both styles use the same collected image and differ only in the uncollected icon.
     */
    private void updateCollectState() {
        if (playList.getCurrentSong() == null) {
            return;
        }
        if (TextUtil.isNightMode(playList.getCurrentSong().getAudioType())) {
            if (isCollected) {
                collectBtn.setBackgroundResource(R.drawable.song_collect_done_img);
            } else {
                collectBtn.setBackgroundResource(R.drawable.music_song_collect);
            }
        } else {
            if (isCollected) {
                collectBtn.setBackgroundResource(R.drawable.song_collect_done_img);
            } else {
                collectBtn.setBackgroundResource(R.drawable.music_story_collect);
            }
        }
    }

    /**
     * 分享
     *
     * @param entity 当前歌曲
     */
    private void showSharePopup(final AudioSongEntity entity) {
        // A new popup is built for every share, holding the song that was current when it opened.
        // It dismisses itself after one platform is chosen.
        saveLog("点击分享showSharePopup");
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        if (entity == null) {
            return;
        }
        postUMLog("U21_share");
        sharePopup = new ShareEpisodePopupWindow(this, "分享至", new SharePlatformWidget.OnSharePlatformListener() {
            @Override
            public void onShareAction(SHARE_MEDIA medium) {
                if (medium != null) {
                    saveLog("onShareAction: " + medium.getName());
                }
                new ShareUtils().shareAudio(MusicPlayerActivity.this, medium, entity, "U21");
                if (sharePopup.isShowing()) {
                    sharePopup.dismiss();
                }
            }
        });
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreBackground();
            }
        });
        darkenBackground();// 灰色背景
        sharePopup.show(rootLayout);// 展示出来
    }

    /**
     * Needs both an event id and a current song. Every event carries that song's album_id and
     * audio_id.
     */
    private void postUMLog(String eventID) {
        saveLog("postUMLog eventID: " + eventID);
        if (TextUtils.isEmpty(eventID)) {
            return;
        }
        AudioSongEntity song = playList.getCurrentSong();
        if (song == null) {
            return;
        }
        HashMap<String, String> pageParamsMap = new HashMap<>();
        pageParamsMap.put("album_id", String.valueOf(song.getAudioInfoId()));
        pageParamsMap.put("audio_id", String.valueOf(song.getId()));
        AnalyticsUtils.onEventWithMap(app, eventID, pageParamsMap);

    }

    /**
     * 灰色背景
     */
    private void darkenBackground() {
        // Dims the whole window to 25 percent alpha while a popup is up. The popups' dismiss
        // listeners restore it to 1.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.25f;
        getWindow().setAttributes(params);
    }

    private void restoreBackground() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1;
        getWindow().setAttributes(params);
    }

    @Override
    protected void onStop() {
        super.onStop();
        saveLog("onStop");
    }


    @Override
    public void onWait(DownloadEvent e) {

    }

    @Override
    public void onStart(DownloadEvent e) {

    }

    @Override
    public void onProgress(DownloadEvent e) {

    }

    @Override
    public void onPause(DownloadEvent e) {

    }

    @Override
    public void onCancel(DownloadEvent e) {

    }

    /**
     * A finished download redraws the icon for the current song.
     */
    @Override
    public void onFinish(DownloadEvent e) {
        saveLog("下载onCompleted");
        updateDownloadState();// 更新下载图标
    }

    @Override
    public void onError(DownloadEvent e, int errCode) {
        saveLog("下载 errorCode: " + errCode);
    }

    /**
     * 刷新播放列表数据
     */
    private void refreshSongPopupData() {
        saveLog("refreshSongPopupData");
        if (songsPopup != null && songsPopup.isShowing()) {
            songsPopup.setData();// 数据更新
        }
    }

    /**
     * Gates run in order: network, song, token, free restriction, VIP expiry, the song's download
     * permission, then mobile-network permission. A song with a local file does nothing, and one
     * already queued only shows a toast. A new one is parked in downloadingMap until onPlayAuth
     * supplies its URL (auth type 4).
     */
    private void downloadSong(final AudioSongEntity song) {
        saveLog("PopupWindow 点击下载");
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));// 没有网络
            return;
        }
        if (song == null) {
            return;
        }
        token = getCachedToken();
        if (TextUtils.isEmpty(token)) {
            goLogin(song);// 登录
            return;
        }
        if (isFreeRestricted(song.getPaid())) {
            showNeedLoginDialog(song);
            return;
        } else if (isExpiredRestricted(song.getPaid())) {
            showVipExpiredDialog();
            return;
        }
        if (song.getIsDownload() != 1) {// 不允许下载
            ToastUtil.showLongToast(this, getString(R.string.cache_reject_for_copyright));// 没有版权 提示
            return;
        }
        if (!canWatchOn4G() && NetworkUtil2.isMobileNetwork(this)) {
            ToastUtil.showLongToast(app, getString(R.string.cache_network_tip_to_allow_cache));
            return;
        }

        if (!cacheManager.hasLocalFile(song.getId())) {
            GreenDownloadMusicEntity current = DownloadMusicRepository.getInstance().queryByDownloadId(String.valueOf(song.getId()));
            if (current != null) {
                ToastUtil.showShortToast(app, "已在正在缓存列表中");
            } else {
                GreenDownloadMusicEntity downloadMusicEntity = DownloadMusicRepository.getInstance().toDownloadEntity(song);// 下载
                downloadingMap.append(song.getId(), downloadMusicEntity);
                audioPresenter.loadPlayAuth(getCachedToken(), song.getId(), 4); // 获取播放权限
            }
        }
    }

    /**
     * After login, the collect state and VIP tag are refreshed and the offline login block is
     * lifted. A cancelled login only refreshes the tag.
     */
    private void goLogin(AudioSongEntity songEntity) {
        saveLog("去登录");
        loginHelper.setLoginListener(new LoginManager.VipListener() {
            @Override
            public void onVipSuccess() {
                updateFreeType();
            }

            @Override
            public void onLoginSuccess(LoginUserInfo result) {
                if (isShowLogin) {
                    isShowLogin = false;
                }
                judgeIsCollect();
                updateFreeType();
            }
        });
        startLoginActivity();
    }

    /**
     * EventBus delivers this on the main thread. It acts only while the inherited loginPending
     * flag is set, clears that flag, and passes the user info to loginHelper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginUserInfo result) {
        if (!loginPending) {
            return;
        }
        loginPending = false;
        saveLog("onLoginEvent");
        loginHelper.onLoginSuccess(result);
    }

    @Override
    protected void onResume() {
        // The login dialog takes precedence over the VIP dialog, and both deferred flags are
        // cleared afterwards.
        super.onResume();
        saveLog("onResume");
        isPaused = false;
        if (showLoginOnResume) {
            showNeedLoginDialog(pendingSong);
        } else if (showVipDialogOnResume) {
            showVipExpiredDialog();
        }
        showLoginOnResume = false;
        showVipDialogOnResume = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        saveLog("onPause");
    }

    @Override
    protected void onDestroy() {
        // The service listener is detached before unbinding, so later service events do not reach
        // this destroyed page. The progress loop, EventBus registration, download listener and
        // animated backdrop are released as well.
        super.onDestroy();
        saveLog("onDestroy");
        if (loadingView != null) {
            loadingView.stop();
        }
        if (audioPresenter != null) {
            audioPresenter.cancel();
        }
        if (collectPresenter != null) {
            collectPresenter.cancel();
        }
        if (musicPresenter != null) {
            musicPresenter.release();
        }
        EventBus.getDefault().unregister(this);
        stopProgressUpdate();
        if (musicService != null) {
            musicService.setOnPlayerStateListener(null);
        }

        unbindService(playerConnection);
        downloadManager6.removeQueuedJob(this);
        if (gifDrawable != null && gifDrawable.isPlaying()) {
            gifDrawable.stop();
            gifDrawable.recycle();
        }
        hideSingGuide();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to the share SDK. A token present after any result lifts the
        // offline login block.
        super.onActivityResult(requestCode, resultCode, data);
        saveLog("onActivityResult requestCode: " + requestCode);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (hasToken() && isShowLogin) {
            isShowLogin = false;
        }
    }

    @Override
    protected void saveLog(String log) {
        // Each log line is prefixed with the app's foreground or background state and stored
        // through FeedBackUtil.
        FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save((SysUtil.isAppOnForeground(ZalneNiaApplication.getInstance()) ? "(前台)" : "(后台)") + log);
    }


    @Override
    public void showTypes(List<AudioTypeEntity> types) {

    }

    @Override
    public void showHome(List<HomeDataEntity> homeDatas) {

    }

    @Override
    public void showSeasons(HttpListResult<AudioSeasonEntity> listResult) {

    }

    @Override
    public void showLatestSeasons(HttpListResult<AudioSeasonEntity> listResult) {

    }

    @Override
    public void showRecommendedSeasons(HttpListResult<AudioSeasonEntity> listResult) {

    }

    @Override
    public void showAges(List<AgeEntity> ages) {

    }

    @Override
    public void onBatchDelCollectionResult(MsgInfo msgInfo) {

    }

    @Override
    public void onAddCollectionByIdResult(MsgInfo msgInfo) {

    }

    @Override
    public void onCancelResult(MsgInfo msgInfo) {

    }
}
