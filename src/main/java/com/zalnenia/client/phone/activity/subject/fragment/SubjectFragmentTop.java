/*
 * Shows one topic of an IP detail as a horizontally scrolling two-row grid of episodes, optionally
 * preceded by a header card with the IP's image, tags, tagline and description, plus a vertical
 * season picker list. newInstance stores the entity, topic index and flags. onCreateView then runs
 * initViews to size views and build both adapters, then bindHeadView and bindIpDetail when a
 * header is shown, then bindListeners. The accumulated horizontal offset in scrollX drives shared
 * layout params: the season button and its panel slide left with the content, the top titles
 * shrink and fade, and EventBus messages report scroll progress. Tapping an episode routes to the
 * player, using a downloaded copy when there is no network.
 */
package com.zalnenia.client.phone.activity.subject.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.adapter.IplistNormaldAdpter;
import com.zalnenia.client.phone.adapter.SubjectSssAdapterForTop;
import com.zalnenia.client.phone.ImageLoader;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.EventIplistMessage;
import com.zalnenia.client.phone.entity.EventNoteMessage;
import com.zalnenia.client.phone.entity.GreenDownLoad;
import com.zalnenia.client.phone.entity.MessageEvent;
import com.zalnenia.client.phone.greendao.gen.GreenDownLoadDao;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.widget.SubjectEpisodeItemDecoration;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.video.IpDetailEntity;
import com.zalnenia.library.bean.video.SeasonEntity;
import com.zalnenia.library.bean.video.SssIpDetailsEntity;
import com.zalnenia.library.bean.video.TopicListBean;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.SysUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * IP详情fragment
 */
public class SubjectFragmentTop extends Fragment {

    /**
     * Shows the current topic name and its real episode count; tapping it posts a request carrying
     * this fragment's position, and updateSelectVisibility hides it when another index is
     * selected.
     */
    @BindView(R.id.btn_select_type)
    Button btnSelectType;
    /**
     * Horizontal two-row episode grid; its scroll offset drives most of the layout changes made in
     * bindListeners.
     */
    @BindView(R.id.list_child_sss)
    RecyclerView listChildSss;
    /**
     * Arrow icon drawn at the right of btnSelectType; its bounds are set once in initViews so
     * setCompoundDrawables can draw it.
     */
    private Drawable reflashDrawable;

    /**
     * Holder of the season button; its leftMargin is rewritten on every scroll while the header is
     * shown.
     */
    @BindView(R.id.rl_btn)
    RelativeLayout rlBtn;
    /**
     * Season picker panel, hidden again after a season is chosen.
     */
    @BindView(R.id.rl_dialog)
    RelativeLayout rlDialog;
    /**
     * Takes the IP background colour and consumes any touch that reaches it.
     */
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.top_iv)
    ImageView topIv;

    @BindView(R.id.tv_below_name)
    TextView tvBelowName;
    /**
     * Top title showing the IP name in header mode; it is narrowed and faded as the grid scrolls.
     */
    @BindView(R.id.tv_subject_sss_type)
    TextView tvSubjectSssType;
    /**
     * Vertical list of seasons, fed by normalAdapter.
     */
    @BindView(R.id.rl_list)
    RecyclerView rlList;

    /**
     * Supplies every size used here; assigned in onCreateView before initViews and the listeners
     * read it.
     */
    private ResolutionUtil resolutionUtil;

    private SubjectSssAdapterForTop sssAdapter;
    private IplistNormaldAdpter normalAdapter;
    private Context context;
    /**
     * Running sum of every dx passed to onScrolled, so it follows the grid's horizontal offset
     * from its start; it is never reset in this class.
     */
    private int scrollX = 0;
    /**
     * Read from the sssIplist preferences with default true; when set, bindIpDetail scrolls the
     * grid past the header 1.5 s after binding.
     */
    private boolean scrollToSaved;
    /**
     * Set only by newInstance; onCreateView skips all setup when it is null.
     */
    private IpDetailEntity ipDetail;
    /**
     * Kept so onScrolled can change the title widths without reading the params again.
     */
    private RelativeLayout.LayoutParams typeTextParams;
    private RelativeLayout.LayoutParams belowNameParams;

    /**
     * Shared layout params for the button holder, top icon and panel; bindHeadView sets their
     * starting margins and onScrolled moves them.
     */
    private RelativeLayout.LayoutParams rlBtnParams;
    private RelativeLayout.LayoutParams topIvParams;
    private RelativeLayout.LayoutParams rlDialogParams;

    /**
     * Season list for normalAdapter, taken from the entity in newInstance.
     */
    private List<SeasonEntity> seasons;
    /**
     * Holds the inverse of the VIP-active state as last pushed to sssAdapter; onResume compares it
     * with the current state.
     */
    private boolean lastPlayMode;
    /**
     * Index into the entity's topic list, selecting which topic's episodes this fragment shows.
     */
    private int position;
    /**
     * Chooses between the header layout with scroll-driven effects and the plain layout with the
     * no-data header.
     */
    private boolean hasHeader;
    /**
     * Page that opened this screen; "U6" makes an episode tap finish the activity before
     * navigating.
     */
    private String sourcePage;
    /**
     * Forwarded unchanged to the player route.
     */
    private String viewSource;

    /**
     * Slides from one own-height above into place over 300 ms; built in initViews.
     */
    private TranslateAnimation arrowAnimation;

    private Drawable topDrawable;
    /**
     * Button width in pixels, captured by the pre-draw listener on the first draw where it is
     * non-zero.
     */
    private int btnWidth;
    /**
     * Reused buffer for getLocationOnScreen in onScrolled, so no array is allocated per scroll
     * event.
     */
    private int[] btnLocation = new int[2];

    /**
     * Header views, assigned only in bindHeadView and therefore null when hasHeader is false.
     */
    ImageLoadView ivBtn1;
    ImageLoadView ivBtn2;
    ImageLoadView ivBtn3;
    View line1;
    View line2;
    TextView tvSubjectSentence;
    TextView tvSubjectArticle;
    RelativeLayout rlSubjectIntroduce;
    ImageLoadView ipMainImage;
    View subjectLine;
    TextView tvSubjectIntro;
    TextView tvSubjectName;
    LinearLayout llSubjectIntro;
    LinearLayout llTitle;
    ScrollView scrollTextview;
    /**
     * Minimum free pixels to the right of the button before its arrow is removed: 50 when the
     * width from resolutionUtil exceeds 2000, otherwise 200.
     */
    private int drawableHideThreshold;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Values are held in fields rather than an arguments Bundle, so they exist only on this
     * instance. ipDetailEntity must be non-null, since its season list is read here.
     */
    public static SubjectFragmentTop newInstance(Context context, int position, IpDetailEntity ipDetailEntity, boolean hasHeader, String sourcePage, String viewSource) {
        SubjectFragmentTop fragment = new SubjectFragmentTop();
        fragment.ipDetail = ipDetailEntity;
        fragment.context = context;
        fragment.position = position;
        fragment.viewSource = viewSource;
        fragment.seasons = ipDetailEntity.getSeasonDTOS();
        fragment.hasHeader = hasHeader;
        fragment.sourcePage = sourcePage;
        return fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subject_detail_normal_fragment, container, false);
        // Must run before initViews, which reads the bound views.
        ButterKnife.bind(SubjectFragmentTop.this, view);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // Without an entity, the inflated layout is returned unpopulated.
        if (ipDetail != null) {
            initViews();
            // initViews leaves sssAdapter null when the entity has no topic list; the view is then
            // returned with only sizes and colours applied and no listeners.
            if (sssAdapter == null) {
                return view;
            }
            // Header views must be found and sized by bindHeadView before bindIpDetail fills them.
            // The header becomes the first item of the horizontal grid, so it scrolls away with
            // the episodes.
            if (hasHeader) {
                View viewHead = inflater.inflate(R.layout.iplist_headview, container, false);
                bindHeadView(viewHead);
                bindIpDetail(ipDetail);
                sssAdapter.addHeaderView(viewHead, 0, 0);
            }
            // Also posts code 0 when the header is shown and code 1 when it isn't, so listeners
            // start in the state onScrolled later reports.
            refreshTitle();
            listChildSss.setAdapter(sssAdapter);
            rlList.setAdapter(normalAdapter);
            // Pauses image loading while the grid is dragged or settling and resumes it when idle;
            // the call is skipped once the host activity is destroyed.
            listChildSss.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (context == null || ((context instanceof Activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed())) {
                        return;
                    }
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        ImageLoader.with(context).pauseRequests();
                    } else {
                        ImageLoader.with(context).resumeRequests();
                    }
                }
            });
            // Needs both adapters, which initViews has just created.
            bindListeners();
            // Without a header, a no-data view takes the grid's first slot instead.
            if (!hasHeader) {
                View viewNoData = inflater.inflate(R.layout.iplist_headview_nodata, container, false);
                sssAdapter.addHeaderView(viewNoData, 0, 0);
            }

        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // lastPlayMode stores the opposite of isVipNotExpired, so equality means the stored value
        // is stale. For example, on the first resume lastPlayMode is false; for a non-VIP user
        // isVipNotExpired is also false, so the flag becomes true and setVipEnabled(true) is sent.
        // That matches the !isVipNotExpired value given to the adapter's constructor.
        if (lastPlayMode == GreenVipManager.getInstance().isVipNotExpired()) {
            lastPlayMode = !GreenVipManager.getInstance().isVipNotExpired();
            if (sssAdapter != null) {
                sssAdapter.setVipEnabled(lastPlayMode);
            }
        }
    }

    /**
     * Sets the top title for the header layout or clears it, and posts the matching
     * EventNoteMessage code.
     */
    private void refreshTitle() {
        if (hasHeader) {
            tvSubjectSssType.setText(ipDetail.getName());
            tvBelowName.setText("动画简介");
            EventBus.getDefault().post(new EventNoteMessage(0));
        } else {
            tvSubjectSssType.setText("");
            tvBelowName.setText("");
            EventBus.getDefault().post(new EventNoteMessage(1));
        }
    }


    /**
     * Sizes the title views, applies the entity's background colour, sets up the layout managers,
     * and builds sssAdapter and normalAdapter from the topic at position. It returns early and
     * leaves both adapters null if the topic list is null; position must be a valid index into it.
     */
    private void initViews() {
        scrollToSaved = ZalneNiaApplication.getInstance().getSharedPreferences("sssIplist", Context.MODE_PRIVATE).getBoolean("scrollTo", true);

        // 适配标题
        typeTextParams = (RelativeLayout.LayoutParams) tvSubjectSssType.getLayoutParams();
        typeTextParams.width = resolutionUtil.px2dp2pxWidth(1211.76f);
        typeTextParams.leftMargin = resolutionUtil.px2dp2pxWidth(115.6f);
        typeTextParams.topMargin = resolutionUtil.px2dp2pxHeight(-46);

        belowNameParams = (RelativeLayout.LayoutParams) tvBelowName.getLayoutParams();
        belowNameParams.width = resolutionUtil.px2dp2pxWidth(1211.76f);
        belowNameParams.leftMargin = resolutionUtil.px2dp2pxWidth(115.6f);
        belowNameParams.topMargin = resolutionUtil.px2dp2pxHeight(20f);
        tvBelowName.setTextSize(resolutionUtil.px2sp2px(40.32f));

        // The string is passed as is here, so it must already be in a form Color.parseColor
        // accepts, such as "#RRGGBB"; any other text makes parseColor throw
        // IllegalArgumentException.
        if (!TextUtils.isEmpty(ipDetail.getBColor())) {
            rootView.setBackgroundColor(Color.parseColor(ipDetail.getBColor()));
        }

        // Bounds must be set explicitly because setCompoundDrawables draws with whatever bounds
        // the drawable already has.
        reflashDrawable = getResources().getDrawable(R.drawable.iplist_reflash);
        reflashDrawable.setBounds(0, 0, reflashDrawable.getMinimumWidth(), reflashDrawable.getMinimumHeight());
        topDrawable = getResources().getDrawable(R.drawable.iplist_top);
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());

        listChildSss.addItemDecoration(new SubjectEpisodeItemDecoration(resolutionUtil.px2dp2pxHeight(23.20f), resolutionUtil.px2dp2pxWidth(23.2f)));
        // Two rows laid out horizontally, so the header and the episodes scroll sideways.
        listChildSss.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false));
        rlList.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false));

        List<TopicListBean> topicList = ipDetail.getTopicList();
        if (topicList == null) {
            return;
        }
        // Counted before padding, so the button label shows the real number of episodes.
        int episodeCount = topicList.get(position).getDramaDTOS().size();
        // In header mode the list is padded with empty entries up to 8. For example, 5 episodes
        // get 3 blank items appended while the label still reads 5.
        if (hasHeader && topicList.get(position).getDramaDTOS().size() < 8) {
            int size = topicList.get(position).getDramaDTOS().size();
            for (int i = 0; i < 8 - size; i++) {
                topicList.get(position).getDramaDTOS().add(new SssIpDetailsEntity.TopicListBean.DramaDTOSBeanXX());
            }
        }
        // The VIP argument is the inverse of isVipNotExpired, the same meaning lastPlayMode uses;
        // the fifth argument is true only when getNewType() is 2.
        sssAdapter = new SubjectSssAdapterForTop(R.layout.item_new_subject_detail, topicList.get(position).getDramaDTOS(), topicList.get(position).getCustomId(), !GreenVipManager.getInstance().isVipNotExpired(), ipDetail.getNewType() == 2, topicList.get(position).getName());
        btnSelectType.setText(topicList.get(position).getName() + " " + episodeCount + "集");
        // normalAdapter receives the button's label text, read back right after it is set.
        normalAdapter = new IplistNormaldAdpter(R.layout.iplistnormalitem, seasons, btnSelectType.getText().toString(), getContext());
        btnSelectType.setCompoundDrawables(null, null, reflashDrawable, null);
        btnSelectType.setCompoundDrawablePadding(15);
        btnSelectType.setTextSize(resolutionUtil.px2sp2px(40.32f));

        arrowAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
                0.0f);
        arrowAnimation.setDuration(300);

        // 无头部时调整按钮左边距
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnSelectType.getLayoutParams();
        // Without a header the button sits near the left edge; in header mode, bindHeadView
        // instead pushes its holder far right.
        if (!hasHeader) {
            params.leftMargin = resolutionUtil.px2dp2pxWidth(48.8f);
        }

        // Consuming every touch that reaches the root keeps it from passing through to views
        // behind this fragment.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) listChildSss.getLayoutParams();
        params2.topMargin = resolutionUtil.px2dp2pxHeight(31.84f);

        // In header mode, bindHeadView runs afterwards and overwrites this left margin.
        rlBtnParams = (RelativeLayout.LayoutParams) rlBtn.getLayoutParams();
        rlBtnParams.leftMargin = resolutionUtil.px2dp2pxWidth(40f);
        rlBtnParams.topMargin = resolutionUtil.px2dp2pxHeight(40f);

        tvSubjectSssType.setTextSize(resolutionUtil.px2sp2px(46.08f));
    }

    /**
     * Finds the header's views and sizes them. It must run before bindIpDetail and before any
     * scroll, since both use the fields and params set here.
     */
    private void bindHeadView(View view) {
        scrollTextview = (ScrollView) view.findViewById(R.id.scroll_textview);
        tvSubjectName = (TextView) view.findViewById(R.id.tv_subject_name);
        llTitle = (LinearLayout) view.findViewById(R.id.ll_title);
        tvSubjectIntro = (TextView) view.findViewById(R.id.tv_subject_intro);
        ivBtn1 = (ImageLoadView) view.findViewById(R.id.ll_btn1);
        line1 = view.findViewById(R.id.line1_sss);
        ivBtn2 = (ImageLoadView) view.findViewById(R.id.ll_btn2);
        line2 = view.findViewById(R.id.line2_sss);
        ivBtn3 = (ImageLoadView) view.findViewById(R.id.ll_btn3);
        llSubjectIntro = (LinearLayout) view.findViewById(R.id.ll_subject_intro);
        subjectLine = view.findViewById(R.id.subject_line);
        tvSubjectSentence = (TextView) view.findViewById(R.id.tv_subject_sentence);
        tvSubjectArticle = (TextView) view.findViewById(R.id.tv_subject_article);
        rlSubjectIntroduce = (RelativeLayout) view.findViewById(R.id.rl_subject_introduce);
        ipMainImage = (ImageLoadView) view.findViewById(R.id.ip_main_image);

        RelativeLayout.LayoutParams scrollTextParams = (RelativeLayout.LayoutParams) scrollTextview.getLayoutParams();
        scrollTextParams.topMargin = resolutionUtil.px2dp2pxHeight(21.6f);
        scrollTextParams.leftMargin = resolutionUtil.px2dp2pxWidth(113.76f);
        scrollTextParams.rightMargin = resolutionUtil.px2dp2pxWidth(113.76f);
        scrollTextParams.bottomMargin = resolutionUtil.px2dp2pxHeight(40f);

        RelativeLayout.LayoutParams llTitleParams = (RelativeLayout.LayoutParams) llTitle.getLayoutParams();
        llTitleParams.width = resolutionUtil.px2dp2pxWidth(1211.76f);
        llTitleParams.topMargin = resolutionUtil.px2dp2pxHeight(54.72f);
        llTitleParams.leftMargin = resolutionUtil.px2dp2pxWidth(115.6f);

        RelativeLayout.LayoutParams tvSubjectIntroParams = (RelativeLayout.LayoutParams) tvSubjectIntro.getLayoutParams();
        tvSubjectIntroParams.width = resolutionUtil.px2dp2pxWidth(1211.76f);
        tvSubjectIntroParams.topMargin = resolutionUtil.px2dp2pxHeight(12.96f);
        tvSubjectIntroParams.leftMargin = resolutionUtil.px2dp2pxWidth(115.6f);

        RelativeLayout.LayoutParams rlSubjectIntroduceParams = (RelativeLayout.LayoutParams) rlSubjectIntroduce.getLayoutParams();
        rlSubjectIntroduceParams.width = resolutionUtil.px2dp2pxWidth(1211.76f);
        rlSubjectIntroduceParams.height = resolutionUtil.px2dp2pxHeight(650f);
        rlSubjectIntroduceParams.leftMargin = resolutionUtil.px2dp2pxWidth(115.6f);
        rlSubjectIntroduce.setBackgroundResource(R.drawable.project_background_introduce);

        RelativeLayout.LayoutParams scrollSubjectParams = (RelativeLayout.LayoutParams) llSubjectIntro.getLayoutParams();
        scrollSubjectParams.topMargin = resolutionUtil.px2dp2pxHeight(63.36f);
        scrollSubjectParams.height = resolutionUtil.px2dp2pxHeight(92.16f);

        LinearLayout.LayoutParams ivBtn1Params = (LinearLayout.LayoutParams) ivBtn1.getLayoutParams();
        LinearLayout.LayoutParams ivBtn2Params = (LinearLayout.LayoutParams) ivBtn2.getLayoutParams();
        LinearLayout.LayoutParams ivBtn3Params = (LinearLayout.LayoutParams) ivBtn3.getLayoutParams();
        // All three tag images share one width.
        ivBtn3Params.width = ivBtn2Params.width = ivBtn1Params.width = resolutionUtil.px2dp2pxWidth(288f);

        RelativeLayout.LayoutParams subjectLineParams = (RelativeLayout.LayoutParams) subjectLine.getLayoutParams();
        subjectLineParams.topMargin = resolutionUtil.px2dp2pxHeight(63.36f);

        RelativeLayout.LayoutParams subjectSentenceParams = (RelativeLayout.LayoutParams) tvSubjectSentence.getLayoutParams();
        subjectSentenceParams.topMargin = resolutionUtil.px2dp2pxHeight(28.8f);
        tvSubjectSentence.setTextSize(resolutionUtil.px2sp2px(40.32f));

        tvSubjectArticle.setLineSpacing(resolutionUtil.px2dp2pxHeight(14.16f), 1);
        tvSubjectArticle.setTextSize(resolutionUtil.px2sp2px(37.44f));

        RelativeLayout.LayoutParams ipMainImageParams = (RelativeLayout.LayoutParams) ipMainImage.getLayoutParams();
        ipMainImageParams.width = resolutionUtil.px2dp2pxWidth(387.76f);
        ipMainImageParams.height = resolutionUtil.px2dp2pxWidth(650f);
        ipMainImageParams.leftMargin = resolutionUtil.px2dp2pxWidth(28.08f);
        ipMainImageParams.rightMargin = resolutionUtil.px2dp2pxWidth(38.08f);

        // Starting positions for the button holder, icon and panel, far to the right beside the
        // header card; onScrolled then moves them left by scrollX.
        rlBtnParams = (RelativeLayout.LayoutParams) rlBtn.getLayoutParams();
        topIvParams = (RelativeLayout.LayoutParams) topIv.getLayoutParams();
        rlDialogParams = (RelativeLayout.LayoutParams) rlDialog.getLayoutParams();
        topIvParams.width = resolutionUtil.px2dp2pxWidth(0);
        rlBtnParams.leftMargin = resolutionUtil.px2dp2pxWidth(1800f);
        topIvParams.leftMargin = resolutionUtil.px2dp2pxWidth(1869.36f);
        rlDialogParams.leftMargin = resolutionUtil.px2dp2pxWidth(1769.36f);
        btnSelectType.setVisibility(View.VISIBLE);

        tvSubjectName.setTextSize(resolutionUtil.px2sp2px(46.08f));
        tvSubjectIntro.setTextSize(resolutionUtil.px2sp2px(40.32f));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the image-pause listener so it no longer runs after the view is gone.
        if (listChildSss != null) {
            listChildSss.clearOnScrollListeners();
        }
    }

    /**
     * Fills the header from the entity: tag images, title texts, description and main image. It
     * then schedules the optional auto-scroll, starts measuring the button and picks the
     * arrow-hiding threshold.
     */
    private void bindIpDetail(IpDetailEntity ipDetail) {
        if (ipDetail == null) {
            return;
        }
        // A missing age image hides the first tag but keeps its space, because the view is set
        // INVISIBLE.
        if (ipDetail.getAgeImg() != null) {
            ivBtn1.setCommonImg(context, ipDetail.getAgeImg(), resolutionUtil.px2dp2pxWidth(288f), resolutionUtil.px2dp2pxHeight(86.4f));
        } else {
            ivBtn1.setVisibility(View.INVISIBLE);
        }
        if (ipDetail.getInitbgColor1() != null) {
            // Colours may arrive with or without '#'; it is prepended when absent, so "ff8800" is
            // parsed as "#ff8800". A null colour hides the tag and the divider before it.
            if (!ipDetail.getInitbgColor1().startsWith("#")) {
                ivBtn2.setBackground(SysUtil.getRoundRectDrawable(100, Color.parseColor("#" + ipDetail.getInitbgColor1()), true, 10));
            } else {
                ivBtn2.setBackground(SysUtil.getRoundRectDrawable(100, Color.parseColor(ipDetail.getInitbgColor1()), true, 10));
            }
            ivBtn2.setCommonImg(context, ipDetail.getInitImg1(), resolutionUtil.px2dp2pxWidth(288f), resolutionUtil.px2dp2pxHeight(86.4f));
        } else {
            ivBtn2.setVisibility(View.INVISIBLE);
            line1.setVisibility(View.INVISIBLE);
        }
        if (ipDetail.getInitbgColor2() != null) {
            if (!ipDetail.getInitbgColor2().startsWith("#")) {
                ivBtn3.setBackground(SysUtil.getRoundRectDrawable(100, Color.parseColor("#" + ipDetail.getInitbgColor2()), true, 10));
            } else {
                ivBtn3.setBackground(SysUtil.getRoundRectDrawable(100, Color.parseColor(ipDetail.getInitbgColor2()), true, 10));
            }
            ivBtn3.setCommonImg(context, ipDetail.getInitImg2(), resolutionUtil.px2dp2pxWidth(288f), resolutionUtil.px2dp2pxHeight(86.4f));
        } else {
            ivBtn3.setVisibility(View.INVISIBLE);
            line2.setVisibility(View.INVISIBLE);
        }
        tvSubjectName.setText(ipDetail.getName());
        tvSubjectIntro.setText("动画简介");
        tvSubjectSentence.setText(ipDetail.getNotes());
        tvSubjectArticle.setText(ipDetail.getDescp());
        ipMainImage.setFitCenterImg(context, ipDetail.getMainImg(), resolutionUtil.px2dp2pxWidth(443.52f), resolutionUtil.px2dp2pxHeight(673.92f));

        if (scrollToSaved) {
            // After 1.5 s the grid scrolls by the header width minus 60 px so the episodes come
            // into view; resetScroll aims at the same target.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    listChildSss.smoothScrollBy(resolutionUtil.px2dp2pxWidth(1327.36f) - 60, 0);
                }
            }, 1500);
        }

        // Runs before every draw and stores the first non-zero width; returning true lets the draw
        // proceed. The listener stays registered.
        btnSelectType.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (btnWidth == 0) {
                    btnWidth = btnSelectType.getWidth();
                }
                return true;
            }
        });

        if (resolutionUtil.getWidth() > 2000) {
            drawableHideThreshold = 50;
        } else {
            drawableHideThreshold = 200;
        }
    }

    /**
     * Attaches click and scroll handling. It requires both adapters, which onCreateView guarantees
     * by returning early otherwise.
     */
    private void bindListeners() {
        normalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Posts the chosen season index, then closes the picker; the final INVISIBLE
                // overrides the GONE set in hideDialog, so the panel keeps its space.
                EventBus.getDefault().post(new EventIplistMessage(position));
                hideDialog();
                rlDialog.setVisibility(View.INVISIBLE);
            }
        });
        btnSelectType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the fragment's topic position, not a list index, so the receiver can tell
                // which page's button was tapped.
                EventNoteMessage message = new EventNoteMessage(1001);
                message.setPosition(position);
                EventBus.getDefault().post(message);
            }
        });

        sssAdapter.setListener(new SubjectSssAdapterForTop.TopEpisodeClickListener() {
            @Override
            public void onItemClick(SssIpDetailsEntity.TopicListBean.DramaDTOSBeanXX dramaDTOSBeanXX, int position) {
                EventBus.getDefault().post(new MessageEvent(2));
                if ("U6".equals(sourcePage)) { // 来源页面是U6时，跳转前关闭当前页面
                    getActivity().finish();
                }
                int seasonId;
                String seasonName;
                String title;
                int id;
                String vid;
                // Language 2 selects the getEn* ids, season and cover; otherwise the default
                // fields are used. Either way, the chosen id is logged before the player starts.
                if (dramaDTOSBeanXX.getLang() == 2) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("category_id_video_id", String.valueOf(dramaDTOSBeanXX.getEnId()));
                    AnalyticsUtils.onEventWithMap(context, "U7_theme_category_epicode", map);
                    seasonId = dramaDTOSBeanXX.getEnSeasonId();
                    seasonName = dramaDTOSBeanXX.getEnSeasonName();
                    title = dramaDTOSBeanXX.getEnSeasonCoverUrl();
                    id = dramaDTOSBeanXX.getEnId();
                    vid = dramaDTOSBeanXX.getEnVid();
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("category_id_video_id", String.valueOf(dramaDTOSBeanXX.getId()));
                    AnalyticsUtils.onEventWithMap(context, "U7_theme_category_epicode", map);
                    seasonId = dramaDTOSBeanXX.getSeasonId();
                    seasonName = dramaDTOSBeanXX.getSeasonName();
                    title = dramaDTOSBeanXX.getSeasonCoverUrl();
                    id = dramaDTOSBeanXX.getId();
                    vid = dramaDTOSBeanXX.getVid();
                }
                // The cover URL goes in the title slot, which startPlayer receives as coverUrl.
                startPlayer(seasonId,
                        title,
                        seasonName,
                        id,
                        vid,
                        ipDetail.getIpId(),
                        dramaDTOSBeanXX.getCuntomId(),
                        dramaDTOSBeanXX.getTopName());
            }
        });

        // Recomputes positions and title state on every scroll from the accumulated offset, so
        // each effect depends only on scrollX and not on the direction of travel.
        listChildSss.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollX = scrollX + dx;
                if (hasHeader) {
                    Log.i("devuser", "scrollX:" + scrollX);
                    float dp = resolutionUtil.px2dp2pxWidth(1709.36f);
                    // While the offset is below the scaled 1709.36, the button, panel and icon
                    // move left by exactly scrollX from their starting margins. Past that point
                    // they stay pinned near the left edge, at scaled 60, 60 and 130.
                    if (dp - scrollX > 0) {
                        rlBtnParams.leftMargin = resolutionUtil.px2dp2pxWidth(1800f) - scrollX;
                        rlDialogParams.leftMargin = resolutionUtil.px2dp2pxWidth(1769.36f) - scrollX;
                        topIvParams.leftMargin = resolutionUtil.px2dp2pxWidth(1899.36f) - scrollX;
                    } else {
                        rlBtnParams.leftMargin = resolutionUtil.px2dp2pxWidth(60f);
                        rlDialogParams.leftMargin = resolutionUtil.px2dp2pxWidth(60f);
                        topIvParams.leftMargin = resolutionUtil.px2dp2pxWidth(130f);
                    }
                    topIv.setLayoutParams(topIvParams);
                    rlDialog.setLayoutParams(rlDialogParams);
                    rlBtn.setLayoutParams(rlBtnParams);

                    // Title widths only update while scrollX is below the scaled 1327.36; beyond
                    // that they keep their last values.
                    float tvNameDp = resolutionUtil.px2dp2pxWidth(1327.36f);
                    if (tvNameDp - scrollX > 0) {
                        // Title width shrinks twice as fast as the scroll. Taking the scale as
                        // 1:1, a scrollX of 200 gives a width of about 811. The name's alpha is
                        // then (811 - 600) / 611.76, about 0.35, and the subtitle's alpha is 811 /
                        // 1211.76, about 0.67. Below 600, both titles are hidden.
                        typeTextParams.width = resolutionUtil.px2dp2pxWidth(1211.76f) - 2 * scrollX;
                        belowNameParams.width = resolutionUtil.px2dp2pxWidth(1211.76f) - 2 * scrollX;
                        if (typeTextParams.width > resolutionUtil.px2dp2pxWidth(600f) && typeTextParams.width < resolutionUtil.px2dp2pxWidth(1211.76f)) {
                            tvSubjectSssType.setVisibility(View.VISIBLE);
                            tvBelowName.setVisibility(View.VISIBLE);
                            tvSubjectSssType.setAlpha((float) (typeTextParams.width - resolutionUtil.px2dp2pxWidth(600f)) / (resolutionUtil.px2dp2pxWidth(1211.76f) - resolutionUtil.px2dp2pxWidth(600f)));
                            tvBelowName.setAlpha((float) (typeTextParams.width) / resolutionUtil.px2dp2pxWidth(1211.76f));
                        } else if (typeTextParams.width < resolutionUtil.px2dp2pxWidth(600f)) {
                            tvSubjectSssType.setVisibility(View.INVISIBLE);
                            tvBelowName.setVisibility(View.INVISIBLE);
                        } else if (typeTextParams.width > resolutionUtil.px2dp2pxWidth(1111.76f)) {
                            tvSubjectSssType.setVisibility(View.VISIBLE);
                            tvBelowName.setVisibility(View.VISIBLE);
                            tvSubjectSssType.setAlpha(1f);
                            tvBelowName.setAlpha(1f);
                        }
                    }
                    // Past the scaled 600 offset, code 1 is posted along with a code 10 message
                    // carrying scrollX divided by scaled 1200 (900 against 1200 gives 0.75).
                    // Otherwise code 0 is posted, matching refreshTitle's codes.
                    if (scrollX > resolutionUtil.px2dp2pxWidth(600f)) {
                        EventBus.getDefault().post(new EventNoteMessage(1));
                        EventBus.getDefault().post(new EventNoteMessage(10, (float) scrollX / resolutionUtil.px2dp2pxWidth(1200)));
                    } else {
                        EventBus.getDefault().post(new EventNoteMessage(0));
                    }
                    // Setting the params again requests a new layout, so the changed widths take
                    // effect.
                    tvSubjectSssType.setLayoutParams(typeTextParams);
                    tvBelowName.setLayoutParams(belowNameParams);
                }

                if (hasHeader) {
                    // Code 103 is posted once the raw offset passes 3000 px and 104 below it;
                    // without a header, 103 is posted on every scroll.
                    if (scrollX > 3000) {
                        EventBus.getDefault().post(new EventNoteMessage(103));
                    } else {
                        EventBus.getDefault().post(new EventNoteMessage(104));
                    }
                } else {
                    EventBus.getDefault().post(new EventNoteMessage(103));
                }

                if (hasHeader) {
                    // Removes the arrow when the button's right edge comes within
                    // drawableHideThreshold of the width from resolutionUtil. For example, with a
                    // width of 1920 and a threshold of 200, a 400-wide button at x 1400 leaves 120
                    // px, so the arrow is dropped.
                    btnSelectType.getLocationOnScreen(btnLocation);
                    if (resolutionUtil.getWidth() - btnLocation[0] - btnWidth < drawableHideThreshold) {
                        btnSelectType.setCompoundDrawables(null, null, null, null);
                    } else {
                        btnSelectType.setCompoundDrawables(null, null, reflashDrawable, null);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Opens the player through ARouter. With no network and a completed download for vid, it opens
     * the cached copy by cacheId with viewSourceType 3. Otherwise it logs a U7_poster event and
     * opens by dramaId with viewSourceType 1, passing the season name and cover.
     */
    private void startPlayer(int seasonId, String coverUrl, String name, int id, String vid, int ipId, int customId, String ipName) {
        new NetworkUtil2(context);
        // 无网络且已下载完成时播放本地缓存
        if (!NetworkUtil2.isNetworkAvailable(context) && isDownloaded(vid)) {
            ARouter.getInstance().build("/activity/player1")
                    .withInt("seasonId", seasonId)
                    .withInt("cacheId", id)
                    .withString("pageId", "U7")
                    .withInt("viewSourceType", 3)
                    .withString("viewSource", viewSource)
                    .withString("ipName", ipName)
                    .withInt("type", 2)
                    .withInt("customId", customId)
                    .navigation();
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("ip_id", String.valueOf(ipId));
            map.put("season_id", String.valueOf(seasonId));
            map.put("video_id", String.valueOf(id));
            AnalyticsUtils.onEventWithMap(context, "U7_poster", map);
            ARouter.getInstance().build("/activity/player1")
                    .withInt("seasonId", seasonId)
                    .withInt("dramaId", id)
                    .withString("seasonName", name)
                    .withString("ipName", ipName)
                    .withString("coverUrl", coverUrl)
                    .withString("pageId", "U7")
                    .withInt("viewSourceType", 1)
                    .withString("viewSource", viewSource)
                    .withInt("type", 2)
                    .withInt("customId", customId)
                    .navigation();
        }
    }

    /**
     * True only when a stored download exists whose status is 3.
     */
    public boolean isDownloaded(String vid) {
        GreenDownLoad greenDownLoad = findDownload(vid);
        return greenDownLoad != null && greenDownLoad.getMStatus() == 3;
    }

    /**
     * Returns null for an empty or null vid without querying. greenDAO's unique() gives null when
     * no row matches and throws when more than one does.
     */
    public GreenDownLoad findDownload(String vid) {
        if (TextUtils.isEmpty(vid)) {
            return null;
        }
        return ZalneNiaApplication.getInstance().getDaoSession().getGreenDownLoadDao().queryBuilder().where(GreenDownLoadDao.Properties.Vid.eq(vid)).build().unique();
    }

    /**
     * Closes the season picker and restores the button arrow that onScrolled may have removed.
     */
    private void hideDialog() {
        rlDialog.setVisibility(View.GONE);
        btnSelectType.setCompoundDrawables(null, null, reflashDrawable, null);
        topIv.setVisibility(View.INVISIBLE);
    }

    /**
     * With a header, scrolls by the remaining distance to the auto-scroll target: a scrollX of 300
     * means scaled 1327.36 minus 360. Posting defers the scroll to the list's message queue.
     * Without a header, the grid returns to the first item.
     */
    public void resetScroll() {
        if (listChildSss != null) {
            if (hasHeader) {
                listChildSss.post(new Runnable() {
                    @Override
                    public void run() {
                        listChildSss.smoothScrollBy(resolutionUtil.px2dp2pxWidth(1327.36f) - 60 - scrollX, 0);
                    }
                });
            } else {
                listChildSss.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * Smooth-scrolls toward adapter position 200; it does nothing before the view is bound.
     */
    public void scrollToAnchor() {
        if (listChildSss != null) {
            listChildSss.smoothScrollToPosition(200);
        }
    }

    /**
     * Shows the season button only on the fragment whose position equals the selected index; the
     * null check makes the call do nothing before the view is bound.
     */
    public void updateSelectVisibility(int index) {
        if (btnSelectType != null) {
            if (position == index) {
                btnSelectType.setVisibility(View.VISIBLE);
            } else {
                btnSelectType.setVisibility(View.INVISIBLE);
            }
        }
    }
}
