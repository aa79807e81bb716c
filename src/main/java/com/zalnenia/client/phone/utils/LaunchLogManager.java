/*
 * Records an app-launch entry for each start into a greenDAO table and uploads the cached rows in
 * one batch. Only the rows sent are deleted once the server reports success. Entries are built
 * from device, session, network and storage state. LogRetrofitManager calls back into
 * logErrorCallback, where two auth error codes clear the launch config, fetch a new token and
 * upload again. The dao and the batch in flight (uploadingLogs) are shared across these calls.
 */
package com.zalnenia.client.phone.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zalnenia.client.phone.BuildConfig;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenLaunchLogEntity;
import com.zalnenia.client.phone.greendao.gen.GreenLaunchLogEntityDao;
import com.zalnenia.client.phone.utils.prefs.DeviceInfoStore;
import com.zalnenia.client.phone.utils.prefs.LaunchConfig;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.library.bean.http.HttpResult;
import com.zalnenia.library.bean.log.LaunchLogEntity;
import com.zalnenia.library.bean.log.LogConfigEntity;
import com.zalnenia.library.http.LogRetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.DevUtils;
import com.zalnenia.library.utils.FileUtil;
import com.zalnenia.library.utils.SysUtil;
import com.umeng.analytics.AnalyticsConfig;

import java.util.ArrayList;
import java.util.List;

public class LaunchLogManager implements LogRetrofitManager.HttpErrorCallBack {
    private static final String TAG = "x";
    private static LaunchLogManager instance;
    /**
     * Resolved when the singleton is constructed, so the application's DaoSession must exist
     * before the first getInstance().
     */
    private final GreenLaunchLogEntityDao dao = getApplication().getDaoSession().getGreenLaunchLogEntityDao();
    /**
     * The rows of the latest upload batch. sendLogs reads it so that a success deletes only those
     * rows.
     */
    private List<GreenLaunchLogEntity> uploadingLogs;


    private LaunchLogManager() {

    }

    private ZalneNiaApplication getApplication() {
        return ZalneNiaApplication.getInstance();
    }

    /**
     * Lazily creates the single instance on first call.
     */
    public static LaunchLogManager getInstance() {
        if (instance == null) {
            synchronized (LaunchLogManager.class) {
                instance = new LaunchLogManager();
            }
        }
        return instance;
    }

    /**
     * user_status is "0" when no session token is stored and "1" otherwise. start_kind is "1" for
     * an empty pushId and "0" when one is given.
     */
    public GreenLaunchLogEntity buildLaunchLog(String pushId) {
        GreenLaunchLogEntity launchLogEntity = new GreenLaunchLogEntity();

        launchLogEntity.setTerminal_category("1");
        launchLogEntity.setDevice_info(DeviceInfoStore.getInstance(ZalneNiaApplication.getInstance()).getDeviceId());
        launchLogEntity.setDevice_type(Build.MANUFACTURER + " " + Build.MODEL);
        launchLogEntity.setOs_version("Android" + Build.VERSION.RELEASE);
        launchLogEntity.setChannel_id(AnalyticsConfig.getChannel(getApplication()));
        launchLogEntity.setUser_id(TokenConfig.getInstance(getApplication()).getUtag());
        launchLogEntity.setUser_phone(TokenConfig.getInstance(getApplication()).getPhone());
        boolean isTourist = TextUtils.isEmpty(TokenConfig.getInstance(getApplication()).getToken());
        String userStatus = isTourist ? "0" : "1";
        launchLogEntity.setUser_status(userStatus);
        launchLogEntity.setApp_version(SysUtil.getVersion(getApplication()));
        launchLogEntity.setStart_time(DateUtils.getDate());
        launchLogEntity.setStart_kind(TextUtils.isEmpty(pushId) ? "1" : "0");
        launchLogEntity.setPush_id(pushId);
        // The network code is "2" when offline, "1" on mobile data and "0" on any other
        // connection.
        String networkEnvironment = "";
        if (NetworkUtil2.isNetworkAvailable(getApplication())) {
            if (NetworkUtil2.isMobileNetwork(getApplication())) {
                networkEnvironment = "1";
            } else {
                networkEnvironment = "0";
            }
        } else {
            networkEnvironment = "2";
        }
        launchLogEntity.setNetwork_environment(networkEnvironment);
        // The carrier is looked up only on a mobile network; otherwise it is empty.
        String carrier = NetworkUtil2.isMobileNetwork(getApplication()) ? getCarrierNameFromSim(getApplication()) : "";
        launchLogEntity.setIsp(carrier);

        // Both values are external-storage sizes, formatted by FileUtil, even though the fields
        // are named memory.
        launchLogEntity.setTotal_memory(FileUtil.getFormatFileSize(FileUtil.getTotalExternalStorageSize()));
        launchLogEntity.setFree_memory(FileUtil.getFormatFileSize(FileUtil.getAvailableExternalMemorySize()));

        String buildType = BuildConfig.BUILD_TYPE;
        String environment = "";
        // The environment code is "0" for debug, "2" for release and "1" for any other build type.
        if ("debug".equals(buildType)) {
            environment = "0";
        } else if ("release".equals(buildType)) {
            environment = "2";
        } else {
            environment = "1";
        }

        launchLogEntity.setEnvironment(environment);
        launchLogEntity.setImei(DevUtils.getImei(getApplication()));

        return launchLogEntity;
    }

    /**
     * Copies field by field in list order. The argument order must match LaunchLogEntity's
     * constructor, since every argument is a String-valued getter. An empty input gives an empty
     * list.
     */
    public List<LaunchLogEntity> toLaunchLogs(List<GreenLaunchLogEntity> greenLaunchLogEntities) {
        List<LaunchLogEntity> launchLogEntities = new ArrayList<>();
        for (GreenLaunchLogEntity launchLogEntity : greenLaunchLogEntities) {
            LaunchLogEntity launchLog = new LaunchLogEntity(launchLogEntity.getTerminal_category(),
                    launchLogEntity.getDevice_info(),
                    launchLogEntity.getDevice_type(),
                    launchLogEntity.getOs_version(),
                    launchLogEntity.getChannel_id(),
                    launchLogEntity.getUser_id(),
                    launchLogEntity.getUser_phone(),
                    launchLogEntity.getUser_status(),
                    launchLogEntity.getApp_version(),
                    launchLogEntity.getStart_time(),
                    launchLogEntity.getStart_kind(),
                    launchLogEntity.getPush_id(),
                    launchLogEntity.getNetwork_environment(),
                    launchLogEntity.getIsp(),
                    launchLogEntity.getTotal_memory(),
                    launchLogEntity.getFree_memory(),
                    launchLogEntity.getEnvironment(),
                    launchLogEntity.getImei());
            launchLogEntities.add(launchLog);
        }

        return launchLogEntities;
    }

    public void init(String registerId) {
        LogRetrofitManager.getInstance().setListener(this);
        // The registerId is used as the push id, so a non-empty id records start_kind "0". Cached
        // rows, the new one included, are uploaded only when a network is available; offline they
        // stay in the table.
        insertLog(getInstance().buildLaunchLog(registerId));

        if (NetworkUtil2.isNetworkAvailable(getApplication())) {
            uploadCachedLogs();
        }
    }

    /**
     * Stores the returned token in LaunchConfig only when it is non-empty; errors go only to the
     * base observer.
     */
    private void fetchLaunchToken(String registerId) {
        LogRetrofitManager.getInstance().getLaunchToken(registerId, new ZalneniaObserver<String>() {
            @Override
            public void onNext(String token) {
                handleLaunchToken(token);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

            public void handleLaunchToken(String token) {
                super.onNext(token);
                if (!TextUtils.isEmpty(token)) {
                    LaunchConfig.getInstance(getApplication()).setToken(token);
                }
            }
        });
    }

    /**
     * The launch is inserted before the upload, so this start is part of the batch when online.
     */
    public void startLogging() {
        LogRetrofitManager.getInstance().setListener(this);

        if (NetworkUtil2.isNetworkAvailable(getApplication())) {
            recordLaunch();
            uploadCachedLogs();
        } else {
            recordLaunch();
        }
    }


    private void recordLaunch() {
        GreenLaunchLogEntity launchLogEntity = buildLaunchLog("");
        insertLog(launchLogEntity);
    }

    /**
     * Success and failure both end by recording a launch and uploading. A launch entry is written
     * whether or not the config arrives.
     */
    public void fetchLogConfig(String registerId) {
        LogRetrofitManager.getInstance().getLogConfig(registerId, new ZalneniaObserver<LogConfigEntity>() {
            @Override
            public void onNext(LogConfigEntity entity) {
                handleLogConfig(entity);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                handleConfigError(throwable);
            }

            public void handleLogConfig(LogConfigEntity entity) {
                super.onNext(entity);
                applyLogConfig(entity);
            }
        });
    }

    /**
     * apply log config and do something
     *
     * @param entity
     */

    private void applyLogConfig(LogConfigEntity entity) {
        // Only a positive count replaces the stored threshold. A null entity or a count of zero or
        // less keeps the previous value.
        if (null != entity && entity.getNum() > 0) {
            LaunchConfig.getInstance(getApplication()).setLogThreshold(entity.getNum());
        }

        recordLaunch();
        uploadCachedLogs();
    }


    private void handleConfigError(Throwable throwable) {
        recordLaunch();
        uploadCachedLogs();
    }


    private void uploadCachedLogs() {
        List<GreenLaunchLogEntity> launchLogs = loadCachedLogs();

        // With nothing cached, no request is made and uploadingLogs keeps its old value.
        if (null == launchLogs || launchLogs.isEmpty()) {
            return;
        }

        List<LaunchLogEntity> list = getInstance().toLaunchLogs(launchLogs);

        // Must be set before sendLogs, which reads it when it is called.
        uploadingLogs = launchLogs;
        sendLogs(list);
    }


    private void sendLogs(List<LaunchLogEntity> list) {
        // Captured into a final local so that a later upload replacing uploadingLogs cannot change
        // which rows this response deletes.
        final List<GreenLaunchLogEntity> sent = uploadingLogs;
        LogRetrofitManager.getInstance().sendLaunchLog(list, new ZalneniaObserver<HttpResult<String>>() {
            @Override
            public void onNext(HttpResult<String> result) {
                handleSendResult(result);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

            public void handleSendResult(HttpResult<String> result) {
                super.onNext(result);
                if (null == result) {
                    return;
                }
                // On success the exact rows sent are deleted in one transaction, and rows added
                // meanwhile survive. A null batch clears the whole table. A failed result or an
                // error keeps the rows for the next upload.
                if (result.isSuccess()) {
                    if (null != sent) {
                        dao.deleteInTx(sent);
                    } else {
                        clearLogs();
                    }
                }
            }
        });

    }


    /**
     * Fetches a fresh launch token and then re-uploads through onTokenReceived.
     */
    private void retryWithToken(String registerId) {
        LogRetrofitManager.getInstance().getLaunchToken(registerId, new ZalneniaObserver<String>() {
            @Override
            public void onNext(String token) {
                handleRetryToken(token);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

            public void handleRetryToken(String token) {
                super.onNext(token);
                onTokenReceived(token);
            }
        });
    }


    private void onTokenReceived(String token) {
        // An empty token is not stored, but the upload is attempted anyway.
        if (!TextUtils.isEmpty(token)) {
            LaunchConfig.getInstance(getApplication()).setToken(token);
        }
        uploadCachedLogs();
    }


    public static String getCarrierName(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String carrierName = "";
        // Returns "" when the phone-state permission is missing, the service is absent or the
        // subscriber ID is empty. Otherwise the first five digits of the subscriber ID pick the
        // carrier name, with "" for unknown prefixes.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return carrierName;
        }
        if (telephonyManager == null) {
            return carrierName;
        }
        String imsi = telephonyManager.getSubscriberId();

        if (TextUtils.isEmpty(imsi)) {
            return carrierName;
        } else if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
            carrierName = "中国移动";
        } else if (imsi.startsWith("46001")) {
            carrierName = "中国联通";
        } else if (imsi.startsWith("46003")) {
            carrierName = "中国电信";
        }
        return carrierName;
    }

    /**
     * 读取sim卡识别运营商
     *
     * @param context
     * @return
     */
    public static String getCarrierNameFromSim(Context context) {
        // Below API 22 the subscriber-ID lookup is used; from API 22 on, the SIM operator code is
        // used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            return getCarrierName(context);
        }

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager == null) {
            return "";
        }
        String operator = telephonyManager.getSimOperator();

        return carrierFromOperatorCode(operator);
    }

    public static String carrierFromOperatorCode(String operator) {
        // The code must match exactly: "46007" gives the same name as "46000", while an empty or
        // unknown code gives "".
        if (TextUtils.isEmpty(operator)) {
            return "";
        }

        switch (operator) {
            case "46000":
            case "46002":
            case "46007":
            case "46008":
                return "中国移动";
            case "46001":
            case "46006":
            case "46009":
                return "中国联通";
            case "46003":
            case "46005":
            case "46011":
                return "中国电信";
            default:
                break;
        }

        return "";
    }

    public void clearLogs() {
        // Removes every cached launch row, not just an uploaded batch.
        dao.deleteAll();
    }

    public List<GreenLaunchLogEntity> loadCachedLogs() {
        return dao.queryBuilder().build().list();
    }

    public void insertLog(GreenLaunchLogEntity entity) {
        if (null == entity) {
            return;
        }
        // Insert failures are caught and printed, so that launch entry is lost without reaching
        // the caller.
        try {
            dao.insert(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logErrorCallback(int errorCode, String errorInfo) {
        // Only these two codes act: the stored launch config is cleared, and a new token is
        // requested with the device ID, which then re-uploads the cached rows. Other codes are
        // ignored.
        if ((401001 == errorCode) || (401002 == errorCode)) {
            LaunchConfig.getInstance(getApplication()).clear();
            DeviceInfoStore deviceInfoStore = DeviceInfoStore.getInstance(ZalneNiaApplication.getInstance());
            retryWithToken(deviceInfoStore.getDeviceId());
        }
    }
}
