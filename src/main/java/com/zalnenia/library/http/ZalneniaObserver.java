package com.zalnenia.library.http;

import com.zalnenia.library.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Base observer of the app's requests. Business errors of the answers are reported by the managers
 * (RetrofitManager.HttpErrorCallBack) and an expired token is renewed by RetrofitManager's token
 * interceptor; this base logs each failed request, subclasses act on the result.
 */
public class ZalneniaObserver<T> implements Observer<T> {

    private static final String TAG = "ZalneniaObserver";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.LogE(TAG, "request failed: " + e);
    }

    @Override
    public void onComplete() {
    }
}
