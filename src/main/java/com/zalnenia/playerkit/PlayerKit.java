/*
 * Holds process-wide settings in a static InitParamEntity. init fills in defaults for a missing
 * base URL, standby URL list and log URL, stores the entity, then has three log utilities send
 * their locally stored logs. Before init the setters do nothing and the getters return fallbacks:
 * null for URL data, an empty string, or a fixed unknown marker.
 */
package com.zalnenia.playerkit;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zalnenia.playerkit.bean.UrlEntity;
import com.zalnenia.playerkit.http.URLConstant;
import com.zalnenia.playerkit.http.log.PlayLogUtils;
import com.zalnenia.playerkit.http.log.StartPlayApiLogUtils;
import com.zalnenia.playerkit.http.log.StartPlayLogUtils;
import com.zalnenia.playerkit.http.param.InitParamEntity;

import java.util.List;

/**
 * <pre>
 *     description: 播放器管理
 * </pre>
 */
public final class PlayerKit {

    private static InitParamEntity initParamEntity;

    private PlayerKit() {
    }

    public static void init(InitParamEntity entity, Context context) {
        // The default base URL comes from a JVM system property, falling back to a built-in
        // address; the entity is mutated in place, so the caller's object receives the defaults
        // too.
        if (entity.getUrlEntity() == null) {
            Log.d("ZYNTAG", "set url -->https://api.vendor.example/");
            entity.setUrlEntity(new UrlEntity(System.getProperty("zalnenia.server", "https://api.vendor.example/"), "-DNSIP"));
        }

        // A null or empty list is replaced by URLConstant.backupAddress.
        if (entity.getStandbyUrlList() == null || entity.getStandbyUrlList().isEmpty()) {
            entity.setStandbyUrlList(URLConstant.backupAddress);
        }
        // Reads the same system property as the base URL with a different fallback, so when the
        // property is set both point at one server.
        if (TextUtils.isEmpty(entity.getLogBaseUrl())) {
            entity.setLogBaseUrl(System.getProperty("zalnenia.server", "https://log.vendor.example/"));
        }
        // Stored only after the defaults are filled, so the getters never see missing values that
        // init supplies.
        initParamEntity = entity;
        // The application context is passed so the log singletons do not hold a shorter-lived
        // context.
        PlayLogUtils.getInstance(context.getApplicationContext()).sendLocalLog();
        StartPlayLogUtils.getInstance(context.getApplicationContext()).sendLocalLog();
        StartPlayApiLogUtils.getInstance(context.getApplicationContext()).sendLocalLog();

    }

    /**
     * Ignored before init, since there is no entity to update.
     */
    public static void setNewBaseUrl(UrlEntity urlEntity) {
        if (initParamEntity != null) {
            initParamEntity.setUrlEntity(urlEntity);
        }
    }

    public static InitParamEntity getInitParamEntity() {
        return initParamEntity;
    }

    public static void setStandbyUrlList(List<UrlEntity> urlEntityList) {
        if (null == initParamEntity) {
            return;
        }
        initParamEntity.setStandbyUrlList(urlEntityList);
    }

    public static List<UrlEntity> getStandyUrlList() {
        if (null == initParamEntity) {
            return null;
        }
        return initParamEntity.getStandbyUrlList();
    }

    public static UrlEntity getBaseUrlEntity() {
        if (null == initParamEntity) {
            return null;
        }
        return initParamEntity.getUrlEntity();
    }

    /**
     * Before init this and the other device getters return fallbacks instead of null.
     */
    public static String getxFrom() {
        if (null == initParamEntity) {
            return "zalnenia_unknown";
        }
        return initParamEntity.getxFrom();
    }

    public static String getVersionName() {
        if (null == initParamEntity) {
            return "zalnenia_unknown";
        }
        return initParamEntity.getVersionName();
    }

    public static String getUdid() {
        if (null == initParamEntity) {
            return "zalnenia_unknown";
        }
        return initParamEntity.getUdid();
    }

    public static String getLogBaseUrl() {
        if (null == initParamEntity) {
            return "";
        }
        return initParamEntity.getLogBaseUrl();
    }

    public static String getUdName() {
        if (null == initParamEntity) {
            return "zalnenia_unknown";
        }
        return initParamEntity.getUdName();
    }

    public static String getIMEI() {
        if (null == initParamEntity) {
            return "";
        }
        return initParamEntity.getIMEI();
    }

    public static String getDeviceId() {
        if (null == initParamEntity) {
            return "";
        }
        return initParamEntity.getDeviceId();
    }

    public static String getChannel() {
        if (null == initParamEntity) {
            return "";
        }
        return initParamEntity.getChannel();
    }
}
