/*
 * Screen listing the user's singing records in a two-row, horizontally scrolling grid, with single
 * and bulk deletion. onCreate lays out the views, then loadData checks the network and the
 * token before it creates a SingPresenter, requests the record list and attaches the adapter.
 * SingPresenter replies through SingView methods such as showRecordList and showAccompanyDeleted.
 * recordList, deletePosition and deletingAll are shared state: a delete request records which kind
 * of delete it is, and the reply uses those fields to drop the same rows from both the list and
 * the adapter. Edit mode only changes button visibility and blocks item clicks.
 */
package com.zalnenia.client.phone.activity.sing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.sing.contract.SingView;
import com.zalnenia.client.phone.activity.sing.presenter.SingPresenter;
import com.zalnenia.client.phone.adapter.MySingListAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.GridSpaceItemDecoration;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.widget.ChildTextView;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.NotContentWidget;
import com.zalnenia.client.phone.widget.dialog.CommonAlertFrameDialog;
import com.zalnenia.client.phone.widget.listener.HistoryCartoonItemListener;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.sing.SingEpisodeEntity;
import com.zalnenia.library.bean.sing.SingPkgEntity;
import com.zalnenia.library.bean.sing.SingRecordEntity;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.util.ArrayDeque;
import java.util.List;

/**
 * 我的演唱界面
 */
public class MySingActivity extends BaseActivity implements SingView {

    /**
     * Log tag used when logging onActivityResult request codes.
     */
    private final static String TAG = MySingActivity.class.getSimpleName();

    /**
     * Request code that makes onActivityResult reload the list; results with any other code are
     * ignored.
     */
    private final static int REFRESH_REQUEST_CODE = 1;
    private SingPresenter presenter;
    /**
     * Latest list from showRecordList. Adapter positions index into it, so deletions must remove
     * from it and from the adapter together.
     */
    private List<SingRecordEntity> recordList;

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_name)
    ChildTextView titleName;
    @BindView(R.id.delete_submit_btn)
    TextView deleteSubmitBtn;
    @BindView(R.id.delete_btn)
    ImageView deleteBtn;
    @BindView(R.id.delete_fl)
    FrameLayout deleteFl;
    @BindView(R.id.delete_all_btn)
    TextView deleteAllBtn;
    @BindView(R.id.pause_all_btn)
    TextView pauseAllBtn;
    @BindView(R.id.start_all_btn)
    TextView startAllBtn;
    @BindView(R.id.download_btn_view)
    FrameLayout downloadBtnView;
    @BindView(R.id.top_table_layout)
    TabLayout topTableLayout;
    @BindView(R.id.history_top_controller_view)
    RelativeLayout historyTopControllerView;
    @BindView(R.id.history_cartoon_list)
    RecyclerView historyCartoonList;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;

    private MySingListAdapter adapter;
    private LoadingView loadingView;
    /**
     * True while the delete controls are shown; item taps are ignored in this state.
     */
    private boolean editMode = false;
    private NotContentWidget notContentWidget;
    /**
     * 尺寸换算工具类
     */
    private ResolutionUtil resolutionUtil17;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_history);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // Must be set before initView, which sizes every view with it.
        resolutionUtil17 = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // Builds the loading view and the empty-state widget first, because onDataRefresh can
        // reach updateContentVisibility, which toggles notContentWidget.
        initView();
        onDataRefresh();
    }

    /**
     * 进入页面检查网络状态
     */
    @Override
    protected void onDataRefresh() {
        loadData();
    }

    /**
     * 检查网络状态
     */
    private void loadData() {
        // Offline: hide the list and the delete icon and show the no-network view. No request is
        // sent, so only a later refresh retries.
        if (!networkConnected) {
            historyCartoonList.setVisibility(View.INVISIBLE);
            deleteBtn.setVisibility(View.INVISIBLE);
            showNoNetworkView();
            return;
        }
        hideNoNetworkView();
        historyCartoonList.setVisibility(View.VISIBLE);
        deleteBtn.setVisibility(View.VISIBLE);
        // Without a token no presenter is created. updateContentVisibility then shows the empty
        // state when no records are held, as on first entry, where recordList is still null.
        if (!hasToken()) {
            updateContentVisibility();
            return;
        }
        // Each refresh creates a new presenter and adapter, so the grid is rebuilt from scratch
        // and a fresh list request is sent.
        presenter = new SingPresenter(this);
        presenter.loadMyRecordList(getCachedToken());
        adapter = new MySingListAdapter(this);
        historyCartoonList.setAdapter(adapter);
        adapter.setListener(new HistoryCartoonItemListener() {
            @Override
            public void onItemDelete(int position) {
                // Stored so the request picks this row; the reply removes that same record from
                // recordList and the adapter.
                deletePosition = position;
                deleteSingleRecord();
                AnalyticsUtils.onEvent(app, "U17_season_delete");
            }

            @Override
            public void onItemClick(int position) {
                // In edit mode taps do nothing, so the only item action is delete.
                if (editMode) {
                    return;
                }
                SingRecordEntity recordEntity = recordList.get(position);
                // Opens the player route with the tapped record's number, name and cover, plus the
                // whole list and the tapped position.
                ARouter.getInstance().build("/activity/sing/mine/player")
                        .withString("no", recordEntity.getAccompanyNo())
                        .withString("name", recordEntity.getAccompanyName())
                        .withString("coverUrl", recordEntity.getCoverUrl())
                        .withObject("entityList", recordList)
                        .withInt("position", position)
                        .navigation();
            }
        });
    }

    /**
     * 删除单个
     */
    private void deleteSingleRecord() {
        // Checked before sending, so an offline tap only shows a toast and leaves the list
        // untouched.
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        // Marks this as a single delete, so showAccompanyDeleted removes only the record queued
        // for this request.
        deletingAll = false;
        SingRecordEntity entity = recordList.get(deletePosition);
        pendingDeletes.add(entity);
        presenter.deleteAccompany(getCachedToken(), entity.getAccompanyNo());
    }

    /**
     * Applies editMode to the buttons: edit mode hides the delete icon and shows the submit and
     * delete-all buttons, and normal mode does the reverse. Requires adapter, which exists only
     * once loadData has passed the token check.
     */
    private void applyEditMode() {
        if (editMode) {
            deleteBtn.setVisibility(View.INVISIBLE);
            deleteSubmitBtn.setVisibility(View.VISIBLE);
            deleteAllBtn.setVisibility(View.VISIBLE);
        } else {
            deleteBtn.setVisibility(View.VISIBLE);
            deleteSubmitBtn.setVisibility(View.INVISIBLE);
            deleteAllBtn.setVisibility(View.INVISIBLE);
        }
        adapter.setShowShadow(editMode);
    }

    @OnClick(R.id.back_btn)
    public void onBackBtnClicked() {
        // finish runs when the bounce animation stops, so the press animation plays before the
        // screen closes.
        AnimationUtil.bounceOnce(backBtn, new AnimationListener.Stop() {
            @Override
            public void onStop() {
                finish();
            }
        });
    }

    @OnClick(R.id.delete_btn)
    public void onDeleteBtnClicked() {
        editMode = true;
        applyEditMode();
    }

    @OnClick(R.id.delete_submit_btn)
    public void onDeleteSubmitBtnClicked() {
        editMode = false;
        applyEditMode();
    }

    @OnClick(R.id.delete_all_btn)
    public void onDeleteAllBtnClicked() {
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        // Asks for confirmation first. Only onConfirm starts the bulk delete, and cancel does
        // nothing.
        CommonAlertFrameDialog conflictDialog =
                CommonAlertFrameDialog.getInstance(this, getString(R.string.clear_all_data_tip_message),
                        getString(R.string.common_alert_btn_clear), getString(R.string.common_alert_btn_cancel), 2, new CommonAlertFrameDialog.OnDialogListener() {
                            @Override
                            public void onConfirm() {
                                deleteAllRecords();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
        conflictDialog.show(getFragmentManager(), "CommonAlertFrameDialog");
    }

    /**
     * Kind of the pending delete: true for delete-all, false for a single row. Read by
     * showAccompanyDeleted when the reply arrives.
     */
    private boolean deletingAll;
    /**
     * Index of the row a single delete targets; only meaningful while deletingAll is false.
     */
    private int deletePosition;
    /**
     * Records of single deletes sent and not yet answered, in the order they were sent.
     */
    private final ArrayDeque<SingRecordEntity> pendingDeletes = new ArrayDeque<SingRecordEntity>();

    private void deleteAllRecords() {
        // Set before the empty check, so with an empty list the flag stays set but no request is
        // sent.
        deletingAll = true;
        if (recordList == null || recordList.isEmpty()) {
            return;
        }
        // Joins every accompany number with a trailing comma. For example, records A1 and B2 give
        // "A1,B2,", sent as one delete request.
        StringBuilder stringBuilder = new StringBuilder();
        for (SingRecordEntity entity : recordList) {
            stringBuilder.append(entity.getAccompanyNo()).append(",");
        }
        presenter.deleteAccompany(getCachedToken(), stringBuilder.toString());
    }

    /**
     * Switches between the empty state and the list based on recordList. When it is null or empty,
     * the delete controls and the list are hidden and notContentWidget is shown; otherwise the
     * delete frame and the list are shown. deleteAllBtn is only ever hidden here, and showing it
     * is left to applyEditMode.
     */
    private void updateContentVisibility() {
        if (recordList == null || recordList.isEmpty()) {
            deleteFl.setVisibility(View.INVISIBLE);
            deleteAllBtn.setVisibility(View.INVISIBLE);
            notContentWidget.setVisibility(View.VISIBLE);
            historyCartoonList.setVisibility(View.INVISIBLE);
            return;
        }
        deleteFl.setVisibility(View.VISIBLE);
        notContentWidget.setVisibility(View.INVISIBLE);
        historyCartoonList.setVisibility(View.VISIBLE);
    }

    private void initView() {
        // Overlays the loading view on the window's content root so it sits above the screen's
        // layout.
        loadingView = new LoadingView(this);
        ((ViewGroup) findViewById(Window.ID_ANDROID_CONTENT)).addView(loadingView);
        titleName.setText(getResources().getString(R.string.my_sing_top_title_name));
        // The text sizes, margins and paddings below are all converted through resolutionUtil17
        // from the fixed values given.
        titleName.setTextSize(resolutionUtil17.px2sp2px(48.96f));
        deleteAllBtn.setTextSize(resolutionUtil17.px2sp2px(43.2f));
        deleteSubmitBtn.setTextSize(resolutionUtil17.px2sp2px(43.2f));
        downloadBtnView.setVisibility(View.INVISIBLE);
        deleteAllBtn.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams topControllerLayoutParams = (RelativeLayout.LayoutParams) historyTopControllerView.getLayoutParams();
        topControllerLayoutParams.topMargin = resolutionUtil17.px2dp2pxHeight(72f);
        topControllerLayoutParams.leftMargin = resolutionUtil17.px2dp2pxWidth(43.20f);
        RelativeLayout.LayoutParams backBtnLayoutParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        backBtnLayoutParams.width = backBtnLayoutParams.height = resolutionUtil17.px2dp2pxWidth(86.40f);
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleName.getLayoutParams();
        titleParams.leftMargin = resolutionUtil17.px2dp2pxWidth(11.52f);
        RelativeLayout.LayoutParams deleteFLParams = (RelativeLayout.LayoutParams) deleteFl.getLayoutParams();
        deleteFLParams.rightMargin = resolutionUtil17.px2dp2pxWidth(43.20f);
        FrameLayout.LayoutParams deleteBtnParams = (FrameLayout.LayoutParams) deleteBtn.getLayoutParams();
        deleteBtnParams.width = resolutionUtil17.px2dp2pxWidth(86.40f);
        deleteBtnParams.height = resolutionUtil17.px2dp2pxHeight(86.40f);
        RelativeLayout.LayoutParams deleteAllParams = (RelativeLayout.LayoutParams) deleteAllBtn.getLayoutParams();
        deleteAllParams.rightMargin = resolutionUtil17.px2dp2pxWidth(72.0f);
        RelativeLayout.LayoutParams cartoonListLayoutParams = (RelativeLayout.LayoutParams) historyCartoonList.getLayoutParams();
        cartoonListLayoutParams.topMargin = resolutionUtil17.px2dp2pxWidth(100.0f);
        historyCartoonList.setPadding(resolutionUtil17.px2dp2pxWidth(141.12f), 0, resolutionUtil17.px2dp2pxWidth(17.3f), 0);
        // Span count 2 with horizontal orientation gives two rows. The grid scrolls sideways and
        // fills column by column.
        historyCartoonList.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        // The last argument 2 matches the span count of the layout manager above.
        historyCartoonList.addItemDecoration(new GridSpaceItemDecoration(resolutionUtil17.px2dp2pxWidth(46.1f), resolutionUtil17.px2dp2pxHeight(57.6f), 2));
        notContentWidget = new NotContentWidget(this);
        notContentWidget.setImg(getResources().getDrawable(R.drawable.history_not_data_image));
        notContentWidget.setDescText(getString(R.string.sing_not_content_tip_text));
        notContentWidget.setVisibility(View.INVISIBLE);
        // The empty-state widget wraps its content and sits centred in rootLayout, hidden until
        // updateContentVisibility shows it.
        RelativeLayout.LayoutParams notContentLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        notContentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(notContentWidget, notContentLayoutParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.LogI(TAG, "requestCode: " + requestCode);
        // A cancelled result, or one without data, never refreshes, even when it carries the
        // refresh code.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REFRESH_REQUEST_CODE) {
            onDataRefresh();
        }
    }

    @Override
    public void showLoading2() {
        // Starts the overlay added in initView.
        loadingView.start();
    }

    @Override
    public void hideLoading2() {
        loadingView.stop();
    }

    @Override
    public void showPkgList(List<SingPkgEntity> pkgEntities) {

    }

    @Override
    public void showEpisodeList(List<SingEpisodeEntity> episodes) {

    }

    @Override
    public void showEpisode(SingEpisodeEntity episode) {

    }

    @Override
    public void showRecordList(List<SingRecordEntity> records) {
        // Keeps the reference so later deletes and item taps index into the same records. The
        // empty state is updated before the adapter gets the items.
        this.recordList = records;
        updateContentVisibility();
        adapter.setItems(records);
    }

    @Override
    public void showAccompanyDeleted(MsgInfo msgInfo) {
        // Replies that arrive while no adapter exists are ignored.
        if (adapter == null) {
            return;
        }
        // The flag set by the delete that was sent last decides the local update. A single delete
        // drops the oldest queued record's current index from both the list and the adapter, so
        // their positions stay aligned.
        if (deletingAll) {
            recordList.clear();
            adapter.clearItems();
        } else {
            int index = recordList.indexOf(pendingDeletes.poll());
            if (index >= 0) {
                recordList.remove(index);
                adapter.removeItem(index);
            }
        }
        // Recomputes the empty state, so deleting the last record shows notContentWidget.
        updateContentVisibility();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loading animation, then calls onFinish. presenter stays null when the screen
        // never got past the network or token checks.
        hideLoading2();
        if (presenter != null) {
            presenter.onFinish();
        }
    }
}
