/*
 * Shows animated programmes in a two-row horizontal grid, filtered by a category tab strip and an
 * age selector, and pages through them from the server. onCreate first scales the views and
 * installs the layout managers, then builds the list adapter, listeners and presenters. The
 * category list arrives through onHobbyTypes, which selects the tab matching the injected pkgId,
 * or the leading "all" tab, and requests the first page. Every filter change resets pageIndex to
 * 1, clears ipDramas and the adapter, and calls requestDramaList; the result comes back in
 * onDramaPageLoaded and is appended. Scrolling to the last item while hasMore is set requests the
 * next page with the same categoryId and ageNo.
 */
package com.zalnenia.client.phone.activity.subject;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.zalnenia.client.phone.ImageLoader;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.audio.catalog.AudioCatalogView;
import com.zalnenia.client.phone.activity.audio.presenter.AudioPresenter;
import com.zalnenia.client.phone.activity.childattr.presenter.ChildAttrPresenter;
import com.zalnenia.client.phone.activity.childattr.view.ChildAttrView;
import com.zalnenia.client.phone.activity.subject.ip.SubjectIpView;
import com.zalnenia.client.phone.activity.subject.presenter.SubjectPresenter;
import com.zalnenia.client.phone.adapter.IpListAdapter;
import com.zalnenia.client.phone.adapter.SubjectTabListAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.prefs.LanguageConfig;
import com.zalnenia.client.phone.widget.ChildTextView;
import com.zalnenia.client.phone.widget.EpisodeItemDecoration;
import com.zalnenia.client.phone.widget.IPItemDecoration;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.subject.AgeSelectView;
import com.zalnenia.library.bean.BaseEntity;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.audio.AgeEntity;
import com.zalnenia.library.bean.audio.AudioSeasonEntity;
import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.bean.audio.AudioTypeEntity;
import com.zalnenia.library.bean.custom.ChildIpEntity;
import com.zalnenia.library.bean.custom.HobbyTypeEntity;
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.bean.video.HobbyEntity;
import com.zalnenia.library.bean.video.IpDetailEntity;
import com.zalnenia.library.bean.video.IpDramaEntity;
import com.zalnenia.library.bean.video.PlayAuthEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 专题列表 同时用于全部节目接入 pkgId == 0
 */
@Route(path = "/activity/subject/list")
public class SubjectListActivity extends BaseActivity implements AudioCatalogView, ChildAttrView, SubjectIpView {

	private static final String logTag = "SubjectListActivity";
	/**
	 * Message.what code that sendTabScroll posts; tabHandler ignores any other value.
	 */
	public static final int scrollTabWhat = 1;

	/**
	 * Filled from the intent extra "pkgId" by ARouter.inject in onCreate, but only read later in
	 * initTabs once the category list has arrived.
	 */
	@Autowired(name = "pkgId")
	int pkgId; //专题

	@BindView(R.id.root_layout)
	RelativeLayout rootLayout;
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
	@BindView(R.id.age_select)
	AgeSelectView ageSelect;
	@BindView(R.id.line_tab)
	View lineTab;//竖线tab分隔线

	/**
	 * Reset to 1 on every filter change, and showLoading2 starts the full-screen spinner only for
	 * page 1.
	 */
	private int pageIndex = 1;//当前页码 初始页为1
	private ResolutionUtil resolutionUtil33;

	private LinearLayoutManager tabLayoutManager;
	private LinearLayoutManager listLayoutManager;
	private IpListAdapter ipListAdapter;

	private SubjectPresenter subjectPresenter;
	private ChildAttrPresenter ipPresenter;
	private AudioPresenter audioPresenter;

	private List<IpDramaEntity> ipDramas;
	/**
	 * Taken from the last response's page info; a response without page info leaves the previous
	 * value in place.
	 */
	private boolean hasMore; //其它分页判断
	/**
	 * Set when a next page is requested from the scroll listener, cleared when the load ends.
	 */
	private boolean loadingNextPage;
	private RecyclerView.OnScrollListener ipScrollListener;
	private LoadingView loadingView;

	/**
	 * Sent as is to requestIpDramaList and to the normal detail route; selectCategory maps
	 * initiationNo 0 to the empty string.
	 */
	private String categoryId = ""; //分类id
	/**
	 * Changed only through setAgeFilter, which also restarts paging at page 1.
	 */
	private int ageNo = 0; // 年龄筛选 0：全部

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.module_activity_subject_list);
		ButterKnife.bind(this);
		ARouter.getInstance().inject(this);
		resolutionUtil33 = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

		// initLayout must run first, because it creates loadingView and the layout
		// managers that loadData's scroll listener casts and that scrollTabTo uses.
		initLayout();
		loadData();
	}

	@Override
	protected void onDataRefresh() {
		// A refresh rebuilds everything: a new adapter, listeners and presenters, then the child
		// IPs and age list are requested again.
		loadData();
	}

	private void loadData() {
		// When offline, both lists are hidden and no request is made, so the presenters stay null.
		if (!networkConnected) {
			subjectIpList.setVisibility(View.INVISIBLE);
			rlTabList.setVisibility(View.INVISIBLE);
			showNoNetworkView();
			return;
		}
		hideNoNetworkView();
		subjectIpList.setVisibility(View.VISIBLE);
		rlTabList.setVisibility(View.VISIBLE);

		// listMode is the negation of the VIP status, and the adapter takes it at construction.
		// onResume keeps the two in step afterwards.
		listMode = !GreenVipManager.getInstance().isVipNotExpired();
		ipDramas = new ArrayList<>();
		ipListAdapter = new IpListAdapter(this, listMode);
		subjectIpList.setAdapter(ipListAdapter);

		//专题列表的滑动监听
		if (ipScrollListener != null) {
			subjectIpList.removeOnScrollListener(ipScrollListener);
		}
		ipScrollListener = new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (isDestroyed()) {
					return;
				}
				// Image requests pause while the grid is dragged or settling and resume when it
				// comes to rest.
				if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
					ImageLoader.with(SubjectListActivity.this).pauseRequests();
				} else {
					ImageLoader.with(SubjectListActivity.this).resumeRequests();
				}
				// The cast holds because initLayout installs a GridLayoutManager, which
				// extends LinearLayoutManager. visibleItemCount holds the adapter's total item
				// count.
				LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				int visibleItemCount = recyclerView.getAdapter().getItemCount();
				int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
				int childCount = recyclerView.getChildCount();
				// The next page is requested only when scrolling has stopped, the last adapter
				// item is visible and the server reported more. For example, with 16 items loaded,
				// lastVisibleItem 15 and hasMore true, pageIndex becomes 2.
				if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == (visibleItemCount - 1)
						&& childCount > 0 && hasMore && !loadingNextPage) {
					loadingNextPage = true;
					pageIndex++;
					requestDramaList();
				}
			}
		};
		subjectIpList.addOnScrollListener(ipScrollListener);
		ipListAdapter.setOnIpItemClickListener(new IpListAdapter.OnIpItemClickListener() {
			@Override
			public void onItemClick(IpDramaEntity ipDramaEntity) {
				// The age dropdown is collapsed before leaving the screen.
				ageSelect.hideList();
				// 跳转动画详情页面
				openIpDetail(ipDramaEntity);
			}
		});

		ageSelect.setOnAgeSelected(new AgeSelectView.OnAgeSelected() {
			@Override
			public void onSelected(AgeEntity ageEntity) {
				HashMap<String, String> hashMap = new HashMap<>();
				hashMap.put("age", String.valueOf(ageEntity.getNo()));
				AnalyticsUtils.onEventWithMap(app, "U12_3.0age", hashMap);
				Log.d("setOnAgeSelected", "setOnAgeSelected -" + ageEntity.getName());
				// Accumulated items are dropped before setAgeFilter restarts at page 1, so results
				// for the new age are not appended to the old ones.
				ipDramas = new ArrayList<>();
				ipListAdapter.clearItems();
				hideEmptyView();
				setAgeFilter(ageEntity.getNo());
			}
		});
		if (subjectPresenter != null) {
			subjectPresenter.onEmptyResult();
		}
		ipPresenter = new ChildAttrPresenter(this);
		// The hobby-type result is delivered to onHobbyTypes, which builds the tabs.
		ipPresenter.loadHobbyTypes(getAgeGroup());
		// 节目列表
		subjectPresenter = new SubjectPresenter(this);
		audioPresenter = new AudioPresenter(this);
		// The age options come back through showAges, which also makes ageSelect visible.
		audioPresenter.loadAgeList(1);
	}

	private void openIpDetail(IpDramaEntity ipDramaEntity) {
		// IP id 44 opens the normalv2 detail route without a category. Every other id opens the
		// normal route and passes the current categoryId as currentInitiationNo.
		if (ipDramaEntity.getIpId() == 44) {
			ARouter.getInstance().build("/activity/subject/normalv2/detail")
					.withInt("ipId", ipDramaEntity.getIpId())
					.withString("viewSource", "d|a")
					.navigation();
		} else {
			ARouter.getInstance().build("/activity/subject/normal/detail")
					.withInt("ipId", ipDramaEntity.getIpId())
					.withString("viewSource", "d|a")
					.withString("currentInitiationNo", categoryId)
					.navigation();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The two are equal only when listMode no longer matches the current VIP status. For
		// example, if listMode was true and the status is now true, listMode becomes false and the
		// adapter's labels are switched off.
		if (listMode == GreenVipManager.getInstance().isVipNotExpired()) {
			listMode = !GreenVipManager.getInstance().isVipNotExpired(); //取反
			if (ipListAdapter != null) {
				ipListAdapter.setLabelEnabled(listMode);
			}
		}
	}

	/**
	 * True while the VIP status is not active; given to the adapter as its label setting.
	 */
	private boolean listMode;
	@BindView(R.id.rl_tab_list)
	RelativeLayout rlTabList;

	/**
	 * Every size starts as a design-pixel value scaled by resolutionUtil33. Height helpers are
	 * used for vertical margins and width helpers for horizontal sizes.
	 */
	private void initLayout() {
		loadingView = new LoadingView(this);
		((ViewGroup) findViewById(android.R.id.content)).addView(loadingView);
		titleName.setTextSize(resolutionUtil33.px2sp2px(48.96f));
		titleName.setText("动画");
		RelativeLayout.LayoutParams paramsController = (RelativeLayout.LayoutParams) topControllerView.getLayoutParams();
		paramsController.topMargin = resolutionUtil33.px2dp2pxHeight(72f);
		paramsController.leftMargin = resolutionUtil33.px2dp2pxWidth(90f);
		RelativeLayout.LayoutParams paramsBack = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
		paramsBack.height = paramsBack.width = resolutionUtil33.px2dp2pxWidth(86.4f);
		RelativeLayout.LayoutParams paramsTitle = (RelativeLayout.LayoutParams) titleName.getLayoutParams();
		paramsTitle.leftMargin = resolutionUtil33.px2dp2pxWidth(12.96f);

		RelativeLayout.LayoutParams paramsAge = (RelativeLayout.LayoutParams) ageSelect.getLayoutParams();
		paramsAge.topMargin = resolutionUtil33.px2dp2pxHeight(58f);
		paramsAge.leftMargin = resolutionUtil33.px2dp2pxWidth(80.64f);
		paramsAge.bottomMargin = resolutionUtil33.px2dp2pxHeight(30f);

		RelativeLayout.LayoutParams paramsLineTab = (RelativeLayout.LayoutParams) lineTab.getLayoutParams();
		paramsLineTab.width = resolutionUtil33.px2dp2pxWidth(2f);
		paramsLineTab.height = resolutionUtil33.px2dp2pxHeight(57.6f);


		paramsLineTab.leftMargin = resolutionUtil33.px2dp2pxWidth(41.76f);;
		paramsLineTab.topMargin = resolutionUtil33.px2dp2pxHeight(80f + 11.04f);;

		RelativeLayout.LayoutParams paramsTabList = (RelativeLayout.LayoutParams) subjectTabList.getLayoutParams();
		paramsTabList.topMargin = resolutionUtil33.px2dp2pxHeight(72f);
		paramsTabList.leftMargin = resolutionUtil33.px2dp2pxWidth(57.6f);

		// A horizontal grid with 2 spans lays items out in two rows that scroll sideways.
		int spanCount = 2;
		GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
		layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
		subjectIpList.setLayoutManager(layoutManager);
		subjectIpList.addItemDecoration(new IPItemDecoration(
				resolutionUtil33.px2dp2pxHeight(32f),
				resolutionUtil33.px2dp2pxWidth(40f),
				resolutionUtil33.px2dp2pxWidth(115.2f),
				resolutionUtil33.px2dp2pxWidth(79.2f)));

		tabLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		subjectTabList.setLayoutManager(tabLayoutManager);
		// The tab strip scrolls horizontally, with a scaled gap of 57.6 design pixels between
		// tabs.
		subjectTabList.addItemDecoration(new EpisodeItemDecoration(resolutionUtil33.px2dp2pxWidth(57.6f), 1));
	}

	@OnClick({R.id.back_btn})
	public void back() {
		// finish runs only after the bounce animation stops, so the tap feedback plays before the
		// screen closes.
		AnimationUtil.bounceOnce(backBtn, new AnimationListener.Stop() {
			@Override
			public void onStop() {
				closePage();
			}
		});
	}

	private void closePage() {
		finish();
	}

	@Override
	public void showLoading2() {
		// Later pages load without the full-screen spinner.
		if (pageIndex == 1) {
			loadingView.start();
		}
	}
	@Override
	public void hideLoading2() {
		loadingNextPage = false;
		loadingView.stop();
	}

	@Override
	public void showLoading() {
		showLoading2();
	}

	@Override
	public void hideLoading() {
		hideLoading2();
	}

	@Override
	public void showAges(List<AgeEntity> list) {
		ageSelect.setVisibility(View.VISIBLE);
		ageSelect.setAgeData(list);
	}

	@Override
	public void onHobbyTypes(List<HobbyTypeEntity> hobbyList) {
		initTabs(hobbyList);
	}

	/**
	 * 初始化 tab
	 */
	private void initTabs(List<HobbyTypeEntity> hobbyList) {
		List<HobbyTypeEntity> categories = new ArrayList<>();
		HobbyTypeEntity hobbyTypeEntity = new HobbyTypeEntity();
		hobbyTypeEntity.setName("全部动画");
		hobbyTypeEntity.setInitiationNo(0);// 0-全部动画
		categories.add(hobbyTypeEntity);
		// A synthetic "all" entry with initiationNo 0 always sits at index 0, ahead of any server
		// categories. This guarantees at least one entry for get(0) and get(position).
		if (hobbyList != null && !hobbyList.isEmpty()) {
			categories.addAll(hobbyList);
		}
		int position = 0;
		// Every entry whose initiationNo equals pkgId is marked selected, and the index of the
		// last match is used. If nothing matches, position stays 0: the "all" category loads, but
		// no entry is marked.
		if (pkgId != 0) { //有默认进入的专题  校验是否存在此专题
			for (int i = 0; i < categories.size(); i++) {
				if (categories.get(i).getInitiationNo() == pkgId) {
					categories.get(i).setSelect(true);
					position = i;
				}
			}
		} else {
			categories.get(0).setSelect(true);
		}

		bindTabAdapter(categories);
		// The category is loaded and the tab scroll is scheduled only after the adapter is bound.
		HobbyTypeEntity select = categories.get(position);
		selectCategory(select.getInitiationNo());
		sendTabScroll(position);
	}

	private void selectCategory(int initiationNo) {
		// For example, initiationNo 0 becomes "" and 12 becomes "12".
		categoryId = initiationNo == 0 ? "" : String.valueOf(initiationNo);
		pageIndex = 1;
		requestDramaList();
    }

	private void setAgeFilter(int no) {
		this.ageNo = no;
		pageIndex = 1;
		requestDramaList();
	}

	private void bindTabAdapter(List<HobbyTypeEntity> list) {
		SubjectTabListAdapter adapter = new SubjectTabListAdapter(this, list);
		subjectTabList.setAdapter(adapter);
		// Each tap clears the accumulated list and the empty view, collapses the age list, reloads
		// page 1 for the new category, scrolls the strip, then logs the event.
		adapter.setOnTabSelectedListener(new SubjectTabListAdapter.OnTabSelectedListener() {
			@Override
			public void onTabSelected(int position, int initiationNo) {
				ipDramas = new ArrayList<>();
				ipListAdapter.clearItems();
				hideEmptyView();
				ageSelect.hideList();
				selectCategory(initiationNo);
				scrollTabTo(position);

				HashMap<String, String> hashMap = new HashMap<>();
				// categoryId is read after selectCategory has updated it, so the event records the
				// new category, or "" for all.
				hashMap.put("category_id", categoryId);
				AnalyticsUtils.onEventWithMap(app, "U12_3.0category", hashMap);
			}
		});
	}

	/**
	 * 滚动tab到position
	 *
	 * @param position position
	 */
	private void scrollTabTo(int position) {
		// Only edge tabs move the strip. A tab that is the first visible one is pinned at offset
		// plus one tab gap from the start. A last-visible tab is smooth-scrolled to, then moved on
		// by offset in a posted runnable. Tabs in the middle leave the strip as it is.
		final int offset = resolutionUtil33.px2dp2pxWidth(80f + 49.6f);
		int firstVisibleItemPosition = tabLayoutManager.findFirstVisibleItemPosition();
		int lastVisibleItemPosition = tabLayoutManager.findLastVisibleItemPosition();
		if (firstVisibleItemPosition == position) {
			tabLayoutManager.scrollToPositionWithOffset(position, offset + resolutionUtil33.px2dp2pxWidth(57.6f));
		} else if (lastVisibleItemPosition == position) {
			subjectTabList.smoothScrollToPosition(position);
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					subjectTabList.scrollBy(offset, 0);
				}
			});
		}
	}

	/**
	 * 加载 专题列表 主列表
	 */
	private void requestDramaList() {
		hideNoNetworkView();
		// Every page request goes through here with the current ageNo, language, pageIndex and
		// categoryId, and its result arrives in onDramaPageLoaded.
		subjectPresenter.requestIpDramaList(true, ageNo, LanguageConfig.getInstance(app).getLanguageType(), pageIndex, 16, categoryId);
	}

	@Override
	public void retryGetData(String url, Exception e) {
		// Acts only when both the failed url and RetrofitManager._fast_http_server are non-empty.
		if (TextUtil.isEmpty(url) || TextUtil.isEmpty(RetrofitManager._fast_http_server)) {
			return;
		}
		if (url.contains("/coreapp/ipList") && url.contains(RetrofitManager._fast_http_server)) {
			// A failed list request to that server is reissued for the same page. It passes false
			// as the first argument, with the same ageNo and page size.
			subjectPresenter.requestIpDramaList(false, ageNo, LanguageConfig.getInstance(app).getLanguageType(), pageIndex, 16, categoryId);
		}
	}

	@Override
	public void onChildIps(List<ChildIpEntity> ips) {

	}

	@Override
	public void onAttrSaved(MsgInfo msgInfo) {

	}

	//用以处理滚动 selectIpTab
	private Handler tabHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == scrollTabWhat) {
				// scrollToPosition brings the tab into view before scrollTabTo adjusts the edges.
				// Returning false lets the Handler's own handleMessage run too, and that does
				// nothing for a plain Handler.
				int position = (Integer) msg.obj;
				subjectTabList.scrollToPosition(position);
				scrollTabTo(position);
			}
			return false;
		}
	});

	@Override
	public void onDramaPageLoaded(HttpListResult<IpDramaEntity> data) {
		loadingNextPage = false;
		if (data != null) {
			List<IpDramaEntity> list = data.getData();//data 动画列表   page（分页信息）

			BaseEntity.Page page = data.getPage();
			if (page != null) {
				hasMore = page.isHasMore(); //列表下拉加载更多
			}
			// Items are appended both to ipDramas, which tracks everything shown so far, and to
			// the adapter together with the current categoryId.
			if (list != null && !list.isEmpty()) {
				ipDramas.addAll(list);
				ipListAdapter.appendItems(list, categoryId);
			}
			// The empty view depends on the accumulated list, so an empty later page does not
			// blank a list that already has items.
			if (ipDramas == null || ipDramas.isEmpty()) {
				showEmptyView();
			} else {
				hideEmptyView();
			}
		} else if (!NetworkUtil2.isNetworkAvailable(app) && (ipDramas == null || ipDramas.isEmpty())) {
			//没有网络且未展示过动画，显示无网络页面
			showNoNetworkView();
		}
	}
	@Override
	public void showTypes(List<AudioTypeEntity> list) {

	}

	@Override
	public void showSeasons(HttpListResult<AudioSeasonEntity> data) {

	}
	/**
	 * 更新 ip tab position
	 */
	private void sendTabScroll(int position) {
		// Message.obtain takes a message from the shared pool. The scroll runs 100 ms after
		// initTabs binds the tab adapter.
		Message message = Message.obtain();
		message.what = scrollTabWhat;
		message.obj = position;
		tabHandler.sendMessageDelayed(message, 100);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each member is null-checked because loadData returns early when offline and never
		// creates the presenters or the adapter.
		if (subjectPresenter != null) {
			subjectPresenter.onEmptyResult();
		}
		if (ipPresenter != null) {
			ipPresenter.cancel();
		}
		if (audioPresenter != null) {
			audioPresenter.cancel();
		}
		if (ipListAdapter != null) {
			ipListAdapter.release();
			ipListAdapter = null;
		}
		if (subjectIpList != null) {
			subjectIpList.clearOnScrollListeners();
			subjectIpList.removeAllViews();
			// subjectIpList is nulled here, so no code may touch it after destruction.
			subjectIpList = null;
		}
	}



	@Override
	public void showRecommendedSeasons(HttpListResult<AudioSeasonEntity> seasons) {

	}

	@Override
	public void showLatestSeasons(HttpListResult<AudioSeasonEntity> seasons) {

	}

	@Override
	public void showSongs(List<AudioSongEntity> songs) {

	}

	@Override
	public void onLoadFailed(Throwable e) {

	}

	@Override
	public void onHobbyLoaded(HobbyEntity entity) {

	}

	@Override
	public void onPlayAuth(PlayAuthEntity authData) {

	}

	@Override
	public void onDramaListLoaded(List<IpDramaEntity> ipDramas) {

	}

	@Override
	public void onHobbyListLoaded(List<HobbyEntity> hobbyEntities) {

	}

	@Override
	public void onIpDetailLoaded(IpDetailEntity detail) {

	}
}
