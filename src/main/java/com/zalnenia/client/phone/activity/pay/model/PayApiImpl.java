/*
 * Sends pay requests through RetrofitManager, each with its own anonymous ZalneniaObserver. Every
 * observer adds its subscription to the inherited disposables collection, so PayPresenter.release
 * can clear pending requests through clearDisposables. Results are cast to the expected bean and
 * passed to the PayCallback after the base observer's handling, and errors end in
 * callback.error(). The cancel request reports to no one.
 */
package com.zalnenia.client.phone.activity.pay.model;

import com.zalnenia.client.phone.activity.pay.presenter.PayCallback;
import com.zalnenia.client.phone.common.BaseController;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.pay.OrderEntity;
import com.zalnenia.library.bean.pay.OrderIdEntity;
import com.zalnenia.library.bean.pay.RequestOrderBody;
import com.zalnenia.library.bean.user.BindUserInfo;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import io.reactivex.disposables.Disposable;

public class PayApiImpl extends BaseController implements PayApi {
    @Override
    public void requestOrder(String token, String xfrom, RequestOrderBody requestOrderBody, PayCallback callback) {

        RetrofitManager.getInstance().getPayOrder(token, xfrom, requestOrderBody, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                // The cast assumes getPayOrder emits an OrderEntity; any other type throws
                // ClassCastException here.
                handleOrder((OrderEntity) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registering the subscription lets clearDisposables reach this request while it
                // is still in flight.
                disposables.add(d);
            }

            public void handleOrder(OrderEntity info) {
                // super refers to ZalneniaObserver here, so its onNext runs before the callback
                // sees the order.
                super.onNext(info);
                callback.onOrderLoaded(info);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The base error handling runs first, then the callback is told, with no details
                // passed on.
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });

    }

    @Override
    public void loadUserInfo(String token, PayCallback callback) {
        RetrofitManager.getInstance().getUserInfo(token, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                // getUserInfo results are assumed to be BindUserInfo.
                handleUserInfo((BindUserInfo) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Tracked like the order request so it can be cleared together with it.
                disposables.add(d);
            }

            public void handleUserInfo(BindUserInfo info) {
                super.onNext(info);
                callback.onUserInfoLoaded(info);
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

    @Override
    public void cancelOrder(String token, String xfrom, OrderIdEntity orderIdEntity) {
        RetrofitManager.getInstance().orderCancel(token, xfrom, orderIdEntity, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                // The MsgInfo goes only to the base onNext; no caller learns whether cancelling
                // worked.
                handleCancel((MsgInfo) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleCancel(MsgInfo msgInfo) {
                super.onNext(msgInfo);
            }

            @Override
            public void onError(Throwable e) {
                // Failures are left to ZalneniaObserver alone, since no callback exists for this
                // call.
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}
