/*
 * A log record for one HTTP call: a type and uuid, the request URL and method, the result, status
 * and error, start and end times as strings, app and device fields, and a send flag. It can be
 * built field by field, copied from a StartPlayApiLogEntity, or created empty and filled through
 * setters. Most fields are also public, so code may read and write them without the accessors.
 */
package com.zalnenia.client.phone.entity;

import com.zalnenia.playerkit.bean.StartPlayApiLogEntity;

public class GreenApiLogEntity {

    /**
     * Boxed Long, so it can be null; the copy constructor and the no-argument constructor both
     * leave it null.
     */
    private Long id;
    private String type;
    /**
     * These fields are public even though accessors exist below, so writes may bypass the setters;
     * only id and type are private.
     */
    public String uuid;
    public String url;
    public String method;
    public String http_result;
    public String http_status;
    public String http_error;
    public String start_time;
    public String end_time;
    public String extra;
    public String xfrom;
    public String app_ver;
    public String device_id;
    public String uTag;

    /**
     * Plain int that defaults to 0; the copy constructor and the no-argument constructor both
     * leave it at 0.
     */
    public int isSend;

    /**
     * Parameter order differs from field order: isSend comes right after extra and before xfrom,
     * so positional callers must follow this signature, not the field list.
     */
    public GreenApiLogEntity(Long id, String type, String uuid, String url,
            String method, String http_result, String http_status,
            String http_error, String start_time, String end_time, String extra,
            int isSend, String xfrom, String app_ver, String device_id,
            String uTag) {
        this.id = id;
        this.type = type;
        this.uuid = uuid;
        this.url = url;
        this.method = method;
        this.http_result = http_result;
        this.http_status = http_status;
        this.http_error = http_error;
        this.start_time = start_time;
        this.end_time = end_time;
        this.extra = extra;
        this.isSend = isSend;
        this.xfrom = xfrom;
        this.app_ver = app_ver;
        this.device_id = device_id;
        this.uTag = uTag;
    }

    /**
     * Maps the source's numbered getters in sequence, from getA1 into type through getA14 into
     * uTag. id stays null and isSend stays 0 because the source supplies neither. A null argument
     * throws NullPointerException on the first call.
     */
    public GreenApiLogEntity(StartPlayApiLogEntity startPlayApiLogEntity){
        this.type=startPlayApiLogEntity.getA1();
        this.uuid=startPlayApiLogEntity.getA2();
        this.url=startPlayApiLogEntity.getA3();
        this.method=startPlayApiLogEntity.getA4();
        this.http_result=startPlayApiLogEntity.getA5();
        this.http_status=startPlayApiLogEntity.getA6();
        this.http_error=startPlayApiLogEntity.getA7();
        this.start_time=startPlayApiLogEntity.getA8();
        this.end_time=startPlayApiLogEntity.getA9();
        this.extra=startPlayApiLogEntity.getA10();
        this.xfrom=startPlayApiLogEntity.getA11();
        this.app_ver=startPlayApiLogEntity.getA12();
        this.device_id=startPlayApiLogEntity.getA13();
        this.uTag=startPlayApiLogEntity.getA14();
    }

    /**
     * Every reference field starts null, and isSend starts at 0.
     */
    public GreenApiLogEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return this.method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getHttp_result() {
        return this.http_result;
    }

    public void setHttp_result(String http_result) {
        this.http_result = http_result;
    }

    public String getHttp_status() {
        return this.http_status;
    }

    public void setHttp_status(String http_status) {
        this.http_status = http_status;
    }

    public String getHttp_error() {
        return this.http_error;
    }

    public void setHttp_error(String http_error) {
        this.http_error = http_error;
    }

    public String getStart_time() {
        return this.start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return this.end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getIsSend() {
        return this.isSend;
    }

    public void setIsSend(int isSend) {
        this.isSend = isSend;
    }

    public String getXfrom() {
        return this.xfrom;
    }

    public void setXfrom(String xfrom) {
        this.xfrom = xfrom;
    }

    public String getApp_ver() {
        return this.app_ver;
    }

    public void setApp_ver(String app_ver) {
        this.app_ver = app_ver;
    }

    public String getDevice_id() {
        return this.device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    /**
     * The accessor pair is named getUTag and setUTag, so bean-style name matching sees the
     * property as UTag, not uTag.
     */
    public String getUTag() {
        return this.uTag;
    }

    public void setUTag(String uTag) {
        this.uTag = uTag;
    }
}
