/*
 * Writes device and user details into the feedback log, then uploads the zipped log to Alibaba
 * Cloud OSS with temporary credentials fetched from the app's server. uploadFeedbackLog saves and
 * writes the log locally, then requests credentials through RetrofitManager. On a response it
 * hands them to uploadLogZip, which runs the OSS put on SysUtil's fixed thread pool. The local log
 * is deleted only after a successful upload. Device fields are read once, when the single instance
 * is built, and are reused for every later upload.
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

/**
 * <p>
 * 上传反馈日志到对象存储
 */

public class FeedbackLogUploader {
    /**
     * Created on first use by getInstance and kept for the life of the process.
     */
    private static FeedbackLogUploader instance;
    private String version, channel, deviceInfo, osVersion, udid;

    /**
     * Captures version, channel, manufacturer and model, OS release and device id once; a change
     * to any of these after construction does not appear in later log lines.
     */
    private FeedbackLogUploader() {
        version = SysUtil.getVersion(getContext());
        channel = AnalyticsConfig.getChannel(getContext());
        deviceInfo = Build.MANUFACTURER + " " + Build.MODEL;
        osVersion = "Android" + Build.VERSION.RELEASE;
        udid = DeviceInfoStore.getInstance(ZalneNiaApplication.getInstance()).getDeviceId();
    }

    /**
     * Builds the uploader on the first call and returns the stored instance after that.
     */
    public static FeedbackLogUploader getInstance() {
        if (instance == null) {
            synchronized (FeedbackLogUploader.class) {
                instance = new FeedbackLogUploader();
            }
        }
        return instance;
    }

    private ZalneNiaApplication getContext() {
        return ZalneNiaApplication.getInstance();
    }

    public void uploadFeedbackLog() {
        // Without a network nothing is written or requested, so the user info line is not logged
        // either.
        if (!NetworkUtil2.isNetworkAvailable(getContext())) {
            return;
        }
        // 保存日志
        FeedBackUtil.getInstance(getContext())
                .save("发送一条feedback===用户信息===Version: " + version + ", channel: "
                        + channel + ", xFrom: " + "1"
                        + ", DeviceName: " + deviceInfo + ", hos: " + osVersion
                        + ", udid: " + udid + ", netState: " + NetworkUtil2.getNetworkType(getContext())
                        + ", uTag: " + TokenConfig.getInstance(getContext()).getUtag()
                        + ", vip: " + GreenVipManager.getInstance().getVipStatus());
        // writeToTxt runs before the credential request is sent, so the local write is issued
        // before uploadLogZip asks FeedBackUtil for the zip path.
        FeedBackUtil.getInstance(getContext()).writeToTxt();
        // 发送请求，上传至oss服务器
        RetrofitManager.getInstance()
                .getSendLogOss(new ZalneniaObserver<LogOssEntity>() {
                    @Override
                    public void onNext(LogOssEntity logOssEntity) {
                        super.onNext(logOssEntity);
                        // The response supplies the endpoint, bucket, object key and STS
                        // credentials; the upload starts only here, so a failed request reaches
                        // onError and uploads nothing.
                        uploadLogZip(logOssEntity);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    private void uploadLogZip(LogOssEntity logOssEntity) {
        // A null response or an empty zip path ends the attempt without touching the local log.
        if (logOssEntity == null) {
            return;
        }
        final String uploadZip = FeedBackUtil.getInstance(getContext()).getUploadZip();
        if (TextUtils.isEmpty(uploadZip)) {
            return;
        }

        // The client is built and the put is issued on a pool thread, not on the thread that
        // delivered the response.
        SysUtil.getFixedThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                // The access key id, secret and security token from the response are combined into
                // an STS provider used only by this one client.
                OSSStsTokenCredentialProvider ossStsTokenCredentialProvider =
                        new OSSStsTokenCredentialProvider(logOssEntity.getAccessKeyId(),
                                logOssEntity.getAccessKeySecret(),
                                logOssEntity.getSecurityToken());
                OSS oss = new OSSClient(getContext(), logOssEntity.getEndpoint(),
                        ossStsTokenCredentialProvider);
                // Uploads the local file at uploadZip to the response's bucket under the
                // server-chosen object key.
                PutObjectRequest putObjectRequest = new PutObjectRequest(logOssEntity.getBucketName(), logOssEntity.getObjectKey(), uploadZip);
                putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });
                // asyncPutObject returns at once, and the outcome arrives later in this callback.
                oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // Only this success path deletes the local log; on failure the log stays
                        // on disk.
                        Log.d("PutObject", "UploadSuccess");
                        Log.d("ETag", result.getETag());
                        Log.d("RequestId", result.getRequestId());
                        // 上传成功，清除本地保存的日志
                        FeedBackUtil.getInstance(getContext()).deleteLog();
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // 请求异常
                        if (clientException != null) {
                            // 本地异常如网络异常等
                            clientException.printStackTrace();
                        }
                        // Client and service failures are reported separately, and either one may
                        // be null, so each is checked before use.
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
