/*
 * Stand-in for VODUploadClient of Aliyun's VOD upload SDK (com.alibaba.sdk.android.vod.upload),
 * which no reachable registry serves: the upload calls this app makes. VODUploadClientImpl does
 * the work.
 */
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

public interface VODUploadClient {
    void init(VODUploadCallback callback);

    void setRegion(String region);

    void setPartSize(long partSize);

    void setTemplateGroupId(String templateGroupId);

    void setStorageLocation(String storageLocation);

    void addFile(String filePath, VodInfo vodInfo);

    void start();

    void setUploadAuthAndAddress(UploadFileInfo uploadFileInfo, String uploadAuth, String uploadAddress);

    void resumeWithAuth(String uploadAuth);

    void resume();
}
