/*
 * Records one playback session at a time as a PlayLogEntity and uploads it when the session ends.
 * startLog fills the device, build and content fields and resets the stutter state. stutterStart,
 * pause, start and stutterEnd then time buffering with server-verified clock values, and append
 * each interval longer than 2000 ms to a shared builder. endLog or errorEndLog closes any open
 * interval, stores the joined intervals in B8, sends the entity and clears it. Each send first
 * tries to upload entries cached on disk under one key, and a failed single send is saved there
 * for a later attempt.
 */
package com.zalnenia.playerkit.http.log;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.zalnenia.playerkit.PlayerKit;
import com.zalnenia.library.bean.log.PlayLogEntity;
import com.zalnenia.playerkit.controller.VideoViewBuilder;
import com.zalnenia.playerkit.http.ISendLodCallBack;
import com.zalnenia.playerkit.http.ZalneniaConnection;
import com.zalnenia.playerkit.io.LogDiskCache;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.playerkit.utils.NetStateUtils;
import com.zalnenia.playerkit.utils.SysUtils;

import java.util.List;

/**
 * 播放中日志
 */
public class PlayLogUtils {
    /**
     * String codes a caller can pass as the contentType argument; startLog copies that argument
     * into A26 unchanged.
     */
    public static final String CONTENT_TYPE_MUSIC = "0";
    public static final String CONTENT_TYPE_VIDEO = "1";

    /**
     * Disk cache key where failed single uploads are saved and from which sendLocalLog reads the
     * backlog; a successful batch upload deletes the whole key.
     */
    private static final String PLAY_LOG_CACHE = "PLC";
    /**
     * Cap on recorded stutter intervals per session; once stutterTimes reaches 50, stutterEnd
     * stops appending.
     */
    private static final int MAX_STUTTER_TIMES = 50;

    private static PlayLogUtils playLogUtils;
    private Context mContext;
    private PlayLogEntity playLogEntity;
    /**
     * Comma-terminated "start-end" millisecond pairs, e.g. "1000-3500,9000-12100," until endLog
     * trims the last comma.
     */
    private StringBuilder stutterBuilder;
    /**
     * Start of the interval being timed; 0 means nothing is being timed, and stutterEnd then
     * records nothing.
     */
    private long stutterS;
    private int stutterTimes;
    /**
     * Stays true across pause, so start can resume timing a stall that was interrupted by pausing.
     */
    private boolean isBuffing = false;
    private LogDiskCache logDiskCache;
    private StartPlayLogUtils.OnFeedBack onFeedBack;

    /**
     * Only the application context is kept, since the instance lives in a static field for the
     * life of the process.
     */
    private PlayLogUtils(Context context) {
        mContext = context.getApplicationContext();
        stutterBuilder = new StringBuilder();
        logDiskCache = LogDiskCache.getInstance(SysUtils.getDiskCacheDir(context.getApplicationContext()));
    }

    /**
     * Returns the shared instance, creating it on first use; the context passed on later calls is
     * ignored.
     */
    public static PlayLogUtils getInstance(Context context) {
        if (playLogUtils == null) {
            synchronized (PlayLogUtils.class) {
                playLogUtils = new PlayLogUtils(context);
            }
        }
        return playLogUtils;
    }

    /**
     * Begins a new session: any entity not yet ended is replaced without being sent, and the
     * stutter builder, counter and start time are reset.
     */
    public synchronized void startLog(String uTag, VideoViewBuilder.Type videoType, String contentType, String ipId,
                                      String sId, String dramaId, String cloudType, String definition, String episodeId) {
        isBuffing = false;
        playLogEntity = new PlayLogEntity();
        stutterBuilder.delete(0, stutterBuilder.length());
        stutterTimes = 0;
        stutterS = 0;
        playLogEntity.A2 = PlayerKit.getxFrom();
        playLogEntity.A3 = PlayerKit.getVersionName();
        playLogEntity.A4 = PlayerKit.getUdName();
        playLogEntity.A5 = "Android" + Build.VERSION.RELEASE;
        playLogEntity.A6 = PlayerKit.getUdid();
        playLogEntity.A7 = uTag;
        playLogEntity.A12 = episodeId;
        playLogEntity.A17 = NetStateUtils.getNetType(mContext);
        playLogEntity.A26 = contentType;
        // Android_SYS and Music_SYS give "1", the _HARD pair "2", the _SOFT pair "4", Ali and
        // Music_Ali "5"; any other enum value leaves A19 at the entity's default.
        switch (videoType) {
            case Android_SYS:
            case Music_SYS:
                playLogEntity.A19 = "1";
                break;
            case Video_HARD:
            case Music_HARD:
                playLogEntity.A19 = "2";
                break;
            case Video_SOFT:
            case Music_SOFT:
                playLogEntity.A19 = "4";
                break;
            case Ali:
            case Music_Ali:
                playLogEntity.A19 = "5";
                break;
        }
        playLogEntity.A25 = PlayerKit.getChannel();
        playLogEntity.B2 = ipId;
        playLogEntity.B3 = sId;
        playLogEntity.B4 = dramaId;
        // Device wall-clock milliseconds, unlike the stutter times, which come from
        // DateUtils.getServerVerifyTimeMillis.
        playLogEntity.B5 = String.valueOf(System.currentTimeMillis());
        playLogEntity.B6 = cloudType;
        playLogEntity.B7 = definition;
    }

    /**
     * Changes B7 mid-session; does nothing when no session is open.
     */
    public synchronized void upDateDefinition(String definition) {
        if (playLogEntity != null) {
            playLogEntity.B7 = definition;
        }
    }

    /**
     * 卡顿开始
     */
    public synchronized void stutterStart() {
        // Calling this again while already buffering moves the start forward, dropping the time
        // before the second call.
        isBuffing = true;
        stutterS = DateUtils.getServerVerifyTimeMillis();
    }

    /**
     * 暂停
     */
    public synchronized void pause() {
        // Cancels the open interval without recording it, so paused time is not counted; isBuffing
        // is left as it is for start.
        stutterS = 0;
    }

    /**
     * 开始
     */
    public synchronized void start() {
        // Resuming while still buffering starts a fresh interval at the resume time.
        if (isBuffing) {
            stutterStart();
        }
    }

    /**
     * 卡顿结束
     */
    public synchronized void stutterEnd() {
        isBuffing = false;
        // Records only while a session is open, fewer than 50 intervals are stored, and an
        // interval is being timed.
        if (playLogEntity != null && stutterTimes < MAX_STUTTER_TIMES && stutterS > 0) {
            long stutterE = DateUtils.getServerVerifyTimeMillis();
            // Only stalls over 2000 ms count: start 10000 and end 12500 append "10000-12500,",
            // while an end of 11800 is discarded.
            if (stutterE - stutterS > 2000) {
                Log.d("PlayLogUtils", "new stuttering 1 条");
                stutterBuilder.append(stutterS).append("-").append(stutterE).append(",");
                stutterTimes++;
            }
        }
        stutterS = 0;
    }

    public synchronized void endLog() {
        if (playLogEntity != null) {
            // Closes a stall still in progress, so it is recorded if it is long enough.
            stutterEnd();
            String stutter = stutterBuilder.toString();
            // With no stutters the builder is empty and B8 becomes "".
            if (stutter.endsWith(",")) {
                stutter = stutterBuilder.substring(0, stutterBuilder.length() - 1);
            }
            playLogEntity.B8 = stutter;
            sendStutterLog(playLogEntity);
            Log.d("PlayLogUtils", "发送日志" + playLogEntity.toString());
            if (onFeedBack != null) {
                onFeedBack.onLogFeedBack("卡顿日志" + playLogEntity.toString());
            }
            // With the entity cleared, later endLog, stutterEnd and upDateDefinition calls record
            // nothing until the next startLog.
            playLogEntity = null;
            stutterS = 0;
        }
    }

    /**
     * Sets E1 to E4 and then ends normally; with no open session the codes are dropped and endLog
     * does nothing.
     */
    public synchronized void errorEndLog(String errCode1, String errCode2, String errCode3, String errCode4) {
        if (playLogEntity != null) {
            playLogEntity.E1 = errCode1;
            playLogEntity.E2 = errCode2;
            playLogEntity.E3 = errCode3;
            playLogEntity.E4 = errCode4;
        }
        endLog();
    }

    /**
     * Reads every cached entry on a background thread and uploads a non-empty list as one batch.
     */
    public void sendLocalLog() {
        if (logDiskCache != null && logDiskCache.fileIsExists(PLAY_LOG_CACHE)) {
            logDiskCache.readListInThread(PLAY_LOG_CACHE, PlayLogEntity.class, new LogDiskCache.OnReadListCallBack<PlayLogEntity>() {
                @Override
                public void onReadList(List<PlayLogEntity> list) {
                    if (list != null && !list.isEmpty()) {
                        sendStutterLogList(list);
                    }
                }
            });
        }
    }

    /**
     * 发送卡顿日志,发送前自动判断是否含有本地日志并上传
     */
    private void sendStutterLog(final PlayLogEntity playLogEntity) {
        // Flushes the backlog first; the current entity is sent on its own and is not part of that
        // batch.
        sendLocalLog();

        ZalneniaConnection.getInstance().sendLogList(PlayerKit.getLogBaseUrl(), "log/buffLogV2", playLogEntity, new ISendLodCallBack<PlayLogEntity>() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(PlayLogEntity logBean) {
                // A failed send is appended to the disk cache, where the next sendLocalLog picks
                // it up.
                logDiskCache.saveInThread(PLAY_LOG_CACHE, logBean);
            }
        });
    }

    private void sendStutterLogList(final List<PlayLogEntity> playLogEntityList) {
        ZalneniaConnection.getInstance().sendLogList(PlayerKit.getLogBaseUrl(), "log/batchBuffLogV2", playLogEntityList, new ISendLodCallBack<List<PlayLogEntity>>() {
            @Override
            public void onSuccess() {
                // On batch success the whole key is deleted; a failed batch leaves the file in
                // place for another try.
                logDiskCache.deleteInThread(PLAY_LOG_CACHE);
            }

            @Override
            public void onFailed(List<PlayLogEntity> resultBean) {

            }
        });
    }

    public void setOnFeedBack(StartPlayLogUtils.OnFeedBack onFeedBack) {
        this.onFeedBack = onFeedBack;
    }
}
