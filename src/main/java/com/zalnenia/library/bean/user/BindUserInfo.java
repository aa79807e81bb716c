/*
 * Describes an account's binding state: its mobile number, vip flag and end, the WeChat profile
 * this user bound and the profiles of other bound accounts. Both classes implement Serializable,
 * so the whole object graph can be written by Java serialization.
 */
package com.zalnenia.library.bean.user;

import java.io.Serializable;
import java.util.List;

public class BindUserInfo implements Serializable {
    private String mobile;
    //0: no vip, 1: vip
    private int vip;
    private int type;
    private String vipEnd;
    //WeChat account bound by this user
    private UserInfo mine;
    //other bound WeChat accounts
    private List<UserInfo> binds;

    public String getMobile() {
        return mobile;
    }

    public int getVip() {
        return vip;
    }

    public int getType() {
        return type;
    }

    public String getVipEnd() {
        return vipEnd;
    }

    public UserInfo getMine() {
        return mine;
    }

    public List<UserInfo> getBinds() {
        return binds;
    }

    /**
     * Must stay Serializable because the outer class holds it in mine and in binds; a
     * non-serializable profile would make writing the outer object fail with
     * NotSerializableException.
     */
    public static class UserInfo implements Serializable {
        private String nickName;
        private String avatarUrl;
        private int gender;

        public String getNickName() {
            return nickName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public int getGender() {
            return gender;
        }
    }
}
