/*
 * Stand-in for UploadFileInfo of Aliyun's VOD upload SDK (com.alibaba.sdk.android.vod.upload),
 * which no reachable registry serves: a file in the upload list, with the auth and address it is
 * uploaded under.
 */
package com.alibaba.sdk.android.vod.upload.model;

public class UploadFileInfo {
    private final String filePath;
    public String uploadAuth;
    public String uploadAddress;

    public UploadFileInfo(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
