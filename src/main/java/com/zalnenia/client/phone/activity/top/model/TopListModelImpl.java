/*
 * Fetches the weekly ranking list through RetrofitManager and hands the outcome to the callback
 * given with each request. The subscription is stored in the disposables inherited from
 * BaseController, so clearing them cancels a request still in flight. A value goes to
 * onTopListLoaded and a failure goes to error().
 */
package com.zalnenia.client.phone.activity.top.model;

import com.zalnenia.client.phone.activity.top.presenter.TopListCallback;
import com.zalnenia.client.phone.common.BaseController;
import com.zalnenia.library.bean.video.WeekTopInfo;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import io.reactivex.disposables.Disposable;

/**
 * 周排行榜 M层
 */
public class TopListModelImpl extends BaseController implements TopListModel {

    @Override
    public void loadTopList(int type, int applyAge, TopListCallback callback) {
        RetrofitManager.getInstance().getTopList(type, applyAge, new ZalneniaObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registering the subscription here is what lets TopListPresenter.release stop the
                // request before the callback fires.
                TopListModelImpl.this.disposables.add(d);
            }

            @Override
            public void onNext(Object o) {
                // The value arrives untyped, and the cast assumes getTopList emits a WeekTopInfo;
                // any other type would throw a ClassCastException.
                deliverResult((WeekTopInfo) o);
            }

            public void deliverResult(WeekTopInfo o) {
                super.onNext(o);
                callback.onTopListLoaded(o);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // The throwable is not passed on, so the callback learns only that the load
                // failed.
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}
