/*
 * Implemented by the screen that shows course lists. The presenter calls showLoading before each
 * request and calls hideLoading before each list it delivers.
 */
package com.zalnenia.client.phone.activity.classroom.course.view;

import com.zalnenia.library.bean.classroom.course.MonthClassEntity;
import com.zalnenia.library.bean.classroom.course.WeekClassEntity;

import java.util.List;

public interface CourseListView {
    void showWeekList(WeekClassEntity wceList);

    void showCycleList(List<WeekClassEntity> list);

    void showMonthList(List<MonthClassEntity> list);

    void hideLoading();

    void showLoading();
}
