/*
 * Logs one API request per startLog and endLog pair as a StartPlayApiLogEntity and uploads it.
 * startLog records the URL, a hashed request id, the method "GET", the start time and app
 * identity. endLog adds the response codes, the message and the end time, sends the entity and
 * clears it. Uploads first send entries cached under one disk key as a batch, a failed single send
 * is saved under that key, and a successful batch deletes it. None of its methods is synchronized.
 */
package com.zalnenia.playerkit.http.log;

import android.content.Context;
import android.util.Log;

import com.zalnenia.playerkit.PlayerKit;
import com.zalnenia.playerkit.bean.StartPlayApiLogEntity;
import com.zalnenia.playerkit.http.ISendLodCallBack;
import com.zalnenia.playerkit.http.ZalneniaConnection;
import com.zalnenia.playerkit.io.LogDiskCache;
import com.zalnenia.library.utils.MD5Util;
import com.zalnenia.playerkit.utils.SysUtils;

import java.util.List;

/**
 * 接口请求日志
 */


public class StartPlayApiLogUtils {

    /**
     * Disk cache key shared by the failed-send save, the backlog read and the batch-success
     * delete.
     */
    private static final String START_PLAY_API_LOG_CACHE = "SPALC";

    private static StartPlayApiLogUtils startPlayApiLogUtils;
    private LogDiskCache logDiskCache;
    /**
     * The request in flight; null before startLog and after endLog.
     */
    private StartPlayApiLogEntity startPlayApiLogEntity;
    private StartPlayLogUtils.OnFeedBack onFeedBack;

    private StartPlayApiLogUtils(Context context) {
        logDiskCache = LogDiskCache.getInstance(SysUtils.getDiskCacheDir(context.getApplicationContext()));
    }

    /**
     * Returns the shared instance, creating it on first use; the context passed on later calls is
     * ignored.
     */
    public static StartPlayApiLogUtils getInstance(Context context) {
        if (startPlayApiLogUtils == null) {
            synchronized (StartPlayApiLogUtils.class) {
                startPlayApiLogUtils = new StartPlayApiLogUtils(context);
            }
        }
        return startPlayApiLogUtils;
    }

    /**
     * Replaces any entity not yet ended without sending it.
     */
    public void startLog(String url, String uTag) {
        Log.d("StartPlayApiLogUtils", "url = " + url);
        startPlayApiLogEntity = new StartPlayApiLogEntity();
        startPlayApiLogEntity.A1 = "1";
        // A2 is the MD5 of a fresh id from SysUtils.prodReqId, so each call gets a new value.
        startPlayApiLogEntity.A2 = MD5Util.encodeByMD5(SysUtils.prodReqId());
        startPlayApiLogEntity.A3 = url;
        startPlayApiLogEntity.A4 = "GET";
        // Device wall-clock start; endLog writes the end into A9 the same way, so A8 1000 and A9
        // 1350 mean 350 ms passed between the two calls.
        startPlayApiLogEntity.A8 = String.valueOf(System.currentTimeMillis());
        startPlayApiLogEntity.A11 = PlayerKit.getxFrom();
        startPlayApiLogEntity.A12 = PlayerKit.getVersionName();
        startPlayApiLogEntity.A13 = PlayerKit.getUdid();
        startPlayApiLogEntity.A14 = uTag;
    }

    /**
     * Does nothing unless startLog has run since the last endLog.
     */
    public void endLog(String playLogCode, String responseCode, String msg, String resultCode) {
        if (startPlayApiLogEntity != null) {
            startPlayApiLogEntity.A5 = playLogCode;
            startPlayApiLogEntity.A6 = responseCode;
            startPlayApiLogEntity.A7 = msg;
            startPlayApiLogEntity.A9 = String.valueOf(System.currentTimeMillis());
            startPlayApiLogEntity.A10 = resultCode;
            sendStartPlayApiLog(startPlayApiLogEntity);
            Log.d("StartPlayApiLogUtils", "发送日志" + startPlayApiLogEntity.toString());
            if (onFeedBack != null) {
                onFeedBack.onLogFeedBack("接口日志-->" + startPlayApiLogEntity.toString());
            }
            // Clearing makes a repeated endLog a no-op.
            startPlayApiLogEntity = null;
        }
    }

    /**
     * Reads all cached entries on a background thread and uploads a non-empty list as one batch.
     */
    public void sendLocalLog() {
        if (logDiskCache != null && logDiskCache.fileIsExists(START_PLAY_API_LOG_CACHE)) {
            logDiskCache.readListInThread(START_PLAY_API_LOG_CACHE, StartPlayApiLogEntity.class, new LogDiskCache.OnReadListCallBack<StartPlayApiLogEntity>() {
                @Override
                public void onReadList(List<StartPlayApiLogEntity> list) {
                    if (list != null && !list.isEmpty()) {
                        sendStartPlayApiLogList(list);
                    }
                }
            });
        }
    }

    /**
     * 发送启播API日志,发送前自动判断是否含有本地日志并上传
     */
    private void sendStartPlayApiLog(final StartPlayApiLogEntity startPlayApiLogEntity) {
        // Flushes the backlog first; the current entity goes out as a separate request.
        sendLocalLog();

        ZalneniaConnection.getInstance().sendLogList(PlayerKit.getLogBaseUrl(), "log/apilog", startPlayApiLogEntity, new ISendLodCallBack<StartPlayApiLogEntity>() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(StartPlayApiLogEntity logBean) {
                // A failed single send is appended to the disk cache for the next sendLocalLog.
                if (logDiskCache != null) {
                    logDiskCache.saveInThread(START_PLAY_API_LOG_CACHE, logBean);
                }
            }
        });
    }

    private void sendStartPlayApiLogList(final List<StartPlayApiLogEntity> startPlayApiLogEntityList) {
        Log.d("StartPlayApiLogUtils", "-------------------------------------开始上传接口日志");
        ZalneniaConnection.getInstance().sendLogList(PlayerKit.getLogBaseUrl(), "log/batchapilog", startPlayApiLogEntityList, new ISendLodCallBack<List<StartPlayApiLogEntity>>() {
            @Override
            public void onSuccess() {
                if (logDiskCache != null) {
                    // Deletes the whole cache key only after the batch succeeds; a failed batch
                    // keeps the file for another attempt.
                    logDiskCache.deleteInThread(START_PLAY_API_LOG_CACHE);
                }
            }

            @Override
            public void onFailed(List<StartPlayApiLogEntity> resultBean) {

            }
        });
    }

    public void setOnFeedBack(StartPlayLogUtils.OnFeedBack onFeedBack) {
        this.onFeedBack = onFeedBack;
    }
}
