/*
 * Child profile made Serializable so it can be passed whole, for example through a Bundle.
 * avatarUrl and udid have setters but no getters, so they cannot be read back through this class's
 * methods. birthday is a plain String; no format is checked here.
 */
package com.zalnenia.library.bean.child;

import java.io.Serializable;

public class ChildInfo implements Serializable {
    private String nickName;
    //1: boy, 2: girl
    private int gender;
    private String birthday;
    private String avatarUrl;
    private String udid;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }
}
