/*
 * Shows one audio album as a scrollable song list and lets the user play, collect, cache and share
 * its songs. ARouter injects audioId and newType, then initPage asks AudioPresenter for the songs.
 * showSongs stores them in the songs field, which every click handler and callback indexes, and
 * refreshCollectState then asks CollectPresenter for the album and per-song collect flags. Playing
 * a song fills the shared AudioPlayListUtils playlist and opens the player for a result; when it
 * returns, and whenever a bound MusicService reports a state change, refreshSelection re-marks the
 * current song. Caching requests a play auth per song and hands each decoded URL to
 * DownloadManager in onPlayAuth.
 */
package com.zalnenia.client.phone.activity.audio;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.zalnenia.client.phone.activity.audio.catalog.AudioCatalogView;
import com.zalnenia.client.phone.activity.audio.presenter.AudioPresenter;
import com.zalnenia.client.phone.activity.collect.presenter.CollectPresenter;
import com.zalnenia.client.phone.activity.collect.view.CollectView;
import com.zalnenia.client.phone.adapter.AudioDetailAdapter;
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
import com.zalnenia.client.phone.utils.GuidePageUtils;
import com.zalnenia.client.phone.utils.LoginManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.ShareUtils;
import com.zalnenia.client.phone.utils.download2.DownloadEvent;
import com.zalnenia.client.phone.utils.download2.DownloadListener;
import com.zalnenia.client.phone.utils.download2.DownloadManager;
import com.zalnenia.client.phone.utils.download2.DownloadMusicRepository;
import com.zalnenia.client.phone.utils.prefs.GuideConfig;
import com.zalnenia.client.phone.utils.prefs.ListenConfig;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.dialog.CollectTipFrameDialog;
import com.zalnenia.client.phone.widget.dialog.PlayChargeFrameDialog;
import com.zalnenia.client.phone.widget.popup.AudioCachePopupWindow;
import com.zalnenia.client.phone.widget.popup.ShareEpisodePopupWindow;
import com.zalnenia.client.phone.widget.share.SharePlatformWidget;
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
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.bean.video.CacheListEntity;
import com.zalnenia.library.bean.video.CacheRecordEntity;
import com.zalnenia.library.bean.video.PlayAuthEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;
import com.zalnenia.library.utils.Base64Utils;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.TextUtil;
import com.zalnenia.library.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Route under which other screens open this activity; audioId and newType arrive as extras with
 * these names, and newType is passed through to the adapter with the songs.
 */
@Route(path = "/activity/audio/detail")
public class AudioDetailActivity extends BaseActivity
        implements AudioCatalogView, CollectView, AudioDetailAdapter.AudioActionListener, MusicService.PlayerStateListener, DownloadListener {
    private static final String TAG = "AudioDetailActivity";
    /**
     * Request code for the player launch in onSongSelected; onActivityResult resets
     * isLaunchingPlayer and refreshes selection and collect state only for this code.
     */
    private static final int PLAYER_REQUEST_CODE = 0x0001;

    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;

    @BindView(R.id.back_btn)
    ImageView backBtn;

    @BindView(R.id.top_title_view)
    RelativeLayout topTitleView;

    @BindView(R.id.audio_name)
    TextView audioName;

    @BindView(R.id.audio_control_layout)
    View audioControlLayout;

    @BindView(R.id.songs_list)
    RecyclerView songsList;


    /**
     * Wraps the control bar that appears once the cover has scrolled away; built in initViews, so
     * nothing may touch it before onCreate has run initViews.
     */
    private ControlHolder controlHolder;
    private ResolutionUtil resolutionUtil2;
    private AudioDetailAdapter adapter;
    /**
     * Null until the first showSongs call; click handlers index into it with the song index the
     * adapter reports.
     */
    private List<AudioSongEntity> songs;
    /**
     * Album-level collect flag; refreshCollectState resets it to false, and it is then set by
     * onBatchQueryCollectionByIdResult, or by onCollectChanged when isHandlingSeason is true.
     */
    private boolean isAllCollected;
    private AudioCachePopupWindow cachePopup;
    private ShareEpisodePopupWindow sharePopup;

    /**
     * Relays the songs picked in the cache popup to downloadSongs.
     */
    AudioCachePopupWindow.IPopuWindowListener cacheListener = new AudioCachePopupWindow.IPopuWindowListener() {
        @Override
        public void startDownload(List<AudioSongEntity> songs) {
            downloadSongs(songs);
        }
    };

    /**
     * Scroll distance in pixels over which the header fades in; set from the 246.24 design height
     * in initPage and read by updateTitleAlpha.
     */
    private int coverHeight;
    private LoadingView loadingView;
    /**
     * True while VIP is not active; given to the adapter at creation and re-synced on every resume
     * by refreshPlayState.
     */
    private boolean isListMode;
    /**
     * Set only when the service connection completes; stays null if nothing was playing when
     * initPage ran or if binding threw.
     */
    private MusicService musicService;
    private boolean serviceBound;
    /**
     * Tells onCollectChanged whether the next presenter result belongs to the album (true) or to
     * the song at pendingPosition (false); cleared after each result.
     */
    private boolean isHandlingSeason;
    private int pendingPosition;
    /**
     * True from the player launch until onActivityResult; while set, both VIP dialogs return
     * without showing, so MusicService callbacks arriving while the player screen is open do not
     * open dialogs here.
     */
    private boolean isLaunchingPlayer;
    private AudioPresenter audioPresenter;
    private CollectPresenter collectPresenter;

    //音频ID
    @Autowired(name = "audioId")
    int audioId;
    //样式类型
    @Autowired(name = "newType")
    int newType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_audio_detail);
        // ButterKnife binding and ARouter injection must run before initViews and initPage, which
        // read the bound views and audioId; without injection the song list would be requested for
        // id 0.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        // Must be assigned before initViews, because ControlHolder's constructor scales its views
        // with it.
        resolutionUtil2 = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        initViews();
        initPage();
    }

    @Override
    protected void onDataRefresh() {
        // Re-runs the whole page setup, building a new adapter and presenters and requesting the
        // songs again.
        initPage();
    }

    private void initPage() {
        // The service is bound only when something is already playing, so otherwise musicService
        // stays null and no player callbacks reach this screen.
        if (isPlayerActive()) {
            bindPlayerService();
        }
        // Without a network nothing is loaded and the adapter, presenters and download manager
        // stay unset.
        if (!networkConnected) {
            songsList.setVisibility(View.INVISIBLE);
            showNoNetworkView();
            return;
        }
        hideEmptyView();
        hideNoNetworkView();
        songsList.setVisibility(View.VISIBLE);
        // Title bar starts transparent and the control bar hidden; updateTitleAlpha reveals them
        // as the list scrolls.
        topTitleView.setAlpha(0);
        audioControlLayout.setVisibility(View.GONE);
        songsList.addOnScrollListener(scrollListener);
        isListMode = !GreenVipManager.getInstance().isVipNotExpired();
        adapter = new AudioDetailAdapter(this, isListMode);
        songsList.setAdapter(adapter);
        adapter.setOnActionListener(this);
        audioPresenter = new AudioPresenter(this);
        // Asynchronous: songs arrive in showSongs, a failure in onLoadFailed.
        audioPresenter.loadSongList(String.valueOf(audioId));
        collectPresenter = new CollectPresenter(this);
        downloadManager2 = DownloadManager.getInstance();
        // Hands this DownloadListener to the manager; onDestroy passes it to removeQueuedJob.
        downloadManager2.queueJob(this);
        coverHeight = resolutionUtil2.px2dp2pxHeight(246.24f);

        // Shared playlist holder, read for the current song and written before the player is
        // launched.
        playlistManager = AudioPlayListUtils.getInstance(app);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Casts to MusicService.LocalBinder, so this works only with the in-process service,
            // then registers this activity for player callbacks.
            MusicService.LocalBinder localBinder = (MusicService.LocalBinder) service;
            musicService = localBinder.getService();
            musicService.setOnPlayerListStateListener(AudioDetailActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    private AudioPlayListUtils playlistManager;

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Every scroll recomputes the header fade from where adapter item 0 now sits.
            updateTitleAlpha(recyclerView);
        }
    };


    @Override
    public void onPlayAllClick() {
        Map<String, String> params1 = new HashMap<>();
        params1.put("album_id", String.valueOf(audioId));
        AnalyticsUtils.onEventWithMap(app, "U20_play", params1);

        if (songs != null && !songs.isEmpty()) {
            // Stores play mode 2 in ListenConfig, then plays from index 0, so play-all runs
            // through the same offline, paid and VIP checks as tapping the first song.
            ListenConfig.getInstance(this).setAudioPlayMode(ListenConfig.PLAY_MODE_LIST_LOOP);
            onSongSelected(0);
        }
    }

    @Override
    public void onCollectAllClick() {
        collectAlbum();
    }

    @Override
    public void onCacheAllClick() {

        Map<String, String> params1 = new HashMap<>();
        params1.put("album_id", String.valueOf(audioId));
        AnalyticsUtils.onEventWithMap(app, "U20_download", params1);

        // Checks run in order: network, login token, loaded songs; a missing token opens the login
        // flow instead of the popup.
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        token = getCachedToken();
        if (TextUtils.isEmpty(token)) {
            loginThenDownload(null);
            return;
        }
        if (songs == null || songs.isEmpty()) {
            return;
        }
        // Created once and reused on later taps, with the listener attached only at creation.
        if (cachePopup == null) {
            cachePopup = new AudioCachePopupWindow(this);
            cachePopup.setIPopuWindowListener(cacheListener);
        }
        List<AudioSongEntity> datas = new ArrayList<>();
        // Only songs whose getIsDownload() returns 1 are offered; with five songs of which two
        // return 1, the popup lists two.
        for (AudioSongEntity song : songs) {
            if (song.getIsDownload() == 1) {
                datas.add(song);
            }
        }
        cachePopup.setData(datas);
        cachePopup.show(rootLayout);
    }

    @Override
    public void onSongSelected(int position) {

        Map<String, String> params1 = new HashMap<>();
        params1.put("album_id", String.valueOf(audioId));

        // position is a song index, not an adapter position, and must be within songs, so the list
        // has to be loaded.
        AudioSongEntity song = songs.get(position);
        params1.put("audio_id", String.valueOf(song.getId()));
        AnalyticsUtils.onEventWithMap(app, "U20_audio", params1);


        // Offline, only a song with a local file opens; its id goes straight into the route and
        // the shared playlist is left unchanged.
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            if (DownloadMusicRepository.getInstance().hasLocalFile(song.getId())) {
                ARouter.getInstance()
                        .build("/activity/music/music_player")
                        .withInt("audioId", audioId)
                        .withInt("id", song.getId())
                        .withBoolean("isFromDetail", true)
                        .withInt("viewSource", 4)
                        .navigation();
            } else {
                // Resets every row's selection to match the playing song before returning.
                refreshSelection();
                ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            }
            return;
        }
        // isPaidOnly is tested before isVipOnly, so a song for which both hold shows the dialog
        // variant 1.
        if (isPaidOnly(song.getPaid())) {
            refreshSelection();
            showVipLoginDialog(song);
            return;
        }
        if (isVipOnly(song.getPaid())) {
            refreshSelection();
            showVipExpiredDialog();
            return;
        }
        // A second guard that fails only when the song has no local file and the network has
        // dropped since the check above.
        if (!canPlayAudio(song)) {
            refreshSelection();
            return;
        }

        // Online, the song is not in the route; it is published through the shared playlist, with
        // the whole album as the list, before navigation.
        playlistManager.setPlayList(songs);
        playlistManager.setCurrentSong(song);

        // Set before navigating so VIP dialogs from player callbacks stay suppressed until
        // onActivityResult.
        isLaunchingPlayer = true;
        ARouter.getInstance()
                .build("/activity/music/music_player")
                .withInt("audioId", audioId)
                .withBoolean("isFromDetail", true)
                .navigation(this, PLAYER_REQUEST_CODE);
    }

    /**
     * Returns true for a song with a local file or whenever a network is available; otherwise
     * shows a long network toast and returns false. A null song skips the local-file test.
     */
    public boolean canPlayAudio(AudioSongEntity audioSongEntity) {
        if (audioSongEntity != null && DownloadMusicRepository.getInstance().hasLocalFile(audioSongEntity.getId())) {
            //有本地数据
            LogUtil.LogI(TAG,"本地数据");
            return true;
        } else if (NetworkUtil2.isNetworkAvailable(this)) {
            //有网络
            LogUtil.LogI(TAG,"有网络");
            return true;
        } else {
            //无网络
            LogUtil.LogI(TAG,"无网络");
            ToastUtil.showLongToast(this, getString(R.string.net_error_toast_tip_text));
            return false;
        }
    }

    private void showVipExpiredDialog() {
        if (isLaunchingPlayer) {
            return;
        }
        // Dialog variant 2 only leads to payment; its login callback does nothing.
        PlayChargeFrameDialog.getInstance(this, 2, new PlayChargeFrameDialog.OnDialogListener() {
            @Override
            public void onConfirm(int status) {
                navigateToPay();
            }

            @Override
            public void onLogin() {

            }
        }).show(getFragmentManager(), "vipExpiredDialog");
    }

    private void showVipLoginDialog(AudioSongEntity audio) {
        if (isLaunchingPlayer) {
            return;
        }
        // Variant 1 offers payment and login; login goes through loginThenDownload, which installs
        // the listener run after a successful login.
        PlayChargeFrameDialog.getInstance(this, 1, new PlayChargeFrameDialog.OnDialogListener() {
            @Override
            public void onConfirm(int status) {
                navigateToPay();
            }

            @Override
            public void onLogin() {
                loginThenDownload(audio);
            }
        }).show(getFragmentManager(), "vipLoginDialog");
    }

    private void navigateToPay() {
        // Request code 10010 has no branch in onActivityResult, so VIP changes after payment are
        // picked up by refreshPlayState in onResume.
        ARouter.getInstance().build(AppConfig.payActivityPath).navigation(this, 10010);
    }

    @Override
    public void onSongCollect(int position) {
        collectAudio(position);
    }

    @Override
    public void onSongShare(int position) {
        shareEpisode(songs.get(position));
    }

    /**
     * Same guards as caching; with no songs loaded the tap does nothing after the analytics event.
     */
    private void collectAlbum() {
        Map<String, String> params = new HashMap<>();
        params.put("album_id", String.valueOf(audioId));
        AnalyticsUtils.onEventWithMap(app, "U20_collect_album", params);

        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        token = getCachedToken();
        if (TextUtils.isEmpty(token)) {
            loginThenDownload(null);
            return;
        }
        if (songs == null || songs.isEmpty()) {
            return;
        }
        // Marks the coming presenter result as album-level for onCollectChanged.
        isHandlingSeason = true;
        // The presenter call is chosen by the current isAllCollected flag; both pass type argument
        // 6 and the album id.
        if (!isAllCollected) {
            collectPresenter.addCollectionById(token, 6, audioId);
        } else {
            collectPresenter.delCollectionById(token, 6, audioId);
        }
    }

    private void collectAudio(int position) {
        // Read before the guards, so position must be a valid song index even when the tap ends in
        // a toast.
        AudioSongEntity audio = songs.get(position);
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        token = getCachedToken();
        if (TextUtils.isEmpty(token)) {
            loginThenDownload(null);
            return;
        }
        // Records which row onCollectChanged updates; a second tap before the first result arrives
        // overwrites it.
        pendingPosition = position;
        isHandlingSeason = false;
        // The album id fills both the ip and vd fields and the song id the dm field.
        AddCollectEntity.DramaInfo dramaInfo = new AddCollectEntity.DramaInfo();
        dramaInfo.setIpId(audioId);
        dramaInfo.setVdId(audioId);
        dramaInfo.setDmId(audio.getId());

        Map<String, String> params1 = new HashMap<>();
        params1.put("album_id", String.valueOf(audioId));
        params1.put("audio_id", String.valueOf(audio.getId()));

        // A song not yet collected goes through addCollection, a collected one through
        // delSingleCollection, both with type argument 7.
        if (!audio.isCollect()) {
            collectPresenter.addCollection(token, 7, dramaInfo);

            AnalyticsUtils.onEventWithMap(app, "U20_like", params1);
        } else {
            collectPresenter.delSingleCollection(token, 7, dramaInfo);
            AnalyticsUtils.onEventWithMap(app, "U20_cancle_like", params1);
        }
        // Closes the row's popup and redraws it; rows sit two positions after their song index, so
        // song 3 is adapter item 5.
        songs.get(position).setShowPop(false);
        adapter.notifyItemChanged(position + 2);
    }

    private boolean isPaidOnly(int paid) {
        return GreenVipManager.getInstance().isFreeRestricted(paid);
    }

    private boolean isVipOnly(int paid) {
        return GreenVipManager.getInstance().isExpiredRestricted(paid);
    }

    private boolean hasExpiredSongs() {
        if (songs != null) {
            for (AudioSongEntity audioSong : songs) {
                if (isVipOnly(audioSong.getPaid())) {
                    LogUtil.LogI(TAG,"hasExpired");
                    return true;
                }
            }
        }
        return false;
    }

    private void downloadSongs(List<AudioSongEntity> songs) {

        Map<String, String> params = new HashMap<>();
        params.put("album_id", String.valueOf(audioId));
        AnalyticsUtils.onEventWithMap(app, "U20_start_download", params);

        // On mobile data the batch is refused unless canWatchOn4G allows it; nothing is queued and
        // no record is posted.
        if (!canWatchOn4G() && NetworkUtil2.isMobileNetwork(this)) {
            ToastUtil.showLongToast(app, getString(R.string.cache_network_tip_to_allow_cache));
            return;
        }
        // Kept in a field so onPlayAuth can find the entity matching each auth result.
        downloadList = toDownloadEntities(songs);
        for (GreenDownloadMusicEntity song : downloadList) {
            // Each call only requests a play auth; the actual download is queued in onPlayAuth
            // when the auth arrives.
            downloadMusic(song);
        }
        // Posted once per batch, whether or not any play auth later succeeds.
        postCacheList(songs);
        showCacheTip();
    }

    private void postCacheList(List<AudioSongEntity> songs) {
        CacheListEntity cacheListEntity = new CacheListEntity();
        List<CacheRecordEntity> list = new ArrayList<>();
        for (AudioSongEntity song : songs) {
            // Each record carries the song id, getAudioInfoId twice, the vid, and a fixed 3.
            list.add(new CacheRecordEntity(song.getId(), song.getAudioInfoId(), song.getAudioInfoId(), song.getAudioVid(), 3));
        }
        cacheListEntity.list = list;
        RetrofitManager.getInstance().postCacheList(token, cacheListEntity, new ZalneniaObserver() {
            @Override
            public void onNext(Object response) {
                // Responses are cast to MsgInfo and passed on to ZalneniaObserver's own onNext;
                // errors and completion also go to the superclass.
                MsgInfo msgInfo = (MsgInfo) response;
                handleResult(msgInfo);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }

            public void handleResult(MsgInfo response) {
                super.onNext(response);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    private void downloadMusic(GreenDownloadMusicEntity song) {
        // getDownloadId is parsed as an int, so a non-numeric id throws NumberFormatException; 4
        // is passed as the presenter's last argument.
        audioPresenter.loadPlayAuth(getCachedToken(), Integer.parseInt(song.getDownloadId()), 4);
    }

    private List<GreenDownloadMusicEntity> downloadList;

    private List<GreenDownloadMusicEntity> toDownloadEntities(List<AudioSongEntity> songs) {
        List<GreenDownloadMusicEntity> downloadEntities = new ArrayList<>();
        for (AudioSongEntity song : songs) {
            // The repository converts each song, keeping the order of the input list.
            downloadEntities.add(DownloadMusicRepository.getInstance().toDownloadEntity(song));

        }
        return downloadEntities;
    }

    @OnClick(R.id.back_btn)
    public void back() {
        // Finishing waits for the bounce animation to stop; the service listener is cleared first
        // so the service no longer holds this activity.
        AnimationUtil.bounceOnce(backBtn, new AnimationListener.Stop() {
            @Override
            public void onStop() {
                if (musicService != null) {
                    musicService.setOnPlayerListStateListener(null);
                }
                finishActivity();
            }
        });
    }

    private void finishActivity() {
        finish();
    }

    /**
     * The season, type and age callbacks of AudioCatalogView are left empty; this screen only uses
     * showSongs, onLoadFailed and the loading hooks.
     */
    @Override
    public void showSeasons(HttpListResult<AudioSeasonEntity> result) {

    }

    @Override
    public void showTypes(List<AudioTypeEntity> result) {

    }

    @Override
    public void showAges(List<AgeEntity> result) {

    }

    @Override
    public void showRecommendedSeasons(HttpListResult<AudioSeasonEntity> result) {

    }

    @Override
    public void showLatestSeasons(HttpListResult<AudioSeasonEntity> result) {

    }

    @Override
    public void showLoading2() {
        // loadingView is created in initViews, so these require initViews to have run.
        loadingView.start();
    }

    @Override
    public void hideLoading2() {
        loadingView.stop();
    }

    /**
     * The collect-list callbacks are no-ops here; only the add, delete, update and cancel results
     * and the two audio collect callbacks change state.
     */
    @Override
    public void onCollectLoaded(CollectResult result) {

    }

    @Override
    public void onCollectListLoaded(HttpListResult<CollectEntity> result) {

    }

    @Override
    public void onAudioListLoaded(HttpListResult<AudioCollectEntity> result) {

    }

    @Override
    public void onVideoListLoaded(List<CollectEntity.VideoDmVOSBean> result) {

    }

    @Override
    public void onAudioSongsLoaded(List<AudioCollectEntity.AudioSongVOSBean> result) {

    }

    @Override
    public void onAddResult(MsgInfo result) {
        // Add and add-by-id results both count as collected; delete and cancel count as not
        // collected.
        onCollectChanged(true);
    }


    @Override
    public void onAddCollectionByIdResult(MsgInfo result) {
        onCollectChanged(true);
    }

    @Override
    public void onDelCollectionResult(MsgInfo result) {
        onCollectChanged(false);
    }

    @Override
    public void onCancelResult(MsgInfo result) {
        onCollectChanged(false);
    }

    @Override
    public void onBatchDelCollectionResult(MsgInfo result) {

    }

    /**
     * Applies a result either to the song at pendingPosition or to the album flag, then gives
     * feedback: a tip, or the first-time dialog, when collected and a removal toast otherwise.
     * isHandlingSeason is reset last, so both the update and the message still see the
     * album-or-song choice.
     */
    private void onCollectChanged(boolean collected) {
        if (!isHandlingSeason) {
            songs.get(pendingPosition).setCollect(collected);
            // Song rows are offset by two, so pendingPosition 3 redraws adapter item 5.
            adapter.notifyItemChanged(pendingPosition + 2);
        } else {
            isAllCollected = collected;
            updateCollectAll();
        }
        LogUtil.LogI(TAG,"isHandleSeason: " + isHandlingSeason);
        if (collected) {
            showCollectTip(isHandlingSeason);
        } else {
            ToastUtil.showShortToast(app, isHandlingSeason ? "已取消收藏" : "已从我的喜欢移除");
        }
        isHandlingSeason = false;
    }

    @Override
    public void onAudioCollectLoaded(AudioCollectResult result) {
        // A null result leaves every song unchanged.
        if (result != null) {
            int isCollection = result.isCollection;
            List<CollectResult> collectionList = result.collections;
            // isCollection 2 with a non-empty list marks exactly the songs whose id appears as a
            // contentId; any other case sets every song to isCollection == 1. With songs 10 to 14,
            // isCollection 2 and contentIds 11 and 14 collects only those two, while isCollection
            // 1 collects all five.
            if (isCollection == 2 && collectionList != null && !collectionList.isEmpty()) {
                for (AudioSongEntity song : songs) {
                    boolean collected = false;
                    for (CollectResult collection : collectionList) {
                        if (collection.contentId == song.getId()) {
                            collected = true;
                            break;
                        }
                    }
                    song.setCollect(collected);
                }
            } else {
                for (AudioSongEntity song : songs) {
                    song.setCollect(isCollection == 1);
                }
            }
            // Redraws the song rows, which start at adapter position 2.
            adapter.notifyItemRangeChanged(2, songs.size());
        }
    }

    @Override
    public void onBatchQueryCollectionByIdResult(AudioCollectResult result) {
        if (result != null) {
            // Only isCollection == 1 counts as the album being collected.
            isAllCollected = result.isCollection == 1;
            updateCollectAll();
        }
    }

    @Override
    public void showSongs(List<AudioSongEntity> songs) {
        // Stored before updateSongList, because refreshCollectState, reached from it, iterates the
        // field.
        this.songs = songs;
        updateSongList(songs);
    }

    @Override
    public void onLoadFailed(Throwable throwable) {
        // A load failure hides the list behind the empty view; songs keeps its previous value.
        songsList.setVisibility(View.INVISIBLE);
        showEmptyView();
    }

    private void bindPlayerService() {
        Intent intent = new Intent(this, MusicService.class);
        intent.putExtra("fromList", true);
        try {
            // From API 26 the service is started with startForegroundService; any exception from
            // starting or binding is printed and leaves musicService null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
            serviceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private DownloadManager downloadManager2;

    @Override
    public void onPlayAuth(PlayAuthEntity result) {
        // Auth results can arrive after the activity is destroyed and are dropped then.
        if (isDestroyed()) {
            return;
        }
        if (result != null) {
            GreenDownloadMusicEntity downloadEntity = null;
            // Needs downloadList from downloadSongs; the entity is matched by comparing its
            // download id string with the result id, so result id 42 matches getDownloadId() "42".
            for (GreenDownloadMusicEntity entity : downloadList) {
                if (TextUtils.equals(entity.getDownloadId(), String.valueOf(result.getId()))) {
                    downloadEntity = entity;
                    break;
                }
            }
            if (downloadEntity != null) {
                // The play URL arrives Base64-encoded and is decoded before the task is queued; a
                // result with no matching entity is ignored.
                downloadEntity.setUrl(Base64Utils.decodeStr(result.getPlayUrl()));
                downloadManager2.addDownloadTask(downloadEntity);
            }
        }
    }

    private void updateSongList(List<AudioSongEntity> songs) {
        if (songs == null || songs.isEmpty()) {
            return;
        }
        // -1 means no song in this album is the one playing.
        int playingPosition = -1;
        AudioSongEntity currentSong = playlistManager.getCurrentSong();
        // The current song only counts while the player is actually playing.
        if (currentSong != null && isPlayerActive()) {
            for (int i = 0; i < songs.size(); i++) {
                if (currentSong.getId() == songs.get(i).getId()) {
                    playingPosition = i;
                    songs.get(i).setSelect(true);
                    break;
                }
            }
        }
        adapter.setSongs(songs, newType);
        // The first song's audio type picks day or night colours for the title bar; only the night
        // branch swaps the back button image.
        if (!TextUtil.isNightMode(songs.get(0).getAudioType())) {
            topTitleView.setBackgroundColor(Color.parseColor("#FFFBF4"));
            audioName.setTextColor(Color.parseColor("#333333"));
        } else {
            topTitleView.setBackgroundColor(Color.parseColor("#5051a5"));
            audioName.setTextColor(Color.WHITE);
            backBtn.setBackgroundResource(R.drawable.common_top_back_btn_white_img);
        }
        audioName.setText(songs.get(0).getAudioTitle());
        // A playing song past index 2 is scrolled to with two rows above it, so index 7 scrolls to
        // position 5; the title alpha is recomputed right away for the new position.
        if (playingPosition > 2) {
            songsList.scrollToPosition(playingPosition - 2);
            updateTitleAlpha(songsList);
        }
        // Uses the full list size, so 12 songs gives （共12首）.
        controlHolder.audioNumText.setText(String.format("（共%d首）", songs.size()));

        // 刷新收藏状态
        refreshCollectState();
        GuidePageUtils.showGuide(this, 5);
    }

    private boolean isPlayerActive() {
        // Reads the playing state from AudioPlayerUtils, so a paused player counts as inactive.
        return AudioPlayerUtils.getInstance(getApplicationContext()).isPlaying();
    }

    private void refreshCollectState() {
        // Reset first, so the album shows as not collected until the server answers; without
        // network or login the reset state is shown at once.
        isAllCollected = false;
        if (NetworkUtil2.isNetworkAvailable(app) && hasToken()) {
            // Two queries: type 6 with the album id, and type 7 with every song id joined by
            // commas, so songs 10, 11 and 12 give "10,11,12," with a trailing comma.
            collectPresenter.batchQueryCollectionById(getCachedToken(), 6, String.valueOf(audioId));
            StringBuilder ids = new StringBuilder();
            for (AudioSongEntity song : songs) {
                ids.append(song.getId()).append(",");
            }
            collectPresenter.batchQueryCollection(getCachedToken(), 7, ids.toString());
        } else {
            updateCollectAll();
        }
    }

    private void updateCollectAll() {
        // Keeps the adapter and the control bar in step with isAllCollected.
        adapter.setCollected(isAllCollected);
        updateCollectAllView();
    }

    private void updateCollectAllView() {
        controlHolder.audioCollectAllBtn.setImageResource(!isAllCollected ?
                R.drawable.audio_collect_all_default_img : R.drawable.audio_collect_all_done_img);
        controlHolder.audioCollectText.setText(!isAllCollected ? "收藏专辑" : "已收藏");
    }

    private void showCollectTip(boolean isCollectSeason) {
        LogUtil.LogI(TAG,"isCollectSeason: " + isCollectSeason);
        // The GuideConfig flag is cleared before the dialog shows, so it appears only once; later
        // collects get a toast naming album or song.
        if (GuideConfig.getInstance(app).isShowCollectDialog()) {
            GuideConfig.getInstance(app).setShowCollectDialog(false);
            CollectTipFrameDialog.getInstance(this, 1, new CollectTipFrameDialog.OnDialogListener() {
                @Override
                public void onConfirm() {

                }
            }).show(getFragmentManager(), "CollectTipFrameDialog");
        } else {
            ToastUtil.showShortToast(app, isCollectSeason ? "已收藏专辑" : "已添加至“我喜欢的”");
        }
    }

    private void showCacheTip() {
        // Same first-time-dialog rule as collecting, with its own GuideConfig flag.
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
        // The first cache on mobile data in this process also logs and shows the mobile-download
        // warning; the flag lives on the application object, so it resets when the process
        // restarts.
        if (canWatchOn4G() && NetworkUtil2.isMobileNetwork(app) && !ZalneNiaApplication.getInstance().mobileCacheTipShown) {
            saveLog(getString(R.string.cache_network_tip_mobile_down));
            ToastUtil.showLongToast(app, getString(R.string.cache_network_tip_mobile_down));
            ZalneNiaApplication.getInstance().mobileCacheTipShown = true;
        }
    }

    /**
     * currentScrollY is how far item 0 has moved above the top. Below two thirds of coverHeight
     * the title stays transparent; between two thirds and the full height alpha rises linearly;
     * from coverHeight on, or once item 0 is no longer laid out, the title is opaque and the
     * control bar visible. With coverHeight 300, scroll 250 gives (250 − 200) × 2 / 300 ≈ 0.33.
     */
    private void updateTitleAlpha(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View referView = layoutManager.findViewByPosition(0);
        float titleAlpha;
        if (referView != null) {
            int currentScrollY = -referView.getTop();
            if (currentScrollY >= coverHeight) {
                titleAlpha = 1;
                topTitleView.setAlpha(titleAlpha);
                audioControlLayout.setVisibility(View.VISIBLE);
            } else if (currentScrollY >= coverHeight * 2.0f / 3) {
                float alphaBaseY = coverHeight * 2 / 3.0F;
                float delta = currentScrollY - alphaBaseY;
                // Inside this band alpha stays below 2/3, then jumps to 1 when the scroll reaches
                // coverHeight.
                titleAlpha = delta * 2 / coverHeight;
                topTitleView.setAlpha(titleAlpha);
                audioControlLayout.setVisibility(View.GONE);
            } else {
                titleAlpha = 0;
                topTitleView.setAlpha(titleAlpha);
                audioControlLayout.setVisibility(View.GONE);
            }
        } else {
            titleAlpha = 1;
            topTitleView.setAlpha(titleAlpha);
            audioControlLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        // Added over the whole content area so showLoading2 and hideLoading2 can cover the page.
        loadingView = new LoadingView(this);
        ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView);
        //返回按钮
        RelativeLayout.LayoutParams backLayoutParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        // Sizes are design-pixel values converted by ResolutionUtil, so the layout scales with the
        // screen.
        backLayoutParams.width = backLayoutParams.height = resolutionUtil2.px2dp2pxWidth(86.4f);
        backLayoutParams.topMargin = resolutionUtil2.px2dp2pxHeight(72f);
        backLayoutParams.leftMargin = resolutionUtil2.px2dp2pxWidth(50.4f);
        //标题栏
        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) topTitleView.getLayoutParams();
        titleLayoutParams.height = resolutionUtil2.px2dp2pxHeight(230.4f);

        audioName.setTextSize(resolutionUtil2.px2sp2px(51.84f));
        //控制视图
        controlHolder = new ControlHolder(audioControlLayout);
        //播放列表
        songsList.setLayoutManager(new LinearLayoutManager(this));
        songsList.setHasFixedSize(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if (event.type == 6) {
            saveLog("finish");
            finish();
        }
    }

    /**
     * The download callbacks only log; no row state is updated from download progress here.
     */
    @Override
    public void onStart(DownloadEvent downloadEvent) {
        LogUtil.LogI(TAG, "onPrepare.......");
    }

    @Override
    public void onProgress(DownloadEvent downloadEvent) {
        LogUtil.LogI(TAG, "onStart.......");
    }

    @Override
    public void onFinish(DownloadEvent downloadEvent) {
        LogUtil.LogI(TAG, "onPause.......");
    }

    @Override
    public void onPause(DownloadEvent downloadEvent) {

    }

    @Override
    public void onCancel(DownloadEvent downloadEvent) {
        LogUtil.LogI(TAG, "onCancel.......");
    }

    @Override
    public void onWait(DownloadEvent downloadEvent) {
        LogUtil.LogI(TAG, "onCompleted.......");
    }

    @Override
    public void onError(DownloadEvent downloadEvent, int type) {
        LogUtil.LogI(TAG, "onError, errorCode==" + type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-syncs VIP mode each time the screen returns, for example after payment or login.
        refreshPlayState();
    }

    private void refreshPlayState() {
        boolean vipExpired = !GreenVipManager.getInstance().isVipNotExpired();
        // The adapter is told only when the mode actually changes; before initPage has built it,
        // only the field changes.
        if (isListMode != vipExpired) {
            isListMode = vipExpired;
            if (adapter != null)
                adapter.setShowVipTag(isListMode);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Open row popups are closed whenever the screen leaves the foreground.
        if (adapter != null) adapter.clearPopup();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back detaches the player listener and finishes, then still hands the event to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (musicService != null) {
                musicService.setOnPlayerListStateListener(null);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each teardown step is null-guarded because initPage returns early when offline, leaving
        // these unset, and musicService is set only after a completed bind.
        if (audioPresenter != null) {
            audioPresenter.cancel();
        }
        if (collectPresenter != null) {
            collectPresenter.cancel();
        }
        EventBus.getDefault().unregister(this);
        if (musicService != null) {
            musicService.setOnPlayerListStateListener(null);
        }
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        if(downloadManager2!=null){
            downloadManager2.removeQueuedJob(this);
        }
    }

    private void shareEpisode(AudioSongEntity song) {

        Map<String, String> params1 = new HashMap<>();
        params1.put("album_id", String.valueOf(audioId));
        params1.put("audio_id", String.valueOf(song.getId()));
        AnalyticsUtils.onEventWithMap(app, "U20_share", params1);

        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        // A new popup is built for each share; its callback shares to the chosen platform and then
        // dismisses it.
        sharePopup = new ShareEpisodePopupWindow(this, "分享至", new SharePlatformWidget.OnSharePlatformListener() {
            @Override
            public void onShareAction(SHARE_MEDIA share_media) {
                new ShareUtils().shareAudio(AudioDetailActivity.this, share_media, song, "U20");
                if (sharePopup.isShowing()) sharePopup.dismiss();

            }
        });
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreWindow();
            }
        });
        // Dimmed before showing and restored by the dismiss listener, so every way of closing the
        // popup restores the window.
        dimWindow();
        sharePopup.show(rootLayout);
    }

    private void checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
    }

    private void dimWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.25f;
        getWindow().setAttributes(lp);
    }

    private void restoreWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to UMShareAPI first so share callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Returning from the player clears isLaunchingPlayer and re-reads selection and collect
        // state, which may have changed on the player screen.
        if (requestCode == PLAYER_REQUEST_CODE) {
            isLaunchingPlayer = false;
            refreshSelection();
            if (songs != null && !songs.isEmpty()) {
                refreshCollectState();
            }
        }
    }

    @Override
    public void onPlayStart() {
        // Each play-state callback just refreshes which row is marked as playing.
        refreshSelection();
    }

    @Override
    public void onPlayPause() {
        refreshSelection();
    }

    @Override
    public void onNext() {
        refreshSelection();
    }

    @Override
    public void onPrevious() {
        refreshSelection();
    }

    @Override
    public boolean isPlayLimited(AudioSongEntity audio) {
        // Never blocks; paid and VIP checks happen in onSongSelected and through onChargeRequired
        // and onVipRequired.
        return false;
    }

    @Override
    public void onPlayError(int errorCode, String errorMsg) {

    }

    @Override
    public void onVipLimit(AudioSongEntity audio) {
        showVipLoginDialog(audio);
    }

    @Override
    public void onPayLimit() {
        showVipExpiredDialog();
    }

    @Override
    public void onTimingMinutesUpdate(int minutes) {

    }

    @Override
    public void onTimingFinish() {

    }

    @Override
    public void onTimingCountUpdate(int total, int played) {

    }

    @Override
    public void showDeleteCacheTip(int audioId) {

    }

    @Override
    public void onCacheFallback(int audioId) {

    }

    /**
     * Marks only the song whose id matches the playlist's current song, and only while the player
     * is playing, and clears all others; with no current song every row is cleared. If current
     * song 12 is paused, no row is selected. Returns early before the songs have loaded.
     */
    private void refreshSelection() {
        if (songs == null) return;
        AudioSongEntity currentSong = playlistManager.getCurrentSong();
        if (currentSong != null) {
            for (AudioSongEntity song : songs) {
                if (song.getId() == currentSong.getId() && isPlayerActive()) {
                    song.setSelect(true);
                } else {
                    song.setSelect(false);
                }
            }
        } else {
            for (AudioSongEntity song : songs) {
                song.setSelect(false);
            }
        }
        adapter.notifyItemRangeChanged(2, songs.size());
    }

    private void loginThenDownload(AudioSongEntity audio) {
        // This listener runs later through loginHelper from onLoginEvent: success reloads collect
        // state and VIP mode, while cancel only re-syncs VIP mode.
        loginHelper.setLoginListener(new LoginManager.VipListener() {
            @Override
            public void onVipSuccess() {
                refreshPlayState();
            }

            @Override
            public void onLoginSuccess(LoginUserInfo entity) {
                refreshCollectState();
                refreshPlayState();
            }
        });
        startLoginActivity();
    }

    private void checkVipAndShowDialog(AudioSongEntity audio) {
        if (audio != null && isVipOnly(audio.getPaid())) {
            showVipExpiredDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginUserInfo loginUserInfo) {
        // Login events are ignored unless loginPending is set; the flag is cleared before dispatch
        // so a repeated event is not handled twice.
        if (!loginPending) {
            return;
        }
        loginPending = false;
        loginHelper.onLoginSuccess(loginUserInfo);
    }

    /**
     * Holds the control bar views bound from audioControlLayout; its buttons forward to the
     * activity's play-all, collect-all and cache-all handlers.
     */
    public class ControlHolder {

        @BindView(R.id.control_view)
        RelativeLayout controlView;

        @BindView(R.id.audio_play_all_btn)
        ImageView audioPlayAllBtn;

        @BindView(R.id.audio_play_all_text)
        TextView audioPlayAllText;

        @BindView(R.id.audio_num_text)
        TextView audioNumText;

        @BindView(R.id.audio_collect_all_btn)
        ImageView audioCollectAllBtn;

        @BindView(R.id.audio_collect_text)
        TextView audioCollectText;

        @BindView(R.id.audio_cache_all_btn)
        ImageView audioCacheAllBtn;

        @BindView(R.id.audio_cache_text)
        TextView audioCacheText;

        @BindView(R.id.divider)
        View divider;

        @OnClick(R.id.audio_play_all_btn)
        void playAll() {
            onPlayAllClick();
        }

        @OnClick(R.id.audio_collect_all_btn)
        void collectAll() {
            onCollectAllClick();
        }

        @OnClick(R.id.audio_cache_all_btn)
        void cacheAll() {
            onCacheAllClick();
        }


        public ControlHolder(View view) {
            // Binding must come first; every size change below casts the view's params to
            // LinearLayout.LayoutParams, so these views must sit inside LinearLayouts.
            ButterKnife.bind(this, view);
            LinearLayout.LayoutParams controlLayoutParams = (LinearLayout.LayoutParams) controlView.getLayoutParams();
            controlLayoutParams.height = resolutionUtil2.px2dp2pxHeight(144f);
            controlView.setPadding(resolutionUtil2.px2dp2pxWidth(172.8f), 0, resolutionUtil2.px2dp2pxWidth(172.8f), 0);
            //播放按钮
            LinearLayout.LayoutParams playBtnLayoutParams = (LinearLayout.LayoutParams) audioPlayAllBtn.getLayoutParams();
            playBtnLayoutParams.width = playBtnLayoutParams.height = resolutionUtil2.px2dp2pxHeight(66.24f);
            //播放文字
            LinearLayout.LayoutParams playBtnTextParams = (LinearLayout.LayoutParams) audioPlayAllText.getLayoutParams();
            playBtnTextParams.leftMargin = resolutionUtil2.px2dp2pxWidth(34.56f);
            //收藏按钮
            LinearLayout.LayoutParams collectBtnLayoutParams = (LinearLayout.LayoutParams) audioCollectAllBtn.getLayoutParams();
            collectBtnLayoutParams.width = collectBtnLayoutParams.height = resolutionUtil2.px2dp2pxHeight(63.36f);
            //收藏文字
            LinearLayout.LayoutParams collectTextParams = (LinearLayout.LayoutParams) audioCollectText.getLayoutParams();
            collectTextParams.leftMargin = resolutionUtil2.px2dp2pxWidth(17.28f);
            //缓存按钮
            LinearLayout.LayoutParams cacheLayoutParams = (LinearLayout.LayoutParams) audioCacheAllBtn.getLayoutParams();
            cacheLayoutParams.leftMargin = resolutionUtil2.px2dp2pxWidth(80.64f);
            cacheLayoutParams.width = cacheLayoutParams.height = resolutionUtil2.px2dp2pxHeight(63.36f);
            //缓存文字
            LinearLayout.LayoutParams cacheTextParams = (LinearLayout.LayoutParams) audioCacheText.getLayoutParams();
            cacheTextParams.leftMargin = resolutionUtil2.px2dp2pxHeight(17.28f);
            //分隔
            LinearLayout.LayoutParams dividerLayoutParams = (LinearLayout.LayoutParams) divider.getLayoutParams();
            dividerLayoutParams.leftMargin = resolutionUtil2.px2dp2pxWidth(273.6f);
            dividerLayoutParams.rightMargin = resolutionUtil2.px2dp2pxWidth(158.4f);
            //文字大小
            audioPlayAllText.setTextSize(resolutionUtil2.px2sp2px(40.32f));
            audioNumText.setTextSize(resolutionUtil2.px2sp2px(34.56f));
            audioCollectText.setTextSize(resolutionUtil2.px2sp2px(40.32f));
            audioCacheText.setTextSize(resolutionUtil2.px2sp2px(40.32f));
        }
    }
}
