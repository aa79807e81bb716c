/*
 * Shows one week of course days as a horizontal card list inside a custom horizontal scroll view,
 * with every size scaled through ResolutionUtil. onCreateView inflates and binds the layout, reads
 * the fragment arguments, sizes the views and asks CourseListPresenter to load the week. The
 * presenter calls back showWeekList, which fills the header and adapter and, for the current week,
 * finds today's card and, after layout, measures it and scrolls to it. Later scroll events compare
 * the scroll offset with that measured position to toggle the host's floating element. Several
 * casts assume the host is a CourseListActivity and a BaseActivity.
 */
package com.zalnenia.client.phone.activity.classroom.course;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.classroom.course.presenter.CourseListPresenter;
import com.zalnenia.client.phone.activity.classroom.course.view.CourseListView;
import com.zalnenia.client.phone.adapter.CourseClassListAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.BaseFragment;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.GreenDaoHelper;
import com.zalnenia.client.phone.widget.EpisodeItemDecoration;
import com.zalnenia.client.phone.widget.course.CusHorizontalScrollView;
import com.zalnenia.client.phone.widget.listener.onItemClickListener;
import com.zalnenia.library.bean.classroom.course.DayClassEntity;
import com.zalnenia.library.bean.classroom.course.MonthClassEntity;
import com.zalnenia.library.bean.classroom.course.WeekClassEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.math.BigDecimal;
import java.util.List;

public class CourseWeekFragment extends BaseFragment implements CourseListView {

    private static final String TAG = "CourseWeekFragment";

    private FragmentActivity activity;
    @BindView(R.id.scroll_view)
    CusHorizontalScrollView scrollView;
    @BindView(R.id.week_medal_img)
    ImageView weekMedalImg;
    @BindView(R.id.week_title_text)
    TextView weekTitleText;
    @BindView(R.id.week_study_num)
    TextView weekStudyNum;
    @BindView(R.id.week_title_view)
    RelativeLayout weekTitleView;
    @BindView(R.id.week_class_list)
    RecyclerView weekClassList;
    @BindView(R.id.week_class_more)
    ImageView weekClassMore;

    private View rootView;

    // Logic vars
    private CourseClassListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private CourseListPresenter presenter;

    /**
     * Screen X of today's card, measured once the list has been laid out; it stays 0 until then.
     */
    private int itemScreenX;
    /**
     * Largest scroll offset at which today's card still counts as visible: itemScreenX plus a
     * scaled 674.
     */
    private int rightBound;
    /**
     * Latest x reported by the scroll view's listener, compared against itemScreenX and
     * rightBound.
     */
    private int scrollOffset;
    private List<DayClassEntity> dayClasses;
    private WeekClassEntity weekEntity;
    /**
     * Scroll x used by scrollToTarget, a scaled 185 to the left of today's card.
     */
    private int scrollTarget;
    /**
     * Adapter position of today's card; -1 means none was found, which turns off both the
     * visibility sync and the automatic scroll.
     */
    private int selectedIndex = -1;
    /**
     * Set from getInitReport() == 1 on each load and read by the host through isInitReported.
     */
    private boolean initReported;

    // Resolution related
    private ResolutionUtil resolutionUtil;

    // Values passed in through the fragment arguments
    private int type;
    private int page;
    private int applyAge;
    private int weekNum;
    private int age;
    private int sex;
    private String classBegin;
    private String classEnd;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is passed only so the root gets its layout params; the view is not
        // attached here.
        rootView = inflater.inflate(R.layout.module_fragment_course_week, container, false);
        initData();
        return rootView;
    }

    private void initData() {
        // Binding must come first, because setupLayout, the scroll listener and the presenter
        // callbacks all use the bound view fields.
        ButterKnife.bind(this, rootView);
        activity = getActivity();
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        // With no arguments every int stays 0 and both strings stay null; the defaults 3 and 1 for
        // age and sex apply only when a bundle exists but lacks the key.
        Bundle b = getArguments();
        if (b != null) {
            type = b.getInt("type");
            page = b.getInt("page");
            applyAge = b.getInt("applyAge");
            age = b.getInt("age", 3);
            sex = b.getInt("sex", 1);
            applyAge = b.getInt("applyAge");
            weekNum = b.getInt("weekNum");
            classBegin = b.getString("classBegin", "");
            classEnd = b.getString("classEnd", "");
        }

        setupLayout();

        // Uses the same scaled value as the list's top margin set in setupLayout.
        scrollView.setBorderY(resolutionUtil.px2dp2pxHeight(277.92f));
        presenter = new CourseListPresenter(this);
        // The load starts only after the adapter exists, because showWeekList writes into it.
        presenter.loadWeekList(applyAge, weekNum, classBegin, classEnd);

        // The extra image is shown only when page is 1.
        weekClassMore.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Converts fixed design pixel values to device sizes and writes them into the existing layout
     * params before the views are first laid out.
     */
    private void setupLayout() {
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) weekTitleView.getLayoutParams();
        param.leftMargin = resolutionUtil.px2dp2pxWidth(134f);
        param.topMargin = resolutionUtil.px2dp2pxHeight(151.2f);

        param = (RelativeLayout.LayoutParams) weekMedalImg.getLayoutParams();
        param.width = param.height = resolutionUtil.px2dp2pxWidth(86.4f);

        ((LinearLayout.LayoutParams) weekTitleText.getLayoutParams()).leftMargin = resolutionUtil.px2dp2pxWidth(43f);
        weekTitleText.setTextSize(resolutionUtil.px2sp2px(51.84f));
        weekStudyNum.setTextSize(resolutionUtil.px2sp2px(35f));

        RelativeLayout.LayoutParams rParam = (RelativeLayout.LayoutParams) weekClassList.getLayoutParams();
        rParam.topMargin = resolutionUtil.px2dp2pxHeight(277.92f);
        rParam.leftMargin = resolutionUtil.px2dp2pxWidth(144f);

        rParam = (RelativeLayout.LayoutParams) weekClassMore.getLayoutParams();
        rParam.width = resolutionUtil.px2dp2pxWidth(296.64f);
        rParam.height = resolutionUtil.px2dp2pxHeight(426.24f);
        rParam.topMargin = resolutionUtil.px2dp2pxHeight(357.12f);
        rParam.leftMargin = resolutionUtil.px2dp2pxWidth(57.6f);
        rParam.rightMargin = resolutionUtil.px2dp2pxWidth(192.96f);

        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        weekClassList.setLayoutManager(layoutManager);
        weekClassList.addItemDecoration(new EpisodeItemDecoration(resolutionUtil.px2dp2pxHeight(73.44f), 1));
        // The adapter takes age and sex, so initData must read the arguments before calling this
        // method.
        adapter = new CourseClassListAdapter(activity, age, sex, false, false);
        weekClassList.setAdapter(adapter);

        weekClassList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Every scroll records the offset, but visibility is recomputed only once today's card is
        // known.
        scrollView.setOnScrollListener(new CusHorizontalScrollView.OnScrollListener() {
            @Override
            public void onScroll(int x) {
                // Drops events that arrive after the fragment has detached.
                if (isDetached() || activity == null) {
                    return;
                }

                scrollOffset = x;
                if (selectedIndex != -1) {
                    syncScrollState();
                }
            }
        });

        // position indexes dayClasses, the same list handed to the adapter, so a click maps to the
        // entity shown.
        adapter.setItemClickListener(new onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (isDetached() || dayClasses == null) {
                    return;
                }

                if (activity instanceof CourseListActivity) {
                    DayClassEntity item = dayClasses.get(position);
                    ((CourseListActivity) activity).openCourseDetail(weekEntity, item);
                }
            }
        });
    }

    /**
     * Called by the host; when there is no today's card, the floating element is always shown.
     */
    public void updateHeaderState() {
        if (selectedIndex != -1) {
            syncScrollState();
        } else {
            ((CourseListActivity) activity).setFloatBabyVisible(true);
        }
    }

    /**
     * Only type 0 with weekNum 0 (the current week) tracks visibility; every other combination
     * returns early.
     */
    private void syncScrollState() {
        if (weekClassList == null || type != 0 || weekNum != 0) {
            return;
        }

        boolean show = true;
        // Example at scale 1: itemScreenX 800 gives rightBound 1474; on a 1920-wide screen the
        // right side is offset + 1583, so any offset from 0 to 1474 hides the element and larger
        // offsets show it.
        if (scrollOffset <= rightBound
                && scrollOffset + resolutionUtil.getWidth() - resolutionUtil.px2dp2pxWidth(337) >= itemScreenX) {
            show = false;
        }
        ((CourseListActivity) activity).setFloatBabyVisible(show);
    }

    @Override
    public void showLoading() {
        // Only the fragment with page 0 drives the host's loading indicator.
        if (page == 0 && activity != null) {
            ((CourseListActivity) activity).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (page == 0 && activity != null) {
            ((CourseListActivity) activity).hideLoading();
        }
    }

    @Override
    public void showCycleList(List<WeekClassEntity> list) {
        // This is intentionally left blank
    }

    @Override
    public void showWeekList(WeekClassEntity bean) {
        // Ignores results that arrive after detach or after the activity is destroyed; isDestroyed
        // exists only from API 17, hence the version check.
        if (isDetached() || activity == null
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return;
        }

        weekEntity = bean;
        if (weekEntity != null) {
            String num;
            // Counts below 10000 are shown as is. Larger counts are divided and rounded to one
            // decimal with a unit suffix: 123456 / 10000.0 = 12.3456, rounded HALF_UP to "12.3".
            // Counts of 100000000 and above also use HALF_UP. Double.toString gives BigDecimal decimal
            // text to round.
            int memCount = weekEntity.getCurLearnCount();
            if (memCount < 10000) {
                num = String.valueOf(memCount);
            } else if (memCount < 100000000) {
                num = new BigDecimal(Double.toString(memCount / 10000.0)).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "万";
            } else {
                num = new BigDecimal(Double.toString(memCount / 100_000_000.0)).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "亿";
            }

            // For type 0, weekNum alone decides whether this is the current week; for other types
            // the entity's isThisWeek and isPreviousWeek flags decide, and future weeks hide the
            // count.
            if (type == 0) {
                if (weekNum == 0) {
                    // This week
                    weekTitleText.setText("本周：" + weekEntity.getSubject());
                    weekStudyNum.setVisibility(View.VISIBLE);
                    weekStudyNum.setText(num + "人正在学习");
                } else {
                    weekTitleText.setText(weekEntity.getMonthNum() + "月第" + weekEntity.getWeekNum() + "周：" + weekEntity.getSubject());
                    // INVISIBLE rather than GONE keeps the header's layout unchanged.
                    weekStudyNum.setVisibility(View.INVISIBLE);
                }
            } else {
                if (weekEntity.isThisWeek()) {
                    weekTitleText.setText("本周：" + weekEntity.getSubject());
                    weekStudyNum.setVisibility(View.VISIBLE);
                    weekStudyNum.setText(num + "人正在学习");
                } else {
                    weekTitleText.setText(weekEntity.getMonthNum() + "月第" + weekEntity.getWeekNum() + "周：" + weekEntity.getSubject());
                    if (weekEntity.isPreviousWeek()) {
                        weekStudyNum.setVisibility(View.VISIBLE);
                        weekStudyNum.setText(num + "人已学习");
                    } else {
                        weekStudyNum.setVisibility(View.INVISIBLE);
                    }
                }
            }

            initReported = (weekEntity.getInitReport() == 1);
            dayClasses = weekEntity.getDayClassVOS();

            // Without a token, each day's star data is rebuilt from the local GreenDao store,
            // keyed by the day id as a string; a failure is only logged and the list is still
            // shown.
            if (!((BaseActivity) activity).hasToken()) {
                try {
                    if (dayClasses != null) {
                        for (DayClassEntity dayClass : dayClasses) {
                            dayClass.setStarVOS(GreenDaoHelper.getInstance().buildStarVOs(String.valueOf(dayClass.getId())));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Find the index of the current day in this week
            if (dayClasses != null && type == 0 && weekNum == 0) {
                for (int i = 0; i < dayClasses.size(); i++) {
                    if (TextUtils.equals(dayClasses.get(i).getClassDate(), weekEntity.getCurDate())) {
                        selectedIndex = i;
                        break;
                    }
                }
            }

            // Today's index and current date go to the adapter together with the list.
            adapter.setData(dayClasses, selectedIndex, weekEntity.getCurDate());
            // Auto-scroll runs only when today's card was found.
            if (selectedIndex != -1) {
                scrollWhenLaidOut();
            }
        }

        // Page 0 forwards the raw bean to the host even when it is null.
        if (page == 0) {
            ((CourseListActivity) activity).updateWeekInfo(bean);
        }
    }

    private void scrollWhenLaidOut() {
        if (weekClassList == null) {
            return;
        }

        // Screen positions are only valid after the list has been laid out, so measuring waits for
        // the next global layout.
        weekClassList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (weekClassList == null) {
                    return;
                }

                // Remove listener after completion of layout to ensure we only have to do it
                // once.
                weekClassList.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The holder is null when that item was not laid out; the measured fields then
                // keep their old values and no scroll happens.
                RecyclerView.ViewHolder holder = weekClassList.findViewHolderForAdapterPosition(selectedIndex);
                if (holder != null) {
                    int[] layout = new int[2];
                    holder.itemView.getLocationOnScreen(layout);
                    itemScreenX = layout[0];
                    rightBound = itemScreenX + resolutionUtil.px2dp2pxWidth(674f);
                    // Example at scale 1: a card at x 900 gives rightBound 1574 and scrollTarget
                    // 715.
                    scrollTarget = itemScreenX - resolutionUtil.px2dp2pxWidth(185f);

                    // Index 0 is already at the start, so no scroll is needed.
                    if (selectedIndex != -1 && selectedIndex != 0) {
                        scrollToTarget();
                    }
                }
            }
        });
    }

    /**
     * Entry point also used by the host: a card after the first is reached after a 100 ms delay
     * with a 1500 ms scroll; index 0 or -1 scrolls straight back to 0.
     */
    public void scrollToTarget() {
        if (scrollView == null) {
            return;
        }

        if (selectedIndex != -1 && selectedIndex != 0) {
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (scrollView == null) {
                        return;
                    }

                    smoothScrollTo(scrollTarget, 1500);
                }
            }, 100);
        } else {
            smoothScrollTo(0, 1500);
        }
    }

    private void smoothScrollTo(int x, int duration) {
        scrollView.smoothScrollToSlow(x, 0, duration);
    }

    public boolean isInitReported() {
        return initReported;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending load and clears the reference so that a repeated teardown skips it.
        if (presenter != null) {
            presenter.cancel();
            presenter = null;
        }
    }

    @Override
    public void showMonthList(List<MonthClassEntity> list) {

    }
}
