/*
 * Shows the signed-in user's collected video seasons and audio albums in one paged list, with a
 * top tab to switch between them and batch deletion of selected rows. onCreate and onDataRefresh
 * both run initData, which builds the presenter and both adapters; refreshTabContent then asks for
 * page 1 of the current tab. The presenter answers through the CollectView callbacks, which append
 * rows to videoList or audioList and to the matching adapter; updateContentVisibility then picks
 * between the list and the empty view. One edit-mode flag drives the header buttons, the bottom
 * bar and the current tab's adapter. A delete sends comma-joined ids to the presenter, and
 * onBatchDelCollectionResult then removes the selected rows locally.
 */
package com.zalnenia.client.phone.activity.collect.v2;

import android.app.Activity;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.ImageLoader;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.collect.presenter.CollectPresenter;
import com.zalnenia.client.phone.activity.collect.view.CollectView;
import com.zalnenia.client.phone.adapter.CollectAudioV2Adapter;
import com.zalnenia.client.phone.adapter.CollectSeasonV2Adapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.NotContentWidget;
import com.zalnenia.client.phone.widget.dialog.CommonAlertFrameDialog;
import com.zalnenia.client.phone.widget.history.BottomControllerView;
import com.zalnenia.client.phone.widget.history.TopTabView;
import com.zalnenia.client.phone.widget.listener.CollectItemListener;
import com.zalnenia.client.phone.widget.listener.HistoryItemListener;
import com.zalnenia.client.phone.widget.paging.PagingRecyclerView;
import com.zalnenia.library.bean.BaseEntity;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.collect.AudioCollectEntity;
import com.zalnenia.library.bean.collect.AudioCollectResult;
import com.zalnenia.library.bean.collect.CollectEntity;
import com.zalnenia.library.bean.collect.CollectResult;
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/activity/collect/season")
public class CollectV2Activity extends BaseActivity implements CollectView, PagingRecyclerView.OnLoadListener {
    private static final String TAG = "CollectV2Activity";

    //收藏详情页返回的requestCode
    private static final int REQUEST_CODE = 0x01;


    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.top_cancel_btn)
    TextView topCancelBtn;
    @BindView(R.id.top_edit_btn)
    TextView topEditBtn;

    @BindView(R.id.bottom_controller_view)
    BottomControllerView bottomControllerView;

    private CollectPresenter presenter;
    /**
     * While true, item taps only toggle selection and never navigate. applyEditMode must follow
     * every change so that the buttons, the bottom bar and the adapter match the flag.
     */
    private boolean isEditMode;

    /**
     * 0 selects the season tab (see isSeasonTab); any other value shows the audio tab.
     */
    private int tabIndex;
    /**
     * 1-based page of the current tab: every refresh resets it to 1 and onLoadMore raises it by
     * one.
     */
    private int pageNum;
    /**
     * Set from the last response's page info. A response without page info leaves it unchanged, so
     * it can carry over from the other tab.
     */
    private boolean hasMore;

    /**
     * Holds the season adapter's rows in the same order, because the click and delete handlers
     * read entries by adapter position. Rows are appended to both together, and this list is
     * re-read from the adapter after a delete.
     */
    private List<CollectEntity> videoList;
    /**
     * Audio counterpart of videoList, kept in the same order as the audio adapter's rows under the
     * same rules.
     */
    private List<AudioCollectEntity> audioList;

    private CollectSeasonV2Adapter seasonAdapter;
    private CollectAudioV2Adapter audioAdapter;

    private LoadingView loadingView;

    private NotContentWidget notContentWidget;


    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.top_control_view)
    RelativeLayout topControlView;
    @BindView(R.id.top_tab_view)
    TopTabView topTabView;
    @BindView(R.id.top_title_name)
    TextView topTitleName;
    @BindView(R.id.content_list)
    PagingRecyclerView contentList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setFullScreen(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_history_v2);

        // Binding must follow setContentView because views are looked up in the window's decor
        // view, and initView and initData use these bound fields.
        ButterKnife.bind(this);

        ARouter.getInstance().inject(this);

        initView();

        initData();
    }

    /**
     * With no network, the list and header buttons are hidden and only the no-network view shows.
     * With a network but no token, no presenter is built, both lists stay null and
     * updateContentVisibility shows the empty view. Otherwise the listeners and adapters are set
     * up before refreshTabContent, which needs the presenter and both adapters to exist.
     */
    private void initData() {
        if (!networkConnected) {
            contentList.setVisibility(View.INVISIBLE);
            topEditBtn.setVisibility(View.INVISIBLE);
            topCancelBtn.setVisibility(View.INVISIBLE);

            showNoNetworkView();
        } else {
            hideNoNetworkView();

            contentList.setVisibility(View.VISIBLE);

            if (!hasToken()) {
                updateContentVisibility();

                return;
            }
            presenter = new CollectPresenter(this);

            topTabView.setOnTopTabChangeListener(tabChangeListener);
            bottomControllerView.setOnBottomClickListener(bottomClickListener);

            initSeasonAdapter();

            initAudioAdapter();

            refreshTabContent();
        }
    }

    /**
     * Runs the whole setup again, so a new presenter and new adapters replace the old ones and the
     * current tab reloads from page 1.
     */
    @Override
    protected void onDataRefresh() {
        initData();
    }

    private void initAudioAdapter() {
        audioAdapter = new CollectAudioV2Adapter(this);
        audioAdapter.setListener(new CollectItemListener() {
            @Override
            public void onItemClick(int position) {
                if (isEditMode) return;

                // Ignores positions past the end of audioList; for example, position 3 is dropped
                // when only entries 0 to 2 are loaded.
                if (position > audioList.size() - 1) return;

                AudioCollectEntity entity = audioList.get(position);

                // Source type 0 opens one album by id. The detail screen reports back to
                // onActivityResult under REQUEST_CODE.
                ARouter.getInstance().build("/activity/collect/album")
                        .withInt("sourceType", 0)
                        .withInt("id", entity.getAsId())
                        .withString("title", entity.getAsName())
                        .navigation(CollectV2Activity.this, REQUEST_CODE);

                HashMap<String, String> maps = new HashMap<>();
                // The event value is the album id plus a fixed text suffix, so audio clicks share
                // the U17_season event with video clicks, which use their own suffix.
                maps.put("album_type", entity.getAsId() + "_音频");
                AnalyticsUtils.onEventWithMap(app, "U17_season", maps);
            }

            // Opens the same album screen with source type 1 and a fixed title but no id, so the
            // clicked position is only bounds-checked and not read.
            @Override
            public void onMyLike(int position) {
                if (isEditMode) return;

                if (position > audioList.size() - 1) return;

                ARouter.getInstance().build("/activity/collect/album")
                        .withInt("sourceType", 1)
                        .withString("title", "我喜欢的单曲")
                        .navigation(CollectV2Activity.this, REQUEST_CODE);
            }

            // Keeps the bottom bar's select-all state and delete count in step with the adapter's
            // current selection.
            @Override
            public void onSelect(boolean isSelected, int selectedNum) {
                bottomControllerView.changeSelectState(isSelected);
                bottomControllerView.setDeleteNum(selectedNum);
            }
        });
    }

    private void initSeasonAdapter() {
        seasonAdapter = new CollectSeasonV2Adapter(this);
        seasonAdapter.setItemListener(new HistoryItemListener() {
            @Override
            public void onItemClick(int position) {
                if (isEditMode) return;

                CollectEntity entity = videoList.get(position);
                ARouter.getInstance().build("/activity/collect/video")
                        .withInt("id", entity.getVdId())
                        .withString("title", entity.getIpName() + " " + entity.getVdName())
                        .navigation(CollectV2Activity.this, REQUEST_CODE);

                HashMap<String, String> maps = new HashMap<>();
                // The value joins the IP id, the video id and a fixed suffix with underscores; for
                // example, IP 7 and video 15 give 7_15_ followed by the suffix.
                maps.put("ip_season_type", entity.getIpId() + "_" + entity.getVdId() + "_动画");
                AnalyticsUtils.onEventWithMap(app, "U17_season", maps);
            }

            @Override
            public void onSelect(boolean isSelected, int selectedNum) {
                bottomControllerView.changeSelectState(isSelected);
                bottomControllerView.setDeleteNum(selectedNum);
            }
        });
    }

    /**
     * Only the adapter of the current tab receives the flag. This is why onTabSelect turns edit
     * mode off before changing tabIndex; otherwise the old tab's adapter would stay in edit mode.
     */
    private void applyEditMode() {
        if (isEditMode) {
            topEditBtn.setVisibility(View.INVISIBLE);
            topCancelBtn.setVisibility(View.VISIBLE);

            bottomControllerView.setVisibility(View.VISIBLE);
        } else {
            topEditBtn.setVisibility(View.VISIBLE);
            topCancelBtn.setVisibility(View.INVISIBLE);

            bottomControllerView.setVisibility(View.GONE);
        }

        if (isSeasonTab()) {
            seasonAdapter.setEditMode(isEditMode);
        } else {
            audioAdapter.setEditMode(isEditMode);
        }
    }

    private void deleteSelectedAudios() {
        // Final, so the confirm dialog's callback deletes exactly the positions captured here,
        // even if it fires later.
        final List<Integer> selected = audioAdapter.getSelectedPositions();

        if (selected.isEmpty()) return;

        // A partial selection is deleted at once. When every row is selected, the confirm dialog
        // asks first, and cancelling keeps both the selection and edit mode.
        if (!audioAdapter.isAllSelected()) {
            deleteAudioCollects(selected);
        } else {

            CommonAlertFrameDialog.getInstance(this, getString(R.string.clear_all_data_tip_message),
                    getString(R.string.common_alert_btn_clear), getString(R.string.common_alert_btn_cancel),
                    2, false, new CommonAlertFrameDialog.OnDialogListener() {
                        @Override
                        public void onConfirm() {

                            deleteAudioCollects(selected);
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show(getFragmentManager(), "CommonAlertFrameDialog");
        }
    }

    /**
     * Builds a comma-terminated id string from the selected positions (for example, ids 12 and 34
     * give "12,34,") and sends it with type code 6. The rows are removed only when
     * onBatchDelCollectionResult arrives.
     */
    private void deleteAudioCollects(List<Integer> selected) {
        StringBuilder ids = new StringBuilder();
        for (Integer index : selected) {
            ids.append(audioList.get(index).getAsId()).append(",");
        }

        presenter.batchDelCollection(getCachedToken(), 6, ids.toString());
    }

    private void deleteSelectedSeasons() {
        final List<Integer> selected = seasonAdapter.getSelectedPositions();

        if (selected.isEmpty()) return;

        // Same flow as the audio delete. The analytics events separate a partial delete, a
        // delete-all request, and the confirm or cancel choice in the dialog.
        if (!seasonAdapter.isAllSelected()) {
            deleteSeasons(selected);

            AnalyticsUtils.onEvent(app, "U17_season_delete");
        } else {

            AnalyticsUtils.onEvent(app, "U17_season_delete_all");

            CommonAlertFrameDialog.getInstance(this, getString(R.string.clear_all_data_tip_message),
                    getString(R.string.common_alert_btn_clear), getString(R.string.common_alert_btn_cancel),
                    2, false, new CommonAlertFrameDialog.OnDialogListener() {
                        @Override
                        public void onConfirm() {

                            AnalyticsUtils.onEvent(app, "U3_delete_all_confirm");

                            deleteSeasons(selected);
                        }

                        @Override
                        public void onCancel() {

                            AnalyticsUtils.onEvent(app, "U3_delete_all_cancel");
                        }
                    }).show(getFragmentManager(), "CommonAlertFrameDialog");
        }
    }

    /**
     * Same as deleteAudioCollects, but takes video ids from videoList and sends type code 5.
     */
    private void deleteSeasons(List<Integer> selected) {
        StringBuilder ids = new StringBuilder();
        for (Integer index : selected) {
            ids.append(videoList.get(index).getVdId()).append(",");
        }

        presenter.batchDelCollection(getCachedToken(), 5, ids.toString());
    }

    /**
     * Both adapters are cleared whichever tab is shown, so no rows from the other tab remain. The
     * current tab's adapter is attached, its list is replaced with an empty one, and page 1 of 20
     * items is requested. The response callbacks then append to the new list.
     */
    private void refreshTabContent() {
        if (isSeasonTab()) {
            if (seasonAdapter != null) {
                seasonAdapter.clearItems();
            }
            if (audioAdapter != null) {
                audioAdapter.clearItems();
            }

            contentList.setAdapter(seasonAdapter);

            videoList = new ArrayList<>();

            pageNum = 1;

            presenter.getCollectList(getCachedToken(), pageNum, 20);
        } else {
            if (seasonAdapter != null) {
                seasonAdapter.clearItems();
            }
            if (audioAdapter != null) {
                audioAdapter.clearItems();
            }

            contentList.setAdapter(audioAdapter);

            audioList = new ArrayList<>();

            pageNum = 1;
            presenter.getAudioCollectList(getCachedToken(), pageNum, 20);
        }
    }

    /**
     * A null list counts as empty, which covers the no-token path in initData, where neither list
     * has been created.
     */
    private void updateContentVisibility() {
        boolean isEmpty;

        if (isSeasonTab()) {
            isEmpty = (videoList == null || videoList.isEmpty());
        } else {
            isEmpty = (audioList == null || audioList.isEmpty());
        }

        if (isEmpty) {
            topEditBtn.setVisibility(View.INVISIBLE);
            topCancelBtn.setVisibility(View.INVISIBLE);

            bottomControllerView.setVisibility(View.GONE);

            notContentWidget.setVisibility(View.VISIBLE);

            contentList.setVisibility(View.INVISIBLE);

        } else {
            notContentWidget.setVisibility(View.INVISIBLE);

            contentList.setVisibility(View.VISIBLE);

            // On the audio tab, the edit button is hidden when the only entry is one whose
            // isLikeAudio is true. For example, [like entry] hides it, while [like entry, album]
            // or [album] shows it. The cancel button is left to applyEditMode in this branch.
            if (!isSeasonTab()) {
                boolean defaultListed = false;

                for (AudioCollectEntity collectEntity : audioList) {
                    if (collectEntity.isLikeAudio()) {
                        defaultListed = true;
                        break;
                    }
                }

                boolean hideEdit;

                if (defaultListed) {
                    hideEdit = audioList.size() == 1;
                } else {
                    hideEdit = false;
                }

                topEditBtn.setVisibility(hideEdit ? View.INVISIBLE : View.VISIBLE);
                return;
            }

            topEditBtn.setVisibility(View.VISIBLE);
        }
    }

    private boolean isSeasonTab() {
        return tabIndex == 0;
    }

    @Override
    public void onAudioCollectLoaded(AudioCollectResult collectResult) {

    }

    @Override
    public void onCollectLoaded(CollectResult collectResult) {

    }

    @Override
    public void onVideoListLoaded(List<CollectEntity.VideoDmVOSBean> songVOSBeans) {

    }

    /**
     * Start and stop the overlay loading view that initView adds over the window content.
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
    public void onAddResult(MsgInfo msgInfo) {

    }

    @Override
    public void onDelCollectionResult(MsgInfo msgInfo) {

    }

    @Override
    public void onAddCollectionByIdResult(MsgInfo msgInfo) {

    }

    @Override
    public void onCancelResult(MsgInfo msgInfo) {

    }

    /**
     * Order matters: edit mode is switched off and applied while tabIndex still names the old tab.
     * The bottom bar and empty view are then reset before the new tab loads from page 1.
     */
    private TopTabView.OnTopTabChangeListener tabChangeListener = new TopTabView.OnTopTabChangeListener() {
        @Override
        public void onTabSelect(int index) {
            if (isEditMode) {
                isEditMode = false;

                applyEditMode();
            }

            bottomControllerView.reset();

            notContentWidget.setVisibility(View.INVISIBLE);

            tabIndex = index;

            refreshTabContent();
        }
    };

    /**
     * Removes the selected rows from the current adapter and takes the adapter's items as the new
     * list, so index lookups stay aligned. Edit mode then ends and emptiness is rechecked; for
     * example, deleting every row shows the empty view and hides the edit button.
     */
    @Override
    public void onBatchDelCollectionResult(MsgInfo msgInfo) {
        if (isSeasonTab()) {
            seasonAdapter.removeSelectedItems();

            videoList = seasonAdapter.getItems();
        } else {
            audioAdapter.removeSelectedItems();

            audioList = audioAdapter.getItems();
        }

        isEditMode = false;

        applyEditMode();

        updateContentVisibility();
    }

    /**
     * The load-more footer is stopped first on every response, even a null one. Load-more stays
     * enabled only while the last page info said more pages exist. New entries go to both
     * videoList and the adapter so positions stay aligned.
     */
    @Override
    public void onCollectListLoaded(HttpListResult<CollectEntity> result) {
        contentList.stopLoadingMore();

        if (result != null) {
            List<CollectEntity> collectEntities = result.getData();
            BaseEntity.Page page = result.getPage();

            if (page != null) hasMore = page.isHasMore();

            contentList.setLoadMoreEnable(hasMore);

            if (collectEntities != null && !collectEntities.isEmpty()) {
                videoList.addAll(collectEntities);

                seasonAdapter.addItems(collectEntities);
            }
        }

        updateContentVisibility();
    }

    @Override
    public void onBatchQueryCollectionByIdResult(AudioCollectResult result) {
    }


    /**
     * Audio counterpart of onCollectListLoaded, with the same paging and alignment rules.
     */
    @Override
    public void onAudioListLoaded(HttpListResult<AudioCollectEntity> result) {
        contentList.stopLoadingMore();
        if (result != null) {
            List<AudioCollectEntity> collectEntities = result.getData();
            BaseEntity.Page page = result.getPage();
            if (page != null) hasMore = page.isHasMore();
            contentList.setLoadMoreEnable(hasMore);
            if (collectEntities != null && !collectEntities.isEmpty()) {
                audioList.addAll(collectEntities);
                audioAdapter.addItems(collectEntities);
            }
        }

        updateContentVisibility();
    }

    @Override
    public void onAudioSongsLoaded(List<AudioCollectEntity.AudioSongVOSBean> songVOSBeans) {

    }


    /**
     * Both bottom-bar actions do nothing unless edit mode is on.
     */
    private BottomControllerView.OnBottomClickListener bottomClickListener = new BottomControllerView.OnBottomClickListener() {
        @Override
        public void onSelectAll(boolean selectAll) {
            if (isEditMode) {
                if (isSeasonTab()) {
                    seasonAdapter.selectAll(selectAll);
                } else {
                    audioAdapter.selectAll(selectAll);
                }
            }
        }

        @Override
        public void onDelete() {
            if (isEditMode) {

                // Without a network, a toast shows and the selection and edit mode are kept.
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
        }
    };

    /**
     * Requests the next page of the current tab only while hasMore is true. For example, after
     * page 1 it asks for page 2 of 20 items, and the response appends rather than replaces.
     */
    @Override
    public void onLoadMore() {
        if (hasMore) {
            pageNum++;

            if (isSeasonTab()) {
                presenter.getCollectList(getCachedToken(), pageNum, 20);
            } else {
                presenter.getAudioCollectList(getCachedToken(), pageNum, 20);
            }
        }
    }

    /**
     * Layout sizes are given as design pixel values and scaled by resolutionUtil for the current
     * screen.
     */
    private void initView() {
        topTitleName.setText("我的收藏");

        // Added to the window's content root so the loading view lies over the whole layout.
        loadingView = new LoadingView(this);
        ((ViewGroup)findViewById(android.R.id.content)).addView(loadingView);

        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topControlView.getLayoutParams();
        topParams.height = resolutionUtil.px2dp2pxHeight(135);

        RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        backParams.width = backParams.height = resolutionUtil.px2dp2pxWidth(86.4f);
        backParams.leftMargin = resolutionUtil.px2dp2pxWidth(35f);

        topTitleName.setTextSize(resolutionUtil.px2sp2px(46.08f));

        RelativeLayout.LayoutParams editParams = (RelativeLayout.LayoutParams) topEditBtn.getLayoutParams();
        editParams.rightMargin = resolutionUtil.px2dp2pxWidth(66.24f);

        RelativeLayout.LayoutParams cancelParams = (RelativeLayout.LayoutParams) topCancelBtn.getLayoutParams();
        cancelParams.rightMargin = resolutionUtil.px2dp2pxWidth(66.24f);

        topEditBtn.setTextSize(resolutionUtil.px2sp2px(37.44f));
        topCancelBtn.setTextSize(resolutionUtil.px2sp2px(37.44f));

        RelativeLayout.LayoutParams topTabViewParams = (RelativeLayout.LayoutParams) topTabView.getLayoutParams();
        topTabViewParams.height = resolutionUtil.px2dp2pxHeight(132.48f);

        RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) bottomControllerView.getLayoutParams();
        bottomLayoutParams.height = resolutionUtil.px2dp2pxHeight(146.88f);

        contentList.setLayoutManager(new LinearLayoutManager(this));

        // Load-more starts off; a list response turns it on when more pages exist.
        contentList.setLoadMoreEnable(false);

        contentList.setOnLoadListener(this);

        // Image loading pauses while the list is dragged or settling and resumes once it is idle.
        // The isDestroyed check keeps the loader from being called after the activity is gone.
        contentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isDestroyed()) return;
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                        newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    ImageLoader.with(CollectV2Activity.this).pauseRequests();
                } else {
                    ImageLoader.with(CollectV2Activity.this).resumeRequests();
                }
            }
        });

        //notContentWidget
        notContentWidget = new NotContentWidget(this);

        notContentWidget.setImg(getResources().getDrawable(R.drawable.collect_not_data_image));

        notContentWidget.setDescText(getString(R.string.collect_not_content_tip_text));

        notContentWidget.setVisibility(View.INVISIBLE);

        // The empty-state widget is centered in rootLayout and starts invisible;
        // updateContentVisibility decides when it shows.
        RelativeLayout.LayoutParams contentLayoutParam =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);

        rootLayout.addView(notContentWidget, contentLayoutParam);
    }

    /**
     * Only an OK result with a non-null intent under REQUEST_CODE reloads the current tab from
     * page 1. Any other result leaves the list as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.LogI(TAG, "requestCode: " + requestCode);

        if (resultCode == Activity.RESULT_OK) {
            if (data == null) return;

            switch (requestCode) {
                case REQUEST_CODE:
                    refreshTabContent();
                    break;
            }
        }
    }

    /**
     * Cancels the presenter's work if one exists; none is built without a network or a token. It
     * also detaches the list's scroll listeners before dropping the list reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) presenter.cancel();

        if (contentList != null) {
            contentList.clearOnScrollListeners();
            contentList.removeAllViews();

            contentList = null;
        }

    }

    /**
     * Back waits for the bounce animation to stop before calling finish(). Edit and cancel set the
     * flag and apply it to the header, the bottom bar and the adapter.
     */
    @OnClick({R.id.back_btn, R.id.top_edit_btn, R.id.top_cancel_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                AnimationUtil.bounceSoft(backBtn, new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        finish();
                    }
                });
                break;
            case R.id.top_edit_btn:
                isEditMode = true;

                applyEditMode();
                break;
            case R.id.top_cancel_btn:
                isEditMode = false;

                applyEditMode();
                break;
        }
    }
}
