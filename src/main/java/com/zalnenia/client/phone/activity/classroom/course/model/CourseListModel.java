/*
 * Declares the three course-list loads, by week range, by cycle and by month. Each load reports
 * back later through the given CourseListCallback instead of returning a value.
 */
package com.zalnenia.client.phone.activity.classroom.course.model;

import com.zalnenia.client.phone.activity.classroom.course.presenter.CourseListCallback;

public interface CourseListModel {
    void loadWeekList(String token, int curGra, int stage, String startdate, String enddate, CourseListCallback courseListCallback);

    void loadCycleList(String token, int curGra, String cycle, CourseListCallback courseListCallback);

    void loadMonthList(String token, int applyAge, int year, CourseListCallback callback);
}
