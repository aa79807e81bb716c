/*
 * Stand-in for VODUploadClientImpl of Aliyun's VOD upload SDK (com.alibaba.sdk.android.vod.upload),
 * which no reachable registry serves. start() runs each added file on a worker thread the way the
 * callbacks expect: onUploadStarted (where the app hands over the upload auth and address), then
 * the file is sent with an HTTP PUT to the place the address names (Base64 JSON: Endpoint, Bucket,
 * FileName), carrying the SecurityToken of the auth (Base64 JSON) in x-oss-security-token, part by
 * part with onUploadProgress after each part, and onUploadSucceed once the storage has accepted it.
 * A start without auth and address, an address or auth that can't be read, a file that can't be
 * read or sent, or a refusal by the storage ends in onUploadFailed.
 */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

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
        URL url;
        String token;
        try {
            JSONObject address = new JSONObject(new String(Base64.decode(info.uploadAddress, Base64.DEFAULT), "UTF-8"));
            JSONObject auth = new JSONObject(new String(Base64.decode(info.uploadAuth, Base64.DEFAULT), "UTF-8"));
            url = new URL(address.getString("Endpoint").replaceFirst("/$", "") + "/" + address.getString("Bucket")
                    + "/" + address.getString("FileName"));
            token = auth.getString("SecurityToken");
        } catch (JSONException | IOException | IllegalArgumentException e) {
            callback.onUploadFailed(info, "InvalidArgument", "upload auth or address can't be read: " + e.getMessage());
            return;
        }
        File file = new File(info.getFilePath());
        long total = file.length();
        byte[] part = new byte[(int) Math.min(partSize, Math.max(total, 1))];
        long done = 0;
        HttpURLConnection connection = null;
        try (InputStream in = new FileInputStream(file)) {
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(total);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setRequestProperty("x-oss-security-token", token);
            try (OutputStream out = connection.getOutputStream()) {
                int read;
                while ((read = in.read(part)) > 0) {
                    out.write(part, 0, read);
                    done += read;
                    callback.onUploadProgress(info, done, total);
                }
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                callback.onUploadFailed(info, "HTTP" + code, connection.getResponseMessage());
                return;
            }
        } catch (IOException e) {
            callback.onUploadFailed(info, "UploadError", String.valueOf(e.getMessage()));
            return;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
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
