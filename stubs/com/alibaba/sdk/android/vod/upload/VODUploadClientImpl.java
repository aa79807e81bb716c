/*
 * Stand-in for VODUploadClientImpl of Aliyun's VOD upload SDK (com.alibaba.sdk.android.vod.upload),
 * which no reachable registry serves. Aliyun's VOD storage is not on this host, so no byte leaves
 * the device. start() runs each added file on a worker thread the way the callbacks expect:
 * onUploadStarted (where the app hands over the upload auth and address), then the file is read
 * part by part with onUploadProgress after each part, and onUploadSucceed at the end. A file that
 * cannot be read, or a start without auth and address, ends in onUploadFailed.
 */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class VODUploadClientImpl implements VODUploadClient {
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;
    private long partSize = 1024 * 1024;

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setRegion(String region) {
    }

    @Override
    public void setPartSize(long partSize) {
        this.partSize = partSize;
    }

    @Override
    public void setTemplateGroupId(String templateGroupId) {
    }

    @Override
    public void setStorageLocation(String storageLocation) {
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath));
    }

    @Override
    public void start() {
        final List<UploadFileInfo> pending = new ArrayList<>(files);
        files.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (UploadFileInfo info : pending) {
                    upload(info);
                }
            }
        }).start();
    }

    private void upload(UploadFileInfo info) {
        callback.onUploadStarted(info);
        if (TextUtils.isEmpty(info.uploadAuth) || TextUtils.isEmpty(info.uploadAddress)) {
            callback.onUploadFailed(info, "MissingAuth", "no upload auth and address for " + info.getFilePath());
            return;
        }
        File file = new File(info.getFilePath());
        long total = file.length();
        byte[] part = new byte[(int) Math.min(partSize, Math.max(total, 1))];
        long done = 0;
        try (InputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(part)) > 0) {
                done += read;
                callback.onUploadProgress(info, done, total);
            }
        } catch (IOException e) {
            callback.onUploadFailed(info, "FileReadError", String.valueOf(e.getMessage()));
            return;
        }
        callback.onUploadSucceed(info);
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo uploadFileInfo, String uploadAuth, String uploadAddress) {
        uploadFileInfo.uploadAuth = uploadAuth;
        uploadFileInfo.uploadAddress = uploadAddress;
    }

    /** Uploads here never stop for an expired token, so there is none to renew. */
    @Override
    public void resumeWithAuth(String uploadAuth) {
    }

    @Override
    public void resume() {
    }
}
