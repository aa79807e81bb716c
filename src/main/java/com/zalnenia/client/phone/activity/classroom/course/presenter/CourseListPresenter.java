/*
 * Connects a CourseListView to a CourseListModelImpl. Each load shows the loading state, sends the
 * request with the current token and passes this presenter as the callback, so results come back
 * to the view with loading hidden. error() only hides loading, and cancel() asks the model to
 * clear its subscriptions.
 */
package com.zalnenia.client.phone.activity.classroom.course.presenter;

import com.zalnenia.client.phone.activity.classroom.course.model.CourseListModelImpl;
import com.zalnenia.client.phone.activity.classroom.course.view.CourseListView;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.library.bean.classroom.course.MonthClassEntity;
import com.zalnenia.library.bean.classroom.course.WeekClassEntity;

import java.util.List;

public class CourseListPresenter implements CourseListCallback {
    private final CourseListModelImpl model;
    private CourseListView view;

    public CourseListPresenter(CourseListView courseView) {
        view = courseView;
        model = new CourseListModelImpl();
    }

    public void loadCycleList(int curGra, String cycle) {
        view.showLoading();
        // The token is read from TokenConfig on every call rather than stored, so a changed token
        // applies to the next load.
        model.loadCycleList(TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getToken(), curGra, cycle, this);
    }

    public void loadMonthList(int applyAge, int year) {
        view.showLoading();
        model.loadMonthList(TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getToken(), applyAge, year, this);
    }

    public void loadWeekList(int curGra, int page, String beginDate, String endDate) {
        view.showLoading();
        model.loadWeekList(TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getToken(), curGra, page, beginDate, endDate, this);
    }

    @Override
    public void onWeekListLoaded(WeekClassEntity classListEntity) {
        view.hideLoading();
        view.showWeekList(classListEntity);
    }

    @Override
    public void onCycleListLoaded(List<WeekClassEntity> list) {
        view.hideLoading();
        view.showCycleList(list);
    }

    @Override
    public void onMonthListLoaded(List<MonthClassEntity> list) {
        view.hideLoading();
        view.showMonthList(list);
    }

    @Override
    public void cancel() {
        model.clearDisposables();
    }

    @Override
    public void error() {
        // On failure the view gets no list call, only loading removed, so it keeps whatever it
        // showed before.
        view.hideLoading();
    }
}
