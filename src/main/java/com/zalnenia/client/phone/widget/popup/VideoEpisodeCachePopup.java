/*
 * Popup window anchored on the right that shows a season's downloaded episodes in a four-column
 * grid, with two tab buttons and a storage usage bar. setEpisodeDatas supplies the full list;
 * toShowFinished splits it by status and passes the chosen part to the adapter. When the adapter
 * reports a download request, this class posts a cache record and asks CachePresenter for play
 * authorisation. The presenter answers through the CacheView callbacks, and a successful answer is
 * passed to IPopuWindowListener.startDownload; a play request goes straight to that listener. The
 * constructor inflates the view, then binds the holder, builds the UI and wires the data layer, in
 * that order. dismiss releases the presenter.
 */
package com.zalnenia.client.phone.widget.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.cache.presenter.CachePresenter;
import com.zalnenia.client.phone.activity.cache.view.CacheView;
import com.zalnenia.client.phone.adapter.PopCacheEpisodeListAdapter;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenDownLoad;
import com.zalnenia.client.phone.utils.GridSpaceItemDecoration;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.StorageUtils;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.widget.ChildTextView;
import com.zalnenia.client.phone.widget.NotContentWidget;
import com.zalnenia.client.phone.widget.listener.PopCacheEpisodeListener;
import com.zalnenia.library.bean.http.HttpResult;
import com.zalnenia.library.bean.video.CacheRecordEntity;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.bean.video.PlayAuthEntity;
import com.zalnenia.library.utils.FileUtil;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoEpisodeCachePopup extends PopupWindow implements CacheView {
    private Context mContext;
    private int mSeasonId;
    /**
     * Full, unfiltered episode list; both tabs are filtered copies built from it, and startPlay
     * reports positions within it.
     */
    private List<GreenDownLoad> mEpisodeDatas;
    /**
     * True while the finished tab is selected; switchState and toShowFinished read it.
     */
    private boolean isShowFinished;
    private final View mContentView;
    private IPopuWindowListener mListener;
    private final ViewHolder mHolder;
    private CachePresenter authPresenter;
    private NotContentWidget notContentWidget;
    /**
     * A value of 3 changes button visibility, click behaviour and analytics event names throughout
     * the class.
     */
    private int viewSourceType;
    private PopCacheEpisodeListAdapter episodeListAdapter;
    /**
     * Scales fixed design pixel sizes to the current screen; the ViewHolder constructor also reads
     * it, so it must be set before the holder is created.
     */
    private final ResolutionUtil resolutionUtil;

    public VideoEpisodeCachePopup(
            final Context context, int viewSourceType, IPopuWindowListener listener) {
        super(context);
        this.mContext = context;
        this.viewSourceType = viewSourceType;
        this.mListener = listener;
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        mContentView = inflater.inflate(
                R.layout.play_video_episode_cache_pop_view, null);
        this.setContentView(mContentView);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // Width is the scaled value of 1800. Height is the full screen height minus the scaled
        // value of 86.4.
        int width=resolutionUtil.px2dp2pxWidth(1800);
        int height=resolutionUtil.getHeight() - resolutionUtil.px2dp2pxHeight(86.4f);
        this.setWidth(width);
        this.setHeight(height);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.cache_episode_popwindow_anim_style);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        // Focusable plus outside-touchable with a non-null background lets a touch outside the
        // popup dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable());
        // The holder must exist before initUI and initData, which both use its views.
        mHolder = new ViewHolder(mContentView);
        initUI();
        initData();
    }

    /**
     * Creates the presenter with this popup as its CacheView, so its answers come back to the
     * callback methods below. It then attaches the adapter and its click listener to the grid.
     */
    private void initData() {
        authPresenter = new CachePresenter(this);
        episodeListAdapter = new PopCacheEpisodeListAdapter(mContext);
        mHolder.ipPopEpisodeList.setAdapter(episodeListAdapter);
        episodeListAdapter.setEpisodeListener(new PopCacheEpisodeListener() {

            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void startDownload(GreenDownLoad episodeEntity) {
                // With no network the host is told through onNetDisconnected and nothing is
                // posted, so no cache record or play-auth request is made while offline.
                if (!NetworkUtil2.isNetworkAvailable(ZalneNiaApplication.getInstance())) {
                    if (mListener != null) {
                        mListener.onNetDisconnected();
                    }
                    return;
                }
                // The cache record is posted, and a play-auth request is sent for the same
                // episode. Its answer reaches getDownloadPlayAuthCallBack, which starts the actual
                // download through the listener.
                CacheRecordEntity model = new CacheRecordEntity(episodeEntity.getEpisodeId(), episodeEntity.getIpId(), episodeEntity.getSeasonId(), episodeEntity.getVid(), 0);
                authPresenter.postCacheRecord(TokenConfig.getInstance(mContext).getToken(), model);
                authPresenter.fetchPlayAuth(TokenConfig.getInstance(mContext).getToken(), episodeEntity.getEpisodeId(), 1);
                HashMap<String, String> map = new HashMap<>();
                map.put("IPID", String.valueOf(episodeEntity.getIpId()));
                map.put("季ID", String.valueOf(episodeEntity.getSeasonId()));
                map.put("集ID", String.valueOf(episodeEntity.getEpisodeId()));
                AnalyticsUtils.onEventWithMap(mContext, "U4_select", map);
            }

            @Override
            public void alreadyTip() {
                ToastUtil.showShortToast(mContext, "已在正在缓存列表中");
            }

            @Override
            public void startPlay(String episodeId) {
                if (mListener!= null) {
                    // Scans from the end of the full list for the entry whose vid equals the given
                    // id. If two entries share a vid, the later one wins. The index passed on is
                    // its position in mEpisodeDatas, not in the filtered list the adapter shows.
                    for (int i = mEpisodeDatas.size() - 1; i>= 0; i--) {
                        GreenDownLoad episodeEntity = mEpisodeDatas.get(i);
                        if (TextUtils.equals(episodeEntity.getVid(),episodeId)) {
                            mListener.startPlay(episodeEntity, i);
                            HashMap<String, String> map = new HashMap<>();
                            map.put("IPID", String.valueOf(episodeEntity.getIpId()));
                            map.put("季ID", String.valueOf(episodeEntity.getSeasonId()));
                            map.put("集ID", String.valueOf(episodeEntity.getEpisodeId()));
                            AnalyticsUtils.onEventWithMap(mContext, viewSourceType != 3 ? "U6_download_done_poster" : "U4_video", map);
                            break;

                        }
                    }
                }
            }
        });
    }

    /**
     * Replaces the list, refreshes the storage bar, and re-applies whichever tab is currently
     * selected.
     */
    public void setEpisodeDatas(int seasonId, List<GreenDownLoad> episodeDatas) {
        this.mSeasonId = seasonId;
        mEpisodeDatas = episodeDatas;
        showMemoryUsage();
        toShowFinished(isShowFinished);
    }

    public void setAutoPause(boolean status) {
        // Guards against the adapter not existing yet; after construction it always does.
        if(episodeListAdapter!=null) {
            episodeListAdapter.setMobileDataBlocked(status);
        }
    }

    /**
     * Adds a hidden empty-state widget centred in the content area; toShowFinished later decides
     * when it appears.
     */
    private void initUI() {
        notContentWidget = new NotContentWidget(mContext);
        notContentWidget.setImg(mContext.getResources().getDrawable(
                R.drawable.history_not_data_image));
        notContentWidget.setDescText(mContext
                .getString(R.string.cache_not_content_tip_text));
        notContentWidget.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams relayoutParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        relayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mHolder.ipPopContentRl.addView(notContentWidget, relayoutParams);
        switchState();
        initEpisodeList();
    }

    /**
     * Shows the popup flush right and centred vertically. Each show resets the button states to
     * the non-finished tab, but the adapter keeps its current contents until setEpisodeDatas or a
     * tab click filters the list again.
     */
    public void show(View anchor) {
        this.showAtLocation(anchor, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
        PhoneUiHelper.hideSystemUi(this.getContentView());
        isShowFinished = false;
        switchState();
    }

    private void initEpisodeList() {
        // The span count of 4 matches the column count given to the spacing decoration below.
        mHolder.ipPopEpisodeList.setLayoutManager(new GridLayoutManager(mContext, 4));
        GridSpaceItemDecoration gridSpaceItemDecoration=new GridSpaceItemDecoration(0, resolutionUtil.px2dp2pxHeight(43.2f),4);
        mHolder.ipPopEpisodeList.addItemDecoration(gridSpaceItemDecoration);
    }

    /**
     * Used space is the size of the download directory and free space is the available external
     * storage. The bar shows used divided by (used + free). Example: 2 GB used and 6 GB free gives
     * 0.25, so the progress is 25.
     */
    private void showMemoryUsage() {
        long memoryFree = FileUtil.getAvailableExternalMemorySize();
        String downloadPath = StorageUtils.getDownloadDir(mContext).getAbsolutePath();
        long memoryUsage = FileUtil.getFileOrFilesSize(downloadPath);
        mHolder.memoryUsageTv.setText(FileUtil.getFormatFileSize(memoryUsage));
        mHolder.memoryFreeTv.setText(FileUtil.getFormatFileSize(memoryFree));
        double percent = ((double) memoryUsage) / ((double) (memoryUsage + memoryFree));
        // No usage enables both end caps; full usage disables both; anything in between disables
        // only the left cap.
        if (percent == 0) {
            mHolder.memoryUsageLeftIv.setEnabled(true);
            mHolder.memoryUsageRightIv.setEnabled(true);
            mHolder.memoryUsagePb.setProgress(0);
        } else if (percent >= 1) {
            mHolder.memoryUsageLeftIv.setEnabled(false);
            mHolder.memoryUsageRightIv.setEnabled(false);
            mHolder.memoryUsagePb.setProgress(100);
        } else {
            mHolder.memoryUsageLeftIv.setEnabled(false);
            mHolder.memoryUsageRightIv.setEnabled(true);
            mHolder.memoryUsagePb.setProgress((int) (percent * 100));
        }
    }

    /**
     * The button for the active tab is disabled and the other is enabled, so only the inactive tab
     * can be tapped.
     */
    private void switchState() {
        if (!isShowFinished) {
            mHolder.ipPopCacheSelectBtn.setEnabled(false);
            mHolder.ipPopCacheFinishBtn.setEnabled(true);
        } else {
            mHolder.ipPopCacheSelectBtn.setEnabled(true);
            mHolder.ipPopCacheFinishBtn.setEnabled(false);
        }
        if (viewSourceType != 3) {
            mHolder.ipPopCacheFinishBtn.setVisibility(View.VISIBLE);
        } else {
            mHolder.ipPopCacheFinishBtn.setVisibility(View.INVISIBLE);
            mHolder.ipPopCacheSelectBtn.setEnabled(true);
            mHolder.ipPopCacheSelectBtn.setClickable(false);
        }
    }

    @Override
    public void getEpisodeDataCallBack(List<EpisodeEntity> list) {//该方法为获取集信息的回调方法，在该pop中无用，此处留空

    }

    @Override
    public void getDownloadPlayAuthCallBack(HttpResult<PlayAuthEntity> result) {
        // A null result and a transport error both show the same failure toast. A result whose
        // data is null is dropped without a message.
        if (result == null) {
            ToastUtil.showLongToast(ZalneNiaApplication.getInstance(), "下载失败！");
            return;
        }
        PlayAuthEntity entity = result.getData();
        if (mListener != null && entity != null) {
            mListener.startDownload(entity.getVideoId(), entity.getPlayAuth());
        }
    }

    @Override
    public void getEpisodeDataErrorCallBack(List<EpisodeEntity> list) {

    }

    @Override
    public void getDownloadPlayAuthErrorCallBack(Throwable e) {
        ToastUtil.showLongToast(ZalneNiaApplication.getInstance(), "下载失败！");
    }

    /**
     * Builds new lists so mEpisodeDatas is never changed. Example: statuses [3, 1, 3] give the
     * finished tab two entries and the other tab one. The empty-state widget is shown only when
     * the finished tab has nothing; on the other tab it is always hidden.
     */
    private void toShowFinished(boolean isShowFinished) {
        this.isShowFinished = isShowFinished;
        switchState();
        if (mEpisodeDatas != null && episodeListAdapter != null) {
            if (isShowFinished) {
                List<GreenDownLoad> list = new ArrayList<>();
                for (GreenDownLoad episodeEntity : mEpisodeDatas) {
                    if (episodeEntity.getMStatus()==3) {
                        list.add(episodeEntity);
                    }
                }
                episodeListAdapter.updateEpisodes(true, list);
                notContentWidget.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                List<GreenDownLoad> list = new ArrayList<>();
                for (GreenDownLoad episodeEntity : mEpisodeDatas) {
                    if (episodeEntity.getMStatus() != 3) {
                        list.add(episodeEntity);
                    }
                }
                episodeListAdapter.updateEpisodes(false, list);
                notContentWidget.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The flag is inverted: turning sort display off puts the adapter into title-only mode.
     */
    public void setShowSortBy(boolean isShowSortBy) {
        episodeListAdapter.setEpisodeTitleOnly(!isShowSortBy);
    }

    /**
     * Unlike toShowFinished(false), this passes the full unfiltered list, including entries with
     * status 3.
     */
    private void toSelectCache() {
        isShowFinished = false;
        switchState();
        if (mEpisodeDatas != null && episodeListAdapter != null) {
            episodeListAdapter.updateEpisodes(isShowFinished, mEpisodeDatas);
        }
    }

    /**
     * Inner class so it can read the popup's resolutionUtil, mContext and viewSourceType.
     * ButterKnife.bind must fill the fields before the layout adjustments below use them.
     */
    public class ViewHolder {

        @BindView(R.id.ip_pop_up_btn)
        ImageView ipPopUpBtn;
        @BindView(R.id.title_name)
        ChildTextView titleName;
        @BindView(R.id.ip_pop_cache_select_btn)
        TextView ipPopCacheSelectBtn;
        @BindView(R.id.ip_pop_cache_finish_btn)
        TextView ipPopCacheFinishBtn;
        @BindView(R.id.ip_pop_cache_btn_view)
        LinearLayout ipPopCacheBtnView;
        @BindView(R.id.ip_pop_top_controller_view)
        RelativeLayout ipPopTopControllerView;
        @BindView(R.id.ip_pop_episode_list)
        RecyclerView ipPopEpisodeList;
        @BindView(R.id.memory_usage_title_tv)
        TextView memoryUsageTitleTv;
        @BindView(R.id.memory_usage_tv)
        TextView memoryUsageTv;
        @BindView(R.id.memory_free_title_tv)
        TextView memoryFreeTitleTv;
        @BindView(R.id.memory_free_tv)
        TextView memoryFreeTv;
        @BindView(R.id.memory_usage_pb)
        ProgressBar memoryUsagePb;
        @BindView(R.id.memory_usage_left_iv)
        ImageView memoryUsageLeftIv;
        @BindView(R.id.memory_usage_right_iv)
        ImageView memoryUsageRightIv;
        @BindView(R.id.memory_usage_view)
        FrameLayout memoryUsageView;
        @BindView(R.id.cache_memory_usage_view)
        LinearLayout cacheMemoryUsageView;
        @BindView(R.id.ip_pop_content_rl)
        RelativeLayout ipPopContentRl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            ipPopContentRl.setPadding(resolutionUtil.px2dp2pxWidth(86.4f),resolutionUtil.px2dp2pxHeight(57.6f),resolutionUtil.px2dp2pxWidth(30),0);
            titleName.setTextSize(resolutionUtil.px2sp2px(40.3f));
            // The storage label is the app name followed by a full-width colon.
            memoryUsageTitleTv.setText(String.format("%s：",mContext.getResources().getString(R.string.app_name)));
            // These casts assume the buttons sit in a LinearLayout and the grid in a
            // RelativeLayout; changing the parent types in the layout would throw here.
            LinearLayout.LayoutParams cacheSelectBtnParams = (LinearLayout.LayoutParams) ipPopCacheSelectBtn.getLayoutParams();
            LinearLayout.LayoutParams cacheFinishBtnParams = (LinearLayout.LayoutParams) ipPopCacheFinishBtn.getLayoutParams();
            cacheSelectBtnParams.width= resolutionUtil.px2dp2pxWidth(259);
            cacheFinishBtnParams.width= resolutionUtil.px2dp2pxWidth(259);
            cacheSelectBtnParams.height= resolutionUtil.px2dp2pxHeight(86.4f);
            cacheFinishBtnParams.height= resolutionUtil.px2dp2pxHeight(86.4f);
            cacheFinishBtnParams.leftMargin=resolutionUtil.px2dp2pxWidth(28.8f);
            RelativeLayout.LayoutParams episodeListParans = (RelativeLayout.LayoutParams) ipPopEpisodeList.getLayoutParams();
            episodeListParans.topMargin=resolutionUtil.px2dp2pxHeight(43.2f);
            LinearLayout.LayoutParams memoryUsageParams = (LinearLayout.LayoutParams) memoryUsageView.getLayoutParams();
            memoryUsageParams.rightMargin=resolutionUtil.px2dp2pxWidth(80);
            ipPopCacheSelectBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));
            ipPopCacheFinishBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));
        }

        @OnClick(R.id.ip_pop_cache_select_btn)
        public void onIpPopCacheSelectBtnClicked() {
            // For source type 3 the tap is ignored, matching the non-clickable state set in
            // switchState.
            if (viewSourceType != 3) {
                AnalyticsUtils.onEvent(mContext, "U6_choose_download");
                toShowFinished(false);
            }
        }

        @OnClick(R.id.ip_pop_cache_finish_btn)
        public void onIpPopCacheFinishBtnClicked() {
            // The analytics event name depends on the source type; both cases switch to the
            // finished tab.
            AnalyticsUtils.onEvent(mContext, viewSourceType == 3 ? "U4_done" : "U6_download_done");
            toShowFinished(true);
        }
    }

    @Override
    public void dismiss() {
        // The presenter is released after the window closes.
        super.dismiss();
        if (authPresenter != null) {
            authPresenter.release();
        }
    }

    /**
     * Host callbacks. startDownload receives the vid and play auth from the presenter answer.
     * startPlay receives the entry and its index in the full list. onNetDisconnected fires when a
     * download is attempted while offline.
     */
    public interface IPopuWindowListener {

        void startDownload(String vid,String playAuth);

        void startPlay(GreenDownLoad episodeEntity, int position);

        void onNetDisconnected();
    }
}
