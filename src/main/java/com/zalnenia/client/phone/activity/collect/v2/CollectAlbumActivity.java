/*
 * Shows either one collected album's songs or the user's liked songs, paged, in a list that can be
 * played, edited and deleted from. sourceType, read from the intent at creation, picks the path.
 * SOURCE_COLLECT loads the album's songs through CollectPresenter and the full song records
 * through AudioPresenter, while SOURCE_MUSIC pages through liked songs 20 at a time via
 * SongListPresenter. Presenter callbacks fill CollectSongsV2Adapter, then updateContentVisibility
 * switches between the list, the empty widget and the buttons. Edit mode and deletions work
 * through the adapter's selection, and the dataChanged flag decides whether finishing reports
 * RESULT_OK.
 */
package com.zalnenia.client.phone.activity.collect.v2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.zalnenia.client.phone.activity.music.presenter.SongListPresenter;
import com.zalnenia.client.phone.activity.music.view.SongListView;
import com.zalnenia.client.phone.adapter.CollectSongsV2Adapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.AudioPlayListUtils;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.LoginManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.download2.DownloadMusicRepository;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.NotContentWidget;
import com.zalnenia.client.phone.widget.dialog.CommonAlertFrameDialog;
import com.zalnenia.client.phone.widget.dialog.PlayChargeFrameDialog;
import com.zalnenia.client.phone.widget.history.BottomControllerView;
import com.zalnenia.client.phone.widget.history.TopTabView;
import com.zalnenia.client.phone.widget.listener.HistoryItemListener;
import com.zalnenia.client.phone.widget.paging.PagingRecyclerView;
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
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.bean.video.PlayAuthEntity;
import com.zalnenia.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/activity/collect/album")
public class CollectAlbumActivity extends BaseActivity implements CollectView, SongListView, AudioCatalogView,
        PagingRecyclerView.OnLoadListener{


    /**
     * These fields are filled by the view binder during ButterKnife.bind and are null until then
     * and again after unbind.
     */
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.top_title_name)
    TextView topTitleName;
    @BindView(R.id.top_edit_btn)
    TextView topEditBtn;
    @BindView(R.id.top_cancel_btn)
    TextView topCancelBtn;
    @BindView(R.id.top_control_view)
    RelativeLayout topControlView;
    @BindView(R.id.top_tab_view)
    TopTabView topTabView;
    @BindView(R.id.content_list)
    PagingRecyclerView contentList; //exhibit listView
    @BindView(R.id.bottom_controller_view)
    BottomControllerView bottomControllerView;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;

    /**
     * Added over the content view in initView and driven by showLoading2 and hideLoading2.
     */
    private LoadingView loadingView;
    /**
     * Centered empty-state view added to rootLayout in initView; updateContentVisibility shows it
     * whenever the adapter has no items or does not exist yet.
     */
    private NotContentWidget emptyWidget;

    //数据请求器
    private CollectPresenter collectPresenter;
    /**
     * The presenters are created in loadData only after the network check passes, so they stay
     * null when the activity starts offline, which onDestroy checks for.
     */
    private SongListPresenter musicPresenter;
    private AudioPresenter audioPresenter;

    /**
     * True while selection mode and the bottom delete bar are shown; the bottom listener ignores
     * select-all and delete clicks when it is false.
     */
    private boolean editMode;

    /**
     * 1-based page of liked songs last requested; reset to 1 by loadData and incremented by
     * onLoadMore.
     */
    private int pageIndex;
    /**
     * Taken from the page info in showMyLikeSongs and left unchanged when a response has no page;
     * gates both the list's load-more trigger and onLoadMore.
     */
    private boolean hasMore;

    private CollectSongsV2Adapter collectSongsAdapter;

    /**
     * Accumulates every liked-song page after conversion to adapter beans; created only on the
     * SOURCE_MUSIC path.
     */
    private List<AudioCollectEntity.AudioSongVOSBean> songBeans;
    /**
     * Full song records for the album, set by showSongs(List). When online, playItem needs them to
     * build the play list, so a click does nothing while this is still null.
     */
    private List<AudioSongEntity> audioSongs;

    /**
     * Values of the "sourceType" extra; any other value makes loadData request nothing and leaves
     * the list empty.
     */
    public static final int SOURCE_COLLECT = 0;
    public static final int SOURCE_MUSIC = 1;

    /**
     * Filled from the intent by ARouter.inject in onCreate; the int fields keep their defaults
     * when the extra is missing.
     */
    @Autowired(name = "sourceType")
    int sourceType;
    @Autowired(name = "id")
    int collectId;
    @Autowired(name = "title")
    String title;

    /**
     * Set once anything is clicked to play or deleted; backAction then returns RESULT_OK. It is
     * set before a delete request is answered, so a failed delete still reports a change.
     */
    private boolean dataChanged;

    /**
     * The order matters here. Views must be bound before initView touches them, and injection must
     * fill title, sourceType and collectId before initView and loadData read them. The EventBus
     * registration is undone in onDestroy.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setFullScreen(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_history_v2);
        ButterKnife.bind(this);

        ARouter.getInstance().inject(this);

        EventBus.getDefault().register(this);
        initView();
        loadData();
    }

    /**
     * Called by the base class for a refresh; repeats the whole load, including the network check.
     */
    @Override
    protected void onDataRefresh() {
        loadData();
    }

    @Override
    public void showSeasons(HttpListResult<AudioSeasonEntity> listResult) {

    }

    @Override
    public void showTypes(List<AudioTypeEntity> list) {

    }

    @Override
    public void showRecommendedSeasons(HttpListResult<AudioSeasonEntity> listResult) {

    }

    @Override
    public void showHome(List<HomeDataEntity> entityList) {
    }

    @Override
    public void showAges(List<AgeEntity> list) {

    }

    @Override
    public void showLatestSeasons(HttpListResult<AudioSeasonEntity> listResult) {

    }

    @Override
    public void showSongs(HttpListResult<AudioSongEntity> listResult) {

    }

    /**
     * Stores the album's full song records for playItem without touching the displayed list.
     */
    @Override
    public void showSongs(List<AudioSongEntity> songs) {
        this.audioSongs = songs;
    }

    /**
     * Offline, this hides the list and top buttons, shows the no-network view and returns before
     * any presenter or adapter exists. Online, each call builds new presenters and a new adapter,
     * so a reload starts from an empty list and page 1.
     */
    private void loadData(){

        if (!networkConnected){
            contentList.setVisibility(View.INVISIBLE);
            topEditBtn.setVisibility(View.INVISIBLE);
            topCancelBtn.setVisibility(View.INVISIBLE);
            showNoNetworkView();
            return;
        }
        hideNoNetworkView();
        contentList.setVisibility(View.VISIBLE);

        bottomControllerView.setOnBottomClickListener(bottomClickListener);
        collectPresenter = new CollectPresenter(this);
        musicPresenter = new SongListPresenter(this);
        collectSongsAdapter = new CollectSongsV2Adapter(this);
        audioPresenter = new AudioPresenter(this);
        // Selection changes are mirrored into the bottom bar's select state and count. Any item
        // click marks the data as changed, even when playback is later refused.
        collectSongsAdapter.setItemListener(new HistoryItemListener() {
            @Override
            public void onSelect(boolean isSelected, int num) {
                bottomControllerView.changeSelectState(isSelected);
                bottomControllerView.setDeleteNum(num);
            }

            @Override
            public void onItemClick(int pos) {
                dataChanged = true;
                playItem(pos);
            }
        });

        // The album path fires two independent requests: the collected songs for the list, which
        // arrive in onAudioSongsLoaded, and the song records for playback, which arrive in
        // showSongs.
        if (sourceType == SOURCE_COLLECT){
            collectSongsAdapter.setAlbumName(title);
            collectPresenter.getCollectSongs(getCachedToken(), collectId);
            audioPresenter.loadSongList(String.valueOf(collectId));
        }else if (sourceType==SOURCE_MUSIC){
            collectSongsAdapter.setShowIndex(true);
            songBeans = new ArrayList<>();
            pageIndex = 1;
            // Requests the first page of 20; later pages come from onLoadMore.
            musicPresenter.loadMySongs(pageIndex,20);
        }

        contentList.setAdapter(collectSongsAdapter);
    }

    /**
     * Handles a click at adapter position pos. Liked songs open the player by song id, and only
     * when online. Offline, album songs open the player only if the song was downloaded. Online,
     * they need audioSongs, build an ordered play list and must pass the paid checks first.
     */
    private void playItem(int pos) {
        List<AudioCollectEntity.AudioSongVOSBean> songs = collectSongsAdapter.getSongs();
        AudioCollectEntity.AudioSongVOSBean clickItem = songs.get(pos);
        if(sourceType == SOURCE_MUSIC) {
            if (!NetworkUtil2.isNetworkAvailable(app)) {
                ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
                return;
            }
            ARouter.getInstance()
                    .build("/activity/music/music_player")
                    .withInt("id", clickItem.getSiId())
                    .withInt("viewSource", 8)
                    .navigation();
        }else {
            if (!NetworkUtil2.isNetworkAvailable(app)) {
                DownloadMusicRepository downloadMusicRepository = DownloadMusicRepository.getInstance();
                boolean local = downloadMusicRepository.hasLocalFile(clickItem.getSiId());
                if (local) {
                    ARouter.getInstance()
                            .build("/activity/music/music_player")
                            .withInt("audioId", clickItem.getAsId())
                            .withInt("id", clickItem.getSiId())
                            .withInt("viewSource", 4)
                            .navigation();
                } else {
                    ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
                }
                return;
            }

            // Keeps adapter order: each listed song is matched by siId against audioSongs, and
            // unmatched songs are skipped. For example, list [A, B, C] with records only for A and
            // C gives play list [A, C].
            if (audioSongs != null) {
                List<AudioSongEntity> playList = new ArrayList<>();
                AudioSongEntity currentSong = null;
                for (int i = 0; i < songs.size(); i++) {
                    AudioCollectEntity.AudioSongVOSBean song = songs.get(i);
                    for (AudioSongEntity audioSong : audioSongs) {
                        if (song.getSiId() == audioSong.getId()) {
                            playList.add(audioSong);
                            break;
                        }
                    }
                }
                // The clicked song must also be found among the records; if it is not, the long
                // toast shows instead of playback.
                int songId = clickItem.getSiId();
                for (AudioSongEntity audioSong :
                        audioSongs) {
                    if (audioSong.getId() == songId) {
                        currentSong = audioSong;
                        break;
                    }
                }
                // canPlayFree, which asks isFreeRestricted, is checked first and opens the login
                // dialog. Otherwise requiresVip, which asks isExpiredRestricted, opens the charge
                // dialog. Only when both are false is the play list handed to AudioPlayListUtils
                // and the player opened.
                if (currentSong != null) {
                    if (canPlayFree(currentSong.getPaid())) {
                        showVipLoginDialog(currentSong);
                    } else if (requiresVip(currentSong.getPaid())) {
                        reportAudioPlay();
                    } else {
                        AudioPlayListUtils.getInstance(app).setPlayList(playList);
                        AudioPlayListUtils.getInstance(app).setCurrentSong(currentSong);
                        ARouter.getInstance()
                                .build("/activity/music/music_player")
                                .withInt("audioId", clickItem.getAsId())
                                .withInt("viewSource", 3)
                                .navigation();

                        dataChanged = true;
                    }
                } else {
                    ToastUtil.showLongToast(app, "\u5f88\u62b1\u6b49\uff0c\u8be5\u97f3\u9891\u5df2\u4e0b\u67b6");
                }
            }
        }
    }

    @OnClick({R.id.back_btn, R.id.top_edit_btn, R.id.top_cancel_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // Back waits for the bounce animation to stop before finishing.
                AnimationUtil.bounceSoft(backBtn, new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        backAction();
                    }
                });
                break;
            case R.id.top_edit_btn:
                editMode = true;
                applyEditMode();
                break;
            case R.id.top_cancel_btn:
                editMode = false;
                applyEditMode();
                break;
            default:
                break;
        }
    }

    /**
     * Without dataChanged no result is set, so the caller receives the default canceled result.
     */
    private void backAction(){
        if(dataChanged){
            Intent data = new Intent();
            setResult(RESULT_OK, data);
        }
        finish();
    }

    /**
     * The top edit and cancel buttons swap visibility, the bottom bar follows the mode, and the
     * adapter switches its selection mode to match.
     */
    private void applyEditMode(){
        if (editMode){
            topEditBtn.setVisibility(View.INVISIBLE);
            topCancelBtn.setVisibility(View.VISIBLE);
            bottomControllerView.setVisibility(View.VISIBLE);
        }else{
            topEditBtn.setVisibility(View.VISIBLE);
            topCancelBtn.setVisibility(View.INVISIBLE);
            bottomControllerView.setVisibility(View.GONE);
        }
        collectSongsAdapter.setSelectMode(editMode);
    }

    /**
     * Created with the activity and attached to the bottom bar in loadData.
     */
    private BottomControllerView.OnBottomClickListener bottomClickListener = new BottomControllerView.OnBottomClickListener() {

        @Override
        public void onSelectAll(boolean isSelectAll) {
            if (editMode){
                collectSongsAdapter.selectAll(isSelectAll);
            }
        }

        @Override
        public void onDelete() {
            if (editMode){
                // Connectivity is checked first, so no local state changes while offline.
                if (!NetworkUtil2.isNetworkAvailable(app)) {
                    ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
                    return;
                }
                deleteSelectedSongs();
            }
        }
    };
    /**
     * 1. 如果被选中的条目小于总数，那么直接删除
     * 2. 如果被选中的条目等于总数；也就是全选；直接 显示 清空 dialog，根据点击结果操作
     */
    private void deleteSelectedSongs(){
        final List<AudioCollectEntity.AudioSongVOSBean> selectedAudios = collectSongsAdapter.getSelectedSongs();
        // With nothing selected, no dialog is shown and no request is sent.
        if (selectedAudios.isEmpty()) return;
        //如果不是全选状态
        if(collectSongsAdapter.isAllSelected()==false) {
            deleteSongs(selectedAudios);
            AnalyticsUtils.onEvent(app, "U17_season_delete");
            return;
        }

        // A full selection always asks for confirmation first; cancelling only logs an event and
        // keeps edit mode.
        AnalyticsUtils.onEvent(app, "U17_season_delete_all");
        CommonAlertFrameDialog.getInstance(this, getString(R.string.clear_all_data_tip_message),
                getString(R.string.common_alert_btn_clear),
                getString(R.string.common_alert_btn_cancel),2, false,
                new CommonAlertFrameDialog.OnDialogListener() {

                    @Override
                    public void onConfirm() {
                        AnalyticsUtils.onEvent(app, "U3_delete_all_confirm");
                        // Liked songs are still removed one by one, while an album is removed as a
                        // whole by collectId.
                        if(sourceType == SOURCE_MUSIC) {
                            deleteSongs(selectedAudios);
                        }else {
                            deleteWholeCollection();
                        }
                    }

                    @Override
                    public void onCancel() {
                        AnalyticsUtils.onEvent(app, "U3_delete_all_cancel");

                    }
                }).show(getFragmentManager(), "CommonAlertFrameDialog");
    }


    /**
     * Each selected song becomes one DramaInfo, with its asId as both ip and vd id and its siId as
     * dm id. Type 6 is sent for albums and 7 for liked songs. The displayed list changes only when
     * a result callback runs resetAfterDelete.
     */
    private void deleteSongs(List<AudioCollectEntity.AudioSongVOSBean> selectedAudios) {
        dataChanged = true;
        List<AddCollectEntity.DramaInfo> subscriptionList = new ArrayList<>();
        for (AudioCollectEntity.AudioSongVOSBean audio: selectedAudios) {
            AddCollectEntity.DramaInfo dramaInfo = new AddCollectEntity.DramaInfo();
            dramaInfo.setIpId(audio.getAsId());
            dramaInfo.setVdId(audio.getAsId());
            dramaInfo.setDmId(audio.getSiId());
            subscriptionList.add(dramaInfo);
        }
        collectPresenter.delCollection(getCachedToken(),
                sourceType != SOURCE_MUSIC ? 6 : 7,
                subscriptionList);
    }

    /**
     * loading logo 配置
     */
    @Override
    public void showLoading2() {
        loadingView.start();
    }
    @Override
    public void hideLoading2() {
        loadingView.stop();
    }

    /**
     * Deletes the whole album by collectId with type 6; the delete result callbacks then clear the
     * list and close the screen.
     */
    private void deleteWholeCollection(){
        dataChanged = true;
        collectPresenter.delCollectionById(getCachedToken(), 6, collectId);
    }


    /**
     * Ignored when the last page reported no more data. For example, after page 1 arrives with
     * hasMore true, page 2 of 20 is requested.
     */
    @Override
    public void onLoadMore() {
        if(hasMore) {
            pageIndex += 1;
            musicPresenter.loadMySongs(pageIndex, 20);
        }
    }

    /**
     * A null adapter, as when loadData returned early offline, counts as empty. The non-empty
     * branch leaves the cancel button and bottom bar as edit mode set them.
     */
    private void updateContentVisibility() {
        if (collectSongsAdapter != null  && collectSongsAdapter.getItemCount() != 0) {
            topEditBtn.setVisibility(View.VISIBLE);
            emptyWidget.setVisibility(View.INVISIBLE);
            contentList.setVisibility(View.VISIBLE);
        } else {
            topEditBtn.setVisibility(View.INVISIBLE);
            topCancelBtn.setVisibility(View.INVISIBLE);
            bottomControllerView.setVisibility(View.GONE);
            emptyWidget.setVisibility(View.VISIBLE);
            contentList.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sizes are converted through resolutionUtil from fixed design values so the bars scale with
     * the screen. Load-more starts disabled and is enabled only when showMyLikeSongs reports more
     * pages.
     */
    private void initView(){
        topTitleName.setText(title);
        loadingView = new LoadingView(this);
        // The loading view is added over the whole content area, not inside rootLayout.
        ViewGroup decorView = findViewById(android.R.id.content);
        decorView.addView(loadingView);

        RelativeLayout.LayoutParams controlLayoutParams = (RelativeLayout.LayoutParams) topControlView.getLayoutParams();
        controlLayoutParams.height = resolutionUtil.px2dp2pxHeight(135f);

        RelativeLayout.LayoutParams backBtnParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        backBtnParams.width=backBtnParams.height=resolutionUtil.px2dp2pxWidth(86.4f);
        backBtnParams.leftMargin = resolutionUtil.px2dp2pxWidth(35f);

        topTitleName.setTextSize(resolutionUtil.px2sp2px(46.08f));

        RelativeLayout.LayoutParams editBtnParams = (RelativeLayout.LayoutParams) topEditBtn.getLayoutParams();
        RelativeLayout.LayoutParams cancelBtnParams = (RelativeLayout.LayoutParams) topCancelBtn.getLayoutParams();
        topEditBtn.setTextSize(resolutionUtil.px2sp2px(37.44f));
        topCancelBtn.setTextSize(resolutionUtil.px2sp2px(37.44f));

        editBtnParams.rightMargin = cancelBtnParams.rightMargin = resolutionUtil.px2dp2pxWidth(66.24f);

        RelativeLayout.LayoutParams topTabViewParams = (RelativeLayout.LayoutParams) topTabView.getLayoutParams();
        topTabViewParams.height = resolutionUtil.px2dp2pxHeight(132.48f);

        RelativeLayout.LayoutParams bottomControllerViewLayoutParams = (RelativeLayout.LayoutParams) bottomControllerView.getLayoutParams();
        bottomControllerViewLayoutParams.height = resolutionUtil.px2dp2pxHeight(146.88f);

        contentList.setLayoutManager(new LinearLayoutManager(this));
        contentList.setLoadMoreEnable(false);
        contentList.setOnLoadListener(this);

        emptyWidget = new NotContentWidget(this);
        emptyWidget.setImg(getResources().getDrawable(R.drawable.collect_not_data_image));
        emptyWidget.setDescText(getString(R.string.collect_not_content_tip_text));
        emptyWidget.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams widgetParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        widgetParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(emptyWidget, widgetParams);

        // The tab strip is never shown on this screen.
        topTabView.setVisibility(View.GONE);
    }

    @Override
    public void onAddResult(MsgInfo msgInfo) {

    }

    @Override
    public void onCancelResult(MsgInfo msgInfo) {
        resetAfterDelete();
    }

    @Override
    public void onAddCollectionByIdResult(MsgInfo msgInfo) {
        resetAfterDelete();
    }

    /**
     * Runs from onCancelResult, onAddCollectionByIdResult and onDelCollectionResult without
     * reading msgInfo. It removes the selected items locally, leaves edit mode and refreshes
     * visibility. An emptied list closes the screen after 1000 ms through backAction, which
     * returns RESULT_OK because dataChanged is already true.
     */
    private void resetAfterDelete(){
        collectSongsAdapter.deleteSelected();
        editMode = false;
        applyEditMode();
        updateContentVisibility();
        if (collectSongsAdapter.getItemCount() == 0) {
            rootLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    backAction();
                }
            }, 1000);
        }
    }

    @Override
    public void onDelCollectionResult(MsgInfo msgInfo) {
        resetAfterDelete();
    }


    @Override
    public void onAudioCollectLoaded(AudioCollectResult audioCollectResult) {

    }

    @Override
    public void onAudioListLoaded(HttpListResult<AudioCollectEntity> listResult) {

    }

    @Override
    public void onBatchQueryCollectionByIdResult(AudioCollectResult audioCollectResult) {

    }

    @Override
    public void onCollectListLoaded(HttpListResult<CollectEntity> listResult) {

    }

    @Override
    public void onCollectLoaded(CollectResult collectResult) {

    }

    @Override
    public void onVideoListLoaded(List<CollectEntity.VideoDmVOSBean> videoDmVOSBeans) {

    }

    /**
     * Replaces the list with the album's songs; an empty result shows the empty widget.
     */
    @Override
    public void onAudioSongsLoaded(List<AudioCollectEntity.AudioSongVOSBean> audioSongVOSBeans) {
        collectSongsAdapter.setSongs(audioSongVOSBeans);
        updateContentVisibility();
    }

    @Override
    public void onBatchDelCollectionResult(MsgInfo msgInfo) {

    }

    /**
     * Stops the loading-more indicator first, so it is cleared even for a null result. Each
     * AudioSongEntity is mapped field by field to a bean the adapter can show, and the page is
     * appended to both songBeans and the adapter.
     */
    @Override
    public void showMyLikeSongs(HttpListResult<AudioSongEntity> listResult) {
        contentList.stopLoadingMore();
        if (listResult != null) {
            List<AudioSongEntity> audioSongEntities = listResult.getData();
            BaseEntity.Page page = listResult.getPage();
            if(page != null) {
                hasMore = page.isHasMore();
            }
            contentList.setLoadMoreEnable(hasMore);
            if (audioSongEntities != null && audioSongEntities.isEmpty()==false) {
                List<AudioCollectEntity.AudioSongVOSBean> songVOSBeans = new ArrayList<>();
                for (AudioSongEntity audio:audioSongEntities) {
                    AudioCollectEntity.AudioSongVOSBean songVOSBean = new AudioCollectEntity.AudioSongVOSBean();
                    songVOSBean.setAsId(audio.getAudioInfoId());
                    songVOSBean.setPaid(audio.getPaid());
                    songVOSBean.setSiCoverUrl(audio.getAudioCoverUrl());
                    songVOSBean.setSiId(audio.getId());
                    songVOSBean.setSiName(audio.getTitle());
                    songVOSBean.setAsName(audio.getAudioTitle());
                    songVOSBean.setSiSortby(audio.getSortby());
                    songVOSBeans.add(songVOSBean);
                }

                songBeans.addAll(songVOSBeans);
                collectSongsAdapter.appendSongs(songVOSBeans);
            }
        }
        updateContentVisibility(); //不是非空 依然需要设置
    }

    @Override
    public void onPlayAuth(PlayAuthEntity playAuthEntity) {

    }
    @Override
    public void onLoadFailed(Throwable throwable) {

    }
    /**
     * Opens charge dialog type 2; confirming opens the pay screen, and the login button does
     * nothing.
     */
    private void reportAudioPlay() {
        PlayChargeFrameDialog frameDialog = PlayChargeFrameDialog.getInstance(CollectAlbumActivity.this,
                2, new PlayChargeFrameDialog.OnDialogListener() {
                    @Override
                    public void onConfirm(int state) {
                        registerExitReceiver();
                    }

                    @Override
                    public void onLogin() {

                    }
                });
        frameDialog.show(getFragmentManager(), "vipExpiredDialog");
    }

    /**
     * Opens dialog type 1: confirming opens the pay screen, and choosing login starts the login
     * flow.
     */
    private void showVipLoginDialog(final AudioSongEntity songEntity) {
        PlayChargeFrameDialog frameDialog = PlayChargeFrameDialog.getInstance(CollectAlbumActivity.this, 1, new PlayChargeFrameDialog.OnDialogListener() {
            @Override
            public void onConfirm(int state) {
                registerExitReceiver();
            }

            @Override
            public void onLogin() {
                refreshAfterLogin(songEntity);
            }
        });
        frameDialog.show(getFragmentManager(), "vipLoginDialog");
    }

    private void registerExitReceiver(){
        // Opens the pay activity for a result with request code 10010.
        ARouter.getInstance().build(AppConfig.payActivityPath).navigation(this, 10010);
    }

    private boolean canPlayFree(int paidType) {
        return GreenVipManager.getInstance().isFreeRestricted(paidType);
    }

    private boolean requiresVip(int paidType) {
        return GreenVipManager.getInstance().isExpiredRestricted(paidType);
    }

    /**
     * 直接登入
     */
    private void refreshAfterLogin(final AudioSongEntity selectSong) {
        // Both listener callbacks are empty; the login screen is started right after the listener
        // is set.
        loginHelper.setLoginListener(new LoginManager.VipListener() {

            @Override
            public void onVipSuccess() {

            }

            @Override
            public void onLoginSuccess(LoginUserInfo data) {

            }
        });
        startLoginActivity();
    }

    /**
     * Delivered on the main thread. It acts only while the inherited loginPending flag is set and
     * clears the flag before forwarding the user info to loginHelper, so a repeated event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginUserInfo data) {
        if (loginPending==false) {
            return;
        }
        loginPending = false;
        loginHelper.onLoginSuccess(data);
    }

    /**
     * Presenters can be null if loadData returned early offline; the EventBus unregister matches
     * the register in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (musicPresenter != null){
            musicPresenter.release();
        }
        if (collectPresenter != null) {
            collectPresenter.cancel();
        }
        if (audioPresenter != null) {
            audioPresenter.cancel();
        }
        EventBus.getDefault().unregister(this);
    }
}
