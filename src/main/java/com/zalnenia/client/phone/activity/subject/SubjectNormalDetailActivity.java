/*
 * Shows a category detail screen for one IP. onCreate binds views, reads the route extras, sizes
 * the top bar and asks SubjectPresenter for the IP detail. onIpDetailLoaded then paints the header
 * and builds one SubjectItemFragment page per season in the view pager. The pages and this
 * activity talk through EventBus: EventIplistMessage jumps to a season, and EventNoteMessage
 * drives the title, the back-to-first button and book lookups through BookPresenter. Every touch
 * is first handed to the selected page's TouchListener, and the VIP state is checked again on each
 * resume.
 */
package com.zalnenia.client.phone.activity.subject;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.ImageLoader;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.book.presenter.BookPresenter;
import com.zalnenia.client.phone.activity.book.view.BookView;
import com.zalnenia.client.phone.activity.subject.fragment.SubjectItemFragment;
import com.zalnenia.client.phone.activity.subject.ip.SubjectIpView;
import com.zalnenia.client.phone.activity.subject.presenter.SubjectPresenter;
import com.zalnenia.client.phone.adapter.SubjectIpListVPadapter;
import com.zalnenia.client.phone.adapter.SubjectNormalAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.entity.EventIplistMessage;
import com.zalnenia.client.phone.entity.EventNoteMessage;
import com.zalnenia.client.phone.entity.MessageEvent;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.prefs.LanguageConfig;
import com.zalnenia.client.phone.widget.IpViewPager;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.library.bean.book.BookListEntity;
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.bean.video.HobbyEntity;
import com.zalnenia.library.bean.video.IpDetailEntity;
import com.zalnenia.library.bean.video.IpDramaEntity;
import com.zalnenia.library.bean.video.SeasonEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 普通分类详情页
 */
@SuppressLint("CheckResult")
@Route(path = "/activity/subject/normal/detail")
public class SubjectNormalDetailActivity extends BaseActivity implements BookView,
        SubjectIpView {

    private static final String TAG = "SubjectNormalDetailActivity";

    @BindView(R.id.back_btn)
    ImageView backBtn;

    @BindView(R.id.subject_bottom_img)
    SubsamplingScaleImageView subjectBottomImg;

    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;

    @BindView(R.id.tv_subject_sss_type1_hide)
    TextView tvSubjectSssType1Hide;

    @BindView(R.id.ll_top_type_hide)
    LinearLayout llTopTypeHide;

    /**
     * Shown when a page other than the first is selected or on EventNoteMessage flag 101; only
     * flag 102 hides it.
     */
    @BindView(R.id.goto_frist)
    ImageView gotoFrist;

    @BindView(R.id.vp_item_subject)
    IpViewPager vpItemSubject;

    /**
     * Filled from the intent extra of the same name by ARouter.inject in onCreate, and 0 when the
     * extra is absent.
     */
    @Autowired(name = "ipId")
    int ipId;

    /**
     * Season to open first; 0 means none, and bindSeasons then stays on the first page.
     */
    @Autowired(name = "seasonId")
    int seasonId;

    /**
     * When it equals "U6", an episode click also finishes this activity.
     */
    @Autowired(name = "pageId")
    String pageId;

    @Autowired(name = "viewSource")
    String viewSource;

    @Autowired(name = "isFromPlayer")
    boolean isFromPlayer;

    /**
     * Only compared with "6" to pick the last argument of requestIpDetail; null is treated the
     * same as "6".
     */
    @Autowired(name = "currentInitiationNo")
    String currentInitiationNo;
    /** Adapter of normal ip detail item*/
    private SubjectNormalAdapter subjectAdapter;

    /**
     * Set once the header is painted, so later onIpDetailLoaded calls rebind only the seasons.
     */
    private boolean backgroundBound;

    /**
     * One page per season, where index i matches season i of getSeasonDTOS(); null until the first
     * detail arrives.
     */
    private List<SubjectItemFragment> itemFragments;

    /**
     * Listener of the selected page; dispatchTouchEvent feeds it every touch.
     */
    private SubjectItemFragment.TouchListener touchListener;

    private SubjectPresenter subjectPresenter;

    /**
     * Last detail received; the book lookup for flag 108 reads its ip id, so that event needs a
     * loaded detail.
     */
    private IpDetailEntity ipDetail;

    private LoadingView loadingView;

    private BookPresenter bookPresenter;
    /***
     * The status of vip,which verify whether vip is expired.
     */
    private boolean adapterFlagOn;

    private ResolutionUtil resolutionUtil34;

    /**
     * Read in onCreate before loadData writes false to the same key, so it is true only
     * when that write never happened.
     */
    private boolean scrollTo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_subject_normal_detail);
        // Views must be bound before initLayout touches backBtn and llTopTypeHide, and extras
        // must be injected before isFromPlayer and ipId are read below.
        ButterKnife.bind(this);
        // Registered before any request so page events are received; onDestroy unregisters.
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        resolutionUtil34 = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        SharedPreferences sharedPreferences = getSharedPreferences("sssIplist", Context.MODE_PRIVATE);
        scrollTo = sharedPreferences.getBoolean("scrollTo", true);
        //Set up the loading view and the top bar layout.
        initLayout();
        //Connect network to load the ip detail entity.
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adapterFlagOn is kept as the negation of isVipNotExpired, so equality means the VIP
        // state changed while away. For example, it is set false while VIP is valid; after expiry
        // both are false, so it flips to true and the adapter is told.
        if (adapterFlagOn == GreenVipManager.getInstance().isVipNotExpired()) {
            adapterFlagOn = !GreenVipManager.getInstance().isVipNotExpired();
            if (subjectAdapter != null)
                subjectAdapter.setVipEnabled(adapterFlagOn);
        }
    }

    @SuppressLint({"NewApi", "ClickableViewAccessibility"})
    private void loadData() {
        //Verify the network
        if (!networkConnected) {
            // networkConnected comes from BaseActivity; when offline nothing is requested and both
            // presenters stay null.
            showNoNetworkView();
            return;
        }
        //Update the interface,and load the ip detail entity.
        hideEmptyView();
        hideNoNetworkView();
        // Starting VIP snapshot that onResume compares against.
        adapterFlagOn = !GreenVipManager.getInstance().isVipNotExpired();
        loadIpDetail();
        SharedPreferences sss = getSharedPreferences("sssIplist", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sss.edit();
        // Written after the first request, so later launches read scrollTo as false.
        edit.putBoolean("scrollTo", false);
        edit.apply();
    }

    private void loadIpDetail() {
        // Presenters are created only here, after the network check passed.
        bookPresenter = new BookPresenter(this);
        subjectPresenter = new SubjectPresenter(this);
        // Last argument is 0 for any non-null value other than "6" and 1 otherwise; for example,
        // null gives 1.
        if (currentInitiationNo != null && !currentInitiationNo.equals("6"))
            subjectPresenter.requestIpDetail(ipId, LanguageConfig.getInstance(this).getLanguageType(),0);
        else
            subjectPresenter.requestIpDetail(ipId, LanguageConfig.getInstance(this).getLanguageType(),1);

    }

    /**
     * 初始化加载视图和顶部按钮布局
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initLayout() {
        // Added over the content root so showLoading2 and hideLoading2 cover the whole screen; it
        // exists before loadData starts a request.
        loadingView = new LoadingView(this);
        ViewGroup contentView = findViewById(android.R.id.content);
        contentView.addView(loadingView);

        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        // Sizes are design pixels scaled by ResolutionUtil to the device width or height.
        llp.width = llp.height = resolutionUtil34.px2dp2pxWidth(86.4f);
        llp.leftMargin = resolutionUtil34.px2dp2pxWidth(50.4f);
        llp.topMargin = resolutionUtil34.px2dp2pxHeight(48.72f);


        RelativeLayout.LayoutParams llp1 = (RelativeLayout.LayoutParams) llTopTypeHide.getLayoutParams();
        llp1.topMargin = resolutionUtil34.px2dp2pxHeight(60.72f);

        // When started from the player, the button shows an exit image instead of a back image.
        if (isFromPlayer && backBtn != null) {
            backBtn.setBackgroundResource(R.drawable.common_top_left_exit_btn_img);
        } else {
            backBtn.setBackgroundResource(R.drawable.common_top_back_btn_img);
        }
    }


    /**
     * 跳转播放详情列表
     */
    private void openPlayer(int seasonId, String coverUrl, String seasonName, int dramaId,
                            String videoVid, int ipId, int isEnableForbidden, String forbiddenText) {

        // Offline, with the episode's vid downloading, the player route is built with cacheId set
        // to the drama id and viewSourceType 3, and no poster statistic is sent.
        if (!networkConnected && isVidDownloaded(videoVid)) {
            ARouter.getInstance().build("/activity/player1")
                    .withInt("seasonId", seasonId)
                    .withInt("cacheId", dramaId)
                    .withString("pageId", "U7")
                    .withInt("viewSourceType", 3)
                    .withString("viewSource", viewSource)
                    .navigation();
        } else {
            //海报点击统计
            HashMap<String, String> statisticsMap = new HashMap<>();
            // The ipId parameter, not the field, goes into the statistic.
            statisticsMap.put("ip_id", String.valueOf(ipId));
            statisticsMap.put("season_id", String.valueOf(seasonId));
            statisticsMap.put("video_id", String.valueOf(dramaId));
            AnalyticsUtils.onEventWithMap(app, "U7_poster", statisticsMap);
            // The online route carries the drama id, season name and cover with viewSourceType 1.
            ARouter.getInstance().build("/activity/player1")
                    .withInt("seasonId", seasonId)
                    .withInt("dramaId", dramaId)
                    .withString("seasonName", seasonName)
                    .withString("coverUrl", coverUrl)
                    .withString("pageId", "U7")
                    .withInt("viewSourceType", 1)
                    .withString("viewSource", viewSource)
                    .navigation();
        }
    }

    @OnClick(R.id.back_btn)
    public void back() {

        //The back view animation starts
        AnimationUtil.bounceOnce(backBtn, new AnimationListener.Stop() {
            @Override
            public void onStop() {
                // Finishing only after the bounce stops lets the animation play out.
                finishWithResult();
            }
        });
    }

    private void finishWithResult() {

        //Return to the previous activity with RESULT_OK
        Intent mIntent = new Intent();
        setResult(RESULT_OK, mIntent);
        finish();
    }


    /**
     * Callbacks of the implemented views that this screen has no use for are left empty.
     */
    @Override
    public void onDramaPageLoaded(HttpListResult<IpDramaEntity> entity) {

    }

    @Override
    public void onDramaListLoaded(List<IpDramaEntity> ipDramaList) {
    }

    @Override
    public void onHobbyListLoaded(List<HobbyEntity> hobbyList) {
    }

    @Override
    public void onHobbyLoaded(HobbyEntity hobby) {
    }

    @Override
    public void onIpDetailLoaded(IpDetailEntity ipDetail) {
        if (ipDetail != null) {
            // A response can arrive after the activity is gone, and binding then would touch
            // destroyed views.
            if (isDestroyed())
                return;
            this.ipDetail = ipDetail;
            //绑定ip头信息
            if (!backgroundBound) {
                backgroundBound = true;
                bindIpHeader(ipDetail);
            }
            //绑定季类信息
            bindSeasons(ipDetail);
        } else {
            //分类页，数据为空
            showEmptyView();
        }
    }

    /**
     * bind details information
     */
    private void bindIpHeader(IpDetailEntity detailEntity) {
        // Null input leaves the header untouched.
        if (detailEntity == null)
            return;

        //Page background color
        if (!TextUtils.isEmpty(detailEntity.getBColor())) {
            // A malformed colour string is caught, and the layout keeps its default background.
            try {
                rootLayout.setBackgroundColor(Color.parseColor(detailEntity.getBColor()));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        subjectBottomImg.setVisibility(View.VISIBLE);
        tvSubjectSssType1Hide.setText(detailEntity.getName());
        // Text size is scaled by ResolutionUtil like the margins.
        tvSubjectSssType1Hide.setTextSize(resolutionUtil34.px2sp2px(46.08f));
        if (!TextUtils.isEmpty(detailEntity.getBottomImg())) {
            // The image is fetched as a Bitmap and handed to the subsampling view as an
            // ImageSource.
            ImageLoader.getManager(SubjectNormalDetailActivity.this).getRequestBuilder()
                    .load(detailEntity.getBottomImg())
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@android.support.annotation.NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The load may finish after the user left, so the image is not set
                            // then.
                            if (isFinishing() || isDestroyed())
                                return;
                            ImageSource imageSource = ImageSource.bitmap(resource);
                            subjectBottomImg.setImage(imageSource);
                        }
                    });


        } else {
            // Without a bottom image, a fixed default picture is loaded the same way.
            ImageLoader.getManager(SubjectNormalDetailActivity.this).getRequestBuilder()
                    .load(AppConfig.server("https://static.cdn.example/img/b54bef29b8884da7ab86bda848badd85.png"))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@android.support.annotation.NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (isFinishing() || isDestroyed())
                                return;
                            ImageSource imageSource = ImageSource.bitmap(resource);
                            subjectBottomImg.setImage(imageSource);
                        }
                    });

        }
    }

    /**
     * Binds the season pages and the episode adapter.
     */
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    private void bindSeasons(final IpDetailEntity detailEntity) {

        // Rebuilt on every detail, so a second response replaces the pages.
        itemFragments = new ArrayList<>();
        final List<SeasonEntity> seasonEntityList = detailEntity.getSeasonDTOS();
        if (seasonEntityList != null && !seasonEntityList.isEmpty()) {
            int position = 0;
            for (int i = 0; i < seasonEntityList.size(); i++) {
                // Picks the last index whose id equals seasonId. For example, ids 11, 12, 13 with
                // seasonId 12 give 1, while seasonId 0 or no match keeps 0.
                position = seasonId != 0 && seasonId == seasonEntityList.get(i)
                        .getId() ? i : position;

                // Only the first page is created with the flag set to true.
                if (i == 0) {
                    itemFragments.add(SubjectItemFragment.newInstance(this, i, detailEntity, true,
                            pageId, viewSource));
                } else {
                    itemFragments.add(SubjectItemFragment.newInstance(this, i, detailEntity, false,
                            pageId, viewSource));
                }
            }
            vpItemSubject.setAdapter(new SubjectIpListVPadapter(getSupportFragmentManager(), itemFragments));
            // A limit of size minus one keeps every season page alive, so updateSeasonState and
            // the scroll calls reach them all.
            vpItemSubject.setOffscreenPageLimit(itemFragments.size() - 1);
            vpItemSubject.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {

                    // Touch handling follows the selected page, and every page learns the new
                    // index.
                    touchListener = itemFragments.get(i).getTouchListener();
                    for (int j = 0; j < itemFragments.size(); j++) {
                        itemFragments.get(j).updateSeasonState(i);
                    }
                    // Only shows the button; hiding it is left to EventNoteMessage flag 102.
                    if (i != 0) {
                        if(gotoFrist!=null)
                            gotoFrist.setVisibility(View.VISIBLE);

                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            vpItemSubject.setCurrentItem(position, false);
            // Selecting page 0 while the pager is already on 0 fires no onPageSelected, so the
            // first page's listener is set here.
            if (position == 0)
                touchListener = itemFragments.get(0).getTouchListener();

            // Built from the first season's episodes only, with the VIP-expired flag and whether
            // getNewType() is 2.
            subjectAdapter = new SubjectNormalAdapter(R.layout.item_new_subject_detail, seasonEntityList.get(0).getDramaDTOS(),
                    !GreenVipManager.getInstance().isVipNotExpired(), detailEntity.getNewType() == 2);
            Drawable mDrawable = getResources().getDrawable(R.drawable.iplist_reflash);
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());

            subjectAdapter.setListener(new SubjectNormalAdapter.NormalEpisodeClickListener() {
                @Override
                public void onItemClick(EpisodeEntity entity, int position) {
                    // Posted on every click, before the player opens.
                    EventBus.getDefault().post(new MessageEvent(2));
                    // finish does not return, so the player is still opened afterwards.
                    if ("U6".equals(pageId))
                        finish();
                    int sId, dId;
                    String sName;
                    String cUrl, vVid;
                    // Lang 2 takes all the En-prefixed ids, names, cover and vid; any other value
                    // takes the plain ones.
                    if (entity.getLang() == 2) {
                        HashMap<String, String> statisticsMap = new HashMap<>();
                        statisticsMap.put("video_id",String.valueOf(entity.getEnId()));
                        AnalyticsUtils.onEventWithMap(app, "U7_default_epicode", statisticsMap);
                        sId = entity.getEnSeasonId();
                        sName = entity.getEnSeasonName();
                        cUrl = entity.getEnSeasonCoverUrl();
                        dId = entity.getEnId();
                        vVid = entity.getEnVid();

                    } else {
                        //汉语播放量统计
                        HashMap<String, String> statisticsMap = new HashMap<>();
                        statisticsMap.put("video_id",String.valueOf(entity.getId()));
                        AnalyticsUtils.onEventWithMap(app, "U7_default_epicode", statisticsMap);

                        sId = entity.getSeasonId();
                        sName = entity.getSeasonName();
                        cUrl = entity.getSeasonCoverUrl();
                        dId = entity.getId();
                        vVid = entity.getVid();
                    }

                    // The detail's ip id is passed, with 0 and an empty string for the last two
                    // parameters.
                    openPlayer(sId, cUrl, sName, dId, vVid, detailEntity.getIpId(), 0, "");
                }
            });
        }
    }

    @Override
    public void showLoading2() {
        // Called by the presenters; loadingView exists because initLayout runs first in
        // onCreate.
        loadingView.start();

    }

    @Override
    public void hideLoading2() {
        loadingView.stop();

    }
    @Override
    public void showBookList(List<BookListEntity> bookList) {

    }

    /**
     * A null book is ignored; otherwise the book route is built with the page number as a string
     * for bookId.
     */
    @Override
    public void showBookDetail(BookListEntity book) {
        //跳转书籍详情页面
        if (book != null)
            ARouter.getInstance().build("/activity/book")
                    .withInt("ipId", book.getIpId())
                    .withInt("id", book.getId())
                    .withString("bookId", String.valueOf(book.getPNo()))
                    .withString("fileUrl", book.getFileUrl())
                    .withString("fileSize", book.getFileSize())
                    .withString("pageId", "U7")
                    .navigation();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subjectPresenter != null) {
            // Skipped when the launch was offline, since the presenter was never created.
            subjectPresenter.onEmptyResult();
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventIplistMessage iplistMessage) {
        // getFlags is the target page index. For example, 2 moves to page 2, scrolls pages 0 and 1
        // to their ends, and scrolls pages 2 onward to their starts.
        vpItemSubject.setCurrentItem(iplistMessage.getFlags());
        // Relies on itemFragments, which exists only after the first detail was bound.
        for (int j = 0; j < itemFragments.size(); j++) {
            itemFragments.get(j).updateSeasonState(iplistMessage.getFlags());
            if (j < iplistMessage.getFlags()) {
                itemFragments.get(j).scrollToEnd();
            } else {
                itemFragments.get(j).scrollToStart();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetShowTitle(EventNoteMessage noteMessage) {
        // Flags are checked in order, and any value not listed falls to the last branch, which
        // shows the title.
        if (noteMessage.getFlags() == 10) {
            //fragment滑动的时候，标题跟着渐变
            tvSubjectSssType1Hide.setAlpha(noteMessage.getMsg());
        } else if (noteMessage.getFlags() == 100) {
            //重置当前页到第一季，并且将里面的recyclerview滑动到顶部
            if (itemFragments != null && itemFragments.size() > 0) {
                itemFragments.get(0).scrollToStart();
            }
            if (vpItemSubject != null) {
                vpItemSubject.setCurrentItem(0);
            }
        } else if (noteMessage.getFlags() == 101) {
            //显示返回首季的按钮
            gotoFrist.setVisibility(View.VISIBLE);

        } else if (noteMessage.getFlags() == 102) {
            //隐藏返回首季的按钮
            gotoFrist.setVisibility(View.INVISIBLE);
        } else if (noteMessage.getFlags() == 0) {
            //在第一季还没有滑动的时候，标题是隐藏的
            tvSubjectSssType1Hide.setVisibility(View.INVISIBLE);
        } else if (noteMessage.getFlags() == 108){//短视频列表跳转书籍
            // getMsg is cast to int and used as the book id.
            bookPresenter.loadBookById(ipDetail.getIpId(), (int) noteMessage.getMsg());
        } else {
            tvSubjectSssType1Hide.setVisibility(View.VISIBLE);

        }
    }

    @OnClick(R.id.goto_frist)
    public void onViewClicked() {
        //重置当前页到第一季，并且将里面的recyclerview滑动到顶部
        if (itemFragments != null && itemFragments.size() > 0) {
            // Same reset as EventNoteMessage flag 100.
            itemFragments.get(0).scrollToStart();
        }
        if (vpItemSubject != null) {
            vpItemSubject.setCurrentItem(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets RESULT_OK and finishes at once, without the button's bounce, and the
        // key is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent mIntent = new Intent();
            setResult(RESULT_OK, mIntent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The page's listener sees each touch first; its result is not checked, and normal
        // dispatch always follows.
        if (touchListener != null) {
            touchListener.handleTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

}
