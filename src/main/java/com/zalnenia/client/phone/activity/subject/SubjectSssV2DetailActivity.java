/*
 * Shows a subject detail screen whose content is laid out in one of three pagers, chosen by
 * classType: a single-page normal list (0), one page per level (1), or one page per topic (2).
 * onCreate binds views, injects route arguments, sizes the layout and then asks SubjectPresenter
 * for the detail; onIpDetailLoaded applies the entity's colours and bottom image once and rebuilds
 * the active pager on every load. The three type tabs change classType and request again, so the
 * pagers, coverUrls and the two selection-dialog adapters are rebuilt in place. EventBus messages
 * from the fragments switch pages, open the cover-selection dialog and toggle the go-to-first
 * button and the type bar.
 */
package com.zalnenia.client.phone.activity.subject;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.ImageLoader;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.book.view.BookView;
import com.zalnenia.client.phone.activity.subject.fragment.SubjectFragment;
import com.zalnenia.client.phone.activity.subject.fragment.SubjectFragmentLevel;
import com.zalnenia.client.phone.activity.subject.fragment.SubjectFragmentTop;
import com.zalnenia.client.phone.activity.subject.ip.SubjectIpView;
import com.zalnenia.client.phone.activity.subject.presenter.SubjectPresenter;
import com.zalnenia.client.phone.adapter.IplistSssDialogAdapter;
import com.zalnenia.client.phone.adapter.IplistSssTopDialogAdapter;
import com.zalnenia.client.phone.adapter.SubjectIpListLevelVPadapter;
import com.zalnenia.client.phone.adapter.SubjectIpListNorVPadapter;
import com.zalnenia.client.phone.adapter.SubjectIpListTopVPadapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.EventIplistMessage;
import com.zalnenia.client.phone.entity.EventNoteMessage;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.widget.IpViewPager;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.library.bean.book.BookListEntity;
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.bean.video.HobbyEntity;
import com.zalnenia.library.bean.video.IpDetailEntity;
import com.zalnenia.library.bean.video.IpDramaEntity;
import com.zalnenia.library.bean.video.LevelListBean;
import com.zalnenia.library.bean.video.TopicListBean;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/activity/subject/normalv2/detail")
public class SubjectSssV2DetailActivity extends BaseActivity implements BookView, SubjectIpView {

    private static final String TAG = SubjectSssV2DetailActivity.class.getSimpleName();
    @BindView(R.id.tv_subject_sss_type1_hide)
    TextView tvSubjectSssType1Hide;
    @BindView(R.id.tv_subject_sss_type2_hide)
    TextView tvSubjectSssType2Hide;
    @BindView(R.id.tv_subject_sss_type3_hide)
    TextView tvSubjectSssType3Hide;
    @BindView(R.id.subject_bottom_img)
    SubsamplingScaleImageView subjectBottomImg;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.goto_frist)
    ImageView gotoFrist;
    @BindView(R.id.vp_item_subject)
    IpViewPager vpItemSubject;
    @BindView(R.id.vp_item_subject_top)
    IpViewPager vpItemSubjectTop;
    @BindView(R.id.vp_item_subject_level)
    IpViewPager vpItemSubjectLevel;
    @BindView(R.id.iv_dialog_cancle)
    ImageView ivDialogCancle;
    @BindView(R.id.list_dialog)
    RecyclerView listDialog;
    @BindView(R.id.rl_dialog2)
    RelativeLayout rlDialog2;
    @BindView(R.id.ll_top_type_hide)
    LinearLayout llTopTypeHide;
    /**
     * Picks which pager setupPagers fills and which branch onGetMessage uses: 0 normal, 1 level,
     * any other value topic; the type tabs overwrite it.
     */
    @Autowired(name = "classType")
    int classType;
    @Autowired(name = "currentInitiationNo")
    String currentInitiationNo;
    /**
     * Id of the level or topic to open first; setupPagers turns it into a page index, and it is
     * reset to 0 once the user pages back to index 0 or switches type.
     */
    @Autowired(name = "customId")
    int customId;
    @Autowired(name = "ipId")
    int ipId;
    @Autowired(name = "pageId")
    String pageId;
    @Autowired(name = "isFromPlayer")
    boolean isFromPlayer;
    @Autowired(name = "viewSource")
    String viewSource;
    private LoadingView loadingView;
    /**
     * Cover URLs in the same order as the level or topic pages, so a dialog position is also a
     * pager index; the list is cleared and refilled on each rebuild rather than replaced.
     */
    private List<String> coverUrls;
    private List<SubjectFragment> subjectFragments;
    private List<SubjectFragmentTop> topFragments;
    private List<SubjectFragmentLevel> levelFragments;
    /**
     * Held as the inverse of the current VIP status, set in loadData and brought back into
     * line in onResume.
     */
    private boolean scrollPending;
    private SubjectPresenter presenter;
    /**
     * Guards applyEntityStyle so colours, listeners and the bottom image are applied only on the
     * first successful load, not on reloads after a tab switch.
     */
    private boolean detailInitialized;
    /**
     * Slide-in for the selection dialog, built once in initLayout and replayed each time the
     * dialog is shown.
     */
    private TranslateAnimation dialogAnimation;
    private IplistSssDialogAdapter dialogAdapter;
    private IplistSssTopDialogAdapter topDialogAdapter;
    /**
     * 定义屏幕分辨率适配工具
     */
    private ResolutionUtil resolutionUtil19;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_subject_newsss_detail);
        // Views must be bound before initLayout, which reads their layout params.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Route arguments are injected before initLayout and loadData, because both read
        // isFromPlayer and classType.
        ARouter.getInstance().inject(this);
        resolutionUtil19 = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        initLayout();
        loadData();
    }

    @SuppressLint({"NewApi", "ClickableViewAccessibility"})
    private void loadData() {
        if (!networkConnected) {
            showNoNetworkView();
        } else {
            hideEmptyView();
            hideNoNetworkView();
            // Stores the inverse of the VIP status: a member whose VIP has not expired gets false.
            scrollPending = !(GreenVipManager.getInstance().isVipNotExpired());
            // The type bar stays hidden until applyEntityStyle or a pager setup makes it visible.
            llTopTypeHide.setVisibility(View.INVISIBLE);
            updateTypeTabs(classType);
            requestSssDetail();
            // Writes scrollTo as false; setupPagers reads this key with a default of true, and
            // while it is false each rebuild scrolls the opening page back to its start.
            SharedPreferences.Editor scrollData = getSharedPreferences("sssIplist", MODE_PRIVATE).edit();
            scrollData.putBoolean("scrollTo", false);
            scrollData.apply();
        }
    }

    /**
     * 获取SSS详情数据
     */
    private void requestSssDetail() {
        // A new presenter is made on every request, including each tab switch; onDestroy only
        // reaches the latest one.
        presenter = new SubjectPresenter(this);
        presenter.requestSssIpDetail(classType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the status matches scrollPending, the VIP state changed while the screen was away, so
        // the flag is flipped back to the inverse; otherwise it already holds.
        if (scrollPending == GreenVipManager.getInstance().isVipNotExpired()) {
            scrollPending = (!GreenVipManager.getInstance().isVipNotExpired());
        }
    }

    /**
     * 初始化加载框、布局尺寸和弹窗动画
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initLayout() {
        // The loading overlay is added on top of the whole content view so showLoading2 and
        // hideLoading2 can cover the screen.
        loadingView = new LoadingView(this);
        ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView);

        //根据UI设计图动态返回键
        RelativeLayout.LayoutParams backBtnLp = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        // Back button size and margins are scaled from design values, so it keeps the same
        // proportions on any resolution.
        backBtnLp.height = backBtnLp.width = resolutionUtil19.px2dp2pxWidth(86.4f);
        backBtnLp.leftMargin = resolutionUtil19.px2dp2pxWidth(50.4f);
        backBtnLp.topMargin = resolutionUtil19.px2dp2pxHeight(48.72f);

        RelativeLayout.LayoutParams typeLayoutLp = (RelativeLayout.LayoutParams) llTopTypeHide.getLayoutParams();
        typeLayoutLp.topMargin = resolutionUtil19.px2dp2pxHeight(60.72f);
        typeLayoutLp.width = resolutionUtil19.px2dp2pxWidth(576f);

        // Moves the dialog on the Y axis from one full height of itself below its place up to its
        // place, a 200 ms slide up from the bottom.
        dialogAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        dialogAnimation.setDuration(200);

        // Returning true consumes every touch on the dialog container, so taps inside it never
        // reach the pagers underneath.
        rlDialog2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        // Opened from the player the button shows an exit icon; otherwise it shows the usual back
        // icon.
        if (isFromPlayer && backBtn != null) {
            backBtn.setBackgroundResource(R.drawable.common_top_left_exit_btn_img);
        } else {
            backBtn.setBackgroundResource(R.drawable.common_top_back_btn_img);
        }

        //根据UI设计图动态设置dialog的marginTop
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) listDialog.getLayoutParams();
        // The three tab labels use one scaled size so they stay equal width in the type bar.
        lp.topMargin = resolutionUtil19.px2dp2pxHeight(175f);
        //动态设置屏幕分辨率下文字的大小
        tvSubjectSssType1Hide.setTextSize(resolutionUtil19.px2sp2px(46.08f));
        tvSubjectSssType2Hide.setTextSize(resolutionUtil19.px2sp2px(46.08f));
        tvSubjectSssType3Hide.setTextSize(resolutionUtil19.px2sp2px(46.08f));
    }

    @OnClick(R.id.back_btn)
    public void back() {
        // Finishing waits for the bounce to stop, so the press animation is seen before the screen
        // closes.
        AnimationUtil.bounceOnce(backBtn, new AnimationListener.Stop() {
            @Override
            public void onStop() {
                finishWithResult();
            }
        });
    }

    /**
     * 返回结果并关闭页面
     */
    private void finishWithResult() {
        // Returns RESULT_OK with an empty intent; the same result is set by the hardware back key
        // in onKeyDown.
        Intent resultToSubjectIntent = new Intent();
        setResult(RESULT_OK, resultToSubjectIntent);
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
    public void showBookList(List<BookListEntity> bookList) {

    }

    @Override
    public void showBookDetail(BookListEntity bookDetail) {
        if (bookDetail != null) {
            // Opens the book reader route only for a non-null book; the page number pNo is passed
            // as a string and pageId is fixed to U7.
            ARouter.getInstance().build("/activity/book")
                    .withInt("ipId", bookDetail.getIpId())
                    .withInt("id", bookDetail.getId())
                    .withString("bookId", String.valueOf(bookDetail.getPNo()))
                    .withString("fileUrl", bookDetail.getFileUrl())
                    .withString("fileSize", bookDetail.getFileSize())
                    .withString("pageId", "U7")
                    .navigation();
        }
    }


    @SuppressLint("CheckResult")
    @Override
    public void onIpDetailLoaded(IpDetailEntity entity) {
        // A null entity shows the empty view and leaves the pagers as they were.
        if (entity != null) {
            if (!detailInitialized) {
                detailInitialized = true;
                applyEntityStyle(entity);
            }

            // Pagers are rebuilt on every load, since a tab switch changes classType and needs
            // fresh fragments.
            setupPagers(entity);
        } else {
            showEmptyView();
        }
    }

    private void applyEntityStyle(IpDetailEntity entity) {
        llTopTypeHide.setVisibility(View.VISIBLE);
        // The background colour is applied only when the entity supplies one; otherwise the layout
        // keeps its own background.
        if (!TextUtils.isEmpty(entity.getBColor())) {
            rootLayout.setBackgroundColor(Color.parseColor(entity.getBColor()));
        }

        // The close icon only hides the dialog; the pager selection stays unchanged.
        ivDialogCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlDialog2.setVisibility(View.GONE);
            }
        });

        if (!TextUtils.isEmpty(entity.getBottomImg())) {
            ImageLoader.with(this).asBitmap().load(entity.getBottomImg()).into(new SimpleTarget<Bitmap>() {
                /**
                 * A lifecycle method for notifying subclasses that {@code resource} has been successfully loaded and is
                 * now available for display.
                 *
                 * @param resource   {@inheritDoc}
                 * @param transition {@inheritDoc}
                 */
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                    // The bitmap arrives asynchronously and may land after the activity has
                    // started closing, so it is dropped then.
                    if (isFinishing() || isDestroyed()) return;

                    ImageSource imageSource = ImageSource.bitmap(resource);
                    subjectBottomImg.setImage(imageSource);
                }
            });
        }
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    private void setupPagers(IpDetailEntity entity) {
        // All three pagers are hidden first so only the one matching classType ends up visible
        // after a type switch.
        vpItemSubject.setVisibility(View.INVISIBLE);
        vpItemSubjectTop.setVisibility(View.INVISIBLE);
        vpItemSubjectLevel.setVisibility(View.INVISIBLE);

        if (classType == 0) {
            vpItemSubject.setVisibility(View.VISIBLE);
            subjectFragments = new ArrayList<>();
            // The normal type always has exactly one page, index 0.
            subjectFragments.add(SubjectFragment.createFragment(this, 0, entity, true, pageId,viewSource));
            SubjectIpListNorVPadapter vPadapter = new SubjectIpListNorVPadapter(getSupportFragmentManager(), subjectFragments);
            vpItemSubject.setAdapter(vPadapter);
            vpItemSubject.setOffscreenPageLimit(0);
            if (getSharedPreferences("sssIplist", MODE_PRIVATE).getBoolean("scrollTo", true) == false) {
                subjectFragments.get(0).scrollToStart();
            }

            // Page changes tell every fragment which index is selected so each can update its type
            // button.
            vpItemSubject.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    for (int j = 0; j < subjectFragments.size(); j++) {
                        subjectFragments.get(j).updateTypeButton(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else if (classType == 1) {
            llTopTypeHide.setVisibility(View.VISIBLE);
            int currentItem = 0;
            if (coverUrls != null) coverUrls.clear();
            else coverUrls = new ArrayList<>();
            List<LevelListBean> levelList = entity.getLevelList();
            if (levelList != null) {
                // Finds the page whose level matches customId; the last match wins and no match
                // leaves 0. Levels with ids 5, 12, 20 and customId 12 give currentItem 1.
                for (int j = 0; j < levelList.size(); j++) {
                    if (customId == levelList.get(j).getCustomId()) {
                        currentItem = j;
                    }
                    coverUrls.add(levelList.get(j).getCoverUrl());
                }

                vpItemSubjectLevel.setVisibility(View.VISIBLE);
                levelFragments = new ArrayList<>();
                for (int j = 0; j < levelList.size(); j++) {
                    // Only the first level page is created with the true flag; the others get
                    // false.
                    if (j == 0) {
                        levelFragments.add(SubjectFragmentLevel.newInstance(this, 0, entity, true, pageId,viewSource));
                    } else {
                        levelFragments.add(SubjectFragmentLevel.newInstance(this, j, entity, false, pageId,viewSource));
                    }
                }

            }

            // Without any level the method returns with all pagers still hidden.
            if (levelList == null || levelList.isEmpty()) return;
            SubjectIpListLevelVPadapter vPadapter = new SubjectIpListLevelVPadapter(getSupportFragmentManager(), levelFragments);
            vpItemSubjectLevel.setAdapter(vPadapter);
            // A limit of size minus one keeps every level page alive, so scroll calls can reach
            // pages that are not shown; four levels give a limit of 3.
            vpItemSubjectLevel.setOffscreenPageLimit(levelFragments.size() - 1);
            if (getSharedPreferences("sssIplist", MODE_PRIVATE).getBoolean("scrollTo", true) == false) {
                // The opening page is the one picked from customId, not always page 0.
                levelFragments.get(currentItem).scrollToStart();
            }

            vpItemSubjectLevel.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    for (int j = 0; j < levelFragments.size(); j++) {
                        levelFragments.get(j).setSelectedState(position);
                    }
                    // The first time the user reaches page 0 after opening on a preselected item,
                    // the preselection is cleared and the type bar hidden; after that customId is
                    // 0 and this no longer fires.
                    if (customId != 0 && position == 0) {
                        customId = 0;
                        llTopTypeHide.setVisibility(View.INVISIBLE);
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Jumps straight to the preselected page without a scroll animation.
            vpItemSubjectLevel.setCurrentItem(currentItem, false);
            if (customId != 0) {
                // With a preselection the type bar is shown again after 500 ms.
                rootLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        llTopTypeHide.setVisibility(View.VISIBLE);
                    }
                }, 500);
            }


            // Two-row horizontal grid of cover thumbnails, built only when there are covers.
            listDialog.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
            if (coverUrls != null && coverUrls.size() > 0) {
                // The adapter gets the current page so the matching cover starts highlighted.
                dialogAdapter = new IplistSssDialogAdapter(R.layout.iplist_sss_item_dialog, coverUrls, vpItemSubjectLevel.getCurrentItem());
                listDialog.setAdapter(dialogAdapter);

                // Posted so the scroll runs after the list has laid out its items.
                listDialog.post(new Runnable() {
                    @Override
                    public void run() {
                        listDialog.scrollToPosition(vpItemSubjectLevel.getCurrentItem());
                    }
                });

                dialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HashMap<String, String> storage = new HashMap<>();
                        // Logs the chosen level's customId, taken from levelList at the tapped
                        // position.
                        storage.put("category_id", String.valueOf(levelList.get(position).getCustomId()));
                        AnalyticsUtils.onEventWithMap(app, "U7_level_category", storage);
                        rlDialog2.setVisibility(View.GONE);
                        vpItemSubjectLevel.setCurrentItem(position);
                        if (levelFragments != null && levelFragments.size() > 0) {
                            // Pages before the chosen one are scrolled far and the rest to their
                            // start; choosing index 2 of 4 sends pages 0 and 1 far and pages 2 and
                            // 3 to the start.
                            for (int j = 0; j < levelFragments.size(); j++) {
                                if (j < position) levelFragments.get(j).scrollToPositionFar();
                                else levelFragments.get(j).scrollToStart();
                            }
                        }
                    }
                });
            }
        } else if (classType == 2) {
            llTopTypeHide.setVisibility(View.VISIBLE);
            int currentItem = 0;
            if (coverUrls != null) coverUrls.clear();
            else coverUrls = new ArrayList<>();
            List<TopicListBean> topicList = entity.getTopicList();
            // Without a topic list the method returns with all pagers still hidden.
            if (topicList == null || topicList.isEmpty()) return;
            // Same matching as the level branch: the index of the topic whose customId matches,
            // last match winning, defaulting to 0.
            for (int j = 0; j < topicList.size(); j++) {
                if (customId == topicList.get(j).getCustomId()) {
                    currentItem = j;
                }
                coverUrls.add(topicList.get(j).getCoverUrl());
            }

            listDialog.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
            if (coverUrls != null && coverUrls.size() > 0) {
                // Built before the topic pager below is given its adapter, so the highlighted
                // index is read from the pager's current state at this point.
                topDialogAdapter = new IplistSssTopDialogAdapter(R.layout.iplist_sss_item_dialog, coverUrls, vpItemSubjectTop.getCurrentItem());
                listDialog.setAdapter(topDialogAdapter);

                listDialog.post(new Runnable() {
                    @Override
                    public void run() {
                        listDialog.scrollToPosition(vpItemSubjectTop.getCurrentItem());
                    }
                });

                topDialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HashMap<String, String> storage = new HashMap<>();
                        // Topic choices are logged under the same event name as level choices,
                        // with the topic's customId.
                        storage.put("category_id", String.valueOf(topicList.get(position).getCustomId()));
                        AnalyticsUtils.onEventWithMap(app, "U7_level_category", storage);
                        rlDialog2.setVisibility(View.GONE);
                        vpItemSubjectTop.setCurrentItem(position);
                        if (topFragments != null && topFragments.size() > 0) {
                            // Pages before the chosen topic go to their anchor and the rest reset,
                            // mirroring the level dialog.
                            for (int j = 0; j < topFragments.size(); j++) {
                                if (j < position) topFragments.get(j).scrollToAnchor();
                                else topFragments.get(j).resetScroll();
                            }
                        }
                    }
                });
            }

            vpItemSubjectTop.setVisibility(View.VISIBLE);
            topFragments = new ArrayList<>();
            for (int i = 0; i < topicList.size(); i++) {
                if (i == 0) {
                    topFragments.add(SubjectFragmentTop.newInstance(this, 0, entity, true, pageId,viewSource));
                } else {
                    topFragments.add(SubjectFragmentTop.newInstance(this, i, entity, false, pageId,viewSource));
                }
            }
            SubjectIpListTopVPadapter vPadapter = new SubjectIpListTopVPadapter(getSupportFragmentManager(), topFragments);
            vpItemSubjectTop.setAdapter(vPadapter);
            // Keeps all topic pages alive, as in the level branch; three topics give a limit of 2.
            vpItemSubjectTop.setOffscreenPageLimit(topFragments.size() - 1);
            if (getSharedPreferences("sssIplist", MODE_PRIVATE).getBoolean("scrollTo", true) == false) {
                topFragments.get(currentItem).resetScroll();
            }

            vpItemSubjectTop.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    for (int j = 0; j < topFragments.size(); j++) {
                        topFragments.get(j).updateSelectVisibility(position);
                    }
                    // Same one-time clearing of the preselection as the level pager when page 0 is
                    // reached.
                    if (customId != 0 && position == 0) {
                        customId = 0;
                        llTopTypeHide.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
            });
            // Opens on the matched topic without animation; a preselection brings the type bar
            // back after 500 ms.
            vpItemSubjectTop.setCurrentItem(currentItem, false);
            if (customId != 0) {
                rootLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        llTopTypeHide.setVisibility(View.VISIBLE);
                    }
                }, 500);
            }
        }
    }

    @Override
    public void onDramaListLoaded(List<IpDramaEntity> ipDramaList) {
    }

    @Override
    public void onDramaPageLoaded(HttpListResult<IpDramaEntity> ipDramaResult) {
    }

    @Override
    public void onHobbyListLoaded(List<HobbyEntity> hobbyList) {
    }

    @Override
    public void onHobbyLoaded(HobbyEntity hobby) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null only when no request was ever made.
        if (presenter != null) {
            presenter.onEmptyResult();
        }
        // Unregisters only if still registered, so a second unregister cannot throw.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventIplistMessage event) {
        // The message's flags value is the page index to select in the active pager.
        if (classType == 0) {
            vpItemSubject.setCurrentItem(event.getFlags());
            // Every fragment gets the new selection; those before the index scroll to the end and
            // the rest to the start. Index 1 in a three-page set sends page 0 to the end and pages
            // 1 and 2 to the start.
            for (int j = 0; j < subjectFragments.size(); j++) {
                subjectFragments.get(j).updateTypeButton(event.getFlags());
                if (j < event.getFlags()) {
                    subjectFragments.get(j).scrollToEnd();
                } else {
                    subjectFragments.get(j).scrollToStart();
                }
            }
        } else if (classType == 1) {
            vpItemSubjectLevel.setCurrentItem(event.getFlags());
            for (int j = 0; j < levelFragments.size(); j++) {
                levelFragments.get(j).setSelectedState(event.getFlags());
                if (j < event.getFlags()) {
                    levelFragments.get(j).scrollToPositionFar();
                } else {
                    levelFragments.get(j).scrollToStart();
                }
            }
        } else {
            vpItemSubjectTop.setCurrentItem(event.getFlags());
            for (int j = 0; j < topFragments.size(); j++) {
                topFragments.get(j).updateSelectVisibility(event.getFlags());
                if (j < event.getFlags()) {
                    topFragments.get(j).scrollToAnchor();
                } else {
                    topFragments.get(j).resetScroll();
                }
            }
        }
    }

    /**
     * 根据消息标志显示选择弹窗、回到第一项按钮或类型切换栏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetShowTitle(EventNoteMessage event) {
        // Code 1001 opens the dialog with the topic adapter and 1002 with the level adapter; each
        // uses the adapter built by its own branch of setupPagers and marks the given position
        // before sliding in.
        if (event.getFlags() == 1001) {
            topDialogAdapter.setSelectedPosition(event.getPosition());
            rlDialog2.setVisibility(View.VISIBLE);
            rlDialog2.startAnimation(dialogAnimation);
        } else if (event.getFlags() == 1002) {
            dialogAdapter.setSelectedPosition(event.getPosition());
            rlDialog2.setVisibility(View.VISIBLE);
            rlDialog2.startAnimation(dialogAnimation);
        } else if (event.getFlags() == 101) {
            gotoFrist.setVisibility(View.VISIBLE);
            gotoFrist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Page 0 is scrolled to its start before the pager moves to it, so the first
                    // page opens at its top.
                    if (levelFragments != null && levelFragments.size() > 0)
                        levelFragments.get(0).scrollToStart();
                    if (vpItemSubjectLevel != null)
                        vpItemSubjectLevel.setCurrentItem(0);
                }
            });
        } else if (event.getFlags() == 102) {
            gotoFrist.setVisibility(View.INVISIBLE);
        } else if (event.getFlags() == 103) {
            gotoFrist.setVisibility(View.VISIBLE);
            gotoFrist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (topFragments != null && topFragments.size() > 0)
                        topFragments.get(0).resetScroll();
                    if (vpItemSubjectTop != null)
                        vpItemSubjectTop.setCurrentItem(0);
                }
            });
        } else if (event.getFlags() == 104) {
            gotoFrist.setVisibility(View.INVISIBLE);
        } else if (event.getFlags() == 10) {
            // Code 10 applies the message's value as alpha to all three tab labels together.
            tvSubjectSssType1Hide.setAlpha(event.getMsg());
            tvSubjectSssType2Hide.setAlpha(event.getMsg());
            tvSubjectSssType3Hide.setAlpha(event.getMsg());
        } else if (event.getFlags() == 0) {
            llTopTypeHide.setVisibility(View.INVISIBLE);
        } else if (event.getFlags() == 105) {
            gotoFrist.setVisibility(View.VISIBLE);
            gotoFrist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (subjectFragments != null && subjectFragments.size() > 0)
                        subjectFragments.get(0).scrollToStart();
                    if (vpItemSubject != null)
                        vpItemSubject.setCurrentItem(0);
                }
            });
        } else {
            llTopTypeHide.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_subject_sss_type1_hide, R.id.tv_subject_sss_type2_hide, R.id.tv_subject_sss_type3_hide})
    public void onViewClicked(View view) {
        // Maps the tapped tab to a type: first 0, second 1, third 2.
        int tempType = 0;
        switch (view.getId()) {
            case R.id.tv_subject_sss_type1_hide:
                tempType = 0;
                break;
            case R.id.tv_subject_sss_type2_hide:
                tempType = 1;
                break;
            case R.id.tv_subject_sss_type3_hide:
                tempType = 2;
                break;
        }
        // Tapping the tab already selected does nothing; a different tab clears the preselection,
        // restyles the tabs and requests the detail again, which rebuilds the pagers in
        // onIpDetailLoaded.
        if (classType != tempType) {
            customId = 0;
            classType = tempType;
            updateTypeTabs(tempType);
            requestSssDetail();
        }
    }

    /**
     * 更新类型切换Tab条目的选中样式
     *
     * @param type
     */
    private void updateTypeTabs(int type) {
        // The chosen tab is bold and the other two normal; any value other than 0 or 1 bolds the
        // third tab.
        if (type == 0) {
            tvSubjectSssType1Hide.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvSubjectSssType2Hide.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvSubjectSssType3Hide.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (type == 1) {
            tvSubjectSssType2Hide.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvSubjectSssType1Hide.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvSubjectSssType3Hide.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            tvSubjectSssType3Hide.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvSubjectSssType1Hide.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvSubjectSssType2Hide.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key sets the same RESULT_OK as the back button and finishes at once without the
        // bounce; the event is still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent resultToSubjectIntent = new Intent();
            setResult(RESULT_OK, resultToSubjectIntent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
