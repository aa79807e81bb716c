/*
 * Performs each login request through the shared RetrofitManager and turns its response into the
 * matching LoginCallback call. Every method builds an anonymous ZalneniaObserver. Its onSubscribe
 * adds the request's Disposable to the disposables inherited from BaseController. Its onNext casts
 * the response to the type that request expects and hands it to a local onResult, which calls one
 * success method, and its onError calls callback.error(). LoginPresenter passes itself as the
 * callback and calls clearDisposables on this object from its onCancel.
 */
package com.zalnenia.client.phone.activity.login.model;

import com.zalnenia.client.phone.common.BaseController;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import io.reactivex.disposables.Disposable;

public class LoginModelImpl extends BaseController implements LoginModel {

    /**
     * Here and in wxappLogin the observer also calls the ZalneniaObserver base methods on
     * subscribe, next, complete and error, so whatever the base class does runs for these two
     * requests.
     */
    @Override
    public void getSmsCode(String mobile, int type, LoginCallback callback) {
        RetrofitManager.getInstance().getSmsCode(mobile, type, new ZalneniaObserver() {

            @Override
            public void onNext(Object o) {
                // The cast throws ClassCastException if the service delivers something other than
                // MsgInfo; the same holds for every onNext cast in this class.
                onResult((MsgInfo) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registering the Disposable is what lets clearDisposables, reached through the
                // presenter's onCancel, act on this request later.
                LoginModelImpl.this.disposables.add(d);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            // Not an override: a plain helper that onNext calls to pass the cast result to the
            // callback with its proper type.
            public void onResult(MsgInfo data) {
                super.onNext(data);
                callback.onSmsSent(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.error();
            }
        });
    }

    @Override
    public void mobileLogin(String mobile, String code, LoginCallback callback) {
        RetrofitManager.getInstance().mobileLogin(mobile, code, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                onResult((LoginUserInfo) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                LoginModelImpl.this.disposables.add(d);
            }

            // An empty onComplete, here and in the later observers, means completion triggers
            // nothing; only onNext and onError reach the callback.
            @Override
            public void onComplete() {

            }

            public void onResult(LoginUserInfo info) {
                callback.onLoginSucceeded(info);
            }

            // On failure the callback gets error() and then onLoginSucceeded(null), so a failed
            // login also reaches the success path with a null user. With LoginPresenter as the
            // callback, loading is hidden twice and the view's onLoginResult receives null.
            @Override
            public void onError(Throwable e) {
                callback.error();
                callback.onLoginSucceeded(null);
            }
        });
    }

    @Override
    public void verifyOldMobile(String token, String mobile, String code, LoginCallback callback) {
        RetrofitManager.getInstance().verifyOldMobile(token, mobile, code, new ZalneniaObserver() {

            @Override
            public void onNext(Object o) {
                onResult((MsgInfo) o);

            }

            @Override
            public void onSubscribe(Disposable d) {
                LoginModelImpl.this.disposables.add(d);

            }

            @Override
            public void onComplete() {

            }

            public void onResult(MsgInfo data) {
                callback.onVerifySucceeded(data);
            }

            // Only error() is signalled, so a failed verification produces no onVerifySucceeded
            // call and the caller learns of it only through the error hook.
            @Override
            public void onError(Throwable e) {
                callback.error();
            }
        });
    }

    @Override
    public void mobileModify(String token, String mobile, String code, LoginCallback callback) {
        RetrofitManager.getInstance().mobileModify(token, mobile, code, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                onResult((MsgInfo) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                LoginModelImpl.this.disposables.add(d);

            }

            @Override
            public void onComplete() {

            }

            public void onResult(MsgInfo data) {
                callback.onModifySucceeded(data);
            }

            @Override
            public void onError(Throwable e) {
                callback.error();
            }
        });
    }

    @Override
    public void bindMobile(String token, String mobile, String code, LoginCallback callback) {
        RetrofitManager.getInstance().bindMobile(token, mobile, code, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                onResult((LoginUserInfo) o);

            }

            @Override
            public void onSubscribe(Disposable d) {
                LoginModelImpl.this.disposables.add(d);
            }

            @Override
            public void onComplete() {

            }

            public void onResult(LoginUserInfo data) {
                // Binding a mobile yields LoginUserInfo rather than MsgInfo, so both the onNext
                // cast and the callback type differ from verifyOldMobile and mobileModify.
                callback.onBindMobileSucceeded(data);
            }

            @Override
            public void onError(Throwable e) {
                callback.error();
            }
        });
    }

    @Override
    public void wxappLogin(String code, LoginCallback callback) {
        RetrofitManager.getInstance().wxappLogin(code, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                onResult((LoginUserInfo) o);

            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                LoginModelImpl.this.disposables.add(d);
            }

            @Override
            public void onComplete() {
                super.onComplete();

            }

            public void onResult(LoginUserInfo data) {
                super.onNext(data);
                callback.onWxLoginSucceeded(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.error();
            }
        });
    }

    @Override
    public void bindThird(String token, String code, LoginCallback callback) {
        RetrofitManager.getInstance().bindThird(token, code, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                onResult((LoginUserInfo) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                LoginModelImpl.this.disposables.add(d);
            }

            @Override
            public void onComplete() {

            }

            public void onResult(LoginUserInfo data) {
                callback.onBindThirdSucceeded(data);
            }

            @Override
            public void onError(Throwable e) {
                callback.error();
            }
        });
    }

}
