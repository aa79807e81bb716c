package com.zalnenia.client.phone.common;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.alibaba.android.arouter.utils.PackageUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.greendao.gen.DaoMaster;
import com.zalnenia.client.phone.greendao.gen.DaoSession;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.PushNavigator;
import com.zalnenia.client.phone.utils.prefs.DeviceInfoStore;
import com.zalnenia.client.phone.utils.prefs.GlobalConfig;
import com.zalnenia.client.phone.utils.prefs.GuideConfig;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.utils.DevUtils;
import com.zalnenia.library.utils.SysUtil;
import com.zalnenia.playerkit.PlayerKit;
import com.zalnenia.playerkit.http.param.InitParamParamBuilder;

import org.greenrobot.greendao.database.Database;

import java.util.HashSet;
import java.util.Set;

/**
 * The application: it keeps the device and build values the screens share, opens the database,
 * and starts the router, the HTTP clients of the app and of the player, Umeng and the push click
 * handler before the first screen.
 */
public class ZalneNiaApplication extends Application {

    private static ZalneNiaApplication instance;

    /** The store channel of this build (Umeng's channel); some screens branch on it. */
    public static String channel;
    public static String wxAppId = "wxzalnenia";
    public static String miniProgramUserName = "gh_zalnenia";
    public static String miniProgramPath = "pages/index/index";
    /** Width of the screen's cut-out at the side, which full-width layouts leave free. */
    public static int notchLength;
    public static int horizontalInset;
    public static String imei;
    public static String deviceModel;
    public static String deviceName;
    public static String osVersion;
    public static String sysVersion;
    /** Whether the music player was opened from the cache lists. */
    public static boolean isFromCache;
    /** Set while DownLoadService downloads the update. */
    public static boolean isUpdateDownloading;
    public static boolean hasCheckedUpdate;
    public static boolean initialized;
    /** Learning time of the course being played, in milliseconds. */
    public static long startTime;

    public String versionName;
    public String udid;
    /** Whether the mobile-network tips were shown already. */
    public boolean mobileDownTipShown;
    public boolean mobileCacheTipShown;
    public boolean mobileDownloadTipShown;
    /** The offline cache was paused for the network (lost, or mobile data not allowed). */
    public boolean cachePausedByNetwork;
    public boolean autoPaused;
    public boolean audioAutoPaused;

    private DaoSession daoSession;

    public static ZalneNiaApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        UMConfigure.preInit(this, null, null);
        channel = AnalyticsConfig.getChannel(this);
        versionName = SysUtil.getVersion(this);
        udid = DevUtils.getUDID(this);
        imei = DevUtils.getImei(this);
        deviceModel = deviceName = Build.MANUFACTURER + " " + Build.MODEL;
        osVersion = sysVersion = "Android" + Build.VERSION.RELEASE;
        notchLength = horizontalInset = PhoneUiHelper.getNotchHeight(this);
        GuideConfig.getInstance(this).setNotchLength(notchLength);

        daoSession = new DaoMaster(new DaoMaster.OpenHelper(this, "zalnenia.db") {
            // an update keeps the stored tables and adds those that it brings
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                DaoMaster.createAllTables(db, true);
            }
        }.getWritableDb()).newSession();

        initRouter();
        initHttp();

        PushAgent.getInstance(this).setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                PushNavigator.openFromPush(context, msg);
            }
        });
    }

    /**
     * ARouter finds its tables by scanning the APK's dex files, or in a release run takes the
     * router map it cached. The start hands it that map: arouter-api's own root and providers
     * (AutowiredService, InterceptorService) and this module's (the activity and service groups,
     * JsonServiceImpl as SerializationService).
     */
    private void initRouter() {
        Set<String> routerMap = new HashSet<>();
        for (String table : new String[]{"Root$$arouterapi", "Providers$$arouterapi", "Root$$app", "Providers$$app"}) {
            routerMap.add(Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$" + table);
        }
        getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit().putStringSet(Consts.AROUTER_SP_KEY_MAP, routerMap).apply();
        // marks the map as this version's, as ARouter does after its scan, so init loads it
        if (PackageUtils.isNewVersion(this)) {
            PackageUtils.updateVersion(this);
        }
        ARouter.init(this);
    }

    /**
     * The app's API hosts are GlobalConfig's domains (the sysConf reply may change them) and
     * AppConfig's hosts; the player starts on domain 1 with AppConfig's hosts as standby.
     */
    private void initHttp() {
        GlobalConfig globalConfig = GlobalConfig.getInstance(this);
        String deviceId = DeviceInfoStore.getInstance(this).getDeviceId();
        int versionCode = SysUtil.getVersionCode(this);
        RetrofitManager.init(this, globalConfig.getDomain2(), globalConfig.getDomain1(), versionName, versionCode,
                "1", channel, udid, imei, deviceId, deviceModel, "0");
        RetrofitManager.setLocalServer(AppConfig.apiHostList.get(0), AppConfig.serverIpUrl);
        PlayerKit.init(new InitParamParamBuilder()
                .setChannel(channel)
                .setVersionName(versionName)
                .setVersionCode(String.valueOf(versionCode))
                .setXfrom("1")
                .setUdid(udid)
                .setUdName(deviceModel)
                .setIMEI(imei)
                .setDeviceId(deviceId)
                .setBaseUrlEntity(globalConfig.getDomain1UrlEntity())
                .setStandbyUrlList(AppConfig.getApiHostUrls())
                .setLogBaseUrl(AppConfig.logUrl)
                .bulid(), this);
    }
}
