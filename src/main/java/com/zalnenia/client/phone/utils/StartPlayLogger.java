/*
 * Measures how long each playback start takes, stores every attempt as a row in a local database
 * and uploads stored rows to a log service. A caller opens an attempt with beginStartPlay, marks
 * steps with setStepName or beginStep and closes them with recordStepEnd or recordStepEndAt, may
 * record a player timestamp, and finishes with endStartPlay. endStartPlay turns this per-attempt
 * state, plus device values cached at construction, into a row, saves it and clears the state.
 * Uploads send at most 15 rows at a time, delete them once the server reports success, then send
 * the next batch. Error codes 401001 and 401002 clear the launch config and request a new token.
 */
package com.zalnenia.client.phone.utils;

import android.os.Build;
import android.text.TextUtils;

import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenStartPlayEntity;
import com.zalnenia.client.phone.greendao.gen.GreenStartPlayEntityDao;
import com.zalnenia.client.phone.utils.prefs.LaunchConfig;
import com.zalnenia.client.phone.utils.prefs.QualityConfig;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.library.bean.http.HttpResult;
import com.zalnenia.library.bean.log.StartPlayEntity;
import com.zalnenia.library.http.LogRetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.DevUtils;
import com.zalnenia.library.utils.FeedBackUtil;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.SysUtil;
import com.ut.device.UTDevice;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers itself with LogRetrofitManager in uploadCachedLogs so that HTTP errors from log
 * uploads come back through logErrorCallback.
 */
public class StartPlayLogger implements LogRetrofitManager.HttpErrorCallBack {
    /**
     * Server-verified millisecond timestamps where 0 means not set; recordStepEnd skips timing
     * while playStart is 0.
     */
    public long playStart, playEnd;
    /**
     * 0 means no attempt is open; endStartPlay writes a row only for a nonzero type.
     */
    public int startType;
    /**
     * 0 means nothing was recorded, which becomes an empty string in the row.
     */
    private long aliPlayerStart;
    private String netState;
    /**
     * Key set by beginStep, always ending in "-"; recordStepEndAt and buildStepInfo read it.
     */
    private String stepName;
    /**
     * Key set by setStepName and timed by recordStepEnd.
     */
    private String lastStepName;
    /**
     * Maps a step key to a duration: 0 marks a started step, a positive value the elapsed
     * milliseconds, and -1 a failure. It is created by beginStartPlay, so the step methods, which
     * use it without a null check, need that call first.
     */
    private HashMap<String, Long> timeRecords;
    private String platformType;
    private String appVersion;
    private String deviceModel;
    private String osVersion;
    private String utdid;
    private String imei;
    private String udid;
    private GreenStartPlayEntityDao startPlayDao;
    private static StartPlayLogger instance;

    /**
     * Reads the device and app values once, so every row built later carries the same values. Only
     * the token, VPN flag, VIP status and quality type are read again for each row.
     */
    private StartPlayLogger() {
        startPlayDao = getApplication().getDaoSession().getGreenStartPlayEntityDao();
        platformType = String.valueOf(1);
        appVersion = SysUtil.getVersion(getApplication());
        deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
        osVersion = "Android" + Build.VERSION.RELEASE;
        utdid = UTDevice.getUtdid(getApplication());
        imei = DevUtils.getImei(getApplication());
        udid = DevUtils.getUDID(getApplication());
    }

    private ZalneNiaApplication getApplication() {
        return ZalneNiaApplication.getInstance();
    }

    public static StartPlayLogger getInstance() {
        if (instance == null) {
            synchronized (StartPlayLogger.class) {
                instance = new StartPlayLogger();
            }
        }
        return instance;
    }

    /**
     * A null entity is ignored; synchronized serializes inserts coming from different threads.
     */
    public synchronized void saveEntity(GreenStartPlayEntity entity) {
        if (entity == null) {
            return;
        }
        log("saveStartPlayDb");
        startPlayDao.insert(entity);
    }

    /**
     * Returns at most 15 rows, which caps a single upload; remaining rows go out in the follow-up
     * rounds started after each success.
     */
    public List<GreenStartPlayEntity> loadEntities() {
        log("queryStartPlayDb");
        return startPlayDao.queryBuilder().limit(15).build().list();
    }

    /**
     * Deletes every stored row, sent or not; the upload path uses deleteSentEntities instead.
     */
    public void clearEntities() {
        log("clearStartPlayDb");
        startPlayDao.deleteAll();
    }

    /**
     * Every value is passed and stored as a string. The caller's arguments are combined with the
     * cached device values, and the token, VPN flag, VIP status and quality type are read at the
     * moment of building.
     */
    public GreenStartPlayEntity buildEntity(String startType, String playStart, String playEnd, String stepTime, String state, String vid,
        String aliPlayerTime, String netState, String isCache, String errorCode, String doMain) {
        GreenStartPlayEntity entity = new GreenStartPlayEntity();
        entity.A1 = startType;
        entity.A2 = platformType;
        entity.A3 = appVersion;
        entity.A4 = deviceModel;
        entity.A5 = osVersion;
        entity.A6 = utdid;
        entity.A7 = TokenConfig.getInstance(getApplication()).getUtag();
        entity.A8 = playStart;
        entity.A9 = playEnd;
        entity.A10 = stepTime;
        entity.A11 = state;
        entity.A12 = vid;
        entity.A13 = String.valueOf(SysUtil.isVpnUsed());
        entity.A14 = netState;
        entity.A15 = imei;
        entity.A16 = udid;
        entity.A17 = isCache;
        entity.A20 = aliPlayerTime;
        entity.A21 = String.valueOf(GreenVipManager.getInstance().getVipStatus());
        entity.A22 = errorCode;
        entity.A23 = QualityConfig.getInstance(getApplication()).getQualityType();
        entity.A24 = doMain;
        return entity;
    }

    /**
     * Maps each stored row to the upload type field by field, copying four fields after the
     * constructor because it does not take them. An empty list gives an empty result.
     */
    public List<StartPlayEntity> convertToLogEntries(List<GreenStartPlayEntity> entities) {
        List<StartPlayEntity> startPlayEntities = new ArrayList<>();
        for (GreenStartPlayEntity entity : entities) {
            StartPlayEntity startPlay = new StartPlayEntity(entity.A1, entity.A2, entity.A3, entity.A4, entity.A5, entity
                .A6, entity.A7, entity.A8, entity.A9, entity.A10, entity.A11, entity.A12, entity.A16, entity.A17, entity.A18, entity.A19, entity.A14, entity.A21, entity.A22, entity.A23);
            startPlay.A13 = entity.A13;
            startPlay.A15 = entity.A15;
            startPlay.A20 = entity.A20;
            startPlay.A24 = entity.A24;
            startPlayEntities.add(startPlay);
        }
        return startPlayEntities;
    }

    /**
     * Sends one batch. On success it deletes exactly those rows and, while the network is up,
     * calls uploadCachedLogs again, so the table drains batch by batch until it is empty or a send
     * fails.
     */
    private void sendLogs(List<StartPlayEntity> data, final List<GreenStartPlayEntity> entities) {
        log("sendStartPlayLog");
        LogRetrofitManager.getInstance().sendStartPlayLog(data, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                // The unchecked cast relies on sendStartPlayLog delivering an HttpResult<String>.
                HttpResult<String> stringHttpResult = (HttpResult<String>) o;
                handleResult(stringHttpResult);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            public void handleResult(HttpResult<String> stringHttpResult) {
                super.onNext(stringHttpResult);
                if (stringHttpResult == null) {
                    return;
                }
                log("logMsgInfo: " + stringHttpResult.isSuccess());
                if (stringHttpResult.isSuccess()) {
                    // Only the rows of this batch are deleted, so rows saved while the request was
                    // in flight stay for the next round.
                    deleteSentEntities(entities);
                    if (NetworkUtil2.isNetworkAvailable(getApplication())) {
                        uploadCachedLogs();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Nothing is deleted here, so the batch stays stored and is sent again on a later
                // upload.
                super.onError(throwable);
                log("sendStartPlayLog onError e: " + throwable.toString());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * deleteInTx removes the whole batch in one transaction; a null or empty list deletes nothing.
     */
    private void deleteSentEntities(List<GreenStartPlayEntity> entities) {
        log("clearStartPlayDb");
        if (startPlayDao != null && entities != null && !entities.isEmpty()) {
            startPlayDao.deleteInTx(entities);
        }
    }

    /**
     * Requests a new launch token for the given id. A reply goes to saveLaunchToken, and errors
     * are only logged.
     */
    private void fetchLaunchToken(String udid) {
        log("getLaunchToken: udid: " + udid);
        LogRetrofitManager.getInstance().getLaunchToken(udid, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                String s = (String) o;
                handleToken(s);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            public void handleToken(String s) {
                super.onNext(s);
                saveLaunchToken(s);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                log("getLaunchToken onError e: " + throwable.toString());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * An empty or null token is ignored, leaving LaunchConfig as logErrorCallback left it after
     * clearing.
     */
    private void saveLaunchToken(String s) {
        if (!TextUtils.isEmpty(s)) {
            LaunchConfig.getInstance(getApplication()).setToken(s);
        }
    }

    /**
     * Drops the current attempt without writing a row or starting an upload.
     */
    public void reset() {
        log("resetStartInfo");
        startType = 0;
        playStart = 0;
        playEnd = 0;
        aliPlayerStart = 0;
        if (timeRecords != null) {
            timeRecords.clear();
        }
    }

    /**
     * A fresh map discards the step timings of any earlier attempt; calling this again before
     * endStartPlay restarts the attempt.
     */
    public void beginStartPlay(int type) {
        timeRecords = new HashMap<>();
        playStart = DateUtils.getServerVerifyTimeMillis();
        startType = type;
        aliPlayerStart = 0;
        refreshNetState();
        log("startType: " + startType + ",play_start: " + playStart + ",aliPlayer_start: " + aliPlayerStart + ",netState: " + netState);
    }

    private void refreshNetState() {
        netState = NetworkUtil2.getNetworkType(getApplication());
    }

    /**
     * lastStepBt is the start time of the current beginStep step, and buildStepInfo uses it when
     * that step was never ended; isCache is stored as "1" or "0".
     */
    public void endStartPlay(int state, String errorCode, String vid, long lastStepBt, boolean isCache, String domain) {
        log("startType: " + startType + ",play_start: " + playStart + ",play_end: " + playEnd + ",state: " + state + ",mVid: " + vid
            + ",netState: " + netState + ",errorCode: " + errorCode + ",doMain:" + domain);
        // A second call, or one without beginStartPlay, writes no row, yet still clears the timing
        // state and may upload.
        if (startType != 0) {
            int tempType = startType;
            // Cleared before the row is built so that only one row is written per attempt.
            startType = 0;
            playEnd = DateUtils.getServerVerifyTimeMillis();
            String aliPlayerTime = "";
            // For state 3 the player time is always blank; for other states it is the recorded
            // value, or blank when none was recorded.
            if (state != 3) {
                aliPlayerTime = aliPlayerStart != 0 ? String.valueOf(aliPlayerStart) : "";
            }
            String stepTime = buildStepInfo(lastStepBt);
            LogUtil.LogI("PlayLog", "stepInfo: " + stepTime);
            // Refreshes only when the network reading taken by beginStartPlay was empty.
            if (TextUtils.isEmpty(netState)) {
                refreshNetState();
            }
            GreenStartPlayEntity entity = buildEntity(String.valueOf(tempType), String.valueOf(playStart), String.valueOf(playEnd),
                stepTime, String.valueOf(state), vid, aliPlayerTime, netState, isCache ? "1" : "0", errorCode, domain);
            log("play_end - play_start: " + (playEnd - playStart));
            log("startType: " + tempType + ",play_start: " + playStart + ",play_end: " + playEnd + ",stepInfo: " + stepTime + "," +
                "state: " + state + ",mVid: " + vid + ",playerStart: " + aliPlayerTime + ",netState: " + netState + ",isPlayCache: " +
                isCache);
            saveEntity(entity);
        }
        playStart = 0;
        playEnd = 0;
        aliPlayerStart = 0;
        if (timeRecords != null) {
            timeRecords.clear();
        }

        // Runs even when no row was written, so rows left from earlier attempts still get sent.
        if (NetworkUtil2.isNetworkAvailable(getApplication())) {
            uploadCachedLogs();
        }
    }

    /**
     * Loads one batch, and returns without sending anything when there are no rows or no network.
     */
    private void uploadCachedLogs() {
        List<GreenStartPlayEntity> entities = loadEntities();
        if (entities == null || entities.isEmpty()) {
            return;
        }
        log("sendStartPlayLog");
        // Registers this object for HTTP error callbacks before each send.
        LogRetrofitManager.getInstance().setListener(this);
        if (NetworkUtil2.isNetworkAvailable(getApplication())) {
            List<StartPlayEntity> convertedList = convertToLogEntries(entities);
            sendLogs(convertedList, entities);
        }
    }

    public void recordAliPlayerStart(long start) {
        log("aliPlayer_start: " + start);
        aliPlayerStart = start;
    }

    /**
     * Measures from playStart, not from the step's own start. With playStart 1000 and the current
     * time 1450, it stores 450 under lastStepName, or -1 when isSuccess is false. Nothing is
     * stored while playStart is 0 or the elapsed time is not positive.
     */
    public void recordStepEnd(boolean isSuccess) {
        if (playStart != 0) {
            long stepTime = DateUtils.getServerVerifyTimeMillis() - playStart;
            if (stepTime > 0) {
                timeRecords.put(lastStepName, isSuccess ? stepTime : -1);
                log(lastStepName + ": " + (isSuccess ? stepTime : -1));
            }
        }
    }

    /**
     * Works like recordStepEnd but measures from the given stepStart and stores under stepName; a
     * stepStart of 0 records nothing.
     */
    public void recordStepEndAt(boolean isSuccess, long stepStart) {
        if (stepStart != 0) {
            long stepTime = DateUtils.getServerVerifyTimeMillis() - stepStart;
            if (stepTime > 0) {
                timeRecords.put(stepName, isSuccess ? stepTime : -1);
                log(stepName + ": " + (isSuccess ? stepTime : -1));
            }
        }
    }

    /**
     * Appends "-", so "load" becomes key "load-", which holds 0 until recordStepEndAt sets its
     * time.
     */
    public void beginStep(String stepName) {
        this.stepName = stepName + "-";
        timeRecords.put(this.stepName, 0l);
        log(this.stepName + ": " + 0);
    }

    /**
     * Stores the name unchanged with 0, to be timed later by recordStepEnd.
     */
    public void setStepName(String stepName) {
        lastStepName = stepName;
        timeRecords.put(lastStepName, 0l);
        log(lastStepName + ": " + 0);
    }

    /**
     * Reports only the current stepName entry, written as the key followed by its value. With key
     * "load-" holding 0, stepStart 2000 and the current time 2300, the result is "load-300". A
     * stored -1 gives "load--1", and a 0 with stepStart 0 gives an empty string.
     */
    private String buildStepInfo(long stepStart) {
        StringBuilder builder = new StringBuilder();
        if (timeRecords != null && timeRecords.containsKey(stepName)) {
            Long time = timeRecords.get(stepName);
            if (time == 0 && stepStart != 0) {
                time = DateUtils.getServerVerifyTimeMillis() - stepStart;
            }
            if (time > 0 || time == -1) {
                builder.append(stepName);
                builder.append(time);
            }
        }
        log("耗时: " + builder.toString());
        return builder.toString();
    }

    @Override
    public void logErrorCallback(int statusCode, String errorInfo) {
        log("errorCode: " + statusCode + ",errorInfo: " + errorInfo);
        // Only these two codes clear the launch config and fetch a new token for the current
        // utdid; other codes are just logged.
        if (401001 == statusCode || 401002 == statusCode) {
            LaunchConfig.getInstance(getApplication()).clear();
            String utdid = UTDevice.getUtdid(getApplication());
            fetchLaunchToken(utdid);
        }
    }

    /**
     * Every message goes to FeedBackUtil with a fixed prefix.
     */
    private void log(String msg) {
        FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save("StartPlayLogUtils: " + msg);
    }
}
