/*
 * Sends a play-record deletion through RetrofitManager and passes the outcome to a
 * PlayRecordCallback. Each subscription goes into the inherited disposables set, which
 * PlayRecordPresenter.release empties through clearDisposables. A MsgInfo reply reaches
 * onPlayRecordDeleted after the base observer's onNext, and any failure reaches error() after the
 * base onError.
 */
package com.zalnenia.client.phone.activity.history.a;

import com.zalnenia.client.phone.common.BaseController;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PlayRecordApiImpl extends BaseController implements PlayRecordApi{

    @Override
    public void deletePlayRecord(String token, List<Integer> ids, int type, final PlayRecordCallback callback) {
        RetrofitManager.getInstance().deletePlayRecord(token, ids, type, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                handleDeleted((MsgInfo) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The Disposable is registered so that clearDisposables can reach this request if
                // the owner is released before the reply arrives.
                disposables.add(d);
            }

            public void handleDeleted(MsgInfo msgInfo) {
                super.onNext(msgInfo);
                callback.onPlayRecordDeleted(msgInfo);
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
