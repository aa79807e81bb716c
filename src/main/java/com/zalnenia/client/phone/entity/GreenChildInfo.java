/*
 * Plain holder for a child's birthday, gender, nickname and token, keyed by a nullable Long id.
 * The all-field constructor takes its values in field order (id, birthday, gender, nickName,
 * token), so any change to the fields must stay in step with code that builds instances by
 * position.
 */
package com.zalnenia.client.phone.entity;

public class GreenChildInfo {

    private Long id;
    private String birthday;
    /**
     * Primitive int, so an unset gender reads as 0 rather than null.
     */
    private int gender;
    private String nickName;
    private String token;

    public GreenChildInfo(Long id, String birthday, int gender, String nickName, String token) {
        this.id = id;
        this.birthday = birthday;
        this.gender = gender;
        this.nickName = nickName;
        this.token = token;
    }

    public GreenChildInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
