/*
 * Shows a two-row, horizontally scrolling grid of audio albums, filtered by an optional age. The
 * albums come either from one category chosen on a tab strip or, when resourceId is nonzero, from
 * one package. onCreate sizes the views, then loadData builds a fresh adapter and asks
 * AudioPresenter for the ages and for either the type list or the package list; results come back
 * through the AudioCatalogView methods. Choosing a tab or an age clears seasonList and the
 * adapter, resets pageNum to 1 and calls loadAlbumPage, which requests 16 albums, or in package
 * mode loads the package again. The scroll listener then fetches further pages while hasMore is
 * true.
 */
package com.zalnenia.client.phone.activity.audio;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.audio.catalog.AudioCatalogView;
import com.zalnenia.client.phone.activity.audio.presenter.AudioPresenter;
import com.zalnenia.client.phone.adapter.AudioSeasonListAdapter;
import com.zalnenia.client.phone.adapter.AudioTabListAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.widget.ChildTextView;
import com.zalnenia.client.phone.widget.EpisodeItemDecoration;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.SpacingItemDecoration;
import com.zalnenia.client.phone.widget.listener.onItemClickListener;
import com.zalnenia.client.phone.widget.subject.AgeSelectView;
import com.zalnenia.library.bean.BaseEntity;
import com.zalnenia.library.bean.audio.AgeEntity;
import com.zalnenia.library.bean.audio.AudioSeasonEntity;
import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.bean.audio.AudioTypeEntity;
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.bean.video.PlayAuthEntity;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 音频列表
 */
@Route(path = "/activity/audio/list")
public class AudioListActivity extends BaseActivity implements AudioCatalogView {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_name)
    ChildTextView titleName;
    @BindView(R.id.top_controller_view)
    RelativeLayout topControllerView;
    @BindView(R.id.subject_tab_list)
    RecyclerView subjectTabList;
    @BindView(R.id.subject_ip_list)
    RecyclerView subjectIpList;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.age_select)
    AgeSelectView ageSelect;

    /**
     * Type id to preselect on the tab strip; 0, or a value that matches no tab, leaves the first
     * tab selected.
     */
    @Autowired(name = "classId")
    int classId;
    /**
     * Nonzero switches to package mode: the tab strip is hidden, the heading comes from title, and
     * analytics send U19 events instead of U18.
     */
    @Autowired(name = "resourceId")
    int resourceId;
    @BindView(R.id.line_tab)
    View lineTab;
    /**
     * Shown as the heading only in package mode; category mode uses a fixed heading.
     */
    @Autowired(name = "title")
    String title;
    @BindView(R.id.rl_tab_list)
    RelativeLayout rlTabList;

    /**
     * Recreated on every loadData call; onDestroy cancels only the latest instance.
     */
    private AudioPresenter presenter;
    /**
     * Mirrors the adapter's items in the same order, so a clicked position indexes the right
     * album; both are always cleared and appended together.
     */
    private ArrayList<AudioSeasonEntity> seasonList;
    private AudioSeasonListAdapter seasonAdapter;
    /**
     * 1-based page index; showLoading2 shows the spinner only for page 1, so later pages load
     * without it.
     */
    private int pageNum = 1;
    private ResolutionUtil resolutionUtil20;
    private LoadingView loadingView;
    /**
     * Copied from the last page result; it keeps its previous value when a result carries no page
     * info.
     */
    private boolean hasMore;
    /**
     * Null until showTypeTabs picks a tab, so requests made in package mode pass no category.
     */
    private String categoryId;
    /**
     * 0 means no age filter and is sent to the presenter as an empty string.
     */
    private int ageNo = 0;
    private LinearLayoutManager tabLayoutManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_audio_list);
        // Views must be bound and the extras injected before initView runs, because it
        // reads both the views and resourceId and title.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        resolutionUtil20 = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        initView();
        loadData();
    }

    /**
     * A refresh rebuilds the adapter, the listeners and the presenter from scratch instead of
     * reloading only one page.
     */
    @Override
    protected void onDataRefresh() {
        loadData();
    }


    private void loadData() {
        // With no network it hides both lists and returns before any adapter or presenter is
        // created, so seasonList keeps its earlier value, which is null on the first run.
        if (!networkConnected) {
            subjectIpList.setVisibility(View.INVISIBLE);
            rlTabList.setVisibility(View.INVISIBLE);
            showNoNetworkView();
            return;
        }
        hideNoNetworkView();
        subjectIpList.setVisibility(View.VISIBLE);
        rlTabList.setVisibility(View.VISIBLE);
        // A new list and adapter on every call, so a refresh drops any albums loaded earlier.
        seasonList = new ArrayList<>();
        seasonAdapter = new AudioSeasonListAdapter(AudioListActivity.this);
        subjectIpList.setAdapter(seasonAdapter);
        seasonAdapter.setOnItemClickListener(new onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores positions beyond the mirrored list, for example a click that arrives
                // after a clear.
                if (position > seasonList.size() - 1) {
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("album_id", String.valueOf(seasonList.get(position).getId()));
                // Package mode reports resourceId as the category; category mode reports the
                // selected tab's id.
                map.put("category_id", resourceId != 0 ? String.valueOf(resourceId) : categoryId);
                AnalyticsUtils.onEventWithMap(app, resourceId != 0 ? "U19_album" : "U18_album", map);
                ARouter.getInstance()
                        .build("/activity/audio/detail")
                        .withInt("audioId", seasonList.get(position).getId())
                        .withInt("newType", seasonList.get(position).getNewType())
                        .navigation();
            }
        });

        ageSelect.setOnAgeSelected(new AgeSelectView.OnAgeSelected() {
            @Override
            public void onSelected(AgeEntity entity) {
                HashMap<String, String> map = new HashMap<>();
                map.put("age", String.valueOf(entity.getNo()));
                AnalyticsUtils.onEventWithMap(app, "U18_3.0age", map);
                Log.d("setOnAgeSelected", "setOnAgeSelected -" + entity.getName());
                // An age change restarts paging at page 1 with the new age, while the current
                // category and tab stay unchanged; package mode reloads the package, whose
                // request takes no age.
                seasonList.clear();
                seasonAdapter.clearEntities();
                hideEmptyView();
                ageNo = entity.getNo();
                pageNum = 1;
                if (resourceId != 0) {
                    presenter.loadAudioPkgList(resourceId);
                } else {
                    loadAlbumPage();
                }
            }
        });

        if (presenter != null) presenter.cancel();
        presenter = new AudioPresenter(this);
        presenter.loadAgeList(2);
        // Category mode loads the type tabs, and showTypeTabs then makes the first album request;
        // package mode hides the tab strip and loads the package directly.
        if (resourceId == 0) {//分类
           presenter.loadAudioTypes();
        } else {
            rlTabList.setVisibility(View.INVISIBLE);
            presenter.loadAudioPkgList(resourceId);
        }
    }

    /**
     * Sizes and places the header, back button, tab strip, divider, age selector and album grid
     * using ResolutionUtil conversions, and attaches the layout managers and spacing decorations;
     * it touches layout only and loads no data.
     */
    private void initView() {
        // Added to the activity's content root so it covers the whole screen while page 1 loads.
        loadingView = new LoadingView(this);
        ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView);
        //字体
        titleName.setTextSize(resolutionUtil20.px2sp2px(48.96f));
        if (resourceId == 0) {
            titleName.setText("听听");
        } else {
            titleName.setText(title);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topControllerView.getLayoutParams();
        layoutParams.topMargin = resolutionUtil20.px2dp2pxHeight(72);
        layoutParams.leftMargin = resolutionUtil20.px2dp2pxWidth(86.4f);

        RelativeLayout.LayoutParams backLayoutParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        backLayoutParams.width = backLayoutParams.height = resolutionUtil20.px2dp2pxWidth(86.4f);

        RelativeLayout.LayoutParams titleNameLayoutParams = (RelativeLayout.LayoutParams) titleName.getLayoutParams();
        titleNameLayoutParams.leftMargin = resolutionUtil20.px2dp2pxWidth(12.96f);

        //padding
        subjectIpList.setPadding(resolutionUtil20.px2dp2pxWidth(115.2f), 0, resolutionUtil20.px2dp2pxWidth(30f), 0);
        RelativeLayout.LayoutParams tabLayoutParams = (RelativeLayout.LayoutParams) subjectTabList.getLayoutParams();
        tabLayoutParams.topMargin = resolutionUtil20.px2dp2pxHeight(72);
        tabLayoutParams.leftMargin = resolutionUtil20.px2dp2pxWidth(57.6f);

        // Two rows that scroll horizontally; the scroll listener casts this manager to
        // LinearLayoutManager, which GridLayoutManager extends.
        subjectIpList.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        subjectIpList.addItemDecoration(new SpacingItemDecoration(2, resolutionUtil20.px2dp2pxWidth(86.4f),
                resolutionUtil20.px2dp2pxHeight(57.6f), false));
        subjectIpList.setHasFixedSize(true);

        tabLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        subjectTabList.setLayoutManager(tabLayoutManager);
        subjectTabList.addItemDecoration(new EpisodeItemDecoration(resolutionUtil20.px2dp2pxWidth(57.6f), 1));

        RelativeLayout.LayoutParams ageLayoutParams = (RelativeLayout.LayoutParams) ageSelect.getLayoutParams();
        ageLayoutParams.topMargin = resolutionUtil20.px2dp2pxHeight(58);
        ageLayoutParams.leftMargin = resolutionUtil20.px2dp2pxWidth(362.88f);
        ageLayoutParams.bottomMargin = resolutionUtil20.px2dp2pxHeight(30f);

        RelativeLayout.LayoutParams lineLayoutParams = (RelativeLayout.LayoutParams) lineTab.getLayoutParams();
        lineLayoutParams.width = resolutionUtil20.px2dp2pxWidth(2f);
        lineLayoutParams.height = resolutionUtil20.px2dp2pxHeight(57.6f);
        lineLayoutParams.leftMargin = resolutionUtil20.px2dp2pxWidth(41.76f);
        lineLayoutParams.topMargin = resolutionUtil20.px2dp2pxHeight(91.04f);
    }

    @OnClick(R.id.back_btn)
    public void back() {
        // The activity finishes only once the bounce animation has stopped, so the bounce plays
        // before the screen closes.
        AnimationUtil.bounceOnce(backBtn, new AnimationListener.Stop() {
            @Override
            public void onStop() {
                backAction();
            }
        });
    }

    private void backAction() {
        finish();
    }
    /**
     * Requests page pageNum of 16 albums. Clearing the scroll listeners before adding one keeps
     * exactly one listener, since this runs on every tab and page change and on an age change
     * outside package mode.
     */
    private void loadAlbumPage() {
        hideNoNetworkView();
        subjectIpList.clearOnScrollListeners();
        subjectIpList.addOnScrollListener(scrollListener);
        presenter.loadAlbumList(pageNum, 16, categoryId, ageNo == 0 ? "" : String.valueOf(ageNo));

    }

    @Override
    public void showLoading2() {
        if (pageNum == 1) {
            loadingView.start();
        }
    }

    @Override
    public void hideLoading2() {
        loadingView.stop();
    }

    @Override
    public void showTypes(List<AudioTypeEntity> list) {
        showTypeTabs(list);
    }

    @Override
    public void showSeasons(HttpListResult<AudioSeasonEntity> result) {

    }

    @Override
    public void showSongs(List<AudioSongEntity> list) {

    }

    /**
     * Appends a page to both seasonList and the adapter, then shows or hides the empty view based
     * on the whole accumulated list; an empty later page therefore leaves the earlier albums
     * visible. A null result shows the no-network view only when the network is down and nothing
     * is loaded yet.
     */
    @Override
    public void showRecommendedSeasons(HttpListResult<AudioSeasonEntity> result) {
        if (null != result) {
            List<AudioSeasonEntity> data = result.getData();
            BaseEntity.Page page = result.getPage();
            if (page != null) {
                hasMore = page.isHasMore();
            }
            LogUtil.LogI("getAudioListCallBack", "hasMore: " + hasMore);
            if (data != null && !data.isEmpty()) {
                seasonList.addAll(data);
                seasonAdapter.addEntities(data);
            }
            if (null == seasonList || seasonList.isEmpty()) {
                showEmptyView();
                subjectIpList.setVisibility(View.INVISIBLE);
            } else {
                hideEmptyView();
                subjectIpList.setVisibility(View.VISIBLE);
            }
        } else {
            if (!NetworkUtil2.isNetworkAvailable(app)) {
                if (null == seasonList || seasonList.isEmpty()) {
                    showNoNetworkView();
                }
            }
        }
    }

    @Override
    public void showAges(List<AgeEntity> list) {
        ageSelect.setVisibility(View.VISIBLE);
        ageSelect.setAgeData(list);
    }

    /**
     * Uses the same append and empty-view logic as showRecommendedSeasons, but reads no paging
     * info and never changes the grid's visibility, so hasMore stays as it was.
     */
    @Override
    public void showLatestSeasons(HttpListResult<AudioSeasonEntity> result) {
        List<AudioSeasonEntity> data = result.getData();
        if (data != null && !data.isEmpty()) {
            seasonList.addAll(data);
            seasonAdapter.addEntities(data);
        }
        if (null == seasonList || seasonList.isEmpty()) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    @Override
    public void onLoadFailed(Throwable error) {

    }

    @Override
    public void onPlayAuth(PlayAuthEntity entity) {

    }

    /**
     * Selects the tab whose audioTypId equals classId, otherwise the first one, marks it, installs
     * the tab adapter and loads page 1 for that category at once. Example: if classId 7 matches
     * the third entry, position is 2, categoryId becomes "7", and 100 ms later the strip scrolls
     * to index 2. A null or empty list shows the empty view and loads nothing.
     */
    private void showTypeTabs(List<AudioTypeEntity> list) {
        if (list != null && !list.isEmpty()) {
            hideEmptyView();
            int position = 0;
            if (classId != 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).audioTypId == classId) {
                        position = i;
                        break;
                    }
                }
            }
            list.get(position).select = true;
            AudioTabListAdapter adapter = new AudioTabListAdapter(this, list);
            subjectTabList.setAdapter(adapter);
            adapter.setTabListener(new AudioTabListAdapter.OnTabSelectedListener() {
                @Override
                public void onTabSelected(int position, int typeId) {
                    // Switching tabs resets the list, the adapter, the page and the open age list,
                    // but keeps ageNo, so the age filter carries over.
                    seasonList.clear();
                    seasonAdapter.clearEntities();
                    hideEmptyView();
                    //收起年龄段
                    ageSelect.hideList();

                    categoryId = String.valueOf(typeId);
                    pageNum = 1;
                    loadAlbumPage();
                    scrollTabTo(position);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("category_id", categoryId);
                    AnalyticsUtils.onEventWithMap(app, "U18_category", map);
                }
            });
            categoryId = String.valueOf(list.get(position).audioTypId);
            pageNum = 1;
            loadAlbumPage();
            // The jump to a preselected tab runs 100 ms after setAdapter; position 0 needs no
            // scroll.
            if (position != 0) {
                int finalPosition = position;
                subjectTabList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        subjectTabList.scrollToPosition(finalPosition);

                        scrollTabTo(finalPosition);
                    }
                }, 100);
            }
        } else {
            showEmptyView();
        }
    }

    /**
     * Moves the strip only when the chosen tab sits at an edge of the visible range. The first
     * visible tab is placed offset plus the tab spacing from the start; the last visible tab is
     * smooth-scrolled to and then shifted by offset pixels. Tabs in between do not move the strip.
     */
    private void scrollTabTo(int position) {
        final int offset = resolutionUtil20.px2dp2pxHeight(129.6f);
        int firstItemPosition = tabLayoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = tabLayoutManager.findLastVisibleItemPosition();
        if (firstItemPosition == position) {
            tabLayoutManager.scrollToPositionWithOffset(position, offset + resolutionUtil20.px2dp2pxWidth(57.6f));
        } else if (lastItemPosition == position) {
            subjectTabList.smoothScrollToPosition(position);
            // Posted so that scrollBy runs after the smooth scroll has been started.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    subjectTabList.scrollBy(offset, 0);
                }
            });
        }
    }

    /**
     * 滑动到最底监听
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Loads the next page when scrolling stops with the last item visible and hasMore is true.
        // Example: with 16 items, count is 15, so stopping with item 15 visible requests page 2.
        // back > 0 excludes a list that has no laid-out children.
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int count = recyclerView.getAdapter().getItemCount() - 1;
            int lastItem = manager.findLastVisibleItemPosition();
            int back = recyclerView.getChildCount();
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastItem == count && back > 0) {
                if (hasMore) {
                    //加载下一页
                    pageNum = pageNum + 1;
                    loadAlbumPage();
                }
            }
        }
    };

    /**
     * Cancels the presenter's work and removes the scroll listener, so no further page loads start
     * from this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.cancel();
        if (subjectIpList != null) subjectIpList.clearOnScrollListeners();
    }

}
