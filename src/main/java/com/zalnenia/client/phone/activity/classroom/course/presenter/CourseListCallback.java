/*
 * Receives the outcome of course-list loads: one method per kind of list, error() inherited from
 * onHttpErrorListener for failures, and cancel() for dropping requests that are still pending.
 */
package com.zalnenia.client.phone.activity.classroom.course.presenter;

import com.zalnenia.client.phone.widget.listener.onHttpErrorListener;
import com.zalnenia.library.bean.classroom.course.MonthClassEntity;
import com.zalnenia.library.bean.classroom.course.WeekClassEntity;

import java.util.List;

public interface CourseListCallback  extends onHttpErrorListener{
    void onWeekListLoaded(WeekClassEntity classListEntity);

    void onCycleListLoaded(List<WeekClassEntity> list);

    void onMonthListLoaded(List<MonthClassEntity> list);

    void cancel();
}
