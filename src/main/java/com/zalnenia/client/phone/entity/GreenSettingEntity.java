/*
 * Plain holder linking a settingInfo string to a userId and a token, keyed by a nullable Long id.
 * The string is stored as given, with no parsing or format check, so any rule on its contents
 * belongs to the callers that read it. The full constructor takes its values in field order.
 */
package com.zalnenia.client.phone.entity;

public class GreenSettingEntity {

    private Long id;
    private String settingInfo;
    private String userId;
    private String token;

    public GreenSettingEntity(Long id, String settingInfo, String userId, String token) {
        this.id = id;
        this.settingInfo = settingInfo;
        this.userId = userId;
        this.token = token;
    }

    public GreenSettingEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSettingInfo() {
        return this.settingInfo;
    }

    public void setSettingInfo(String settingInfo) {
        this.settingInfo = settingInfo;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
