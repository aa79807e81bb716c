/*
 * Shows the video episodes of one collection, chosen by collectId, and lets the user open an
 * episode in the player or select and delete some or all of them. onCreate binds the views, fills
 * collectId and collectTitle from the intent, builds the header and empty view in initView, and
 * then runs loadData, which creates the presenter, requests the episodes and installs a new
 * adapter. The presenter replies through the CollectView callbacks: onVideoListLoaded fills the
 * list, and either delete callback drops the selected rows and leaves edit mode. The back button
 * reports RESULT_OK only when dataChanged is set.
 */
package com.zalnenia.client.phone.activity.collect.v2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.florent37.viewanimator.AnimationListener.Stop;
import com.zalnenia.client.phone.ImageLoader;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.collect.presenter.CollectPresenter;
import com.zalnenia.client.phone.activity.collect.view.CollectView;
import com.zalnenia.client.phone.adapter.CollectEpisodesV2Adapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.NotContentWidget;
import com.zalnenia.client.phone.widget.dialog.CommonAlertFrameDialog;
import com.zalnenia.client.phone.widget.history.BottomControllerView;
import com.zalnenia.client.phone.widget.history.TopTabView;
import com.zalnenia.client.phone.widget.listener.HistoryItemListener;
import com.zalnenia.client.phone.widget.paging.PagingRecyclerView;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.collect.AddCollectEntity;
import com.zalnenia.library.bean.collect.AudioCollectEntity;
import com.zalnenia.library.bean.collect.AudioCollectResult;
import com.zalnenia.library.bean.collect.CollectEntity;
import com.zalnenia.library.bean.collect.CollectResult;
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/activity/collect/video")
public class CollectVideoActivity extends BaseActivity implements CollectView {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and must not be read before it.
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
    PagingRecyclerView contentList;
    @BindView(R.id.bottom_controller_view)
    BottomControllerView bottomControllerView;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;

    /**
     * Filled by ARouter's inject in onCreate; collectId stays 0 when no "id" extra is passed. It
     * is the key both for loading the episodes and for deleting the whole collection.
     */
    @Autowired(name = "id")
    int collectId;
    @Autowired(name = "title")
    String collectTitle;

    /**
     * True while the screen is in selection mode. applyEditMode pushes it to the header buttons,
     * the bottom bar and the adapter; while it is true, item taps are ignored and the bottom bar's
     * actions take effect.
     */
    private boolean editMode;
    /**
     * Set once an episode is opened or a delete is sent; backAction then sets RESULT_OK with an
     * empty intent.
     */
    private boolean dataChanged;

    private LoadingView loadingView;
    private CollectPresenter presenter;
    private CollectEpisodesV2Adapter adapter;
    private NotContentWidget emptyView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setFullScreen(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_history_v2);
        // Views must be bound before initView and loadData touch them, and the extras must be
        // injected before initView writes collectTitle into the header.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        initView();

        loadData();
    }

    /**
     * Reacts only in edit mode. Delete first checks the network and shows a toast instead of
     * sending a request when offline.
     */
    private BottomControllerView.OnBottomClickListener bottomClickListener = new BottomControllerView.OnBottomClickListener() {
        @Override
        public void onSelectAll(boolean selected) {
            if (editMode) {
                adapter.selectAll(selected);
            }
        }
        @Override
        public void onDelete() {
            if (editMode) {
                if (!NetworkUtil2.isNetworkAvailable(app)) {
                    ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
                } else {
                    deleteSelectedItems();
                }
            }
        }
    };

    /**
     * Re-runs the whole load, which also replaces the presenter and the adapter.
     */
    @Override
    protected void onDataRefresh() {
        loadData();
    }

    /**
     * Offline, this hides the list and both header buttons, shows the no-network view and returns
     * before any presenter or adapter exists, so the adapter stays null until a later online load.
     * Online, each call builds a new presenter and a new adapter; the episode result arrives in
     * onVideoListLoaded, which fills whichever adapter is current at that time.
     */
    private void loadData() {
        if (!networkConnected) {
            contentList.setVisibility(View.INVISIBLE);
            topEditBtn.setVisibility(View.INVISIBLE);
            topCancelBtn.setVisibility(View.INVISIBLE);
            showNoNetworkView();
            return;
        }
        hideNoNetworkView();
        contentList.setVisibility(View.VISIBLE);

        bottomControllerView.setOnBottomClickListener(bottomClickListener);

        presenter = new CollectPresenter(this);
        presenter.getCollectEpisodes(getCachedToken(), collectId);

        adapter = new CollectEpisodesV2Adapter(this);
        adapter.setItemListener(new HistoryItemListener() {
            @Override
            public void onSelect(boolean selected, int selectedNum) {
                // Mirrors the adapter's selection in the bottom bar: the select-all state and the
                // count shown for delete.
                bottomControllerView.changeSelectState(selected);
                bottomControllerView.setDeleteNum(selectedNum);
            }
            @Override
            public void onItemClick(int position) {
                // Taps in edit mode never open the player.
                if (editMode) {
                    return;
                }
                // Guards against a position past the current list, e.g. position 5 when there are
                // 5 items and the last index is 4.
                if (position > adapter.getItemCount() - 1) {
                    return;
                }
                List<CollectEntity.VideoDmVOSBean> collectEpisodes = adapter.getItems();
                CollectEntity.VideoDmVOSBean episode = collectEpisodes.get(position);
                // Holds the dmId of every episode in list order, handed to the player as
                // collectIds along with the tapped episode's ids.
                List<Integer> collectIds = new ArrayList<>();
                for (CollectEntity.VideoDmVOSBean collection : collectEpisodes) {
                    collectIds.add(collection.getDmId());
                }
                // Offline with a downloaded copy: play from the cache instead
                if (NetworkUtil2.isNetworkAvailable(app) || !isEpisodeDownloaded(episode.getDmId())) {
                    // This branch runs whenever the network is up, even if the episode is
                    // downloaded, and also offline when there is no download; the player gets
                    // seasonId, dramaId, the collectIds list and viewSourceType 6.
                    ARouter.getInstance().build("/activity/player1")
                            .withInt("seasonId", episode.getVdId())
                            .withInt("dramaId", episode.getDmId())
                            .withObject("collectIds", collectIds)
                            .withString("pageId", "U17")
                            .withInt("viewSourceType", 6)
                            .withString("viewSource", "h")
                            .navigation();
                } else {
                    // Offline with a download: the player receives cacheId in place of dramaId,
                    // viewSourceType 3 and no collectIds list.
                    ARouter.getInstance().build("/activity/player1")
                            .withInt("seasonId", episode.getVdId())
                            .withInt("cacheId", episode.getDmId())
                            .withString("pageId", "U17")
                            .withInt("viewSourceType", 3)
                            .withString("viewSource", "h")
                            .navigation();
                }
                // Opening an episode on its own makes back report RESULT_OK, even when nothing was
                // deleted.
                dataChanged = true;
                // The event carries the episode's ipId, vdId and dmId as strings and is sent for
                // both playback branches.
                HashMap<String, String> eventMap = new HashMap<>();
                eventMap.put("ip_id", String.valueOf(episode.getIpId()));
                eventMap.put("season_id", String.valueOf(episode.getVdId()));
                eventMap.put("video_id", String.valueOf(episode.getDmId()));
                AnalyticsUtils.onEventWithMap(app, "U17_episode", eventMap);
            }
        });
        contentList.setAdapter(adapter);
    }

    /**
     * Does nothing when nothing is selected. A partial selection is deleted entry by entry at
     * once. Selecting everything instead opens a confirmation dialog, and only its confirm button
     * deletes, removing the collection as a whole through collectId rather than listing its
     * entries.
     */
    private void deleteSelectedItems() {
        List<Integer> deletedPositions = adapter.getSelectedPositions();
        if (deletedPositions.isEmpty()) {
            return;
        }
        boolean allDeleted = adapter.isAllSelected();
        if (!allDeleted) {
            deleteItems(deletedPositions);
            AnalyticsUtils.onEvent(app, "U17_season_delete");
        } else {
            AnalyticsUtils.onEvent(app, "U17_season_delete_all");
            CommonAlertFrameDialog.getInstance(this,
                    getString(R.string.clear_all_data_tip_message),
                    getString(R.string.common_alert_btn_clear),
                    getString(R.string.common_alert_btn_cancel), 2, false,
                    new CommonAlertFrameDialog.OnDialogListener() {
                        @Override
                        public void onConfirm() {
                            AnalyticsUtils.onEvent(app, "U3_delete_all_confirm");
                            deleteWholeCollection();
                        }
                        @Override
                        public void onCancel() {
                            AnalyticsUtils.onEvent(app, "U3_delete_all_cancel");
                        }
                    }).show(getFragmentManager(), "CommonAlertFrameDialog");
        }
    }

    /**
     * Each selected position is read from the adapter's current items and turned into a DramaInfo
     * carrying ipId, vdId and dmId, so positions [0, 2] yield two entries. The rows stay visible
     * until the presenter answers and removeDeletedItems drops whatever is selected at that
     * moment.
     */
    private void deleteItems(List<Integer> positions) {
        dataChanged = true;
        List<CollectEntity.VideoDmVOSBean> initList = adapter.getItems();
        List<AddCollectEntity.DramaInfo> deleteList = new ArrayList<>();
        for (Integer position : positions) {
            AddCollectEntity.DramaInfo info = new AddCollectEntity.DramaInfo();
            info.setIpId(initList.get(position).getIpId());
            info.setVdId(initList.get(position).getVdId());
            info.setDmId(initList.get(position).getDmId());
            deleteList.add(info);
        }
        presenter.delCollection(getCachedToken(), 5, deleteList);
    }

    /**
     * Deletes by collectId instead of by entry. When the result arrives every row is still
     * selected, so removeDeletedItems empties the list.
     */
    private void deleteWholeCollection() {
        dataChanged = true;
        presenter.delCollectionById(getCachedToken(), 5, collectId);
    }

    /**
     * Outside edit mode the bottom bar is GONE rather than INVISIBLE, so it takes no layout space;
     * the adapter receives the same flag.
     */
    private void applyEditMode() {
        if (editMode) {
            topEditBtn.setVisibility(View.INVISIBLE);
            topCancelBtn.setVisibility(View.VISIBLE);
            bottomControllerView.setVisibility(View.VISIBLE);
        } else {
            topEditBtn.setVisibility(View.VISIBLE);
            topCancelBtn.setVisibility(View.INVISIBLE);
            bottomControllerView.setVisibility(View.GONE);
        }
        adapter.setEditMode(editMode);
    }

    /**
     * Needs emptyView from initView. With a null adapter (the offline path of loadData) or no
     * items, it shows the empty widget and hides every control. Otherwise it shows the list and
     * the edit button but leaves the cancel button and bottom bar as applyEditMode set them.
     */
    private void updateContentVisibility() {
        if (adapter == null || adapter.getItemCount() == 0) {
            topEditBtn.setVisibility(View.INVISIBLE);
            topCancelBtn.setVisibility(View.INVISIBLE);
            bottomControllerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            contentList.setVisibility(View.INVISIBLE);
        } else {
            topEditBtn.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
            contentList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sizes come from fixed values converted by resolutionUtil, for example a 135 header height
     * and an 86.4 square back button. The loading view is added to the activity's content root so
     * it sits above the layout.
     */
    private void initView() {
        topTitleName.setText(collectTitle);
        loadingView = new LoadingView(this);
        ViewGroup parentView = (ViewGroup) findViewById(android.R.id.content);
        parentView.addView(loadingView);

        RelativeLayout.LayoutParams vParams = (RelativeLayout.LayoutParams) topControlView.getLayoutParams();
        vParams.height = resolutionUtil.px2dp2pxHeight(135f);

        RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        ivParams.width = ivParams.height = resolutionUtil.px2dp2pxWidth(86.4f);
        ivParams.leftMargin = resolutionUtil.px2dp2pxWidth(35f);

        topTitleName.setTextSize(resolutionUtil.px2sp2px(46.08f));
        RelativeLayout.LayoutParams tvParams = (RelativeLayout.LayoutParams) topEditBtn.getLayoutParams();
        // The edit and cancel buttons get the same right margin in one chained assignment;
        // applyEditMode shows only one of them at a time.
        tvParams.rightMargin = ((RelativeLayout.LayoutParams) topCancelBtn.getLayoutParams()).rightMargin
                = resolutionUtil.px2dp2pxWidth(66.24f);
        topEditBtn.setTextSize(resolutionUtil.px2sp2px(37.44f));
        topCancelBtn.setTextSize(resolutionUtil.px2sp2px(37.44f));

        RelativeLayout.LayoutParams tabParams = (RelativeLayout.LayoutParams) topTabView.getLayoutParams();
        tabParams.height = resolutionUtil.px2dp2pxHeight(132.48f);

        RelativeLayout.LayoutParams controllerParams = (RelativeLayout.LayoutParams) bottomControllerView.getLayoutParams();
        controllerParams.height = resolutionUtil.px2dp2pxHeight(146.88f);

        contentList.setLayoutManager(new LinearLayoutManager(this));
        contentList.setLoadMoreEnable(false);
        // Pauses image requests while the list is dragged or settling and resumes them when it
        // goes idle. The isDestroyed check keeps this from using the image loader after the
        // activity is gone.
        contentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isDestroyed()) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                        || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    ImageLoader.with(CollectVideoActivity.this).pauseRequests();
                } else {
                    ImageLoader.with(CollectVideoActivity.this).resumeRequests();
                }
            }
        });

        // The empty-state widget is centred in the root layout and hidden until
        // updateContentVisibility finds no items.
        emptyView = new NotContentWidget(this);
        emptyView.setImg(getResources().getDrawable(R.drawable.collect_not_data_image));
        emptyView.setDescText(getString(R.string.collect_not_content_tip_text));
        emptyView.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(emptyView, rlParams);

        // The tab strip is always hidden on this screen.
        topTabView.setVisibility(View.GONE);
    }

    @OnClick({R.id.back_btn, R.id.top_edit_btn, R.id.top_cancel_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // backAction runs only when the bounce animation stops, so the screen closes after
                // the feedback plays.
                AnimationUtil.bounceSoft(backBtn, new Stop() {
                    @Override
                    public void onStop() {
                        backAction();
                    }
                });
                break;
            // Cancel only leaves edit mode; nothing is deleted.
            case R.id.top_cancel_btn:
                editMode = false;
                applyEditMode();
                break;
            case R.id.top_edit_btn:
                editMode = true;
                applyEditMode();
                break;

        }
    }

    /**
     * Without dataChanged no result is set, so the caller receives Android's default
     * RESULT_CANCELED.
     */
    private void backAction() {
        if (dataChanged) {
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }

    /**
     * Presenter-driven start and stop of the overlay added in initView.
     */
    @Override
    public void showLoading2() {
        loadingView.start();
    }

    @Override
    public void hideLoading2() {
        loadingView.stop();
    }

    @Override
    public void onAddResult(MsgInfo info) {}

    /**
     * Both delete outcomes lead to the same cleanup; the MsgInfo is not read.
     */
    @Override
    public void onDelCollectionResult(MsgInfo info) {
        removeDeletedItems();
    }

    @Override
    public void onCancelResult(MsgInfo info) {
        removeDeletedItems();
    }

    /**
     * Drops the selected rows, leaves edit mode and refreshes the empty state. If the list is now
     * empty, backAction runs 1000 ms later, so the empty view shows for about a second.
     * dataChanged is already true from the delete, so the result is RESULT_OK.
     */
    private void removeDeletedItems() {
        adapter.removeSelectedItems();
        editMode = false;
        applyEditMode();
        updateContentVisibility();
        if (adapter.getItemCount() == 0) {
            rootLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    backAction();
                }
            }, 1000);
        }
    }

    @Override
    public void onAddCollectionByIdResult(MsgInfo info) {}

    @Override
    public void onAudioCollectLoaded(AudioCollectResult result) {}

    @Override
    public void onAudioListLoaded(HttpListResult<AudioCollectEntity> result) {}

    @Override
    public void onBatchQueryCollectionByIdResult(AudioCollectResult result) {}

    @Override
    public void onAudioSongsLoaded(List<AudioCollectEntity.AudioSongVOSBean> items) {
    }

    /**
     * Replaces the adapter's items with the loaded episodes, then chooses between the list and the
     * empty view.
     */
    @Override
    public void onVideoListLoaded(List<CollectEntity.VideoDmVOSBean> items) {
        adapter.setItems(items);
        updateContentVisibility();
    }

    @Override
    public void onCollectListLoaded(HttpListResult<CollectEntity> result) {}

    @Override
    public void onCollectLoaded(CollectResult result) {}

    @Override
    public void onBatchDelCollectionResult(MsgInfo info) {}

    /**
     * The presenter is null when loadData took the offline path; otherwise it is asked to cancel
     * its pending work. The list then loses its scroll listener and child views, and contentList
     * is null afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancel();
        }
        if (contentList != null) {
            contentList.clearOnScrollListeners();
            contentList.removeAllViews();
            contentList = null;
        }
    }
}
