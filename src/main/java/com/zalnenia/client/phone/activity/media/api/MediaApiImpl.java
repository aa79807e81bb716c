/*
 * Sends the media network requests through the shared RetrofitManager and turns each response into
 * a callback. Every request subscribes a new ZalneniaObserver that stores its subscription in the
 * inherited disposables collection, so the subscriptions can be cleared together through
 * clearDisposables. The observer casts the response to the expected bean and hands it to its own
 * base onNext. Most requests then pass it to the callback, and on failure they call the callback's
 * error method after the base observer has seen the throwable.
 */
package com.zalnenia.client.phone.activity.media.api;

import com.zalnenia.client.phone.common.BaseModel;
import com.zalnenia.library.bean.media.AccompanyExt;
import com.zalnenia.library.bean.media.UploadEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import io.reactivex.disposables.Disposable;

public class MediaApiImpl extends BaseModel implements MediaApi {

    @Override
    public void getAccompanyExt(int songId, String source, String token, String deviceId, final AccompanyCallback callback) {
        RetrofitManager.getInstance().getAccompanyExt(songId, source, token, deviceId, new ZalneniaObserver() {
            @Override
            public void onNext(Object value) {
                // The cast assumes the request emits an AccompanyExt; any other type throws
                // ClassCastException inside onNext.
                handleAccompanyExt((AccompanyExt) value);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Recording the subscription ties this request to clearDisposables, which the
                // presenter calls from release.
                disposables.add(d);
            }

            public void handleAccompanyExt(AccompanyExt ext) {
                // super.onNext runs first, so the base observer handles the value before the
                // callback reacts to it.
                super.onNext(ext);
                callback.onAccompanyLoaded(ext);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // The throwable itself is not forwarded; the callback learns only that the request
                // failed.
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void getUploadVideoAuth(String token, String fileSize, String title, String fileName, int accompanyId, UploadCallback callback) {
        // The arguments pass straight through in MediaApi order: token, file size, title, file name,
        // then accompanyId.
        RetrofitManager.getInstance().getUploadVideoAuth(token, fileSize, title, fileName, accompanyId, new ZalneniaObserver() {
            @Override
            public void onNext(Object value) {
                handleUploadEntity((UploadEntity) value);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleUploadEntity(UploadEntity entity) {
                super.onNext(entity);
                // Reports a first-issue authorisation; the refresh path below uses
                // onReflashAuthSuccess on the same callback type instead.
                callback.onUploadAuthSuccess(entity);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void reflashUploadAuth(String token, String uploadFileId, UploadCallback callback) {
        // Asks for fresh upload credentials for the upload identified by uploadFileId, using the
        // same observer pattern as the first request.
        RetrofitManager.getInstance().ReflashUploadAuth(token, uploadFileId, new ZalneniaObserver() {
            @Override
            public void onNext(Object value) {
                handleUploadEntity((UploadEntity) value);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleUploadEntity(UploadEntity entity) {
                super.onNext(entity);
                // Sending this to onReflashAuthSuccess is what lets the presenter tell a refresh
                // apart from a first issue.
                callback.onReflashAuthSuccess(entity);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void remindSuccess(String accompanyNo, long duration, UploadCallback callback) {
        RetrofitManager.getInstance().RemindSuccess(accompanyNo, duration, new ZalneniaObserver() {
            @Override
            public void onNext(Object value) {
                handleUploadEntity((UploadEntity) value);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // As with the other requests, the subscription is tracked so clearDisposables can
                // reach it.
                disposables.add(d);
            }

            public void handleUploadEntity(UploadEntity entity) {
                super.onNext(entity);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}
