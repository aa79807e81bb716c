/*
 * Declares the media network calls. Each reports its result later through the callback passed
 * last, instead of returning a value.
 */
package com.zalnenia.client.phone.activity.media.api;

public interface MediaApi {

    void getAccompanyExt2(int songId, String inkId, String source, String deviceId, AccompanyCallback callback);

    void getUploadVideoAuth2(String token, String videoType, String videoTitle, String inkFlag, int courseId, UploadCallback callback);

    void reflashUploadAuth(String uploadAuth, String videoId, UploadCallback callback);

    void remindSuccess(String videoUrl, long duration, UploadCallback callback);

}
