/*
 * Declares the chained setters that collect initialization values and bulid(), which returns the
 * resulting InitParamEntity. InitParamParamBuilder implements it by writing into one shared
 * entity.
 */
package com.zalnenia.playerkit.http.param;

import com.zalnenia.playerkit.bean.UrlEntity;

import java.util.List;

import okhttp3.Dns;

public abstract class ParamBuilder {

    public abstract ParamBuilder setChannel(String channel);

    public abstract ParamBuilder setVersionName(String versionName);

    public abstract ParamBuilder setXfrom(String xfrom);

    public abstract ParamBuilder setUdid(String udid);

    public abstract ParamBuilder setUdName(String udName);

    public abstract ParamBuilder setVersionCode(String versionCode);

    public abstract ParamBuilder setBaseUrlEntity(UrlEntity urlEntity);

    public abstract ParamBuilder setLogBaseUrl(String logBaseUrl);

    public abstract ParamBuilder setIMEI(String imei);

    public abstract ParamBuilder setDeviceId(String deviceId);

    public abstract ParamBuilder setStandbyUrlList(List<UrlEntity> urlEntityList);

    /**
     * Takes an OkHttp Dns resolver, which the implementation stores unchanged on the entity.
     */
    public abstract ParamBuilder setDns(Dns dns);

    /**
     * Implementations must override this exact name, bulid; it returns the concrete
     * InitParamEntity rather than an abstraction.
     */
    public abstract InitParamEntity bulid();
}
