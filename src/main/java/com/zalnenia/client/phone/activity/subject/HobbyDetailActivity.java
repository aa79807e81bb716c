/*
 * Shows one hobby entry as a vertical list of IPs and episode posters, and sends taps on them to
 * subject-detail or player screens. onCreate binds views and copies route extras into fields. It
 * then calls initLayout, which does the one-time layout setup, and after that
 * loadData, which checks the network, installs a fresh adapter with its click listener and
 * asks a new SubjectPresenter for the hobby. The presenter answers through the SubjectIpView
 * callbacks: showLoading2 and hideLoading2 drive the overlay, and onHobbyLoaded fills the title
 * and the adapter. onDataRefresh runs the request path again.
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
import android.widget.TextView;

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
import com.zalnenia.client.phone.adapter.SubjectIpListAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.prefs.LanguageConfig;
import com.zalnenia.client.phone.widget.ChildTextView;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.SubjectItemDecoration;
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.bean.video.HobbyEntity;
import com.zalnenia.library.bean.video.IpDetailEntity;
import com.zalnenia.library.bean.video.IpDramaEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.HashMap;
import java.util.List;

@Route(path = "/activity/hobby/detail")
public class HobbyDetailActivity extends BaseActivity implements SubjectIpView {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.title_name)
    ChildTextView titleName;
    @BindView(R.id.top_controller_view)
    RelativeLayout topControllerView;
    @BindView(R.id.subject_ip_list)
    RecyclerView subjectIpList;

    /**
     * Id passed to requestHobbyIpById; it stays 0 when the extra is absent, because the injector
     * uses the field's current value as the default.
     */
    @Autowired(name = "initiationId")
    int initiationId;
    @Autowired(name = "viewSource")
    String viewSource;
    /**
     * Read by both initLayout and NotContentView, so it must be set in onCreate before
     * either of them runs.
     */
    private ResolutionUtil resolutionUtil;
    /**
     * Created in initLayout; showLoading2 and hideLoading2 dereference it, so they must
     * not be called before onCreate has run that method.
     */
    private LoadingView loadingView;
    /**
     * Replaced with a new instance on every loadData, so a refresh starts from an empty
     * list instead of appending to old items.
     */
    private SubjectIpListAdapter ipListAdapter;
    private SubjectPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_subject_list);
        ButterKnife.bind(this);
        // Must come before loadData, which reads initiationId.
        ARouter.getInstance().inject(this);

        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        // Order matters: this creates loadingView and sets the layout manager that the adapter set
        // in loadData depends on.
        initLayout();
        loadData();
    }

    @Override
    protected void onDataRefresh() {
        // Reruns the whole request path, including the network check, a new adapter and a new
        // presenter.
        loadData();
    }

    private void loadData() {
        // When offline, the list is hidden and no request is made; nothing loads until
        // onDataRefresh calls this again.
        if (!networkConnected) {
            subjectIpList.setVisibility(View.INVISIBLE);
            showNoNetworkView();
            return;
        }

        hideNoNetworkView();
        subjectIpList.setVisibility(View.VISIBLE);

        // VIP state is read once per request, and the adapter keeps that value until the next
        // refresh.
        boolean isVipMember = GreenVipManager.getInstance().isVipNotExpired();
        ipListAdapter = new SubjectIpListAdapter(this, isVipMember);
        subjectIpList.setAdapter(ipListAdapter);

        ipListAdapter.setListener(new SubjectIpListAdapter.IpActionListener() {
            @Override
            public void onIpClick(IpDramaEntity entity) {
                // Records the tapped IP's id before opening its detail screen.
                HashMap<String, String> stringHashMap = new HashMap<String, String>();
                stringHashMap.put("ip_category",String.valueOf(entity.getIpId()));
                AnalyticsUtils.onEventWithMap(app, "U15_ip", stringHashMap);
                openSubjectDetail(entity);
            }

            @Override
            public void onIpMoreClick(IpDramaEntity entity) {
                AnalyticsUtils.onEvent(app, "U15_more");
                openSubjectDetail(entity);
            }

            // Chooses the season and drama fields by language, then plays from the local cache
            // when offline or streams otherwise.
            @Override
            public void onEpisodeClick(EpisodeEntity entity, int position) {
                int seasonId;
                String seasonName;
                String seasonCoverUrl;
                int dramaId;
                String vid;

                if (entity.getLang() == 2) { //返回2表示是外语剧,此时应该用外语剧字段播放
                    seasonId = entity.getEnSeasonId();
                    seasonName = entity.getEnSeasonName();
                    seasonCoverUrl = entity.getEnSeasonCoverUrl();
                    dramaId = entity.getEnId();
                    vid = entity.getEnVid();
                } else {
                    seasonId = entity.getSeasonId();
                    seasonName = entity.getSeasonName();
                    seasonCoverUrl = entity.getSeasonCoverUrl();
                    dramaId = entity.getId();
                    vid = entity.getVid();
                }

                // The cache route passes dramaId as cacheId with viewSourceType 3 and skips
                // analytics. If the device is offline but the vid is not downloading, control
                // falls through to the streaming route below.
                if (!networkConnected && isVidDownloaded(vid)) {  //没有网络时从本地缓存播放
                    ARouter.getInstance().build("/activity/player1")
                            .withInt("seasonId", seasonId)
                            .withInt("cacheId", dramaId)
                            .withString("pageId", "U15")
                            .withInt("viewSourceType", 3)
                            .navigation();
                    return;
                }

                HashMap<String, String> stringHashMap = new HashMap<String, String>();
                // Key is ipId_seasonId_dramaId; for example, ip 7, season 12 and drama 345 give
                // "7_12_345".
                stringHashMap.put("ip_category_season_video",
                        entity.getIpId() + "_" + seasonId + "_" + dramaId);
                AnalyticsUtils.onEventWithMap(app, "U15_poster", stringHashMap);
                ARouter.getInstance().build("/activity/player1")
                        .withInt("seasonId", seasonId)
                        .withInt("dramaId", dramaId)
                        .withInt("ipId", entity.getIpId())
                        .withString("seasonName", seasonName)
                        .withString("coverUrl", seasonCoverUrl)
                        .withString("pageId", "U15")
                        .withInt("viewSourceType", 1)
                        .navigation();

            }
        });

        //请求初始化数据
        if (presenter != null) {
            presenter.onEmptyResult();
        }
        presenter = new SubjectPresenter(this);
        // A new presenter is created on each call, and the id is sent together with the language
        // type from LanguageConfig.
        presenter.requestHobbyIpById(initiationId, LanguageConfig.getInstance(this).getLanguageType());
    }

    /**
     * An IP whose id is 44 goes to the normalv2 detail route and every other IP goes to the normal
     * route; both pass only ipId.
     */
    private void openSubjectDetail(IpDramaEntity entity) {
        if (entity.getIpId() == 44){
            ARouter.getInstance().build("/activity/subject/normalv2/detail")
                    .withInt("ipId", entity.getIpId())
                    .navigation();
        }else{
            ARouter.getInstance().build("/activity/subject/normal/detail")
                    .withInt("ipId", entity.getIpId())
                    .navigation();
        }
    }

    private void initLayout() {
        // The overlay is added on top of the window content root, so it covers the whole layout.
        loadingView = new LoadingView(this);
        ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView);

        // All sizes here come from resolutionUtil. LayoutParams are changed in place, which works
        // because this runs in onCreate before the first layout pass.
        titleName.setTextSize(resolutionUtil.px2sp2px(48.96f));

        RelativeLayout.LayoutParams relativeLayoutParam = ((RelativeLayout.LayoutParams) topControllerView.getLayoutParams());
        relativeLayoutParam.topMargin = resolutionUtil.px2dp2pxHeight(28.8f);
        relativeLayoutParam.leftMargin = resolutionUtil.px2dp2pxWidth(43.2f);

        RelativeLayout.LayoutParams backBtnParam = ((RelativeLayout.LayoutParams) backBtn.getLayoutParams());
        // Both sides use the width scale, so the button stays square.
        backBtnParam.width = backBtnParam.height = resolutionUtil.px2dp2pxWidth(86.40f);

        RelativeLayout.LayoutParams mParam = ((RelativeLayout.LayoutParams) subjectIpList.getLayoutParams());
        mParam.topMargin = resolutionUtil.px2dp2pxHeight(28.8f);
        mParam.leftMargin = resolutionUtil.px2dp2pxWidth(72f);


        // Set once here, while the adapter itself is swapped on every refresh.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        subjectIpList.setLayoutManager(layoutManager);
        // Added only here; adding it in loadData would stack another spacing decoration on
        // every refresh.
        subjectIpList.addItemDecoration(new SubjectItemDecoration(resolutionUtil.px2dp2pxHeight(57.6f)));
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        // finish runs only after the bounce animation stops, so the animation is visible before
        // the screen closes.
        AnimationUtil.bounceOnce(backBtn, new AnimationListener.Stop() {
            @Override
            public void onStop() {
                closePage();
            }
        });
    }

    private void closePage() {
        // Only closes the screen.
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
    public void onHobbyLoaded(HobbyEntity data) {
        // A null result is ignored, which leaves the current view state as it is. An empty or null
        // IP list shows the empty view and hides the title, even though the title text was just
        // set.
        if (data != null) {
            titleName.setText(data.getInitiationName());
            List<IpDramaEntity> ipDTOS = data.getIpDTOS();
            if (ipDTOS != null && !ipDTOS.isEmpty()) {
                ipListAdapter.addIpDramas(ipDTOS);
                hideEmptyView();
            } else {
                showEmptyView();
                titleName.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * No-op, because this screen only issues requestHobbyIpById.
     */
    @Override
    public void onIpDetailLoaded(IpDetailEntity data) {

    }

    @Override
    public void onHobbyListLoaded(List<HobbyEntity> data) {

    }

    @Override
    public void onDramaListLoaded(List<IpDramaEntity> data) {

    }

    @Override
    public void onDramaPageLoaded(HttpListResult<IpDramaEntity> data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is still null if every loadData call returned early while offline.
        if (presenter != null) {
            presenter.onEmptyResult();
        }
    }


    /**
     * Declared as an inner class because its constructor reads the activity's resolutionUtil. The
     * view passed in must contain all three ids that ButterKnife binds.
     */
    public class NotContentView {
        @BindView(R.id.history_not_data_image)
        ImageView historyNotDataImage;
        @BindView(R.id.history_not_data_text)
        TextView historyNotDataText;
        @BindView(R.id.history_not_content_layout)
        RelativeLayout historyNotContentLayout;

        NotContentView(View view) {
            ButterKnife.bind(this, view);

            RelativeLayout.LayoutParams mParam = (RelativeLayout.LayoutParams) historyNotDataImage.getLayoutParams();
            mParam.topMargin = resolutionUtil.px2dp2pxHeight(331.2f);
            mParam.width = resolutionUtil.px2dp2pxWidth(302.4f);
            // Height also uses the width scale, so the image keeps its proportions across screens.
            mParam.height = resolutionUtil.px2dp2pxWidth(290.88f);

            RelativeLayout.LayoutParams mParam2 = (RelativeLayout.LayoutParams) historyNotDataText.getLayoutParams();
            mParam2.topMargin = resolutionUtil.px2dp2pxWidth(28.8f);
            historyNotDataText.setTextSize(resolutionUtil.px2sp2px(43.2f));
        }

    }
}
