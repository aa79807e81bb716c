/*
 * Shows the detail screen for one IP, chosen by the ipId launch extra, with a header image and
 * name, a top mark image, a list of seasons and episodes, and a bottom background image. onCreate
 * first sizes every view for the screen resolution, then loadData builds the list
 * adapter and asks SubjectPresenter for the IP detail. The answer comes back through
 * onIpDetailLoaded, which fills the views and, when there are several seasons, attaches two scroll
 * listeners that show or hide the top mark and the bottom image. Episode clicks open the player
 * route, or go through BookPresenter and showBookDetail to the book route. The nightMode flag is
 * the inverse of the VIP state and is pushed to the adapter again on resume.
 */
package com.zalnenia.client.phone.activity.subject;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.book.presenter.BookPresenter;
import com.zalnenia.client.phone.activity.book.view.BookView;
import com.zalnenia.client.phone.activity.subject.ip.SubjectIpView;
import com.zalnenia.client.phone.activity.subject.presenter.SubjectPresenter;
import com.zalnenia.client.phone.adapter.SubjectDetailAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.MessageEvent;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.prefs.LanguageConfig;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.SubjectItemDecoration;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.book.BookListEntity;
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.bean.video.HobbyEntity;
import com.zalnenia.library.bean.video.IpDetailEntity;
import com.zalnenia.library.bean.video.IpDramaEntity;
import com.zalnenia.library.bean.video.SeasonEntity;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/activity/subject/detail")
public class SubjectDetailActivity extends BaseActivity implements BookView, SubjectIpView {
    private static final String TAG = "SubjectDetailActivity";

    @BindView(R.id.back_btn)
    ImageView backBtn;

    @BindView(R.id.ip_main_image)
    ImageLoadView ipMainImage;

    @BindView(R.id.ip_name)
    TextView ipNameTv;

    @BindView(R.id.ip_main_view)
    RelativeLayout ipMainView;

    @BindView(R.id.subject_ip_list)
    RecyclerView subjectIpList;

    @BindView(R.id.subject_bottom_img)
    ImageLoadView subjectBottomImg;

    @BindView(R.id.top_mark_view)
    ImageLoadView topMarkView;

    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;


    /**
     * Filled from the intent extra of the same name by the generated injector; ipId keeps its
     * default of 0 when the extra is missing, and the two strings become null.
     */
    @Autowired(name = "ipId")
    int ipId;

    @Autowired(name = "pageId")
    String pageId;

    @Autowired(name = "viewSource")
    String viewSource;

    private SubjectDetailAdapter adapter;
    private LinearLayoutManager layoutManager;

    private LoadingView loadingView;
    private ResolutionUtil resolutionUtil32;
    /**
     * Scaled pixel sizes computed once in initLayout and reused when images load, so each image
     * request matches the size its view was given.
     */
    private int ipImageWidth, ipImageHeight, topMarkWidth, topMarkHeight;
    private int bottomImgHeight;
    /**
     * True when the VIP status is not current; the adapter gets it at construction and later
     * through setEditMode.
     */
    private boolean nightMode;

    private SubjectPresenter subjectPresenter;
    private BookPresenter bookPresenter;
    private RecyclerView.OnItemTouchListener topTouchListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_subject_detail);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        // Must be set before initLayout runs, because every size there is scaled through it.
        resolutionUtil32 = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // Sizing and layout-manager setup come before the first request, so onIpDetailLoaded finds
        // ipImageWidth, bottomImgHeight and the other sizes already computed.
        initLayout();
        loadData();
    }

    @Override
    protected void onDataRefresh() {
        // A refresh rebuilds the adapter and presenters and requests the IP detail again.
        loadData();
    }

    private void loadData() {
        // Without a network the content views are hidden and the method returns before creating
        // the adapter or either presenter, so those fields stay null until a later refresh
        // succeeds.
        if (!networkConnected) {
            ipMainView.setVisibility(View.INVISIBLE);
            topMarkView.setVisibility(View.INVISIBLE);
            subjectIpList.setVisibility(View.INVISIBLE);
            showNoNetworkView();
            return;
        }
        hideNoNetworkView();
        ipMainView.setVisibility(View.VISIBLE);
        topMarkView.setVisibility(View.VISIBLE);
        subjectIpList.setVisibility(View.VISIBLE);
        nightMode = !GreenVipManager.getInstance().isVipNotExpired();
        adapter = new SubjectDetailAdapter(this,nightMode);
        adapter.setListener(new SubjectDetailAdapter.EpisodeClickListener() {
            @Override
            public void onEpisodePositionClick(EpisodeEntity episodeEntity, int currentPosition) {
                EventBus.getDefault().post(new MessageEvent(2));
                // In page U6 this activity finishes, but finish only schedules the close, so the
                // player navigation below still runs.
                if ("U6".equals(pageId)) {
                    SubjectDetailActivity.this.finish();
                }
                int seasonId, episodeId;
                String season_name, season_image, lastPlayId;
                // English episodes carry their own season and video fields
                if (episodeEntity.getLang() == 2) {
                    seasonId = episodeEntity.getEnSeasonId();
                    season_name = episodeEntity.getEnSeasonName();
                    season_image = episodeEntity.getEnSeasonCoverUrl();
                    episodeId = episodeEntity.getEnId();
                    lastPlayId = episodeEntity.getEnVid();
                } else {
                    seasonId = episodeEntity.getSeasonId();
                    season_name = episodeEntity.getSeasonName();
                    season_image = episodeEntity.getSeasonCoverUrl();
                    episodeId = episodeEntity.getId();
                    lastPlayId = episodeEntity.getVid();
                }
                // Offline: open the player on the cached copy
                if (!networkConnected && isVidDownloaded(lastPlayId)) {
                    // The cached copy is addressed by cacheId with viewSourceType 3, and no
                    // analytics event is sent on this path.
                    ARouter.getInstance().build("/activity/player1")
                            .withInt("seasonId", seasonId)
                            .withInt("cacheId", episodeId)
                            .withString("pageId", "U7")
                            .withInt("viewSourceType", 3)
                            .withString("viewSource", viewSource)
                            .navigation();
                } else {
                    // Reached when online or when the video is not cached: logs a U7_poster event
                    // with the ip, season and episode ids, then opens the player by dramaId with
                    // season name and cover, viewSourceType 1.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("ip_id", String.valueOf(episodeEntity.getIpId()));
                    map.put("season_id", String.valueOf(seasonId));
                    map.put("video_id", String.valueOf(episodeId));
                    AnalyticsUtils.onEventWithMap(app, "U7_poster", map);
                    ARouter.getInstance().build("/activity/player1")
                            .withInt("seasonId", seasonId)
                            .withInt("dramaId", episodeId)
                            .withString("seasonName", season_name)
                            .withString("coverUrl", season_image)
                            .withString("pageId", "U7")
                            .withInt("viewSourceType", 1)
                            .withString("viewSource", viewSource)
                            .navigation();
                }
            }

            @Override
            public void onEpisodeClick(EpisodeEntity episodeEntity) {
                // bookPresenter is read when the click happens, after this method has assigned it;
                // the loaded book comes back through showBookDetail.
                bookPresenter.loadBookById(episodeEntity.getIpId(), episodeEntity.getId());
            }
        });
        subjectIpList.setAdapter(adapter);
        if (topTouchListener != null) {
            subjectIpList.removeOnItemTouchListener(topTouchListener);
        }
        topTouchListener = new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e != null) {
                    View childView = rv.findChildViewUnder(e.getX(), e.getY());
                    if (childView != null) {
                        RecyclerView.ViewHolder viewHolder = rv.getChildViewHolder(childView);
                        // Only touches over the TopHolder row are examined; while the touch is
                        // inside its content, ancestors are told not to intercept, so a drag there
                        // is not taken over by an outer scroll.
                        if (viewHolder instanceof SubjectDetailAdapter.TopHolder) {
                            boolean isInsideContent = ((SubjectDetailAdapter.TopHolder) viewHolder).isTouchInsideContent(e.getRawX(), e.getRawY());
                            rv.requestDisallowInterceptTouchEvent(isInsideContent);
                        }
                    }
                }
                // Returning false never claims the gesture for this listener, so the list still
                // scrolls normally.
                return false;
            }
        };
        subjectIpList.addOnItemTouchListener(topTouchListener);

        if (subjectPresenter != null) {
            subjectPresenter.onEmptyResult();
        }
        if (bookPresenter != null) {
            bookPresenter.onLoadMore();
        }
        subjectPresenter = new SubjectPresenter(this);
        // ipId 6 alone is requested with a third argument of 0; every other id uses 1.
        if (ipId == 6) {
            subjectPresenter.requestIpDetail(ipId, LanguageConfig.getInstance(this).getLanguageType(), 0);
        } else {
            subjectPresenter.requestIpDetail(ipId, LanguageConfig.getInstance(this).getLanguageType(), 1);
        }

        bookPresenter = new BookPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // nightMode is stored as the inverse of the VIP flag, so equality means the status changed
        // since it was last read. Example: VIP active at creation gives nightMode false; if VIP
        // then expires, both are false, and nightMode flips to true and is sent to the adapter.
        if (nightMode == GreenVipManager.getInstance().isVipNotExpired()) {
            nightMode = !GreenVipManager.getInstance().isVipNotExpired();
            if (adapter != null) {
                adapter.setEditMode(nightMode);
            }
        }
    }

    private void initLayout() {
        loadingView = new LoadingView(this);
        // The loading overlay is added to the activity's content root, so it is drawn over the
        // whole layout.
        ViewGroup vg = findViewById(android.R.id.content);
        vg.addView(loadingView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        // Sizes are given in reference units and scaled by ResolutionUtil; width and height share
        // one value, so the back button stays square.
        layoutParams.width = layoutParams.height = resolutionUtil32.px2dp2pxWidth(86.4f);
        layoutParams.leftMargin = resolutionUtil32.px2dp2pxWidth(50.4f);
        layoutParams.topMargin = resolutionUtil32.px2dp2pxHeight(72f);

        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topMarkView.getLayoutParams();
        topMarkWidth = resolutionUtil32.px2dp2pxWidth(216f);
        // The height is scaled with the width factor, so the 216:144 ratio (3:2) holds on any
        // screen shape.
        topMarkHeight = resolutionUtil32.px2dp2pxWidth(144f);
        topParams.width = topMarkWidth;
        topParams.height = topMarkHeight;

        RelativeLayout.LayoutParams ipParams = (RelativeLayout.LayoutParams) ipMainView.getLayoutParams();
        ipImageWidth = resolutionUtil32.px2dp2pxWidth(443.52f);
        ipImageHeight = resolutionUtil32.px2dp2pxHeight(673.92f);
        ipParams.width = ipImageWidth;
        ipParams.height = ipImageHeight;
        ipParams.rightMargin = resolutionUtil32.px2dp2pxWidth(43.2f);
        ipParams.topMargin = resolutionUtil32.px2dp2pxHeight(8.64f);
        ipParams.leftMargin = resolutionUtil32.px2dp2pxWidth(43.2f);


        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) subjectBottomImg.getLayoutParams();
        // The bottom image is 100/1334 of the screen width, truncated to int. Example: a width of
        // 1334 gives 100, and a width of 750 gives 56.
        bottomImgHeight = (int) (resolutionUtil32.getWidth() * 100 / 1334.0);
        bottomParams.height = bottomImgHeight;

        layoutManager = new LinearLayoutManager(this);
        subjectIpList.setLayoutManager(layoutManager);
        subjectIpList.setHasFixedSize(true);
        // Spacing of 57.6 scaled units; bottomScrollListener subtracts the same spacing when it
        // places the bottom image.
        subjectIpList.addItemDecoration(new SubjectItemDecoration(resolutionUtil32.px2dp2pxHeight(57.6f)));

    }

    @OnClick(R.id.back_btn)
    public void back() {
        // Finishing waits for the bounce animation's onStop, so the press animation plays in full
        // before the screen closes.
        AnimationUtil.bounceOnce(backBtn, new com.github.florent37.viewanimator.AnimationListener.Stop() {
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
    public void showBookDetail(BookListEntity bookListEntity) {
        // A null result is ignored; bookId is passed as the string form of the page number from
        // getPNo.
        if (bookListEntity != null) {
            ARouter.getInstance().build("/activity/book")
                    .withInt("ipId", bookListEntity.getIpId())
                    .withInt("id", bookListEntity.getId())
                    .withString("bookId", String.valueOf(bookListEntity.getPNo()))
                    .withString("fileUrl", bookListEntity.getFileUrl())
                    .withString("fileSize", bookListEntity.getFileSize())
                    .withString("pageId", "U7")
                    .navigation();
        }
    }

    @Override
    public void showBookList(List<BookListEntity> bookListEntities) {

    }

    @Override
    public void onIpDetailLoaded(IpDetailEntity ipDetailEntity) {
        if (ipDetailEntity != null) {
            // Color.parseColor throws on a malformed string; catching it keeps the default
            // background while the name, images and list still load.
            try {
                String bgColor = ipDetailEntity.getBColor();
                if (!TextUtils.isEmpty(bgColor)) {
                    rootLayout.setBackgroundColor(Color.parseColor(bgColor));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ipNameTv.setText(ipDetailEntity.getName());
            ipMainImage.setFitCenterImg(app, ipDetailEntity.getMainImg(), ipImageWidth, ipImageHeight);

            List<SeasonEntity> seasonDtos = ipDetailEntity.getSeasonDTOS();
            if (seasonDtos != null) {
                // With several seasons the list reserves bottom padding equal to the image height;
                // the image stays hidden until bottomScrollListener finds the last item fully in
                // view.
                if (seasonDtos.size() > 1) {
                    subjectIpList.addOnScrollListener(topScrollListener);
                    subjectIpList.setPadding(0, resolutionUtil32.px2dp2pxHeight(43.2f), 0, bottomImgHeight);
                    subjectBottomImg.setVisibility(View.INVISIBLE);
                    subjectIpList.addOnScrollListener(bottomScrollListener);
                } else {
                    // With one season or none there are no scroll listeners, and the bottom image
                    // stays visible in its layout position.
                    subjectIpList.setPadding(0, resolutionUtil32.px2dp2pxHeight(43.2f), 0, 0);
                    subjectBottomImg.setVisibility(View.VISIBLE);
                }
            }
            // The adapter was created in loadData, which always runs before the request
            // that leads here.
            adapter.setIpDetail(ipDetailEntity);

            topMarkView.setFitCenterImg(app, ipDetailEntity.getDescpTipImg(), topMarkWidth, topMarkHeight);
            // The bottom image is requested at the full screen width and the height computed in
            // initLayout.
            subjectBottomImg.setCommonImg(app, ipDetailEntity.getIpBgImg(), resolutionUtil32.getWidth(), bottomImgHeight);
        }
    }

    @Override
    public void onDramaListLoaded(List<IpDramaEntity> ipDramaList) {

    }

    @Override
    public void onDramaPageLoaded(HttpListResult<IpDramaEntity> pageResult) {

    }

    @Override
    public void onHobbyLoaded(HobbyEntity hobby) {

    }

    @Override
    public void onHobbyListLoaded(List<HobbyEntity> hobbyEntityList) {

    }

    /**
     * Shows the top mark only while the list is near its top, and restores the TopHolder's seek
     * bar progress when that row is back in view.
     */
    RecyclerView.OnScrollListener topScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LogUtil.LogI(TAG, "dy: " + dy);
            int firstItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            LogUtil.LogI(TAG, "firstItemPosition: " + firstItemPosition);
            // A position of 0 or 1 counts as near the top; when no item is fully visible (-1),
            // the first partly visible item is used instead.
            if (firstItemPosition == RecyclerView.NO_POSITION) {
                firstItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            }
            boolean show = firstItemPosition <= 1;
            topMarkView.setVisibility(show ? View.VISIBLE : View.GONE);

            // getChildAt(0) is the first attached child, so the restore runs only when the top row
            // is actually laid out at the start.
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(0));
            if (viewHolder instanceof SubjectDetailAdapter.TopHolder) {
                if (show) {
                    ((SubjectDetailAdapter.TopHolder) viewHolder).restoreSeekBarProgress();
                }
            }
        }

    };

    /**
     * Pins the bottom image just below the last list item once the end of the list is reached, and
     * hides it otherwise.
     */
    RecyclerView.OnScrollListener bottomScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            View view = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
            int lastVisibleItemBottom = view.getBottom();
            int recyclerViewBottom = recyclerView.getBottom();
            int recyclerViewPaddingBottom = recyclerView.getPaddingBottom();
            int lastVisibleItemPosition = recyclerView.getLayoutManager().getPosition(view);
            // Show the bottom image only once the last item is fully scrolled into view
            if ((lastVisibleItemBottom <= recyclerView.getBottom() - recyclerView.getTop()) && (lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1)) {
                subjectBottomImg.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) subjectBottomImg.getLayoutParams();
                // Places the image under the last item and its spacing. Example: a list 1000 px
                // tall, last item bottom at 800, image 56, spacing 30, gives 1000 − 800 − 56 − 30
                // = 114 bottom margin.
                layoutParams.bottomMargin = recyclerView.getBottom() - recyclerView.getTop() - lastVisibleItemBottom - bottomImgHeight - resolutionUtil32.px2dp2pxHeight(57.6f);
                subjectBottomImg.setLayoutParams(layoutParams);
            } else {
                subjectBottomImg.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters can be null when the screen was opened offline and never refreshed, so
        // each is checked before use.
        if (bookPresenter != null) {
            bookPresenter.onLoadMore();
        }
        if (subjectPresenter != null) {
            subjectPresenter.onEmptyResult();
        }
    }
}
