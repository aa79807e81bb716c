/*
 * Shows the signed-in user's list of sing records and lets each be opened in a player or deleted
 * in batches. onCreate binds views, lays out the screen and calls loadData, which checks network
 * and token, creates a SingPresenter and a MySingV2Adapter, and asks for the record list. The
 * presenter reports back through the SingView callbacks showRecordList and showAccompanyDeleted.
 * The editMode flag is shared by the top buttons, the bottom controller and the adapter, and
 * applyEditMode keeps all three in step. A deletion passes from the bottom controller through a
 * network check, an optional confirm dialog and the presenter. Its callback then drops the
 * selected rows and closes the screen once the list is empty.
 */
package com.zalnenia.client.phone.activity.sing;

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
import com.zalnenia.client.phone.activity.sing.contract.SingView;
import com.zalnenia.client.phone.activity.sing.presenter.SingPresenter;
import com.zalnenia.client.phone.adapter.MySingV2Adapter;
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
import com.zalnenia.library.bean.sing.SingEpisodeEntity;
import com.zalnenia.library.bean.sing.SingPkgEntity;
import com.zalnenia.library.bean.sing.SingRecordEntity;
import com.zalnenia.library.utils.ToastUtil;

import java.util.List;

/**
 * Registered with ARouter under this path, so other screens open it by route string rather than by
 * class.
 */
@Route(path = "/activity/sing/mine")
public class MySingV2Activity extends BaseActivity implements SingView {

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
     * Created anew on each loadData that gets past the network and token checks; it is null until
     * then, which is why onDestroy checks it.
     */
    private SingPresenter presenter;

    private LoadingView loadingView;
    /**
     * Null until loadData passes the token check; applyEditMode, deleteSelected and showRecordList
     * use it without a null check and rely on that having happened.
     */
    private MySingV2Adapter adapter;
    /**
     * True while rows are being picked for deletion; it makes row taps do nothing and gates both
     * bottom controller actions.
     */
    private boolean editMode;
    /**
     * Built in initView and added centred to rootLayout, hidden until updateContentVisibility
     * finds no rows.
     */
    private NotContentWidget notContentWidget;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setFullScreen(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_history_v2);
        // Binding must come before initView and loadData, which both read the bound view fields.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initView();
        loadData();
    }

    /**
     * Reruns the whole load, including the network and token checks.
     */
    @Override
    protected void onDataRefresh() {
        loadData();
    }

    /**
     * Chooses among three states. With no network it hides the list and both top buttons and shows
     * the no-network view. With no token it shows the empty state. Otherwise it starts the request
     * and installs a fresh adapter.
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
        // The delete and select-all listener is attached only after the network check passes, so
        // the offline path attaches none here.
        bottomControllerView.setOnBottomClickListener(bottomClickListener);
        // Without a token the adapter is still null, so updateContentVisibility falls into its
        // empty branch.
        if (!hasToken()) {
            updateContentVisibility();
            return;
        }
        presenter = new SingPresenter(this);
        presenter.loadMyRecordList(getCachedToken());
        adapter = new MySingV2Adapter(this);
        adapter.setItemListener(new HistoryItemListener() {
            @Override
            public void onSelect(boolean selectAll, int selectedSize) {
                bottomControllerView.changeSelectState(selectAll);
                bottomControllerView.setDeleteNum(selectedSize);
            }

            @Override
            public void onItemClick(int position) {
                // Taps are ignored here while editing, so only browsing mode opens the player.
                if (editMode) return;
                SingRecordEntity entity = adapter.getItems().get(position);
                // Passes the tapped record's number, name and cover together with the whole
                // current list and its index, so the player receives both the row and its
                // neighbours.
                ARouter.getInstance().build("/activity/sing/mine/player").withString("no", entity.getAccompanyNo()).withString("name", entity.getAccompanyName()).withString("coverUrl", entity.getCoverUrl()).withObject("entityList", adapter.getItems()).withInt("position", position).navigation();
            }
        });
        contentList.setAdapter(adapter);
    }

    /**
     * Decides between the list and the empty state from the adapter's row count, and a null
     * adapter counts as empty. The empty branch also hides the cancel button and the bottom bar
     * but leaves editMode unchanged.
     */
    private void updateContentVisibility() {
        if (adapter != null && adapter.getItemCount() != 0) {
            topEditBtn.setVisibility(View.VISIBLE);
            notContentWidget.setVisibility(View.INVISIBLE);
            contentList.setVisibility(View.VISIBLE);
        } else {
            topEditBtn.setVisibility(View.INVISIBLE);
            topCancelBtn.setVisibility(View.INVISIBLE);
            bottomControllerView.setVisibility(View.GONE);
            notContentWidget.setVisibility(android.view.View.VISIBLE);
            contentList.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing without a selection. A partial selection is deleted at once; a full selection
     * is deleted only on confirm, and cancel only logs an event.
     */
    private void deleteSelectedRecords() {
        // Declared final so the dialog callback can capture it; the positions are read now, before
        // the dialog opens.
        final List<Integer> positions = adapter.getSelectedPositions();
        if (positions.isEmpty()) return;
        if (!adapter.isAllSelected()) {
            deleteSelected(positions);
        } else {
            // deleting everything asks for confirmation first
            CommonAlertFrameDialog
                    .getInstance(MySingV2Activity.this, getString(R.string.clear_all_data_tip_message),
                            getString(R.string.common_alert_btn_clear),
                            getString(R.string.common_alert_btn_cancel),
                            2,
                            false, new CommonAlertFrameDialog.OnDialogListener() {
                                @Override
                                public void onConfirm() {
                                    AnalyticsUtils.onEvent(app, "U3_delete_all_confirm");
                                    deleteSelected(positions);
                                }

                                @Override
                                public void onCancel() {
                                    AnalyticsUtils.onEvent(app, "U3_delete_all_cancel");
                                }
                            })
                    .show(getFragmentManager(), "CommonAlertFrameDialog");
        }
    }

    /**
     * Builds one string for a single presenter call, and each number is followed by a comma, so
     * rows with numbers A and C give "A,C,". Rows are not removed here; that waits for
     * showAccompanyDeleted.
     */
    private void deleteSelected(List<Integer> positions) {
        // comma-separated accompany numbers of the selected records
        StringBuilder recordNoBuffer = new StringBuilder();
        for (Integer index : positions) {
            recordNoBuffer.append(adapter.getItems().get(index).getAccompanyNo());
            recordNoBuffer.append(",");
        }
        presenter.deleteAccompany(getCachedToken(), recordNoBuffer.toString());
    }

    /**
     * Adds the loading overlay, rescales the header, buttons, tab bar and bottom bar, sets up the
     * list and the hidden empty-state widget, and hides the tab bar.
     */
    private void initView() {
        topTitleName.setText("配音");
        loadingView = new LoadingView(this);
        ((ViewGroup)findViewById(android.R.id.content)).addView(loadingView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)topControlView.getLayoutParams();
        // Each size below is a fixed value passed through a resolutionUtil Height, Width or sp
        // method chosen per dimension. Only the params objects are changed, and they apply at the
        // next layout pass.
        layoutParams.height = resolutionUtil.px2dp2pxHeight(135.0F);
        layoutParams = (RelativeLayout.LayoutParams)backBtn.getLayoutParams();
        // The chained assignment gives the back button equal width and height.
        layoutParams.width = layoutParams.height = resolutionUtil.px2dp2pxWidth(86.4F);
        layoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(35.0F);
        topTitleName.setTextSize(resolutionUtil.px2sp2px(46.08F));
        layoutParams = (RelativeLayout.LayoutParams)topEditBtn.getLayoutParams();
        layoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(66.24F);
        layoutParams = (RelativeLayout.LayoutParams)topCancelBtn.getLayoutParams();
        layoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(66.24F);
        topEditBtn.setTextSize(resolutionUtil.px2sp2px(37.44F));
        topCancelBtn.setTextSize(resolutionUtil.px2sp2px(37.44F));
        layoutParams = (RelativeLayout.LayoutParams)topTabView.getLayoutParams();
        layoutParams.height = resolutionUtil.px2dp2pxHeight(132.48F);
        layoutParams = (RelativeLayout.LayoutParams)bottomControllerView.getLayoutParams();
        layoutParams.height = resolutionUtil.px2dp2pxHeight(146.88F);

        contentList.setLayoutManager(new LinearLayoutManager(this));
        // Paging is off, so the list holds only what showRecordList supplies.
        contentList.setLoadMoreEnable(false);
        contentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll events can still arrive during teardown; this check keeps the image
                // loader from being asked for a destroyed activity.
                if (isDestroyed()) return;
                // pause image loading while the list is moving
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    ImageLoader.with(MySingV2Activity.this).pauseRequests();
                } else {
                    ImageLoader.with(MySingV2Activity.this).resumeRequests();
                }
            }
        });
        notContentWidget = new NotContentWidget(this);
        notContentWidget.setImg(getResources().getDrawable(R.drawable.history_not_data_image));
        notContentWidget.setDescText(getString(R.string.collect_not_content_tip_text));
        notContentWidget.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(notContentWidget, layoutParams2);
        // The tab strip from the shared layout is not shown on this screen.
        topTabView.setVisibility(View.GONE);
    }

    /**
     * Edit and cancel only flip editMode and let applyEditMode redraw the controls.
     */
    @OnClick({R.id.back_btn, R.id.top_edit_btn, R.id.top_cancel_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // finish runs only once the bounce animation stops, so the press is visible before
                // the screen closes.
                AnimationUtil.bounceSoft(backBtn, new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        MySingV2Activity.this.finish();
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
     * Swaps the edit and cancel buttons, shows or hides the bottom bar and informs the adapter. It
     * reads adapter, so it must not run before loadData has created one.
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
     * As a field initializer this listener exists before onCreate; both of its actions do nothing
     * outside edit mode.
     */
    private BottomControllerView.OnBottomClickListener bottomClickListener = new BottomControllerView.OnBottomClickListener() {
        @Override
        public void onSelectAll(boolean selected) {
            if (editMode)
                adapter.selectAll(selected);
        }

        @Override
        public void onDelete() {
            if (editMode) {
                // Checked at tap time with NetworkUtil2 rather than the networkConnected field
                // used by loadData; the toast stops the delete before any dialog opens.
                if (!NetworkUtil2.isNetworkAvailable(app)) {
                    ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
                    return;
                }
                deleteSelectedRecords();
            }
        }
    };

    /**
     * showLoading2 and hideLoading2 drive the overlay added in initView.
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
    public void showPkgList(List<SingPkgEntity> entityList) {

    }

    @Override
    public void showEpisodeList(List<SingEpisodeEntity> entityList) {

    }

    @Override
    public void showEpisode(SingEpisodeEntity entity) {

    }

    /**
     * Replaces the adapter's rows with the delivered list, then switches between list and empty
     * state.
     */
    @Override
    public void showRecordList(List<SingRecordEntity> entityList) {
        adapter.setItems(entityList);
        updateContentVisibility();
    }

    /**
     * Runs when the presenter reports the delete; msgInfo is not read.
     */
    @Override
    public void showAccompanyDeleted(MsgInfo msgInfo) {
        removeDeletedItems();
    }

    /**
     * Drops the selected rows, leaves edit mode and refreshes visibility. When nothing is left it
     * closes the screen after 1000 ms, so the empty state shows briefly first.
     */
    private void removeDeletedItems() {
        adapter.removeSelectedItems();
        editMode = false;
        applyEditMode();
        updateContentVisibility();
        if (adapter.getItemCount() == 0) {
            // Posting on rootLayout runs the finish on the main thread after the delay.
            rootLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MySingV2Activity.this.finish();
                }
            }, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter, detaches the scroll listener and clears the list's child views.
        // contentList is nulled here, so later code may reach it only behind a null check.
        super.onDestroy();
        if (presenter != null) {
            presenter.onFinish();
        }
        if (contentList != null) {
            contentList.clearOnScrollListeners();
            contentList.removeAllViews();
            contentList = null;
        }
    }

}
