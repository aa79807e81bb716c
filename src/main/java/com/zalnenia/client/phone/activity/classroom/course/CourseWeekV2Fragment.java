/*
 * Shows one course week as a title row (week subject and learner count) above a horizontal list of
 * that week's day classes. onCreateView inflates the layout, binds the views, reads the week
 * numbers from the arguments and builds the list. Week data then arrives through
 * setWeekClassEntity or, if none was set yet, from the host activity's getWeekData. updateWeekInfo
 * fills the title and list, finds today's class in the current week and scrolls to it after the
 * next layout. The scroll listener then keeps telling the host whether that class is on screen.
 */
package com.zalnenia.client.phone.activity.classroom.course;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import butterknife.Unbinder;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.adapter.CourseClassListAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.BaseFragment;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.SmoothScrollLayoutManager;
import com.zalnenia.client.phone.utils.GreenDaoHelper;
import com.zalnenia.client.phone.widget.EpisodeItemDecoration;
import com.zalnenia.client.phone.widget.listener.onItemClickListener;
import com.zalnenia.library.bean.classroom.course.DayClassEntity;
import com.zalnenia.library.bean.classroom.course.WeekClassEntity;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ResolutionUtil;

import java.math.BigDecimal;
import java.util.List;

public class CourseWeekV2Fragment extends BaseFragment {

    private static final String TAG = CourseWeekV2Fragment.class.getSimpleName();

    private View weekView;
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

    private FragmentActivity activity;
    //开始的年龄
    private int age;
    private int sex;
    //当前课程周数
    private int weekNum;
    //当前用户学习的课程周数
    private int currentWeekNum;
    private int totalWeekCount;
    //周详情
    private WeekClassEntity weekClassEntity;
    //是否做过启动评估
    private boolean initReport;

    private ResolutionUtil resolutionUtil;
    private SmoothScrollLayoutManager layoutManager;
    private CourseClassListAdapter classListAdapter;
    //课程列表
    private List<DayClassEntity> dayClassList;

    /**
     * Index in dayClassList of the class dated today in the current week, or -1 when there is
     * none; -1 blocks startScroll and makes updateScrollState pass true to the host.
     */
    private int currentPosition = -1;

    private Unbinder unbinder;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Every scroll re-checks whether today's class lies inside the visible range.
            updateScrollState();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        weekView = inflater.inflate(R.layout.module_fragment_course_week_v2, container, false);
        // Must run after inflation, because binding needs weekView and initViews needs the bound
        // views.
        initArguments();
        return weekView;
    }

    private void initArguments() {
        // The returned unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, weekView);
        activity = getActivity();
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The defaults apply only to missing keys; with no bundle at all, every one of these
            // fields stays 0.
            age = bundle.getInt("age", 3);
            sex = bundle.getInt("sex", 1);
            weekNum = bundle.getInt("weekNum", 0);
            currentWeekNum = bundle.getInt("currentWeekNum", 0);
            totalWeekCount = bundle.getInt("totalWeekCount", 0);
        }
        initViews();
    }

    /**
     * May be called before the view exists; then the entity is only stored, and initViews later
     * finds it non-null and applies it.
     */
    public void setWeekClassEntity(WeekClassEntity entity) {
        weekClassEntity = entity;
        if (classListAdapter == null || weekTitleText == null) {
            // fragment界面还没初始化完成
            return;
        }

        updateWeekInfo();
    }

    private void updateWeekInfo() {
        if (weekClassEntity != null) {
            int curLearnCount = weekClassEntity.getCurLearnCount();
            String curLearnCountStr;
            // Counts from 10000 are shown in units of 10000 with one half-up decimal. For example,
            // 12345 gives 1.2345 and then "1.2万", and 99999 gives "10.0万". Counts from 100000000
            // use 亿 the same way, so 150000000 gives "1.5亿".
            if (curLearnCount < 10000) {
                curLearnCountStr = String.valueOf(curLearnCount);
            } else if (curLearnCount < 100000000) {
                BigDecimal bigDecimal = new BigDecimal(Double.toString((double)curLearnCount/10000));
                curLearnCountStr = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "万";
            } else {
                BigDecimal bigDecimal = new BigDecimal(Double.toString((double)curLearnCount/100000000));
                curLearnCountStr = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "亿";
            }
            // The current week says its learners are studying now, and an earlier week (number
            // below currentWeekNum) says they have studied. A later week hides the count but keeps
            // its space, because it is set INVISIBLE, not GONE.
            if (weekClassEntity.isCurWeek()) {
                weekTitleText.setText("本周：" + weekClassEntity.getSubject());
                weekStudyNum.setVisibility(View.VISIBLE);
                weekStudyNum.setText(curLearnCountStr + "人正在学习");
            } else {
                if (weekClassEntity.getWeekNum() < currentWeekNum) {
                    weekTitleText.setText(weekClassEntity.getCycleName() + "第" + weekClassEntity.getCycleWeekNum() + "周：" + weekClassEntity.getSubject());
                    weekStudyNum.setVisibility(View.VISIBLE);
                    weekStudyNum.setText(curLearnCountStr + "人已学习");
                } else {
                    weekTitleText.setText(weekClassEntity.getCycleName() + "第" + weekClassEntity.getCycleWeekNum() + "周：" + weekClassEntity.getSubject());
                    weekStudyNum.setVisibility(View.INVISIBLE);
                }
            }
            initReport = weekClassEntity.getInitReport() == 1;
            dayClassList = weekClassEntity.getDayClassVOS();
            // When there is no token, each day's stars are read from the local store by the day's
            // id. Any exception is printed and skipped, so the list is still shown. The cast fails
            // if the host is not a BaseActivity.
            if(!((BaseActivity)activity).hasToken()){//未登录显示
                try {
                    if (dayClassList != null) {
                        for (DayClassEntity dayClassEntity : dayClassList) {
                            dayClassEntity.setStarVOS(GreenDaoHelper.getInstance().buildStarVOs(String.valueOf(dayClassEntity.getId())));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Reset on every update so an index from earlier data is not reused. Only the current
            // week searches, and the first class whose date equals getCurDate wins.
            currentPosition = -1;
            if (dayClassList != null && weekClassEntity.isCurWeek()) {
                for (int i = 0; i < dayClassList.size(); i++) {
                    if (TextUtils.equals(dayClassList.get(i).getClassDate(), weekClassEntity.getCurDate())) {
                        currentPosition = i;
                        break;
                    }
                }
            }

            if (classListAdapter != null) {
                classListAdapter.setData(dayClassList, currentPosition, weekClassEntity.getCurDate());
            }

            // Removing before adding keeps repeated updates from stacking scroll listeners. The
            // layout listener removes itself on its first call, so the scroll to today runs once,
            // after the items are laid out.
            if (currentPosition != -1 && weekClassList != null) {
                weekClassList.removeOnScrollListener(scrollListener);
                weekClassList.addOnScrollListener(scrollListener);
                weekClassList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        weekClassList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        startScroll();
                    }
                });
            }
        }
    }

    public void startScroll() {

        // Also returns when the view is gone, because onDestroyView's unbind sets weekClassList to
        // null.
        if (isDetached() == true) {
            return;
        }

        if (weekClassList == null || currentPosition == -1) {
            return;
        }
        LogUtil.LogI(TAG, "startScroll currentPosition: " + currentPosition);
        // Posting runs the scroll after the current message, when the list can measure its items.
        weekClassList.post(new Runnable() {
            @Override
            public void run() {
                weekClassList.smoothScrollToPosition(currentPosition);
            }
        });
    }

    public void updateScrollState() {

        if (isDetached() == true) {
            return;
        }

        if (weekClassList == null) {
            return;
        }

        // When there is no today item, the host is told true for this week number.
        if (currentPosition == -1) {
            ((CourseListV2Activity)activity).updateBabyVisibility(true, weekNum);
            return;
        }
        // The cast needs the manager set in initViews to be a LinearLayoutManager. The range check
        // is inclusive: with 2 to 4 visible and currentPosition 3, false is sent.
        LinearLayoutManager layoutManager = (LinearLayoutManager) weekClassList.getLayoutManager();
        int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
        if (firstVisiblePos <= currentPosition && lastVisiblePos >= currentPosition) {
            ((CourseListV2Activity)activity).updateBabyVisibility(false, weekNum);
        } else {
            ((CourseListV2Activity)activity).updateBabyVisibility(true, weekNum);
        }
    }

    public void scrollToLastItem() {

        if (isDetached() == true) {
            return;
        }

        if (weekClassList != null && classListAdapter != null) {
            weekClassList.post(new Runnable() {
                @Override
                public void run() {
                    // Jumps without animation, and reads the item count when the posted task runs
                    // rather than when it is posted.
                    weekClassList.scrollToPosition(classListAdapter.getItemCount() - 1);
                }
            });
        }
    }

    public void scrollToFirstItem() {

        if (isDetached() == true) {
            return;
        }

        if (weekClassList != null && classListAdapter != null) {
            weekClassList.post(new Runnable() {
                @Override
                public void run() {
                    weekClassList.scrollToPosition(0);
                }
            });
        }
    }

    private void initViews() {
        // 设置标题边距
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) weekTitleView.getLayoutParams();
        // Sizes are design pixel values converted through resolutionUtil to this screen's width,
        // height or text scale.
        llp.leftMargin = resolutionUtil.px2dp2pxWidth(134f);
        llp.topMargin = resolutionUtil.px2dp2pxHeight(-5f);

        // 勋章层大小
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) weekMedalImg.getLayoutParams();
        rlp.width = rlp.height = resolutionUtil.px2dp2pxWidth(86.4f);

        LinearLayout.LayoutParams tllp2 = (LinearLayout.LayoutParams) weekTitleText.getLayoutParams();
        tllp2.leftMargin = resolutionUtil.px2dp2pxWidth(43f);
        weekTitleText.setTextSize(resolutionUtil.px2sp2px(51.84f));
        weekStudyNum.setTextSize(resolutionUtil.px2sp2px(35f));

        // 调整列表边距
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) weekClassList.getLayoutParams();
        lp.topMargin = resolutionUtil.px2dp2pxHeight(30f);
        weekClassList.setPadding(resolutionUtil.px2dp2pxWidth(144f), 0, 0, 0);
        // Horizontal and not reversed, so position 0 is the leftmost day.
        layoutManager = new SmoothScrollLayoutManager(activity, OrientationHelper.HORIZONTAL, false);
        weekClassList.setLayoutManager(layoutManager);

        EpisodeItemDecoration episodeItemDecoration = new EpisodeItemDecoration(resolutionUtil.px2dp2pxHeight(73.44f), 1);
        weekClassList.addItemDecoration(episodeItemDecoration);
        // The adapter receives two flags: whether this week is the user's current week, and
        // whether it is the last week. They are fixed at construction, so later field changes do
        // not reach the adapter.
        classListAdapter = new CourseClassListAdapter(activity, age, sex, (weekNum == currentWeekNum)?true:false, (weekNum == totalWeekCount)?true:false);
        weekClassList.setAdapter(classListAdapter);
        classListAdapter.setItemClickListener(new onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (isDetached() == true) {
                    return;
                }

                if (dayClassList == null) {
                    return;
                }

                if (activity instanceof CourseListV2Activity) {
                    // The click position indexes dayClassList directly, so adapter positions must
                    // follow the list's order.
                    DayClassEntity dayClassEntity = dayClassList.get(position);
                    ((CourseListV2Activity) activity).openClassDetail(weekClassEntity, dayClassEntity);
                }
            }
        });
        // Both branches end in updateWeekInfo. The host lookup by weekNum may still give null, and
        // then updateWeekInfo does nothing until setWeekClassEntity supplies data.
        if (weekClassEntity != null) {
            LogUtil.LogI(TAG, "initView weekNum: " + weekNum + ", " + "已经设置进来数据了");
            updateWeekInfo();
        } else {
            weekClassEntity = ((CourseListV2Activity) activity).getWeekData(weekNum);
            LogUtil.LogI(TAG, "initView weekNum: " + weekNum + ", " + "weekClassEntity == null: " + (weekClassEntity == null));
            updateWeekInfo();
        }
    }

    /**
     * Set from getInitReport() == 1 in updateWeekInfo; false until week data has been applied.
     */
    public boolean isInitReport() {
        return initReport;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why the other methods check them for null. The
        // unbinder is dropped because a second unbind throws.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
