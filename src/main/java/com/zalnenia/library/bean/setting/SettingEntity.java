/*
 * Groups a device identifier, a user id and a settings payload string; it is Serializable, so
 * these fields travel with any serialized holder such as GlobalUserInfo.
 */
package com.zalnenia.library.bean.setting;

import java.io.Serializable;

public class SettingEntity implements Serializable {

    private String udid;
    /**
     * Kept as one opaque string; no parsing happens here.
     */
    private String settingInfo;
    private String userId;

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getSettingInfo() {
        return settingInfo;
    }

    public void setSettingInfo(String settingInfo) {
        this.settingInfo = settingInfo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}
