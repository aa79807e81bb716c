/*
 * Implements the child-profile repository by starting network calls through the shared
 * RetrofitManager and relaying each outcome to a ChildInfoCallback. Every subscription's
 * Disposable goes into the disposables collection inherited from BaseController, so a later
 * clearDisposables call, which the presenter makes in onCancelled, can stop requests still in
 * flight. The fetch and the signed-in save both deliver a ChildInfo through onChildInfoLoaded,
 * while the anonymous save delivers a MsgInfo through onSaveSuccess; every failure maps to the
 * argument-less error().
 */
package com.zalnenia.client.phone.activity.childinfo.model;

import com.zalnenia.client.phone.activity.childinfo.presenter.ChildInfoCallback;
import com.zalnenia.client.phone.common.BaseController;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.child.ChildInfo;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import io.reactivex.disposables.Disposable;

public class ChildInfoRepositoryImpl extends BaseController implements ChildInfoRepository {

    @Override
    public void getChildInfo(String userCode, final ChildInfoCallback callback) {
        RetrofitManager.getInstance().getChildInfo(userCode, new ZalneniaObserver<ChildInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Added in onSubscribe, before any result can arrive, so a cancel issued right
                // after the call starts still reaches this request.
                disposables.add(d);
            }

            @Override
            public void onNext(ChildInfo value) {
                super.onNext(value);
                callback.onChildInfoLoaded(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The Throwable is not passed on; after the base observer's own handling, the
                // callback learns only that the call failed.
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void saveChildInfo(String userCode, ChildInfo childInfo, final ChildInfoCallback callback) {
        RetrofitManager.getInstance().saveChildInfo(userCode, childInfo, new ZalneniaObserver<ChildInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(ChildInfo value) {
                super.onNext(value);
                // A successful save hands back a profile through the same path as a load, so the
                // screen shows the returned profile.
                callback.onChildInfoLoaded(value);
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
    public void saveAnonChild(ChildInfo childInfo, final ChildInfoCallback callback) {
        RetrofitManager.getInstance().saveAnonChild(childInfo, new ZalneniaObserver<MsgInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(MsgInfo value) {
                super.onNext(value);
                callback.onSaveSuccess(value);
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
