/*
 * Read-only set of upload values: address, auth, video id, request id and accompanyNo. All are
 * Strings with getters only.
 */
package com.zalnenia.library.bean.media;

public class UploadEntity {
    private String uploadAddress;
    private String uploadAuth;
    private String videoId;
    private String requestId;
    private String accompanyNo;

    public String getUploadAddress() {
        return uploadAddress;
    }

    public String getUploadAuth() {
        return uploadAuth;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getAccompanyNo() {
        return accompanyNo;
    }
}
