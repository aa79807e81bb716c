/*
 * Shows the audio downloads that are not yet finished and lets the user pause or restart one task,
 * pause or resume all tasks, and delete selected tasks in an edit mode. onCreate builds the views
 * in initView, then initData registers the activity with offlineCacheManager through queueJob,
 * creates the adapter and fills the list. Each download callback and each task action calls
 * refreshList, which re-reads unfinished records from DownloadMusicRepository, turns them into
 * song beans and redraws the list, the storage line and the state button. The editMode flag is
 * shared by the click handlers, the bottom bar and updateAllDownloadState, and applyEditMode must
 * run after each change to it so the toolbar, bottom bar and adapter agree. When a deletion or a
 * wait event leaves the list empty, the screen closes one second later.
 */
package com.zalnenia.client.phone.activity.cache.v2;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.zalnenia.client.phone.adapter.CacheAudioQueueAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.entity.GreenDownloadMusicEntity;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.StorageUtils;
import com.zalnenia.client.phone.utils.download2.DownloadEvent;
import com.zalnenia.client.phone.utils.download2.DownloadListener;
import com.zalnenia.client.phone.utils.download2.DownloadManager;
import com.zalnenia.client.phone.utils.download2.DownloadMusicRepository;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.NotContentWidget;
import com.zalnenia.client.phone.widget.dialog.CommonAlertFrameDialog;
import com.zalnenia.client.phone.widget.history.BottomControllerView;
import com.zalnenia.client.phone.widget.history.TopTabView;
import com.zalnenia.client.phone.widget.paging.PagingRecyclerView;
import com.zalnenia.library.bean.collect.AudioCollectEntity;
import com.zalnenia.library.utils.FileUtil;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 正在缓存的音频队列
 */
@Route(path = "/activity/cache/audio/queue")
public class CacheAudioQueueActivity extends BaseActivity implements DownloadListener{

    private static final String TAG = CacheAudioQueueActivity.class.getSimpleName();

    @BindView(R.id.back_btn) ImageView backBtn;
    @BindView(R.id.top_title_name) TextView topTitleName;
    @BindView(R.id.top_edit_btn) TextView topEditBtn;
    @BindView(R.id.top_cancel_btn) TextView topCancelBtn;
    @BindView(R.id.top_control_view) RelativeLayout topControlView;
    @BindView(R.id.top_tab_view) TopTabView topTabView;
    @BindView(R.id.cache_state_img) ImageView cacheStateImg;
    @BindView(R.id.cache_state_text) TextView cacheStateText;
    @BindView(R.id.cache_state_view) LinearLayout cacheStateView;
    @BindView(R.id.content_list) PagingRecyclerView contentList;
    @BindView(R.id.bottom_controller_view) BottomControllerView bottomControllerView;
    @BindView(R.id.memory_usage_tv) TextView memoryUsageTv;
    @BindView(R.id.memory_view) FrameLayout memoryView;
    @BindView(R.id.bottom_view) FrameLayout bottomView;
    @BindView(R.id.root_layout) RelativeLayout rootLayout;

    /**
     * Snapshot rebuilt by getDownloadSongs on each reload; updateAllDownloadState reads it, so
     * reloadSongs must run before that check or the button reflects stale statuses.
     */
    private List<AudioCollectEntity.AudioSongVOSBean> songList; //队列中的音频数据
    /**
     * Read side of the queue: loadUnfinished feeds the list and queryByDownloadId resolves a
     * tapped id, while pausing, restoring and deleting go through offlineCacheManager.
     */
    private DownloadMusicRepository downloadManager4;//下载记录查询
    /**
     * While true, the bottom bar's select-all and delete act and the state button is ignored;
     * while false, the opposite holds.
     */
    private boolean editMode;//默认不是编辑模式
    /**
     * Set by updateAllDownloadState: true when at least one song has status 0, 1 or 2 and the
     * button reads 全部暂停, so a tap pauses everything; false means a tap resumes everything.
     */
    private boolean allPaused;

    private LoadingView loadingView;
    /**
     * Created in initView and toggled by updateContentVisibility, so it must exist before the
     * first refreshList.
     */
    private NotContentWidget notContentWidget;

    private CacheAudioQueueAdapter adapter;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setFullScreen(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_cache_v2);
        // Fills the @BindView fields and wires onViewClicked; initView dereferences those fields,
        // so binding has to come first.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        // initView must precede initData, because refreshList inside initData touches
        // notContentWidget, which initView creates.
        initView();
        initData();
    }



    @Override
    protected void onDataRefresh() {
        // Re-runs the whole setup: queueJob is called with this activity again and the adapter is
        // replaced by a new instance before the list is reloaded.
        initData();
    }

    /*
    *初始化下载管理、监听和列表
    * */
    private void initData(){
        //底部按钮设置监听事件(全选/删除)
        bottomControllerView.setOnBottomClickListener(bottomClickListener);
        topTabView.setVisibility(View.GONE);//默认隐藏品牌tab
        bottomView.setVisibility(View.VISIBLE);//默认显示底部流量和删除按钮
        memoryView.setVisibility(View.VISIBLE);

        downloadManager4 = DownloadMusicRepository.getInstance();
        offlineCacheManager = DownloadManager.getInstance();
        // Subscribes this activity to download events; onDestroy undoes it with removeQueuedJob.
        offlineCacheManager.queueJob(this);
        // The adapter must exist before refreshList, since getDownloadSongs asks it for selected
        // ids and reloadSongs hands it the songs.
        initAdapter();
        refreshList();
    }

    /*
    * 设置缓存队列的适配器
    * */
    private void initAdapter(){

        adapter = new CacheAudioQueueAdapter(this,true);
        adapter.setOnSelectListener(new CacheAudioQueueAdapter.OnSelectListener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onSelect(boolean isAll, int checkCount) {
                // Mirrors the adapter's selection into the bottom bar: the all-selected flag
                // drives the select-all state and checkCount the delete counter.
                bottomControllerView.changeSelectState(isAll);
                bottomControllerView.setDeleteNum(checkCount);
            }

            @Override
            public void onSongIdClick(String id) {
                // Looks the tapped id up in the repository; a record with status 6 is restarted
                // and any other status is paused, so a task with status 2 would be paused.
                GreenDownloadMusicEntity entity = downloadManager4.queryByDownloadId(id);
                LogUtil.LogI(TAG,"getDownloadStatus: "+entity.getDownloadStatus());
                if(entity.getDownloadStatus().intValue() == 6){
                    restartDownload(entity);
                }else
                    pauseDownload(id);
            }

        });

        contentList.setAdapter(adapter);
    }
    /**
     * Checks run in order and the first failure shows a toast and returns without touching the
     * task: no network, then mobile network without canWatchOn4G permission, then the VIP
     * restriction for entity.getPaid(). Only when all pass is autoPaused cleared, the task
     * restored by its download id and the list refreshed.
     */
    private void restartDownload(GreenDownloadMusicEntity entity) {
        if (!NetworkUtil2.isNetworkAvailable(this)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }

        if (NetworkUtil2.isMobileNetwork(this)) {
            boolean can4G = canWatchOn4G();
            if (!can4G) {
                ToastUtil.showLongToast(app, getString(R.string.cache_network_tip_to_allow_cache));
                return;
            }
        }
        if (GreenVipManager.getInstance().isExpiredRestricted(entity.getPaid())) {
            ToastUtil.showShortToast(app, getString(com.zalnenia.client.phone.R.string.play_action_only_vip_tip));
            return;
        }

        app.autoPaused = false;
        LogUtil.LogI(TAG, "restartAction....");
        offlineCacheManager.restoreTask(entity.getDownloadId());
        refreshList();
    }
    /**
     * 暂停点击事件
     */
    private void pauseDownload(String entity) {
        if (!NetworkUtil2.isNetworkAvailable(this)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }

        LogUtil.LogI(TAG, "pauseAction....");
        offlineCacheManager.pauseTask(entity);
        refreshList();
    }
    /**
     * 底部全选/删除按钮的点击事件
     */
    private BottomControllerView.OnBottomClickListener bottomClickListener = new BottomControllerView.OnBottomClickListener() {
        @Override
        public void onSelectAll(boolean isSelect) {
            if (editMode) {
                adapter.selectAll(isSelect);
            }
        }

        @Override
        public void onDelete() {
            if (editMode) {
                if (!NetworkUtil2.isNetworkAvailable(app)) {
                    ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
                    return;
                }
                deleteSelectedItems();
            }
        }
    };

    /*
    *删除下载的任务中已勾选上的内容
    * */
    private void deleteSelectedItems() {
        // Ids come from the adapter's checked rows; an empty selection returns without leaving
        // edit mode.
        final List<String> selectList = adapter.getSelectedIds();
        LogUtil.LogI(TAG,"selectList: "+selectList.size());
        if(selectList.isEmpty()){
            return;
        }
        // A partial selection is deleted at once; selecting every row asks for confirmation first.
        boolean isDeleteAll = adapter.isAllSelected();
        LogUtil.LogI(TAG,"isDeleteAll: "+isDeleteAll);
        if (!isDeleteAll) {
            // Order matters: deleteDownloads removes the tasks and leaves edit mode, reloadSongs
            // re-reads the remaining records, updateContentVisibility redraws, and finishIfEmpty
            // closes the screen if nothing is left.
            deleteDownloads(selectList);
            reloadSongs();
            updateContentVisibility();
            finishIfEmpty();//编辑状态下全部清除了的话，提前退出这个页面

        } else {
            //显示批量删除提示框
            AnalyticsUtils.onEvent(app, "U17_season_delete_all");

            // Deletion happens only in onConfirm; onCancel just logs an event, keeping edit mode
            // and the current selection.
            CommonAlertFrameDialog.getInstance(this,
                    getString(R.string.clear_all_data_tip_message),
                    getString(R.string.common_alert_btn_clear),
                    getString(R.string.common_alert_btn_cancel),
                    2, false,
                    new CommonAlertFrameDialog.OnDialogListener() {

                        @Override
                        public void onConfirm() {
                            AnalyticsUtils.onEvent(app, "U3_delete_all_confirm");
                            // In this branch the visible rows change only through
                            // adapter.removeSelected inside deleteDownloads, with no reloadSongs
                            // call.
                            deleteDownloads(selectList);
                            updateContentVisibility();
                            finishIfEmpty();//编辑状态下全部清除了的话，提前退出这个页面
                        }

                        @Override
                        public void onCancel() {
                            AnalyticsUtils.onEvent(app, "U3_delete_all_cancel");
                        }
                    }).show(getFragmentManager(), "CommonAlertFrameDialog");
        }
    }

    /**
     * 删除下载数据，并退出编辑状态
     */
    private void deleteDownloads(List<String> selectList) {
        // Each selected id is deleted through offlineCacheManager, then the rows are dropped from
        // the adapter and edit mode is switched off so the bottom bar hides again.
        for (String select : selectList) {
            //删除数据
            offlineCacheManager.deleteDownload(select);
        }
        adapter.removeSelected();
        editMode = false;
        applyEditMode();
    }

    /**
     * 获取下载数据
     */
    private List<AudioCollectEntity.AudioSongVOSBean> getDownloadSongs() {
        // Always returns a new list, empty rather than null when the repository has no unfinished
        // records, so callers can read its size directly.
        List<AudioCollectEntity.AudioSongVOSBean> data = new ArrayList<>();
        List<GreenDownloadMusicEntity> datas = downloadManager4.loadUnfinished();
        if (datas == null || datas.isEmpty()) {
            return data;
        }
        for (GreenDownloadMusicEntity downloader : datas) {
            AudioCollectEntity.AudioSongVOSBean song = new AudioCollectEntity.AudioSongVOSBean();
            song.setAsId(downloader.getAudioId());
            song.setSiCoverUrl(downloader.getAudioCoverUrl());

            // The download id must be a decimal integer string, since Integer.parseInt throws
            // NumberFormatException otherwise.
            song.setSiId(Integer.parseInt(downloader.getDownloadId()));
            song.setSiName(downloader.getSongName());
            song.setSiSortby(downloader.getSortby());
            song.setSongType(downloader.getSongType());
            song.setPercent(downloader.getPercent());
            song.setDownloadStatus(downloader.getDownloadStatus());
            // Keeps checkbox state across reloads: an id already in the adapter's selected list
            // gets select set, so progress refreshes during edit mode do not clear the user's
            // choices.
            if(adapter.getSelectedIds().contains(downloader.getDownloadId())){
                song.setSelect(true);
            }
            data.add(song);

        }
        return data;
    }

    /**
     * 刷新列表数据和界面
     */
    private void refreshList() {
        // reloadSongs sets songList before updateContentVisibility, whose state-button check reads
        // songList.
        reloadSongs();
        updateContentVisibility();
    }

    /**
     * 重新读取下载数据并交给适配器
     */
    private void reloadSongs() {
        songList = getDownloadSongs();
        adapter.setSongs(songList);
    }

    /**
     * 刷新缓存大小以及列表、空白页和顶部按钮的显示状态
     */
    private void updateContentVisibility() {
        // The storage line is refreshed whether or not the list has items.
        updateMemoryUsage();
        if (adapter != null && adapter.getItemCount() != 0) {
            notContentWidget.setVisibility(View.INVISIBLE);
            contentList.setVisibility(View.VISIBLE);
            if (editMode) {
                topEditBtn.setVisibility(View.INVISIBLE);
                topCancelBtn.setVisibility(View.VISIBLE);
            } else {
                topEditBtn.setVisibility(View.VISIBLE);
                topCancelBtn.setVisibility(View.INVISIBLE);
            }
            cacheStateView.setVisibility(View.VISIBLE);
            updateAllDownloadState();
        } else {
            //列表为空的操作
            topEditBtn.setVisibility(View.INVISIBLE);
            topCancelBtn.setVisibility(View.INVISIBLE);
            // An empty list also hides the bottom bar, even in edit mode, though editMode itself
            // keeps its value.
            bottomControllerView.setVisibility(View.GONE);
            notContentWidget.setVisibility(View.VISIBLE);
            contentList.setVisibility(View.INVISIBLE);
            cacheStateView.setVisibility(View.GONE);
        }
    }

    /**
     * 根据队列中的下载状态切换[全部开始]/[全部暂停]按钮
     */
    private void updateAllDownloadState() {
        //编辑状态下不做操作
        if (editMode) {
            // In edit mode the button label and allPaused keep their previous values.
            return;
        }

        //只要有状态为0、1、2的任务就显示[全部暂停],否则显示[全部开始]
        if (songList != null && !songList.isEmpty()) {
            // Starts assuming everything is paused; the first song with status 0, 1 or 2 flips it
            // and stops the scan. Statuses [6, 2, 6] give 全部暂停 with allPaused true, [6, 6] give
            // 全部开始 with allPaused false.
            boolean isPause = true;
            for (AudioCollectEntity.AudioSongVOSBean song : songList) {
                int status = song.getDownloadStatus();
                if (status == 2 || status == 1 || status == 0) {
                    isPause = false;
                    break;
                }
            }
            if (isPause) {
                allPaused = false;
                cacheStateImg.setImageResource(R.drawable.cache_queue_state_start_img);
                cacheStateText.setText("全部开始");
            } else {
                cacheStateImg.setImageResource(R.drawable.cache_queue_state_pause_img);
                cacheStateText.setText("全部暂停");
                allPaused = true;
            }
            // With a null or empty songList nothing is changed.
            return;
        }
    }

    /**
     * 显示已缓存大小和剩余存储空间
     */
    private void updateMemoryUsage() {
        // Combines the size of the download directory with the free external storage, giving text
        // like 已缓存X/剩余内存Y with both values formatted by FileUtil.
        File dowFile = StorageUtils.getDownloadDir(app);
        long fileORFolderSize = 0;
        fileORFolderSize = FileUtil.getFileOrFilesSize(dowFile.getAbsolutePath());
        long availableExternalMemorySize = FileUtil.getAvailableExternalMemorySize();
        memoryUsageTv.setText("已缓存" + FileUtil.getFormatFileSize(fileORFolderSize)
                + "/剩余内存" + FileUtil.getFormatFileSize(availableExternalMemorySize));
    }

    /**
     * Scales heights, margins and text sizes through resolutionUtil from fixed design values, and
     * creates the empty-state and loading widgets in code.
     */
    private void initView() {
        topTitleName.setText("正在缓存");

        loadingView = new LoadingView(this);
        ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView);
        //top
        ((RelativeLayout.LayoutParams) topControlView.getLayoutParams()).height =
                resolutionUtil.px2dp2pxHeight(135.0F);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        params.width = params.height = resolutionUtil.px2dp2pxWidth(86.4F);
        params.leftMargin = resolutionUtil.px2dp2pxWidth(35.0F);
        topTitleName.setTextSize(resolutionUtil.px2sp2px(46.08F));
        ((RelativeLayout.LayoutParams) topEditBtn.getLayoutParams()).rightMargin
                = ((RelativeLayout.LayoutParams) topCancelBtn.getLayoutParams()).rightMargin
                = resolutionUtil.px2dp2pxWidth(66.24F);
        topEditBtn.setTextSize(resolutionUtil.px2sp2px(37.44F));
        topCancelBtn.setTextSize(resolutionUtil.px2sp2px(37.44F));
        ((RelativeLayout.LayoutParams) topTabView.getLayoutParams()).height =
                resolutionUtil.px2dp2pxHeight(132.48F);
        //bottom
        ((FrameLayout.LayoutParams) bottomControllerView.getLayoutParams()).height =
                resolutionUtil.px2dp2pxHeight(146.88F);
        //list
        contentList.setLayoutManager(new LinearLayoutManager(this));
        // The whole unfinished queue is loaded at once, so paging is turned off.
        contentList.setLoadMoreEnable(false);
        //设置空白页面内容内容文本
        notContentWidget = new NotContentWidget(this);
        notContentWidget.setImg(getResources().getDrawable(R.drawable.history_not_data_image));
        notContentWidget.setDescText(getString(R.string.cache_not_content_tip_text));
        notContentWidget.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Centred in rootLayout and kept invisible until updateContentVisibility finds no items.
        rootLayout.addView(notContentWidget, lp);
        //memory
        ((FrameLayout.LayoutParams) memoryView.getLayoutParams()).height =
                resolutionUtil.px2dp2pxHeight(60.48F);
        memoryUsageTv.setTextSize(resolutionUtil.px2sp2px(28.8F));
        //click view
        RelativeLayout.LayoutParams ly = (RelativeLayout.LayoutParams) cacheStateView.getLayoutParams();
        ly.topMargin = resolutionUtil.px2dp2pxHeight(28.8F);
        ly.leftMargin = resolutionUtil.px2dp2pxWidth(66.24F);
        ly.bottomMargin = resolutionUtil.px2dp2pxHeight(5.76F);
        ly.width = resolutionUtil.px2dp2pxWidth(288.0F);
        ly.height = resolutionUtil.px2dp2pxHeight(103.68F);
        // The background must be a GradientDrawable or this cast throws; a corner radius of half
        // the height makes a pill, so a height of 100 px gives a radius of 50.
        GradientDrawable d = (GradientDrawable) cacheStateView.getBackground();
        d.setCornerRadius(ly.height / 2f);
        //image
        LinearLayout.LayoutParams lm = (LinearLayout.LayoutParams) cacheStateImg.getLayoutParams();
        lm.width = lm.height = resolutionUtil.px2dp2pxWidth(34.56F);
        lm.rightMargin = resolutionUtil.px2dp2pxWidth(14.0F);
        cacheStateText.setTextSize(resolutionUtil.px2sp2px(37.44F));

    }

    /**
     * One handler serves the four clickable views wired in the binding class.
     */
    @OnClick({R.id.back_btn, R.id.top_edit_btn, R.id.top_cancel_btn, R.id.cache_state_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // The activity finishes only after the bounce animation stops.
                AnimationUtil.bounceSoft(backBtn, new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        finish();
                    }
                });
                break;
            case R.id.top_edit_btn:
                //显示[取消]隐藏[编辑]/显示删除 禁用缓存状态按钮
                editMode = true;
                applyEditMode();
                break;
            case R.id.top_cancel_btn:
                editMode = false;
                applyEditMode();
                break;
            case R.id.cache_state_view:
                // Ignored in edit mode, where applyEditMode has also disabled the button.
                if (editMode) {
                    return;
                }
                if (!NetworkUtil2.isNetworkAvailable(app)) {
                    ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
                    return;
                }
                // allPaused true means the button offers pause all; the mobile-network check
                // applies only to resuming, not to pausing.
                if (allPaused) {
                    app.autoPaused = false;
                    //全部暂停
                    cacheStateView.setEnabled(false);
                    offlineCacheManager.pauseAll();
                } else {
                    //全部开始
                    if (NetworkUtil2.isMobileNetwork(app)) {
                        boolean can4G = canWatchOn4G();
                        if (!can4G) {
                            ToastUtil.showLongToast(app, getString(R.string.cache_network_tip_to_allow_cache));
                            return;
                        }
                    }
                    app.autoPaused = false;
                    cacheStateView.setEnabled(false);
                    offlineCacheManager.resumeAll();
                }
                // refreshList recomputes the label and allPaused from the new statuses before the
                // button is enabled again.
                refreshList();
                cacheStateView.setEnabled(true);
                break;
        }
    }

    /**
     * 切换编辑状态下的控件显示
     */
    private void applyEditMode() {
        // Swaps [编辑] and [取消], shows the bottom bar in place of the storage line, dims the state
        // button to 0.2 alpha and disables it, and in the other mode reverses every step; the
        // adapter's select mode follows last.
        if (editMode) {
            //显示[取消]隐藏[编辑]/显示删除, 缓存状态按钮变暗并禁用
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
        adapter.setSelectMode(editMode);
    }

    /**
     * Every download event, progress ticks included, triggers a full reload from the repository.
     */
    @Override
    public void onStart(DownloadEvent event) {
        refreshList();
    }

    @Override
    public void onPause(DownloadEvent event) {
        refreshList();
    }

    @Override
    public void onFinish(DownloadEvent event) {
        refreshList();
    }

    @Override
    public void onError(DownloadEvent event, int code) {
        refreshList();
    }

    @Override
    public void onCancel(DownloadEvent event) {
        refreshList();
    }

    @Override
    public void onWait(DownloadEvent event) {
        refreshList();
        // Wait events also check for an empty list, closing the screen once nothing remains.
        finishIfEmpty();//编辑状态下全部清除了的话，提前退出这个页面
    }

    /*
    *列表中的数据被全部删除后，延时1秒关闭页面。
    * */
    private void finishIfEmpty() {
        // Only an item count of zero posts finish on rootLayout after 1000 ms; any other count
        // does nothing.
        if (adapter.getItemCount() == 0) {
            rootLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }


    @Override
    public void onProgress(DownloadEvent event) {
        refreshList();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // offlineCacheManager is only set in initData, hence the null check before unsubscribing.
        if(offlineCacheManager != null)
        offlineCacheManager.removeQueuedJob(this);
    }
}
