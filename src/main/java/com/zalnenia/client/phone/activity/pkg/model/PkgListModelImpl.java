/*
 * Requests the package list through the shared RetrofitManager and forwards each emitted list, or
 * an error, to the callback. Each subscription is added to the disposables inherited from
 * BaseController, so the presenter can cancel the request later.
 */
package com.zalnenia.client.phone.activity.pkg.model;

import com.zalnenia.client.phone.activity.pkg.presenter.PkgListCallback;
import com.zalnenia.client.phone.common.BaseController;
import com.zalnenia.library.bean.video.PkgEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PkgListModelImpl extends BaseController implements PkgListModel {

    @Override
    public void fetchPkgList(final PkgListCallback callback) {
        RetrofitManager.getInstance().getPkgList(new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                // Routes the raw item through onPkgListLoaded, which runs the base onNext before
                // notifying the callback.
                onPkgListLoaded((List<PkgEntity>) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Recorded so that clearDisposables can end this request if the screen goes away
                // first.
                disposables.add(d);
            }

            public void onPkgListLoaded(List<PkgEntity> list) {
                super.onNext(list);
                callback.onPkgListLoaded(list);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only a bare signal reaches the callback; the throwable itself goes only to the
                // base handler.
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

}
