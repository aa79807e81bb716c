/*
 * Plain holder for one user's token, mobile number, avatar URL, gender and nickname, keyed by a
 * nullable Long id. The all-field constructor takes its values in field order (id, token, mobile,
 * avatarUrl, gender, nickName). The no-argument constructor leaves every reference field null and
 * gender at 0.
 */
package com.zalnenia.client.phone.entity;

public class GreenUserInfo {

    private Long id;
    private String token;
    private String mobile;
    private String avatarUrl;
    /**
     * Primitive, so unlike the string fields it can never be null; an instance built with the
     * no-argument constructor reads 0.
     */
    private int gender;
    private String nickName;

    public GreenUserInfo(Long id, String token, String mobile, String avatarUrl, int gender, String nickName) {
        this.id = id;
        this.token = token;
        this.mobile = mobile;
        this.avatarUrl = avatarUrl;
        this.gender = gender;
        this.nickName = nickName;
    }

    public GreenUserInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getGender() {
        return this.gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
