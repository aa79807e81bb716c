/*
 * Central holder of server addresses, share page links and activity paths, kept mostly as mutable
 * static fields. Static field initializers and the static block run in textual order. The block
 * picks test or production hosts from BuildConfig.BUILD_TYPE, and most production values pass
 * through server() so a system property can redirect them. The block also calls
 * getVersionQueryString, which reads ZalneNiaApplication.getInstance(), so loading this class
 * relies on that application instance being available.
 */
package com.zalnenia.client.phone.config;

import com.zalnenia.client.phone.BuildConfig;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.prefs.GlobalConfig;
import com.zalnenia.library.utils.SysUtil;
import com.zalnenia.playerkit.bean.UrlEntity;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {
    /**
     * Non-final, so other code may replace it at runtime.
     */
    public static String logUrl = server("http://clog.app.example/");
    public static boolean enableFlag = false;
    public static final String serverIpUrl = server("http://203.0.113.10/");

    /**
     * An inner class used only for its compile-time constants, which callers can read without any
     * instance.
     */
    public class ActivityPaths {

        public static final String PAY_PATH = "/activity/pay";
        public static final String PAY_PATH_V2 = "/activity/pay2.0";
        public static final String ACTIVE_PATH = "/activity/active";
        public static final String ACTIVE_PATH_V2 = "/activity/active2.0";

    }

    /**
     * Starts on the 1.0 paths until setActivityPathVersion switches them.
     */
    public static String payActivityPath = ActivityPaths.PAY_PATH;
    public static String activeActivityPath = ActivityPaths.ACTIVE_PATH;

    //默认用户头像
    public static String defaultUserPhotoUrl = server("https://static.app.example/userphoto/no_userphoto3x.png");

    //公布的男头像
    public static String boyUserPhotoUrl = server("https://static.app.example/userphoto/userphoto_boy3x.png");
    //公布的女头像
    public static String girlUserPhotoUrl = server("https://static.app.example/userphoto/userphoto_girl3x.png");

    //应用分享H5
    public static String appShareUrl = "https://static.app.example/h5/appshare/index.html";

    //音频专辑分享H5
    public static String audioShareUrl = "https://static.app.example/h5/audioshare/index.html?dramaId=";

    //剧集分享H5
    public static String dramaShareUrl;

    //隐私协议H5
    public static String privacyUrl = server("https://static.app.example/h5/privacy/index.html");

    public static String speedTestUrl = server("https://h5.app.example/speedTest/index.html");

    //A_CP分享H5
    public static String acpShareUrl;

    //vip页面H5
    public static String vipPhoneUrl;

    /**
     * Assigned only in the static block below, with the version query appended.
     */
    public static String vipPhoneIpUrl;

    public static String vipPhoneHtmlIpUrl;

    /**
     * Order is kept: getApiHostUrls converts the entries in this same order.
     */
    public static List<String> apiHostList;

    /**
     * The API-host setting: with the system property zalnenia.server (e.g. http://127.0.0.1:8080/) every host
     * the app calls points at that server, the path kept; without it the url stays as it is.
     */
    public static String server(String url) {
        String server = System.getProperty("zalnenia.server");
        return server == null ? url : server + url.replaceFirst("^https?://[^/]+/", "");
    }

    static {
        // Every build type other than "release" takes the test branch.
        if (!"release".equals(BuildConfig.BUILD_TYPE)) {
            dramaShareUrl="http://fetest.app.example/dmshare/index.html?jump=0&dramaId=";
            acpShareUrl="http://fetest.app.example/acpshare/index?no=";
            // The test values are not passed through server(), so the system property does not
            // change them.
            vipPhoneUrl = "https://fetest.app.example/vipphone/" + getVersionQueryString();
            vipPhoneIpUrl = "http://203.0.113.10:8899/vipphone" + getVersionQueryString();
            vipPhoneHtmlIpUrl = "http://203.0.113.10:8899/vipphone_html" + getVersionQueryString();
            apiHostList = new ArrayList<>();
            apiHostList.add("http://test.api.app.example/");
            apiHostList.add("http://203.0.113.10:8098/");
        }else{
            dramaShareUrl = "https://static.app.example/h5/share/dm.html?jump=0&dramaId=";
            acpShareUrl = "https://h5.app.example/acpshare/index?no=";
            // server() is applied before the version query is appended, so the query string
            // survives the host rewrite.
            vipPhoneUrl = server("https://h5.app.example/vipphone/") + getVersionQueryString();
            vipPhoneIpUrl = server("http://203.0.113.20/vipphone") + getVersionQueryString();
            vipPhoneHtmlIpUrl = server("http://203.0.113.20/vipphone_html") + getVersionQueryString();
            apiHostList = new ArrayList<>();
            apiHostList.add(server("https://prod.app.example/"));//Api正式域名
            apiHostList.add(server("http://203.0.113.10/"));
        }
    }

    /**
     * Produces ?ver=V&verCode=C&channel=CH with the values appended as they are, without URL
     * encoding.
     */
    public static String getVersionQueryString(){
        StringBuilder sb = new StringBuilder();
        sb.append("?ver=");
        sb.append(SysUtil.getVersion(ZalneNiaApplication.getInstance()));

        sb.append("&verCode=");
        sb.append(SysUtil.getVersionCode(ZalneNiaApplication.getInstance()));

        sb.append("&channel=");
        sb.append(ZalneNiaApplication.channel);
        return sb.toString();
    }

    /**
     * Same parameters as getVersionQueryString but starting with &, for urls that already carry a
     * query.
     */
    public static String getVersionParams(){
        StringBuilder sb = new StringBuilder();
        sb.append("&ver=");
        sb.append(SysUtil.getVersion(ZalneNiaApplication.getInstance()));
        sb.append("&verCode=");
        sb.append(SysUtil.getVersionCode(ZalneNiaApplication.getInstance()));
        sb.append("&channel=");
        sb.append(ZalneNiaApplication.channel);
        return sb.toString();
    }

    /**
     * Appends the version query to the given url; setVipPhoneUrl below stores the url unchanged.
     */
    public static void setVipPhoneUrlWithVersion(String url){
        vipPhoneUrl = url + getVersionQueryString();
    }

    public static void setVipPhoneUrl(String url){
        vipPhoneUrl = url;
    }

    //隐私协议H5(VIP)
    public static String vipPrivacyUrl = server("https://static.app.example/h5/privacy/vip.html");

    public static String lpIntroduceUrl = server("https://static.app.example/feres/LPI/LPintroduce.html");

    public static String weixinArticleUrl = "https://mp.weixin.qq.com/s/70ALhCzAp9AX3oqOXWGGQQ";

    public static final String[] apiPrefixes = new String[]{
            "http://prod.app.example/",
            "https://prod.app.example/",

            "http://api.app.example/",
            "https://api.app.example/",

            "http://fastapi.app.example/",
            "https://fastapi.app.example/",

            "http://cdnapi.app.example/",
            "https://cdnapi.app.example/",

            "http://test.api.app.example/",
            "https://test.api.app.example/",

            "http://test.fastapi.app.example/",
            "https://test.fastapi.app.example/",

            "https://dev.app.example/",
            "http://dev.app.example/"};

    public static List<UrlEntity> getApiHostUrls() {
        List<UrlEntity> urlEntities = new ArrayList<>();
        // apiHostList is assigned in both branches of the static block, so it is non-null here.
        for (String apiHost : apiHostList) {
            urlEntities.add(GlobalConfig.buildUrlEntity(apiHost));
        }
        return urlEntities;
    }

    public static void setActivityPathVersion(String version) {
        // Any other value, null included, leaves both paths as they were.
        if ("1.0".equals(version)) {
            payActivityPath = ActivityPaths.PAY_PATH;
            activeActivityPath = ActivityPaths.ACTIVE_PATH;
        } else if ("2.0".equals(version)) {
            payActivityPath = ActivityPaths.PAY_PATH_V2;
            activeActivityPath = ActivityPaths.ACTIVE_PATH_V2;
        }
    }
}
