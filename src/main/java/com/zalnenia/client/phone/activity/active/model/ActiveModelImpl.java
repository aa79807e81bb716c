/*
 * Sends the active-page HTTP requests through RetrofitManager and passes each result to an
 * ActiveListener. Every request uses an anonymous ZalneniaObserver that adds its Disposable to the
 * disposables collection inherited from BaseController, so a single clearDisposables call from
 * ActivePresenter.cancelRequests can stop any request still running. Each onNext casts the untyped
 * result to that request's bean type, runs the base handling and forwards the result. Every
 * onError runs the base handling and then calls listener.error().
 */
package com.zalnenia.client.phone.activity.active.model;

import com.zalnenia.client.phone.activity.active.presenter.ActiveListener;
import com.zalnenia.client.phone.common.BaseController;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.active.ActiveInfoEntity;
import com.zalnenia.library.bean.active.DiscountInfo;
import com.zalnenia.library.bean.active.ReceiveVipEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;
import com.zalnenia.library.utils.SysUtil;

import io.reactivex.disposables.Disposable;

public class ActiveModelImpl extends BaseController implements ActiveModel{

    @Override
    public void checkFreeVip(String vid, final ActiveListener listener) {
        // The caller supplies vid here. receiveVip, by contrast, reads it from preferences.
        RetrofitManager.getInstance().hasFreeVip(vid, new ZalneniaObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The Disposable is registered at subscribe time, before any result arrives, so
                // the request can be cancelled while it is still pending.
                disposables.add(d);
            }

            @Override
            public void onNext(Object object) {
                // The cast assumes hasFreeVip emits a MsgInfo; any other type would throw
                // ClassCastException inside onNext.
                handleFreeVip((MsgInfo) object);
            }

            public void handleFreeVip(MsgInfo msgInfo){
                // The base observer handles the value before the listener is told.
                super.onNext(msgInfo);
                listener.onFreeVipResult(msgInfo);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void receiveVip(final ActiveListener listener) {
        // The vid comes from the inherited preferenceHelper, not from a parameter, and the app
        // version from SysUtil is sent with it.
        String vid = preferenceHelper.getVid();
        RetrofitManager.getInstance().receiveVip(vid, SysUtil.getVersion(ZalneNiaApplication.getInstance()), new ZalneniaObserver() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(Object object) {
                handleVipReceived((ReceiveVipEntity) object);
            }

            public void handleVipReceived(ReceiveVipEntity receiveVipEntity){
                super.onNext(receiveVipEntity);
                listener.onVipReceived(receiveVipEntity);
            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The listener learns only that a failure happened; the Throwable is not passed
                // on.
                listener.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });

    }

    @Override
    public void queryActive(final ActiveListener listener) {
        // This request takes no vid or id; its observer follows the same register, cast and
        // forward pattern as the others.
        RetrofitManager.getInstance().queryActive(new ZalneniaObserver() {
            @Override
            public void onNext(Object object) {
                handleActiveInfo((ActiveInfoEntity) object);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleActiveInfo(ActiveInfoEntity activeInfoEntity){
                super.onNext(activeInfoEntity);
                listener.onActiveInfo(activeInfoEntity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void queryDiscountActive(final String vid, String activeId, final ActiveListener listener) {
        // vid and activeId are passed through unchanged; this method does not check either for
        // null.
        RetrofitManager.getInstance().queryDiscountActive(vid, activeId, new ZalneniaObserver() {
            @Override
            public void onNext(Object object) {
                // The result is cast to DiscountInfo before it reaches listener.onDiscountResult.
                handleDiscount((DiscountInfo) object);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleDiscount(DiscountInfo discountInfo){
                super.onNext(discountInfo);
                listener.onDiscountResult(discountInfo);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

}
