/*
 * Fetches lyric files into a local folder, either reporting back through a callback or quietly.
 * The static start methods derive the folder, name and path, and return early when the file
 * already exists. Otherwise they start this IntentService with the URL, folder and name as extras,
 * and a callback is parked in a map under a fresh request id carried by the intent. On the worker
 * thread, onHandleIntent copies the extras and the matching callback into task fields, and
 * downloadLrc hands them to LrcRetrofitManager. From Android 8.0 the service starts in the
 * foreground and shows a low-importance notification.
 */
package com.zalnenia.client.phone.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.notify.NotificationChannelConfig;
import com.zalnenia.client.phone.utils.notify.NotificationHelper;
import com.zalnenia.library.http.LrcRetrofitManager;
import com.zalnenia.library.utils.FileDownLoadObserver;
import com.zalnenia.library.utils.FileUtil;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * description：lrc下载service
 */
public class LrcDownLoadService extends IntentService {

    /**
     * 下载地址
     */
    private static String lrcUrl;
    /**
     * 存放文件夹
     */
    public static String lrcDir;
    /**
     * 文件名称
     */
    public static String lrcName;
    /**
     * 文件地址
     */
    public static String lrcPath;
    /**
     * 通知 id
     */
    private static int notifyId = 9530;
    private NotificationHelper notifier;
    private NotificationCompat.Builder notifyBuilder;
    private final static String logTag = "LrcDownLoadService";

    private static LrcDownloadCallback callback;
    private static Context appContext;

    /**
     * Keyed by request id so each queued intent finds its own callback even after later calls
     * replace the static one; entries are removed when their intent is handled.
     */
    private static final Map<Integer, LrcDownloadCallback> pendingCallbacks = new ConcurrentHashMap<>();
    /**
     * incrementAndGet starts at 1, so id 0, the default read back for intents without one, never
     * maps to a callback.
     */
    private static final AtomicInteger requestSeq = new AtomicInteger();

    private String taskUrl;
    private String taskDir;
    private String taskName;
    private LrcDownloadCallback taskCallback;

    public LrcDownLoadService() {
        super("LrcDownLoadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A service started with startForegroundService must call startForeground soon afterwards,
        // so the notification goes up on creation, before any intent is handled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android 8.0 以上先开启前台通知
            showDownloadNotification();
        }
    }

    /**
     * 开启歌词下载
     *
     * @param context  con
     * @param lrcUrl   下载地址
     * @param callback callback
     */
    public static void startDownload(Context context, String lrcUrl, LrcDownloadCallback callback) {
        appContext = context;
        LrcDownLoadService.lrcUrl = lrcUrl;
        LrcDownLoadService.callback = callback;
        if (TextUtils.isEmpty(lrcUrl)) {
            if (callback != null) callback.onLrcError(null);
            return;
        }
        lrcDir = FileUtil.getDownLoadFileDir(context, "zalnenia/lrc");
        // For a URL ending in '/song.lrc', the substring from the last slash is '/song.lrc'.
        // Dropping its first character gives 'song.lrc', and removing '.lrc' leaves 'song'.
        lrcName = lrcUrl.substring(lrcUrl.lastIndexOf("/"));
        lrcName = lrcName.substring(1, lrcName.length()).replace(".lrc", "");
        lrcPath = lrcDir + lrcName + ".lrc";
        // Presence alone counts: an existing file is reported through onLrcExists and no service
        // is started.
        if (FileUtil.isFileExist(lrcPath)) {
            if (callback != null) callback.onLrcExists(lrcPath);
        } else {
            try {
                Intent intent = new Intent(appContext, LrcDownLoadService.class);
                intent.putExtra("lrcUrl", lrcUrl);
                intent.putExtra("lrcDir", lrcDir);
                intent.putExtra("lrcName", lrcName);
                // The callback object cannot travel in an intent, so only its id goes into the
                // extras, and the map holds the object until onHandleIntent claims it.
                if (callback != null) {
                    int requestId = requestSeq.incrementAndGet();
                    pendingCallbacks.put(requestId, callback);
                    intent.putExtra("requestId", requestId);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * 悄悄下载，不回调
     */
    public static void startDownloadQuietly(Context context, String lrcUrl) {
        // Uses the same path derivation and start as startDownload but stores no request id, so
        // the handled intent gets a null callback and no outcome is reported; an empty URL or an
        // existing file simply returns.
        appContext = context;
        LrcDownLoadService.lrcUrl = lrcUrl;
        if (TextUtils.isEmpty(lrcUrl)) {
            return;
        }
        lrcDir = FileUtil.getDownLoadFileDir(context, "zalnenia/lrc");
        lrcName = lrcUrl.substring(lrcUrl.lastIndexOf("/"));
        lrcName = lrcName.substring(1, lrcName.length()).replace(".lrc", "");
        lrcPath = lrcDir + lrcName + ".lrc";
        if (!FileUtil.isFileExist(lrcPath)) {
            try {
                Intent intent = new Intent(appContext, LrcDownLoadService.class);
                intent.putExtra("lrcUrl", lrcUrl);
                intent.putExtra("lrcDir", lrcDir);
                intent.putExtra("lrcName", lrcName);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        taskUrl = intent.getStringExtra("lrcUrl");
        taskDir = intent.getStringExtra("lrcDir");
        taskName = intent.getStringExtra("lrcName");
        // Removing rather than reading frees the map entry as soon as its task starts; an intent
        // without an id reads 0 and gets null.
        taskCallback = pendingCallbacks.remove(intent.getIntExtra("requestId", 0));
        downloadLrc();
    }

    private void downloadLrc() {
        // Task fields are copied into final locals so the observer below keeps this task's values
        // even after the next queued intent overwrites the fields.
        final String lrcUrl = taskUrl;
        final String lrcDir = taskDir;
        final String lrcName = taskName;
        final LrcDownloadCallback callback = taskCallback;
        if (TextUtils.isEmpty(lrcUrl)) {
            return;
        }
        //从 cn 开始分割
        int locationIndex = lrcUrl.indexOf("cn");
        // Splits three characters after the first 'cn' found anywhere in the URL, just past the
        // character that follows it. If 'cn' starts at index 10, headUrl takes indices 0 to 12 and
        // endUrl the rest.
        String headUrl = lrcUrl.substring(0, locationIndex + 3);
        String endUrl = lrcUrl.substring(locationIndex + 3);
        Log.i(logTag, "headUrl:" + headUrl);
        Log.i(logTag, "endUrl:" + endUrl);
        LrcRetrofitManager.getInstance(ZalneNiaApplication.getInstance(), headUrl, endUrl).downLoadLrc(lrcDir, lrcName + ".lrc", new FileDownLoadObserver() {
            // Success, failure and an already-present file are each passed to this task's own
            // callback when there is one; progress is ignored.
            @Override
            public void onDownLoadSuccess(Object result) {
                onLrcFileReady((File) result);
            }

            public void onLrcFileReady(File result) {
                if (callback != null) callback.onLrcReady(result);
            }

            @Override
            public void onDownLoadFail(Throwable e) {
                if (callback != null) callback.onLrcError(e);
            }

            @Override
            public void onProgress(int percent, long total) {

            }

            @Override
            public void hadDownLoad(String path) {
                if (callback != null) callback.onLrcExists(path);
            }
        });
        // Runs as soon as downLoadLrc returns; the helper is cleared, so a later call does
        // nothing.
        cancelNotification();
    }

    /**
     * 显示通知
     */
    public void showDownloadNotification() {
        notifier = new NotificationHelper(this);
        NotificationChannelConfig config = new NotificationChannelConfig("10013", "下载歌词", NotificationManager.IMPORTANCE_LOW);
        config.setDescription("下载歌词");
        notifier.createChannelInGroup("20010", "常规通知", config);
        notifyBuilder = notifier.createBuilder("10013");
        notifyBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentText("正在下载歌词")
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setVibrate(new long[]{0})
                .setSound(null);
        startForeground(notifyId,notifyBuilder.build());
    }

    /**
     * 关闭通知
     */
    public void cancelNotification() {
        if (notifier != null) {
            notifier.cancelNotification(notifyId);
            notifier = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IntentService ends once its queue is empty; this drops foreground status and removes
            // its notification.
            stopForeground(true);
        }
        callback = null;
    }

    /**
     * 下载callback
     */
    public interface LrcDownloadCallback {
        /** 已经存在的歌词 */
        void onLrcExists(String lrcPath);

        /** 歌词下载失败 */
        void onLrcError(Throwable error);

        /** 歌词下载成功 */
        void onLrcReady(File localFile);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
