/*
 * Sends the two custom play sheet requests through the shared RetrofitManager, each with the
 * stored token and a fixed "1" argument, and turns each response into a CustomEditCallback call.
 * Each request gets an anonymous ZalneniaObserver that keeps its Disposable in the inherited
 * disposables container. The base observer sees every event before the callback does. onComplete
 * only delegates to the base class.
 */
package com.zalnenia.client.phone.activity.customedit.model;

import com.zalnenia.client.phone.activity.customedit.presenter.CustomEditCallback;
import com.zalnenia.client.phone.common.BaseController;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.playsheet.CustomPlaySheetEntity;
import com.zalnenia.library.bean.playsheet.IPCustomEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CustomPlaySheetModelImpl extends BaseController implements CustomPlaySheetModel {

    @Override
    public void loadIpList(CustomEditCallback callback) {
        // The fixed value and the stored language type are both converted to strings before they
        // are sent with the token.
        RetrofitManager.getInstance().getIPListForCustom(preferenceHelper.getToken(),
                String.valueOf(1),

                String.valueOf(preferenceHelper.getLanguageType()), new ZalneniaObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The untyped response is cast to a list of IPCustomEntity; because of
                        // erasure the cast is unchecked, so element types are only checked when
                        // the list is read.
                        onIpListLoaded((List<IPCustomEntity>) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    public void onIpListLoaded(List<IPCustomEntity> list) {

                        // The base observer receives the list first; the presenter gets it only
                        // after the base onNext returns.
                        super.onNext(list);
                        callback.onLoadSuccess(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The Throwable is not passed on, so the callback only learns that loading
                        // failed.
                        callback.onLoadError();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    @Override
    public void savePlaySheet(CustomPlaySheetEntity playSheet, CustomEditCallback callback) {
        RetrofitManager.getInstance().savePlaySheet(preferenceHelper.getToken(),
                String.valueOf(1), playSheet, new ZalneniaObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The response is cast to MsgInfo but its content is never inspected, so
                        // any response that reaches onNext counts as a successful save.
                        onSaveSucceeded((MsgInfo) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    public void onSaveSucceeded(MsgInfo msgInfo) {

                        super.onNext(msgInfo);
                        // Only the base observer sees the MsgInfo; the callback is signalled
                        // without it.
                        callback.onSaveSuccess();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onSaveError();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
