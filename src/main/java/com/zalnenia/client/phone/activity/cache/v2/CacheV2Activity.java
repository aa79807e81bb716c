/*
 * Shows the offline cache screen with two tabs: season folders (tab 0) and audio folders. Each tab
 * has its own adapter, and the two are swapped on one recycler list. On each resume the active tab
 * reloads from the download stores and keeps only folders that have finished items;
 * updateContentVisibility then picks between the list and the empty widget and refreshes the
 * storage line and the adapter's downloading flag. Edit mode, toggled by the top buttons, shows a
 * select and delete bar; deleting maps adapter positions to list indexes, removes the matching
 * downloads, reloads and leaves edit mode. The activity passes itself to
 * offlineCacheManager.queueJob on resume and to removeQueuedJob on pause, and the isPaused flag
 * turns reloads into no-ops between those points.
 */
package com.zalnenia.client.phone.activity.cache.v2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.adapter.CacheAudioV2Adapter;
import com.zalnenia.client.phone.adapter.CacheSeasonV2Adapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.entity.GreenDownLoad;
import com.zalnenia.client.phone.entity.GreenDownLoadSeason;
import com.zalnenia.client.phone.entity.GreenDownloadMusicEntity;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.StorageUtils;
import com.zalnenia.client.phone.utils.download.DownloadTask;
import com.zalnenia.client.phone.utils.download2.DownloadEvent;
import com.zalnenia.client.phone.utils.download2.DownloadListener;
import com.zalnenia.client.phone.utils.download2.DownloadManager;
import com.zalnenia.client.phone.utils.download2.DownloadMusicRepository;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.NotContentWidget;
import com.zalnenia.client.phone.widget.dialog.CommonAlertFrameDialog;
import com.zalnenia.client.phone.widget.history.BottomControllerView;
import com.zalnenia.client.phone.widget.history.TopTabView;
import com.zalnenia.client.phone.widget.listener.CacheSeasonV2Listener;
import com.zalnenia.client.phone.widget.paging.PagingRecyclerView;
import com.zalnenia.library.utils.FileUtil;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reached through the season cache route. DownloadEvent callbacks refresh the audio tab, and
 * DownloadTask callbacks, after the base class handles them, refresh the season tab.
 */
@Route(path = "/activity/cache/season")
/**
 * 离线缓存界面分目录分季列表
 * */
public class CacheV2Activity extends BaseActivity implements DownloadListener {

    /**
     * Log tag used by handleMessage.
     */
    private static final String TAG = "CacheV2Activity";

    /*********** 控件 **********/
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;

    @BindView(R.id.top_control_view)
    RelativeLayout topControlView;

    @BindView(R.id.back_btn)
    ImageView backBtn;

    @BindView(R.id.top_title_name)
    TextView topTitleName;

    @BindView(R.id.top_edit_btn)
    TextView topEditBtn;

    @BindView(R.id.top_cancel_btn)
    TextView topCancelBtn;

    @BindView(R.id.top_tab_view)
    TopTabView topTabView;

    @BindView(R.id.bottom_view)
    FrameLayout bottomView;

    @BindView(R.id.bottom_controller_view)
    BottomControllerView bottomControllerView;

    @BindView(R.id.content_list)
    PagingRecyclerView contentList;

    @BindView(R.id.memory_view)
    FrameLayout memoryView;

    @BindView(R.id.memory_usage_tv)
    TextView memoryUsageTv;

    /**
     * Built in code and centred in rootLayout; shown only when the current tab's adapter is null
     * or reports no items.
     */
    private NotContentWidget notContentWidget;

    /**
     * Added over the window content view in initViews.
     */
    private LoadingView loadingView;

    /*********** Adapter **********/
    private CacheSeasonV2Adapter seasonAdapter;
    /**
     * Created in initData; refreshTabContent swaps which adapter the list shows instead of
     * building new ones.
     */
    private CacheAudioV2Adapter audioAdapter;

    /*********** 数据 **********/
    // 分季目录集合
    private List<GreenDownLoadSeason> seasonList = new ArrayList<>();
    // 音频目录集合
    private List<GreenDownloadMusicEntity> audioList;

    /**
     * Selected tab index from TopTabView; 0 is the season tab and any other value the audio tab.
     * It starts at 0, so the screen opens on seasons.
     */
    private int tabPosition;
    // 标识是否处于编辑状态
    private boolean isEditMode;
    // 标识界面是否处于暂停状态
    private boolean isPaused;
    /*********** 下载 **********/
    // 音频下载管理器
    private DownloadMusicRepository downloadManager5;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setFullScreen(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_cache_v2);
        // Binding must come before initViews, which reads every bound view; initData then attaches
        // listeners to those views and needs both of them done.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initViews();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queued again on each resume because onPause removes it; initData queues it once during
        // onCreate as well.
        offlineCacheManager.queueJob(this);
        // Cleared before loading, because loadSeasons, loadAudios and updateContentVisibility all
        // return at once while isPaused is true.
        isPaused = false;
        // Only the active tab reloads; refreshTabContent empties both adapters on each tab switch,
        // so the hidden one holds no rows.
        if (isSeasonTab()) {
            loadSeasons();
        } else {
            loadAudios();
        }
        updateContentVisibility();
    }

    /**
     * 数据刷新请求
     * */
    @Override
    protected void onDataRefresh() {
        // Reruns the whole data setup, which builds new adapters, reattaches listeners and reloads
        // the current tab through refreshTabContent.
        initData();
    }

    // 初始化视图
    private void initViews() {
        topTitleName.setText("我的缓存");
        loadingView = new LoadingView(this);
        ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView);
        ((RelativeLayout.LayoutParams) topControlView.getLayoutParams()).height = resolutionUtil.px2dp2pxHeight(135.0f);
        // Each literal is scaled by resolutionUtil: the width converter for widths and margins,
        // the height converter for heights and px2sp2px for text sizes.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        // The back button is made square by giving height and width the same scaled value.
        layoutParams.height = layoutParams.width = resolutionUtil.px2dp2pxWidth(86.40f);
        layoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(35.00f);
        topTitleName.setTextSize(resolutionUtil.px2sp2px(46.08f));
        ((RelativeLayout.LayoutParams) topEditBtn.getLayoutParams()).rightMargin = resolutionUtil.px2dp2pxWidth(66.24f);
        ((RelativeLayout.LayoutParams) topCancelBtn.getLayoutParams()).rightMargin = resolutionUtil.px2dp2pxWidth(66.24f);
        topEditBtn.setTextSize(resolutionUtil.px2sp2px(37.44f));
        topCancelBtn.setTextSize(resolutionUtil.px2sp2px(37.44f));
        ((RelativeLayout.LayoutParams) topTabView.getLayoutParams()).height = resolutionUtil.px2dp2pxHeight(132.48f);
        ((FrameLayout.LayoutParams) bottomControllerView.getLayoutParams()).height = resolutionUtil.px2dp2pxHeight(146.88f);
        // 列表
        contentList.setLayoutManager(new LinearLayoutManager(this));
        // The whole cache list is set in one call, so paging's load-more is turned off.
        contentList.setLoadMoreEnable(false);
        // not content widget
        notContentWidget = new NotContentWidget(this);
        notContentWidget.setImg(getResources().getDrawable(R.drawable.history_not_data_image));
        notContentWidget.setDescText(getString(R.string.cache_not_content_tip_text));
        // Starts hidden; updateContentVisibility decides when it appears.
        notContentWidget.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rllp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Added to rootLayout with wrap-content size and CENTER_IN_PARENT, so it floats in the
        // middle over the list.
        rootLayout.addView(notContentWidget, rllp);
        ((FrameLayout.LayoutParams) memoryView.getLayoutParams()).height = resolutionUtil.px2dp2pxHeight(60.48f);
        memoryUsageTv.setTextSize(resolutionUtil.px2sp2px(28.80f));
        PhoneUiHelper.disableItemAnimations(contentList);
    }

    // 数据加载
    private void initData() {
        // downloadManager5 is queried for music entries. offlineCacheManager runs the audio tab's
        // resume, pause and delete calls, and the activity is queued on it.
        downloadManager5 = DownloadMusicRepository.getInstance();
        offlineCacheManager = DownloadManager.getInstance();
        offlineCacheManager.queueJob(this);
        topTabView.setOnTopTabChangeListener(topTabChangeListener);
        bottomControllerView.setOnBottomClickListener(bottomClickListener);
        bottomView.setVisibility(View.VISIBLE);
        memoryView.setVisibility(View.VISIBLE);
        // Both adapters must exist before refreshTabContent sets one on the list and loads data
        // into it.
        initSeasonAdapter();
        initAudioAdapter();
        refreshTabContent();
    }

    // 初始化音频目录适配器
    private void initAudioAdapter() {
        // 当前的音频目录被选中的时候
        audioAdapter = new CacheAudioV2Adapter(this);
        // Start, pause, queue and item callbacks from the audio adapter do nothing in edit mode,
        // so taps there only change the selection.
        audioAdapter.setListener(new CacheSeasonV2Listener() {
            @Override
            public void onStartDownload() {

                if (isEditMode) {
                    return;
                }
                // Starting needs a network. On a mobile network it also needs canWatchOn4G;
                // otherwise a long toast is shown and nothing resumes.
                if (!NetworkUtil2.isNetworkAvailable(app)) {
                    ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
                    return;
                }
                if (NetworkUtil2.isMobileNetwork(app)) {
                    if (!canWatchOn4G()) {
                        ToastUtil.showLongToast(app, getString(R.string.cache_network_tip_to_allow_cache));
                        return;
                    }
                }

                // The app-wide audioAutoPaused flag is cleared on both the start and pause paths
                // before offlineCacheManager acts.
                app.audioAutoPaused = false;
                offlineCacheManager.resumeAll();
                // Recomputes the adapter's downloading flag from the new task states.
                updateDownloadState();
            }

            @Override
            public void onPauseDownload() {
                // 编辑状态时，不可点击
                if (isEditMode) {
                    return;
                }
                // Pausing also needs a network, but the mobile-data check applies only to
                // starting.
                if (!NetworkUtil2.isNetworkAvailable(app)) {
                    ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
                    return;
                }
                app.audioAutoPaused = false;
                offlineCacheManager.pauseAll();
                updateDownloadState();
            }

            @Override
            public int getDownloadingProgress() {
                // Averages percent over unfinished music entries with integer division: 30, 45 and
                // 80 sum to 155 and give 51. With no entries it stays 0, which also avoids
                // dividing by zero.
                int progress = 0;
                List<GreenDownloadMusicEntity> list = downloadManager5.loadUnfinished();
                if (null != list && !list.isEmpty()) {
                    for (GreenDownloadMusicEntity entity : list) {
                        progress += entity.getPercent();
                    }
                    progress = progress / list.size();
                }
                return progress;
            }

            @Override
            public int getFinishSize(int audioId) {
                // Any exception while querying counts as zero finished items, so the row still
                // binds.
                try {
                    List<GreenDownloadMusicEntity> list = downloadManager5.loadCompletedByAudioId(audioId);
                    return null != list ? list.size() : 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }

            @Override
            public void onDownloading() {
                // 编辑状态时，不可点击
                if (isEditMode) {
                    return;
                }
                // Opens the audio download queue screen.
                ARouter.getInstance()
                        .build("/activity/cache/audio/queue")
                        .navigation();
            }

            @Override
            public void onSelect(boolean allSelect, int selectCount) {
                // Mirrors the adapter's selection on the bottom bar: select-all state and delete
                // count.
                bottomControllerView.changeSelectState(allSelect);
                bottomControllerView.setDeleteNum(selectCount);
            }

            @Override
            public void onItemClick(int position) {
                // 编辑状态时，不可点击
                if (isEditMode) {
                    return;
                }
                // The reported position is used directly as an index into audioList.
                GreenDownloadMusicEntity entity = audioList.get(position);
                ARouter.getInstance()
                        .build("/activity/cache/audio/finish")
                        .withInt("audioId", entity.getAudioId())
                        .withString("audioName", entity.getAudioName())
                        .navigation();
                // 上报点击事件
                HashMap<String, String> event1 = new HashMap<>();
                // Value is the audio id joined to a fixed label by an underscore; id 12 gives
                // 12_音频.
                event1.put("album_type", entity.getAudioId() + "_" + "音频");
                AnalyticsUtils.onEventWithMap(app, "U4_my_poster", event1);
            }
        });
    }

    // 分季目录被选中的状态
    private void initSeasonAdapter() {
        seasonAdapter = new CacheSeasonV2Adapter(this);
        // Same gating as the audio listener, but season downloads are started and paused through
        // inherited methods instead of offlineCacheManager.
        seasonAdapter.setListener(new CacheSeasonV2Listener() {
            @Override
            public void onStartDownload() {

                // 编辑状态时，不可点击
                if (isEditMode) {
                    return;
                }
                if (!NetworkUtil2.isNetworkAvailable(app)) {
                    ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
                    return;
                }
                if (NetworkUtil2.isMobileNetwork(app)) {
                    if (!canWatchOn4G()) {
                        ToastUtil.showLongToast(app, getString(R.string.cache_network_tip_to_allow_cache));
                        return;
                    }
                }
                // audioAutoPaused is left untouched on this path; startEligibleDownloads decides
                // which season tasks run.
                startEligibleDownloads();
                updateDownloadState();
            }

            @Override
            public void onPauseDownload() {
                // 编辑状态时，不可点击
                if (isEditMode) {
                    return;
                }
                if (!NetworkUtil2.isNetworkAvailable(app)) {
                    ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
                    return;
                }
                pauseAllDownloads();
                updateDownloadState();
            }

            @Override
            public int getDownloadingProgress() {
                // 更新下载状态条
                int progress = 0;
                // Same integer average as the audio tab, using getMProgress over unfinished season
                // downloads; an empty or null list gives 0.
                List<GreenDownLoad> downloadingList = getUnfinishedDownloads();
                if (null != downloadingList && !downloadingList.isEmpty()) {
                    for (GreenDownLoad l : downloadingList) {
                        progress += l.getMProgress();
                    }
                    progress /= downloadingList.size();
                }
                return progress;
            }

            @Override
            public int getFinishSize(int seasonId) {
                // 获取已完成的集数
                try {
                    // Counts the finished downloads of one season; a failed query falls back to 0.
                    List<GreenDownLoad> list = getFinishedDownloadsBySeason(seasonId);
                    if (null != list && !list.isEmpty()) {
                        return list.size();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }

            @Override
            public void onDownloading() {
                // 编辑状态时，不可点击
                if (isEditMode) {
                    return;
                }
                // Opens the season download queue screen.
                ARouter.getInstance()
                        .build("/activity/cache/queue/v2")
                        .navigation();
            }

            @Override
            public void onSelect(boolean allSelect, int selectCount) {
                bottomControllerView.changeSelectState(allSelect);
                bottomControllerView.setDeleteNum(selectCount);
            }

            @Override
            public void onItemClick(int position) {
                // 编辑状态时，不可点击
                if (isEditMode) {
                    return;
                }
                // Opens the episode list with the season's id and names and a fixed
                // viewSourceType.
                GreenDownLoadSeason season = seasonList.get(position);
                ARouter.getInstance()
                        .build("/activity/cache/episode/v2")
                        .withInt("seasonId", season.getSeasonId())
                        .withString("ipName", season.getIpName())
                        .withString("seasonName", season.getSeasonName())
                        .withInt("viewSourceType", 3)
                        .navigation();
                // 上报点击事件
                HashMap<String, String> event1 = new HashMap<>();
                // Value joins ip id, season id and a fixed label; ip 5 and season 9 give 5_9_动画.
                event1.put("ip_season_type", season.getIpId() + "_" + season.getSeasonId() + "_" + "动画");
                AnalyticsUtils.onEventWithMap(app, "U4_my_poster", event1);
            }
        });
    }

    // 切换标签后重新绑定适配器并加载数据
    private void refreshTabContent() {
        // Both adapters are emptied whichever tab is chosen, so the hidden one holds no stale
        // rows. The chosen adapter is set on the list before it is loaded.
        if (isSeasonTab()) {
            if (null != audioAdapter) {
                audioAdapter.clearItems();
            }
            if (null != seasonAdapter) {
                seasonAdapter.clearItems();
            }
            // 数据加载
            contentList.setAdapter(seasonAdapter);
            loadSeasons();
            updateContentVisibility();
        } else {
            if (null != audioAdapter) {
                audioAdapter.clearItems();
            }
            if (null != seasonAdapter) {
                seasonAdapter.clearItems();
            }
            // 数据加载
            contentList.setAdapter(audioAdapter);
            loadAudios();
            updateContentVisibility();
        }
    }

    // 分季的数据加载方式
    private void loadSeasons() {
        // Skipped while paused; onResume reloads once the activity is back.
        if (isPaused) {
            return;
        }
        // Ignored on the audio tab, so DownloadTask callbacks don't fill the hidden adapter.
        if (!isSeasonTab()) {
            return;
        }
        // Cleared in place, because onItemClick and the delete paths index into this same list.
        seasonList.clear();
        List<GreenDownLoadSeason> dss = getAllSeasons();
        if (null != dss && !dss.isEmpty()) {
            for (GreenDownLoadSeason season : dss) {
                // A season is listed only if it has at least one finished download: of three
                // seasons where one has only unfinished tasks, two end up in seasonList.
                List<GreenDownLoad> fds = getFinishedDownloadsBySeason(season.getSeasonId());
                if (null != fds && !fds.isEmpty()) {
                    seasonList.add(season);
                }
            }
        }
        // The adapter gets the finished seasons together with the separate list of unfinished
        // downloads.
        seasonAdapter.setData(seasonList, getUnfinishedDownloads());
    }

    // 音频的数据加载
    private void loadAudios() {
        if (isPaused) {
            return;
        }
        if (isSeasonTab()) {
            return;
        }
        // audioList is replaced on each load with the result of loadUniqueCompleted.
        audioList = downloadManager5.loadUniqueCompleted();
        if (null != audioAdapter) {
            audioAdapter.setData(audioList, downloadManager5.loadUnfinished());
        }
    }

    // 任务为空时，则显示暂无缓存数据
    private void updateContentVisibility() {
        // Skipped while paused, leaving all visibility as it was.
        if (isPaused) {
            return;
        }
        // Storage usage refreshes before the empty check, so it updates even for an empty tab.
        updateMemoryUsage();
        // 暂无缓存数据
        boolean noContent = (isSeasonTab() ? null == seasonAdapter || seasonAdapter.getItemCount() == 0 :
                null == audioAdapter || audioAdapter.getItemCount() == 0);
        // An empty tab hides both top buttons and the bottom bar, and shows the empty widget
        // instead of the list.
        if (noContent) {
            topEditBtn.setVisibility(View.INVISIBLE);
            topCancelBtn.setVisibility(View.INVISIBLE);
            bottomControllerView.setVisibility(View.GONE);
            notContentWidget.setVisibility(View.VISIBLE);
            contentList.setVisibility(View.INVISIBLE);
        } else {
            notContentWidget.setVisibility(View.INVISIBLE);
            contentList.setVisibility(View.VISIBLE);
            // With content, the top buttons follow edit mode: Cancel while editing, Edit
            // otherwise.
            if (isEditMode) {
                topEditBtn.setVisibility(View.INVISIBLE);
                topCancelBtn.setVisibility(View.VISIBLE);
            } else {
                topEditBtn.setVisibility(View.VISIBLE);
                topCancelBtn.setVisibility(View.INVISIBLE);
            }
            // The downloading flag is refreshed only when the tab has content.
            updateDownloadState();
        }
    }

    // 更新缓存空间
    private void updateMemoryUsage() {
        // 占用空间
        long used = FileUtil.getFileOrFilesSize(StorageUtils.getDownloadDir(app).getAbsolutePath());
        // Shows the size of the download directory, then the free external storage, each formatted
        // by FileUtil.
        memoryUsageTv.setText("已缓存" + FileUtil.getFormatFileSize(used) + "/剩余内存" +
                FileUtil.getFormatFileSize(FileUtil.getAvailableExternalMemorySize()));
    }

    // 根据编辑状态切换界面
    private void applyEditMode() {
        // Edit mode swaps the storage line for the bottom select and delete bar, and back again
        // when it ends.
        if (isEditMode) {
            topEditBtn.setVisibility(View.INVISIBLE);
            topCancelBtn.setVisibility(View.VISIBLE);
            bottomControllerView.setVisibility(View.VISIBLE);
            memoryView.setVisibility(View.GONE);
        } else {
            topEditBtn.setVisibility(View.VISIBLE);
            topCancelBtn.setVisibility(View.INVISIBLE);
            bottomControllerView.setVisibility(View.GONE);
            memoryView.setVisibility(View.VISIBLE);
        }
        // Only the current tab's adapter gets the flag, so edit mode must change before
        // tabPosition does, as onTabSelect does.
        if (isSeasonTab()) {
            seasonAdapter.setEditMode(isEditMode);
        } else {
            audioAdapter.setEditMode(isEditMode);
        }
    }

    // 更新下载状态导航区域
    private void updateDownloadState() {
        // Skipped in edit mode, leaving the adapter's downloading flag as it was.
        if (isEditMode) {
            return;
        }
        // Stays true unless a task is active. With an empty or null list, neither adapter is told
        // anything.
        boolean complete = true;
        if (isSeasonTab()) {
            List<GreenDownLoad> localDownloads = getUnfinishedDownloads();
            if (null != localDownloads && !localDownloads.isEmpty()) {
                // Season tasks count as active when getMStatus is 1 or 2; the first one found ends
                // the scan.
                for (GreenDownLoad task : localDownloads) {
                    // 等待下载或正在下载
                    if (task.getMStatus() == 1 || task.getMStatus() == 2) {
                        complete = false;
                        break;
                    }
                }
                // Even with active tasks, the flag is forced off when there is no network, or on
                // mobile data without canWatchOn4G.
                if (complete) {
                    // 没有正在下载的任务
                    seasonAdapter.setDownloading(false);
                } else {
                    // 正在下载的任务
                    seasonAdapter.setDownloading(true);
                    // 无网络，或4G网络下不允许使用4G缓存
                    if (!NetworkUtil2.isNetworkAvailable(app) ||
                            (NetworkUtil2.isMobileNetwork(app) && !canWatchOn4G())) {
                        seasonAdapter.setDownloading(false);
                    }
                }
            }
        } else {
            // Audio tasks count as active for status 0, 1 or 2. The adapter gets the inverse of
            // complete, with no network check.
            List<GreenDownloadMusicEntity> unfinishedMusicList = downloadManager5.loadUnfinished();
            if (null != unfinishedMusicList && !unfinishedMusicList.isEmpty()) {
                for (GreenDownloadMusicEntity entity : unfinishedMusicList) {
                    int downloadState = entity.getDownloadStatus();
                    if (downloadState == 2
                            || downloadState == 1
                            || downloadState == 0) {
                        complete = false;
                        break;
                    }
                }
                audioAdapter.setDownloading(!complete);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removed from the job queue and marked paused, so callbacks arriving before onResume skip
        // the list reloads.
        offlineCacheManager.removeQueuedJob(this);
        isPaused = true;
    }

    // 删除分季
    private void deleteSelectedSeasons() {
        // Captured as final so that the dialog's confirm callback deletes the selection made when
        // the dialog opened.
        final List<Integer> selectPositions = seasonAdapter.getSelectedPositions();
        if (selectPositions.isEmpty()) {
            return;
        }
        // A partial selection is deleted at once; a full selection first asks for confirmation,
        // and cancelling deletes nothing.
        if (!seasonAdapter.isAllSelected()) {
            deleteSeasons(selectPositions);
            // 动画分季 上报
            AnalyticsUtils.onEvent(app, "U17_season_delete");
        } else {
            // 动画分季 上报
            AnalyticsUtils.onEvent(app, "U17_season_delete_all");
            CommonAlertFrameDialog.getInstance(
                    this,
                    getString(R.string.clear_all_data_tip_message),
                    getString(R.string.common_alert_btn_clear),
                    getString(R.string.common_alert_btn_cancel),
                    2, false,
                    new CommonAlertFrameDialog.OnDialogListener() {

                        @Override
                        public void onCancel() {
                            // 动画分季 上报
                            AnalyticsUtils.onEvent(app, "U3_delete_all_cancel");
                        }

                        @Override
                        public void onConfirm() {
                            // 动画分季 上报
                            AnalyticsUtils.onEvent(app, "U3_delete_all_confirm");
                            deleteSeasons(selectPositions);
                        }
                    })
                    .show(getFragmentManager(), "CommonAlertFrameDialog");
        }
    }

    private void deleteSeasons(List<Integer> selectPositions) {
        // If the adapter's downloading entry is selected, every unfinished season download is
        // removed first.
        if (seasonAdapter.isDownloadingSelected()) {
            cancelAllSeasonTasks();
        }
        // seasonList is not touched inside the loop, so each position keeps pointing at the same
        // season until loadSeasons rebuilds it. With a header, adapter position 3 maps to index 2.
        for (int position : selectPositions) {
            if (seasonAdapter.hasHeader()) {
                position -= 1;
            }
            deleteSeasonAt(position);
        }
        // Reloads, refreshes visibility, then leaves edit mode and restores the top and bottom
        // bars.
        loadSeasons();
        updateContentVisibility();
        isEditMode = false;
        applyEditMode();
    }

    // 删除所有未完成的分季下载
    private void cancelAllSeasonTasks() {
        List<GreenDownLoad> downloadList = getUnfinishedDownloads();
        if (null != downloadList && !downloadList.isEmpty()) {
            for (GreenDownLoad download : downloadList) {
                // Each download goes to deleteDownload and then to removeDownload.
                deleteDownload(download);
                removeDownload(download);
            }
        }
    }

    // 删除分季目录
    private void deleteSeasonAt(int position) {
        // Out-of-range indexes, including -1 from a header position, are ignored.
        if (position < 0 || position > seasonList.size() - 1) {
            return;
        }
        // Only finished downloads of that season are removed here; unfinished ones go through
        // cancelAllSeasonTasks.
        List<GreenDownLoad> list = getFinishedDownloadsBySeason(seasonList.get(position).getSeasonId());
        if (null != list && !list.isEmpty()) {
            for (GreenDownLoad download : list) {
                deleteDownload(download);
                removeDownload(download);
            }
        }
    }

    // 删除音频目录
    private void deleteAudios(List<Integer> selectPositions) {
        // If the header is selected, every unfinished audio download is cancelled before the
        // folders are deleted.
        if (audioAdapter.isHeaderSelected()) {
            // 如果选中父TAB的时候，则全部取消下载任务，并删除
            cancelAllAudioTasks();
        }
        // Same header offset as seasons; audioList stays unchanged until loadAudios runs after the
        // loop.
        for (int position : selectPositions) {
            if (audioAdapter.isHeaderShown()) {
                position -= 1;
            }
            deleteAudioAt(position);
        }
        loadAudios();
        updateContentVisibility();
        isEditMode = false;
        applyEditMode();
    }

    // 删除音频目录
    private void deleteAudioAt(int position) {
        if (position < 0 || position > audioList.size() - 1) {
            return;
        }
        // Every completed entry with this audio id is deleted through offlineCacheManager by its
        // download id.
        int id = audioList.get(position).getAudioId();
        List<GreenDownloadMusicEntity> list = downloadManager5.loadCompletedByAudioId(id);
        if (null != list && !list.isEmpty()) {
            for (GreenDownloadMusicEntity entity : list) {
                offlineCacheManager.deleteDownload(entity.getDownloadId());
            }
        }
    }

    // 删除所有未完成的音频下载
    private void cancelAllAudioTasks() {
        // Deletes every unfinished music entry by its download id.
        List<GreenDownloadMusicEntity> list = downloadManager5.loadUnfinished();
        if (null != list && !list.isEmpty()) {
            for (GreenDownloadMusicEntity entity : list) {
                offlineCacheManager.deleteDownload(entity.getDownloadId());
            }
        }
    }

    // 删除选中的音频目录
    private void deleteSelectedAudios() {
        final List<Integer> selectPositions = audioAdapter.getSelectedPositions();
        if (selectPositions.isEmpty()) {
            return;
        }
        // Same flow as the season delete, without analytics events.
        if (!audioAdapter.isAllSelected()) {
            deleteAudios(selectPositions);
        } else {
            CommonAlertFrameDialog.getInstance(
                    this,
                    getString(R.string.clear_all_data_tip_message),
                    getString(R.string.common_alert_btn_clear),
                    getString(R.string.common_alert_btn_cancel),
                    2, false,
                    new CommonAlertFrameDialog.OnDialogListener() {

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            deleteAudios(selectPositions);
                        }
                    })
                    .show(getFragmentManager(), "CommonAlertFrameDialog");
        }
    }

    /*********** TAB切换监听 **********/
    private TopTabView.OnTopTabChangeListener topTabChangeListener = new TopTabView.OnTopTabChangeListener() {
        @Override
        public void onTabSelect(int position) {
            // Edit mode ends while tabPosition still names the old tab, so applyEditMode clears
            // the flag on the adapter being hidden.
            if (isEditMode) {
                isEditMode = false;
                applyEditMode();
            }
            // Resets the bottom bar's selection and hides the empty widget until the new tab's
            // content decides again.
            bottomControllerView.reset();
            notContentWidget.setVisibility(View.INVISIBLE);
            tabPosition = position;
            refreshTabContent();
        }
    };

    /*********** 底部编辑栏监听 **********/
    private BottomControllerView.OnBottomClickListener bottomClickListener = new BottomControllerView.OnBottomClickListener() {
        @Override
        public void onSelectAll(boolean selectAll) {
            // Bottom bar actions are ignored outside edit mode.
            if (!isEditMode) {
                return;
            }
            if (isSeasonTab()) {
                seasonAdapter.selectAll(selectAll);
            } else {
                audioAdapter.selectAll(selectAll);
            }
        }

        @Override
        public void onDelete() {
            if (!isEditMode) {
                return;
            }
            // Deleting needs a network on both tabs; otherwise only a toast is shown.
            if (!NetworkUtil2.isNetworkAvailable(app)) {
                ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
                return;
            }
            if (isSeasonTab()) {
                deleteSelectedSeasons();
            } else {
                deleteSelectedAudios();
            }
        }
    };

    @OnClick({R.id.back_btn, R.id.top_edit_btn, R.id.top_cancel_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.back_btn:
                // finish runs only when the bounce animation stops.
                AnimationUtil.bounceOnce(backBtn, new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        finish();
                    }
                });
                break;
            // 编辑
            case R.id.top_edit_btn:
                isEditMode = true;
                applyEditMode();
                break;
            // 取消编辑
            case R.id.top_cancel_btn:
                isEditMode = false;
                applyEditMode();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 标识是否是分季TAB被选中
    private boolean isSeasonTab() {
        // Any tab index other than 0 selects the audio tab.
        return tabPosition == 0;
    }

    /*************** 接口方法 ************/

    @Override
    public void onProgress(DownloadEvent event) {
        // Storage usage updates on every progress event, even while paused or on the season tab;
        // only the list refresh is gated.
        updateMemoryUsage();
        if (isPaused) {
            return;
        }
        if (isSeasonTab()) {
            return;
        }
        // On the audio tab, only adapter position 0 is redrawn.
        audioAdapter.notifyItemChanged(0);
    }

    @Override
    public void onFinish(DownloadEvent event) {
        // Finish and error both reload. loadAudios returns at once on the season tab, but
        // updateContentVisibility still runs unless the activity is paused.
        loadAudios();
        updateContentVisibility();
    }

    @Override
    public void onError(DownloadEvent event, int code) {
        loadAudios();
        updateContentVisibility();
    }

    /**
     * 影片下载的状态
     * */
    @Override
    public void onDownloadStart(DownloadTask task) {
        super.onDownloadStart(task);
        // handleMessage reloads the whole season list whatever the task or status.
        handleMessage(task, task.getProgress(), 1);
    }

    @Override
    public void onDownloadProgress(DownloadTask task, int percent) {
        super.onDownloadProgress(task, percent);
        // Progress ticks are forwarded only while the task status is Start.
        if (task.getStatus() == DownloadTask.DownloadStatus.Start) {
            handleMessage(task, percent, 1);
        }
    }

    @Override
    public void onDownloadError(DownloadTask task, int cur, String e1, String e2) {
        // Errors go only to the base class; the season list is not reloaded here.
        super.onDownloadError(task, cur, e1, e2);
    }

    @Override
    public void onDownloadStop(DownloadTask task) {
        super.onDownloadStop(task);
        handleMessage(task, task.getProgress(), 3);
    }

    @Override
    public void onWait(DownloadTask task) {

    }

    @Override
    public void onProgressSaved(DownloadTask task, int value) {

    }

    @Override
    public void onDownloadComplete(DownloadTask task) {

    }

    @Override
    public void onWait(DownloadEvent event) {

    }

    @Override
    public void onStart(DownloadEvent event) {

    }

    @Override
    public void onPause(DownloadEvent event) {

    }

    @Override
    public void onCancel(DownloadEvent event) {

    }

    // 分季视频下载的集数变化
    private void handleMessage(DownloadTask task, int cur, int status) {
        // DownloadTask updates affect only the season tab.
        if (!isSeasonTab()) {
            return;
        }
        LogUtil.LogI(TAG, "接收到消息: " + cur);
        // An exception from the reload is caught and printed, so it does not leave the callback.
        try {
            loadSeasons();
            updateContentVisibility();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
