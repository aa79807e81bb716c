/*
 * Public-field holder composing a User and a DeviceInfo, where User also holds a WxInfo. The
 * nested classes are static, so each can be created without an outer PayUserInfo.
 */
package com.zalnenia.client.phone.entity.pay;

public class PayUserInfo {
    public User user;
    public DeviceInfo ud;

    static public class User{
        public int vip;
        public int vipType;
        public String vipEnd;
        public String token;
        public String mobile;
        public WxInfo mine;
    }

    static public class DeviceInfo{
        public String ua;
        public String os;
        public String net;
        public String udid;
        public String udName;       //标示
        public String ver; //版本
        /**
         * Stored as text rather than an int, like ver.
         */
        public String verCode;    //当前版本code
        public String xfrom;
        public String channel;
    }

    static public class WxInfo{
        public String nickName;
        public String avatarUrl;
    }
}
