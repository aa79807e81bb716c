/*
 * Fetches documentary categories and documentary video info through RetrofitManager and passes the
 * results to an IpContentListener. Each call subscribes an anonymous ZalneniaObserver. Its onNext
 * casts the untyped payload and hands it to a helper, which runs the base onNext before the
 * callback. Errors run the base handler and then callback.error(). Subscription and completion
 * defer entirely to the base observer.
 */
package com.zalnenia.client.phone.activity.docu.model;

import com.zalnenia.client.phone.activity.docu.callback.IpContentListener;
import com.zalnenia.library.bean.category.DocuTypeEntity;
import com.zalnenia.library.bean.video.IpContentEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 纪录片数据操作库.
 */

public class DocuRepository implements DocuDataSource {


    /**
     * 加载纪录片大区列表.
     *
     * @param callback 回调接口
     */
    @Override
    public void loadDocuTypes(final IpContentListener callback) {
        RetrofitManager.getInstance().getDocuType(new ZalneniaObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(Object data) {
                // The payload arrives as Object, and the cast assumes getDocuType emits a List;
                // any other payload throws at this cast.
                handleDocuTypes((List<DocuTypeEntity>) data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The listener is only told that the call failed; the Throwable stays with the
                // base handler.
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleDocuTypes(List<DocuTypeEntity> data) {
                // Base onNext runs first, so its handling finishes before the listener sees the
                // list.
                super.onNext(data);
                callback.showDocuTypes(data);
            }
        });
    }

    /**
     * 请求纪录片视频信息
     *
     * @param callback 回调接口
     */
    @Override
    public void loadDocuVideoInfo(final int type, final int lang, final IpContentListener callback) {
        // type and lang go to the request unchanged; results come back on the same observer
        // pattern as loadDocuTypes.
        RetrofitManager.getInstance().getDocuVideoInfo(type, lang , new ZalneniaObserver() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(Object data) {
                // The payload is cast to IpContentEntity.VideoTypes, and a payload of another type
                // throws here.
                handleVideoTypes((IpContentEntity.VideoTypes) data);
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

            public void handleVideoTypes(IpContentEntity.VideoTypes data) {
                super.onNext(data);
                callback.showVideoTypes(data);
            }
        });
    }
}
