/*
 * Integer codes shared by the HTTP layer and its callers. AuthController checks TOKEN_ERROR
 * against the business code to start a token refresh. It checks REQUEST_CANCEL and the AUTH_
 * timeout, host, JSON and unknown codes against the HTTP code to choose the log status and the
 * callback.
 */
package com.zalnenia.playerkit.http;

public class HttpErrorCode {

    //请求取消
    public static final int REQUEST_CANCEL = -1;

    //token失效，需要刷新token
    public static final int TOKEN_ERROR = 401;

    //刷新token失败
    public static final int REFRESH_TOKEN_ERROR = 102003;
    //服务端返回数据为空
    public static final int EMPTY_ENTITY = 7000;

    public static final int NET_ERROR = 6706;

    /**
     * These two cancel codes are separate from REQUEST_CANCEL; AuthController checks only
     * REQUEST_CANCEL.
     */
    public static final int AUTH_CONNECT_CANCEL = 6608;
    public static final int AUTH_SDK_CANCEL = 6609;
    public static final int AUTH_CONNECT_TIMEOUT = 6701;
    public static final int AUTH_SOCKET_TIMEOUT = 6702;

    public static final int AUTH_UNKNOWN_HOST = 6703;
    public static final int AUTH_JSON = 6704;
    public static final int AUTH_UNKNOWN = 6705;
    //登陆过期
    public static final int LOGIN_EXPIRED = 102004;
    //用户已登出
    public static final int LOGIN_OUT = 102005;
    //非VIP
    public static final int NOT_VIP = 201001;
    //VIP过期
    public static final int VIP_EXPIRED = 201002;
    //非中国用户
    public static final int CHINA_ONLY = 100004;
    //专辑下线
    public static final int ALBUM_SOLD_OUT = 103004;
    //音频下线
    public static final int AUDIO_SOLD_OUT = 103005;
    //分集下线
    public static final int CARTOON_SOLD_OUT = 103003;
    //卡顿超时
    public static final int STUTTER_TIME_OUT = 7001;
}
