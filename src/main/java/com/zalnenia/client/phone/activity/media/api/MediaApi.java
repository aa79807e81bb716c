/*
 * Declares the media network calls. Each reports its result later through the callback passed
 * last, instead of returning a value.
 */
package com.zalnenia.client.phone.activity.media.api;

public interface MediaApi {

    void getAccompanyExt(int songId, String source, String token, String deviceId, AccompanyCallback callback);

    void getUploadVideoAuth(String token, String fileSize, String title, String fileName, int accompanyId, UploadCallback callback);

    void reflashUploadAuth(String token, String videoId, UploadCallback callback);

    void remindSuccess(String accompanyNo, long duration, UploadCallback callback);

}
