/*
 * Plain holder of the switch fields, filled through its setters and read through its getters. The
 * flags are strings rather than booleans, so a caller compares them with "1".
 */
package com.dratara.mxupdateandroidmodule.bean;

/**
 * The module's remote switch: whether to update the app (is_update "1", update_url) or to show a
 * web page instead (is_wap "1", wap_url).
 */
public class AppStatusInfo {
    private int code;
    private String msg;
    /**
     * Each flag stays null until its setter runs, so a check written as "1".equals(getIs_update())
     * is false when the flag is missing rather than throwing.
     */
    private String is_update;
    private String update_url;
    private String is_wap;
    private String wap_url;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getIs_update() {
        return is_update;
    }

    public void setIs_update(String is_update) {
        this.is_update = is_update;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    public String getIs_wap() {
        return is_wap;
    }

    public void setIs_wap(String is_wap) {
        this.is_wap = is_wap;
    }

    public String getWap_url() {
        return wap_url;
    }

    public void setWap_url(String wap_url) {
        this.wap_url = wap_url;
    }
}
