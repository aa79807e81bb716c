/*
 * Shows singing content as a row of package tabs above a ViewPager that holds one horizontal
 * episode list per package. On create, the views are sized for the screen and SingPresenter is
 * asked for the package list. showPkgList then picks the highlighted tab, builds the tab adapter
 * and requests the episodes of every package. Each showEpisodeList response adds one page
 * fragment; once the page count equals the package count, the pages are ordered by package and
 * handed to the pager. Tapping a tab moves the pager, and swiping a page moves the tab selection,
 * so the two stay in step.
 */
package com.zalnenia.client.phone.activity.sing;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.zalnenia.client.phone.activity.sing.contract.SingView;
import com.zalnenia.client.phone.activity.sing.presenter.SingPresenter;
import com.zalnenia.client.phone.adapter.SingIpListVPadapter;
import com.zalnenia.client.phone.adapter.SingTabListAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.widget.ChildTextView;
import com.zalnenia.client.phone.widget.EpisodeItemDecoration;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.sing.SingEpisodeEntity;
import com.zalnenia.library.bean.sing.SingPkgEntity;
import com.zalnenia.library.bean.sing.SingRecordEntity;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.SysUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/sing/list")
public class SingListActivity extends BaseActivity implements SingView {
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
    @BindView(R.id.vp_audio_ip_list)
    ViewPager vpAudioIpList;
    @BindView(R.id.line_tab)
    View lineTab;
    @BindView(R.id.rl_tab_list)
    RelativeLayout rlTabList;

    /**
     * The what code of the delayed message that scheduleTabScroll sends and the handler field acts
     * on.
     */
    public static final int MSG_SCROLL_TAB = 1;

    //是否为试用模式
    private boolean modeFlag;

    //影音IP列表得布局管理器
    private LinearLayoutManager ipLayoutManager;
    /**
     * Horizontal manager for the tab row; scrollTabToPosition reads its visible range to decide
     * how to scroll.
     */
    private LinearLayoutManager tabLayoutManager;


    /**
     * Added on top of the window content frame in initView, so it covers the whole
     * screen while it runs.
     */
    private LoadingView loadingView;

    private SingPresenter presenter;
    private List<SingEpisodeEntity> episodes;

    /**
     * Scales design pixel values to this screen; every margin, padding and text size below goes
     * through it.
     */
    private ResolutionUtil resolutionUtil29;

    /**
     * Filled from the intent extra "ipId" by ARouter injection. A value of 0 means no package was
     * asked for; showPkgList then replaces it with the first package's id.
     */
    @Autowired(name = "ipId")
    int ipId;
    /**
     * Index of the tab to bring into view once the tab row is laid out; set by showPkgList.
     */
    private int selectedIndex;
    public List<SingPkgEntity> pkgList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife binds, because binding looks the annotated views up
        // in that layout.
        setContentView(R.layout.module_activity_subject_list);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        resolutionUtil29 = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        // Both lists must exist before any episode response reaches showEpisodeList, so they are
        // created before the first request.
        itemFragments=new ArrayList<>();
        pagerFragments=new ArrayList<>();

        //请求绑定的视图
        initView();
        //请求数据
        loadData();
    }

    @Override
    protected void onDataRefresh() {
        //请求数据
        loadData();
    }

    private void loadData() {
        // With no network, both lists are hidden behind the no-network view. No presenter is
        // created, so presenter stays null until a later refresh finds a connection.
        if (!networkConnected) {
            subjectIpList.setVisibility(View.INVISIBLE);
            rlTabList.setVisibility(View.INVISIBLE);
            showNoNetworkView();
            return;
        }
        hideNoNetworkView();
        subjectIpList.setVisibility(View.VISIBLE);
        rlTabList.setVisibility(View.VISIBLE);

        lineTab.setVisibility(View.GONE);

        // VIP status is read again on every request, so a refresh picks up a purchase or an
        // expiry.
        modeFlag = !GreenVipManager.getInstance().isVipNotExpired();

        episodes = new ArrayList<>();
        itemFragments = new ArrayList<>();
        pagerFragments = new ArrayList<>();
        // A new presenter is made on every call, which includes every onDataRefresh.
        if (presenter != null) {
            presenter.onFinish();
        }
        presenter = new SingPresenter(this);

        presenter.loadPkgList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // modeFlag should always be the opposite of the VIP state. If the two are equal, the state
        // changed while the screen was away, and the flag is set again. Pages that already exist
        // keep their own copy of the flag.
        if (modeFlag == GreenVipManager.getInstance().isVipNotExpired()) {
            modeFlag = !GreenVipManager.getInstance().isVipNotExpired();
        }
    }

    private SingTabListAdapter tabAdapter;

    private void initView() {
        // The loading view must exist before showLoading2, hideLoading2 or onDestroy call it, so
        // it is made here, before any request.
        loadingView = new LoadingView(this);
        ((ViewGroup) getWindow().findViewById(Window.ID_ANDROID_CONTENT)).addView(loadingView);

        // 需要px适配dp
        titleName.setTextSize(resolutionUtil29.px2sp2px(48.96f));
        vpAudioIpList.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams layoutParams = null;

        //返回按钮
        layoutParams = (RelativeLayout.LayoutParams) topControllerView.getLayoutParams();
        // Numbers such as 72.0 and 50.4 are design-pixel sizes; the util turns them into pixels
        // for the current screen.
        layoutParams.topMargin = resolutionUtil29.px2dp2pxHeight(72.0f);
        layoutParams.leftMargin = resolutionUtil29.px2dp2pxWidth(50.4f);
        layoutParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        layoutParams.width = layoutParams.height = resolutionUtil29.px2dp2pxWidth(86.4f);

        //影音列表主标题
        layoutParams = (RelativeLayout.LayoutParams) titleName.getLayoutParams();
        layoutParams.leftMargin = resolutionUtil29.px2dp2pxWidth(12.96f);

        layoutParams = (RelativeLayout.LayoutParams) subjectIpList.getLayoutParams();
        layoutParams.topMargin = resolutionUtil29.px2dp2pxHeight(150.0f);

        layoutParams = (RelativeLayout.LayoutParams) rlTabList.getLayoutParams();
        layoutParams.topMargin = resolutionUtil29.px2dp2pxHeight(23.04f);
        layoutParams.leftMargin = resolutionUtil29.px2dp2pxWidth(191.52f);
        layoutParams.rightMargin = resolutionUtil29.px2dp2pxWidth(191.52f);


        // 影音IP列表
        ipLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        subjectIpList.setLayoutManager(ipLayoutManager);
        subjectIpList.addItemDecoration(new EpisodeItemDecoration(resolutionUtil29.px2dp2pxHeight(57.6f), 1));
        subjectIpList.setHasFixedSize(true);
        subjectIpList.setNestedScrollingEnabled(false);
        subjectIpList.setPadding(resolutionUtil29.px2dp2pxWidth(110.88f), 0, resolutionUtil29.px2dp2pxWidth(53.28f), 0);//(左，上，右，下）

        //Tab列表-动态适配刘海屏
        int padding=SysUtil.isAllScreenDevice(app)?resolutionUtil29.px2dp2pxWidth(50.0f):resolutionUtil29.px2dp2pxWidth(0);
        subjectTabList.setPadding(padding, 0, 0, 0);//(左，上，右，下）
        tabLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        subjectTabList.setLayoutManager(tabLayoutManager);
        subjectTabList.addItemDecoration(new EpisodeItemDecoration(resolutionUtil29.px2dp2pxWidth(40.0f), 1));

    }

    @OnClick({R.id.back_btn})
    public void onViewClicked() {
        // The activity finishes only after the bounce animation stops, so the press feedback is
        // seen in full.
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

    @Override
    public void showLoading2() {
        loadingView.start();
    }

    @Override
    public void hideLoading2() {
        loadingView.stop();
    }

    @Override
    public void showAccompanyDeleted(MsgInfo msgInfo) {

    }

    @Override
    public void showEpisode(SingEpisodeEntity episode) {

    }

    private int pkgCount;
    @Override
    public void showPkgList(List<SingPkgEntity> pkgs) {
        // For a null or empty list, only the empty view is shown. The tab adapter, pkgList and
        // pkgCount stay unset, and the page listener registered below reads pkgList and
        // tabAdapter.
        if (pkgs == null || pkgs.isEmpty()) {
            showEmptyView();
        }else{
            hideEmptyView();
            pkgCount=pkgs.size();
            selectedIndex=0;
            // Example: ipId 7 with package ids [3, 7, 9] marks the second package and sets
            // selectedIndex to 1. If no id matches, nothing is marked and selectedIndex stays 0.
            // If several ids match, the last one wins.
            if (ipId != 0) {
                // 通过IP入口进入，需要高亮选中入口对应的影音包
                for (int i = 0; i < pkgs.size(); i++) {
                    if (ipId == pkgs.get(i).getId()) {
                        pkgs.get(i).setSelect(true);
                        selectedIndex = i;
                    }
                }
            } else {
                ipId = pkgs.get(0).getId();
                pkgs.get(0).setSelect(true);
            }

            pkgList=pkgs;
            tabAdapter = new SingTabListAdapter(this, pkgList);
            // One episode request goes out per package. The responses arrive in showEpisodeList,
            // possibly in any order, and are matched to packages there by id.
            for (int i = 0; i < pkgs.size(); i++) {
                loadEpisodes(pkgs.get(i).getId());
            }
            subjectTabList.setAdapter(tabAdapter);
            tabAdapter.setOnTabSelectListener(new SingTabListAdapter.OnTabSelectListener() {
                @Override
                public void onTabSelected(int position, int id) {
                    AnalyticsUtils.onEvent(SingListActivity.this, "U27_tab");
                    vpAudioIpList.setCurrentItem(position);
                    if (pagerFragments != null&& pagerFragments.size() > 0) {
                        for (int i = 0; i < pagerFragments.size(); i++) {
                            // Pages left of the chosen tab are scrolled to their end and pages at
                            // or after it to their start, so swiping back from the chosen page
                            // shows the tail of the previous list.
                            if(i<position){
                                pagerFragments.get(i).scrollToEnd();
                            }else{
                                pagerFragments.get(i).scrollToTop();
                            }
                        }
                    }
                }
            });
            // The tab scroll is delayed because the adapter was only just set and its items are
            // not laid out yet.
            scheduleTabScroll(selectedIndex);
        }
        vpAudioIpList.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one package, the one at the new page, is flagged selected, so the tab
                // highlight follows swipes as well as taps.
                for (int i = 0; i < pkgList.size(); i++) {
                    if (i == position) {
                        pkgList.get(i).setSelect(true);
                    } else {
                        pkgList.get(i).setSelect(false);
                    }
                }
                tabAdapter.setSelectedPosition(position);

                if (pagerFragments != null && pagerFragments.size() > 0) {
                    for (int i = 0; i < pagerFragments.size(); i++) {
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadEpisodes(int ipId) {
        // The shared episodes list is cleared on each request; the list each response delivers
        // replaces it in showEpisodeList.
        episodes.clear();
        presenter.loadEpisodeList(getCachedToken(), ipId);
    }

    private List<SingListItemFragment> pagerFragments;
    private List<SingListItemFragment> itemFragments;

    @Override
    public void showEpisodeList(List<SingEpisodeEntity> episodes) {
        this.episodes = episodes;
        SingListItemFragment newFragment = SingListItemFragment.newInstance(this, episodes, modeFlag,"");

        // Each response adds one fragment. pkgCount is the trigger, so the pager is built only
        // when the last package's episodes have arrived.
        if (!itemFragments.contains(newFragment)){
            itemFragments.add(newFragment);
            if(itemFragments.size()==pkgCount){
                for (int i = 0; i < pkgList.size(); i++) {
                    int before = pagerFragments.size();
                    for (int j = 0; j < itemFragments.size(); j++) {
                        // Pages are put in package order by matching each fragment's first episode
                        // pid to a package id. A fragment with no episodes reports pid 0, so it
                        // matches only a package whose id is 0.
                        if(itemFragments.get(j).getFirstPid()==pkgList.get(i).getId()){
                            pagerFragments.add(itemFragments.get(j));
                        }
                    }
                    if (pagerFragments.size() == before) {
                        for (int j = 0; j < itemFragments.size(); j++) {
                            if (itemFragments.get(j).getFirstPid() == 0 && !pagerFragments.contains(itemFragments.get(j))) {
                                pagerFragments.add(itemFragments.get(j));
                                break;
                            }
                        }
                    }
                }
                for (int i = 0; i < pkgList.size(); i++) {
                    // The first page gets an empty source tag and every other page gets its
                    // package's topic gif. In the fragment, an empty tag gives a smaller left
                    // padding.
                    if(i!=0){
                        pagerFragments.get(i).setSourceTag(pkgList.get(i).getTopicGif());
                    }else{
                        pagerFragments.get(i).setSourceTag("");
                    }
                }
                SingIpListVPadapter adapter=new SingIpListVPadapter(getSupportFragmentManager(), pagerFragments);
                vpAudioIpList.setAdapter(adapter);
                vpAudioIpList.setCurrentItem(selectedIndex);
            }
        }
    }

    @Override
    public void showRecordList(List<SingRecordEntity> records) {

    }
    /**
     * 滚动Tab到指定位置
     */
    private void scrollTabToPosition(int index) {
        // Extra gap, scaled from 50 design pixels, added to whichever edge the target tab ends up
        // near.
        final int offset = resolutionUtil29.px2dp2pxWidth(50.0f);

        int firstIndex = tabLayoutManager.findFirstVisibleItemPosition();
        int lastIndex = tabLayoutManager.findLastVisibleItemPosition();


        // If the target tab is the first visible one, it is placed offset plus a scaled 200 px
        // from the left edge. If it is the last visible one, the list smooth-scrolls to it and a
        // posted scrollBy then nudges it a further offset to the right. For any other tab nothing
        // moves.
        if (firstIndex == index) {
            tabLayoutManager.scrollToPositionWithOffset(index,offset+resolutionUtil29.px2dp2pxWidth(200f));
        } else if (lastIndex == index) {
            subjectTabList.smoothScrollToPosition(index);
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    subjectTabList.scrollBy(offset, 0);
                }
            });

        }
    }

    private void scheduleTabScroll(int index) {
        Message msg = Message.obtain();
        msg.what = MSG_SCROLL_TAB;
        msg.obj = index;
        // The boxed index travels in msg.obj and is unboxed with an int cast in the handler.
        handler.sendMessageDelayed(msg, 100);
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_SCROLL_TAB) {
                int index = (int) msg.obj;
                // A jump to the index comes first so the tab is within the visible range. Only
                // then can scrollTabToPosition's first/last visible check find it.
                subjectTabList.scrollToPosition(index);
                scrollTabToPosition(index);
            }
            // Returning false leaves the message unconsumed, so Handler also runs its own
            // handleMessage, which does nothing here.
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading view is always stopped here. presenter is null-checked because it is created
        // only when the network was up.
        hideLoading2();
        if (presenter != null) {
            presenter.onFinish();
        }
    }
}
