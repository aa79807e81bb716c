/*
 * Runs a search screen with three panels: saved history tags, live keyword suggestions while
 * typing, and a result panel with four typed tabs. Typing queues a delayed message on
 * searchHandler, which asks the presenter for suggestions. Submitting text, tapping a suggestion
 * or tapping a history tag goes through performSearch, which asks the presenter for per-type
 * counts. showSearchCount then picks the first non-empty tab, and loadCurrentPage requests pages
 * that come back through the showSeasons, showDramas, showAlbums and showSongs callbacks. Paging
 * shares pageNo, searchType, hasMore and searchResults, while requestId lets stale suggestion
 * replies be dropped.
 */
package com.zalnenia.client.phone.activity.search;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.search.b.SearchPresenter;
import com.zalnenia.client.phone.activity.search.c.SearchView;
import com.zalnenia.client.phone.adapter.SearchAudioListAdapter;
import com.zalnenia.client.phone.adapter.SearchKeywordAdapter;
import com.zalnenia.client.phone.adapter.SearchSongListAdapter;
import com.zalnenia.client.phone.adapter.SearchTypeTabAdapter;
import com.zalnenia.client.phone.adapter.SearchVideoListAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.SearchKeywordEntity;
import com.zalnenia.client.phone.entity.SearchTypeEntity;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.download2.DownloadMusicRepository;
import com.zalnenia.client.phone.widget.ChildTextView;
import com.zalnenia.client.phone.widget.FlowLayout;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.NotContentWidget;
import com.zalnenia.client.phone.widget.SpacingItemDecoration;
import com.zalnenia.client.phone.widget.dialog.CommonAlertFrameDialog;
import com.zalnenia.client.phone.widget.listener.OnSearchResultListener;
import com.zalnenia.client.phone.widget.search.FlowItem;
import com.zalnenia.library.bean.BaseEntity;
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.bean.search.KeywordEntity;
import com.zalnenia.library.bean.search.SearchCountEntity;
import com.zalnenia.library.bean.search.SearchDramaEntity;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the listener for suggestion taps, type tabs and history
 * tags, so all of those callbacks land in this one object and share its fields.
 */
@Route(path = "/activity/search")
public class SearchActivity extends BaseActivity implements SearchView, SearchKeywordAdapter.OnKeySelectListener,
        SearchTypeTabAdapter.OnTabSelectListener, FlowItem.OnClickListener {
    private static final String TAG = SearchActivity.class.getSimpleName();
    /**
     * Type codes held in searchType; they equal the ids given to the four tabs in initTypeList,
     * and loadCurrentPage switches on them to pick both the list adapter and the presenter call.
     */
    private static final int TYPE_SEASON = 1, TYPE_DRAMA = 2, TYPE_ALBUM = 3, TYPE_SONG = 4;
    private SearchVideoListAdapter videoAdapter;
    private SearchAudioListAdapter audioAdapter;
    private SearchSongListAdapter songAdapter;
    private SearchPresenter presenter;
    private List<SearchTypeEntity> typeEntities;
    private SearchTypeTabAdapter typeTabAdapter;
    /**
     * 搜索查询的词条
     */
    private String searchKeyword, currentKeyword;
    /**
     * Tag part of the active query: empty for typed searches, and set to the chosen text for
     * suggestion taps and for history entries not of type 1.
     */
    private String searchTag;
    /** 为 false 时忽略一次输入监听 */
    private boolean suppressTextWatcher = true;
    @BindView(R.id.content_list)
    RecyclerView contentList;
    @BindView(R.id.keyword_list)
    RecyclerView keywordList;
    private SearchKeywordAdapter keywordAdapter;
    @BindView(R.id.history_view)
    RelativeLayout historyView;
    @BindView(R.id.history_title_text)
    TextView historyTitleText;
    @BindView(R.id.history_title_view)
    RelativeLayout historyTitleView;
    @BindView(R.id.history_clear_btn)
    ImageView historyClearBtn;
    @BindView(R.id.history_flow_layout)
    FlowLayout historyFlowLayout;
    @BindView(R.id.search_top_controller_view)
    View searchTopView;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.history_parent_view)
    FrameLayout historyParentView;
    @BindView(R.id.keyword_not_result)
    TextView keywordNotResult;
    @BindView(R.id.search_result_parent_view)
    RelativeLayout searchResultParentView;
    @BindView(R.id.type_list)
    RecyclerView typeList;
    @BindView(R.id.keyword_result_view)
    FrameLayout keywordResultView;
    @BindView(R.id.search_result_view)
    RelativeLayout searchResultView;
    private TopController topController;
    private NotContentWidget searchEmptyWidget, typeEmptyWidget;
    /**
     * Every item loaded for the current tab across pages; refreshListVisibility uses only its
     * emptiness. A new list replaces it whenever a search or tab change restarts at page 1.
     */
    private List<SearchDramaEntity> searchResults;
    /**
     * 当前页
     */
    private int pageNo;
    /**
     * 搜索类型
     */
    private int searchType;
    private final int PAGE_SIZE = 30;
    /**
     * 是否有下一页 default:false
     */
    private boolean hasMore;
    private final int initialRequestId = 1;
    /**
     * Bumped by every suggestion lookup and every full search, so only the newest lookup's reply
     * can pass the check in showKeywords.
     */
    private int requestId = initialRequestId;
    private NotContentWidget historyEmptyWidget;
    /** 输入框变化延迟查询时间 */
    private final int INPUT_DELAY_MS = 600;
    /**
     * Overlay added on top of the whole content root in initViews.
     */
    private LoadingView loadingView;
    /**
     * One params object reused for every history tag; only the bottom margin is non-zero, so tags
     * get vertical spacing between rows.
     */
    private ViewGroup.MarginLayoutParams historyItemParams;
    /**
     * One-shot flag shared by onShow, onHide and onRefresh2: whichever of them runs first only
     * clears it and skips its network UI work.
     */
    private boolean firstVisit = true;
    /**
     * Scales every px size in this class; must be set before initViews, because TopController
     * reads it in its constructor.
     */
    private ResolutionUtil resolution;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_search);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        resolution = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        // initViews must run before initAdapters: the input listeners use topController, and
        // refreshHistory shows historyEmptyWidget, both created in initViews.
        initViews();
        initAdapters();
    }

    private void initAdapters() {
        presenter = new SearchPresenter(this);

        initInputListeners();
        initHistoryParams();
        // Opens the screen on the history panel.
        refreshHistory();
        initKeywordList();
        initTypeList();

        // All three result adapters share resultListener; only one is attached to contentList at a
        // time, chosen by showVideoList, showAudioList or showSongList.
        videoAdapter = new SearchVideoListAdapter(this);
        videoAdapter.setOnSearchResultListener(resultListener);
        audioAdapter = new SearchAudioListAdapter(this);
        audioAdapter.setOnSearchResultListener(resultListener);
        songAdapter = new SearchSongListAdapter(this);
        songAdapter.setOnSearchResultListener(resultListener);
    }

    @Override
    public void onTabSelected(int type, int position) {
        pageNo = 1;
        searchType = type;
        searchResults = new ArrayList<>();
        // Clearing first keeps exactly one scrollListener attached; adding again without clearing
        // would make each scroll to the end load more than one page.
        contentList.clearOnScrollListeners();
        contentList.addOnScrollListener(scrollListener);

        // Both the per-type empty widget and the list stay hidden until the first page reports
        // back through refreshListVisibility.
        typeEmptyWidget.setVisibility(View.INVISIBLE);
        contentList.setVisibility(View.GONE);
        loadCurrentPage();
    }

    /**
     * On page 1 the matching adapter is swapped in and cleared before the request, so items of
     * another type never mix into the new list; later pages only append to the attached adapter.
     */
    private void loadCurrentPage() {
        switch (searchType) {
            case TYPE_SEASON:
                if (pageNo == 1) showVideoList();
                presenter.loadSeasons(searchKeyword, searchTag, pageNo, PAGE_SIZE);
                break;
            case TYPE_DRAMA:
                if (pageNo == 1) showVideoList();
                presenter.loadDramas(searchKeyword, searchTag, pageNo, PAGE_SIZE);
                break;
            case TYPE_ALBUM:
                if (pageNo == 1) showAudioList();
                presenter.loadAlbums(searchKeyword, searchTag, pageNo, PAGE_SIZE);
                break;
            case TYPE_SONG:
                if (pageNo == 1) showSongList();
                presenter.loadSongs(searchKeyword, searchTag, pageNo, PAGE_SIZE);
                break;
            default:
                break;
        }
    }

    /**
     * Routes a tapped result by its getType(): 1 and 2 open the video player with different id
     * keys, 3 opens the music player, 4 opens the audio detail page, and any other type does
     * nothing.
     */
    private OnSearchResultListener resultListener = new OnSearchResultListener() {
        @Override
        public void onClick(int position, SearchDramaEntity dramaEntity) {
            switch (dramaEntity.getType()) {
                case 1:
                    // 无网络且本地已缓存时播放缓存
                    if (!NetworkUtil2.isNetworkAvailable(app) && isEpisodeDownloaded(dramaEntity.getId())) {
                        ARouter.getInstance().build("/activity/player1")
                                .withInt("seasonId", dramaEntity.getVideoInfoId())
                                .withInt("cacheId", dramaEntity.getId())
                                .withString("pageId", "U23")
                                .withInt("viewSourceType", 3).withString("viewSource", "q")
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/activity/player1")
                                .withInt("seasonId", dramaEntity.getVideoInfoId())
                                .withInt("dramaId", dramaEntity.getId())
                                .withString("pageId", "U23")
                                .withInt("viewSourceType", 1).withString("viewSource", "q")
                                .navigation();
                    }
                    break;
                case 2:
                    // 无网络且本地已缓存时播放缓存
                    if (!NetworkUtil2.isNetworkAvailable(app) && hasDownloadedEpisodes(dramaEntity.getId())) {
                        ARouter.getInstance().build("/activity/player1")
                                .withInt("seasonId", dramaEntity.getId())
                                .withString("pageId", "U23").withInt("viewSourceType", 3)
                                .withString("viewSource", "q").navigation();
                    } else {
                        ARouter.getInstance().build("/activity/player1")
                                .withInt("seasonId", dramaEntity.getId())
                                .withString("seasonName", dramaEntity.getTitle())
                                .withString("pageId", "U23").withInt("viewSourceType", 1)
                                .withString("viewSource", "q").navigation();
                    }
                    break;
                case 3:
                    // Online, the player always opens with viewSource 6; offline, it opens only
                    // when a local file exists (viewSource 4), and otherwise the network-error
                    // toast is shown.
                    if (NetworkUtil2.isNetworkAvailable(app)) { // 有网络直接播放
                        ARouter.getInstance().build("/activity/music/music_player")
                                .withInt("audioId", dramaEntity.getAlbumId())
                                .withInt("id", dramaEntity.getId())
                                .withInt("viewSource", 6).navigation();
                    } else {
                        // 如果没网，检查缓存
                        if (DownloadMusicRepository.getInstance().hasLocalFile(dramaEntity.getId())) {
                            ARouter.getInstance().build("/activity/music/music_player")
                                    .withInt("audioId", dramaEntity.getAlbumId())
                                    .withInt("id", dramaEntity.getId())
                                    .withInt("viewSource", 4).navigation();
                        } else {
                            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
                        }
                    }
                    break;
                // Opens the detail page with only the item id; network state is not checked on
                // this path.
                case 4:
                    ARouter.getInstance().build("/activity/audio/detail")
                            .withInt("audioId", dramaEntity.getId())
                            .navigation();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onHistorySelect(FlowItem flowItem, String value) {
        int type = (int) flowItem.getTag();
        currentKeyword = value;
        if (type == 1) {
            performSearch(currentKeyword, "");
        } else {
            performSearch("", currentKeyword);
        }

        saveSearchKeyword(currentKeyword, type);
        // Must be set before setText: the watcher sees false, flips it back to true and returns,
        // so this one change queues no suggestion lookup.
        suppressTextWatcher = false;
        topController.topInputEdt.setText(value);
        topController.topInputEdt.setSelection(value.length());
    }

    @Override
    public void onKeySelected(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShortToast(app, "该词条为空");
            return;
        }
        currentKeyword = keyword;
        performSearch(topController.topInputEdt.getText().toString(), currentKeyword);
        saveSearchKeyword(currentKeyword, 2);
        suppressTextWatcher = false;
        topController.topInputEdt.setText(keyword);
        topController.topInputEdt.setSelection(keyword.length());
    }

    /**
     * Pending delayed lookups are removed and requestId is bumped, so a suggestion reply already
     * on its way cannot reopen the suggestion panel over the results. All three panels are hidden;
     * the result panel comes back in showSearchCount or showError.
     */
    private void performSearch(String dramaName, String content) {
        cancelPendingSearch();
        requestId++; // 中断输入搜索词的搜索

        hideKeyboard();
        keywordResultView.setVisibility(View.GONE);
        historyParentView.setVisibility(View.GONE);
        searchResultParentView.setVisibility(View.GONE);
        searchKeyword = dramaName;
        searchTag = content;
        // Offline, the query is still stored, but no request is sent and the paging state is left
        // as it was.
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            showNoNetworkView();
            return;
        } else {
            hideNoNetworkView();
        }

        // The first page is not requested here; showSearchCount requests it once counts are known,
        // using the page number and list reset below.
        presenter.loadSearchCount(searchKeyword, searchTag);
        pageNo = 1;
        searchResults = new ArrayList<>();
        contentList.clearOnScrollListeners();
        contentList.addOnScrollListener(scrollListener);
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
    }

    /**
     * Builds the four tabs in a fixed order; showSearchCount relies on positions 0 to 3 being
     * season, drama, album and song when it writes counts and selects a tab.
     */
    private void initTypeList() {
        typeEntities = new ArrayList<>();
        typeEntities.add(new SearchTypeEntity(1, "动画专辑"));
        typeEntities.add(new SearchTypeEntity(2, "动画单集"));
        typeEntities.add(new SearchTypeEntity(3, "听听专辑"));
        typeEntities.add(new SearchTypeEntity(4, "听听单曲"));

        typeList.setLayoutManager(new LinearLayoutManager(this));
        typeList.addItemDecoration(new SpacingItemDecoration(1, 0, resolution.px2dp2pxWidth(92f), false));

        typeTabAdapter = new SearchTypeTabAdapter(this, typeEntities);
        typeList.setAdapter(typeTabAdapter);
        typeTabAdapter.setOnTabSelectListener(this);
    }

    /**
     * Suggestion taps come back through onKeySelected.
     */
    private void initKeywordList() {
        keywordList.setLayoutManager(new LinearLayoutManager(this));
        keywordAdapter = new SearchKeywordAdapter(this);
        keywordList.setAdapter(keywordAdapter);
        keywordAdapter.setOnKeySelectListener(this);
    }

    @OnClick({R.id.history_clear_btn})
    public void onViewClicked() {
        showClearHistoryDialog();
    }

    /**
     * On confirm, the history is cleared and refreshHistory redraws the panel, which then shows
     * historyEmptyWidget for the empty list.
     */
    private void showClearHistoryDialog() {
        CommonAlertFrameDialog.getInstance(this, "清空搜索记录无法恢复，是否清空？", "清空", "取消", 2, new CommonAlertFrameDialog.OnDialogListener() {
            @Override
            public void onConfirm() {
                clearSearchHistory();
                refreshHistory();
            }

            @Override
            public void onCancel() {

            }
        }).show(getFragmentManager(), "clearTipDialog");
    }

    /**
     * Switches back to the history panel, hiding suggestions, results and the no-network view, and
     * rebuilds the tags. A null or empty history hides the tag area and shows historyEmptyWidget
     * instead.
     */
    private void refreshHistory() {
        historyParentView.setVisibility(View.VISIBLE);
        keywordResultView.setVisibility(View.GONE);
        searchResultParentView.setVisibility(View.GONE);
        hideNoNetworkView();

        List<SearchKeywordEntity> entityList = getSearchHistory();
        if (entityList == null || entityList.isEmpty()) {
            historyView.setVisibility(View.GONE);
            showHistoryEmpty();
        } else {
            historyView.setVisibility(View.VISIBLE);
            hideHistoryEmpty();
            fillHistoryTags(entityList);
        }
    }

    /**
     * Old tags are removed first so repeated refreshes don't stack duplicates; each tag stores its
     * entity type via setTag, which onHistorySelect casts back to int.
     */
    private void fillHistoryTags(List<SearchKeywordEntity> history) {
        historyFlowLayout.removeAllViews();

        FlowItem searchKeywordView;
        for (SearchKeywordEntity entity : history) {
            searchKeywordView = new FlowItem(this);
            searchKeywordView.setTextView(entity.getKeyword());
            searchKeywordView.setTag(entity.getType());
            searchKeywordView.setOnSelectListener(this);
            historyFlowLayout.addView(searchKeywordView, historyItemParams);
        }
    }

    private void initHistoryParams() {
        historyItemParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        historyItemParams.leftMargin = 0;
        historyItemParams.rightMargin = 0;
        historyItemParams.topMargin = 0;
        historyItemParams.bottomMargin = resolution.px2dp2pxHeight(66.24f);
    }

    private void showHistoryEmpty() {
        historyEmptyWidget.setVisibility(View.VISIBLE);
    }

    private void hideHistoryEmpty() {
        historyEmptyWidget.setVisibility(View.GONE);
    }

    /**
     * Handles the delayed suggestion lookup, where what is 1 and obj is the input text. It bumps
     * requestId before calling the presenter, so the reply to an earlier lookup fails the check in
     * showKeywords.
     */
    private Handler searchHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1: // 输入词条联想
                    cancelPendingSearch(); // 移除之前的延迟查询
                    requestId++;
                    presenter.loadKeywords((String) msg.obj, requestId);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Removes only suggestion lookups not yet delivered; a lookup already passed to the presenter
     * is filtered through requestId instead.
     */
    private void cancelPendingSearch() {
        searchHandler.removeMessages(1);
    }

    /**
     * Time the last suggestion lookup was queued, used to detect keystrokes closer together than
     * INPUT_DELAY_MS.
     */
    private long lastInputTime = System.currentTimeMillis();

    private void initInputListeners() {
        topController.topInputEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                LogUtil.LogI(TAG, "actionId: " + actionId);
                if (keyEvent != null) {
                    LogUtil.LogI(TAG, "event.getKeyCode(): " + keyEvent.getKeyCode());
                    LogUtil.LogI(TAG, "event.getAction(): " + keyEvent.getAction());
                }

                // The keyboard's search action behaves like the search button: blank text shows
                // the hint toast, and other text runs a name search that is saved as type 1. It
                // returns false in every case, leaving the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = topController.topInputEdt.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        ToastUtil.showShortToast(app, getResources().getString(R.string.search_top_input_hint_text));
                        return false;
                    }
                    currentKeyword = text;
                    performSearch(currentKeyword, "");
                    saveSearchKeyword(currentKeyword, 1);

                    LogUtil.LogI(TAG, "currentKey: " + currentKeyword);
                }

                return false;
            }
        });
        topController.topInputEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty input cancels lookups and returns to history. Non-empty input queues a
                // lookup delayed by INPUT_DELAY_MS, and only while online. Example: "a" at 0 ms is
                // queued for 600 ms; "ab" at 300 ms is under 600 ms later, so the "a" message is
                // removed and "ab" fires at 900 ms.
                long nowTime = System.currentTimeMillis();
                String input = charSequence.toString();
                if (TextUtils.isEmpty(input)) { // 空的情况
                    cancelPendingSearch(); // 移除之前的联想
                    requestId++;

                    topController.topClearBtn.setVisibility(View.GONE);
                    refreshHistory();
                } else { // 输入词条不为空的情况
                    // The clear button is shown before the suppression check, so it also appears
                    // when text is filled in from a history tag or suggestion.
                    topController.topClearBtn.setVisibility(View.VISIBLE);

                    if (!suppressTextWatcher) {
                        suppressTextWatcher = true;
                        return;
                    }
                    if (NetworkUtil2.isNetworkAvailable(app)) {
                        // With a gap of 600 ms or more, the previous message's delay has already
                        // run out, so only closer keystrokes need to remove it.
                        if (nowTime - lastInputTime < INPUT_DELAY_MS) {
                            cancelPendingSearch();
                        }

                        lastInputTime = nowTime;
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = input;
                        searchHandler.sendMessageDelayed(message, INPUT_DELAY_MS);
                    }


                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void showLoading2() {
        if (pageNo == 1) {
            loadingView.start();
        }
    }

    @Override
    public void hideLoading2() {
        loadingView.stop();
    }

    @Override
    public void showKeywords(List<KeywordEntity> keywordEntities, int requestId) {
        if (requestId != this.requestId) return;
        keywordResultView.setVisibility(View.VISIBLE);

        if (keywordEntities == null || keywordEntities.isEmpty()) {
            keywordList.setVisibility(View.GONE);
            keywordNotResult.setVisibility(View.VISIBLE);
        } else {
            keywordList.setVisibility(View.VISIBLE);
            keywordNotResult.setVisibility(View.GONE);
            keywordAdapter.setData(keywordEntities);
            keywordList.scrollToPosition(0);
        }
    }

    @Override
    public void showSearchCount(SearchCountEntity entity) {
        searchResultParentView.setVisibility(View.VISIBLE);
        if (entity == null) {
            showEmptyResult();
        } else {
            if (entity.getSeasonCount() == 0 && entity.getDramaCount() == 0 &&
                    entity.getAlbumCount() == 0 && entity.getSongCount() == 0) {
                showEmptyResult();
            } else {
                typeEntities.get(0).num = entity.getSeasonCount();
                typeEntities.get(1).num = entity.getDramaCount();
                typeEntities.get(2).num = entity.getAlbumCount();
                typeEntities.get(3).num = entity.getSongCount();

                if (entity.getSeasonCount() != 0) {
                    typeTabAdapter.selectTab(0);
                    searchType = TYPE_SEASON;
                } else if (entity.getDramaCount() != 0) {
                    typeTabAdapter.selectTab(1);
                    searchType = TYPE_DRAMA;
                } else if (entity.getAlbumCount() != 0) {
                    typeTabAdapter.selectTab(2);
                    searchType = TYPE_ALBUM;
                } else if (entity.getSongCount() != 0) {
                    typeTabAdapter.selectTab(3);
                    searchType = TYPE_SONG;
                }
                // Redraws the tabs so the new num values and the selection appear.
                typeTabAdapter.notifyDataSetChanged();

                searchEmptyWidget.setVisibility(View.INVISIBLE);
                typeList.setVisibility(View.VISIBLE);
                searchResultView.setVisibility(View.VISIBLE);

                loadCurrentPage();
            }
        }
    }

    @Override
    public void showError(Throwable throwable) {
        searchResultParentView.setVisibility(View.VISIBLE);
        showEmptyResult();
    }

    private void showEmptyResult() {
        searchEmptyWidget.setVisibility(View.VISIBLE);
        typeList.setVisibility(View.GONE);
        searchResultView.setVisibility(View.GONE);
    }

    @Override
    public void showDramas(HttpListResult<SearchDramaEntity> dramas) {
        AnalyticsUtils.onEvent(app, "U23_epicode");
        handleSearchResult(dramas);
    }

    @Override
    public void showSeasons(HttpListResult<SearchDramaEntity> seasons) {
        AnalyticsUtils.onEvent(app, "U23_season");
        handleSearchResult(seasons);
    }

    /**
     * Appends the page to searchResults and the video adapter. On page 1 it turns contentList into
     * a horizontal grid of 2 rows and adds a spacing decoration; showVideoList already removed the
     * previous decoration at index 0, so only one stays attached.
     */
    private void handleSearchResult(HttpListResult<SearchDramaEntity> searchResultEntityHttpListResult) {
        List<SearchDramaEntity> resultEntities = searchResultEntityHttpListResult.getData();
        BaseEntity.Page page = searchResultEntityHttpListResult.getPage();
        if (page != null)
            hasMore = page.isHasMore();
        LogUtil.LogI("getAudioListCallBack", "hasMore: " + hasMore);

        if (resultEntities != null && !resultEntities.isEmpty()) {
            searchResults.addAll(resultEntities);
            videoAdapter.addData(resultEntities);
        }

        if (pageNo == 1) {
            RelativeLayout.LayoutParams contentListParams = (RelativeLayout.LayoutParams) contentList.getLayoutParams();
            contentListParams.rightMargin = 0;
            contentListParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            contentList.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
            contentList.addItemDecoration(new SpacingItemDecoration(2, resolution.px2dp2pxWidth(51.84f),
                    resolution.px2dp2pxHeight(25f), false));
            contentListParams.topMargin = resolution.px2dp2pxHeight(106f);
        }

        refreshListVisibility();
    }

    @Override
    public void showAlbums(HttpListResult<SearchDramaEntity> albumHttpListResult) {
        AnalyticsUtils.onEvent(app, "U23_audio");
        List<SearchDramaEntity> resultEntities = albumHttpListResult.getData();
        BaseEntity.Page page = albumHttpListResult.getPage();
        if (page != null)
            hasMore = page.isHasMore();
        LogUtil.LogI("getAudioListCallBack", "hasMore: " + hasMore);

        if (resultEntities != null && !resultEntities.isEmpty()) {
            searchResults.addAll(resultEntities);
            audioAdapter.appendData(resultEntities);
        }

        if (pageNo == 1) {
            RelativeLayout.LayoutParams contentListParams = (RelativeLayout.LayoutParams) contentList.getLayoutParams();
            contentListParams.rightMargin = 0;
            contentListParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            contentList.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
            contentList.addItemDecoration(new SpacingItemDecoration(2, resolution.px2dp2pxWidth(51.84f),
                    resolution.px2dp2pxHeight(35f), false));
            contentListParams.topMargin = resolution.px2dp2pxHeight(110f);
        }

        refreshListVisibility();
    }

    @Override
    public void showSongs(HttpListResult<SearchDramaEntity> songHttpListResult) {
        AnalyticsUtils.onEvent(app, "U23_song");
        List<SearchDramaEntity> resultEntities = songHttpListResult.getData();
        BaseEntity.Page page = songHttpListResult.getPage();
        if (page != null)
            hasMore = page.isHasMore();
        LogUtil.LogI("getAudioListCallBack", "hasMore: " + hasMore);

        if (resultEntities != null && !resultEntities.isEmpty()) {
            searchResults.addAll(resultEntities);
            songAdapter.addData(resultEntities);
        }

        refreshListVisibility();
    }

    /**
     * The per-type empty widget uses INVISIBLE rather than GONE when hidden, so it keeps its place
     * in the layout.
     */
    private void refreshListVisibility() {
        if (searchResults == null || searchResults.isEmpty()) {
            contentList.setVisibility(View.GONE);
            typeEmptyWidget.setVisibility(View.VISIBLE);
        } else {
            typeEmptyWidget.setVisibility(View.INVISIBLE);
            contentList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the next page when scrolling stops with the last item visible and hasMore set. The
     * cast works for both layouts, because GridLayoutManager extends LinearLayoutManager. Example:
     * with 30 items and last visible position 29, pageNo goes to 2.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) { // 滚动停止
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int totalCount = recyclerView.getAdapter().getItemCount();
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            int childCount = recyclerView.getChildCount();
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition == totalCount - 1 && childCount > 0 && hasMore) {
                pageNo++;
                loadCurrentPage();
            }
        }
    };

    /**
     * Attaches and clears the song adapter, drops any leftover grid decoration, and switches to a
     * vertical list with its own margins and top padding.
     */
    private void showSongList() {
        contentList.setAdapter(songAdapter);
        songAdapter.clear();

        RelativeLayout.LayoutParams contentListParams = (RelativeLayout.LayoutParams) contentList.getLayoutParams();
        if (contentList.getItemDecorationCount() != 0) {
            contentList.removeItemDecorationAt(0);
        }
        contentList.setLayoutManager(new LinearLayoutManager(this));
        contentListParams.topMargin = resolution.px2dp2pxHeight(30f);
        contentListParams.rightMargin = resolution.px2dp2pxWidth(230f);
        contentListParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        contentList.setPadding(0, resolution.px2dp2pxHeight(36.04f), 0, 0);
    }

    /**
     * Attaches and clears the audio adapter; the grid layout manager is set later, in the page-1
     * branch of showAlbums.
     */
    private void showAudioList() {
        contentList.setAdapter(audioAdapter);
        audioAdapter.clear();

        if (contentList.getItemDecorationCount() != 0) {
            contentList.removeItemDecorationAt(0);
        }
        contentList.setPadding(0, 0, 0, 0);
    }

    /**
     * Attaches and clears the video adapter; the grid layout manager is set later, in the page-1
     * branch of handleSearchResult.
     */
    private void showVideoList() {
        contentList.setAdapter(videoAdapter);
        videoAdapter.clear();

        if (contentList.getItemDecorationCount() != 0) {
            contentList.removeItemDecorationAt(0);
        }
        contentList.setPadding(0, 0, 0, 0);
    }

    /**
     * Builds the loading overlay and three NotContentWidget instances added in code:
     * searchEmptyWidget for no results of any type, typeEmptyWidget for no results in the current
     * tab, and historyEmptyWidget for empty history. It also scales the bound views' sizes through
     * resolution.
     */
    private void initViews() {
        loadingView = new LoadingView(this);
        ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView);
        topController = new TopController(searchTopView);
        RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) searchTopView.getLayoutParams();
        topLayoutParams.topMargin = resolution.px2dp2pxHeight(72f);
        topLayoutParams.leftMargin = resolution.px2dp2pxWidth(50f);

        searchEmptyWidget = new NotContentWidget(this);
        searchEmptyWidget.setImg(getResources().getDrawable(R.drawable.history_not_data_image));
        searchEmptyWidget.setDescText(getString(R.string.search_result_none));
        searchEmptyWidget.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams widgetParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        widgetParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        searchResultParentView.addView(searchEmptyWidget, widgetParams);

        typeEmptyWidget = new NotContentWidget(this);
        typeEmptyWidget.setImg(getResources().getDrawable(R.drawable.search_not_result_image));
        typeEmptyWidget.setDescText(getString(R.string.search_current_type_result_none));
        typeEmptyWidget.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams typeWidgetParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        typeWidgetParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        typeEmptyWidget.setPadding(0, 0, resolution.px2dp2pxWidth(150f), 0);
        searchResultView.addView(typeEmptyWidget, typeWidgetParams);

        // One scaled text size is shared by the no-suggestion text and the history title.
        int tv40 = resolution.px2sp2px(40.32f);
        ((FrameLayout.LayoutParams) keywordNotResult.getLayoutParams()).topMargin = resolution.px2dp2pxHeight(182.88f);
        keywordNotResult.setTextSize(tv40);
        ((FrameLayout.LayoutParams) keywordList.getLayoutParams()).topMargin = resolution.px2dp2pxHeight(28.0f);
        historyView.setPadding(resolution.px2dp2pxWidth(172.8f), resolution.px2dp2pxHeight(115.2f),
                resolution.px2dp2pxWidth(115.2f), 0);
        historyTitleText.setTextSize(tv40);
        RelativeLayout.LayoutParams clearBtnParams = (RelativeLayout.LayoutParams) historyClearBtn.getLayoutParams();
        clearBtnParams.width = resolution.px2dp2pxWidth(51.84f);
        clearBtnParams.height = resolution.px2dp2pxHeight(66.24f);
        clearBtnParams.rightMargin = resolution.px2dp2pxWidth(83.52f);
        ((RelativeLayout.LayoutParams) historyFlowLayout.getLayoutParams()).topMargin = resolution.px2dp2pxHeight(66.24f);
        RelativeLayout.LayoutParams typeListParams = (RelativeLayout.LayoutParams) typeList.getLayoutParams();
        typeListParams.topMargin = resolution.px2dp2pxHeight(115f);
        typeListParams.leftMargin = resolution.px2dp2pxWidth(89.28f);
        ((RelativeLayout.LayoutParams) searchResultView.getLayoutParams()).leftMargin = resolution.px2dp2pxWidth(89.28f);
        contentList.setFocusable(false);

        historyEmptyWidget = new NotContentWidget(this);
        historyEmptyWidget.setImg(getResources().getDrawable(R.drawable.search_not_history_image));
        historyEmptyWidget.setDescText(getString(R.string.search_not_history_tip));
        historyEmptyWidget.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams historyWidgetParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        historyWidgetParams.gravity = Gravity.CENTER;
        historyParentView.addView(historyEmptyWidget, historyWidgetParams);
    }

    /**
     * Binds the top bar views from searchTopView separately from the activity's own binding, then
     * scales them; as an inner class, its click handlers call activity methods directly.
     */
    class TopController {
        @BindView(R.id.back_btn)
        ImageView backBtn;
        @BindView(R.id.title_name)
        ChildTextView titleName;
        @BindView(R.id.top_search_btn)
        ImageView topSearchBtn;
        @BindView(R.id.top_input_edt)
        EditText topInputEdt;
        @BindView(R.id.top_clear_btn)
        ImageView topClearBtn;
        @BindView(R.id.top_input_view)
        RelativeLayout topInputView;

        @OnClick(R.id.back_btn)
        public void onBackBtnClicked() {
            exitPage();
        }

        @OnClick(R.id.top_clear_btn)
        public void onTopClearBtnClicked() {
            // Emptying the text fires the watcher's empty branch, which cancels lookups and
            // returns to the history panel.
            topInputEdt.setText("");
        }

        /**
         * Mirrors the keyboard search action: blank text shows the hint toast, and other text runs
         * a name search saved as type 1.
         */
        @OnClick(R.id.top_search_btn)
        public void onTopSearchBtnClicked() {
            AnalyticsUtils.onEvent(app, "U23_search");
            String text = topController.topInputEdt.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showShortToast(app, getResources().getString(R.string.search_top_input_hint_text));
                return;
            }
            currentKeyword = text;
            performSearch(currentKeyword, "");
            saveSearchKeyword(currentKeyword, 1);
        }

        TopController(View contentView) {
            ButterKnife.bind(this, contentView);

            RelativeLayout.LayoutParams backBtnParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
            backBtnParams.width = backBtnParams.height = resolution.px2dp2pxWidth(86.4f);
            RelativeLayout.LayoutParams topInputViewParams = (RelativeLayout.LayoutParams) topInputView.getLayoutParams();
            // This height also sets the background's corner radius to half of it, e.g. 100 px
            // gives 50 px, which rounds the ends fully.
            topInputViewParams.height = resolution.px2dp2pxHeight(103.68f);
            topInputViewParams.leftMargin = resolution.px2dp2pxWidth(144f);
            ((GradientDrawable) topInputView.getBackground()).setCornerRadius((float) (topInputViewParams.height / 2.0));
            ((RelativeLayout.LayoutParams) topInputEdt.getLayoutParams()).rightMargin = resolution.px2dp2pxWidth(30f);
            topInputEdt.setPadding(resolution.px2dp2pxWidth(57.6f), 0, 0, 0);
            RelativeLayout.LayoutParams topClearBtnParams = (RelativeLayout.LayoutParams) topClearBtn.getLayoutParams();
            topClearBtnParams.rightMargin = resolution.px2dp2pxWidth(25.04f);
            topClearBtnParams.width = topClearBtnParams.height = resolution.px2dp2pxWidth(66.24f);
            RelativeLayout.LayoutParams topSearchBtnParams = (RelativeLayout.LayoutParams) topSearchBtn.getLayoutParams();
            topSearchBtnParams.leftMargin = resolution.px2dp2pxWidth(86.4f);
            topSearchBtnParams.rightMargin = resolution.px2dp2pxWidth(115.2f);
            topSearchBtnParams.width = topSearchBtnParams.height = resolution.px2dp2pxWidth(115.2f);
            titleName.setTextSize(resolution.px2sp2px(48.96f));
            topInputEdt.setTextSize(resolution.px2sp2px(43.2f));
        }
    }

    /**
     * finish() runs from the animation's stop callback, so the bounce plays before the page
     * closes.
     */
    private void exitPage() {
        AnimationUtil.bounceOnce(topController.backBtn, new AnimationListener.Stop() {
            @Override
            public void onStop() {
                finish();
            }
        });
    }

    private void hideKeyboard() {
        PhoneUiHelper.hideSoftKeyboard(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (PhoneUiHelper.isTouchOutside(getCurrentFocus(), event)) {
                hideKeyboard();
            }
            return super.dispatchTouchEvent(event);
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtil2.isNetworkAvailable(app))
            dismissNetworkErrorDialog();
    }

    @Override
    public void onWifiConnected() {
        super.onWifiConnected();
        if (firstVisit) {
            firstVisit = false;
            return;
        }
        hideNoNetworkView();
        dismissNetworkErrorDialog();
    }

    @Override
    public void onNetworkLost() {
        super.onNetworkLost();
        if (firstVisit) {
            firstVisit = false;
            return;
        }
        showNetworkErrorDialog(false);
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        if (firstVisit) {
            firstVisit = false;
            return;
        }
        hideNoNetworkView();
        dismissNetworkErrorDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        // Removing every pending message stops a queued lookup from reaching the presenter after
        // it is released.
        searchHandler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            presenter.release();
        }
    }
}
