/*
 * Shows the English area: a horizontal strip of class tabs above a horizontal list of items, both
 * driven by EnglishPresenter through the EnglishView callbacks. onCreate first sets up the layout,
 * then, if the network is connected, starts the presenter and installs the item adapter. Picking a
 * tab logs an analytics event, clears the list, asks the presenter for that class and scrolls the
 * strip. Clicking an item logs an event keyed by the item type and builds a route to a detail path
 * with the item's ids.
 */
package com.zalnenia.client.phone.activity.english;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.florent37.viewanimator.AnimationListener.Stop;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.english.presenter.EnglishPresenter;
import com.zalnenia.client.phone.activity.english.view.EnglishView;
import com.zalnenia.client.phone.adapter.EnglishCustomAdapter;
import com.zalnenia.client.phone.adapter.EnglishTabListAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.widget.ChildTextView;
import com.zalnenia.client.phone.widget.EpisodeItemDecoration;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.library.bean.english.EnglishClass;
import com.zalnenia.library.bean.english.EnglishCustom;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.HashMap;
import java.util.List;

@Route(path = "/activity/english")
public class EnglishCustomActivity extends BaseActivity implements EnglishView {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_name)
    ChildTextView titleName;
    @BindView(R.id.top_controller_view)
    RelativeLayout topControllerView;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.subject_tab_list)
    RecyclerView subjectTabList;
    @BindView(R.id.english_list)
    RecyclerView englishList;

    private EnglishPresenter presenter;
    private LinearLayoutManager tabLayoutManager;
    private LoadingView loadingView;

    private ResolutionUtil resolution;
    private String logTag = getClass().getName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_english);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        // Fills the @BindView fields and the back-button click; it must run after setContentView
        // and before initViews reads any of those fields.
        ButterKnife.bind(this);
        presenter = new EnglishPresenter(this);
        resolution = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // Runs first because it creates loadingView and tabLayoutManager, which showLoading and
        // scrollTabToPosition use later.
        initViews();
        loadContent();
        Log.d("EnglishCustomActivityss","-->getEnglishClass");
    }

    private void loadContent() {
        // networkConnected comes from BaseActivity. When it is false, the presenter is not started
        // and customAdapter stays unset; nothing here retries.
        if (!networkConnected) {
            englishList.setVisibility(View.INVISIBLE);
            showNoNetworkView();
            return;
        }
        englishList.setVisibility(View.VISIBLE);
        hideNoNetworkView();
        presenter.start();
        // showCustoms and the tab listener both use this adapter, so they depend on this branch
        // having run.
        customAdapter = new EnglishCustomAdapter(this);
        customAdapter.setOnItemClickListener(new EnglishCustomAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(EnglishCustom.SubVOSBean item) {
                openSubject(item);
            }
        });
        englishList.setAdapter(customAdapter);
    }

    /**
     * Sends the U36_ip event for every item. Types 3 and 4 build a theme key with the fixed ip id
     * 44, type 1 builds an ip key, and type 2 builds a season key. Any other type adds no key and
     * builds no route, but the event is still sent with an empty map.
     */
    private void openSubject(EnglishCustom.SubVOSBean item) {
        HashMap<String,String> keyMap = new HashMap();
        /*2. 专辑：
        点击进入专辑页时增加作为该专辑所述ip的统计分类（不是专辑本身）
        key：category2_ip_season_id
        value：ip分类id + ipid + season时和seasonfid

        3. 内容：
        点击进入内容页时增加作为该内容所述ip的统计分类（不是内容本身）
        key：category2_ipid
        value：ip分类id + ipid
        */
        if (item.getType() == 3 || item.getType() == 4) {
            // With typeId 5 and contentId 12 the value is "5_44_theme_12"; classType becomes 2 for
            // type 3 and 1 for type 4.
            keyMap.put("category2_ip_theme_id",item.getTypeId()+"_"+44+"_theme_"+item.getContentId());
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/activity/subject/normalv2/detail")
                    .withInt("ipId", 44)
                    .withInt("classType", item.getType() == 3 ? 2 : 1)
                    .withInt("customId", item.getContentId())
                    .withString("viewSource", "d|a")
                    .navigation();
        } else if (item.getType() == 1) {
            keyMap.put("category2_ipid",item.getTypeId()+"_"+item.getContentId());
            // Content id 44 goes to the normalv2 detail path without classType or customId; every
            // other id goes to the normal path.
            if (item.getContentId() == 44) {
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/activity/subject/normalv2/detail")
                        .withInt("ipId", 44)
                        .withString("viewSource", "d|a")
                        .navigation();
            } else {
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/activity/subject/normal/detail")
                        .withInt("ipId", item.getContentId())
                        .withString("viewSource", "d|a")
                        .navigation();
            }
        } else if (item.getType() == 2) {
            // With typeId 5, contentId 7 and vdId 9 the value is "5_7_season_9", and vdId is also
            // passed as seasonId.
            keyMap.put("category2_ip_season_id",item.getTypeId()+"_"+item.getContentId()+"_season_"+item.getVdId());
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/activity/subject/normal/detail")
                    .withInt("ipId", item.getContentId())
                    .withInt("seasonId", item.getVdId())
                    .withString("viewSource", "d|a")
                    .navigation();
        }
        AnalyticsUtils.onEventWithMap(ZalneNiaApplication.getInstance(),"U36_ip",keyMap);
    }

    /**
     * Adds a LoadingView on top of the window content, then sizes the title, margins and lists.
     * Fixed numbers go through resolution conversions, the width ones for horizontal sizes
     * and the height ones for vertical sizes.
     */
    private void initViews() {
        loadingView = new LoadingView(this);
        ViewGroup content = (ViewGroup) this.findViewById(Window.ID_ANDROID_CONTENT);
        content.addView(loadingView);
        titleName.setTextSize(resolution.px2sp2px(48.96f));
        titleName.setText("英语专区");
        // The margins are changed in place on the existing LayoutParams before the first layout
        // pass, so no setLayoutParams call follows.
        RelativeLayout.LayoutParams topControllerParams = (RelativeLayout.LayoutParams) topControllerView.getLayoutParams();
        topControllerParams.topMargin = (resolution.px2dp2pxHeight(72));
        topControllerParams.leftMargin = (resolution.px2dp2pxWidth(90));

        RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        // Width and height get the same value, so the back button is square.
        backParams.width = backParams.height = resolution.px2dp2pxWidth(86.4f);

        RelativeLayout.LayoutParams tabListParams = (RelativeLayout.LayoutParams) subjectTabList.getLayoutParams();
        tabListParams.topMargin = resolution.px2dp2pxHeight(72);
        tabListParams.leftMargin = resolution.px2dp2pxWidth(79.2f);

        tabLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false);
        subjectTabList.setLayoutManager(tabLayoutManager);
        // The gap between tabs is 57.6; scrollTabToPosition adds the same value so a first-visible
        // tab is placed clear of that gap.
        subjectTabList.addItemDecoration(new EpisodeItemDecoration(
                resolution.px2dp2pxWidth(57.6f), 1));

        englishList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager
                .HORIZONTAL, false));
        // Right padding leaves space after the last item, matching the left margin of the tab
        // strip.
        englishList.setPadding(0, 0, resolution.px2dp2pxWidth(79.2f), 0);
    }

    @Override
    public void showLoading() {
        loadingView.start();
    }

    @Override
    public void hideLoading() {
        loadingView.stop();
    }

    @Override
    public void showEmpty() {
        showEmptyView();
    }

    @Override
    public void showContent() {
        hideEmptyView();
    }


    @OnClick(R.id.back_btn)
    public void back() {
        // finish runs only after the bounce animation stops, so the tap shows before the screen
        // closes.
        AnimationUtil.bounceOnce(backBtn, new Stop() {
            @Override
            public void onStop() {
                closePage();
            }
        });
    }

    private void closePage() {
        finish();
    }

    EnglishTabListAdapter tabAdapter;
    EnglishCustomAdapter customAdapter;

    /**
     * 展示英语分类
     */
    @Override
    public void showClasses(List<EnglishClass> names) {
        // Each call replaces the tab adapter, and the listener goes on the new one.
        tabAdapter = new EnglishTabListAdapter(this, names);
        subjectTabList.setAdapter(tabAdapter);
        tabAdapter.setOnTabSelectListener(new EnglishTabListAdapter.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position, int classType) {

                HashMap<String, String> hashMap = new HashMap<>();
                // classType is sent as a string, for example 3 becomes "3".
                hashMap.put("categoryid",classType+"");
                AnalyticsUtils.onEventWithMap(ZalneNiaApplication.getInstance(),"U36_category", hashMap);

                // Clearing the old items and the empty view before selectClass keeps the previous
                // class's list from showing while the new one loads.
                customAdapter.clearData();
                hideEmptyView();
                presenter.selectClass(position);
                scrollTabToPosition(position);
            }
        });
    }

    /**
     * 展示英语列表
     */
    @Override
    public void showCustoms(List<EnglishCustom.SubVOSBean> customs) {
        // Replaces the contents of the adapter made in loadContent.
        customAdapter.setData(customs);
    }

    // 选中的tab处于首个或末个可见位置时，滚动标签列表
    private void scrollTabToPosition(int position) {
        // offset is computed with the height conversion even though it is used as a horizontal
        // distance.
        final int offset = resolution.px2dp2pxHeight(129.6f);
        final int first = tabLayoutManager.findFirstVisibleItemPosition();
        final int last = tabLayoutManager.findLastVisibleItemPosition();
        // A tab that is first visible is pinned at offset plus the tab gap from the left edge,
        // which shows the tabs before it. A tab in the middle causes no scroll.
        if (first == position) {
            tabLayoutManager.scrollToPositionWithOffset(position, offset + resolution
                    .px2dp2pxWidth(57.6f));
        } else if (last == position) {
            // smoothScrollToPosition brings the last visible tab fully into view. The scrollBy
            // that moves it a further offset is posted, so it runs after the current message
            // instead of inside this click.
            subjectTabList.smoothScrollToPosition(position);
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    subjectTabList.scrollBy(offset, 0);
                }
            });
        }
    }
}
