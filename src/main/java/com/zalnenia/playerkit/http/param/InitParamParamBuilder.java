/*
 * Implements ParamBuilder by forwarding each setter argument to one InitParamEntity created in the
 * constructor and returning this for chaining. bulid() returns that same entity, so later setter
 * calls still alter it and one builder produces one entity. Nothing is checked or defaulted here;
 * whatever the entity setters do applies, including the log write and null failure in
 * setUrlEntity.
 */
package com.zalnenia.playerkit.http.param;

import com.zalnenia.playerkit.bean.UrlEntity;

import java.util.List;

import okhttp3.Dns;

public final class InitParamParamBuilder extends ParamBuilder {

    /**
     * Created only in this builder's constructor; the class is final, so no subclass can change
     * how it is filled.
     */
    private InitParamEntity initParamEntity;

    public InitParamParamBuilder() {
        initParamEntity = new InitParamEntity();
    }

    @Override
    public ParamBuilder setChannel(String channel) {
        initParamEntity.setChannel(channel);
        return this;
    }

    @Override
    public ParamBuilder setVersionName(String versionName) {
        initParamEntity.setVersionName(versionName);
        return this;
    }

    @Override
    public ParamBuilder setXfrom(String xfrom) {
        initParamEntity.setxFrom(xfrom);
        return this;
    }

    @Override
    public ParamBuilder setUdid(String udid) {
        initParamEntity.setUdid(udid);
        return this;
    }

    @Override
    public ParamBuilder setUdName(String udName) {
        initParamEntity.setUdName(udName);
        return this;
    }

    @Override
    public ParamBuilder setVersionCode(String versionCode) {
        initParamEntity.setVersionCode(versionCode);
        return this;
    }

    @Override
    public ParamBuilder setBaseUrlEntity(UrlEntity urlEntity) {
        // Routes to the entity's setUrlEntity, which logs the URL, so a null urlEntity fails here
        // with NullPointerException.
        initParamEntity.setUrlEntity(urlEntity);
        return this;
    }

    @Override
    public ParamBuilder setLogBaseUrl(String logBaseUrl) {
        initParamEntity.setLogBaseUrl(logBaseUrl);
        return this;
    }

    @Override
    public ParamBuilder setIMEI(String IMEI){
        initParamEntity.setIMEI(IMEI);
        return this;
    }

    @Override
    public ParamBuilder setDeviceId(String deviceId){
        initParamEntity.setDeviceId(deviceId);
        return this;
    }


    @Override
    public ParamBuilder setStandbyUrlList(List<UrlEntity> urlEntityList){
        // The list is stored by reference, not copied, so later edits by the caller reach the
        // entity.
        initParamEntity.setStandbyUrlList(urlEntityList);
        return this;
    }
    @Override
    public ParamBuilder setDns(Dns dns){
        initParamEntity.setDns(dns);
        return this;
    }
    /**
     * Hands out the live entity, not a copy; repeated calls return the same instance.
     */
    @Override
    public InitParamEntity bulid() {
        return initParamEntity;
    }
}
