/*
 * Builds a one-line feedback record of app and device details, has FeedBackUtil store it, then
 * asks the backend through RetrofitManager for upload parameters. When a LogOssEntity arrives, it
 * uploads the file at FeedBackUtil's zip path to OSS on a pool thread. Control runs from
 * sendFeedback to the observer's onNext, then uploadLog, then the OSS SDK callbacks. A successful
 * upload ends with FeedBackUtil.deleteLog. Version, channel, device model, OS version and udid are
 * read once, when the singleton is built; network type, uTag and vip status are read on each call.
 */
package com.zalnenia.client.phone.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.prefs.DeviceInfoStore;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.library.bean.user.LogOssEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;
import com.zalnenia.library.utils.FeedBackUtil;
import com.zalnenia.library.utils.SysUtil;
import com.umeng.analytics.AnalyticsConfig;

import io.reactivex.disposables.Disposable;

public class LogUploader {
    private static LogUploader instance = null;


    private LogUploader() {
    }

    /**
     * Creates the instance on the first call and returns that object afterwards. The application
     * instance must already exist, because the instance initializer reads from it.
     */
    public static LogUploader getInstance() {
        if (instance == null) {
            synchronized (LogUploader.class) {
                instance = new LogUploader();
            }
        }
        return instance;
    }

    /**
     * These details are captured once, when the singleton is constructed, and are reused in every
     * feedback line.
     */
    private String appVersion;
    private String channel;
    private String deviceModel;
    private String osVersion;
    private String udid;

    {
        appVersion = SysUtil.getVersion(getAppContext());
        channel = AnalyticsConfig.getChannel(getAppContext());
        // Manufacturer and model are joined by one space, while osVersion puts the release string
        // directly after "Android" with no space.
        deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
        osVersion = "Android" + Build.VERSION.RELEASE;
        udid = DeviceInfoStore.getInstance(ZalneNiaApplication.getInstance()).getDeviceId();
    }

    private ZalneNiaApplication getAppContext() {
        return ZalneNiaApplication.getInstance();
    }

    /**
     * Nothing is stored or requested when the network check fails. The text is saved and written
     * out before the request is made, and the upload only happens if the request delivers an
     * entity.
     */
    public void sendFeedback() {
        if (!NetworkUtil2.isNetworkAvailable(getAppContext())) return;
        // Network type, uTag and vip status are read here at call time, so they reflect the moment
        // of sending rather than construction.
        String strText = "发送一条feedback===用户信息===" +
                "Version: " + appVersion + ", " +
                "channel: " + channel + ", " +
                "xFrom: " + 1 + ", " +
                "DeviceName: " + deviceModel + ", " +
                "hos: " + osVersion + ", " +
                "udid: " + udid + ", " +
                "netState: " + NetworkUtil2.getNetworkType(getAppContext()) + ", " +
                "uTag: " + TokenConfig.getInstance(getAppContext()).getUtag() + ", " +
                "vip: " + GreenVipManager.getInstance().getVipStatus();
        FeedBackUtil.getInstance(getAppContext()).save(strText);
        FeedBackUtil.getInstance(getAppContext()).writeToTxt();
        RetrofitManager.getInstance().getSendLogOss(new ZalneniaObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(Object o) {
                // The response arrives as Object and is cast, so a value of another type would
                // throw ClassCastException here instead of reaching uploadLog.
                onLogEntity((LogOssEntity) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            // Hands the entity to the parent observer first, then starts the upload with the
            // credentials and location the entity carries.
            public void onLogEntity(LogOssEntity entity) {
                super.onNext(entity);
                uploadLog(entity);
            }
        });
    }

    /**
     * Returns without doing anything when there is no entity or no zip path. Otherwise the work
     * goes to the shared fixed thread pool, so the observer's thread does not build the client.
     */
    private void uploadLog(LogOssEntity entity) {
        if (entity == null) return;
        String zipPath = FeedBackUtil.getInstance(getAppContext()).getUploadZip();
        if (TextUtils.isEmpty(zipPath)) return;
        SysUtil.getFixedThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                // Each upload builds a new client from the entity's key pair and security token.
                // The client is not kept on this object after the call.
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                        entity.getAccessKeyId(),
                        entity.getAccessKeySecret(),
                        entity.getSecurityToken());
                OSS oss = new OSSClient(getAppContext(), entity.getEndpoint(), credentialProvider);
                // The object goes to the bucket and key named by the entity, with the local zip
                // file as its content.
                PutObjectRequest put = new PutObjectRequest(entity.getBucketName(), entity.getObjectKey(), zipPath);
                // Progress is only logged and changes no state.
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        logProgress(request, currentSize, totalSize);
                    }

                    public void logProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });
                // Only the success branch calls deleteLog, so after a failure the stored log is
                // not deleted here.
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        logFailure(request, clientException, serviceException);
                    }

                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        logSuccess(request, result);
                    }

                    public void logSuccess(PutObjectRequest request, PutObjectResult result) {
                        Log.d("PutObject", "UploadSuccess");
                        Log.d("ETag", result.getETag());
                        Log.d("RequestId", result.getRequestId());
                        FeedBackUtil.getInstance(getAppContext()).deleteLog();
                    }

                    // Either exception may be null, so each is checked before use; failures are
                    // only logged and nothing is retried.
                    public void logFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // 请求异常
                        if (clientException != null) {
                            clientException.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            Log.e("ErrorCode", serviceException.getErrorCode());
                            Log.e("RequestId", serviceException.getRequestId());
                            Log.e("HostId", serviceException.getHostId());
                            Log.e("RawMessage", serviceException.getRawMessage());
                        }

                    }
                });
            }
        });

    }
}
