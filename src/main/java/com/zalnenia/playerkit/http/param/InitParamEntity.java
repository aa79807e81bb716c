/*
 * Holds the settings supplied through InitParamParamBuilder: device and app identifiers, channel
 * and xFrom strings, a primary UrlEntity with a list of standby UrlEntity values, a log base URL
 * and an OkHttp Dns. Every value has a getter and setter; only setUrlEntity does more than assign,
 * writing the URL to the debug log under the tag ZYNTAG first.
 */
package com.zalnenia.playerkit.http.param;

import android.util.Log;

import com.zalnenia.playerkit.bean.UrlEntity;

import java.util.List;

import okhttp3.Dns;

public class InitParamEntity {


    private String udid;//UKids设备ID
    private String udName;//UKids设备名称
    private String versionCode;//ZalneNia App 版本号
    private UrlEntity baseUrlEntity;//Base Url
    private String LogBaseUrl;//Log Base Url
    private String channel;//渠道
    private String versionName;//ZalneNia 版本名称
    private String xFrom;
    private String IMEI;
    private List<UrlEntity> standbyUrlList;//备用线路列表
    private String deviceId;//设备ID
    /**
     * OkHttp's Dns interface for hostname lookup; null until setDns is called.
     */
    private Dns dns;
    public Dns getDns() {
        return dns;
    }

    public void setDns(Dns dns) {
        this.dns = dns;
    }

    public List<UrlEntity> getStandbyUrlList() {
        return standbyUrlList;
    }

    public void setStandbyUrlList(List<UrlEntity> standbyUrlList) {
        this.standbyUrlList = standbyUrlList;
    }


    /**
     * The accessors are named getUrlEntity and setUrlEntity, while the field is baseUrlEntity and
     * the builder method is setBaseUrlEntity.
     */
    public UrlEntity getUrlEntity() {
        return baseUrlEntity;
    }

    public void setUrlEntity(UrlEntity baseUrlEntity) {
        // getUrl() runs on the argument before it is stored, so passing null throws
        // NullPointerException and the field keeps its previous value.
        Log.d("ZYNTAG", "setUrlEntity" + baseUrlEntity.getUrl());
        this.baseUrlEntity = baseUrlEntity;
    }


    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }


    /**
     * Package-private, so code outside this package creates instances through
     * InitParamParamBuilder.
     */
    InitParamEntity() {

    }

    public String getLogBaseUrl() {
        return LogBaseUrl;
    }

    public void setLogBaseUrl(String logBaseUrl) {
        LogBaseUrl = logBaseUrl;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }


    public String getxFrom() {
        return xFrom;
    }

    public void setxFrom(String xFrom) {
        this.xFrom = xFrom;
    }


    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getUdName() {
        return udName;
    }

    public void setUdName(String udName) {
        this.udName = udName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
