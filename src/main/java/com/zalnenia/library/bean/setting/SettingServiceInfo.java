/*
 * Holds four display strings for a service contact entry: a title, a source string, a WeChat
 * number and a WeChat QR code string; no field is validated or derived.
 */
package com.zalnenia.library.bean.setting;

public class SettingServiceInfo {
    private String title;
    /**
     * A single String, not a list; any splitting is up to callers.
     */
    private String srcs;
    private String wechatNumber;
    private String wechatQrCode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSrcs() {
        return srcs;
    }

    public void setSrcs(String srcs) {
        this.srcs = srcs;
    }

    public String getWechatNumber() {
        return wechatNumber;
    }

    public void setWechatNumber(String wechatNumber) {
        this.wechatNumber = wechatNumber;
    }

    public String getWechatQrCode() {
        return wechatQrCode;
    }

    public void setWechatQrCode(String wechatQrCode) {
        this.wechatQrCode = wechatQrCode;
    }
}
