/*
 * Shows the download queue of unfinished cached episodes, with a pill button to start or pause
 * them all, an edit mode with a bottom select and delete bar, and a storage usage line. Almost
 * every event ends in the pair loadDownloads then updateContentVisibility. That pair pulls
 * getUnfinishedDownloads into downloadList and the adapter, then redraws the empty placeholder,
 * the edit buttons and the pill from that list. Starting an item goes through the presenter:
 * fetchPlayAuth, then getDownloadPlayAuthCallBack, then onPlayAuthReceived, which starts the item
 * or queues it. The shared flags editing and allDownloading decide what clicks do, and initView
 * must run before initData because the refresh uses notContentWidget.
 */
package com.zalnenia.client.phone.activity.cache.v2;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.cache.presenter.CachePresenter;
import com.zalnenia.client.phone.activity.cache.view.CacheView;
import com.zalnenia.client.phone.adapter.CacheEpisodeV2Adapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenDownLoad;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.StorageUtils;
import com.zalnenia.client.phone.utils.download.DownloadTask;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.NotContentWidget;
import com.zalnenia.client.phone.widget.dialog.CommonAlertFrameDialog;
import com.zalnenia.client.phone.widget.history.BottomControllerView;
import com.zalnenia.client.phone.widget.history.TopTabView;
import com.zalnenia.client.phone.widget.listener.CacheEpisodeV2Listener;
import com.zalnenia.client.phone.widget.paging.PagingRecyclerView;
import com.zalnenia.library.bean.http.HttpResult;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.bean.video.PlayAuthEntity;
import com.zalnenia.library.utils.FileUtil;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.util.List;

/**
 * 缓存
 */
@Route(path = "/activity/cache/queue/v2")
public class CacheQueueV2Activity extends BaseActivity implements CacheView {

    /**
     * Log tag for the network callbacks and handleDownloadMessage.
     */
    private static final String TAG = CacheQueueV2Activity.class.getSimpleName();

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

    /**
     * The pill's icon and label are swapped between the start and pause forms by
     * updateAllDownloadState.
     */
    @BindView(R.id.cache_state_img)
    ImageView cacheStateImg;

    @BindView(R.id.cache_state_text)
    TextView cacheStateText;

    @BindView(R.id.cache_state_view)
    LinearLayout cacheStateView;

    @BindView(R.id.content_list)
    PagingRecyclerView contentList;

    @BindView(R.id.bottom_controller_view)
    BottomControllerView bottomControllerView;

    @BindView(R.id.memory_usage_tv)
    TextView memoryUsageTv;

    @BindView(R.id.memory_view)
    FrameLayout memoryView;

    @BindView(R.id.bottom_view)
    FrameLayout bottomView;

    /**
     * Hosts notContentWidget and also posts the delayed finish in finishIfEmpty.
     */
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;

    private LoadingView loadingView;
    /**
     * Created in initView and toggled by updateContentVisibility, so initView has to run before
     * the first initData.
     */
    private NotContentWidget notContentWidget;

    /**
     * 编辑
     */
    private boolean editing;

    /**
     * Replaced on each initData. It is null only before the first one, which is why the network
     * callbacks check it.
     */
    private CacheEpisodeV2Adapter adapter;

    /**
     * The previous instance is released before it is replaced, and again in onDestroy.
     */
    private CachePresenter presenter;

    /**
     * Written only by updateAllDownloadState. True means the pill shows the pause form, so a tap
     * on cache_state_view pauses everything instead of starting.
     */
    private boolean allDownloading;

    /**
     * The snapshot from the last loadDownloads, which is the same list handed to the adapter.
     * updateAllDownloadState and deleteByVid scan it.
     */
    private List<GreenDownLoad> downloadList;

    /**
     * setFullScreen is called before super.onCreate. ButterKnife.bind must come before initView,
     * which dereferences the bound views, and initView must come before initData.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setFullScreen(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_cache_v2);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initView();
        initData();
    }

    @Override
    protected void onDataRefresh() {
        // A refresh rebuilds the presenter and the adapter from scratch.
        initData();
    }

    private void initData() {
        bottomControllerView.setOnBottomClickListener(bottomClickListener);
        topTabView.setVisibility(View.GONE);
        bottomView.setVisibility(View.VISIBLE);
        memoryView.setVisibility(View.VISIBLE);
        // Releases the old presenter so that a refresh does not leave two of them attached to this
        // view.
        if (presenter != null) {
            presenter.release();
        }
        presenter = new CachePresenter(this);
        // The adapter must exist before loadDownloads, because that method calls adapter.setItems.
        initAdapter();
        //加载数据
        loadDownloads();
        updateContentVisibility();
    }

    private void initAdapter() {
        adapter = new CacheEpisodeV2Adapter(this);
        adapter.setListener(new CacheEpisodeV2Listener() {
            @Override
            public void onItemAddEpisode() {

            }

            @Override
            public void startPlay(GreenDownLoad item) {

            }

            // The checks run in order: with no network a dialog is shown; on mobile data without
            // 4G permission a toast is shown; a VIP restriction on item.getPaid() shows another
            // toast. Only when all pass is a play auth requested.
            @Override
            public void startDownload(GreenDownLoad item) {
                 if (NetworkUtil2.isNetworkAvailable(app)) {
                     if (NetworkUtil2.isMobileNetwork(app) && !canWatchOn4G()) {
                         ToastUtil.showLongToast(app, getString(R.string.cache_network_tip_to_allow_cache));
                     } else {
                         if (GreenVipManager.getInstance().isVipRestricted(item.getPaid())) {
                             ToastUtil.showShortToast(app, getString(R.string.play_action_only_vip_tip));
                             return;
                         }
                         String token = getCachedToken();
                         // Nothing starts here. The reply arrives later in
                         // getDownloadPlayAuthCallBack or getDownloadPlayAuthErrorCallBack.
                         presenter.fetchPlayAuth(token, item.getEpisodeId(), 1);// 获取下载授权
                     }
                 } else {
                     showNetworkErrorDialog(false);
                 }
            }

            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void pauseDownload(GreenDownLoad item) {
                pauseItem(item);
            }

            // Mirrors the adapter's selection into the bottom bar: the select-all toggle state and
            // the count on the delete button.
            @Override
            public void onSelect(boolean selected, int selectedCount) {
                bottomControllerView.changeSelectState(selected);
                bottomControllerView.setDeleteNum(selectedCount);
            }
        });
        contentList.setAdapter(adapter);
    }

    /**
     * Stops the item's vid, records status 4 on the item and asks for the next download. It then
     * passes the changed item to addDownloadTask and reloads, so the row is redrawn from the
     * refreshed list.
     */
    private void pauseItem(GreenDownLoad item) {
        downloadManager.stopDownload(item.getVid());
        item.setMStatus(4);
        startNextDownload();
        addDownloadTask(item);
        loadDownloads();
        updateContentVisibility();
    }

    /**
     * Replaces downloadList and the adapter's items together so the two stay in step. The adapter
     * must not be null.
     */
    private void loadDownloads() {
        downloadList = getUnfinishedDownloads();
        adapter.setItems(downloadList);
    }

    /**
     * Storage usage is refreshed first in both cases. An empty or missing adapter hides the edit
     * and cancel buttons, the bottom bar, the list and the pill, and shows the placeholder.
     * Otherwise the list is shown, the edit or cancel button follows editing, and the pill is
     * redrawn. The bottom bar is shown again only by applyEditMode.
     */
    private void updateContentVisibility() {
        updateMemoryUsage();
        if (adapter == null || adapter.getItemCount() == 0) {
            topEditBtn.setVisibility(View.INVISIBLE);
            topCancelBtn.setVisibility(View.INVISIBLE);
            bottomControllerView.setVisibility(View.GONE);
            notContentWidget.setVisibility(View.VISIBLE);
            contentList.setVisibility(View.INVISIBLE);
            cacheStateView.setVisibility(View.GONE);
        } else {
            notContentWidget.setVisibility(View.INVISIBLE);
            contentList.setVisibility(View.VISIBLE);
            if (editing) {
                topEditBtn.setVisibility(View.INVISIBLE);
                topCancelBtn.setVisibility(View.VISIBLE);
            } else {
                topEditBtn.setVisibility(View.VISIBLE);
                topCancelBtn.setVisibility(View.INVISIBLE);
            }
            cacheStateView.setVisibility(View.VISIBLE);
            updateAllDownloadState();
        }
    }

    private void updateMemoryUsage() {
        // Total size of the download directory and free external storage, each formatted for
        // display. The label reads "cached X / remaining storage Y".
        String cachedSize = FileUtil.getFormatFileSize(FileUtil.getFileOrFilesSize(StorageUtils.getDownloadDir(app).getAbsolutePath()));
        String availableSize = FileUtil.getFormatFileSize(FileUtil.getAvailableExternalMemorySize());
        memoryUsageTv.setText("已缓存"+cachedSize+"/剩余内存"+availableSize);
    }

    private void updateAllDownloadState() {
        // Edit mode leaves the pill as it is, since applyEditMode dims and disables it.
        if (editing) return;// 编辑或列表无数据时

        if (downloadList == null || downloadList.isEmpty()) return;
        // The result is "all paused" unless some item has status 1 (caching) or 2 (preparing). For
        // example, statuses [4, 0] give start-all with allDownloading false, while [4, 1] give
        // pause-all.
        boolean allPause = true;
        for (GreenDownLoad item : downloadList) {
            if (item.getMStatus() == 1 || item.getMStatus() == 2) {// 缓存中、准备中
                allPause = false;
                break;
            }
        }
        if (allPause) {
            allDownloading = false;
            cacheStateImg.setImageResource(R.drawable.cache_queue_state_start_img);
            cacheStateText.setText("全部开始");
        } else {
            cacheStateImg.setImageResource(R.drawable.cache_queue_state_pause_img);
            cacheStateText.setText("全部暂停");
            allDownloading = true;
            // When items are active but the device is offline, or on mobile data without 4G
            // permission, the pill falls back to start-all. A tap then takes the start path, which
            // checks the network again.
            if (!NetworkUtil2.isNetworkAvailable(app) ||
                    (NetworkUtil2.isMobileNetwork(app) && !canWatchOn4G())) {
                cacheStateImg.setImageResource(R.drawable.cache_queue_state_start_img);
                cacheStateText.setText("全部开始");
                allDownloading = false;
            }
        }

    }

    /**
     * Created as a field initializer, so it exists before onCreate. initData registers it on the
     * bottom bar.
     */
    private BottomControllerView.OnBottomClickListener bottomClickListener = new BottomControllerView.OnBottomClickListener() {
        @Override
        public void onSelectAll(boolean selected) {
            if (editing) {
                adapter.selectAll(selected);
            }
        }

        @Override
        public void onDelete() {
            // Delete works only in edit mode and needs a network connection. Offline, a toast ends
            // it.
            if (!editing) return;
            if (!NetworkUtil2.isNetworkAvailable(app)) {
                ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
                return;
            }
            deleteSelectedItems();
        }
    };

    /**
     * 删除缓存
     */
    private void deleteSelectedItems() {
        // A partial selection is deleted at once. The queue is restarted if no current download
        // remains, and the list is reloaded. Selecting everything goes through a confirm dialog
        // instead. selectedVids is final because the dialog callback reads it later.
        final List<String> selectedVids = adapter.getSelectedVids();
        // With nothing selected, the method does nothing.
        if (selectedVids.isEmpty()) return;
        if (!adapter.isAllSelected()) {
            AnalyticsUtils.onEvent(app, "U17_season_delete");
            deleteItems(selectedVids);
            // Restarts the queue only when the deletion left no current download.
            if (getCurrentDownload() == null) {
                startNextDownload();
            }
            loadDownloads();
            updateContentVisibility();
            finishIfEmpty();
        }else {
            AnalyticsUtils.onEvent(app, "U17_season_delete_all");
            CommonAlertFrameDialog.getInstance(CacheQueueV2Activity.this, getString(R.string.clear_all_data_tip_message),
                    getString(R.string.common_alert_btn_clear), getString(R.string.common_alert_btn_cancel),
                    2, false, new CommonAlertFrameDialog.OnDialogListener() {
                        @Override
                        public void onConfirm() {
                            AnalyticsUtils.onEvent(app, "U3_delete_all_confirm");
                            // This path does not reload the list, so the visibility and the finish
                            // check read the adapter's count after deleteSelected.
                            deleteItems(selectedVids);
                            updateContentVisibility();
                            finishIfEmpty();
                        }

                        @Override
                        public void onCancel() {
                            AnalyticsUtils.onEvent(app, "U3_delete_all_cancel");
                        }
                    }).show(getFragmentManager(), "CommonAlertFrameDialog");
        }
    }

    /**
     * Removes each vid's stored download first and the adapter's selected rows second, then leaves
     * edit mode. That restores the edit button, the memory row and the enabled pill.
     */
    private void deleteItems(List<String> selectedVids) {
        for (String vid : selectedVids) {
            deleteByVid(vid);
        }
        adapter.deleteSelected();
        editing = false;
        applyEditMode();
    }

    private void deleteByVid(String vid) {
        // Linear scan of downloadList that acts on the first match only. A vid that is not in the
        // list is skipped, and TextUtils.equals also lets a null vid match a null vid.
        for (GreenDownLoad item : downloadList) {
            if (TextUtils.equals(item.getVid(), vid)) {
                deleteDownload(item);
                removeDownload(item);
                break;
            }
        }
    }

    /**
     * Every size here is a design pixel value scaled by resolutionUtil to the current screen. The
     * text sizes use the sp variant.
     */
    private void initView() {
        topTitleName.setText("正在缓存");
        loadingView = new LoadingView(this);
        ((ViewGroup)(this).findViewById(android.R.id.content)).addView(loadingView);

        ((RelativeLayout.LayoutParams) topControlView.getLayoutParams()).height = resolutionUtil.px2dp2pxHeight(135f);
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) backBtn.getLayoutParams());
        layoutParams.width = layoutParams.height = resolutionUtil.px2dp2pxWidth(86.4f);
        layoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(35f);
        topTitleName.setTextSize(resolutionUtil.px2sp2px(46.08f));

        ((RelativeLayout.LayoutParams) topEditBtn.getLayoutParams()).rightMargin =
                ((RelativeLayout.LayoutParams) topCancelBtn.getLayoutParams()).rightMargin =
                        resolutionUtil.px2dp2pxWidth(66.24f);
        topEditBtn.setTextSize(resolutionUtil.px2sp2px(37.44f));
        topCancelBtn.setTextSize(resolutionUtil.px2sp2px(37.44f));
        ((RelativeLayout.LayoutParams) topTabView.getLayoutParams()).height = resolutionUtil.px2dp2pxHeight(132.48f);
        ((FrameLayout.LayoutParams) bottomControllerView.getLayoutParams()).height = resolutionUtil.px2dp2pxHeight(146.88f);
        contentList.setLayoutManager(new LinearLayoutManager(this));
        contentList.setLoadMoreEnable(false);
        notContentWidget = new NotContentWidget(this);
        notContentWidget.setImg(getResources().getDrawable(R.drawable.history_not_data_image));
        notContentWidget.setDescText(getString(R.string.cache_not_content_tip_text));
        notContentWidget.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams notParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        notParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(notContentWidget, notParams);
        ((FrameLayout.LayoutParams) memoryView.getLayoutParams()).height = resolutionUtil.px2dp2pxHeight(60.48f);
        memoryUsageTv.setTextSize(resolutionUtil.px2sp2px(28.8f));
        RelativeLayout.LayoutParams stateParams = (RelativeLayout.LayoutParams) cacheStateView.getLayoutParams();
        stateParams.topMargin = resolutionUtil.px2dp2pxHeight(28.8f);
        stateParams.leftMargin = resolutionUtil.px2dp2pxWidth(66.24f);
        stateParams.bottomMargin = resolutionUtil.px2dp2pxHeight(5.76f);
        stateParams.width = resolutionUtil.px2dp2pxWidth(288f);
        stateParams.height = resolutionUtil.px2dp2pxHeight(103.68f);
        ((GradientDrawable) cacheStateView.getBackground()).setCornerRadius(stateParams.height/2f);
        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) cacheStateImg.getLayoutParams();
        imageParams.width = imageParams.height = resolutionUtil.px2dp2pxWidth(34.56f);
        imageParams.rightMargin = resolutionUtil.px2dp2pxWidth(14f);
        cacheStateText.setTextSize(resolutionUtil.px2sp2px(37.44f));

    }

    @OnClick({R.id.back_btn, R.id.top_edit_btn, R.id.top_cancel_btn, R.id.cache_state_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // The activity closes only after the bounce animation stops, not on the tap
                // itself.
                AnimationUtil.bounceSoft(backBtn, new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        finish();
                    }
                });
                break;
            case R.id.top_edit_btn:
                editing = true;
                applyEditMode();
                break;
            case R.id.top_cancel_btn:
                editing = false;
                applyEditMode();
                break;
            // The pill is ignored in edit mode, and offline it only shows a toast. Otherwise
            // allDownloading chooses between pause-all and start-all. Start-all on mobile data
            // without 4G permission returns early without reloading. The pill is disabled around
            // the call and re-enabled after the reload.
            case R.id.cache_state_view:
                if (editing) return;
                if (NetworkUtil2.isNetworkAvailable(app)) {
                    if (allDownloading) {
                        cacheStateView.setEnabled(false);
                        pauseAllDownloads();
                    } else {
                        if (NetworkUtil2.isMobileNetwork(app) && !canWatchOn4G()) {
                            ToastUtil.showLongToast(app, getString(R.string.cache_network_tip_to_allow_cache));
                            return;
                        } else {
                            cacheStateView.setEnabled(false);
                            startEligibleDownloads();
                        }
                    }
                    loadDownloads();
                    updateContentVisibility();
                    cacheStateView.setEnabled(true);
                } else {
                    ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
                }
                break;
        }
    }

    /**
     * Edit mode swaps the memory row for the bottom bar and shows cancel instead of edit. It also
     * dims the pill to 0.2 and disables it so start and pause cannot run while selecting. The
     * adapter is told last.
     */
    private void applyEditMode() {
        if (editing) {
            topEditBtn.setVisibility(View.INVISIBLE);
            topCancelBtn.setVisibility(View.VISIBLE);
            bottomControllerView.setVisibility(View.VISIBLE);
            memoryView.setVisibility(View.GONE);
            cacheStateView.setAlpha(0.2f);
            cacheStateView.setEnabled(false);
        } else {
            topEditBtn.setVisibility(View.VISIBLE);
            topCancelBtn.setVisibility(View.INVISIBLE);
            bottomControllerView.setVisibility(View.GONE);
            memoryView.setVisibility(View.VISIBLE);
            cacheStateView.setAlpha(1f);
            cacheStateView.setEnabled(true);
        }
        adapter.setEditMode(editing);
    }

    /**
     * The rows are marked paused and the screen is redrawn, after which the base handler runs.
     */
    @Override
    public void onNetworkLost() {
        LogUtil.LogI(TAG, "onNetDisconnected....");
        if (adapter != null) {
            adapter.setCachePaused(true);
            updateContentVisibility();
        }
        super.onNetworkLost();
    }

    @Override
    public void onNetworkAvailable() {
        LogUtil.LogI(TAG, "onWifiTo4G....");
        if (adapter != null) {
            // On mobile data the rows stay paused unless 4G caching is allowed.
            adapter.setCachePaused(!canWatchOn4G());
            updateContentVisibility();
        }
        super.onNetworkAvailable();
    }

    @Override
    public void onWifiConnected() {
        LogUtil.LogI(TAG, "on4GToWifi....");
        if (adapter != null) {
            // Wi-Fi always clears the paused mark.
            adapter.setCachePaused(false);
            updateContentVisibility();
        }
        super.onWifiConnected();
    }

    @Override
    public void onDownloadStart(DownloadTask task) {
        super.onDownloadStart(task);
        handleDownloadMessage(task, task.getProgress(), 1);
    }

    @Override
    public void onDownloadStop(DownloadTask task) {

    }

    /**
     * Only progress reported while the task is in the Start status triggers a refresh. Each such
     * tick reloads the whole list.
     */
    @Override
    public void onDownloadProgress(DownloadTask task, int percentage) {
        super.onDownloadProgress(task, percentage);
        if (task.getStatus() == DownloadTask.DownloadStatus.Start) {
            handleDownloadMessage(task, percentage, 1);
        }
    }

    @Override
    public void onProgressSaved(DownloadTask task, int percentage) {

    }

    @Override
    public void onWait(DownloadTask task) {

    }

    @Override
    public void onDownloadComplete(DownloadTask task) {
        // Reloads first so that the adapter count is current before finishIfEmpty checks it.
        super.onDownloadComplete(task);
        handleDownloadMessage(task, task.getProgress(), 3);
        finishIfEmpty();
    }

    /**
     * With no rows left, the activity closes after a 1000 ms delay, posted on rootLayout, so the
     * empty state can be seen briefly.
     */
    private void finishIfEmpty() {
        //列表为空时关闭该页面
        if(adapter.getItemCount()==0) {
            rootLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }

    @Override
    public void onDownloadError(DownloadTask task, int percentage, String error, String code) {
        super.onDownloadError(task, percentage, error, code);
    }

    /**
     * 处理下载消息
     */
    private void handleDownloadMessage(DownloadTask task, int percentage, int completeLevel) {
        LogUtil.LogI(TAG, "接收到消息: " + percentage);
        try {
            loadDownloads();
            updateContentVisibility();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getEpisodeDataCallBack(List<EpisodeEntity> episodeEntities) {

    }

    @Override
    public void getEpisodeDataErrorCallBack(List<EpisodeEntity> episodes) {

    }

    @Override
    public void getDownloadPlayAuthCallBack(HttpResult<PlayAuthEntity> data) {
        // A null result shows the failure toast. A result whose data is null is dropped silently.
        if (data != null) {
            PlayAuthEntity entity = data.getData();
            if (entity != null) {
                onPlayAuthReceived(entity.getVideoId(), entity.getPlayAuth());
            }
        } else {
            ToastUtil.showLongToast(ZalneNiaApplication.getInstance(), "下载失败！");
        }
    }

    /**
     * Looks up two items: downLoad is the current download and download is the one whose auth
     * arrived. If the vid is not found, nothing happens. With no current download, the target
     * starts with status 1. With a current one, a target not at status 0 takes its place: the
     * current one is stopped, set to 2 and re-added, and the target starts at 1. A target at
     * status 0 is only set to 2. For example, current A and target B at status 4 give A stopped at
     * 2 and B running at 1.
     */
    private void onPlayAuthReceived(String vid, String playAuth) {
        final GreenDownLoad downLoad = getCurrentDownload();
        GreenDownLoad download = getDownloadByVid(vid);
        if (download != null) {
            if (downLoad != null) {
                if (download.getMStatus() != 0){
                    downloadManager.stopDownload(downLoad.getVid());
                    downLoad.setMStatus(2);
                    addDownloadTask(downLoad);
                    downloadManager.startDownload(vid, playAuth);
                    download.setMStatus(1);
                } else {
                    download.setMStatus(2);// 准备中
                }
            } else {
                downloadManager.startDownload(vid, playAuth);
                download.setMStatus(1); // 缓存中
            }
            // The auth is stored on the item before addDownloadTask, so the task that is added
            // carries it.
            download.setPlayAuth(playAuth);
            addDownloadTask(download);
            loadDownloads();
            updateContentVisibility();
        }
    }

    @Override
    public void getDownloadPlayAuthErrorCallBack(Throwable throwable) {
        // Any failure in the auth request ends in the same toast, and no item's status is changed.
        ToastUtil.showLongToast(ZalneNiaApplication.getInstance(), "下载失败！");
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter after the base teardown. It is null only if onCreate never
        // reached initData.
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }
}
