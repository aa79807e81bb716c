/*
 * Shows the finished downloads for one audio id as a list titled with audioName, where each row
 * can be played, multi-selected and deleted. onCreate binds the views, injects the route extras,
 * sizes the views in initView and then runs initData, which builds the adapter and fills it from
 * DownloadMusicRepository; onDataRefresh reruns initData. The editMode flag is the shared state:
 * applyEditMode and updateContentVisibility both read it to swap the edit and cancel buttons, the
 * bottom delete bar and the storage line, and the bottom bar's select-all and delete act only
 * while it is true. Deleting removes each selected download through offlineCacheManager, leaves
 * edit mode and closes the screen a second later once the list is empty.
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.adapter.CacheAudioQueueAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.entity.GreenDownloadMusicEntity;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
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

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter opens this activity by this path; callers supply the int extra audioId and the string
 * extra audioName, which inject copies into the two autowired fields below.
 */
@Route(path = "/activity/cache/audio/finish")
public class CacheAudioFinishActivity extends BaseActivity implements DownloadListener {
    private static final String TAG = "CacheAudioFinishActivity";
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
    private CacheAudioQueueAdapter queueAdapter;
    private NotContentWidget notContentWidget;
    /**
     * Source of the completed download records that buildSongList reads; it is assigned in
     * initData.
     */
    private DownloadMusicRepository downloadManager3;
    /**
     * True while rows are selectable; it is set by the edit and cancel buttons, reset after every
     * deletion, and read by applyEditMode, updateContentVisibility and the bottom bar listener.
     */
    private boolean editMode;
    /**
     * Rows handed to the adapter by loadSongs; onItemClick indexes it with the clicked adapter
     * position.
     */
    private List<AudioCollectEntity.AudioSongVOSBean> audioList;
    @Autowired(name = "audioId")
    int audioId;
    @Autowired(name = "audioName")
    String audioName;
    private LoadingView loadingView;
    /**
     * Both callbacks do nothing unless editMode is true, so a tap on the bar outside edit mode
     * never selects or deletes.
     */
    private BottomControllerView.OnBottomClickListener bottomClickListener = new BottomControllerView.OnBottomClickListener() {
        @Override
        public void onSelectAll(boolean isSelectAll) {
            if (editMode) {
                queueAdapter.selectAll(isSelectAll);
            }
        }

        @Override
        public void onDelete() {
            if (editMode) {
                deleteSelectedSongs();
            }
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setFullScreen(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_cache_v2);
        // Binding must follow setContentView so every id exists, and inject must come before
        // initData, which reads audioId and audioName.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // initView creates notContentWidget, which updateContentVisibility dereferences during
        // initData, so this order cannot be swapped.
        initView();
        initData();
    }

    @Override
    protected void onDataRefresh() {
        // Rebuilds the adapter and reloads the list from the repository.
        initData();
    }

    private void initData() {
        bottomControllerView.setOnBottomClickListener(bottomClickListener);
        topTabView.setVisibility(View.GONE);
        bottomView.setVisibility(View.VISIBLE);
        memoryView.setVisibility(View.VISIBLE);
        cacheStateView.setVisibility(View.GONE);
        downloadManager3 = DownloadMusicRepository.getInstance();
        offlineCacheManager = DownloadManager.getInstance();
        // Registers this activity for download callbacks, and onDestroy removes it again; of those
        // callbacks, only onError does anything.
        offlineCacheManager.queueJob(this);
        topTitleName.setText(audioName);
        queueAdapter = new CacheAudioQueueAdapter(this, false);
        queueAdapter.setOnSelectListener(new CacheAudioQueueAdapter.OnSelectListener() {
            @Override
            public void onSelect(boolean isAllSelect, int selectCount) {
                // Keeps the bottom bar's select-all toggle and delete count in step with the
                // adapter's selection.
                bottomControllerView.changeSelectState(isAllSelect);
                bottomControllerView.setDeleteNum(selectCount);
            }

            @Override
            public void onSongIdClick(String durl) {

            }

            @Override
            public void onItemClick(int position) {
                // The row's asId and siId are sent to the player as audioId and id.
                AudioCollectEntity.AudioSongVOSBean audioSongVOSBean = audioList.get(position);
                ARouter.getInstance()
                        .build("/activity/music/music_player")
                        .withInt("audioId", audioSongVOSBean.getAsId())
                        .withInt("id", audioSongVOSBean.getSiId())
                        .withInt("viewSource", 4)
                        .navigation();
            }
        });
        contentList.setAdapter(queueAdapter);
        // The list must be loaded first, because updateContentVisibility chooses between the empty
        // state and the list from the adapter's item count.
        loadSongs();
        updateContentVisibility();
    }

    private void loadSongs() {
        // buildSongList assigns audioList itself and also returns it.
        audioList = buildSongList();
        queueAdapter.setSongs(audioList);
    }

    private void updateContentVisibility() {
        updateMemoryUsage();
        // An empty list hides the edit and cancel buttons and the bottom bar, and shows
        // notContentWidget in place of the list.
        if (queueAdapter == null || queueAdapter.getItemCount() == 0) {
            topEditBtn.setVisibility(View.INVISIBLE);
            topCancelBtn.setVisibility(View.INVISIBLE);
            bottomControllerView.setVisibility(View.GONE);
            notContentWidget.setVisibility(View.VISIBLE);
            contentList.setVisibility(View.INVISIBLE);
        } else {
            notContentWidget.setVisibility(View.INVISIBLE);
            contentList.setVisibility(View.VISIBLE);
            // Only the top buttons follow editMode here; the bottom bar and the storage line are
            // left to applyEditMode.
            if (editMode) {
                topEditBtn.setVisibility(View.INVISIBLE);
                topCancelBtn.setVisibility(View.VISIBLE);
            } else {
                topEditBtn.setVisibility(View.VISIBLE);
                topCancelBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void updateMemoryUsage() {
        //剩余内存空间大小,已缓存内存空间大小
        StringBuilder builder = new StringBuilder();
        builder.append("已缓存");
        // The cached figure is the total size of the download directory and the remaining figure
        // is the available external storage; both are formatted by FileUtil and joined as cached
        // label, size, slash, remaining label, size.
        long cachedMemory = FileUtil.getFileOrFilesSize(StorageUtils.getDownloadDir(app).getAbsolutePath());
        String cachedMemoryFormat = FileUtil.getFormatFileSize(cachedMemory);
        builder.append(cachedMemoryFormat);
        builder.append("/");
        builder.append("剩余内存");
        String leftMemoryFormat = FileUtil.getFormatFileSize(FileUtil.getAvailableExternalMemorySize());
        builder.append(leftMemoryFormat);
        memoryUsageTv.setText(builder.toString());
    }

    private void deleteSelectedSongs() {
        // An empty selection returns before any dialog is shown or any file is deleted.
        List<String> selectList = queueAdapter.getSelectedIds();
        LogUtil.LogI(TAG, "selectList: " + selectList.size());
        if (selectList.isEmpty()) {
            return;
        }

        // Selecting every row requires confirmation through a dialog, while a partial selection is
        // deleted at once.
        boolean isDeleteAll = queueAdapter.isAllSelected();
        LogUtil.LogI(TAG, "isDeleteAll: " + isDeleteAll);

        if (isDeleteAll) {
            AnalyticsUtils.onEvent(app, "U17_season_delete_all");
            CommonAlertFrameDialog.getInstance(CacheAudioFinishActivity.this,
                    getString(R.string.clear_all_data_tip_message),
                    getString(R.string.common_alert_btn_clear),
                    getString(R.string.common_alert_btn_cancel),
                    2, false,
                    new CommonAlertFrameDialog.OnDialogListener() {
                        @Override
                        public void onConfirm() {
                            AnalyticsUtils.onEvent(app, "U3_delete_all_confirm");
                            // This runs only if the user confirms; cancelling keeps both the
                            // selection and edit mode.
                            deleteFiles(selectList);
                            updateContentVisibility();
                            finishIfEmpty();
                        }

                        @Override
                        public void onCancel() {
                            AnalyticsUtils.onEvent(app, "U3_delete_all_cancel");
                        }
                    }).show(getFragmentManager(), "CommonAlertFrameDialog");
        } else {
            // After a partial delete, audioList and the adapter are rebuilt together from the
            // repository.
            deleteFiles(selectList);
            loadSongs();
            updateContentVisibility();
            finishIfEmpty();
        }
    }

    /**
     * Deletes each id through offlineCacheManager, then removes the selected rows from the adapter
     * and leaves edit mode; the callers refresh visibility afterwards.
     */
    private void deleteFiles(List<String> selectList) {
        for (String id : selectList) {
            offlineCacheManager.deleteDownload(id);
        }
        queueAdapter.removeSelected();
        // Every deletion ends edit mode, which also hides the bottom bar and turns off selection
        // in the adapter.
        editMode = false;
        applyEditMode();
    }

    private void finishIfEmpty() {
        // The close is posted on rootLayout 1000 ms later, so the empty state set just before
        // stays visible briefly before finish.
        if (queueAdapter.getItemCount() == 0) {
            rootLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CacheAudioFinishActivity.this.finish();
                }
            }, 1000);
        }
    }

    private void initView() {
        loadingView = new LoadingView(this);
        // The loading view is added on top of android.R.id.content, outside the inflated layout.
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        contentView.addView(loadingView);
        // Each size below is a fixed design value converted by resolutionUtil before it is
        // applied.
        int topControlHeight = resolutionUtil.px2dp2pxHeight(135);
        ((RelativeLayout.LayoutParams) topControlView.getLayoutParams()).height = topControlHeight;
        RelativeLayout.LayoutParams layoutParams_backBtn = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        // The back button is square, because width and height get the same converted value.
        layoutParams_backBtn.width = layoutParams_backBtn.height = resolutionUtil.px2dp2pxWidth(86.4f);
        layoutParams_backBtn.leftMargin = resolutionUtil.px2dp2pxWidth(35);
        topTitleName.setTextSize(resolutionUtil.px2sp2px(46.08f));
        ((RelativeLayout.LayoutParams) topEditBtn.getLayoutParams()).rightMargin = ((RelativeLayout.LayoutParams) topCancelBtn.getLayoutParams()).rightMargin = resolutionUtil.px2dp2pxWidth(66.24f);
        topEditBtn.setTextSize(resolutionUtil.px2sp2px(37.44f));
        topCancelBtn.setTextSize(resolutionUtil.px2sp2px(37.44f));
        ((RelativeLayout.LayoutParams) topTabView.getLayoutParams()).height = resolutionUtil.px2dp2pxHeight(132.48f);
        ((FrameLayout.LayoutParams) bottomControllerView.getLayoutParams()).height = resolutionUtil.px2dp2pxHeight(146.88f);

        //content list
        contentList.setLayoutManager(new LinearLayoutManager(this));
        // Paging stays off because loadSongs hands over the whole list at once.
        contentList.setLoadMoreEnable(false);
        // notContentWidget starts INVISIBLE and is centred in rootLayout; updateContentVisibility
        // shows it when the list is empty.
        notContentWidget = new NotContentWidget(this);
        notContentWidget.setImg(getResources().getDrawable(R.drawable.history_not_data_image));
        notContentWidget.setDescText(getString(R.string.cache_not_content_tip_text));
        notContentWidget.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams notContentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        notContentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(notContentWidget, notContentParams);
        //memory view
        ((FrameLayout.LayoutParams) memoryView.getLayoutParams()).height = resolutionUtil.px2dp2pxHeight(60.48f);
        memoryUsageTv.setTextSize(resolutionUtil.px2sp2px(28.8f));
        //cache state view
        RelativeLayout.LayoutParams layoutParams_cacheStateView = (RelativeLayout.LayoutParams) cacheStateView.getLayoutParams();
        layoutParams_cacheStateView.topMargin = resolutionUtil.px2dp2pxHeight(28.8f);
        layoutParams_cacheStateView.leftMargin = resolutionUtil.px2dp2pxWidth(66.24f);
        layoutParams_cacheStateView.bottomMargin = resolutionUtil.px2dp2pxHeight(5.76f);
        layoutParams_cacheStateView.width = resolutionUtil.px2dp2pxWidth(288f);
        layoutParams_cacheStateView.height = resolutionUtil.px2dp2pxHeight(103.68f);
        ((GradientDrawable) cacheStateView.getBackground()).setCornerRadius(layoutParams_cacheStateView.height / 2f);
        //cache state img
        LinearLayout.LayoutParams cacheStateImgParams = (LinearLayout.LayoutParams) cacheStateImg.getLayoutParams();
        // The image is square, with one converted value used for both width and height.
        cacheStateImgParams.width = cacheStateImgParams.height = resolutionUtil.px2dp2pxWidth(34.56f);
        cacheStateImgParams.rightMargin = resolutionUtil.px2dp2pxWidth(14);
        cacheStateText.setTextSize(resolutionUtil.px2sp2px(37.44f));
    }

    @OnClick({R.id.back_btn, R.id.top_edit_btn, R.id.top_cancel_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // The activity finishes only after the bounce animation stops.
                AnimationUtil.bounceOnce(backBtn, new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        CacheAudioFinishActivity.this.finish();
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
     * Edit mode replaces the storage line with the delete bar and the edit button with cancel,
     * then tells the adapter whether rows are selectable.
     */
    private void applyEditMode() {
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
        queueAdapter.setSelectMode(editMode);
    }

    /* Builds the song list from the finished downloads of this album */
    private List<AudioCollectEntity.AudioSongVOSBean> buildSongList() {
        audioList = new ArrayList<>();
        // A null or empty result gives an empty list, which updateContentVisibility turns into the
        // empty state.
        List<GreenDownloadMusicEntity> completedAudios = downloadManager3.loadCompletedByAudioId(audioId);
        if (completedAudios != null && !completedAudios.isEmpty()) {
            for (GreenDownloadMusicEntity audio : completedAudios) {
                AudioCollectEntity.AudioSongVOSBean audioSong = new AudioCollectEntity.AudioSongVOSBean();
                audioSong.setAsId(audio.getAudioId());
                audioSong.setSiCoverUrl(audio.getAudioCoverUrl());
                // The download id must be a decimal integer string, for example "42" becomes 42;
                // otherwise parseInt throws NumberFormatException and the list fails to load.
                audioSong.setSiId(Integer.parseInt(audio.getDownloadId()));
                audioSong.setSiName(audio.getSongName());
                audioSong.setSiSortby(audio.getSortby());
                audioSong.setSongType(audio.getSongType());
                audioSong.setDownloadStatus(5);
                audioList.add(audioSong);
            }
        }
        return audioList;
    }

    @Override
    public void onStart(DownloadEvent downloadEvent) {

    }

    @Override
    public void onProgress(DownloadEvent downloadEvent) {

    }

    @Override
    public void onWait(DownloadEvent downloadEvent) {

    }

    @Override
    public void onError(DownloadEvent downloadEvent, int code) {
        // A failed download triggers a reload from the repository; the other callbacks leave the
        // list unchanged.
        loadSongs();
    }

    @Override
    public void onCancel(DownloadEvent downloadEvent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener that initData queued.
        if (offlineCacheManager != null) {
            offlineCacheManager.removeQueuedJob(this);
        }
    }

    @Override
    public void onFinish(DownloadEvent downloadEvent) {

    }

    @Override
    public void onPause(DownloadEvent downloadEvent) {

    }
}
