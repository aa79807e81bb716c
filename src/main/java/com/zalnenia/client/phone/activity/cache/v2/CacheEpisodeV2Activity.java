/*
 * Shows the cached episodes of one season and lets the user play or delete them. onCreate binds
 * views, injects the route extras, sizes widgets in initView and then runs initData, which builds
 * a fresh adapter, fills it through loadEpisodes and picks the empty or list state through
 * updateContentVisibility. Tapping edit or cancel flips editMode, and applyEditMode swaps the top
 * buttons, bottom controller and memory bar. Deleting from the bottom controller removes records
 * and closes the page a second after the list empties. Download callbacks and onDataRefresh reload
 * the list the same way.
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.adapter.CacheEpisodeV2Adapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.entity.GreenDownLoad;
import com.zalnenia.client.phone.utils.download.DownloadTask;
import com.zalnenia.client.phone.utils.StorageUtils;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.NotContentWidget;
import com.zalnenia.client.phone.widget.dialog.CommonAlertFrameDialog;
import com.zalnenia.client.phone.widget.history.BottomControllerView;
import com.zalnenia.client.phone.widget.history.TopTabView;
import com.zalnenia.client.phone.widget.listener.CacheEpisodeV2Listener;
import com.zalnenia.client.phone.widget.paging.PagingRecyclerView;
import com.zalnenia.library.utils.FileUtil;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Route path passed to ARouter build(...).navigation() to open this screen; the Autowired fields
 * below are filled from that navigation's extras.
 */
@Route(path = "/activity/cache/episode/v2")
public class CacheEpisodeV2Activity extends BaseActivity {
    private static final String TAG = CacheEpisodeV2Activity.class.getSimpleName();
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
    @BindView(R.id.cache_state_img)
    ImageView cacheStateImg;
    @BindView(R.id.cache_state_text)
    TextView cacheStateText;
    @BindView(R.id.cache_state_view)
    LinearLayout cacheStateView;
    /**
     * Season whose cached episodes are listed; passed to getFinishedDownloadsBySeason and
     * forwarded to the player, and 0 if the extra was absent.
     */
    @Autowired(name = "seasonId")
    int seasonId;

    @Autowired(name = "ipName")
    String ipName;
    @Autowired(name = "seasonName")
    String seasonName;
    @Autowired(name = "coverUrl")
    String coverUrl;
    /**
     * Filled from the extras, but the player launch below sends a fixed 3 rather than this value.
     */
    @Autowired(name = "viewSourceType")
    int viewSourceType;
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

    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;

    /**
     * Gates the bottom controller callbacks, and is reset to false after every deletion.
     */
    private boolean editMode;//是否为编辑模式

    /**
     * Last list loaded by loadEpisodes; deleteByVid searches it to map selected vids back to
     * records, so it has to be reloaded after records change.
     */
    private List<GreenDownLoad> episodes;
    private NotContentWidget notContentWidget;
    private CacheEpisodeV2Adapter adapter;
    private LoadingView loadingView;//加载数据界面
    /**
     * Select-all and delete taps from the bottom bar are ignored unless editMode is true.
     */
    private BottomControllerView.OnBottomClickListener bottomClickListener = new BottomControllerView.OnBottomClickListener() {
        @Override
        public void onSelectAll(boolean isAllSelect) {
            if (editMode)
                adapter.selectAll(isAllSelect);
        }

        @Override
        public void onDelete() {
            if (editMode)
                deleteSelectedEpisodes();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setFullScreen(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_cache_v2);
        // Views must be bound before initView touches their layout params, and inject must run
        // before initData reads ipName, seasonName and seasonId.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);//引入注解
        initView();
        initData();
    }


    /**
     * Reloads by rerunning initData, which also builds a new adapter and sets it on the list.
     */
    @Override
    protected void onDataRefresh() {
        initData();
    }

    /**
     * 初始化界面并加载本季已缓存的剧集
     */
    private void initData() {
        // Resets the panels to the normal layout: tab strip and cache-state pill hidden, bottom
        // and memory bars shown.
        bottomControllerView.setOnBottomClickListener(bottomClickListener);
        topTabView.setVisibility(View.GONE);
        bottomView.setVisibility(View.VISIBLE);
        memoryView.setVisibility(View.VISIBLE);
        cacheStateView.setVisibility(View.GONE);
        // For example, ipName "A" and seasonName "S1" give the title "A S1".
        topTitleName.setText(ipName + " " + seasonName);
        initAdapter();
        // Order matters: updateContentVisibility reads adapter.getItemCount, so the items have to
        // be set first.
        loadEpisodes();
        updateContentVisibility();
    }

    /**
     * 创建列表适配器
     */
    private void initAdapter() {
        // A new adapter is built on each call, so state held by the earlier adapter is not carried
        // over.
        adapter = new CacheEpisodeV2Adapter(this);
        adapter.setListener(new CacheEpisodeV2Listener() {
            @Override
            public void startPlay(GreenDownLoad greenDownLoad) {
                playDownloadedEpisode(greenDownLoad);
            }

            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onItemAddEpisode() {

            }

            @Override
            public void onSelect(boolean selectAll, int size) {
                // Keeps the bottom bar's select-all toggle and delete count in step with the
                // adapter; for example, 3 of 5 selected gives false and 3.
                bottomControllerView.changeSelectState(selectAll);
                bottomControllerView.setDeleteNum(size);
            }

            @Override
            public void startDownload(GreenDownLoad mCurrentDownload) {
            }

            @Override
            public void pauseDownload(GreenDownLoad mCurrentDownload) {
            }
        });
        contentList.setAdapter(adapter);
    }

    /**
     * 播放视频，文件已不存在时删除下载记录
     */
    private void playDownloadedEpisode(GreenDownLoad greenDownLoad) {
        // The record can outlive its file, so the save path is checked on disk; a missing file
        // sends the user down the else branch instead of the player.
        File videoFile = new File(greenDownLoad.getMSavePath());
        if (videoFile.exists()) {
            // The player gets the episode id as cacheId plus a fixed pageId U4, viewSourceType 3
            // and viewSource g, whatever extras opened this screen.
            ARouter.getInstance().build("/activity/player1")
                    .withInt("seasonId", seasonId)
                    .withInt("cacheId", greenDownLoad.getEpisodeId())
                    .withString("seasonName", seasonName)
                    .withString("coverUrl", coverUrl)
                    .withString("pageId", "U4")
                    .withInt("viewSourceType", 3)
                    .withString("viewSource", "g")
                    .navigation();
            // The U4_poster analytics event carries the IP, season and episode ids as strings.
            HashMap<String, String> map = new HashMap<>();
            map.put("IPID", String.valueOf(greenDownLoad.getIpId()));//IPid
            map.put("季ID", String.valueOf(greenDownLoad.getSeasonId()));//季ID
            map.put("集ID", String.valueOf(greenDownLoad.getEpisodeId()));//集ID
            map.put("U4", "U4_U6");
            AnalyticsUtils.onEventWithMap(app, "U4_poster", map);
        } else {
            ToastUtil.showShortToast(app, getString(R.string.VIDEO_HAS_BEEN_DELETE));
            // Removes the stale record, then reloads and refreshes so the row disappears and the
            // empty state shows if it was the last one.
            removeDownload(greenDownLoad);
            loadEpisodes();
            updateContentVisibility();
        }
    }


    /**
     * 加载本季已缓存的剧集
     */
    private void loadEpisodes() {
        // Replaces both the list that deleteByVid searches and the adapter's rows with the
        // season's current records.
        episodes = getFinishedDownloadsBySeason(seasonId);
        adapter.setItems(episodes);
    }

    /**
     * 根据列表内容刷新界面显示
     */
    private void updateContentVisibility() {
        // Sizes are refreshed on every visibility update, so each delete or download event also
        // updates the memory text.
        updateMemoryUsage();

        // A null adapter counts as empty; notContentWidget is created in initView, so this must
        // not run before initView.
        if (adapter == null || adapter.getItemCount() == 0) {
            // Both edit and cancel are hidden when empty, so edit mode cannot be entered with no
            // rows.
            topEditBtn.setVisibility(View.INVISIBLE);
            topCancelBtn.setVisibility(View.INVISIBLE);
            bottomControllerView.setVisibility(View.GONE);
            notContentWidget.setVisibility(View.VISIBLE);
            contentList.setVisibility(View.INVISIBLE);
        } else {
            // 界面显示
            notContentWidget.setVisibility(View.INVISIBLE);
            contentList.setVisibility(View.VISIBLE);
            if (editMode) {
                topEditBtn.setVisibility(View.INVISIBLE);
                topCancelBtn.setVisibility(View.VISIBLE);
            } else {
                topEditBtn.setVisibility(View.VISIBLE);
                topCancelBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 显示已缓存大小和剩余内存
     */
    private void updateMemoryUsage() {
        // The left figure is the total size of the download directory and the right figure the
        // free external storage, both formatted by FileUtil.
        memoryUsageTv.setText("已缓存"
                + FileUtil.getFormatFileSize(FileUtil.getFileOrFilesSize(StorageUtils.getDownloadDir(app).getAbsolutePath()))
                + "/剩余内存" + FileUtil.getFormatFileSize(FileUtil.getAvailableExternalMemorySize()));
    }

    /**
     * 删除选中的剧集
     */
    private void deleteSelectedEpisodes() {
        final List<String> vids = adapter.getSelectedVids();
        // With nothing selected the delete tap does nothing.
        if (vids.isEmpty()) {
            return;
        }

        // 全选
        if (adapter.isAllSelected()) {
            AnalyticsUtils.onEvent(app, "U17_season_delete_all");
            // 显示对话框
            CommonAlertFrameDialog.getInstance(this,
                    getString(R.string.clear_all_data_tip_message),
                    getString(R.string.common_alert_btn_clear),
                    getString(R.string.common_alert_btn_cancel),
                    2,
                    false,
                    new CommonAlertFrameDialog.OnDialogListener() {
                        @Override
                        public void onConfirm() {
                            AnalyticsUtils.onEvent(app, "U3_delete_all_confirm");
                            // Unlike the partial path, no loadEpisodes follows; the rows shown are
                            // those left after adapter.deleteSelected, and finishIfEmpty checks
                            // that count.
                            deleteEpisodes(vids);
                            updateContentVisibility();
                            finishIfEmpty();
                        }

                        @Override
                        public void onCancel() {
                            AnalyticsUtils.onEvent(app, "U3_delete_all_cancel");
                        }
                    }
            ).show(getFragmentManager(), "CommonAlertFrameDialog");

        } else {
            AnalyticsUtils.onEvent(app, "U17_season_delete");
            // Reloads after deleting so episodes drops the removed records before the next lookup.
            deleteEpisodes(vids);
            loadEpisodes();
            updateContentVisibility();
            finishIfEmpty();
        }
    }


    /**
     * 删除选中视频
     */
    private void deleteEpisodes(List<String> vids) {
        // Each vid removes at most one record; a vid with no match in episodes is skipped.
        for (String vid : vids) {
            deleteByVid(vid);
        }
        // Adapter rows go after the records, then the screen returns to normal mode with the
        // bottom bar hidden.
        adapter.deleteSelected();

        // 恢复默认为非编辑状态
        editMode = false;
        applyEditMode();
    }

    /**
     * 删除下载记录
     */
    private void deleteByVid(String vid) {
        // Linear search by vid that stops at the first match; TextUtils.equals also treats two
        // null vids as equal.
        for (GreenDownLoad episode : episodes) {
            if (TextUtils.equals(episode.getVid(), vid)) {
                deleteDownload(episode);
                removeDownload(episode);
                break;
            }
        }
    }

    /**
     * 列表为空时关闭页面
     */
    private void finishIfEmpty() {
        // Posted on rootLayout, so finish runs on the UI thread 1000 ms later, after the empty
        // state has been shown.
        if (adapter.getItemCount() == 0) {
            // 延迟关闭页面
            rootLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CacheEpisodeV2Activity.this.finish();
                }
            }, 1000L);
        }
    }


    /**
     * 初始化界面控件及尺寸
     */
    private void initView() {
        // Loading
        loadingView = new LoadingView(this);
        ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView);

        // Top
        ((RelativeLayout.LayoutParams) topControlView
                .getLayoutParams())
                .height = resolutionUtil.px2dp2pxHeight(135f);
        ((RelativeLayout.LayoutParams) backBtn
                .getLayoutParams())
                .height =
                ((RelativeLayout.LayoutParams) backBtn
                        .getLayoutParams())
                        .width =
                resolutionUtil.px2dp2pxWidth(86.4f);
        ((RelativeLayout.LayoutParams) backBtn
                .getLayoutParams())
                .leftMargin =
                resolutionUtil.px2dp2pxWidth(35f);
        // Sizes here and below are design-pixel figures scaled to the screen through
        // resolutionUtil: text sizes through px2sp2px, lengths through the width or height
        // variant.
        topTitleName.setTextSize(resolutionUtil.px2sp2px(46.08f));
        ((RelativeLayout.LayoutParams) topEditBtn
                .getLayoutParams())
                .rightMargin =
                ((RelativeLayout.LayoutParams) topCancelBtn
                        .getLayoutParams())
                        .rightMargin =
                resolutionUtil.px2dp2pxWidth(66.24f);
        topEditBtn.setTextSize(resolutionUtil.px2sp2px(37.44f));
        topCancelBtn.setTextSize(resolutionUtil.px2sp2px(37.44f));

        ((RelativeLayout.LayoutParams) topTabView
                .getLayoutParams())
                .height = resolutionUtil.px2dp2pxHeight(132.48f);

        // Middle
        ((FrameLayout.LayoutParams) bottomControllerView
                .getLayoutParams())
                .height = resolutionUtil.px2dp2pxHeight(146.88f);

        contentList.setLayoutManager(new LinearLayoutManager(this));
        // Load-more is off because loadEpisodes supplies the whole season in one list.
        contentList.setLoadMoreEnable(false);

        // The empty-state widget is added to rootLayout centered and hidden; only
        // updateContentVisibility shows it.
        notContentWidget = new NotContentWidget(this);
        notContentWidget.setImg(getResources().getDrawable(R.drawable.history_not_data_image));
        notContentWidget.setDescText(getString(R.string.cache_not_content_tip_text));
        notContentWidget.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(notContentWidget, params);

        // Bottom
        ((FrameLayout.LayoutParams) memoryView
                .getLayoutParams())
                .height = resolutionUtil.px2dp2pxHeight(60.48f);
        memoryUsageTv.setTextSize(resolutionUtil.px2sp2px(28.8f));


        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cacheStateView.getLayoutParams();
        layoutParams.topMargin = resolutionUtil.px2dp2pxHeight(28.8f);
        layoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(66.24f);
        layoutParams.bottomMargin = resolutionUtil.px2dp2pxHeight(5.76f);
        layoutParams.width = resolutionUtil.px2dp2pxWidth(288f);
        layoutParams.height = resolutionUtil.px2dp2pxHeight(103.68f);
        // The background is cast to GradientDrawable, so cache_state_view must use a shape
        // drawable or this throws ClassCastException.
        GradientDrawable background = (GradientDrawable) cacheStateView.getBackground();
        // A radius of half the height gives fully rounded ends; for example, a pill 100 px tall
        // gets a 50 px radius.
        background.setCornerRadius(layoutParams.height / 2.0f);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) cacheStateImg.getLayoutParams();
        layoutParams1.width = resolutionUtil.px2dp2pxWidth(34.56f);
        // Both sides use the width scale, so the icon stays square.
        layoutParams1.height = resolutionUtil.px2dp2pxWidth(34.56f);
        layoutParams1.rightMargin = resolutionUtil.px2dp2pxWidth(14f);

        cacheStateText.setTextSize(resolutionUtil.px2sp2px(37.44f));


    }


    @OnClick({R.id.back_btn, R.id.top_edit_btn, R.id.top_cancel_btn})
    public void onViewClicked(View view) {
        // Back finishes only after the bounce animation stops; edit and cancel just set editMode
        // and reapply the layout.
        switch (view.getId()) {
            case R.id.back_btn:
                AnimationUtil.bounceSoft(backBtn, new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        CacheEpisodeV2Activity.this.finish();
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
        }
    }

    /**
     * 按编辑模式切换顶部按钮、底部栏及内存栏的显示
     */
    private void applyEditMode() {
        // The memory bar and bottom controller swap places, and the bottom controller shows only
        // in edit mode.
        if (editMode) {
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
        // The adapter receives the same flag, so its rows follow the mode.
        adapter.setEditMode(editMode);
    }

    @Override
    public void onDownloadStart(DownloadTask task) {
        super.onDownloadStart(task);
        // Start and progress are passed on as type 1 and completion as type 3; onDownloadEvent
        // reloads the same way for each.
        onDownloadEvent(task, task.getProgress(), 1);
    }

    @Override
    public void onWait(DownloadTask task) {

    }

    @Override
    public void onDownloadProgress(DownloadTask task, int progress) {
        super.onDownloadProgress(task, progress);
        // Progress triggers a reload only while the task's status is Start.
        if (task.getStatus() == DownloadTask.DownloadStatus.Start) {
            onDownloadEvent(task, progress, 1);
        }
    }

    @Override
    public void onProgressSaved(DownloadTask task, int progress) {

    }

    @Override
    public void onDownloadStop(DownloadTask task) {

    }

    @Override
    public void onDownloadComplete(DownloadTask task) {
        super.onDownloadComplete(task);
        onDownloadEvent(task, task.getProgress(), 3);
    }

    @Override
    public void onDownloadError(DownloadTask task, int totals, String msg, String extMsg) {
        super.onDownloadError(task, totals, msg, extMsg);

    }


    /**
     * 下载状态变化时刷新列表
     */
    private void onDownloadEvent(DownloadTask task, int progress, int type) {
        // Each call rebuilds the list from storage and refreshes visibility; task and type do not
        // change what is done.
        LogUtil.LogI(TAG, "接收到消息: " + progress);
        // Exceptions from the reload are caught and printed, so a failed refresh does not end the
        // screen.
        try {
            loadEpisodes();
            updateContentVisibility();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
