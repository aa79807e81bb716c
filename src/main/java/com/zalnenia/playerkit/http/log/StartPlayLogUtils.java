/*
 * Builds one start-of-playback log per session and uploads it. startLog resets all per-session
 * state, fills a StartPlayLogEntity, remembers its hashCode and starts timing the auth request.
 * The step methods then add to that entity only while it is still the one startLog created, and
 * timings gather in urlStateTimes as comma-terminated segments. endLog closes any auth or token
 * timing still open, writes the collected values and sends the entity. Sending first uploads the
 * disk backlog as a batch, and saves a failed single send under one key.
 */
package com.zalnenia.playerkit.http.log;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.zalnenia.playerkit.PlayerKit;
import com.zalnenia.playerkit.bean.StartPlayLogEntity;
import com.zalnenia.playerkit.controller.VideoViewBuilder;
import com.zalnenia.playerkit.http.ISendLodCallBack;
import com.zalnenia.playerkit.http.URLConstant;
import com.zalnenia.playerkit.http.ZalneniaConnection;
import com.zalnenia.playerkit.io.LogDiskCache;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.playerkit.utils.NetStateUtils;
import com.zalnenia.playerkit.utils.SysUtils;

import java.util.List;

/**
 * 启播日志
 */


public class StartPlayLogUtils {

    /**
     * Segment prefixes in urlStateTimes: authDone writes one of the first two, chosen by urlType,
     * and refreshTokenEnd writes CODE.
     */
    private static final String AUDIO_AUTH_V5 = "/coreapp/playAdV5-";
    private static final String VIDEO_AUTH_V5 = "/coreapp/playAuthV5-";
    private static final String CODE = "code401-";

    /**
     * Disk cache key shared by the failed-send save, the backlog read and the batch-success
     * delete.
     */
    private static final String START_PLAY_LOG_CACHE = "SPLC";

    private static StartPlayLogUtils startPlayLogUtils;
    /**
     * Application context used for the network type lookup.
     */
    private static Context mContext;
    private LogDiskCache logDiskCache;
    private StartPlayLogEntity startPlayLogEntity;
    /**
     * True from startLog until authDone, so endLog can close an unfinished auth timing as failed.
     */
    private boolean isAuthRequesting;
    /**
     * True between refreshTokenStart and refreshTokenEnd, so endLog can close an unfinished
     * refresh as failed.
     */
    private boolean isRefreshing;
    /**
     * URLConstant.URL_TYPE_AUDIO makes authDone write AUDIO_AUTH_V5; any other value makes it
     * write VIDEO_AUTH_V5.
     */
    private int urlType;
    private long authStart;
    private long tokenStart;
    /**
     * Timing record copied into A10, e.g. "/coreapp/playAuthV5-420,code401-180," for a 420 ms auth
     * followed by a 180 ms token refresh.
     */
    private StringBuilder urlStateTimes;
    private OnFeedBack onFeedBack;

    /**
     * Only the latest authStep is kept, prefixed by its call number counted from 1, e.g. the third
     * call with "X" gives "3X".
     */
    private String connectRecord;
    private int connectTimes;
    /**
     * hashCode of the entity startLog created; step methods compare against it and leave the
     * entity alone when it differs.
     */
    private int hashCode;

    private StartPlayLogUtils(Context context) {
        mContext = context.getApplicationContext();
        urlStateTimes = new StringBuilder();
        logDiskCache = LogDiskCache.getInstance(SysUtils.getDiskCacheDir(context.getApplicationContext()));
        isAuthRequesting = false;
        isRefreshing = false;
    }

    /**
     * Returns the shared instance, creating it on first use; the context passed on later calls is
     * ignored.
     */
    public static StartPlayLogUtils getInstance(Context context) {
        if (startPlayLogUtils == null) {
            synchronized (StartPlayLogUtils.class) {
                startPlayLogUtils = new StartPlayLogUtils(context);
            }
        }
        return startPlayLogUtils;
    }

    /**
     * Resets every per-session field before building the entity, so values from a session that was
     * never ended do not leak in; that older entity is dropped unsent.
     */
    public synchronized void startLog(String startType, String uTag, String contentId, VideoViewBuilder.Type videoType, String vipState,
                                      String definition, String contentType, String isLocal, int urlType) {
        Log.d("startLog", "startLog");
        connectTimes = 1;
        connectRecord = null;
        authStart = 0;
        tokenStart = 0;
        isRefreshing = false;
        isAuthRequesting = false;
        this.urlType = urlType;
        urlStateTimes.delete(0, urlStateTimes.length());
        startPlayLogEntity = new StartPlayLogEntity();
        // Captured once here and compared by the step methods and endLog.
        hashCode = startPlayLogEntity.hashCode();
        startPlayLogEntity.A1 = startType;
        startPlayLogEntity.A2 = PlayerKit.getxFrom();
        startPlayLogEntity.A3 = PlayerKit.getVersionName();
        startPlayLogEntity.A4 = PlayerKit.getUdName();
        startPlayLogEntity.A5 = "Android" + Build.VERSION.RELEASE;
        startPlayLogEntity.A6 = PlayerKit.getUdid();
        startPlayLogEntity.A7 = uTag;
        startPlayLogEntity.A8 = String.valueOf(DateUtils.getServerVerifyTimeMillis());
        startPlayLogEntity.A12 = contentId;
        startPlayLogEntity.A13 = String.valueOf(NetStateUtils.isVpnUsed());
        startPlayLogEntity.A15 = PlayerKit.getIMEI();
        startPlayLogEntity.A16 = PlayerKit.getDeviceId();
        startPlayLogEntity.A17 = NetStateUtils.getNetType(mContext);
        startPlayLogEntity.A25 = PlayerKit.getChannel();
        switch (videoType) {
            case Android_SYS:
            case Music_SYS:
                startPlayLogEntity.A19 = "1";
                break;
            case Video_HARD:
            case Music_HARD:
                startPlayLogEntity.A19 = "2";
                break;
            case Video_SOFT:
            case Music_SOFT:
                startPlayLogEntity.A19 = "4";
                break;
            case Ali:
            case Music_Ali:
                startPlayLogEntity.A19 = "5";
                break;
        }
        startPlayLogEntity.A20 = isLocal;
        startPlayLogEntity.A21 = vipState;
        startPlayLogEntity.A23 = definition;
        startPlayLogEntity.A26 = contentType;
        // A27 and A28 start empty, so they are non-null even when startSDKLog or setCDNType never
        // runs.
        startPlayLogEntity.A27 = "";
        startPlayLogEntity.A28 = "";


        // Auth timing begins when startLog returns; authDone measures from here.
        authStart = DateUtils.getServerVerifyTimeMillis();
        isAuthRequesting = true;
    }

    /**
     * isAuthRequesting is cleared even when the entity does not match, and each matching call
     * appends another segment.
     */
    public synchronized void authDone(boolean isSuccess) {
        isAuthRequesting = false;
        if (startPlayLogEntity != null && startPlayLogEntity.hashCode() == hashCode) {
            String playUrlType;
            if (urlType == URLConstant.URL_TYPE_AUDIO) {
                playUrlType = AUDIO_AUTH_V5;
            } else {
                playUrlType = VIDEO_AUTH_V5;
            }
            urlStateTimes.append(playUrlType);
            if (isSuccess) {
                long authEnd = DateUtils.getServerVerifyTimeMillis();
                // authStart 5000 and authEnd 5420 append "/coreapp/playAuthV5-420," for a
                // non-audio urlType.
                long time = authEnd - authStart;
                urlStateTimes.append(time).append(",");
            } else {
                // A failed auth is recorded as -1 in place of a duration.
                urlStateTimes.append("-1").append(",");
            }
            Log.d("saqsq", "urlStateTimes-->222" + urlStateTimes.toString());
        }
    }

    public synchronized void setCDNType(int type) {
        if (startPlayLogEntity != null && startPlayLogEntity.hashCode() == hashCode) {
            startPlayLogEntity.A28 = String.valueOf(type);
        }
    }

    /**
     * Writes A27 and stamps A14 with server-verified time at this call.
     */
    public synchronized void startSDKLog(String quality) {
        if (startPlayLogEntity != null && startPlayLogEntity.hashCode() == hashCode) {
            startPlayLogEntity.A27 = quality;
            startPlayLogEntity.A14 = String.valueOf(DateUtils.getServerVerifyTimeMillis());
        }
    }

    public synchronized void refreshTokenStart() {
        // The flag is set even without a matching entity, while tokenStart is stamped only when
        // the entity matches.
        isRefreshing = true;
        if (startPlayLogEntity != null && startPlayLogEntity.hashCode() == hashCode) {
            tokenStart = DateUtils.getServerVerifyTimeMillis();
        }
    }

    public synchronized void refreshTokenEnd(boolean isSuccess) {
        isRefreshing = false;
        if (startPlayLogEntity != null && startPlayLogEntity.hashCode() == hashCode) {
            if (isSuccess) {
                long tokenEnd = DateUtils.getServerVerifyTimeMillis();
                long time = tokenEnd - tokenStart;
                // tokenStart 8000 and tokenEnd 8180 append "code401-180,"; a failure appends
                // "code401--1,".
                urlStateTimes.append(CODE).append(time).append(",");
            } else {
                urlStateTimes.append(CODE).append(-1).append(",");
            }
        }
        Log.d("saqsq", "urlStateTimes-->111" + urlStateTimes.toString());
    }

    public synchronized void authStep(String authShow) {
        if (startPlayLogEntity != null && startPlayLogEntity.hashCode() == hashCode) {
            connectRecord = (connectTimes++) + authShow;
        }
    }

    public synchronized void localErrorCode(String code) {
        if (startPlayLogEntity != null && startPlayLogEntity.hashCode() == hashCode) {
            // endLog sets A22 to its zalneniaCode argument, replacing this value.
            startPlayLogEntity.A22 = code;
        }
    }

    public synchronized void endLog(String endType, String zalneniaCode) {
        Log.d("startLog", "endLog");
        if (startPlayLogEntity != null && startPlayLogEntity.hashCode() == hashCode) {
            // Timings still running are recorded as -1 before urlStateTimes is copied into A10.
            if (isAuthRequesting) {
                authDone(false);
            }
            if (isRefreshing) {
                refreshTokenEnd(false);
            }
            startPlayLogEntity.A9 = String.valueOf(DateUtils.getServerVerifyTimeMillis());
            startPlayLogEntity.A11 = endType;
            startPlayLogEntity.A22 = zalneniaCode;
            startPlayLogEntity.A10 = urlStateTimes.toString();
            startPlayLogEntity.A24 = connectRecord;
            sendStartPlayLog(startPlayLogEntity);
            Log.d("StartPlayLogUtils", "发送日志" + startPlayLogEntity.toString());
            if (onFeedBack != null) {
                onFeedBack.onLogFeedBack("启播日志-->" + startPlayLogEntity.toString());
            }
            // Clearing makes step methods and a repeated endLog no-ops until the next startLog.
            startPlayLogEntity = null;
        }
    }

    /**
     * Reads all cached entries on a background thread and uploads a non-empty list as one batch.
     */
    public void sendLocalLog() {
        if (logDiskCache != null && logDiskCache.fileIsExists(START_PLAY_LOG_CACHE)) {
            logDiskCache.readListInThread(START_PLAY_LOG_CACHE, StartPlayLogEntity.class, new LogDiskCache.OnReadListCallBack<StartPlayLogEntity>() {
                @Override
                public void onReadList(List<StartPlayLogEntity> list) {
                    if (list != null && !list.isEmpty()) {
                        sendStartPlayLogList(list);
                    }
                }
            });
        }
    }

    /**
     * 发送启播日志,发送前自动判断是否含有本地日志并上传
     */
    private void sendStartPlayLog(final StartPlayLogEntity startPlayLogEntity) {
        Log.d("StartPlayLogUtils", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>开始上传启播日志");

        // Flushes the backlog first; the current entity goes out as a separate request.
        sendLocalLog();

        ZalneniaConnection.getInstance().sendLogList(PlayerKit.getLogBaseUrl(), "log/startPlayLog", startPlayLogEntity, new ISendLodCallBack<StartPlayLogEntity>() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(StartPlayLogEntity logBean) {
                // A failed single send is appended to the disk cache for the next sendLocalLog.
                if (logDiskCache != null) {
                    logDiskCache.saveInThread(START_PLAY_LOG_CACHE, logBean);
                }
            }
        });
    }

    /**
     * Public, unlike the other batch senders; the cache key is deleted only after success, and a
     * failed batch keeps the file.
     */
    public void sendStartPlayLogList(final List<StartPlayLogEntity> startPlayLogEntityList) {
        ZalneniaConnection.getInstance().sendLogList(PlayerKit.getLogBaseUrl(), "log/batchStartPlayLog", startPlayLogEntityList, new ISendLodCallBack<List<StartPlayLogEntity>>() {
            @Override
            public void onSuccess() {
                if (logDiskCache != null) {
                    logDiskCache.deleteInThread(START_PLAY_LOG_CACHE);
                }
            }

            @Override
            public void onFailed(List<StartPlayLogEntity> resultBean) {

            }
        });
        // The listener is called as soon as the send is started, whatever its outcome.
        if (onFeedBack != null) {
            onFeedBack.onLogFeedBack("启播日志-->" + startPlayLogEntityList.toString());
        }
    }

    public void setOnFeedBack(OnFeedBack onFeedBack) {
        this.onFeedBack = onFeedBack;
    }

    /**
     * Receives a text form of each log as it is sent; PlayLogUtils and StartPlayApiLogUtils use
     * this same interface.
     */
    public interface OnFeedBack {
        void onLogFeedBack(String string);
    }
}
