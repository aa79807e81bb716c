/*
 * Shows the user's play history in a video tab and an audio tab, and lets the user open a record
 * or delete records. Each resume or tab switch runs onDataRefresh. It reloads the tab's records
 * into both the records field and HistoryListV2Adapter, so a list position points to the same
 * record in each. Edit mode, toggled by the top buttons, decides which controls are visible and
 * lets the adapter track selections. Deletion either runs locally at once or goes through
 * PlayRecordPresenter, whose onPlayRecordDeleted callback then runs the same local removal using
 * the deleteAll flag and the adapter's selection.
 */
package com.zalnenia.client.phone.activity.history;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.ImageLoader;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.history.b.PlayRecordPresenter;
import com.zalnenia.client.phone.activity.history.c.PlayRecordView;
import com.zalnenia.client.phone.adapter.HistoryListV2Adapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.entity.GreenPlayRecord;
import com.zalnenia.client.phone.entity.MessageEvent;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.AudioPlayListUtils;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.download2.DownloadMusicRepository;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.NotContentWidget;
import com.zalnenia.client.phone.widget.dialog.CommonAlertFrameDialog;
import com.zalnenia.client.phone.widget.history.BottomControllerView;
import com.zalnenia.client.phone.widget.history.TopTabView;
import com.zalnenia.client.phone.widget.listener.HistoryItemListener;
import com.zalnenia.client.phone.widget.paging.PagingRecyclerView;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Reachable through ARouter at this path; implements PlayRecordView so the presenter can report
 * finished deletions back here.
 */
@Route(path = "/activity/history")
public class HistoryV2Activity extends BaseActivity implements PlayRecordView {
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
    private HistoryListV2Adapter adapter;
    /**
     * Current tab's records as last loaded; item clicks and deletions index it by adapter
     * position, so it must stay in the adapter's order.
     */
    private List<GreenPlayRecord> records;

    private LoadingView loadingView;
    private NotContentWidget notContentWidget;

    private PlayRecordPresenter presenter;
    /**
     * 0 is the video tab; any other value is handled as the audio tab.
     */
    private int tabType;
    /**
     * Set from tabType in onDataRefresh, 0 for video and 3 otherwise, and passed to every load and
     * delete call.
     */
    private int dataType;
    /**
     * True when the pending delete covers every record; read by deleteLocalRecords, which may run
     * later from the presenter callback.
     */
    private boolean deleteAll;
    private boolean editMode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setFullScreen(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_history_v2);
        // Binding must come before initViews and initContent, which use the bound views.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initViews();
        initContent();
    }

    private void initContent() {
        presenter = new PlayRecordPresenter(this);

        // The adapter must exist before the tab listener is set, because a tab change refreshes
        // the adapter.
        initAdapter();
        topTabView.setOnTopTabChangeListener(tabChangeListener);
        bottomControllerView.setOnBottomClickListener(bottomClickListener);
    }

    private void initAdapter() {
        adapter = new HistoryListV2Adapter(this);
        adapter.setItemListener(new HistoryItemListener() {
            @Override
            public void onSelect(boolean allSelected, int selectNum) {
                bottomControllerView.changeSelectState(allSelected);
                bottomControllerView.setDeleteNum(selectNum);
            }

            @Override
            public void onItemClick(int position) {
                // In edit mode a tap only selects an item, so navigation is skipped.
                if (editMode) {
                    return;
                }
                // Guards against taps before any records are loaded or after they were cleared.
                if (records == null || records.isEmpty()) {
                    return;
                }
                GreenPlayRecord record = records.get(position);
                // Types 0 and 4 open the video player and type 3 the audio player; any other type
                // does nothing.
                if (record.getType() == 0 ||
                        record.getType() == 4) {
                    // The online route is taken whenever connected, and also offline when this
                    // video has no download.
                    if (networkConnected || !isVidDownloaded(record.getVid())) {
                        ARouter.getInstance().build("/activity/player1")
                                .withInt("seasonId", record.getSeasonId())
                                .withString("seasonName", record.getSeasonName())
                                .withString("coverUrl", record.getCoverUrl())
                                .withString("pageId", "U3")
                                .withInt("viewSourceType", 4)
                                .withString("viewSource", "i").navigation();
                    } else {
                        // offline and the video is cached: play the downloaded copy
                        ARouter.getInstance().build("/activity/player1")
                                .withInt("seasonId", record.getSeasonId())
                                .withInt("cacheId", record.getEpisodeId())
                                .withString("pageId", "U3")
                                .withInt("viewSourceType", 3)
                                .withString("viewSource", "i").navigation();
                    }
                    Map<String, String> mapP = new HashMap<>();
                    // For example, ipId 12 and seasonId 34 give a value starting with 12_34_
                    // followed by the fixed label.
                    mapP.put("ip_season_type", record.getIpId() + "_" + record.getSeasonId() + "_动画");
                    mapP.put("U3", "U3_U6");
                    AnalyticsUtils.onEventWithMap(app, "U3_poster_type", mapP);
                } else if (record.getType() == 3) {
                    Map<String, String> mapP = new HashMap<>();
                    mapP.put("album_type", record.getSeasonId() + "_" + "音频");
                    AnalyticsUtils.onEventWithMap(app, "U3_poster_type", mapP);
                    // Unlike the video branch, audio checks connectivity through NetworkUtil2
                    // instead of the inherited networkConnected field.
                    if (NetworkUtil2.isNetworkAvailable(app)) {
                        AudioSongEntity songEntity = new AudioSongEntity();
                        songEntity.setId(record.getEpisodeId());
                        songEntity.setAudioInfoId(record.getSeasonId());
                        songEntity.setAudioCoverUrl(record.getCoverUrl());
                        songEntity.setRoundCoverUrl(record.getHeadImg());
                        songEntity.setAudioTitle(record.getSeasonName());
                        // Registers the record as the current song in the shared play list before
                        // the player is opened.
                        AudioPlayListUtils.getInstance(app).setCurrentSong(songEntity);
                        ARouter.getInstance().build("/activity/music/music_player")
                                .withInt("audioId", record.getSeasonId())
                                .withInt("id", record.getEpisodeId())
                                .withInt("viewSource", 2)
                                .navigation();
                    } else {
                        // Offline, audio opens only if this episode was downloaded; otherwise the
                        // network error toast is shown.
                        if (DownloadMusicRepository.getInstance().hasLocalFile(record.getEpisodeId())) {
                            ARouter.getInstance().build("/activity/music/music_player")
                                    .withInt("audioId", record.getSeasonId())
                                    .withInt("id", record.getEpisodeId())
                                    .withInt("viewSource", 4)
                                    .navigation();
                        } else {
                            ToastUtil.showShortToast(app,
                                    getString(R.string.net_error_toast_tip_text));
                        }
                    }
                }
            }
        });
        contentList.setAdapter(adapter);
    }

    private TopTabView.OnTopTabChangeListener tabChangeListener = new TopTabView.OnTopTabChangeListener() {
        @Override
        public void onTabSelect(int tabType) {
            // Switching tabs leaves edit mode and resets the bottom bar before reloading, so a
            // selection from the old tab doesn't carry over.
            if (editMode) {
                editMode = false;
                applyEditMode();
            }
            bottomControllerView.reset();
            HistoryV2Activity.this.tabType = tabType;
            //加载数据
            onDataRefresh();
        }
    };

    private BottomControllerView.OnBottomClickListener bottomClickListener = new BottomControllerView.OnBottomClickListener() {
        @Override
        public void onSelectAll(boolean isSelected) {
            // Select-all from the bottom bar has no effect outside edit mode.
            if (editMode) {
                adapter.selectAll(isSelected);
            }
        }

        @Override
        public void onDelete() {
            deleteSelectedRecords();
        }
    };

    /**
     * Deletes the records selected in edit mode; nothing happens outside edit mode or with an
     * empty selection. A partial selection is removed at once: locally when there is no cached
     * token, otherwise through the presenter by episode ID, which needs a network. A full
     * selection first asks for confirmation, then removes every record of the current data type
     * the same way.
     */
    private void deleteSelectedRecords() {
        if (editMode) {
            List<Integer> positions = adapter.getSelectedPositions();
            if (positions.isEmpty()) {
                return;
            }
            // Saved in a field because deleteLocalRecords reads it, possibly only after the
            // presenter replies.
            deleteAll = adapter.isAllSelected();
            if (!deleteAll) {
                ArrayList<Integer> episodeIds = new ArrayList<>();
                for (Integer position : positions) {
                    // Positions index records, which must still match the adapter's order at this
                    // point.
                    GreenPlayRecord record = records.get(position);
                    episodeIds.add(record.getEpisodeId());
                }
                // With no cached token the delete runs locally and the presenter isn't contacted.
                if (TextUtils.isEmpty(getCachedToken())) {
                    deleteLocalRecords();
                } else {
                    if (!NetworkUtil2.isNetworkAvailable(app)) {
                        ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
                        return;
                    }
                    // Local removal waits for onPlayRecordDeleted, which relies on deleteAll and
                    // the adapter's selection staying unchanged until then.
                    presenter.deletePlayRecord(token, episodeIds, dataType);
                }
                // Logged for local deletes and for presenter requests alike, before any reply
                // arrives.
                AnalyticsUtils.onEvent(app, "U3_complete");
            } else {
                CommonAlertFrameDialog.getInstance(HistoryV2Activity.this,
                        getString(R.string.clear_all_data_tip_message),
                        getString(R.string.common_alert_btn_clear),
                        getString(R.string.common_alert_btn_cancel),
                        2, false, new CommonAlertFrameDialog.OnDialogListener() {
                            @Override
                            public void onConfirm() {
                                AnalyticsUtils.onEvent(app, "U3_delete_all_confirm");
                                // Set again because this runs later, when the dialog is confirmed;
                                // a full delete sends null instead of an ID list.
                                deleteAll = true;
                                if (TextUtils.isEmpty(getCachedToken())) {
                                    deleteLocalRecords();
                                } else {
                                    if (NetworkUtil2.isNetworkAvailable(app)) {
                                        presenter.deletePlayRecord(token, null, dataType);
                                    } else {
                                        ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
                                    }
                                }
                            }

                            @Override
                            public void onCancel() {
                                AnalyticsUtils.onEvent(app, "U3_delete_all_cancel");
                            }
                        }).show(getFragmentManager(), "CommonAlertFrameDialog");
            }
        }
    }

    /**
     * Removes deleted records from storage, the records list and the adapter, then leaves edit
     * mode and posts MessageEvent(1) on EventBus. A full delete clears by data type; a partial one
     * deletes each selected record by ipId and seasonId.
     */
    private void deleteLocalRecords() {
        if (deleteAll) {
            deletePlayRecordsByType(getLoginToken(), dataType);
            records.clear();
        } else {
            // Selected positions must be read here, before removeSelectedItems below changes the
            // adapter's list.
            List<Integer> positions = adapter.getSelectedPositions();
            for (Integer position : positions) {
                GreenPlayRecord record = records.get(position);
                deletePlayRecord(record.getIpId(), record.getSeasonId(), dataType);
            }
            // records is pointed at the adapter's list so later position lookups follow the
            // adapter.
            records = adapter.getItems();
        }
        adapter.removeSelectedItems();
        editMode = false;
        applyEditMode();
        // Runs after applyEditMode so an empty list hides the edit button that applyEditMode just
        // showed.
        updateEmptyView();
        EventBus.getDefault()
                .post(new MessageEvent(1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records reload on every resume, not only when the activity is created.
        onDataRefresh();
    }

    @Override
    protected void onDataRefresh() {
        token = getCachedToken();
        // For example, tabType 0 gives dataType 0 and tabType 1 gives 3.
        dataType = isVideoTab() ? 0 : 3;
        if (NetworkUtil2.isNetworkAvailable(this)) {
            // Records are loaded through the inherited getPlayRecordsByType only when a network is
            // available.
            records = getPlayRecordsByType(getLoginToken(), dataType);
            contentList.setVisibility(View.VISIBLE);
            adapter.updateRecords(records, isVideoTab());
            updateEmptyView();

            hideNoNetworkView();
        } else {
            // Offline, the list and every edit control are hidden and the no-network view is
            // shown; records keeps its earlier contents.
            topEditBtn.setVisibility(View.INVISIBLE);
            topCancelBtn.setVisibility(View.INVISIBLE);
            bottomControllerView.setVisibility(View.GONE);
            contentList.setVisibility(View.INVISIBLE);
            showNoNetworkView();
        }
    }

    private boolean isVideoTab() {
        return tabType == 0;
    }

    /**
     * When records exist, only the edit button and the empty widget change; cancel and the bottom
     * bar keep their edit-mode state.
     */
    private void updateEmptyView() {
        if (records == null || records.isEmpty()) {
            topEditBtn.setVisibility(View.INVISIBLE);
            topCancelBtn.setVisibility(View.INVISIBLE);
            bottomControllerView.setVisibility(View.GONE);
            notContentWidget.setVisibility(View.VISIBLE);
        } else {
            topEditBtn.setVisibility(View.VISIBLE);
            notContentWidget.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Must run after each change to editMode so the top buttons, the bottom bar and the adapter's
     * selectable state follow the flag.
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
     * Scales bar heights, margins and text sizes from fixed design values through resolutionUtil.
     * It also adds the loading view and the empty-content widget, which aren't in the layout.
     */
    private void initViews() {
        topTitleName.setText("历史记录");
        loadingView = new LoadingView(this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // Added to the window's content root so the loading view can cover the whole layout.
        viewGroup.addView(loadingView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topControlView.getLayoutParams();
        layoutParams.height = resolutionUtil.px2dp2pxHeight(135);

        layoutParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        layoutParams.width = layoutParams.height = resolutionUtil.px2dp2pxWidth(86.4f);
        layoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(35);

        topTitleName.setTextSize(resolutionUtil.px2sp2px(46.08f));

        layoutParams = (RelativeLayout.LayoutParams) topEditBtn.getLayoutParams();
        layoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(66.24f);
        layoutParams = (RelativeLayout.LayoutParams) topCancelBtn.getLayoutParams();
        layoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(66.24f);

        topEditBtn.setTextSize(resolutionUtil.px2sp2px(37.44f));
        topCancelBtn.setTextSize(resolutionUtil.px2sp2px(37.44f));

        layoutParams = (RelativeLayout.LayoutParams) topTabView.getLayoutParams();
        layoutParams.height = resolutionUtil.px2dp2pxHeight(132.48f);

        layoutParams = (RelativeLayout.LayoutParams) bottomControllerView.getLayoutParams();
        layoutParams.height = resolutionUtil.px2dp2pxHeight(146.88f);

        contentList.setLayoutManager(new LinearLayoutManager(this));

        // Paging is off because each refresh loads the tab's whole list at once.
        contentList.setLoadMoreEnable(false);
        contentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Skips image loader calls once the activity is destroyed.
                if (isDestroyed()) {
                    return;
                }
                // Image requests pause while the list is dragged or settling and resume once it is
                // idle.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    ImageLoader.with(HistoryV2Activity.this).pauseRequests();
                } else {
                    ImageLoader.with(HistoryV2Activity.this).resumeRequests();
                }
            }
        });

        notContentWidget = new NotContentWidget(this);
        notContentWidget.setImg(getResources().getDrawable(R.drawable.history_not_data_image));
        notContentWidget.setDescText(getString(R.string.history_not_content_tip_text));
        // Hidden until updateEmptyView finds no records.
        notContentWidget.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams notContentParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        notContentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(notContentWidget, notContentParams);
    }

    @OnClick({R.id.back_btn, R.id.top_cancel_btn, R.id.top_edit_btn})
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
            case R.id.top_cancel_btn: {
                editMode = false;
                HistoryV2Activity.this.applyEditMode();
            }
            break;
            case R.id.top_edit_btn: {
                editMode = true;
                HistoryV2Activity.this.applyEditMode();
            }
            break;
        }
    }

    @Override
    public void onPlayRecordDeleted(MsgInfo msgInfo) {
        // Called by the presenter after a server-side delete; a null result leaves the list and
        // edit mode unchanged.
        if (null != msgInfo) {
            deleteLocalRecords();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }
}
