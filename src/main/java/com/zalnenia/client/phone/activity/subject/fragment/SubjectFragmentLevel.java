/*
 * Shows one level of an IP detail as a two-row horizontally scrolling grid of episodes, plus a
 * one-column list of seasons, and opens the player when an episode is tapped. newInstance fills
 * the fields that onCreateView reads. onCreateView then runs initLayout to build both adapters,
 * optionally initHeadView and bindDetail for a detail header, and finally setListeners. In detail
 * mode the horizontal scroll offset is summed into scrollX; that sum drives the title width and
 * alpha, the selector button position and EventBus notes to the host. scrollToStart reuses the
 * same sum. Playback goes through ARouter, and cached playback is chosen only when offline with a
 * finished download record.
 */
package com.zalnenia.client.phone.activity.subject.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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
import android.support.v7.widget.LinearLayoutManager;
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
import com.zalnenia.client.phone.adapter.SubjectSssAdapterForLevel;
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
import com.zalnenia.library.bean.video.LevelListBean;
import com.zalnenia.library.bean.video.SeasonEntity;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.SysUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment whose state lives only in fields set by newInstance, so a freshly constructed instance
 * has a null ipDetail and shows just the bare inflated layout.
 */
public class SubjectFragmentLevel extends Fragment {

    @BindView(R.id.tv_subject_sss_type)
    TextView tvSubjectSssType;
    @BindView(R.id.tv_below_name)
    TextView tvBelowName;
    @BindView(R.id.list_child_sss)
    RecyclerView listChildSss;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.rl_btn)
    RelativeLayout rlBtn;
    @BindView(R.id.top_iv)
    ImageView topIv;
    @BindView(R.id.rl_dialog)
    RelativeLayout rlDialog;
    /**
     * Episode grid adapter, created in initLayout from the drama list of the level at position;
     * setListeners and onResume depend on it already existing.
     */
    private SubjectSssAdapterForLevel levelAdapter;
    /**
     * Season list adapter for rlList, created in initLayout with the selector button's text.
     */
    private IplistNormaldAdpter normalAdapter;
    /**
     * Source of every label, colour, image and list in this fragment; when it is null,
     * onCreateView skips all setup.
     */
    private IpDetailEntity ipDetail;

    ScrollView scrollTextView;
    TextView subjectNameView;
    LinearLayout titleLayout;
    TextView introTextView;
    ImageLoadView btnImage1;
    View line1View;
    ImageLoadView bgBtnImage2;
    View line2View;
    ImageLoadView btnImage3;
    LinearLayout introLayout;
    View subjectLineView;
    TextView sentenceTextView;
    TextView articleTextView;
    RelativeLayout introduceLayout;
    ImageLoadView mainImageView;
    /**
     * Seasons taken from ipDetail at construction and handed to normalAdapter.
     */
    private List<SeasonEntity> seasonList;
    @BindView(R.id.rl_list)
    RecyclerView rlList;
    private Context context;
    /**
     * Index into ipDetail.getLevelList() picked by this fragment; setSelectedState compares
     * against it, and the selector click sends it with its note.
     */
    private int position;
    /**
     * True adds the intro header, the scroll-driven title and button animation and the eight-cell
     * padding; false adds the no-data header and always posts note 101 while scrolling.
     */
    private boolean isDetailMode;
    private ResolutionUtil resolution;
    /**
     * Tracks the value last pushed to levelAdapter, which is the inverse of VIP status; starts
     * false.
     */
    private boolean cachedFlag;
    /**
     * Compared with "U6" on episode click to decide whether the host activity is finished first.
     */
    private String sourceTag;
    /**
     * Passed through unchanged to the player route in both branches of startPlayer.
     */
    private String viewSource;
    /**
     * Right-hand icon of the selector button; it is removed near the screen edge and restored by
     * hideDialog and by scrolling back.
     */
    private Drawable reflashDrawable;
    private TranslateAnimation slideAnimation;
    @BindView(R.id.btn_select_type)
    Button btnSelectType;

    /**
     * Layout params kept so onScrolled can mutate them and reapply them; the last three are set
     * only in initHeadView, so they are null outside detail mode, where onScrolled never touches
     * them.
     */
    private RelativeLayout.LayoutParams titleLayoutParams, belowNameLayoutParams, btnLayoutParams, topIvLayoutParams, dialogLayoutParams;
    /**
     * Reused buffer for getLocationOnScreen, avoiding an allocation on every scroll callback.
     */
    private int[] screenLocation = new int[2];
    /**
     * Width of the selector button captured by a pre-draw listener; it stays 0 until the button
     * has been laid out.
     */
    private int btnWidth;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Copies the arguments into fields instead of an arguments Bundle; detailEntity must be
     * non-null, since getSeasonDTOS is called on it here.
     */
    public static SubjectFragmentLevel newInstance(Context context, int position, IpDetailEntity detailEntity, boolean isDetailMode, String sourceTag, String viewSource) {
        SubjectFragmentLevel fragment = new SubjectFragmentLevel();
        fragment.ipDetail = detailEntity;
        fragment.context = context;
        fragment.position = position;
        fragment.viewSource = viewSource;
        fragment.seasonList = detailEntity.getSeasonDTOS();
        fragment.isDetailMode = isDetailMode;
        fragment.sourceTag = sourceTag;
        return fragment;
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.M)
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order below matters: initLayout creates both adapters before initHeadView and bindDetail
        // fill the header, before the adapters are attached, and before setListeners registers on
        // them.
        View root = inflater.inflate(R.layout.subject_detail_normal_fragment, container, false);
        ButterKnife.bind(this, root);
        resolution = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        if (ipDetail != null) {
            initLayout();
            if (isDetailMode) {
                // The detail header is built and bound before it is inserted at index 0 of the
                // episode adapter, so it scrolls horizontally ahead of the first episode.
                View header = inflater.inflate(R.layout.iplist_headview, container, false);
                initHeadView(header);
                bindDetail(ipDetail);
                levelAdapter.addHeaderView(header, 0, 0);
            }
            updateTitle();
            listChildSss.setAdapter(levelAdapter);
            rlList.setAdapter(normalAdapter);
            // Pauses image requests while the grid is dragged or settling and resumes them when it
            // goes idle; the context check skips the call once a hosting activity is destroyed,
            // and isDestroyed only exists from API 17.
            listChildSss.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (SubjectFragmentLevel.this.context != null &&
                            (!(SubjectFragmentLevel.this.context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !((Activity) SubjectFragmentLevel.this.context).isDestroyed())
                            ) {
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                            ImageLoader.with(SubjectFragmentLevel.this.context).pauseRequests();
                        } else {
                            ImageLoader.with(SubjectFragmentLevel.this.context).resumeRequests();
                        }
                    }
                }
            });
            setListeners();
            // Outside detail mode a placeholder header takes index 0 instead; it is added after
            // the listeners are set.
            if (!isDetailMode) {
                View header = inflater.inflate(R.layout.iplist_headview_nodata, container, false);
                levelAdapter.addHeaderView(header, 0, 0);
            }
        }
        return root;
    }

    /**
     * Initial title state, matching what onScrolled posts at scrollX 0: note 0 with the name shown
     * in detail mode, note 1 with empty texts otherwise.
     */
    private void updateTitle() {
        if (isDetailMode) {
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
        // Updates the adapter only when VIP status disagrees with the cached inverse. Example: a
        // fresh fragment (cachedFlag false) for a non-VIP user gets isVip false, which is equal,
        // so cachedFlag becomes true and is pushed. For a VIP user the values differ, so nothing
        // is pushed, because the adapter was built with false already.
        boolean isVip = GreenVipManager.getInstance().isVipNotExpired();
        if (cachedFlag == isVip) {
            cachedFlag = !GreenVipManager.getInstance().isVipNotExpired();
            if (levelAdapter != null) {
                levelAdapter.setVipEnabled(cachedFlag);
            }
        }
    }

    /**
     * Read from preferences in initLayout and defaulting to true; when set, bindDetail schedules
     * an automatic scroll 1.5 s after binding.
     */
    private boolean scrollToSaved;

    private void initLayout() {
        // Sizes below are design pixels converted by ResolutionUtil, so margins and text scale
        // with the screen; a negative top margin pulls the title upward.
        SharedPreferences sharedPreferences = ZalneNiaApplication.getInstance().getSharedPreferences("sssIplist", Context.MODE_PRIVATE);
        scrollToSaved = sharedPreferences.getBoolean("scrollTo", true);

        titleLayoutParams = (RelativeLayout.LayoutParams) tvSubjectSssType.getLayoutParams();
        titleLayoutParams.width = resolution.px2dp2pxWidth(1211.76f);
        titleLayoutParams.leftMargin = resolution.px2dp2pxWidth(115.6f);
        titleLayoutParams.topMargin = resolution.px2dp2pxHeight(-46);

        belowNameLayoutParams = (RelativeLayout.LayoutParams) tvBelowName.getLayoutParams();
        belowNameLayoutParams.width = resolution.px2dp2pxWidth(1211.76f);
        belowNameLayoutParams.leftMargin = resolution.px2dp2pxWidth(115.6f);
        belowNameLayoutParams.topMargin = resolution.px2dp2pxHeight(20);
        tvBelowName.setTextSize(resolution.px2sp2px(40.32f));
        // Color.parseColor throws IllegalArgumentException on an unrecognised string, so only the
        // empty case is guarded here.
        if (!TextUtils.isEmpty(ipDetail.getBColor())) {
            rootView.setBackgroundColor(Color.parseColor(ipDetail.getBColor()));
        }
        reflashDrawable = getResources().getDrawable(R.drawable.iplist_reflash);
        reflashDrawable.setBounds(0, 0, reflashDrawable.getMinimumWidth(), reflashDrawable.getMinimumHeight());
        Drawable topDrawable = getResources().getDrawable(R.drawable.iplist_top);
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        listChildSss.addItemDecoration(new SubjectEpisodeItemDecoration(resolution.px2dp2pxHeight(23.2f), resolution.px2dp2pxWidth(23.2f)));
        // Two rows laid out horizontally, so the grid scrolls sideways and onScrolled receives its
        // movement in dx.
        listChildSss.setLayoutManager(new GridLayoutManager(context, 2, LinearLayoutManager.HORIZONTAL, false));
        rlList.setLayoutManager(new GridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false));

        // The real episode count is taken before padding, so the button label does not include the
        // filler cells.
        int episodeCount = ipDetail.getLevelList().get(position).getDramaDTOS().size();
        // In detail mode the level's own drama list is padded in place with empty beans up to 8
        // entries; with 5 episodes, 3 blanks are added. The padding stays in ipDetail.
        if (isDetailMode && ipDetail.getLevelList().get(position).getDramaDTOS().size() < 8) {
            int size = ipDetail.getLevelList().get(position).getDramaDTOS().size();
            for (int i = 0; i < 8 - size; i++) {
                ipDetail.getLevelList().get(position).getDramaDTOS().add(new LevelListBean.DramaDTOSBean());
            }
        }
        levelAdapter = new SubjectSssAdapterForLevel(
                R.layout.item_new_subject_detail,
                ipDetail.getLevelList().get(position).getDramaDTOS(),
                ipDetail.getLevelList().get(position).getCustomId(),
                !GreenVipManager.getInstance().isVipNotExpired(), ipDetail.getNewType() == 2, ipDetail.getLevelList().get(position).getName());
        // Label is the level name, a space, the real count and the suffix, for example "Name 5集".
        btnSelectType.setText(ipDetail.getLevelList().get(position).getName() + " " + episodeCount + "集");
        // The season adapter receives the button text just set, so the label must be set first.
        normalAdapter = new IplistNormaldAdpter(R.layout.iplistnormalitem, seasonList, btnSelectType.getText().toString(), getContext());

        btnSelectType.setCompoundDrawables(null, null, reflashDrawable, null);
        btnSelectType.setCompoundDrawablePadding(15);
        btnSelectType.setTextSize(resolution.px2sp2px(40.32f));
        slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        slideAnimation.setDuration(300);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnSelectType.getLayoutParams();
        // Only non-detail mode shifts the button; in detail mode initHeadView positions its
        // container instead.
        if (!isDetailMode) {
            layoutParams.leftMargin = resolution.px2dp2pxWidth(48.8f);
        }
        // Consumes every touch that reaches the root background, so touches do not fall through to
        // whatever lies beneath the fragment.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) listChildSss.getLayoutParams();
        layoutParams2.topMargin = resolution.px2dp2pxHeight(31.84f);

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) rlBtn.getLayoutParams();
        layoutParams3.leftMargin = resolution.px2dp2pxWidth(40);
        layoutParams3.topMargin = resolution.px2dp2pxHeight(40);
        btnSelectType.setTextSize(resolution.px2sp2px(40.32f));
        tvSubjectSssType.setTextSize(resolution.px2sp2px(46.08f));
    }

    /**
     * Running sum of horizontal dx since the view was created; it is not reset in the shown code
     * and is what scrollToStart subtracts.
     */
    private int scrollX = 0;

    /**
     * Looks up the header views and sizes them; bindDetail needs these references, so this must
     * run first.
     */
    private void initHeadView(View view) {
        scrollTextView = (ScrollView) view.findViewById(R.id.scroll_textview);
        subjectNameView = (TextView) view.findViewById(R.id.tv_subject_name);
        titleLayout = (LinearLayout) view.findViewById(R.id.ll_title);
        introTextView = (TextView) view.findViewById(R.id.tv_subject_intro);
        btnImage1 = (ImageLoadView) view.findViewById(R.id.ll_btn1);
        line1View = view.findViewById(R.id.line1_sss);
        bgBtnImage2 = (ImageLoadView) view.findViewById(R.id.ll_btn2);
        line2View = view.findViewById(R.id.line2_sss);
        btnImage3 = (ImageLoadView) view.findViewById(R.id.ll_btn3);
        introLayout = (LinearLayout) view.findViewById(R.id.ll_subject_intro);
        subjectLineView = view.findViewById(R.id.subject_line);
        sentenceTextView = (TextView) view.findViewById(R.id.tv_subject_sentence);
        articleTextView = (TextView) view.findViewById(R.id.tv_subject_article);
        introduceLayout = (RelativeLayout) view.findViewById(R.id.rl_subject_introduce);
        mainImageView = (ImageLoadView) view.findViewById(R.id.ip_main_image);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollTextView.getLayoutParams();
        layoutParams.topMargin = resolution.px2dp2pxHeight(21.6f);
        layoutParams.leftMargin = resolution.px2dp2pxWidth(113.76f);
        layoutParams.rightMargin = resolution.px2dp2pxWidth(113.76f);
        layoutParams.bottomMargin = resolution.px2dp2pxHeight(40);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        layoutParams2.width = resolution.px2dp2pxWidth(1211.76f);
        layoutParams2.topMargin = resolution.px2dp2pxHeight(54.72f);
        layoutParams2.leftMargin = resolution.px2dp2pxWidth(115.6f);

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) introTextView.getLayoutParams();
        layoutParams3.width = resolution.px2dp2pxWidth(1211.76f);
        layoutParams3.topMargin = resolution.px2dp2pxHeight(12.96f);
        layoutParams3.leftMargin = resolution.px2dp2pxWidth(115.6f);

        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) introduceLayout.getLayoutParams();
        layoutParams4.width = resolution.px2dp2pxWidth(1211.76f);
        layoutParams4.height = resolution.px2dp2pxHeight(650);
        layoutParams4.leftMargin = resolution.px2dp2pxWidth(115.6f);
        introduceLayout.setBackgroundResource(R.drawable.project_background_introduce);

        RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) introLayout.getLayoutParams();
        layoutParams5.topMargin = resolution.px2dp2pxHeight(63.36f);
        layoutParams5.height = resolution.px2dp2pxHeight(92.16f);

        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) btnImage1.getLayoutParams();
        LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) bgBtnImage2.getLayoutParams();
        LinearLayout.LayoutParams layoutParams8 = (LinearLayout.LayoutParams) btnImage3.getLayoutParams();
        layoutParams6.width = layoutParams7.width = layoutParams8.width = resolution.px2dp2pxWidth(288);

        RelativeLayout.LayoutParams layoutParams9 = (RelativeLayout.LayoutParams) subjectLineView.getLayoutParams();
        layoutParams9.topMargin = resolution.px2dp2pxHeight(63.36f);

        RelativeLayout.LayoutParams layoutParams10 = (RelativeLayout.LayoutParams) sentenceTextView.getLayoutParams();
        layoutParams10.topMargin = resolution.px2dp2pxHeight(28.8f);
        sentenceTextView.setTextSize(resolution.px2sp2px(40.32f));

        articleTextView.setLineSpacing(resolution.px2dp2pxHeight(14.16f), 1f);
        articleTextView.setTextSize(resolution.px2sp2px(37.44f));

        RelativeLayout.LayoutParams layoutParams11 = (RelativeLayout.LayoutParams) mainImageView.getLayoutParams();
        layoutParams11.width = resolution.px2dp2pxWidth(387.76f);
        layoutParams11.height = resolution.px2dp2pxWidth(650);
        layoutParams11.leftMargin = resolution.px2dp2pxWidth(28.08f);
        layoutParams11.rightMargin = resolution.px2dp2pxWidth(38.08f);

        // Keeps params of the button container, arrow image and dialog so onScrolled can slide
        // them; their starting left margins match the scrollX 0 case there, except that the arrow
        // starts at 1869.36 while the scroll formula uses 1899.36.
        btnLayoutParams = ((RelativeLayout.LayoutParams) rlBtn.getLayoutParams());
        topIvLayoutParams = ((RelativeLayout.LayoutParams) topIv.getLayoutParams());
        dialogLayoutParams = ((RelativeLayout.LayoutParams) rlDialog.getLayoutParams());

        topIvLayoutParams.width = resolution.px2dp2pxWidth(0);
        btnLayoutParams.leftMargin = resolution.px2dp2pxWidth(1800);
        topIvLayoutParams.leftMargin = resolution.px2dp2pxWidth(1869.36f);
        dialogLayoutParams.leftMargin = resolution.px2dp2pxWidth(1769.36f);
        btnSelectType.setVisibility(View.VISIBLE);

        subjectNameView.setTextSize(resolution.px2sp2px(46.08f));
        introTextView.setTextSize(resolution.px2sp2px(40.32f));
    }

    /**
     * Drops the listeners added with addOnScrollListener once the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listChildSss != null) {
            listChildSss.clearOnScrollListeners();
        }
    }

    /**
     * Minimum space, in pixels, between the selector button's right edge and the screen edge
     * before its icon is hidden; 50 on screens wider than 2000 px, otherwise 200.
     */
    private int drawThreshold;

    /**
     * Fills the header from the entity; a missing age image or background colour hides that badge,
     * and a missing colour also hides the divider before it.
     */
    private void bindDetail(IpDetailEntity detail) {
        if (detail == null) {
            return;
        }
        if (detail.getAgeImg() != null) {
            btnImage1.setCommonImg(context, detail.getAgeImg(), resolution.px2dp2pxWidth(288), resolution.px2dp2pxHeight(86.4f));
        } else {
            btnImage1.setVisibility(View.INVISIBLE);
        }
        if (detail.getInitbgColor1() != null) {
            // Color.parseColor needs a leading '#', so a bare hex value such as "FF8800" is
            // prefixed before parsing.
            if (!detail.getInitbgColor1().startsWith("#")) {
                bgBtnImage2.setBackground(SysUtil.getRoundRectDrawable(100, Color.parseColor("#" + detail.getInitbgColor1()), true, 10));
            } else {
                bgBtnImage2.setBackground(SysUtil.getRoundRectDrawable(100, Color.parseColor(detail.getInitbgColor1()), true, 10));
            }
            bgBtnImage2.setCommonImg(context, detail.getInitImg1(), resolution.px2dp2pxWidth(288), resolution.px2dp2pxHeight(86.4f));
        } else {
            bgBtnImage2.setVisibility(View.INVISIBLE);
            line1View.setVisibility(View.INVISIBLE);
        }
        if (detail.getInitbgColor2() != null) {
            if (!detail.getInitbgColor2().startsWith("#")) {
                btnImage3.setBackground(SysUtil.getRoundRectDrawable(100, Color.parseColor("#" + detail.getInitbgColor2()), true, 10));
            } else {
                btnImage3.setBackground(SysUtil.getRoundRectDrawable(100, Color.parseColor(detail.getInitbgColor2()), true, 10));
            }
            btnImage3.setCommonImg(context, detail.getInitImg2(), resolution.px2dp2pxWidth(288), resolution.px2dp2pxHeight(86.4f));
        } else {
            btnImage3.setVisibility(View.INVISIBLE);
            line2View.setVisibility(View.INVISIBLE);
        }
        subjectNameView.setText(detail.getName());
        introTextView.setText("动画简介");
        sentenceTextView.setText(detail.getNotes());
        articleTextView.setText(detail.getDescp());
        mainImageView.setFitCenterImg(context, detail.getMainImg(), resolution.px2dp2pxWidth(443.52f), resolution.px2dp2pxHeight(673.92f));

        // After a 1.5 s delay, scrolls the grid by the header width W(1327.36) minus 60 px,
        // leaving a little of the header visible.
        if (scrollToSaved) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    listChildSss.smoothScrollBy(resolution.px2dp2pxWidth(1327.36f) - 60, 0);
                }
            }, 1500);
        }
        // This listener stays registered and runs before every draw, but it stores only the first
        // non-zero width.
        btnSelectType.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (btnWidth == 0) {
                    btnWidth = btnSelectType.getWidth();
                }
                return true;
            }
        });
        if (resolution.getWidth() > 2000) {
            drawThreshold = 50;
        } else {
            drawThreshold = 200;
        }
    }

    /**
     * Wires season taps, the selector button, episode taps and the scroll-driven layout; it needs
     * both adapters from initLayout.
     */
    private void setListeners() {
        normalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EventBus.getDefault().post(new EventIplistMessage(position));
                hideDialog();
                rlDialog.setVisibility(View.INVISIBLE);
            }
        });
        btnSelectType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here position is the fragment field, so the host learns which level's selector
                // was tapped.
                EventNoteMessage message = new EventNoteMessage(1002);
                message.setPosition(position);
                EventBus.getDefault().post(message);

            }
        });
        levelAdapter.setListener(new SubjectSssAdapterForLevel.LevelEpisodeClickListener() {
            @Override
            public void onItemClick(LevelListBean.DramaDTOSBean episode, int position) {
                // Posts its note before the optional finish and the navigation; finish does not
                // stop this method, so the player is still opened.
                EventBus.getDefault().post(new MessageEvent(2));
                if ("U6".equals(sourceTag)) {
                    getActivity().finish();
                }
                int seasonId;
                String seasonName;
                String coverUrl;
                int dramaId;
                String vid;
                // Language 2 takes the En-prefixed ids, names, cover and vid for both analytics
                // and playback; any other value takes the plain fields.
                if (episode.getLang() == 2) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("category_id_video_id", String.valueOf(episode.getEnId()));
                    AnalyticsUtils.onEventWithMap(context, "U7_level_category_epicode", params);
                    seasonId = episode.getEnSeasonId();
                    seasonName = episode.getEnSeasonName();
                    coverUrl = episode.getEnSeasonCoverUrl();
                    dramaId = episode.getEnId();
                    vid = episode.getEnVid();
                } else {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("category_id_video_id", String.valueOf(episode.getId()));
                    AnalyticsUtils.onEventWithMap(context, "U7_level_category_epicode", params);
                    seasonId = episode.getSeasonId();
                    seasonName = episode.getSeasonName();
                    coverUrl = episode.getSeasonCoverUrl();
                    dramaId = episode.getId();
                    vid = episode.getVid();
                }
                startPlayer(seasonId, coverUrl, seasonName, dramaId, vid, ipDetail.getIpId(), episode.getCuntomId(), episode.getLevelName());
            }
        });
        // Registered through setOnScrollListener, so it runs in addition to the image-pausing
        // listener added in onCreateView.
        listChildSss.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dx can be negative when scrolling back, so scrollX goes down again and the
                // layout below reverses.
                scrollX += dx;

                if (isDetailMode) {
                    Log.i("jdoe", "scrollX:" + scrollX);
                    // With W as px2dp2pxWidth: while scrollX is below W(1709.36), the button,
                    // dialog and arrow move left one pixel per pixel scrolled from their starting
                    // margins; beyond that they are pinned at W(60), W(60) and W(130).
                    if (resolution.px2dp2pxWidth(1709.36f) - scrollX > 0) {
                        btnLayoutParams.leftMargin = resolution.px2dp2pxWidth(1800) - scrollX;
                        dialogLayoutParams.leftMargin = resolution.px2dp2pxWidth(1769.36f) - scrollX;
                        topIvLayoutParams.leftMargin = resolution.px2dp2pxWidth(1899.36f) - scrollX;
                    } else {
                        btnLayoutParams.leftMargin = resolution.px2dp2pxWidth(60);
                        dialogLayoutParams.leftMargin = resolution.px2dp2pxWidth(60);
                        topIvLayoutParams.leftMargin = resolution.px2dp2pxWidth(130);
                    }

                    topIv.setLayoutParams(topIvLayoutParams);
                    rlDialog.setLayoutParams(dialogLayoutParams);
                    rlBtn.setLayoutParams(btnLayoutParams);

                    // While scrollX is below W(1327.36), both title widths shrink by twice the
                    // scroll. Example: scrollX W(150) gives about W(911.76), so title alpha is
                    // about 311.76/611.76 ≈ 0.51 and subtitle alpha about 0.75. At scrollX 0 the
                    // width equals W(1211.76), so only the third branch matches and both alphas
                    // are 1. Past W(1327.36) the last values are kept.
                    if (resolution.px2dp2pxWidth(1327.36f) - scrollX > 0) {
                        titleLayoutParams.width = resolution.px2dp2pxWidth(1211.76f) - scrollX * 2;
                        belowNameLayoutParams.width = resolution.px2dp2pxWidth(1211.76f) - scrollX * 2;
                        if (titleLayoutParams.width > resolution.px2dp2pxWidth(600) && titleLayoutParams.width < resolution.px2dp2pxWidth(1211.76f)) {
                            tvSubjectSssType.setVisibility(View.VISIBLE);
                            tvBelowName.setVisibility(View.VISIBLE);
                            tvSubjectSssType.setAlpha((titleLayoutParams.width - resolution.px2dp2pxWidth(600) * 1.0f) / (resolution.px2dp2pxWidth(1211.76f) - resolution.px2dp2pxWidth(600)));
                            tvBelowName.setAlpha(titleLayoutParams.width * 1.0f / resolution.px2dp2pxWidth(1211.76f));
                        } else if (titleLayoutParams.width < resolution.px2dp2pxWidth(600)) {
                            tvSubjectSssType.setVisibility(View.INVISIBLE);
                            tvBelowName.setVisibility(View.INVISIBLE);
                        } else if (titleLayoutParams.width > resolution.px2dp2pxWidth(1111.76f)) {
                            tvSubjectSssType.setVisibility(View.VISIBLE);
                            tvBelowName.setVisibility(View.VISIBLE);
                            tvSubjectSssType.setAlpha(1f);
                            tvBelowName.setAlpha(1f);
                        }
                    }
                    // Past W(600) the host gets note 1 plus note 10 carrying scrollX/W(1200); for
                    // example, scrollX W(900) gives about 0.75. Otherwise it gets note 0, matching
                    // updateTitle.
                    if (scrollX > resolution.px2dp2pxWidth(600)) {
                        EventBus.getDefault().post(new EventNoteMessage(1));
                        EventBus.getDefault().post(new EventNoteMessage(10, scrollX * 1.0f / resolution.px2dp2pxWidth(1200)));
                    } else {
                        EventBus.getDefault().post(new EventNoteMessage(0));
                    }
                    tvSubjectSssType.setLayoutParams(titleLayoutParams);
                    tvBelowName.setLayoutParams(belowNameLayoutParams);
                }

                if (isDetailMode) {
                    // This threshold is raw pixels, not scaled through ResolutionUtil.
                    if (scrollX > 3000) {
                        EventBus.getDefault().post(new EventNoteMessage(101));
                    } else {
                        EventBus.getDefault().post(new EventNoteMessage(102));
                    }
                } else {
                    EventBus.getDefault().post(new EventNoteMessage(101));
                }

                if (isDetailMode) {
                    // Hides the right icon when the button's right edge lies within drawThreshold
                    // of the screen edge. Example: width 1920, x 1700, btnWidth 100 gives 120 <
                    // 200, so the icon is removed.
                    btnSelectType.getLocationOnScreen(screenLocation);
                    if (resolution.getWidth() - screenLocation[0] - btnWidth < drawThreshold) {
                        btnSelectType.setCompoundDrawables(null, null, null, null);
                    } else {
                        btnSelectType.setCompoundDrawables(null, null, reflashDrawable, null);
                    }
                }
            }
        });
    }

    /**
     * 跳转到视频播放界面
     */
    private void startPlayer(int seasonId, String coverUrl, String seasonName, int dramaId, String vid, int ipId, int customId, String ipName) {
        NetworkUtil2 networkUtil = new NetworkUtil2(context);
        if (networkUtil.isNetworkAvailable(context) || !isDownloaded(vid)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("ip_id", String.valueOf(ipId));
            params.put("season_id", String.valueOf(seasonId));
            params.put("video_id", String.valueOf(dramaId));
            AnalyticsUtils.onEventWithMap(context, "U7_poster", params);

            ARouter.getInstance().build("/activity/player1").withInt("seasonId", seasonId).withInt("dramaId", dramaId)
                    .withString("seasonName", seasonName).withString("ipName", ipName).withString("coverUrl", coverUrl)
                    .withString("pageId", "U7").withInt("viewSourceType", 1)
                    .withString("viewSource", viewSource).withInt("type", 1)
                    .withInt("customId", customId).navigation();
        } else {
            ARouter.getInstance().build("/activity/player1").withInt("seasonId", seasonId)
                    .withInt("cacheId", dramaId).withString("pageId", "U7")
                    .withInt("viewSourceType", 3).withString("viewSource", viewSource)
                    .withString("ipName", ipName).withInt("type", 1).withInt("customId", customId).navigation();
        }
    }

    /**
     * Only a record whose status equals 3 counts; a missing record or an empty vid gives false.
     */
    public boolean isDownloaded(String vid) {
        GreenDownLoad result = getDownloadInfo(vid);
        return (result != null) && (result.getMStatus() == 3);
    }

    public GreenDownLoad getDownloadInfo(String vid) {
        if (TextUtils.isEmpty(vid)) {
            return null;
        }
        // greenDAO unique() returns null when nothing matches and throws DaoException when more
        // than one row shares this vid.
        GreenDownLoad downLoadResult = ZalneNiaApplication.getInstance().getDaoSession().getGreenDownLoadDao().queryBuilder().where(GreenDownLoadDao.Properties.Vid.eq(vid)).build().unique();

        return downLoadResult;
    }

    /**
     * Closes the season dialog and arrow and restores the selector icon that onScrolled may have
     * removed.
     */
    private void hideDialog() {
        rlDialog.setVisibility(View.GONE);
        btnSelectType.setCompoundDrawables(null, null, reflashDrawable, null);
        topIv.setVisibility(View.INVISIBLE);
    }

    /**
     * In detail mode this scrolls by the offset left over against the auto-scroll's resting point
     * W(1327.36) − 60; if scrollX is 500 beyond it, the grid moves back 500. It is posted so it
     * runs after pending layout. Otherwise it scrolls to item 0.
     */
    public void scrollToStart() {
        if (listChildSss != null) {
            if (isDetailMode) {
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
    }

    /**
     * Requests a smooth scroll toward adapter position 200 of the episode grid.
     */
    public void scrollToPositionFar() {
        if (listChildSss != null) {
            listChildSss.smoothScrollToPosition(200);
        }
    }

    /**
     * Only the fragment whose level index equals the given position keeps its selector button
     * visible; calls made before the views are bound do nothing.
     */
    public void setSelectedState(int position) {
        if (btnSelectType != null) {
            if (this.position == position) {
                btnSelectType.setVisibility(View.VISIBLE);
            } else {
                btnSelectType.setVisibility(View.INVISIBLE);
            }
        }
    }
}
