/*
 * Runs the audio home screen. It loads home sections through SongListPresenter into a horizontal
 * list, and keeps a top SongHomeMusicController filled with one of three things: the song
 * AudioPlayListUtils holds as current, the latest type-3 play record, or a recommendation taken
 * from the contentType 5 section. MusicService is started and bound only when a current song
 * exists at resume or when the play button is pressed; once connected, this activity becomes its
 * listener and mirrors play, pause and track changes in the controller. Song lists from
 * AudioPresenter arrive in showSongs, which picks the start index and, if the play button caused
 * the bind, hands the list to the play manager and starts playback. Login, VIP and error dialogs
 * share the paused and dialogShowing flags, so only one appears and none opens while the screen is
 * in the background.
 */
package com.zalnenia.client.phone.activity.music;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.audio.catalog.AudioCatalogView;
import com.zalnenia.client.phone.activity.audio.presenter.AudioPresenter;
import com.zalnenia.client.phone.activity.music.presenter.SongListPresenter;
import com.zalnenia.client.phone.activity.music.view.SongListView;
import com.zalnenia.client.phone.adapter.SongHomeListAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.entity.GreenPlayRecord;
import com.zalnenia.client.phone.services.audio.MusicService;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.AudioPlayListUtils;
import com.zalnenia.client.phone.utils.AudioPlayerUtils;
import com.zalnenia.client.phone.utils.LogUploader;
import com.zalnenia.client.phone.utils.LoginManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.download2.DownloadMusicRepository;
import com.zalnenia.client.phone.utils.prefs.GuideConfig;
import com.zalnenia.client.phone.widget.ChildTextView;
import com.zalnenia.client.phone.widget.LinearSpacingItemDecoration;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.dialog.AudioCacheErrorTipDialog;
import com.zalnenia.client.phone.widget.dialog.AudioErrorTipDialog;
import com.zalnenia.client.phone.widget.dialog.PlayChargeFrameDialog;
import com.zalnenia.client.phone.widget.listener.HomeItemClickListener;
import com.zalnenia.client.phone.widget.music.SongHomeMusicController;
import com.zalnenia.library.bean.audio.AgeEntity;
import com.zalnenia.library.bean.audio.AudioSeasonEntity;
import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.bean.audio.AudioTypeEntity;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.bean.video.PlayAuthEntity;
import com.zalnenia.library.utils.ToastUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reachable through ARouter at this path. It serves as the view for both presenters and as the
 * service's player-state listener; callbacks this screen does not need stay empty.
 */
@Route(path = "/activity/song/home")
public class SongHomeActivity extends BaseActivity implements SongListView, AudioCatalogView,
        MusicService.PlayerStateListener {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_name)
    ChildTextView titleName;
    @BindView(R.id.top_controller_view)
    RelativeLayout topControllerView;
    @BindView(R.id.music_controller)
    SongHomeMusicController musicController;
    @BindView(R.id.home_list_view)
    RecyclerView homeListView;
    @BindView(R.id.home_scroll_view)
    HorizontalScrollView homeScrollView;
    /**
     * Added on top of the whole content view in initLayout and driven by showLoading2 and
     * hideLoading2.
     */
    private LoadingView loadingView;
    private Intent serviceIntent;
    /**
     * Null until onServiceConnected. Several paths branch on this null to decide whether the
     * service still has to be started and bound.
     */
    private MusicService musicService;
    private SongListPresenter songHomePresenter;
    private AudioPresenter audioPresenter;
    private SongHomeListAdapter listAdapter;
    /**
     * Notch length from GuideConfig, added to the left margins in initLayout so content clears a
     * display cutout.
     */
    private int leftOffset;
    /**
     * audioPid of the first subject in the contentType 5 section; 0 means there is no
     * recommendation, and every recommendation path requires it to be nonzero.
     */
    private int recommendId;
    /**
     * Last list delivered to showSongs. It is null until the first delivery, and
     * onServiceConnected uses that null to decide whether to fetch the list or start playback at
     * once.
     */
    private List<AudioSongEntity> songList;
    /**
     * Set only by the play button while the service is unbound, and cleared in checkStartPlay so a
     * later list delivery cannot start playback a second time.
     */
    private boolean startPlayForClick;//进入启动开始播放标识
    /**
     * In the history case showSongs matches this against list ids to find the start position.
     */
    private int currentEpisodeId;//当前集id
    /**
     * Index into songList of the song shown in the controller; reset to 0 on every list delivery.
     */
    private int currentPlayIndex;
    /**
     * True once the liked-songs request returns at least one item; onMyLike refuses to open the
     * player until then.
     */
    private boolean hasSongs;
    /**
     * Set when the login dialog was requested while paused; onResume shows it then with
     * pendingSong.
     */
    private boolean pendingLoginDialog;
    /**
     * Switches the charge dialog to type 3 and makes shouldBlockPlay return true; a successful
     * login through goToLogin clears it.
     */
    private boolean showLogin;
    /**
     * Shared by the cache-error and play-error dialogs so that only one of them is open at a time;
     * each dialog button resets it.
     */
    private boolean dialogShowing;
    /**
     * Set when the VIP dialog was requested while paused; it is replayed in onResume.
     */
    private boolean pendingVipDialog;
    /**
     * True between onPause and onResume. The dialog methods defer instead of showing while it is
     * set.
     */
    private boolean paused;
    /**
     * Shared AudioPlayListUtils instance; its current song decides whether the screen is in the
     * playing state or falls back to history and recommendation.
     */
    private AudioPlayListUtils playManager;
    /**
     * Song passed with the last login-dialog request, kept so a deferred dialog can still hand it
     * to goToLogin.
     */
    private AudioSongEntity pendingSong;
    /**
     * True once bindService has accepted the connection; onDestroy unbinds only when it is set.
     */
    private boolean serviceBound;

    /**
     * Views must be bound before initLayout, and leftOffset must be read before initLayout because
     * the margins use it. initLayout creates listAdapter before the home request is sent, so
     * showHome has an adapter to fill. EventBus registration here is undone in onDestroy.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_song_home);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        leftOffset = GuideConfig.getInstance(app).getNotchLength();
        audioFloatEnabled = false;
        tvFloatEnabled = false;
        initLayout();
        initData();
    }

    /**
     * 初始化 presenter 并加载首页数据
     */
    private void initData() {
        // Creates both presenters before the first request so their callbacks reach live objects.
        // playManager must be set before onResume, which reads its current song without a null
        // check.
        hideEmptyView();
        songHomePresenter = new SongListPresenter(this);
        audioPresenter = new AudioPresenter(this);
        songHomePresenter.loadHome();
        playManager = AudioPlayListUtils.getInstance(app);
    }

    @Override
    protected void onResume() {
        super.onResume();
        saveLog("onResume");
        // Reattached on every resume so player callbacks reach this screen again after it has been
        // in the background.
        if (musicService != null) {
            musicService.setOnPlayerListStateListener(this);
        }
        // 每次进入首页, 检测是否有音频正在播放或者历史, 进行操作
        if (playManager.getCurrentSong() != null && musicService == null) {
            startMusicService();
        } else {
            checkCurrentPlay();
        }
        // paused must be cleared before replaying deferred dialogs, because the show methods defer
        // again while it is true. Both pending flags are then reset so each deferred dialog
        // appears once.
        paused = false;
        if (pendingLoginDialog) {
            showNeedLoginDialog(pendingSong);
        } else if (pendingVipDialog) {
            showVipExpiredDialog();
        }
        pendingLoginDialog = pendingVipDialog = false;
        // With a token, reload the liked songs so hasSongs is current for onMyLike.
        if (hasToken()) loadMyLikeSongs();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        saveLog("onPause");
    }

    /**
     * 启动并绑定音乐服务
     */
    private void startMusicService() {
        // From API 26 (O) a service started while the app may go to the background has to use
        // startForegroundService. Binding follows so the service can be driven directly. Any
        // exception is printed and swallowed, which leaves musicService null, and later clicks
        // simply try again.
        saveLog("startMusicService");
        serviceIntent = new Intent(this, MusicService.class);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }
            if (bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE)) {
                serviceBound = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查当前播放, 没有则取历史, 再没有则取推荐
     */
    private void checkCurrentPlay() {
        // Picks the controller's content in priority order: the play manager's current song, then
        // the first type-3 play record for the login token, then the recommendation marker (play
        // type 3), which showHome and toPlayer resolve through recommendId.
        saveLog("checkCurrentPlay");
        AudioSongEntity currentSong = playManager.getCurrentSong();
        if (currentSong != null) {
            currentEpisodeId = currentSong.getId();
            saveLog("当前正在播放的currentDmId: " + currentEpisodeId);
            musicController.setCurrentSong(currentSong);
            restorePlayState();
        } else {
            // Only the first record in the returned list is used; a null or empty list falls
            // through to the recommendation.
            List<GreenPlayRecord> records = getPlayRecordsByType(getLoginToken(), 3);
            if (records != null && !records.isEmpty()) {
                saveLog("有历史");
                GreenPlayRecord record = records.get(0);
                // Builds a partial song holding only the ids, covers and title from the record.
                // Its audioInfoId is the album id that showHome and onServiceConnected later use
                // to fetch the full list.
                AudioSongEntity songEntity = new AudioSongEntity();
                currentEpisodeId = record.getEpisodeId();
                songEntity.setId(currentEpisodeId);
                songEntity.setAudioInfoId(record.getSeasonId());
                songEntity.setAudioCoverUrl(record.getCoverUrl());
                songEntity.setRoundCoverUrl(record.getHeadImg());
                songEntity.setAudioTitle(record.getSeasonName());
                musicController.setCurrentSong(songEntity);
                saveLog("历史中的currentDmId: " + currentEpisodeId);
                restorePlayState();
            } else {
                saveLog("无历史, 查推荐");
                // Play type 3 leaves currentEpisodeId as it was; showSongs sets it to the first
                // recommended song once that list arrives.
                musicController.setPlayType(3);
            }
        }
    }

    /**
     * 恢复播放控制器的播放/暂停状态
     */
    private void restorePlayState() {
        // Play type 1 only when a bound service reports that it is playing. Otherwise it is 2,
        // including when no service is bound, and showSongs, showHome and toPlayer read 2 as the
        // paused or history case.
        if (musicService != null && musicService.isPlaying()) {
            saveLog("restorePlayState 播放状态");
            musicController.startState();
            //将播放状态改为播放
            musicController.setPlayType(1);
        } else {
            saveLog("restorePlayState 暂停状态");
            musicController.pauseState();
            musicController.setPlayType(2);
        }
    }

    /**
     * Reports the playing flag of the AudioPlayerUtils singleton rather than asking the bound
     * MusicService.
     */
    private boolean isAudioPlaying() {
        AudioPlayerUtils audioPlayerUtils = AudioPlayerUtils.getInstance(getApplicationContext());
        return audioPlayerUtils.isPlaying();
    }

    private void initLayout() {
        // Added straight to android.R.id.content so it overlays the whole layout instead of
        // sitting inside one container.
        loadingView = new LoadingView(this);
        ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView);
        //标题
        titleName.setTextSize(resolutionUtil.px2sp2px(48.96f));
        titleName.setText("听听");
        // Sizes are design-pixel values scaled by resolutionUtil. leftOffset is added only to the
        // outer left margins, here and for the music controller.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topControllerView.getLayoutParams();
        layoutParams.topMargin = resolutionUtil.px2dp2pxHeight(72);
        layoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(90) + leftOffset;

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        params1.height = params1.width = resolutionUtil.px2dp2pxWidth(86.4f);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) titleName.getLayoutParams();
        params2.leftMargin = resolutionUtil.px2dp2pxWidth(12.96f);

        //播放
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) musicController.getLayoutParams();
        layoutParams2.leftMargin = resolutionUtil.px2dp2pxWidth(115.2f) + leftOffset;
        layoutParams2.width = resolutionUtil.px2dp2pxWidth(604.8f);
        layoutParams2.height = resolutionUtil.px2dp2pxHeight(741.6f);
        layoutParams2.rightMargin = resolutionUtil.px2dp2pxWidth(100.8f);

        //列表
        homeListView.setFocusable(false);
        homeListView.setFocusableInTouchMode(false);
        homeListView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        homeListView.setLayoutManager(linearLayoutManager);
        homeListView.addItemDecoration(new LinearSpacingItemDecoration(resolutionUtil.px2dp2pxWidth(72)));
        listAdapter = new SongHomeListAdapter(this);
        homeListView.setAdapter(listAdapter);
        // The listener routes item clicks back to openHomeItem and the other handlers defined
        // here.
        listAdapter.setItemClickListener(homeItemClickListener);
        PhoneUiHelper.disableItemAnimations(homeListView);
        // Connects the controller's play, pause, skip and open-player buttons to musicListener.
        musicController.setSongHomeMusicListener(musicListener);
    }

    /**
     * Checks the network first. A contentType 1 section opens the player by resource type. Any
     * other section is tracked, then routed by the most specific nonzero id: episode id to the
     * player, else album id (audioPid) to album detail, else resource type to the list screen. If
     * all are 0 nothing opens. For example, audioId 0 and audioPid 12 open detail with audioId 12.
     */
    public void openHomeItem(HomeDataEntity homeDataEntity, HomeDataEntity.subject subjectEntity) {
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        if (homeDataEntity.getContentType() == 1) {
            HashMap<String, String> map = new HashMap<>();
            map.put("categoryid", String.valueOf(subjectEntity.getResourceType()));
            AnalyticsUtils.onEventWithMap(app, "U37_audio", map);
            ARouter.getInstance().build("/activity/music/music_player")
                    .withInt("classType", subjectEntity.getResourceType())
                    .withInt("viewSource", 7)
                    .navigation();
        } else {
            trackHomeItemClick(homeDataEntity, subjectEntity);
            if (subjectEntity.getAudioId() != 0) {
                // The player receives the album id (audioPid) as audioId and the episode id as id.
                ARouter.getInstance().build("/activity/music/music_player")
                        .withInt("audioId", subjectEntity.getAudioPid())
                        .withInt("id", subjectEntity.getAudioId())
                        .withInt("viewSource", 6)//首页推荐
                        .navigation();
            } else if (subjectEntity.getAudioPid() != 0) {
                ARouter.getInstance().build("/activity/audio/detail")
                        .withInt("audioId", subjectEntity.getAudioPid())
                        .withInt("newType", subjectEntity.getNewType())
                        .navigation();
            } else if (subjectEntity.getResourceType() != 0) {
                ARouter.getInstance().build("/activity/audio/list")
                        .withInt("classId", subjectEntity.getResourceType())
                        .navigation();
            }
        }
    }

    /**
     * Sections of type 3 and 4 report only the album id. All others report getAgeGroup, the
     * section id and resId joined by underscores, where resId is audioPid, else resourceType, else
     * 0. For example, with section id 5, audioPid 0 and resourceType 8, the value ends in "_5_8".
     */
    private void trackHomeItemClick(HomeDataEntity homeDataEntity, HomeDataEntity.subject subjectEntity) {
        if (homeDataEntity.getContentType() == 3) {
            HashMap<String, String> map2 = new HashMap<>();
            map2.put("albumid", String.valueOf(subjectEntity.getAudioPid()));
            AnalyticsUtils.onEventWithMap(app, "U37_sss", map2);
        } else if (homeDataEntity.getContentType() == 4) {
            HashMap<String, String> map3 = new HashMap<>();
            map3.put("albumid", String.valueOf(subjectEntity.getAudioPid()));
            AnalyticsUtils.onEventWithMap(app, "U37_board", map3);
        } else {
            int resId = 0;
            if (subjectEntity.getAudioPid() != 0) {
                resId = subjectEntity.getAudioPid();
            } else if (subjectEntity.getResourceType() != 0) {
                resId = subjectEntity.getResourceType();
            }
            HashMap<String, String> map1 = new HashMap<>();
            map1.put("age_module_ipid", getAgeGroup() + "_" + homeDataEntity.getId() + "_" + resId);
            //首页推荐
            AnalyticsUtils.onEventWithMap(app, "U37_recommend", map1);
        }
    }

    private HomeItemClickListener homeItemClickListener = new HomeItemClickListener() {
        @Override
        public void onMyLike() {
            AnalyticsUtils.onEvent(app, "U37_like");
            if (!NetworkUtil2.isNetworkAvailable(app)) {
                ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
                return;
            }
            if (!hasToken()) {
                // Passing null means no song is tied to this login.
                goToLogin(null);
                return;
            }
            if (!hasSongs) {
                ToastUtil.showShortToast(app, "快去添加喜欢的听听吧！");
                return;
            }
            ARouter.getInstance().build("/activity/music/music_player")
                    .withInt("viewSource", 8)
                    .navigation();
        }

        @Override
        public void onClassroomClick() {

        }

        @Override
        public void onHistoryClick(int ipId, int lang) {
        }

        @Override
        public void onIpClick(int ipId) {
        }

        // Banner taps are routed exactly like regular section items.
        @Override
        public void onBannerClick(HomeDataEntity homeDataEntity, HomeDataEntity.subject subjectEntity, int position) {
            homeDataEntity.getContentType();
            subjectEntity.getContentType();
            openHomeItem(homeDataEntity, subjectEntity);
        }

        @Override
        public void onMoreHistory() {

        }

        @Override
        public void onMoreClick(HomeDataEntity homeDataEntity) {
            // entrance has the form key$value, and the dollar sign is escaped because split takes
            // a regex. For example, "album$42" opens album detail with audioId 42. value is taken
            // only when there are exactly two parts, so "audio_list" alone opens the unfiltered
            // list. Unknown keys still send the analytics event but open nothing.
            String entrance = homeDataEntity.getEntrance();
            if (TextUtils.isEmpty(entrance)) {
                return;
            }
            String[] split = entrance.split("\\$");
            String key = split[0];
            String value = null;
            if (split.length == 2) {
                value = split[1];
            }
            saveLog("onMoreClick key: " + key + ", value: " + value);
            if (homeDataEntity.getContentType() == 1) {
                AnalyticsUtils.onEvent(app, "U37_audio_more");
            } else if (homeDataEntity.getContentType() == 3) {
                AnalyticsUtils.onEvent(app, "U37_sss_more");
            } else if (homeDataEntity.getContentType() == 4) {
                AnalyticsUtils.onEvent(app, "U37_board_more");
            } else {
                AnalyticsUtils.onEvent(app, "U37_recommend_more");
            }
            if ("album".equals(key)) {
                // isDigitsOnly rules out signs and letters before parseInt; an empty or
                // non-numeric value skips navigation for albums.
                if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
                    int audioId = Integer.parseInt(value);
                    ARouter.getInstance().build("/activity/audio/detail").withInt("audioId", audioId).navigation();
                }
            } else if ("audio_list".equals(key)) {
                if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
                    int classId = Integer.parseInt(value);
                    ARouter.getInstance().build("/activity/audio/list").withInt("classId", classId).navigation();
                } else {
                    ARouter.getInstance().build("/activity/audio/list").navigation();
                }
            } else if ("album_board".equals(key)) {
                ARouter.getInstance().build("/activity/week/top").withInt("type", 2).navigation();
            }
        }
    };

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        // finish waits for the bounce animation to stop so the press feedback stays visible.
        AnimationUtil.bounceOnce(backBtn, new AnimationListener.Stop() {
            @Override
            public void onStop() {
                finish();
            }
        });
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
    public void showSongs(List<AudioSongEntity> songEntityList) {
        // The list is stored even when null or empty, but the controller is updated only for a
        // non-empty list.
        songList = songEntityList;
        currentPlayIndex = 0;
        if (songEntityList != null && !songEntityList.isEmpty()) {
            // Play type 2 keeps the history episode: with currentEpisodeId 57 and ids [50, 57, 60]
            // the index becomes 1, and if no id matches it stays 0. For any other type the first
            // song becomes current and currentEpisodeId takes its id.
            if (musicController.getPlayType() == 2) {
                saveLog("getSongListCallBack 来自历史,查找index");
                for (int i = 0; i < songEntityList.size(); i++) {
                    if (songEntityList.get(i).getId() == currentEpisodeId) {
                        currentPlayIndex = i;
                        break;
                    }
                }
            } else {
                currentEpisodeId = songEntityList.get(0).getId();
            }
            musicController.setCurrentSong(songEntityList.get(currentPlayIndex));
            saveLog("currentPlayIndex: " + currentPlayIndex);
            checkStartPlay();
        }
    }

    /**
     * 准备播放
     */
    private void checkStartPlay() {
        // Does something only when the play button asked for playback before the service was
        // bound, and only once it is bound: a list that arrives first waits for
        // onServiceConnected, which calls this again. The flag is cleared first so a second list
        // delivery cannot start playback again.
        // The bounds check guards an index that is out of range for the stored list.
        saveLog("checkStartPlay --- startPlayForClick: " + startPlayForClick);
        if (startPlayForClick && musicService != null) {
            startPlayForClick = false;
            if (songList.isEmpty() || currentPlayIndex > songList.size() - 1) {
                return;
            }
            // The current song and list go to the play manager before playAudio, so the service
            // starts from them. The controller shows pause until onPlayResumed switches it to
            // playing.
            playManager.setCurrentSong(songList.get(currentPlayIndex));
            playManager.setPlayList(songList);
            musicController.pauseState();
            if (musicService != null) {
                musicService.playAudio();
            }
        }
    }

    @Override
    public void showHome(List<HomeDataEntity> entityList) {
        // A null or empty home hides the whole scroll area behind the empty view, and no song list
        // is requested.
        if (entityList == null || entityList.isEmpty()) {
            showEmptyView();
            homeScrollView.setVisibility(View.INVISIBLE);
            return;
        }
        hideEmptyView();
        homeScrollView.setVisibility(View.VISIBLE);
        Iterator<HomeDataEntity> iterator = entityList.iterator();

        while (iterator.hasNext()) {
            HomeDataEntity dataEntity = iterator.next();
            // Only the first contentType 5 section is used. It is removed from the list so it
            // never renders as a row, and the loop stops after it. The controller becomes visible
            // only if that section has a subject.
            if (dataEntity.getContentType() == 5) {// 从首页第一个获取推荐
                List<HomeDataEntity.subject> subs = dataEntity.getSubs();
                if (subs != null && !subs.isEmpty()) {
                    recommendId = subs.get(0).getAudioPid();
                    //设置推荐播放
                    musicController.setVisibility(View.VISIBLE);
                }
                iterator.remove();
                break;
            }
        }
        //如果当前没有音频,并且播放类型是历史,则去获取历史上次听的专辑列表
        if (playManager.getCurrentSong() == null && musicController.getPlayType() == 2 && musicController.getSongEntity() != null) {
            int audioInfoId = musicController.getSongEntity().getAudioInfoId();
            saveLog("获取历史的播放列表, audioId: " + audioInfoId);
            audioPresenter.loadSongList(String.valueOf(audioInfoId));
        } else if (musicController.getPlayType() == 3 && recommendId != 0) {
            saveLog("获取推荐的播放列表, recommendId: " + recommendId);
            audioPresenter.loadSongList(String.valueOf(recommendId));
        }

        // The adapter receives the sections without the removed recommendation section.
        listAdapter.setDataEntities(entityList);
    }

    @Override
    public void showMyLikeSongs(HttpListResult<AudioSongEntity> list) {
        // The request made in loadMyLikeSongs serves only this yes/no check; a null result or
        // null data counts as no liked songs.
        hasSongs = list != null && list.getData() != null && !list.getData().isEmpty();
    }

    @Override
    public void onTimingCountUpdate(int total, int played) {

    }

    @Override
    public void onPlayAuth(PlayAuthEntity entity) {

    }

    @Override
    public void onLoadFailed(Throwable e) {

    }

    @Override
    public void showSeasons(HttpListResult<AudioSeasonEntity> result) {

    }

    @Override
    public void showTypes(List<AudioTypeEntity> list) {

    }

    @Override
    public void showLatestSeasons(HttpListResult<AudioSeasonEntity> result) {

    }

    @Override
    public void showAges(List<AgeEntity> list) {

    }

    @Override
    public void showRecommendedSeasons(HttpListResult<AudioSeasonEntity> result) {

    }

    @Override
    public void onTimingMinutesUpdate(int minutes) {

    }

    @Override
    public void showSongs(HttpListResult<AudioSongEntity> result) {

    }

    @Override
    public void onTimingFinish() {

    }

    @Override
    public void onPlayStart() {
        // The controller takes its song from the play manager, which the service has already
        // moved. Play type 1 makes toPlayer open the player without extras.
        saveLog("musicService start");
        musicController.startState();
        AudioSongEntity currentSong = playManager.getCurrentSong();
        musicController.setCurrentSong(currentSong);
        musicController.setPlayType(1);
    }

    @Override
    public void onPlayPause() {
        saveLog("musicService pause");
        // The play type is left unchanged, so toPlayer still routes the same way after a pause.
        musicController.pauseState();
        musicController.pauseRotation();
    }

    @Override
    public void onNext() {
        saveLog("musicService next");
        // The controller follows whatever song the play manager now holds, so it also follows
        // skips made outside this screen.
        AudioSongEntity currentSong = playManager.getCurrentSong();
        musicController.setCurrentSong(currentSong);
    }

    @Override
    public void onPrevious() {
        saveLog("musicService previous");
        AudioSongEntity currentSong = playManager.getCurrentSong();
        musicController.setCurrentSong(currentSong);
    }

    @Override
    public void onVipLimit(AudioSongEntity song) {
        // The song is handed on so that a login started from the dialog knows which song was
        // blocked.
        saveLog("service needLogin 需要登录");
        showNeedLoginDialog(song);
    }

    @Override
    public void onPayLimit() {
        saveLog("service vipExpired VIP过期");
        showVipExpiredDialog();
    }

    @Override
    public boolean isPlayLimited(AudioSongEntity entity) {
        // The return value is showLogin itself; when it is true the login dialog is shown as well.
        saveLog("service cacheIsNeedLogin isShowLogin: " + showLogin);
        if (showLogin) {
            showNeedLoginDialog(entity);
        }
        return showLogin;
    }

    @Override
    public void onPlayError(int errorCode, String msg) {
        saveLog("service errorTip errorCode: " + errorCode + ",msg: " + msg);
        // Play errors are dropped while BaseActivity shows its login tip, so two prompts never
        // stack.
        if (loginTipShowing) {
            return;
        }
        showPlayErrorDialog(errorCode, msg);
    }

    @Override
    public void showDeleteCacheTip(int episodeId) {
        saveLog("service cacheErrorTip audioId: " + episodeId);
        // The episode id is passed to the cache-error dialog, whose confirm deletes the download
        // stored under that id.
        showCacheErrorDialog(episodeId);
    }

    @Override
    public void onCacheFallback(int audioId) {
        // Only logged; the screen keeps no cache state to update.
        saveLog("service cacheUpdate audioId: " + audioId);
    }

    private void showCacheErrorDialog(final int audioId) {
        //同一时间只显示一个弹窗
        if (isDestroyed()) {
            return;
        }
        if (dialogShowing) {
            return;
        }
        dialogShowing = true;
        AudioCacheErrorTipDialog errorTipDialog = AudioCacheErrorTipDialog.getInstance(this,
                new AudioCacheErrorTipDialog.OnDialogListener() {
                    @Override
                    public void onConfirm() {
                        dialogShowing = false;
                        // The id is converted to a string because the download repository keys
                        // records by string.
                        DownloadMusicRepository.getInstance().deleteByDownloadId(String.valueOf(audioId));
                        ToastUtil.showShortToast(app, "损坏文件已删除");
                        saveLog("CacheErrorDialog 删除损坏文件");
                        // Both buttons upload the feedback log, so every shown cache error is
                        // reported.
                        LogUploader.getInstance().sendFeedback();
                    }

                    @Override
                    public void onCancel() {
                        dialogShowing = false;
                        saveLog("CacheErrorDialog 取消");
                        LogUploader.getInstance().sendFeedback();
                    }
                });
        errorTipDialog.show(getFragmentManager(), "audioCacheErrorTipDialog");
    }

    private void showPlayErrorDialog(int errorCode, String msg) {
        // Shares the destroyed and single-dialog guards with the cache-error dialog.
        if (isDestroyed()) {
            return;
        }
        if (dialogShowing) {
            return;
        }
        dialogShowing = true;
        AudioErrorTipDialog errorTipDialog = AudioErrorTipDialog.getInstance(this, errorCode, msg,
                new AudioErrorTipDialog.OnDialogListener() {
                    @Override
                    public void onConfirm() {
                        dialogShowing = false;
                        // A retry happens only with a current song. The duration and positions are
                        // read straight after retryPlay purely for the log line.
                        if (playManager.getCurrentSong() != null) {
                            saveLog("ErrorTipDialog 重试播放");
                            musicService.retryPlay();
                            int getDuration = musicService.getDuration();
                            int getBufferPosition = musicService.getBufferPosition();
                            int getCurPosition = musicService.getCurrentPosition();
                            saveLog("ErrorTipDialog setSeekbarState getDuration: " + getDuration + ", getBufferPosition: " + getBufferPosition + ",getCurPosition: " + getCurPosition);
                        } else {
                            saveLog("ErrorTipDialog CurrentPlayEpisode = null 无法重试");
                            saveLog("ErrorTipDialog setSeekbarState getDuration: " + 0 + ", getBufferPosition: " + 0 + ",getCurPosition: " + 0);
                        }
                        LogUploader.getInstance().sendFeedback();
                    }

                    @Override
                    public void onCancel() {
                        dialogShowing = false;
                        saveLog("ErrorTipDialog 确认,反馈日志");
                        LogUploader.getInstance().sendFeedback();
                    }
                });
        errorTipDialog.show(getFragmentManager(), "audioErrorTipDialog");
    }

    private void showVipExpiredDialog() {
        // The pending flag mirrors paused. A call while paused only marks the dialog for onResume,
        // and a call while active clears any earlier mark.
        pendingVipDialog = paused;
        if (paused) {
            return;
        }
        int type;
        // Type 3 when showLogin is set, otherwise 2. The login dialog uses 1 in the same place.
        if (showLogin) {
            type = 3;
        } else {
            type = 2;
        }
        saveLog("isShowLogin: " + showLogin + ",type: " + type);
        PlayChargeFrameDialog playChargeFrameDialog = PlayChargeFrameDialog.getInstance(this, type, new PlayChargeFrameDialog.OnDialogListener() {
            @Override
            public void onConfirm(int type) {
                saveLog("VipExpiredDialog 进入会员中心");
                gotoMemberCenter();
            }

            @Override
            public void onLogin() {

            }
        });
        playChargeFrameDialog.show(getFragmentManager(), "vipExpiredDialog");
    }

    /**
     * 显示未登录的弹窗
     */
    private void showNeedLoginDialog(final AudioSongEntity song) {
        // pendingSong is stored even when the dialog shows at once, so a deferred call replayed
        // from onResume still has its song.
        saveLog("showNeedLoginDialog");
        pendingLoginDialog = paused;
        pendingSong = song;
        if (paused) {
            return;
        }
        int type;
        if (showLogin) {
            type = 3;
        } else {
            type = 1;
        }
        saveLog("isShowLogin: " + showLogin + ",type: " + type);
        PlayChargeFrameDialog playChargeFrameDialog = PlayChargeFrameDialog.getInstance(this, type,
                new PlayChargeFrameDialog.OnDialogListener() {
                    @Override
                    public void onConfirm(int type) {
                        saveLog("NeedLoginDialog 进入会员中心");
                        gotoMemberCenter();
                    }

                    @Override
                    public void onLogin() {
                        saveLog("NeedLoginDialog 登录");
                        // The song given to the dialog is passed on to goToLogin.
                        goToLogin(song);
                    }
                });
        playChargeFrameDialog.show(getFragmentManager(), "vipLoginDialog");
    }

    private void goToLogin(AudioSongEntity audioEntity) {
        saveLog("去登录");
        // The listener is registered before the login screen starts. On success it clears
        // showLogin and reloads liked songs, so hasSongs and the dialog type are current on
        // return.
        loginHelper.setLoginListener(new LoginManager.VipListener() {
            @Override
            public void onLoginSuccess(LoginUserInfo userInfo) {
                if (showLogin) {
                    showLogin = false;
                }
                loadMyLikeSongs();
            }

            @Override
            public void onVipSuccess() {

            }
        });
        startLoginActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginUserInfo event) {
        // Events arriving while no login is pending are ignored. The flag is cleared before
        // forwarding so a repeated event is forwarded only once.
        if (!loginPending) {
            return;
        }
        loginPending = false;
        saveLog("onLoginEvent");
        loginHelper.onLoginSuccess(event);
    }

    //进入会员中心处理
    private void gotoMemberCenter() {
        // Offline, only a toast is shown; otherwise the member centre starts for a result with
        // request code 10010.
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        saveLog("进入会员中心");
        ARouter.getInstance().build(AppConfig.payActivityPath).navigation(this, 10010);
    }

    private void loadMyLikeSongs() {
        // Only reloads the liked songs; the result arrives in showMyLikeSongs and updates
        // hasSongs.
        songHomePresenter.loadMySongs(1, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenters are released first so no view callback lands on a destroyed screen.
        if (songHomePresenter != null) {
            songHomePresenter.release();
        }
        if (audioPresenter != null) {
            audioPresenter.cancel();
        }
        // The listener is detached before unbinding so the service stops calling this activity. A
        // set serviceBound is the sign that a bind succeeded. A service started with
        // startService keeps running after the unbind.
        if (musicService != null) {
            musicService.setOnPlayerListStateListener(null);
        }
        if (serviceBound) {
            serviceBound = false;
            unbindService(serviceConnection);
        }
        EventBus.getDefault().unregister(this);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.d("playAudios", "connect");
            saveLog("onServiceConnected");
            // The cast works because the service runs in the same process and returns its local
            // binder.
            MusicService.LocalBinder localBinder = (MusicService.LocalBinder) iBinder;
            musicService = localBinder.getService();
            musicService.setOnPlayerListStateListener(SongHomeActivity.this);
            // Once connected the listener is set right away, so later state changes reach the
            // controller.
            musicService.updateTiming();
            saveLog("startPlayForClick: " + startPlayForClick);
            // Without a play request the controller is simply refreshed, now that restorePlayState
            // can read the real playing state. With a request, the history album or the
            // recommendation is played. If its list has not arrived yet, it is fetched and
            // showSongs then calls checkStartPlay.
            if (!startPlayForClick) {
                checkCurrentPlay();
            } else if (musicController.getPlayType() == 2) {
                saveLog("准备播放历史");
                //来自历史
                if (songList == null) {
                    saveLog("历史列表为空, 开始获取列表");
                    audioPresenter.loadSongList(String.valueOf(musicController.getSongEntity().getAudioInfoId()));
                } else {
                    saveLog("历史列表不为空, 准备调播放");
                    checkStartPlay();
                }
            } else if (musicController.getPlayType() == 3 && recommendId != 0) {
                saveLog("准备播放推荐");
                //来自推荐
                if (songList == null) {
                    saveLog("推荐列表为空, 开始获取列表");
                    audioPresenter.loadSongList(String.valueOf(recommendId));
                } else {
                    saveLog("推荐列表不为空, 准备调播放");
                    checkStartPlay();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    private SongHomeMusicController.SongHomeMusicListener musicListener = new SongHomeMusicController.SongHomeMusicListener() {
        @Override
        public void toPlayer(int playType) {
            saveLog("toPlayer  playType: " + playType);
            HashMap<String, String> map4 = new HashMap<>();
            if (playType == 1) {
                saveLog("toPlayer 有正在播放-播放状态");
                //有正在播放
                ARouter.getInstance().build("/activity/music/music_player").navigation();
                map4.put("type", "playing");
            } else if (playType == 2) {

                if (playManager.getCurrentSong() == null && musicController.getSongEntity() != null) {
                    saveLog("toPlayer 历史");
                    //取历史
                    ARouter.getInstance().build("/activity/music/music_player")
                            .withInt("audioId", musicController.getSongEntity().getAudioInfoId())
                            .withInt("id", currentEpisodeId)
                            .withInt("viewSource", 2)//上次播放记录
                            .navigation();
                    map4.put("type", "history");
                } else {
                    saveLog("toPlayer 有正在播放-暂停状态");
                    //有正在播放
                    ARouter.getInstance().build("/activity/music/music_player").navigation();
                    map4.put("type", "playing");
                }

            } else if (playType == 3 && recommendId != 0) {
                saveLog("toPlayer 推荐");
                //取推荐
                ARouter.getInstance().build("/activity/music/music_player")
                        .withInt("audioId", recommendId)
                        .withInt("id", currentEpisodeId)
                        .withInt("viewSource", 6)
                        .navigation();
                map4.put("type", "recommend");
            }
            AnalyticsUtils.onEventWithMap(app, "U37_player", map4);
        }

        @Override
        public void onPause() {
            saveLog("onPauseClick");
            // Pressed before the service is bound, this does nothing.
            if (musicService != null) {
                musicService.pause();
                musicService.releaseMusicFocus();
            }
        }

        @Override
        public void onPlay() {
            //点击了顶部播放按钮, 开始播放
            saveLog("onPlayClick");
            // A bound service replays and starts playback at once. Otherwise the request is stored
            // and the service is started and bound; onServiceConnected then carries the play
            // through to checkStartPlay.
            if (musicService != null) {
                musicService.replay();
                musicService.start();
            } else {
                startPlayForClick = true;
                startMusicService();
            }
        }

        @Override
        public void onPrevious() {
            saveLog("onPrevious");
            // No effect until the service is bound, and the controller is not changed here.
            if (musicService != null) {
                musicService.previous();
            }
        }

        @Override
        public void onNext() {
            saveLog("onNext");
            if (musicService != null) {
                musicService.next();
            }
        }
    };
}
