/*
 * Connects a MediaView to MediaApiImpl. Request methods forward to the api with the presenter
 * itself as the callback, and successful results go straight to the matching view method. The
 * presenter owns its api instance, so release must be called when the view goes away to clear that
 * api's tracked subscriptions.
 */
package com.zalnenia.client.phone.activity.media.presenter;

import com.zalnenia.client.phone.activity.media.api.AccompanyCallback;
import com.zalnenia.client.phone.activity.media.api.MediaApiImpl;
import com.zalnenia.client.phone.activity.media.api.UploadCallback;
import com.zalnenia.client.phone.activity.media.view.MediaView;
import com.zalnenia.library.bean.media.AccompanyExt;
import com.zalnenia.library.bean.media.UploadEntity;

public class MediaPresenter implements AccompanyCallback, UploadCallback {

    private MediaView view;
    private MediaApiImpl api;

    public MediaPresenter(MediaView mediaView) {
        this.view = mediaView;
        // Each presenter gets its own api, so its disposables hold only this presenter's requests.
        api = new MediaApiImpl();
    }

    public void requestAccompanyExt(int songId, String source, String token, String deviceId) {
        api.getAccompanyExt(songId, source, token, deviceId, this);
    }

    @Override
    public void onAccompanyLoaded(AccompanyExt ext) {
        view.onAccompanyInfo(ext);
    }

    public void requestUploadAuth(String token, String fileSize,
                                   String title, String fileName, int accompanyId) {
        api.getUploadVideoAuth(token,  fileSize,
                title,  fileName, accompanyId, this);

    }

    public void requestReflashAuth(String token, String uploadFileId) {
        api.reflashUploadAuth(token,  uploadFileId, this);
    }

    public void requestRemindSuccess(String accompanyNo, long duration) {
        api.remindSuccess(accompanyNo,  duration, this);

    }

    @Override
    public void onUploadAuthSuccess(UploadEntity entity) {
        view.onUploadInfoReady(entity);
    }

    @Override
    public void onReflashAuthSuccess(UploadEntity entity) {
        // A refreshed credential is reported as onUploadResume, which keeps it apart from the
        // first-issue path that ends in onUploadInfoReady.
        view.onUploadResume(entity);
    }

    public void release(){
        api.clearDisposables();
    }

    @Override
    public void error() {

    }

}
