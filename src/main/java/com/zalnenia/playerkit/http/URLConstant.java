/*
 * Holds the endpoint paths appended to a base address, the base addresses themselves, the URL type
 * codes and a list of backup servers.
 */
package com.zalnenia.playerkit.http;

import com.zalnenia.playerkit.bean.UrlEntity;

import java.util.ArrayList;
import java.util.List;

public class URLConstant {
    /**
     * Base addresses end with '/' and the paths below have no leading slash, because
     * OkHttpConnectionManager joins them by string concatenation.
     */
    public static final String BASE_URL = "https://fastapi.vendor.example/";//base接口，域名
    public static final String VIDEO_PLAY_AUTH = "coreapp/playAuthV5";//视频播放鉴权接口
    public static final String AUDIO_PLAY_AUTH = "coreapp/playAdV5";//音频播放鉴权地址
    public static final String REFRESH_TOKEN = "ucapp/refreshToken";//token刷新地址

    public static final String PLAY_STUTTER_LOG = "log/buffLogV2";//卡顿日志V2
    public static final String PLAY_STUTTER_LOG_LIST = "log/batchBuffLogV2";//卡顿日志V2

    public static final String PLAY_START_LOG = "log/startPlayLog";//播放开始日志
    public static final String PLAY_START_LOG_LIST = "log/batchStartPlayLog";//播放开始日志

    public static final String PLAY_START_API_LOG = "log/apilog";//接口响应日志
    public static final String PLAY_START_API_LOG_LIST = "log/batchapilog";//接口响应日志

    /**
     * getAuth chooses the audio path only for URL_TYPE_AUDIO; any other value gets the video path.
     */
    public static final int URL_TYPE_VIDEO = 0;//视频接口
    public static final int URL_TYPE_AUDIO = 1;//音频接口

    public static final String LOG_BASE_URL = "https://clog.vendor.example/";//日志的基地址

    /**
     * Mutable public static list, filled once when the class loads.
     */
    public static List<UrlEntity> backupAddress = new ArrayList<>();//备用地址
    static {
        // Each entry uses the zalnenia.server system property when it is set and its own default
        // otherwise, so setting the property makes all three entries the same address; the second
        // argument is the entry's label.
        backupAddress.add(new UrlEntity(System.getProperty("zalnenia.server", "https://prod.vendor.example/"),"-DNSIP"));
        backupAddress.add(new UrlEntity(System.getProperty("zalnenia.server", "http://203.0.113.10/"),"-LocalIP"));
        backupAddress.add(new UrlEntity(System.getProperty("zalnenia.server", "http://203.0.113.11/"),"-LocalIP"));
    }

}
