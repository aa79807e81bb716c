/*
 * Sends the three course-list requests through RetrofitManager and passes each outcome to a
 * CourseListCallback: a result goes to the matching on…Loaded method and a failure goes to
 * error(). Every subscription is added to the inherited disposables, the collection that the
 * presenter's cancel() asks the model to clear. Cycle loads also record pendingCycle, so a second
 * request for the same cycle is ignored while the first is still in flight.
 */
package com.zalnenia.client.phone.activity.classroom.course.model;

import android.text.TextUtils;

import com.zalnenia.client.phone.activity.classroom.course.presenter.CourseListCallback;
import com.zalnenia.client.phone.common.BaseController;
import com.zalnenia.library.bean.classroom.course.MonthClassEntity;
import com.zalnenia.library.bean.classroom.course.WeekClassEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CourseListModelImpl extends BaseController implements CourseListModel {
    @Override
    public void loadWeekList(String token, int curGra, int stage, String startdate, String enddate, final CourseListCallback callback) {
        // Results arrive in onNext, and onComplete does nothing beyond the superclass, so the
        // callback only ever hears onWeekListLoaded or error().
        RetrofitManager.getInstance().getClassListByWeek(token, curGra, stage, startdate, enddate, new ZalneniaObserver<WeekClassEntity>() {
            @Override
            public void onNext(WeekClassEntity classListEntity) {
                super.onNext(classListEntity);
                callback.onWeekListLoaded(classListEntity);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registering the Disposable here is what lets a later clear reach this request
                // before it answers.
                disposables.add(d);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    // Cycle whose request is in flight; a repeated request for it is skipped.
    private String pendingCycle;
    private Disposable pendingCycleDisposable;

    @Override
    public void loadCycleList(String token, int curGra, final String cycle, final CourseListCallback callback) {
        // TextUtils.equals treats null as equal to null, so a null cycle returns at once whenever
        // no cycle is pending. For example, two calls in a row for cycle "3" send one request, and
        // the second call returns here.
        if (pendingCycleDisposable != null && pendingCycleDisposable.isDisposed()) pendingCycle = null;
        if (TextUtils.equals(pendingCycle, cycle)) return;
        RetrofitManager.getInstance().getClassByCycle(token, curGra, cycle, new ZalneniaObserver<List<WeekClassEntity>>() {
            @Override
            public void onNext(List<WeekClassEntity> list) {
                super.onNext(list);
                pendingCycle = null;
                callback.onCycleListLoaded(list);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
                // The mark is set when the request is subscribed and is cleared again in onNext,
                // in onError, or by the next load once this request has been disposed.
                pendingCycle = cycle;
                pendingCycleDisposable = d;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                pendingCycle = null;
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void loadMonthList(String token, int applyAge, int year, final CourseListCallback callback) {
        // Follows the same pattern as the week load but has no duplicate guard, so every call
        // sends its own request.
        RetrofitManager.getInstance().getMonthList(token, applyAge, year, new ZalneniaObserver<List<MonthClassEntity>>() {
            @Override
            public void onNext(List<MonthClassEntity> list) {
                super.onNext(list);
                callback.onMonthListLoaded(list);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                disposables.add(disposable);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}
