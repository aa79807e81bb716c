/*
 * Downloads an app update package, shows its progress in a notification and launches the system
 * installer. The static startDownload stores the URL, target folder and callback in static fields.
 * It installs at once when a package already on disk has the expected MD5, and otherwise starts
 * this IntentService, whose worker thread reads those statics in downloadApk. The transfer runs
 * through Retrofit and RxJava, and progress, success and failure reach one observer on the main
 * thread. That observer updates the notification, the callback and the application's
 * isUpdateDownloading flag. A finished download cancels the notification before installing, and
 * launching the installer also stops the service through stopDownload.
 */
package com.zalnenia.client.phone.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.notify.NotificationChannelConfig;
import com.zalnenia.client.phone.utils.notify.NotificationHelper;
import com.zalnenia.library.utils.FileDownLoadObserver;
import com.zalnenia.library.utils.FileUtil;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.MD5Util;
import com.zalnenia.library.utils.SysUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * description：文件下载service
 */
public class DownLoadService extends IntentService {
    /**
     * 下载地址
     */
    private static String downloadUrl;
    /**
     * 存放地址
     */
    private static String apkDir;
    /**
     * apk name
     */
    private static String apkFileName = "zalnenia.apk";
    /**
     * service intent
     */
    private static Intent serviceIntent;
    /**
     * 通知 id
     */
    private static int notifyId = 9527;
    /**
     * Last percentage seen; updateProgress reposts only when a new value is larger, so repeated or
     * falling values post nothing.
     */
    private int lastProgress = 0;

    private static final String logTag = "DownLoadService";
    /**
     * Static so the static install path and the running service instance share one callback; each
     * startDownload call replaces it.
     */
    private static DownLoadCallback callback;
    private static Context appContext;
    /**
     * Static so the static cancelNotification, reached from stopDownload, can cancel the
     * notification the service instance posted; it is set to null once cancelled.
     */
    private static NotificationHelper progressNotifier;
    private NotificationCompat.Builder notifyBuilder;

    public DownLoadService() {
        super("DownLoadService");
    }

    /**
     * 开启下载
     *
     * @param downloadUrl  下载地址
     * @param md5Code      md5码
     * @param callback     return callback
     */
    public static void startDownload(Context context, String downloadUrl, String md5Code, DownLoadCallback callback) {
        appContext = context;
        DownLoadService.downloadUrl = downloadUrl;
        apkDir = FileUtil.getDownLoadFileDir(context, "zalnenia/apk");
        DownLoadService.callback = callback;

        String apkFileUrl = apkDir + File.separator + apkFileName;
        // Kept so stopDownload can later stop exactly this service; it is rebuilt on every call.
        serviceIntent = new Intent(appContext, DownLoadService.class);
        try {
            if (FileUtil.isFileExist(apkFileUrl)) {
                String localApkCode = MD5Util.getStrFileMD5String(apkFileUrl);
                // A matching MD5 means an earlier download finished intact, so it is installed
                // without a network request; a different hash deletes the file and downloads
                // again.
                if (localApkCode.equals(md5Code)) {
                    installApk(new File(apkFileUrl));
                } else {
                    FileUtil.deleteFile(apkFileUrl);
                    context.startService(serviceIntent);
                }
            } else {
                context.startService(serviceIntent);
            }
        } catch (Exception e) {
            // A failure here, such as hashing an unreadable file, is only printed; the service is
            // not started and the callback is not called.
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        downloadApk();
    }

    private void downloadApk() {
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }

        FileDownLoadObserver<File> observer = new FileDownLoadObserver<File>() {
            @Override
            public void onDownLoadSuccess(File result) {
                onDownloadComplete(result);
            }

            @Override
            public void hadDownLoad(String path) {
            }

            public void onDownloadComplete(File file) {
                cancelNotification();
                installApk(file);
                ZalneNiaApplication.isUpdateDownloading = false;
                if (callback != null) callback.onFinished();
            }

            @Override
            public void onDownLoadFail(Throwable e) {
                Log.e(logTag, "download failed", e);
                cancelNotification();
                ZalneNiaApplication.isUpdateDownloading = false;
                // the caller's screen leaves its progress state as on a finished download
                if (callback != null) callback.onFinished();
            }

            @Override
            public void onProgress(int percent, long total) {
                updateProgress(percent);
                if (callback != null) callback.onProgress(percent);
            }
        };

        // Start is announced and the global flag raised before the request, so other screens see
        // an update in progress for the whole transfer; both outcome branches above clear the
        // flag.
        if (callback != null) callback.onStart();
        ZalneNiaApplication.isUpdateDownloading = true;
        showDownloadNotification();

        // index + 1 keeps the slash in headUrl, as a Retrofit base URL needs: for 'h/p/a.apk',
        // headUrl is 'h/p/' and endUrl is 'a.apk'.
        int index = downloadUrl.lastIndexOf("/");
        String headUrl = downloadUrl.substring(0, index + 1);
        String endUrl = downloadUrl.substring(index + 1);
        Log.i(logTag, "headUrl:" + headUrl);
        Log.i(logTag, "endUrl:" + endUrl);
        new Retrofit.Builder()
                .client(new OkHttpClient())
                .baseUrl(headUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build()
                .create(DownLoadApi.class)
                .downloadFile(endUrl)
                .map(new Function<ResponseBody, File>() {
                    // The map runs on the io thread from subscribeOn because it sits before every
                    // observeOn; it hands the streamed body, folder and fixed name to saveFile,
                    // whose File goes to onDownLoadSuccess. Only the last observeOn sets the
                    // thread for the observer callbacks, which is the main thread.
                    @Override
                    public File apply(@NonNull ResponseBody responseBody) throws Exception {
                        return observer.saveFile(responseBody, apkDir, apkFileName);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 安装下载好的apk 文件
     *
     * @param apkFile apk 文件
     */
    private static void installApk(File apkFile) {
        // From Android 8.0 installing needs the per-app permission to install unknown apps.
        // Without it, the callback's needPermission is asked to obtain it and nothing is launched,
        // so the file stays on disk for a later startDownload to find by its MD5.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean canInstall = appContext.getPackageManager().canRequestPackageInstalls();
            if (!canInstall) {
                //没有安装应用的权限，先回调通知外部去申请权限
                LogUtil.LogI(logTag, "Android8.0需要申请权限....");
                if (callback != null) callback.needPermission();
            } else {
                launchInstaller(apkFile);
            }
        } else {
            launchInstaller(apkFile);
        }
    }

    private static void launchInstaller(File apkFile) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        Uri apkUri;
        // From Android 7.0 a file URI handed to another app throws, so a content URI from
        // FileProvider is used with a read grant; the authority string must match a provider
        // declared for the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            apkUri = FileProvider.getUriForFile(appContext, "com.zalnenia.client.phone.provider", apkFile);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        appContext.startActivity(install);

        stopDownload();
    }

    /**
     * 停止下载 stop service
     */
    public static void stopDownload() {
        cancelNotification();
        // serviceIntent is null when nothing was started or it was already stopped, so a second
        // call does nothing beyond the notification check.
        if (serviceIntent != null) {
            LogUtil.LogI(logTag, "stopService...");
            appContext.stopService(serviceIntent);
            serviceIntent = null;
        }
    }

    /**
     * 显示通知
     */
    public void showDownloadNotification() {
        progressNotifier = new NotificationHelper(this);
        NotificationChannelConfig config = new NotificationChannelConfig("10012", "下载安装包", NotificationManager.IMPORTANCE_HIGH);
        config.setDescription("版本更新功能");
        progressNotifier.createChannelInGroup("20010", "常规通知", config);
        notifyBuilder = progressNotifier.createBuilder("10012");
        notifyBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentText("正在下载：0%")
                .setPriority(Notification.PRIORITY_MAX)
                .setContentTitle(SysUtil.getAppName(appContext))
                .setProgress(100, 0, false)
                .setVibrate(new long[]{0})
                .setSound(null);

        Notification notification = notifyBuilder.build();
        // FLAG_NO_CLEAR keeps the user from swiping the progress notification away; only
        // cancelNotification removes it.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        progressNotifier.postNotification(notifyId, notification);
    }

    /**
     * 显示下载进度
     *
     * @param progress 进度
     */
    public void updateProgress(long progress) {
        if (progressNotifier != null) {
            // Example: values 10, 10, 11 post at 10 and at 11 only, because lastProgress is
            // updated even when nothing is posted.
            int per = (int) progress;
            if (lastProgress < per) {
                notifyBuilder.setContentText("正在下载：" + progress + "%");
                notifyBuilder.setProgress(100, per, false);
                progressNotifier.postNotification(notifyId, notifyBuilder.build());
            }
            lastProgress = per;
        }
    }

    /**
     * 关闭通知
     */
    public static void cancelNotification() {
        // The null check makes a repeated call, from the success path and again from stopDownload,
        // do nothing after the first.
        if (progressNotifier != null) {
            progressNotifier.cancelNotification(notifyId);
            progressNotifier = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.LogI(logTag, "onDestroy...");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 下载callback
     */
    public interface DownLoadCallback {
        /**
         * onStart is called on the service's worker thread, and onProgress and onFinished on the
         * main thread; onFinished follows both success and failure.
         */
        void onStart();

        void onProgress(int per);

        void onFinished();

        void needPermission();
    }

    public interface DownLoadApi {
        @Streaming
        @GET
        Observable<ResponseBody> downloadFile(@Url String fileUrl);
    }
}
