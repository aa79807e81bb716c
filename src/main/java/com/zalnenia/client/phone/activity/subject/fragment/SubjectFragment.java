/*
 * Shows one subject's episodes in a two-row horizontal grid, with a header that either describes
 * the subject or stands in when there is no subject data, plus a drop-down list of seasons.
 * createFragment stores the data on the instance. onCreateView then runs setupViews to size views
 * and build both adapters, then bindHeadViews and fillHeader for the descriptive header, then
 * setListeners. As the grid scrolls, the offset summed in scrollX slides the season button and
 * drop-down, shrinks and fades the title texts, and posts EventNoteMessage codes on EventBus.
 * Tapping an episode opens the player, from the download cache when offline and the episode is
 * stored.
 */
package com.zalnenia.client.phone.activity.subject.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import com.zalnenia.client.phone.ImageLoader;
import com.zalnenia.client.phone.adapter.IplistNormaldAdpter;
import com.zalnenia.client.phone.adapter.SubjectSssAdapter;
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
import com.zalnenia.library.bean.video.AppDramaDTOSBean;
import com.zalnenia.library.bean.video.IpDetailEntity;
import com.zalnenia.library.bean.video.SeasonEntity;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.SysUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubjectFragment extends Fragment{
    @BindView(R.id.list_child_sss)
    RecyclerView listChildSss;
    @BindView(R.id.tv_below_name)
    TextView tvBelowName;
    @BindView(R.id.tv_subject_sss_type)
    TextView tvSubjectSssType;
    private SubjectSssAdapter subjectAdapter;//当前动画Adapter
    private Context context;
    private ResolutionUtil rUtil;
    /**
     * Holds the negation of GreenVipManager.isVipNotExpired() as last pushed by onResume; it
     * starts false and is not set by setupViews, which hands the adapter the same negation
     * directly.
     */
    private boolean sssMode;
    /**
     * Index into seasons, compared by updateTypeButton and used by scrollToEnd to pick the season
     * whose drama count is the scroll target.
     */
    private int position;
    @BindView(R.id.btn_select_type)
    Button btnSelectType;
    private IplistNormaldAdpter dramaAdapter;
    /**
     * Season list taken from the IP detail in createFragment; it feeds the drop-down adapter and
     * scrollToEnd.
     */
    private List<SeasonEntity> seasons;
    @BindView(R.id.rl_btn)
    RelativeLayout rlBtn;
    @BindView(R.id.rl_dialog)
    RelativeLayout rlDialog;
    @BindView(R.id.top_iv)
    ImageView topIv;
    @BindView(R.id.rl_list)
    RecyclerView rlList;
    /**
     * Slide-in for the drop-down, built in setupViews and applied when the season button is
     * clicked.
     */
    private TranslateAnimation animation;
    /**
     * Horizontal offset of the episode grid, summed from every dx reported to onScrolled; it
     * starts at 0 and drives the moving button, the title fading and the distance used by
     * scrollToStart.
     */
    private int scrollX =0;
    /**
     * These header views are bound only by bindHeadViews, which runs only when hasIpData is true,
     * so they stay null otherwise.
     */
    ScrollView scrollTextView;
    TextView tvSubjectName;
    LinearLayout llTitle;
    TextView tvSubjectIntro;
    ImageLoadView btn1View;
    View line1View;
    ImageLoadView btn2View;
    View line2View;
    ImageLoadView btn3View;
    LinearLayout llSubjectIntro;
    View subjectLine;
    TextView tvSubjectSentence;
    TextView tvSubjectArticle;
    RelativeLayout rlSubjectIntroduce;
    ImageLoadView ipMainImage;
    @BindView(R.id.rootView)
    RelativeLayout rootView;

    /**
     * Read from the sssIplist preferences in setupViews, defaulting to true; when set, fillHeader
     * schedules the automatic scroll past the header.
     */
    private boolean scrollToEnabled;
    /**
     * Chooses between the descriptive header with its scroll-driven layout and the no-data header;
     * it also picks which note codes are posted.
     */
    private boolean hasIpData;
    /**
     * Compared with U6 on episode click; when equal the hosting activity is finished before the
     * player opens.
     */
    private String entrySource;
    /**
     * Passed unchanged to the player route as viewSource.
     */
    private String viewSource;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the fragment by writing straight into its fields rather than into an arguments
     * Bundle. ipDetailEntity must not be null because its season list is read here; onCreateView
     * later builds content only while ipDetail is non-null.
     */
    public static SubjectFragment createFragment(Context context, int position, IpDetailEntity ipDetailEntity,
                                                 boolean hasIpData, String entrySource, String viewSource) {
        SubjectFragment fragment = new SubjectFragment();
        fragment.ipDetail = ipDetailEntity;
        fragment.context = context;
        fragment.position = position;
        fragment.viewSource = viewSource;
        fragment.seasons = ipDetailEntity.getSeasonDTOS();
        fragment.hasIpData = hasIpData;
        fragment.entrySource = entrySource;
        return fragment;
    }

    /**
     * Subject data set by createFragment; every view setup path reads it.
     */
    private IpDetailEntity ipDetail;

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subject_detail_normal_fragment, container, false);
        ButterKnife.bind(this, view);
        // rUtil must exist before setupViews and bindHeadViews, which convert every size through
        // it.
        rUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        if (ipDetail != null) {
            // setupViews creates subjectAdapter and dramaAdapter, so it must run before the header
            // is attached, before the adapters are set and before setListeners.
            setupViews();
            if (hasIpData) {
                // The header must be inflated before bindHeadViews resolves its views and
                // fillHeader fills them; bindHeadViews also overwrites the button and drop-down
                // margins that setupViews set.
                View header = inflater.inflate(R.layout.iplist_headview, container, false);
                bindHeadViews(header);
                fillHeader(ipDetail);
                // addHeaderView puts the header at adapter position 0, ahead of the episodes.
                subjectAdapter.addHeaderView(header, 0, 0);
            }
            refreshTitle();
            listChildSss.setAdapter(subjectAdapter);
            rlList.setAdapter(dramaAdapter);
            // Pauses image requests while the grid is dragged or settling and resumes them in
            // every other state.
            listChildSss.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Returns early when there is no context or the hosting activity is already
                    // destroyed; isDestroyed exists only from API 17, hence the version check.
                    if (context == null || (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed())) {
                        return;
                    }
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        ImageLoader.with(context).pauseRequests();
                    } else {
                        ImageLoader.with(context).resumeRequests();
                    }
                }
            });
            setListeners();
            // The no-data header also lands at position 0, so in both cases the episodes start at
            // position 1.
            if (!hasIpData) {
                View header = inflater.inflate(R.layout.iplist_headview_nodata, container, false);
                subjectAdapter.addHeaderView(header, 0, 0);
            }
        }
        return view;
    }

    /**
     * Sets the fixed title texts and posts note code 0 with data or 1 without, the same codes the
     * scroll listener posts for offsets up to and past its 600-unit threshold.
     */
    private void refreshTitle(){
        if (hasIpData) {
            tvSubjectSssType.setText(ipDetail.getName());
            tvBelowName.setText("动画简介");
            EventBus.getDefault().post(new EventNoteMessage(0));
        } else {
            tvSubjectSssType.setText("");
            tvBelowName.setText("");
            EventBus.getDefault().post(new EventNoteMessage(1));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Since sssMode is kept as the negation of the VIP check, equality means the VIP state
        // changed since the last sync, so sssMode is flipped and pushed to the adapter. Example:
        // with VIP expired the check gives false, sssMode still false matches it, so sssMode
        // becomes true.
        if (sssMode==GreenVipManager.getInstance().isVipNotExpired()) {
            sssMode = !GreenVipManager.getInstance().isVipNotExpired();
            if (subjectAdapter!=null) {
                subjectAdapter.setVipEnabled(sssMode);
            }
        }
    }

    private void setupViews(){
        scrollToEnabled = ZalneNiaApplication.getInstance().getSharedPreferences("sssIplist",Activity.MODE_PRIVATE).getBoolean("scrollTo",true);
        // Layout params are changed in place and kept in fields so the scroll listener can resize
        // these titles later without looking them up again.
        android.widget.RelativeLayout.LayoutParams tvSubjectSsslayoutParams = (RelativeLayout.LayoutParams) tvSubjectSssType.getLayoutParams();

        // Sizes are given in design units and scaled by rUtil; the title width of 1211.76 is also
        // the full width the scroll listener shrinks from.
        tvSubjectSsslayoutParams.width =rUtil.px2dp2pxWidth(1211.76f);
        tvSubjectSsslayoutParams.leftMargin =rUtil.px2dp2pxWidth(115.60f);
        tvSubjectSsslayoutParams.topMargin =rUtil.px2dp2pxHeight(-46);
        tvSubjectSssTypeParams = tvSubjectSsslayoutParams;

        android.widget.RelativeLayout.LayoutParams tvBelowNamelayoutParams = (RelativeLayout.LayoutParams) tvBelowName.getLayoutParams();
        tvBelowNamelayoutParams.width =rUtil.px2dp2pxWidth(1211.76f);
        tvBelowNamelayoutParams.leftMargin =rUtil.px2dp2pxWidth(115.60f);
        tvBelowNamelayoutParams.topMargin =rUtil.px2dp2pxHeight(20.00f);
        tvBelowNameParams = tvBelowNamelayoutParams;
        tvBelowName.setTextSize(rUtil.px2sp2px(40.32f));


        // Color.parseColor accepts #-prefixed hex or a named color and throws on anything else;
        // the empty check only skips a missing color.
        if (!TextUtils.isEmpty(ipDetail.getBColor()))
            rootView.setBackgroundColor(Color.parseColor(ipDetail.getBColor()));

        listChildSss.addItemDecoration(new SubjectEpisodeItemDecoration(rUtil.px2dp2pxHeight(23.20f),
                    rUtil.px2dp2pxWidth(23.20f)));
        listChildSss.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false));
        // Single-column vertical list for the season drop-down.
        rlList.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false));

        List<AppDramaDTOSBean> dramas = ipDetail.getAppDramaDTOS();
        // The third argument is the negation of the VIP check, the same value onResume keeps in
        // sssMode.
        subjectAdapter = new SubjectSssAdapter(R.layout.item_new_subject_detail, dramas, !GreenVipManager.getInstance().isVipNotExpired(), true);
        // Receives the button text from the layout, because the episode count label is set only on
        // the next line; the click handler later passes the current text with setSelectedTitle.
        dramaAdapter = new IplistNormaldAdpter(R.layout.iplistnormalitem, seasons, btnSelectType.getText().toString(),getContext());
        // The label carries the number of dramas, 0 when the list is null; for example, 12 dramas
        // put 12 into the label.
        btnSelectType.setText("全部 " + ((dramas != null) ? dramas.size() : 0) + "集");
        btnSelectType.setCompoundDrawables(null,null,null,null);
        btnSelectType.setCompoundDrawablePadding(15);
        // Moves from one own height above its place (-1.0 of its height on Y) down to its place
        // over 300 ms.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,-1.0f,Animation.RELATIVE_TO_SELF,0.0f);
        animation.setDuration(300);

        android.widget.RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnSelectType.getLayoutParams();
        // Without data the button gets a left margin of 28.8 scaled units; with data it keeps the
        // layout's margin.
        if (!hasIpData) {
            params.leftMargin = rUtil.px2dp2pxWidth(28.80f);
        }
        // Returning true consumes every touch that reaches the root view, so touches on empty
        // areas are not passed to views behind the fragment.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        android.widget.RelativeLayout.LayoutParams listlayoutParams = (RelativeLayout.LayoutParams) listChildSss.getLayoutParams();
        listlayoutParams.topMargin =rUtil.px2dp2pxHeight(31.84f);
        // rlBtn's margins set here are overwritten by bindHeadViews when there is data, because
        // that runs after this method.
        params = (RelativeLayout.LayoutParams) rlBtn.getLayoutParams();
        params.leftMargin =rUtil.px2dp2pxWidth(40.00f);
        params.topMargin =rUtil.px2dp2pxHeight(40.00f);
        rlBtnParams = params;


        btnSelectType.setTextSize(rUtil.px2sp2px(40.32f));
        tvSubjectSssType.setTextSize(rUtil.px2sp2px(46.08f));

    }


    /**
     * Resolves the header views and sizes them through rUtil, then starts the season button, arrow
     * image and drop-down far to the right at 1800, 1869.36 and 1769.36 units. These are the
     * margins the scroll listener subtracts scrollX from, and topIvParams and rlDialogParams are
     * assigned only here, so the listener touches them only when hasIpData is true.
     */
    private void bindHeadViews(View header) {
        scrollTextView = (ScrollView) header.findViewById(R.id.scroll_textview);
        tvSubjectName = (TextView) header.findViewById(R.id.tv_subject_name);
        llTitle = (LinearLayout) header.findViewById(R.id.ll_title);
        tvSubjectIntro = (TextView) header.findViewById(R.id.tv_subject_intro);
        btn1View = (ImageLoadView) header.findViewById(R.id.ll_btn1);
        line1View = (View) header.findViewById(R.id.line1_sss);
        btn2View = (ImageLoadView) header.findViewById(R.id.ll_btn2);
        line2View = (View) header.findViewById(R.id.line2_sss);
        btn3View = (ImageLoadView) header.findViewById(R.id.ll_btn3);
        llSubjectIntro = (LinearLayout) header.findViewById(R.id.ll_subject_intro);
        subjectLine = header.findViewById(R.id.subject_line);
        tvSubjectSentence = (TextView) header.findViewById(R.id.tv_subject_sentence);
        tvSubjectArticle = (TextView) header.findViewById(R.id.tv_subject_article);
        rlSubjectIntroduce = (RelativeLayout) header.findViewById(R.id.rl_subject_introduce);
        ipMainImage = (ImageLoadView) header.findViewById(R.id.ip_main_image);

        RelativeLayout.LayoutParams paramsScrollTextView = (RelativeLayout.LayoutParams) scrollTextView.getLayoutParams();
        paramsScrollTextView.topMargin = rUtil.px2dp2pxHeight(21.60f);
        paramsScrollTextView.leftMargin = rUtil.px2dp2pxWidth(113.76f);
        paramsScrollTextView.rightMargin = rUtil.px2dp2pxWidth(113.76f);
        paramsScrollTextView.bottomMargin = rUtil.px2dp2pxHeight(40.00f);

        RelativeLayout.LayoutParams paramsTitle = (RelativeLayout.LayoutParams)llTitle.getLayoutParams();
        paramsTitle.width = rUtil.px2dp2pxWidth(1211.76f);
        paramsTitle.topMargin = rUtil.px2dp2pxHeight(54.72f);
        paramsTitle.leftMargin = rUtil.px2dp2pxWidth(115.6f);

        RelativeLayout.LayoutParams paramsIntro = (RelativeLayout.LayoutParams)tvSubjectIntro.getLayoutParams();
        paramsIntro.width = rUtil.px2dp2pxWidth(1211.76f);
        paramsIntro.topMargin = rUtil.px2dp2pxHeight(12.96f);
        paramsIntro.leftMargin = rUtil.px2dp2pxWidth(115.6f);

        RelativeLayout.LayoutParams paramsSubjectIntro = (RelativeLayout.LayoutParams)rlSubjectIntroduce.getLayoutParams();
        paramsSubjectIntro.width = rUtil.px2dp2pxWidth(1211.76f);
        paramsSubjectIntro.height = rUtil.px2dp2pxHeight(650f);
        paramsSubjectIntro.leftMargin = rUtil.px2dp2pxWidth(115.6f);

        rlSubjectIntroduce.setBackgroundResource(R.drawable.project_background_introduce);

        RelativeLayout.LayoutParams paramsIntroLL = (RelativeLayout.LayoutParams)llSubjectIntro.getLayoutParams();
        paramsIntroLL.topMargin = rUtil.px2dp2pxHeight(63.36f);
        paramsIntroLL.height = rUtil.px2dp2pxHeight(92.16f);

        LinearLayout.LayoutParams paramsIcon1 = (LinearLayout.LayoutParams)btn1View.getLayoutParams();
        LinearLayout.LayoutParams paramsIcon2 = (LinearLayout.LayoutParams)btn2View.getLayoutParams();
        LinearLayout.LayoutParams paramsIcon3 = (LinearLayout.LayoutParams)btn3View.getLayoutParams();
        // All three badge images share one width of 288 units, matching the width fillHeader
        // requests when loading their images.
        paramsIcon1.width = paramsIcon2.width = paramsIcon3.width = rUtil.px2dp2pxWidth(288f);

        RelativeLayout.LayoutParams paramsIntroLine = (RelativeLayout.LayoutParams)subjectLine.getLayoutParams();
        paramsIntroLine.topMargin = rUtil.px2dp2pxHeight(63.36f);

        RelativeLayout.LayoutParams paramsSentence = (RelativeLayout.LayoutParams)tvSubjectSentence.getLayoutParams();
        paramsSentence.topMargin = rUtil.px2dp2pxHeight(28.8f);
        tvSubjectSentence.setTextSize(rUtil.px2sp2px(40.32f));

        tvSubjectArticle.setLineSpacing(rUtil.px2dp2pxHeight(14.16f),1f);
        tvSubjectArticle.setTextSize(rUtil.px2sp2px(37.44f));

        RelativeLayout.LayoutParams paramsImg = (RelativeLayout.LayoutParams)ipMainImage.getLayoutParams();
        paramsImg.width = rUtil.px2dp2pxWidth(387.76f);
        paramsImg.height = rUtil.px2dp2pxWidth(650f);
        paramsImg.leftMargin = rUtil.px2dp2pxWidth(28.08f);
        paramsImg.rightMargin = rUtil.px2dp2pxWidth(38.08f);

        rlBtnParams = (RelativeLayout.LayoutParams) rlBtn.getLayoutParams();
        topIvParams = (RelativeLayout.LayoutParams) topIv.getLayoutParams();
        rlDialogParams = (RelativeLayout.LayoutParams) rlDialog.getLayoutParams();

        // topIv starts with zero width; its visibility is switched on when the drop-down opens.
        topIvParams.width = rUtil.px2dp2pxWidth(0);
        rlBtnParams.leftMargin = rUtil.px2dp2pxWidth(1800f);
        topIvParams.leftMargin = rUtil.px2dp2pxWidth(1869.36f);
        rlDialogParams.leftMargin = rUtil.px2dp2pxWidth(1769.36f);
        btnSelectType.setVisibility(View.VISIBLE);
        tvSubjectName.setTextSize(rUtil.px2sp2px(46.08f));
        tvSubjectIntro.setTextSize(rUtil.px2sp2px(40.32f));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clearOnScrollListeners removes listeners added with addOnScrollListener, such as the
        // image-pause listener from onCreateView.
        if (listChildSss!=null) {
            listChildSss.clearOnScrollListeners();
        }
    }

    /**
     * Fills the header from the subject data; a null argument leaves the header untouched.
     */
    private void fillHeader(IpDetailEntity ipDatas) {
        if (ipDatas==null) {
            return;
        }
        // A missing image hides its badge with INVISIBLE rather than GONE, so the row keeps its
        // spacing.
        if (ipDatas.getAgeImg()!=null) {
            btn1View.setCommonImg(context, ipDatas.getAgeImg(), rUtil.px2dp2pxWidth(288f), rUtil.px2dp2pxHeight(86.4f));
        } else {
            btn1View.setVisibility(View.INVISIBLE);
        }
        // Colors may come with or without a leading #; a missing one is prepended so parseColor
        // accepts it, e.g. FFAA00 becomes #FFAA00. A null color hides this badge and line1View.
        if (ipDatas.getInitbgColor1()!=null) {
            if (!ipDatas.getInitbgColor1().startsWith("#")) {
                btn2View.setBackground(SysUtil.getRoundRectDrawable(100,
                        Color.parseColor("#" + ipDatas.getInitbgColor1()), true, 10));
            }else{
                btn2View.setBackground(SysUtil.getRoundRectDrawable(100,
                        Color.parseColor(ipDatas.getInitbgColor1()), true, 10));
            }
            btn2View.setCommonImg(context, ipDatas.getInitImg1(), rUtil.px2dp2pxWidth(288f), rUtil.px2dp2pxHeight(86.4f));
        } else {
            btn2View.setVisibility(View.INVISIBLE);
            line1View.setVisibility(View.INVISIBLE);
        }
        if (ipDatas.getInitbgColor2()!=null) {
            if (!ipDatas.getInitbgColor2().startsWith("#")) {
                btn3View.setBackground(SysUtil.getRoundRectDrawable(100,
                        Color.parseColor("#" + ipDatas.getInitbgColor2()), true, 10));
            }else{
                btn3View.setBackground(SysUtil.getRoundRectDrawable(100,
                        Color.parseColor(ipDatas.getInitbgColor2()), true, 10));
            }
            btn3View.setCommonImg(context, ipDatas.getInitImg2(), rUtil.px2dp2pxWidth(288f), rUtil.px2dp2pxHeight(86.4f));
        } else {
            btn3View.setVisibility(View.INVISIBLE);
            line2View.setVisibility(View.INVISIBLE);
        }
        tvSubjectName.setText(ipDatas.getName());
        tvSubjectIntro.setText("动画简介");
        tvSubjectSentence.setText(ipDatas.getNotes());
        tvSubjectArticle.setText(ipDatas.getDescp());
        ipMainImage.setFitCenterImg(context, ipDatas.getMainImg(), rUtil.px2dp2pxWidth(443.52f), rUtil.px2dp2pxHeight(673.92f));
        // After 1.5 seconds the grid scrolls by 1327.36 scaled units minus 60 pixels, the same
        // target scrollToStart aims at. The Handler is created on the thread running onCreateView,
        // so the scroll runs there.
        if (scrollToEnabled) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    listChildSss.smoothScrollBy(rUtil.px2dp2pxWidth(1327.36f) - 60, 0);
                }
            }, 1500);
        }

    }

    /**
     * Wires the drop-down, the season button, episode taps and the grid's scroll offset. It needs
     * both adapters and, with data, the cached layout params from setupViews and bindHeadViews.
     */
    private void setListeners() {
        dramaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped season index goes out on EventBus; the list itself is not changed
                // here.
                EventIplistMessage iplistMessage = new EventIplistMessage(position);
                EventBus.getDefault().post(iplistMessage);
                hideDialog();
                // hideDialog has set GONE; this line then leaves the drop-down INVISIBLE, so it
                // keeps its space in the layout.
                rlDialog.setVisibility(View.INVISIBLE);
            }
        });
        btnSelectType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current label so the drop-down can mark the matching season before it
                // slides in.
                dramaAdapter.setSelectedTitle(btnSelectType.getText().toString());
                rlDialog.setVisibility(View.VISIBLE);
                rlDialog.setAnimation(animation);

                topIv.setVisibility(View.VISIBLE);
            }

        });
        subjectAdapter.setListener(new SubjectSssAdapter.SssEpisodeClickListener() {
            @Override
            public void onItemClick(AppDramaDTOSBean drama, int position) {
                EventBus.getDefault().post(new MessageEvent(2));
                // finish() does not stop this method, so the player below is still opened.
                if ("U6".equals(entrySource)) {
                    getActivity().finish();
                }
                int seasonId;
                String seasonName;
                String coverUrl;
                int cacheId;
                String vid;
                // A getLang() value of 2 selects the En-prefixed fields for analytics and
                // playback; any other value uses the plain fields.
                if (drama.getLang() == 2) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("video_id", String.valueOf(drama.getEnId()));
                    AnalyticsUtils.onEventWithMap(context, "U7_default_epicode", params);
                    seasonId = drama.getEnSeasonId();
                    seasonName = drama.getEnSeasonName();
                    coverUrl = drama.getEnSeasonCoverUrl();
                    cacheId = drama.getEnId();
                    vid = drama.getEnVid();
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("video_id", String.valueOf(drama.getId()));
                    AnalyticsUtils.onEventWithMap(context, "U7_default_epicode", params);
                    seasonId = drama.getSeasonId();
                    seasonName = drama.getSeasonName();
                    coverUrl = drama.getSeasonCoverUrl();
                    cacheId = drama.getId();
                    vid = drama.getVid();
                }
                // customId is 0 and ipName is empty on this path.
                SubjectFragment.this.openPlayer(seasonId, coverUrl, seasonName, cacheId, vid,
                        ipDetail.getIpId(), 0,"");
            }
        });
        listChildSss.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dx is positive when scrolling toward the end, so scrollX grows as content moves
                // left.
                scrollX = scrollX + dx;
                if (hasIpData) {
                    Log.i("liming", "scrollX:" + scrollX);
                    // While scrollX is below 1769.36 units the three views move left one pixel per
                    // pixel scrolled from their start margins; after that they are pinned near the
                    // left edge at 30, 30 and 100 units.
                    if (rUtil.px2dp2pxWidth(1769.36f) - scrollX > 0) {
                        rlBtnParams.leftMargin = rUtil.px2dp2pxWidth(1800f) - scrollX;
                        topIvParams.leftMargin = rUtil.px2dp2pxWidth(1869.36f) - scrollX;
                        rlDialogParams.leftMargin = rUtil.px2dp2pxWidth(1769.36f) - scrollX;
                    } else {
                        rlBtnParams.leftMargin = rUtil.px2dp2pxWidth(30f);
                        rlDialogParams.leftMargin = rUtil.px2dp2pxWidth(30f);
                        topIvParams.leftMargin = rUtil.px2dp2pxWidth(100f);
                    }
                    // setLayoutParams is needed for the changed margins to trigger a new layout.
                    topIv.setLayoutParams(topIvParams);
                    rlDialog.setLayoutParams(rlDialogParams);
                    rlBtn.setLayoutParams(rlBtnParams);

                    // Both titles shrink by twice the offset while scrollX is under 1327.36 units.
                    // Suppose rUtil maps 1211.76 to 1212 and 600 to 600: at scrollX 200 the width
                    // is 812, the type title's alpha becomes (812-600)/(1212-600)=0.35 and the
                    // lower text's becomes 812/1212=0.67.
                    if (rUtil.px2dp2pxWidth(1327.36f) - scrollX > 0) {
                        tvSubjectSssTypeParams.width = rUtil.px2dp2pxWidth(1211.76f) - scrollX * 2;
                        tvBelowNameParams.width = rUtil.px2dp2pxWidth(1211.76f) - scrollX * 2;
                        if (tvSubjectSssTypeParams.width > rUtil.px2dp2pxWidth(600.0f) && tvSubjectSssTypeParams.width < rUtil.px2dp2pxWidth(1211.76f)) {
                            tvSubjectSssType.setVisibility(View.VISIBLE);
                            tvBelowName.setVisibility(View.VISIBLE);
                            tvSubjectSssType.setAlpha((float) (tvSubjectSssTypeParams.width - rUtil.px2dp2pxWidth(600.0f)) / (rUtil.px2dp2pxWidth(1211.76f) - rUtil.px2dp2pxWidth(600.0f)));
                            tvBelowName.setAlpha((float) tvSubjectSssTypeParams.width / (rUtil.px2dp2pxWidth(1211.76f)));
                        } else if (tvSubjectSssTypeParams.width < rUtil.px2dp2pxWidth(600.0f)) {
                            tvSubjectSssType.setVisibility(View.INVISIBLE);
                            tvBelowName.setVisibility(View.INVISIBLE);
                        } else if (tvSubjectSssTypeParams.width > rUtil.px2dp2pxWidth(1111.76f)) {
                            tvSubjectSssType.setVisibility(View.VISIBLE);
                            tvBelowName.setVisibility(View.VISIBLE);
                            tvSubjectSssType.setAlpha(1f);
                            tvBelowName.setAlpha(1f);
                        }
                    }
                    // Past 600 units the listener posts code 1 and code 10 carrying scrollX
                    // divided by 1200 units, e.g. 900 over 1200 gives 0.75; otherwise it posts
                    // code 0.
                    if (scrollX > rUtil.px2dp2pxWidth(600)) {
                        EventBus.getDefault().post(new EventNoteMessage(1));
                        EventBus.getDefault().post(new EventNoteMessage(10, (float) scrollX / rUtil.px2dp2pxWidth(1200f)));
                    } else {
                        EventBus.getDefault().post(new EventNoteMessage(0));

                    }
                    tvSubjectSssType.setLayoutParams(tvSubjectSssTypeParams);
                    tvBelowName.setLayoutParams(tvBelowNameParams);
                }
                if (hasIpData) {
                    // This threshold compares the raw pixel offset with 3000, not a scaled value;
                    // without data, code 105 is posted on every scroll callback.
                    if (scrollX > 3000) {
                        EventBus.getDefault().post(new EventNoteMessage(105));
                    } else {
                        EventBus.getDefault().post(new EventNoteMessage(102));
                    }
                } else {
                    EventBus.getDefault().post(new EventNoteMessage(105));
                }
            }
        });
    }
    /**
     * Layout params cached by setupViews and bindHeadViews and changed in place by the scroll
     * listener.
     */
    private RelativeLayout.LayoutParams tvSubjectSssTypeParams;
    private RelativeLayout.LayoutParams tvBelowNameParams;
    private RelativeLayout.LayoutParams rlBtnParams;
    private RelativeLayout.LayoutParams topIvParams;
    private RelativeLayout.LayoutParams rlDialogParams;

    /**
     * Opens the player route. Only when the network is unavailable and the video has a download
     * row with status 3 does it pass cacheId and viewSourceType 3. In every other case, including
     * offline without a download, it logs the U7_poster event and passes dramaId, seasonName and
     * coverUrl with viewSourceType 1.
     */
    private void openPlayer(int seasonId, String coverUrl, String seasonName, int cacheId, String vid, int ipId, int customId, String ipName) {
        new NetworkUtil2(context);
        // offline and the episode is already downloaded: play it from the cache
        if (!NetworkUtil2.isNetworkAvailable(context) && isDownloaded(vid)) {
            ARouter.getInstance().build("/activity/player1")
                    .withInt("seasonId", seasonId)
                    .withInt("cacheId", cacheId)
                    .withString("pageId", "U7")
                    .withInt("viewSourceType", 3)
                    .withString("viewSource", viewSource)
                    .withString("ipName", ipName)
                    .withInt("type", 0)
                    .withInt("customId", customId)
                    .navigation();
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("ip_id", String.valueOf(ipId));
            params.put("season_id", String.valueOf(seasonId));
            params.put("video_id", String.valueOf(cacheId));
            AnalyticsUtils.onEventWithMap(context, "U7_poster", params);
            ARouter.getInstance().build("/activity/player1")
                    .withInt("seasonId", seasonId)
                    .withInt("dramaId", cacheId)
                    .withString("seasonName", seasonName)
                    .withString("ipName", ipName)
                    .withString("coverUrl", coverUrl)
                    .withString("pageId", "U7")
                    .withInt("viewSourceType", 1)
                    .withString("viewSource", viewSource)
                    .withInt("type", 0)
                    .withInt("customId", customId)
                    .navigation();
        }
    }

    /**
     * True only when a download row exists for the vid and its status equals 3; an empty vid or no
     * row gives false.
     */
    public boolean isDownloaded(String videoId) {
        GreenDownLoad download = findDownload(videoId);

        if (download == null) {
            return false;
        } else {
            return download.getMStatus() == 3;
        }
    }

    /**
     * Looks up the download row by vid through greenDAO; an empty vid returns null without a
     * query, and unique() yields null when no row matches.
     */
    public  GreenDownLoad findDownload(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return null;
        }
        ZalneNiaApplication application = ZalneNiaApplication.getInstance();
        GreenDownLoad download =  application.getDaoSession().getGreenDownLoadDao().queryBuilder()
                .where(GreenDownLoadDao.Properties.Vid.eq(videoId))
                .build()
                .unique();
        if (download != null) {
            return download;
        }
        return null;
    }

    /**
     * GONE removes the drop-down from layout, while topIv is hidden but keeps its space.
     */
    private void hideDialog() {
        rlDialog.setVisibility(View.GONE);
        topIv.setVisibility(View.INVISIBLE);
    }

    /**
     * With data, scrolls by the distance from the current offset to 1327.36 units minus 60 pixels,
     * the point fillHeader scrolls to, and post runs this on a later pass of the main thread's
     * queue. Without data it returns to the first item.
     */
    public void scrollToStart() {
        if (listChildSss!=null) {
            if (hasIpData) {
                listChildSss.post(new Runnable() {
                    @Override
                    public void run() {
                        listChildSss.smoothScrollBy(rUtil.px2dp2pxWidth(1327.36f) - 60 - scrollX
                                , 0);
                    }
                });
            } else {
                listChildSss.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * Targets the adapter position equal to the current season's drama count; with the header at
     * position 0, that is the last drama of a list that size.
     */
    public void scrollToEnd(){
        if (listChildSss!=null) {
            listChildSss.smoothScrollToPosition(seasons.get(position).getDramaDTOS().size());
        }
    }

    /**
     * Shows the season button only on the fragment whose position equals the selected page; calls
     * made before the view is bound are ignored.
     */
    public void updateTypeButton(int newPosition) {
        if (btnSelectType!=null) {
            if (position == newPosition) {
                btnSelectType.setVisibility(View.VISIBLE);
            } else {
                btnSelectType.setVisibility(View.INVISIBLE);
            }
        }
    }

}
