/*
 * Shows a sideways-scrolling two-row grid of packages and opens the player for the one tapped.
 * onCreate binds the views, sizes the layout once through initViews, then runs
 * loadContent. That step either shows the no-network view, or builds a fresh adapter and
 * presenter that loads the list. The presenter calls back into showLoading2, hideLoading2 and
 * showPkgList, and showPkgList stores the list that the click handler indexes into. onDataRefresh
 * repeats only the loading step, and onDestroy releases the presenter's pending requests.
 */
package com.zalnenia.client.phone.activity.pkg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.pkg.presenter.PkgListPresenter;
import com.zalnenia.client.phone.activity.pkg.view.PkgListView;
import com.zalnenia.client.phone.adapter.PkgListAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.widget.ChildTextView;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.SpacingItemDecoration;
import com.zalnenia.client.phone.widget.listener.onItemClickListener;
import com.zalnenia.library.bean.video.PkgEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Registered under this route path so other screens can open it through ARouter by path.
 */
@Route(path = "/activity/pkg/list")
public class PkgListActivity extends BaseActivity implements PkgListView {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_name)
    ChildTextView titleName;
    @BindView(R.id.top_controller_view)
    RelativeLayout topControllerView;
    @BindView(R.id.subject_ip_list)
    RecyclerView subjectIpList;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;

    /**
     * Scales design pixel values to this device's screen; it is set in onCreate before
     * initViews uses it.
     */
    private ResolutionUtil resolution;
    private PkgListPresenter presenter;
    private PkgListAdapter adapter;
    private LoadingView loadingView;
    /**
     * Last list delivered by the presenter; click positions index into it, so it has to match what
     * the adapter shows.
     */
    private List<PkgEntity> pkgList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_audio_list);
        ButterKnife.bind(this);
        // Lets ARouter fill any route-injected fields from the launching intent's extras.
        ARouter.getInstance().inject(this);
        resolution = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // Layout setup runs before loading so that loadingView exists when the presenter calls
        // showLoading2 from loadData.
        initViews();
        loadContent();
    }

    @Override
    protected void onDataRefresh() {
        // A refresh repeats only the network-dependent step; the one-time layout setup in
        // initViews is not redone.
        loadContent();
    }

    /**
     * Connectivity is checked first; with no network the list is hidden and no request is made.
     */
    private void loadContent() {
        if (!networkConnected) {
            subjectIpList.setVisibility(View.INVISIBLE);
            showNoNetworkView();
        } else {
            hideNoNetworkView();
            subjectIpList.setVisibility(View.VISIBLE);
            // A new adapter and presenter are created on each call, so every refresh replaces the
            // previous adapter and issues a new request.
            adapter = new PkgListAdapter(this);
            subjectIpList.setAdapter(adapter);
            adapter.setOnItemClickListener(new onItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    PkgEntity entity = pkgList.get(position);
                    HashMap<String, String> data = new HashMap<>();
                    data.put("themeid", String.valueOf(entity.getId()));
                    // Records the tap with the package id under the key themeid before navigating.
                    AnalyticsUtils.onEventWithMap(app, "U34_theme", data);
                    // Opens the player route with this package's id and a viewSourceType of 1;
                    // PlayerActivity1 reads these back from extras of the same names.
                    ARouter.getInstance().build("/activity/player1")
                            .withInt("pkgId", entity.getId())
                            .withInt("viewSourceType", 1)
                            .navigation();
                }
            });
            if (presenter != null) {
                presenter.release();
            }
            presenter = new PkgListPresenter(this);
            presenter.loadData();
        }
    }

    private void initViews() {
        loadingView = new LoadingView(this);
        // The loading view is added as the last child of the content area, so it draws over the
        // layout set by setContentView.
        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
        rootView.addView(loadingView);
        titleName.setTextSize(resolution.px2sp2px(48.96f));
        titleName.setText("往期精选");

        // This runs in onCreate before the first layout pass, so editing the existing params in
        // place is enough for the new margins to apply.
        RelativeLayout.LayoutParams topControllerLp = (RelativeLayout.LayoutParams) topControllerView.getLayoutParams();
        topControllerLp.topMargin = resolution.px2dp2pxHeight(72.0f);
        topControllerLp.leftMargin = resolution.px2dp2pxWidth(90.0f);

        RelativeLayout.LayoutParams backBtnLp = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        // The back button is made square, with both sides taking the same scaled width value.
        backBtnLp.width = backBtnLp.height = resolution.px2dp2pxWidth(86.4f);

        subjectIpList.setPadding(resolution.px2dp2pxWidth(115.2f), 0, resolution.px2dp2pxWidth(72.0f), 0);
        // Because the orientation is HORIZONTAL, the span count of 2 sets the number of rows
        // rather than columns.
        subjectIpList.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false));
        // The decoration's span count of 2 matches the grid above, with scaled horizontal and
        // vertical gaps.
        subjectIpList.addItemDecoration(new SpacingItemDecoration(2,
                resolution.px2dp2pxWidth(47.0f), resolution.px2dp2pxHeight(28.0f), false));

    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        // finish waits for the bounce animation to stop, so the press feedback is visible before
        // the screen closes.
        AnimationUtil.bounceOnce(backBtn, new AnimationListener.Stop() {
            @Override
            public void onStop() {
                finish();
            }
        });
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
    public void showPkgList(List<PkgEntity> list) {
        // Stored before being passed to the adapter, so that a tap on any shown item can look up
        // its entity.
        pkgList = list;
        adapter.setEntities(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter stays null when no request was ever made, for example when the screen opened
        // without a network.
        if (presenter != null) {
            presenter.release();
        }
    }

}
