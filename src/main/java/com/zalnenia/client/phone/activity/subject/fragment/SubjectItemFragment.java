/*
 * Shows one season of a series as a horizontally scrolling two-row grid of episodes, with a
 * season-picker button and a drop-down list of seasons; in IP mode an intro header is placed
 * before the episodes. newInstance stores the detail entity, season index and mode in fields, and
 * onCreateView then binds views and calls initViews (sizes and both adapters), initHeaderViews and
 * bindHeader (IP mode only) and setupListeners, in that order. The accumulated horizontal offset
 * in scrollX drives the title's width and fade, the position of the button and drop-down, and a
 * stream of EventBus messages. Episode taps open the player through ARouter, and season taps are
 * posted as EventIplistMessage. The host forwards touches through getTouchListener to close the
 * drop-down, and drives scrolling and button state through scrollToStart, scrollToEnd and
 * updateSeasonState.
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
import com.zalnenia.client.phone.ImageLoader;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.adapter.IplistNormaldAdpter;
import com.zalnenia.client.phone.adapter.SubjectNormalAdapter;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.EventIplistMessage;
import com.zalnenia.client.phone.entity.EventNoteMessage;
import com.zalnenia.client.phone.entity.GreenDownLoad;
import com.zalnenia.client.phone.entity.MessageEvent;
import com.zalnenia.client.phone.greendao.gen.GreenDownLoadDao;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.widget.SubjectEpisodeItemDecoration;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.bean.video.IpDetailEntity;
import com.zalnenia.library.bean.video.SeasonEntity;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.SysUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubjectItemFragment extends Fragment {
    /**
     * Views bound by ButterKnife in onCreateView; they stay null until then, which is why the
     * public methods below check them first.
     */
    @BindView(R.id.tv_subject_sss_type)
    TextView tvSubjectSssType;
    @BindView(R.id.tv_below_name)
    TextView tvBelowName;
    @BindView(R.id.rl_list)
    RecyclerView rlList;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.top_iv)
    ImageView topIv;
    @BindView(R.id.rl_dialog)
    RelativeLayout rlDialog;
    @BindView(R.id.btn_select_type)
    Button btnSelectType;
    @BindView(R.id.list_child_sss)
    RecyclerView listChildSss;
    @BindView(R.id.rl_btn)
    RelativeLayout rlBtn;
    @BindView(R.id.iv_new_season)
    ImageView ivNewSeason;
    @BindView(R.id.iv_new_one_season)
    ImageView ivNewOneSeason;

    /**
     * Expand icon shown at the right of the season button while the drop-down is closed and there
     * is more than one season; topDrawable replaces it while the drop-down is open.
     */
    private Drawable reflashDrawable;
    private Drawable topDrawable;
    private TranslateAnimation slideAnimation;
    /**
     * Layout params fetched once and then changed in place; onScrolled edits these same objects
     * and reapplies them with setLayoutParams so the change is laid out.
     */
    private RelativeLayout.LayoutParams dialogBtnParams, topIvParams, rlDialogParams;
    private RelativeLayout.LayoutParams titleParams, belowNameParams;
    /**
     * Header views filled only by initHeaderViews, so they remain null when the fragment is not in
     * IP mode.
     */
    ImageLoadView mainImage;
    TextView articleText;
    TextView sentenceText;
    View subjectLine;
    LinearLayout introLayout;
    RelativeLayout introduceLayout;
    ScrollView introScroll;
    TextView introText;
    ImageLoadView tagImage2;
    TextView nameText;

    View headLine;
    ImageLoadView tagImage1;
    View footLine;

    LinearLayout titleLayout;
    ImageLoadView ageImage;
    View tagLine1;
    View tagLine2;

    private IplistNormaldAdpter ipAdapter;
    private SubjectNormalAdapter seasonAdapter;
    private List<SeasonEntity> seasons;
    private IpDetailEntity ipDetail;
    private ResolutionUtil resolution;
    private Context context;
    private String viewSource;
    private boolean isIp;
    private String fromType;
    /**
     * Position of the shown season in the entity's season list; every lookup of the current
     * season's episodes, newType and videoType goes through it.
     */
    private int seasonIndex;
    /**
     * Total horizontal scroll of the episode grid, summed from dx in onScrolled and reset to 0 in
     * onDestroyView; the programmatic scroll from bindHeader is counted too.
     */
    private int scrollX = 0;

    /**
     * Screen position of the season button, refreshed only in onScrolled in IP mode; before the
     * first scroll it is still {0, 0}.
     */
    private int[] location = new int[2];
    /**
     * Width of the season button, captured once on the first pre-draw where it is non-zero; until
     * then the room-to-the-right checks treat it as 0.
     */
    private int btnWidth;
    /**
     * Minimum free space, in pixels, that must remain to the right of the season button for the
     * drop-down to open and for the expand icon to show.
     */
    private int widthThreshold;
    /**
     * Last value pushed to the adapter's VIP flag; true means the VIP status is not active.
     */
    private boolean lastState;

    /**
     * Read from the "sssIplist" preferences, key "scrollTo", default true; it chooses whether
     * bindHeader's first scroll is delayed or immediate.
     */
    private boolean scrollToSaved;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The values are kept in plain fields, not in the fragment's arguments, so only instances
     * built through this factory have them. ipDetailEntity must be non-null, because its season
     * list is read at once.
     */
    public static SubjectItemFragment newInstance(Context context, int seasonIndex, IpDetailEntity ipDetailEntity, boolean isIp, String fromType, String viewSource) {
        SubjectItemFragment fragment = new SubjectItemFragment();
        fragment.ipDetail = ipDetailEntity;
        fragment.context = context;
        fragment.seasonIndex = seasonIndex;
        fragment.viewSource = viewSource;
        fragment.seasons = ipDetailEntity.getSeasonDTOS();
        fragment.isIp = isIp;
        fragment.fromType = fromType;
        return fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife must bind before initViews, because initViews reads and changes the layout
        // params of the bound views.
        View view = inflater.inflate(R.layout.subject_detail_normal_fragment, container, false);
        ButterKnife.bind(this, view);

        resolution = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // With no detail entity, the inflated layout is returned with nothing set up. initViews
        // has to run first, because it creates seasonAdapter, which the header, the adapters and
        // setupListeners all use.
        if (ipDetail != null) {
            initViews();
            if (isIp) {
                View headerView = inflater.inflate(R.layout.iplist_headview, container, false);
                initHeaderViews(headerView);
                bindHeader(ipDetail);
                // The IP header goes in at index 0 with orientation 0, ahead of the episodes; the
                // non-IP branch further down adds a no-data header in the same place.
                seasonAdapter.addHeaderView(headerView, 0, 0);
            }
            updateTitle();
            listChildSss.setAdapter(seasonAdapter);
            rlList.setAdapter(ipAdapter);
            // Pauses image requests while the grid is dragged or settling and resumes them when it
            // goes idle. It does nothing once the stored context is gone or is a destroyed
            // Activity (API 17 and up), so the image loader is not asked for a dead context.
            listChildSss.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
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
            setupListeners();
            if (!isIp) {
                View headerView = inflater.inflate(R.layout.iplist_headview_nodata, container, false);
                seasonAdapter.addHeaderView(headerView, 0, 0);
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When lastState equals the current "VIP not expired" value, it is flipped to the inverse
        // and sent to the adapter. Example: a non-VIP user gives false, matching the initial
        // false, so lastState becomes true and the adapter disables VIP content. Later calls with
        // an unchanged status do nothing.
        if (lastState == GreenVipManager.getInstance().isVipNotExpired()) {
            lastState = !GreenVipManager.getInstance().isVipNotExpired();
            if (seasonAdapter != null) {
                seasonAdapter.setVipEnabled(lastState);
            }
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    private void updateTitle() {
        if (isIp) {
            tvSubjectSssType.setText(ipDetail.getName());
            tvBelowName.setText("动画简介");
            EventBus.getDefault().post(new EventNoteMessage(0));
        } else {
            tvSubjectSssType.setText("");
            tvBelowName.setText("");
            EventBus.getDefault().post(new EventNoteMessage(1));
        }
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        // The preference read here is used only by bindHeader, so it is loaded before the header
        // is bound.
        scrollToSaved = ZalneNiaApplication.getInstance().getSharedPreferences("sssIplist", Context.MODE_PRIVATE).getBoolean("scrollTo", true);
        dialogBtnParams = (RelativeLayout.LayoutParams) rlBtn.getLayoutParams();
        // Sizes are given in design pixels and scaled by ResolutionUtil, separately for width and
        // height. The values set here are the non-IP defaults, because initHeaderViews later
        // overrides the same params objects for IP mode.
        dialogBtnParams.leftMargin = resolution.px2dp2pxWidth(40);
        dialogBtnParams.topMargin = resolution.px2dp2pxHeight(40);
        titleParams = (RelativeLayout.LayoutParams) tvSubjectSssType.getLayoutParams();
        titleParams.width = resolution.px2dp2pxWidth(1211.76f);
        titleParams.leftMargin = resolution.px2dp2pxWidth(115.6f);
        titleParams.topMargin = resolution.px2dp2pxHeight(-46);
        tvSubjectSssType.setTextSize(resolution.px2sp2px(46.08f));
        belowNameParams = (RelativeLayout.LayoutParams) tvBelowName.getLayoutParams();
        belowNameParams.width = resolution.px2dp2pxWidth(1211.76f);
        belowNameParams.leftMargin = resolution.px2dp2pxWidth(115.6f);
        belowNameParams.topMargin = resolution.px2dp2pxHeight(20);
        tvBelowName.setTextSize(resolution.px2sp2px(40.32f));

        // The background is set only when a colour string is present; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        if (!TextUtils.isEmpty(ipDetail.getBColor()))
            rootView.setBackgroundColor(Color.parseColor(ipDetail.getBColor()));

        reflashDrawable = getResources().getDrawable(R.drawable.iplist_reflash);
        // Bounds are set by hand because setCompoundDrawables, used below, draws a drawable only
        // at the bounds it already has.
        reflashDrawable.setBounds(0, 0, reflashDrawable.getMinimumWidth(), reflashDrawable.getMinimumHeight());
        topDrawable = getResources().getDrawable(R.drawable.iplist_top);
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        listChildSss.addItemDecoration(new SubjectEpisodeItemDecoration(resolution.px2dp2pxHeight(23.2f), resolution.px2dp2pxWidth(23.2f)));
        listChildSss.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false));

        rlList.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false));
        RelativeLayout.LayoutParams btnLayoutParams = (RelativeLayout.LayoutParams) btnSelectType.getLayoutParams();
        btnSelectType.setTextSize(resolution.px2sp2px(40.32f));
        // With several seasons, the label is the season name plus its episode count, followed by
        // the expand icon. With one season it reads "全部" plus the count and trailing spaces, with
        // no icon. The count is taken before the placeholder padding below, so a 5-episode season
        // reads "5集", not "8集".
        if (seasons.size() > 1) {
            btnSelectType.setText(ipDetail.getSeasonDTOS().get(seasonIndex).getName() + " " + ipDetail.getSeasonDTOS().get(seasonIndex).getDramaDTOS().size() + "集");
            btnSelectType.setCompoundDrawables(null, null, reflashDrawable, null);
        } else {
            btnSelectType.setText("全部 " + ipDetail.getSeasonDTOS().get(seasonIndex).getDramaDTOS().size() + "集" + "         ");
            btnSelectType.setCompoundDrawables(null, null, null, null);
            // For a single season, newType 1 or 2 shows the one-season badge. The padding of 15
            // set here is replaced by 62 in the later newType check.
            if (ipDetail.getSeasonDTOS().get(seasonIndex).getNewType() == 1 || ipDetail.getSeasonDTOS().get(seasonIndex).getNewType() == 2) {
                btnSelectType.setCompoundDrawablePadding(15);
                ivNewOneSeason.setVisibility(View.VISIBLE);
            } else {
                ivNewOneSeason.setVisibility(View.GONE);
            }
        }

        // In IP mode a season with fewer than 8 episodes gets empty EpisodeEntity placeholders
        // appended to its episode list. Example: 5 episodes gives 8 - 5 = 3 placeholders, so the
        // grid always has at least 8 cells.
        if (isIp && seasons.get(seasonIndex).getDramaDTOS().size() < 8) {
            int size = seasons.get(seasonIndex).getDramaDTOS().size();
            for (int i = 0; i < 8 - size; i++) {
                seasons.get(seasonIndex).getDramaDTOS().add(new EpisodeEntity());
            }
        }
        // The adapter gets the padded list, a VIP flag that is true when the VIP status is not
        // active (the same sense as lastState), and a flag that is false only when the season's
        // newType is 1.
        seasonAdapter = new SubjectNormalAdapter(R.layout.item_new_subject_detail,
                seasons.get(seasonIndex).getDramaDTOS(),
                !GreenVipManager.getInstance().isVipNotExpired(),
                seasons.get(seasonIndex).getNewType() != 1);
        // The season list adapter receives the button label so it can mark the current season as
        // selected; showDialog refreshes that title each time the list opens.
        ipAdapter = new IplistNormaldAdpter(R.layout.iplistnormalitem, seasons, btnSelectType.getText().toString(), getContext());
        // Slides a view from one full height above its place down to it over 300 ms; both Y values
        // are relative to the animated view itself.
        slideAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        slideAnimation.setDuration(300);

        if (!isIp) {
            btnLayoutParams.leftMargin = resolution.px2dp2pxWidth(58.8f);
        }
        // newType 1 or 2 widens the icon padding to 62. The multi-season badge appears only when
        // there are several seasons and this is the first one (index 0). Any other newType hides
        // the badge but keeps its space (INVISIBLE).
        if (ipDetail.getSeasonDTOS().get(seasonIndex).getNewType() == 1 || ipDetail.getSeasonDTOS().get(seasonIndex).getNewType() == 2) {
            btnSelectType.setCompoundDrawablePadding(62);
            if (seasons != null && seasons.size() > 1 && seasonIndex == 0) {
                ivNewSeason.setVisibility(View.VISIBLE);
            }
        } else {
            btnSelectType.setCompoundDrawablePadding(15);
            ivNewSeason.setVisibility(View.INVISIBLE);
        }
        RelativeLayout.LayoutParams listChildSssLayoutParams = (RelativeLayout.LayoutParams) listChildSss.getLayoutParams();
        listChildSssLayoutParams.topMargin = resolution.px2dp2pxHeight(31.84f);
        rlDialogParams = (RelativeLayout.LayoutParams) rlDialog.getLayoutParams();
        // The drop-down height is fixed at 510 design pixels; initHeaderViews fetches the same
        // params object again, so this height still holds in IP mode.
        rlDialogParams.height = resolution.px2dp2pxHeight(510);
    }

    /**
     * Runs only in IP mode and after initViews. Besides sizing the header, it moves the season
     * button, arrow and drop-down far to the right, past the header; onScrolled then slides them
     * left as the grid scrolls.
     */
    private void initHeaderViews(View headerView) {
        introScroll = headerView.findViewById(R.id.scroll_textview);
        nameText = headerView.findViewById(R.id.tv_subject_name);
        titleLayout = headerView.findViewById(R.id.ll_title);
        introText = headerView.findViewById(R.id.tv_subject_intro);
        ageImage = headerView.findViewById(R.id.ll_btn1);
        tagLine1 = headerView.findViewById(R.id.line1_sss);
        tagImage1 = headerView.findViewById(R.id.ll_btn2);
        tagLine2 = headerView.findViewById(R.id.line2_sss);
        tagImage2 = headerView.findViewById(R.id.ll_btn3);
        introLayout = headerView.findViewById(R.id.ll_subject_intro);
        subjectLine = headerView.findViewById(R.id.subject_line);
        sentenceText = headerView.findViewById(R.id.tv_subject_sentence);
        articleText = headerView.findViewById(R.id.tv_subject_article);
        introduceLayout = headerView.findViewById(R.id.rl_subject_introduce);
        mainImage = headerView.findViewById(R.id.ip_main_image);
        headLine = headerView.findViewById(R.id.linehead);
        footLine = headerView.findViewById(R.id.linefoot);

        //设置上半部分布局
        RelativeLayout.LayoutParams introScrollParams = (RelativeLayout.LayoutParams) introScroll.getLayoutParams();
        introScrollParams.topMargin = resolution.px2dp2pxHeight(21.6f);
        introScrollParams.leftMargin = resolution.px2dp2pxWidth(113.76f);
        introScrollParams.rightMargin = resolution.px2dp2pxWidth(113.76f);
        introScrollParams.bottomMargin = resolution.px2dp2pxHeight(40);

        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        titleLayoutParams.width = resolution.px2dp2pxWidth(1211.76f);
        titleLayoutParams.topMargin = resolution.px2dp2pxHeight(54.72f);
        titleLayoutParams.leftMargin = resolution.px2dp2pxWidth(115.6f);

        RelativeLayout.LayoutParams introTextParams = (RelativeLayout.LayoutParams) introText.getLayoutParams();
        introTextParams.width = resolution.px2dp2pxWidth(1211.76f);
        introTextParams.topMargin = resolution.px2dp2pxHeight(12.96f);
        introTextParams.leftMargin = resolution.px2dp2pxWidth(115.6f);

        RelativeLayout.LayoutParams introduceLayoutParams = (RelativeLayout.LayoutParams) introduceLayout.getLayoutParams();
        introduceLayoutParams.width = resolution.px2dp2pxWidth(1211.76f);
        introduceLayoutParams.height = resolution.px2dp2pxHeight(650);
        introduceLayoutParams.leftMargin = resolution.px2dp2pxWidth(115.6f);
        introduceLayout.setBackgroundResource(R.drawable.project_background_introduce);

        RelativeLayout.LayoutParams introLayoutParams = (RelativeLayout.LayoutParams) introLayout.getLayoutParams();
        introLayoutParams.topMargin = resolution.px2dp2pxHeight(63.36F);
        introLayoutParams.height = resolution.px2dp2pxHeight(92.16f);

        LinearLayout.LayoutParams ageImageLayoutParams = (LinearLayout.LayoutParams) ageImage.getLayoutParams();
        LinearLayout.LayoutParams tagImage1LayoutParams = (LinearLayout.LayoutParams) tagImage1.getLayoutParams();
        LinearLayout.LayoutParams tagImage2LayoutParams = (LinearLayout.LayoutParams) tagImage2.getLayoutParams();

        // All three tag images share one scaled width of 288 design pixels, the same width
        // bindHeader uses when loading their images.
        int length = resolution.px2dp2pxWidth(288.0f);
        tagImage2LayoutParams.width = length;
        tagImage1LayoutParams.width = length;
        ageImageLayoutParams.width = length;

        RelativeLayout.LayoutParams subjectLineLayoutParams = (RelativeLayout.LayoutParams) subjectLine.getLayoutParams();
        subjectLineLayoutParams.topMargin = resolution.px2dp2pxHeight(63.36f);
        RelativeLayout.LayoutParams sentenceTextParams = (RelativeLayout.LayoutParams) sentenceText.getLayoutParams();
        sentenceTextParams.topMargin = resolution.px2dp2pxHeight(28.8f);
        sentenceText.setTextSize(resolution.px2sp2px(40.32f));
        articleText.setLineSpacing(resolution.px2dp2pxHeight(14.16f), 1);
        articleText.setTextSize(resolution.px2sp2px(37.44f));


        RelativeLayout.LayoutParams mainImageLayoutParams = (RelativeLayout.LayoutParams) mainImage.getLayoutParams();
        mainImageLayoutParams.width = resolution.px2dp2pxWidth(387.76f);
        mainImageLayoutParams.height = resolution.px2dp2pxHeight(650);
        mainImageLayoutParams.leftMargin = resolution.px2dp2pxWidth(28.08f);
        mainImageLayoutParams.rightMargin = resolution.px2dp2pxWidth(38.08f);

        dialogBtnParams = (RelativeLayout.LayoutParams) rlBtn.getLayoutParams();
        topIvParams = (RelativeLayout.LayoutParams) topIv.getLayoutParams();
        rlDialogParams = (RelativeLayout.LayoutParams) rlDialog.getLayoutParams();

        // These starting margins are the bases that onScrolled subtracts scrollX from. For the
        // arrow, onScrolled uses a base of 1899.36 instead of 1869.36.
        dialogBtnParams.leftMargin = resolution.px2dp2pxWidth(1800.0f);
        topIvParams.leftMargin = resolution.px2dp2pxWidth(1869.36f);
        rlDialogParams.leftMargin = resolution.px2dp2pxWidth(1769.36f);

        btnSelectType.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Only listeners added with addOnScrollListener are cleared here. Resetting scrollX means
        // a recreated view starts its offset-based layout from 0, matching a grid that starts
        // unscrolled.
        super.onDestroyView();
        if (listChildSss != null) {
            listChildSss.clearOnScrollListeners();
        }
        scrollX = 0;
    }

    /**
     * Fills the IP header from the entity. Each tag is shown only when both its colour and its
     * image are present, otherwise it is hidden together with its divider. It also starts the
     * initial scroll, captures the button width and picks the width threshold.
     */
    private void bindHeader(IpDetailEntity ipDetailEntity) {
        if (ipDetailEntity == null)
            return;
        // The head and foot lines are hidden only when all five fields (age image and both tag
        // colour/image pairs) are non-null; if any one is missing, both lines show.
        if (ipDetailEntity.getAgeImg() != null && ipDetailEntity.getInitbgColor1() != null && ipDetailEntity.getInitImg1() != null && ipDetailEntity.getInitbgColor2() != null && ipDetailEntity.getInitImg2() != null) {
            headLine.setVisibility(View.GONE);
            footLine.setVisibility(View.GONE);
        } else {
            headLine.setVisibility(View.VISIBLE);
            footLine.setVisibility(View.VISIBLE);
        }
        if (ipDetailEntity.getAgeImg() != null) {
            ageImage.setCommonImg(context, ipDetailEntity.getAgeImg(), resolution.px2dp2pxWidth(288.0f), resolution.px2dp2pxHeight(86.4f));
        } else {
            ageImage.setVisibility(View.GONE);
        }
        if (ipDetailEntity.getInitbgColor1() != null && ipDetailEntity.getInitImg1() != null) {
            // Colours may arrive with or without a leading '#'. For example, "FF8800" is parsed as
            // "#FF8800", while "#FF8800" is used as given.
            if (!ipDetailEntity.getInitbgColor1().startsWith("#")) {
                tagImage1.setBackground(SysUtil.getRoundRectDrawable(100, Color.parseColor("#" + ipDetailEntity.getInitbgColor1()), true, 10));
            } else {
                tagImage1.setBackground(SysUtil.getRoundRectDrawable(100, Color.parseColor(ipDetailEntity.getInitbgColor1()), true, 10));
            }
            tagImage1.setCommonImg(context, ipDetailEntity.getInitImg1(), resolution.px2dp2pxWidth(288.0f), resolution.px2dp2pxHeight(86.4f));
        } else {
            tagImage1.setVisibility(View.GONE);
            tagLine1.setVisibility(View.GONE);
        }
        if (ipDetailEntity.getInitbgColor2() != null && ipDetailEntity.getInitImg2() != null) {
            if (!ipDetailEntity.getInitbgColor2().startsWith("#")) {
                tagImage2.setBackground(SysUtil.getRoundRectDrawable(100, Color.parseColor("#" + ipDetailEntity.getInitbgColor2()), true, 10));
            } else {
                tagImage2.setBackground(SysUtil.getRoundRectDrawable(100, Color.parseColor(ipDetailEntity.getInitbgColor2()), true, 10));
            }
            tagImage2.setCommonImg(context, ipDetailEntity.getInitImg2(), resolution.px2dp2pxWidth(288.0f), resolution.px2dp2pxHeight(86.4f));
        } else {
            tagImage2.setVisibility(View.GONE);
            tagLine2.setVisibility(View.GONE);
        }
        nameText.setText(ipDetailEntity.getName());
        introText.setText("动画简介");
        sentenceText.setText(ipDetailEntity.getNotes());
        articleText.setText(ipDetailEntity.getDescp());

        // The main image loads with fit-center at a target of 443.52 x 673.92 design pixels,
        // slightly larger than the 387.76 x 650 box set in initHeaderViews.
        mainImage.setFitCenterImg(context, ipDetailEntity.getMainImg(), resolution.px2dp2pxWidth(443.52f), resolution.px2dp2pxHeight(673.92f));

        // Scrolls the grid by the scaled 1327.36 minus 60 pixels, either after 1.5 s or
        // immediately, depending on the saved preference. scrollToStart later returns to this same
        // offset by subtracting the current scrollX.
        if (scrollToSaved) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    listChildSss.smoothScrollBy(resolution.px2dp2pxWidth(1327.36f) - 60, 0);
                }
            }, 1500);
        } else {
            listChildSss.smoothScrollBy(resolution.px2dp2pxWidth(1327.36f) - 60, 0);
        }

        // The listener stays registered and returns true so every frame is drawn; after the first
        // non-zero width, later calls do not change btnWidth.
        btnSelectType.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (btnWidth == 0) {
                    btnWidth = btnSelectType.getWidth();
                }
                return true;
            }
        });

        // On screens wider than 2000 pixels the button may come within 50 pixels of the right edge
        // before it counts as blocked; narrower screens need 200 pixels.
        if (resolution.getWidth() > 2000) {
            widthThreshold = 50;
        } else {
            widthThreshold = 200;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        // The tapped position i is the season index; it is posted for another component to switch
        // seasons. The drop-down is then closed.
        ipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {//i季点击位置
                EventBus.getDefault().post(new EventIplistMessage(i));
                hideDialog();
                rlDialog.setVisibility(View.GONE);
            }
        });

        btnSelectType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An open drop-down always closes on tap. In IP mode it opens only with several
                // seasons and at least widthThreshold pixels free to the right of the button,
                // using the last position saved in onScrolled. Outside IP mode, several seasons
                // are enough.
                if (rlDialog.getVisibility() == View.VISIBLE) {
                    hideDialog();
                } else if (isIp) {
                    if (seasons.size() > 1 && resolution.getWidth() - location[0] - btnWidth >= widthThreshold) {
                        showDialog();
                    }
                } else if (seasons.size() > 1) {
                    showDialog();
                }
            }
        });

        seasonAdapter.setListener(new SubjectNormalAdapter.NormalEpisodeClickListener() {
            @Override
            public void onItemClick(EpisodeEntity dramasBean, int seasonPosition) {
                // MessageEvent(2) is posted on every episode tap. When fromType is "U6" the host
                // activity is finished, but the method still goes on to open the player.
                EventBus.getDefault().post(new MessageEvent(2));
                if ("U6".equals(fromType)) {
                    getActivity().finish();
                }
                int seadonId, ct;
                String pic, role;
                String vid;
                // Episodes with lang 2 use the En-prefixed ids, season name, cover and vid; all
                // others use the plain fields. The analytics event carries whichever id was
                // chosen.
                if (dramasBean.getLang() == 2) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("video_id", String.valueOf(dramasBean.getEnId()));
                    AnalyticsUtils.onEventWithMap(context, "U7_default_epicode", hashMap);
                    seadonId = dramasBean.getEnSeasonId();
                    role = dramasBean.getEnSeasonName();
                    pic = dramasBean.getEnSeasonCoverUrl();
                    ct = dramasBean.getEnId();
                    vid = dramasBean.getEnVid();
                } else {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("video_id", String.valueOf(dramasBean.getId()));
                    AnalyticsUtils.onEventWithMap(context, "U7_default_epicode", hashMap);
                    seadonId = dramasBean.getSeasonId();
                    role = dramasBean.getSeasonName();
                    pic = dramasBean.getSeasonCoverUrl();
                    ct = dramasBean.getId();
                    vid = dramasBean.getVid();
                }
                // The videoType of the current season decides the route. Anything other than 4
                // opens the player; type 4 instead posts code 108 with the id of the season at the
                // adapter-given seasonPosition.
                if (ipDetail.getSeasonDTOS().get(seasonIndex).getVideoType() != 4) {
                    openPlayer(seadonId, pic, role, ct, vid, ipDetail.getIpId());
                } else {
                    EventNoteMessage message = new EventNoteMessage(108);
                    message.setMsg(seasons.get(seasonPosition).getId());
                    EventBus.getDefault().post(message);
                }
            }
        });

        // Uses the single-listener setter, which is separate from the image-pause listener added
        // in onCreateView, so both receive scroll callbacks.
        listChildSss.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollX += dx;
                if (isIp) {
                    // While the scaled 1709.36 minus scrollX is positive, the button, drop-down
                    // and arrow move left one pixel per scrolled pixel. After that they are pinned
                    // at margins of 60, 60 and 130 design pixels.
                    if (resolution.px2dp2pxWidth(1709.36f) - scrollX > 0) {
                        dialogBtnParams.leftMargin = resolution.px2dp2pxWidth(1800.0f) - scrollX;
                        rlDialogParams.leftMargin = resolution.px2dp2pxWidth(1769.36f) - scrollX;
                        topIvParams.leftMargin = resolution.px2dp2pxWidth(1899.36f) - scrollX;
                    } else {
                        dialogBtnParams.leftMargin = resolution.px2dp2pxWidth(60.0f);
                        rlDialogParams.leftMargin = resolution.px2dp2pxWidth(60.0f);
                        topIvParams.leftMargin = resolution.px2dp2pxWidth(130);
                    }
                    topIv.setLayoutParams(topIvParams);
                    rlDialog.setLayoutParams(rlDialogParams);
                    rlBtn.setLayoutParams(dialogBtnParams);

                    // The title and caption narrow by twice the scroll offset until the offset
                    // reaches the scaled 1327.36. Example, with scaled widths of 1212 and 600:
                    // scrollX 150 gives width 912 and title alpha 312 / 612 ≈ 0.51. A width below
                    // 600 hides both texts; a width of 1212 or more shows them fully opaque.
                    if (resolution.px2dp2pxWidth(1327.36f) - scrollX > 0) {
                        titleParams.width = resolution.px2dp2pxWidth(1211.76f) - scrollX * 2;
                        belowNameParams.width = resolution.px2dp2pxWidth(1211.76f) - scrollX * 2;
                        if (titleParams.width > resolution.px2dp2pxWidth(600) && titleParams.width < resolution.px2dp2pxWidth(1211.76f)) {
                            tvSubjectSssType.setVisibility(View.VISIBLE);
                            tvBelowName.setVisibility(View.VISIBLE);
                            tvSubjectSssType.setAlpha((float) (titleParams.width - resolution.px2dp2pxWidth(600)) / (resolution.px2dp2pxWidth(1211.76f) - resolution.px2dp2pxWidth(600)));
                            tvBelowName.setAlpha((float) (titleParams.width) / resolution.px2dp2pxWidth(1211.76f));

                        } else if (titleParams.width < resolution.px2dp2pxWidth(600)) {
                            tvSubjectSssType.setVisibility(View.INVISIBLE);
                            tvBelowName.setVisibility(View.INVISIBLE);
                        } else if (titleParams.width > resolution.px2dp2pxWidth(1111.76f)) {
                            tvSubjectSssType.setVisibility(View.VISIBLE);
                            tvBelowName.setVisibility(View.VISIBLE);
                            tvSubjectSssType.setAlpha(1f);
                            tvBelowName.setAlpha(1f);
                        }
                    }
                    // Past the scaled 600 pixels, code 1 is posted together with code 10 carrying
                    // scrollX divided by the scaled 1200, which can exceed 1. Otherwise code 0 is
                    // posted. This runs on every scroll callback.
                    if (scrollX > resolution.px2dp2pxWidth(600)) {
                        EventBus.getDefault().post(new EventNoteMessage(1));
                        EventBus.getDefault().post(new EventNoteMessage(10, (float) scrollX / resolution.px2dp2pxWidth(1200)));
                    } else {
                        EventBus.getDefault().post(new EventNoteMessage(0));
                    }
                    tvSubjectSssType.setLayoutParams(titleParams);
                    tvBelowName.setLayoutParams(belowNameParams);
                }

                if (isIp) {
                    // In IP mode, code 101 is posted once the offset passes 3000 raw pixels and
                    // code 102 below that; outside IP mode, 101 is always posted.
                    if (scrollX > 3000) {
                        EventBus.getDefault().post(new EventNoteMessage(101));
                    } else {
                        EventBus.getDefault().post(new EventNoteMessage(102));
                    }
                } else {
                    EventBus.getDefault().post(new EventNoteMessage(101));
                }

                if (isIp) {
                    // When less than widthThreshold pixels remain to the right of the button, both
                    // badges and the icon are removed. When there is room again, the badges return
                    // for newType 1 or 2, and the expand icon returns only when there are several
                    // seasons.
                    btnSelectType.getLocationOnScreen(location);
                    if (resolution.getWidth() - location[0] - btnWidth < widthThreshold) {
                        ivNewSeason.setVisibility(View.GONE);
                        ivNewOneSeason.setVisibility(View.GONE);
                        btnSelectType.setCompoundDrawables(null, null, null, null);
                    } else {
                        if (ipDetail.getSeasonDTOS().get(seasonIndex).getNewType() == 1 || ipDetail.getSeasonDTOS().get(seasonIndex).getNewType() == 2) {
                            if (seasons.size() > 1) {
                                ivNewSeason.setVisibility(View.VISIBLE);
                            } else {
                                ivNewOneSeason.setVisibility(View.VISIBLE);
                            }
                        }
                        if (seasons.size() > 1) {
                            Log.d("showjt", "0002");
                            btnSelectType.setCompoundDrawables(null, null, reflashDrawable, null);
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the drop-down and arrow and swaps in the collapse icon. For the first four seasons the
     * list starts at the top. Otherwise, after layout, it scrolls to three rows past the current
     * season, clamped to the last row. With 10 seasons, index 5 scrolls to 8, while index 7
     * scrolls to 9 because 7 + 3 is not below 10.
     */
    private void showDialog() {
        ipAdapter.setSelectedTitle(btnSelectType.getText().toString());
        rlDialog.setVisibility(View.VISIBLE);
        topIv.setVisibility(View.VISIBLE);
        btnSelectType.setCompoundDrawables(null, null, topDrawable, null);
        if (rlList != null) {
            if (seasonIndex < 4) {
                rlList.scrollToPosition(0);
            } else {
                rlList.post(new Runnable() {
                    @Override
                    public void run() {
                        if (seasonIndex + 3 <= (seasons.size()) && ((seasonIndex) + 3 != seasons.size())) {
                            rlList.scrollToPosition(seasonIndex + 3);
                        } else {
                            rlList.scrollToPosition(seasons.size() - 1);
                        }
                    }
                });
            }
        }
    }

    /**
     * Off Wi-Fi with a finished download, the player opens on the cached copy (cacheId,
     * viewSourceType 3) and no analytics event is sent. In every other case the poster event is
     * logged and the player streams by dramaId with viewSourceType 1.
     */
    private void openPlayer(int seasonId, String coverUrl, String name, int videoId, String videoVid, int id) {
        new NetworkUtil2(context);
        boolean notWifi = !NetworkUtil2.isWifi(context);
        if (notWifi && isDownloaded(videoVid)) {
            ARouter.getInstance()
                    .build("/activity/player1")
                    .withInt("seasonId", seasonId)
                    .withInt("cacheId", videoId)
                    .withString("pageId", "U7")
                    .withInt("viewSourceType", 3)
                    .withString("viewSource", viewSource)
                    .navigation();
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("ip_id", String.valueOf(id));
            hashMap.put("season_id", String.valueOf(seasonId));
            hashMap.put("video_id", String.valueOf(videoId));
            AnalyticsUtils.onEventWithMap(context, "U7_poster", hashMap);
            ARouter.getInstance()
                    .build("/activity/player1")
                    .withInt("seasonId", seasonId)
                    .withInt("dramaId", videoId)
                    .withString("seasonName", name)
                    .withString("coverUrl", coverUrl)
                    .withString("pageId", "U7")
                    .withInt("viewSourceType", 1)
                    .withString("viewSource", viewSource)
                    .navigation();
        }
    }

    /**
     * 跟后台的视频ID
     *
     * @return true：已下载
     */
    public boolean isDownloaded(String videoId) {
        // Looks up the download record by vid; only a record with status 3 counts as downloaded,
        // and a missing record gives false.
        GreenDownLoad data = getDownloadEntity(videoId);
        return data != null && data.getMStatus() == 3;
    }

    @Nullable
    public GreenDownLoad getDownloadEntity(String videoId) {
        // A null or empty vid returns null without a query. greenDAO's unique() returns null when
        // nothing matches and throws when more than one row has that vid.
        if (TextUtils.isEmpty(videoId)) return null;
        return ZalneNiaApplication.getInstance().getDaoSession().getGreenDownLoadDao().queryBuilder()
                .where(GreenDownLoadDao.Properties.Vid.eq(videoId))
                .build()
                .unique();
    }

    private void hideDialog() {
        // Each view is checked for null so the touch listener can call this before views are
        // bound. The expand icon comes back only when there are several seasons.
        if (rlDialog != null)
            rlDialog.setVisibility(View.GONE);
        Log.d("showjt", "0001");
        if (btnSelectType != null && seasons != null && seasons.size() > 1)
            btnSelectType.setCompoundDrawables(null, null, reflashDrawable, null);
        if (topIv != null)
            topIv.setVisibility(View.INVISIBLE);
    }

    /**
     * In IP mode, scrolls by the difference between the initial offset (the scaled 1327.36 minus
     * 60) and the current scrollX. The scroll is posted so it runs after pending layout. Outside
     * IP mode it scrolls back to position 0.
     */
    public void scrollToStart() {
        if (listChildSss == null) {
            return;
        }
        if (isIp) {
            listChildSss.post(new Runnable() {
                @Override
                public void run() {
                    listChildSss.smoothScrollBy(resolution.px2dp2pxWidth(1327.36f) - 60 - scrollX, 0);
                }
            });
        } else {
            listChildSss.smoothScrollToPosition(0);
        }
    }

    public void scrollToEnd() {
        if (listChildSss != null) {
            // Uses the episode count, placeholders included, as the target; with a header item at
            // position 0, that count is the adapter position of the last episode.
            listChildSss.smoothScrollToPosition(seasons.get(seasonIndex).getDramaDTOS().size());
        }
    }

    /**
     * The button is visible only on the fragment whose seasonIndex matches the selected index. The
     * badge and wide padding are shown for newType 1 or 2 with several seasons. A matching
     * single-season case with newType 1 or 2 leaves padding and badge as they were.
     */
    public void updateSeasonState(int index) {
        if (btnSelectType != null && ivNewSeason != null) {
            if (seasonIndex == index) {
                btnSelectType.setVisibility(View.VISIBLE);
            } else {
                btnSelectType.setVisibility(View.INVISIBLE);
            }
            if ((ipDetail.getSeasonDTOS().get(seasonIndex).getNewType() == 1 || ipDetail.getSeasonDTOS().get(seasonIndex).getNewType() == 2) && seasonIndex == index) {
                if (seasons != null && seasons.size() > 1) {
                    btnSelectType.setCompoundDrawablePadding(62);
                    ivNewSeason.setVisibility(View.VISIBLE);
                }
            } else {
                btnSelectType.setCompoundDrawablePadding(15);
                ivNewSeason.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The host is expected to pass its touch events to this listener, because the fragment has no
     * other way to see taps outside the drop-down.
     */
    public TouchListener getTouchListener() {
        return touchListener;
    }

    public interface TouchListener {
        boolean handleTouch(MotionEvent event);
    }

    /**
     * Always returns false, so the event is never consumed and reaches the views as usual. Only
     * ACTION_DOWN outside both the season button and the drop-down closes it; other actions only
     * log.
     */
    TouchListener touchListener = new TouchListener() {
        @Override
        public boolean handleTouch(MotionEvent event) {
            Log.d("OnFragmentTouch", "监听到事件");
            if (isTouchInside(btnSelectType, event))
                Log.d("OnFragmentTouch", "btn---true");

            if (isTouchInside(rlDialog, event))
                Log.d("OnFragmentTouch", "rlDialog---true");

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if ((!isTouchInside(btnSelectType, event)) && (!isTouchInside(rlDialog, event))) {
                    Log.d("OnFragmentTouch", "点击了范围外");
                    hideDialog();
                } else {
                    Log.d("OnFragmentTouch", "点击了范围内");
                }
            }
            return false;
        }
    };

    /**
     * Compares the event's getX/getY with the view's on-screen rectangle, edges included. A null
     * view is treated as never touched.
     */
    private boolean isTouchInside(View view, MotionEvent event) {
        if (view == null)
            return false;
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int x = location[0];
        int y = location[1];

        if (event.getX() < x || event.getX() > (x + view.getWidth()) ||
                event.getY() < y || event.getY() > (y + view.getHeight())) {
            return false;
        }
        return true;
    }
}
