/*
 * Requests the star result for one homework from the server through RetrofitManager and passes it
 * to a StarPresenter. The observer stores its subscription in the inherited disposables so the
 * presenter can cancel the request later. It casts each emitted item to StarEntity and forwards
 * it, and it reports failures through presenter.error().
 */
package com.zalnenia.client.phone.activity.classroom.play.model;

import com.zalnenia.client.phone.activity.classroom.play.presenter.StarPresenter;
import com.zalnenia.client.phone.common.BaseController;
import com.zalnenia.library.bean.classroom.GetStarBody;
import com.zalnenia.library.bean.classroom.StarEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import io.reactivex.disposables.Disposable;

/**
 * 描述：拿星星Repository
 * <p>
 */
public class StarRepository extends BaseController implements StarDataSource {


    /**
     * 描述：获取拿到的星星
     */
    @Override
    public void fetchStar(String token, String homeworkId, GetStarBody getStarBody, final StarPresenter  presenter) {
        RetrofitManager.getInstance().getStar(token, homeworkId, getStarBody,new ZalneniaObserver() {
            // 处理类型化的结果，并通知presenter
            public void handleStar(StarEntity result) {
                super.onNext(result);
                presenter.onStarLoaded(result);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registering the subscription here lets StarPresenter.onDestroy, through
                // clearDisposables, reach a request that is still pending.
                disposables.add(d);
            }

            @Override
            public void onNext(Object result) {
                // The cast assumes getStar emits StarEntity; an item of any other type throws
                // ClassCastException here, before the presenter is called.
                handleStar((StarEntity) result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                presenter.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });

    }

}
