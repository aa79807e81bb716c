/*
 * Shows one content package as a vertical list, opened through its route with pkgId, pkgName and
 * viewSource extras. onCreate binds the views, injects the extras and sizes the header and list
 * once. loadData then builds a fresh adapter and SubjectPresenter and requests the package
 * list for the current age group and language; onDataRefresh repeats only that step. The adapter's
 * compact mode follows whether the VIP is not expired and is rechecked in onResume. Taps open an
 * IP detail page or the player, and results arrive through the SubjectIpView callbacks.
 */
package com.zalnenia.client.phone.activity.subject;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.zalnenia.client.phone.activity.subject.ip.SubjectIpView;
import com.zalnenia.client.phone.activity.subject.presenter.SubjectPresenter;
import com.zalnenia.client.phone.adapter.ContentPkgListAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.prefs.LanguageConfig;
import com.zalnenia.client.phone.widget.ChildTextView;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.SubjectItemDecoration;
import com.zalnenia.library.bean.book.BookListEntity;
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.bean.video.HobbyEntity;
import com.zalnenia.library.bean.video.IpDetailEntity;
import com.zalnenia.library.bean.video.IpDramaEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

@Route(path = "/activity/content/package")
public class ContentPkgActivity extends BaseActivity implements SubjectIpView {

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

    private LoadingView loadingView;
    private ResolutionUtil resolutionUtil30;
    private SubjectPresenter presenter;
    private ContentPkgListAdapter listAdapter;

    @Autowired(name = "pkgId")
    int pkgId;
    @Autowired(name = "pkgName")
    String pkgName;
    @Autowired(name = "viewSource")
    String viewSource;

    /**
     * True when isVipNotExpired() is false. It decides the adapter's compact layout and is
     * compared against the current VIP status in onResume.
     */
    private boolean compactMode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_subject_list);
        // Views must be bound and extras injected before initLayout, because it writes
        // titleName and the layout params and shows pkgName.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        resolutionUtil30 = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // Layout sizing, the layout manager and the item decoration are set up once here. Putting
        // them in loadData would add one more decoration on every refresh.
        initLayout();
        loadData();
    }

    @Override
    protected void onDataRefresh() {
        // A refresh rebuilds the adapter and presenter and requests the list again, leaving the
        // header layout untouched.
        loadData();
    }

    private void loadData() {// 装数据
        // Without a network the list is hidden, the no-network view is shown and no request is
        // made, so listAdapter and presenter may stay null.
        if (!networkConnected) {
            subjectIpList.setVisibility(View.INVISIBLE);
            showNoNetworkView();
            return;
        }

        hideNoNetworkView();
        subjectIpList.setVisibility(View.VISIBLE);
        // Recomputed on every load so that a rebuilt adapter matches the VIP status at that
        // moment.
        compactMode = !GreenVipManager.getInstance().isVipNotExpired();
        listAdapter = new ContentPkgListAdapter(this, compactMode);
        listAdapter.setListener(new ContentPkgListAdapter.ContentPkgActionListener() {
            @Override
            public void onEntityClick(IpDramaEntity ipDramaEntity) {// 跳IP详情
                // Only the route differs by ipId; both routes pass the same extras with "|a"
                // appended to viewSource. For example, "home" becomes "home|a", and a null
                // viewSource becomes "null|a".
                if (ipDramaEntity.getIpId() == 44) {// 该IP使用v2详情页
                    ARouter.getInstance().build("/activity/subject/normalv2/detail").withInt("ipId", ipDramaEntity.getIpId()).withString("viewSource", viewSource + "|a").navigation();
                } else {
                    ARouter.getInstance().build("/activity/subject/normal/detail").withInt("ipId", ipDramaEntity.getIpId()).withString("viewSource", viewSource + "|a").navigation();
                }
            }

            @Override
            public void onEpisodeClick(EpisodeEntity episodeEntity, int position) {// 播放剧集
                int seasonId = 0;
                String seasonName = null;
                String coverUrl = null;
                int dramaId = 0;
                String vid = null;
                // When getLang() returns 2, the En-prefixed season, drama and vid values are used;
                // any other value uses the plain ones.
                if (episodeEntity.getLang() == 2) {
                    seasonId = episodeEntity.getEnSeasonId();
                    seasonName = episodeEntity.getEnSeasonName();
                    coverUrl = episodeEntity.getEnSeasonCoverUrl();
                    dramaId = episodeEntity.getEnId();
                    vid = episodeEntity.getEnVid();
                } else {
                    seasonId = episodeEntity.getSeasonId();
                    seasonName = episodeEntity.getSeasonName();
                    coverUrl = episodeEntity.getSeasonCoverUrl();
                    dramaId = episodeEntity.getId();
                    vid = episodeEntity.getVid();
                }
                // The cached route is taken only when offline and isVidDownloaded(vid) is true;
                // it sends the drama id as cacheId with viewSourceType 3. Every other case,
                // including offline with no such vid, uses the online route with viewSourceType 1
                // and the full season data.
                if (!networkConnected && isVidDownloaded(vid)) {// 没有网络,方式判断为下载目录
                    ARouter.getInstance().build("/activity/player1")
                            .withInt("seasonId", seasonId)
                            .withInt("cacheId", dramaId)
                            .withInt("viewSourceType", 3)
                            .withString("viewSource", viewSource)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/activity/player1")
                            .withInt("seasonId", seasonId)
                            .withInt("dramaId", dramaId)
                            .withInt("ipId", episodeEntity.getIpId())
                            .withString("seasonName", seasonName)
                            .withString("coverUrl", coverUrl)
                            .withInt("viewSourceType", 1)
                            .withString("viewSource", viewSource)
                            .navigation();
                }
            }

            @Override
            public void onBookClick(BookListEntity bookListEntity) {

            }
        });
        // The adapter is attached before the request, so onDramaListLoaded finds listAdapter
        // already set.
        subjectIpList.setAdapter(listAdapter);
        if (presenter != null) {
            presenter.onEmptyResult();
        }
        presenter = new SubjectPresenter(this);
        // The presenter calls back into this activity through SubjectIpView. showLoading2 and
        // hideLoading2 rely on loadingView, which initLayout has already created.
        presenter.requestConPkgList(getAgeGroup(), pkgId, LanguageConfig.getInstance(this).getLanguageType());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // compactMode holds the negated VIP status, so equality means it is stale. Example: the
        // screen is created without VIP, so compactMode is true. The user returns with VIP,
        // isVipNotExpired() is true, the two match, and compactMode becomes false and is pushed to
        // the adapter.
        if (compactMode == GreenVipManager.getInstance().isVipNotExpired()) {
            compactMode = !GreenVipManager.getInstance().isVipNotExpired();
            // listAdapter is still null when the first load stopped on the no-network path.
            if (listAdapter != null) {
                listAdapter.setCompact(compactMode);
            }
        }
    }

    private void initLayout() {
        // Added to the content root so it overlays the whole layout; the presenter's loading calls
        // depend on it existing.
        loadingView = new LoadingView(this);
        ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView);
        // Text size, margins and icon size are all scaled through ResolutionUtil from fixed pixel
        // values; the back button's width and height share one value so it stays square.
        titleName.setTextSize(resolutionUtil30.px2sp2px(48.96f));
        titleName.setText(pkgName);
        RelativeLayout.LayoutParams topControllerLayoutParams = (RelativeLayout.LayoutParams) topControllerView.getLayoutParams();
        topControllerLayoutParams.topMargin = resolutionUtil30.px2dp2pxHeight(28.8f);
        topControllerLayoutParams.leftMargin = resolutionUtil30.px2dp2pxWidth(43.2f);

        RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        iconLayoutParams.width = iconLayoutParams.height = resolutionUtil30.px2dp2pxWidth(86.4f);

        RelativeLayout.LayoutParams listLayoutParams = (RelativeLayout.LayoutParams) subjectIpList.getLayoutParams();
        listLayoutParams.topMargin = resolutionUtil30.px2dp2pxHeight(28.8f);
        listLayoutParams.leftMargin = resolutionUtil30.px2dp2pxWidth(72f);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        subjectIpList.setLayoutManager(layoutManager);
        // Spacing between list items comes from this single decoration, added only here.
        subjectIpList.addItemDecoration(new SubjectItemDecoration(resolutionUtil30.px2dp2pxHeight(57.6f)));
    }

    @OnClick({R.id.back_btn})
    public void onViewClicked() {
        // finish runs through closePage only after the bounce animation stops, so the tap is
        // visible before the screen closes.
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
        loadingView.start();
    }

    @Override
    public void hideLoading2() {
        loadingView.stop();
    }

    @Override
    public void onDramaListLoaded(List<IpDramaEntity> ipDramaEntities) {
        // A null or empty list shows the empty view and hides the title; the adapter keeps
        // whatever it held before.
        if (ipDramaEntities == null || ipDramaEntities.isEmpty()) {
            showEmptyView();
            titleName.setVisibility(View.INVISIBLE);
            return;
        }
        hideEmptyView();
        titleName.setVisibility(View.VISIBLE);

        listAdapter.setEntities(ipDramaEntities);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Lets the presenter react to the activity's end through onEmptyResult; this is
            // skipped if loadData never created a presenter.
            presenter.onEmptyResult();
        }
    }

    @Override
    public void onDramaPageLoaded(HttpListResult<IpDramaEntity> result) {

    }

    @Override
    public void onHobbyLoaded(HobbyEntity entity) {

    }

    @Override
    public void onHobbyListLoaded(List<HobbyEntity> hobbyEntities) {

    }

    @Override
    public void onIpDetailLoaded(IpDetailEntity ipDetailEntity) {

    }
}
