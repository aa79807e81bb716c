/*
 * Shows a horizontal list of months for a course, loaded lazily, and passes week and month-report
 * taps on to the host activity. lazyLoad binds the views, builds the list and its adapter, reads
 * applyAge and year from the arguments, then asks CourseListPresenter to load the months. The
 * presenter answers through the CourseListView callbacks, and showMonthList hands the result to
 * the adapter. Selections travel from the adapter's WeekSelectListener through notifyWeekSelected
 * or notifyMonthSelected to AllCourseActivity. When the view is destroyed, the presenter's cancel
 * is called.
 */
package com.zalnenia.client.phone.activity.classroom.course;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.classroom.course.presenter.CourseListPresenter;
import com.zalnenia.client.phone.activity.classroom.course.view.CourseListView;
import com.zalnenia.client.phone.adapter.CourseMonthListAdapter;
import com.zalnenia.client.phone.adapter.CourseWeekListAdapter;
import com.zalnenia.client.phone.common.BaseLazyLFragment;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.EpisodeItemDecoration;
import com.zalnenia.library.bean.classroom.course.MonthClassEntity;
import com.zalnenia.library.bean.classroom.course.WeekClassEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

/**
 * 课程--月列表--父
 */

public class CourseMonthFragment extends BaseLazyLFragment implements CourseListView{
    /**
     * Set only by the ButterKnife.bind call in lazyLoad, so it is null until lazyLoad has run.
     */
    @BindView(R.id.month_list)
    RecyclerView monthList;

    private FragmentActivity activity;

    private ResolutionUtil resolutionUtil;
    private CourseMonthListAdapter adapter;

    private CourseListPresenter presenter;
    /**
     * year and applyAge default to 0 when the arguments are missing or lack the key, and are
     * passed unchanged to loadMonthList.
     */
    private int year;
    private int applyAge;

    @Override
    public int getLayoutId() {
        return R.layout.module_fragment_course_month;
    }

    @Override
    protected void lazyLoad() {
        // Binding must come before initMonthList, which dereferences monthList.
        ButterKnife.bind(this, rootView);

        activity = getActivity();
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        // The adapter is created before the presenter exists, so it is in place whenever the
        // presenter reports results.
        initMonthList();

        Bundle b = getArguments();
        // Without arguments, applyAge and year stay 0 and the load is still issued.
        if(b != null){
            applyAge = b.getInt("applyAge");
            year = b.getInt("year");
        }
        presenter = new CourseListPresenter(this);
        presenter.loadMonthList(applyAge,year);
    }

    @Override
    protected void initViews() {

    }

    // Horizontal month list with week/month selection forwarded to the host activity
    private void initMonthList() {
        monthList.setPadding(resolutionUtil.px2dp2pxWidth(144f), 0, resolutionUtil.px2dp2pxWidth(54.72f), 0);
        monthList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        monthList.addItemDecoration(new EpisodeItemDecoration(resolutionUtil.px2dp2pxHeight(89.28f), 1));
        adapter = new CourseMonthListAdapter(activity);
        monthList.setAdapter(adapter);
        // Both callbacks only forward to the notify methods, which decide whether the host
        // activity is told.
        adapter.setOnWeekSelectListener(new CourseWeekListAdapter.WeekSelectListener() {
            @Override
            public void onWeekSelected(int station, WeekClassEntity entity) {
                notifyWeekSelected(station, entity);
            }

            @Override
            public void onMonthSelected(MonthClassEntity entity) {
                notifyMonthSelected(entity);
            }
        });
    }

    //点击月报
    private void notifyMonthSelected(MonthClassEntity entity){
        // The tap is ignored when the fragment is detached or the entity is null, and otherwise
        // forwarded only if the host is an AllCourseActivity; in any other host it has no effect.
        if(isDetached() || entity == null){
            return;
        }else if(activity instanceof AllCourseActivity){
            ((AllCourseActivity) activity).onMonthReportClick(entity);
        }
    }
    //点击周课
    private void notifyWeekSelected(int station,WeekClassEntity entity){
        if(isDetached() || entity == null){
            return;
        }else if(activity instanceof AllCourseActivity){
            ((AllCourseActivity) activity).onWeekClassChosen(station,entity);
        }
    }

    @Override
    public void showLoading() {
        ((AllCourseActivity)activity).showLoading();
    }

    @Override
    public void hideLoading() {
        ((AllCourseActivity)activity).hideLoading();
    }

    @Override
    public void showMonthList(List<MonthClassEntity> list) {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so on older devices only the
        // detached and null-activity checks guard the adapter update.
        if (isDetached() || activity == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return;
        }
        adapter.setMonthList(list);
    }

    @Override
    public void showWeekList(WeekClassEntity entity) {

    }

    @Override
    public void showCycleList(List<WeekClassEntity> list) {

    }

    @Override
    public void onDestroyView() {
        // presenter is null if lazyLoad never ran, hence the check before cancel.
        super.onDestroyView();
        if (presenter != null) {
            presenter.cancel();
        }
    }
}
