/*
 * Holds app-wide network and player settings: two API base domains, a third domain that exists
 * only as a default, first-screen choices, player type and link type, and a QA page address. On
 * each call getInstance binds the static preferences and editor and picks the default domains.
 * Because BUILD_TYPE is fixed to release, the production defaults apply, and either of them is
 * replaced by the zalnenia.server system property when it is set. setDomain1 also pushes the new
 * base URL into PlayerKit, and buildUrlEntity tags a base URL with a label chosen from its host
 * text.
 */
package com.zalnenia.client.phone.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnenia.playerkit.PlayerKit;
import com.zalnenia.playerkit.bean.UrlEntity;
import com.zalnenia.playerkit.utils.SysUtils;

/**
 * 全局配置
 * <p>
 * a. 域名
 * b. 是否访问测试环境API
 */

public class GlobalConfig {

    public static final String PREF_NAME = "GLOBAL_CONFIG";

    private static final String KEY_DOMAIN1 = "TYPE_DOMAIN1";
    private static final String KEY_DOMAIN2 = "TYPE_DOMAIN2";
    private static final String KEY_FIRST_SCREEN = "FIRST_SCREEN";
    private static final String KEY_SCREEN_TYPE = "SCREEN_TYPE";
    private static final String KEY_SCREEN_URL_TYPE = "SCREEN_URL_TYPE";
    private static final String KEY_USER_FIRST_SCREEN = "USER_FIRST_SCREEN";
    private static final String KEY_SETTING_QA_URL = "SETTING_QA_URL";

    /**
     * Read once when the class loads; when zalnenia.server is set, both production constants take
     * that same value.
     */
    private static final String FAST_URL_PROD = System.getProperty("zalnenia.server", "https://fastapi.appsvc.example/");
    private static final String FAST_URL_TEST = "http://test.fastapi.appsvc.example/";

    private static final String PROD_URL = System.getProperty("zalnenia.server", "https://prod.appsvc.example/");
    private static final String TEST_URL = "https://test.api.appsvc.example/";

    private static final String BUILD_TYPE = "release";

    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    private static GlobalConfig instance;

    private static String defaultDomain1;
    private static String defaultDomain2;
    private static String defaultDomain3;

    private GlobalConfig() {
    }

    public static GlobalConfig getInstance(Context context) {
        if (null == instance) {
            instance = new GlobalConfig();
        }

        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();

        // BUILD_TYPE is the literal release, so this test is false and the production branch runs.
        if (!"release".equals(BUILD_TYPE)) {
            defaultDomain1 = FAST_URL_TEST;
            defaultDomain2 = TEST_URL;
            defaultDomain3 = TEST_URL;
        } else {
            defaultDomain1 = FAST_URL_PROD;
            defaultDomain2 = PROD_URL;
            defaultDomain3 = PROD_URL;
        }
        return instance;
    }

    /**
     * clear
     */
    public void clear() {
        editor.clear();
        editor.commit();
    }

    /**
     * 设置域名1
     *
     * @param domain
     */
    public void setDomain1(String domain) {
        // PlayerKit is switched to the new base first and the value is persisted after; setDomain2
        // has no such side effect.
        PlayerKit.setNewBaseUrl(buildUrlEntity(domain));
        editor.putString(KEY_DOMAIN1, domain);
        editor.commit();
    }

    /**
     * 获取域名1
     *
     * @return
     */
    public String getDomain1() {
        // Falls back to the default that getInstance chose for domain 1.
        return preferences.getString(KEY_DOMAIN1, defaultDomain1);
    }

    /**
     * 设置域名2
     *
     * @param domain
     */
    public void setDomain2(String domain) {

        editor.putString(KEY_DOMAIN2, domain);
        editor.commit();
    }

    /**
     * 获取域名2
     *
     * @return
     */
    public String getDomain2() {

        return preferences.getString(KEY_DOMAIN2, defaultDomain2);
    }

    /**
     * 获取默认域名3
     */
    public String getDefaultDomain3() {
        // Not kept in preferences and has no setter, so it always equals the default chosen in the
        // last getInstance call.
        return defaultDomain3;
    }

    public void setFirstScreen(String firstScreen) {
        editor.putString(KEY_FIRST_SCREEN, firstScreen);
        editor.commit();
    }

    public String getFirstScreen() {
        return preferences.getString(KEY_FIRST_SCREEN, "");
    }

    public void setUserFirstScreen(String userType) {
        editor.putString(KEY_USER_FIRST_SCREEN, userType);
        editor.commit();
    }

    public String getUserFirstScreen() {
        return preferences.getString(KEY_USER_FIRST_SCREEN, "");
    }

    /**
     * 设置播放器类型
     *
     * @param type
     */
    public void setScreenType(String type) {
        editor.putString(KEY_SCREEN_TYPE, type);
        editor.commit();
    }

    /**
     * 获取播放器类型
     *
     * @return
     */
    public String getScreenType() {
        // Defaults to the string "2" when nothing is stored.
        return preferences.getString(KEY_SCREEN_TYPE, String.valueOf(2));
    }


    /**
     * 设置播放器链接类型
     *
     * @param type
     */
    public void setScreenUrlType(String type) {
        editor.putString(KEY_SCREEN_URL_TYPE, type);
        editor.commit();
    }

    /**
     * 获取播放器链接类型
     *
     * @return
     */
    public String getScreenUrlType() {
        // Defaults to the string "0" when nothing is stored.
        return preferences.getString(KEY_SCREEN_URL_TYPE, String.valueOf(0));
    }

    /**
     * 设置答题地址（用于支持测试）
     */
    public void setQaUrl(String url) {
        editor.putString(KEY_SETTING_QA_URL, url);
        editor.commit();
    }

    /**
     * 获取答题地址（用于支持测试）
     */
    public String getQaUrl() {
        return preferences.getString(KEY_SETTING_QA_URL, "");
    }

    /**
     * 获取域名1对应的UrlEntiry
     * */

      public UrlEntity getDomain1UrlEntity(){
          // Labels the stored or default domain 1 the same way setDomain1 labels a new one.
          return buildUrlEntity(getDomain1());
      }


    /**
     * 构建baseUrl
     */
    public static UrlEntity buildUrlEntity(String baseUrl) {
        UrlEntity entity = null;

        // The checks run in this order and the first match wins: any URL containing fast gets
        // -fast even if it also contains an API host; then comes the CDN host, then the API hosts,
        // then SysUtils.isIp, and otherwise -unknow. A null baseUrl throws NullPointerException
        // here.
        if (baseUrl.contains("fast")) {
            entity = new UrlEntity(baseUrl, "-fast");
        } else if (baseUrl.contains("cdnapi.appsvc.example")) {
            entity = new UrlEntity(baseUrl, "-cdn");
        } else if (baseUrl.contains("prod.appsvc.example") || baseUrl.contains("api.appsvc.example") || baseUrl.contains("test.api.appsvc.example")) {
            entity = new UrlEntity(baseUrl, "-DNSIP");
        } else if (SysUtils.isIp(baseUrl)) {
            entity = new UrlEntity(baseUrl, "-LocalIP");
        } else {
            entity = new UrlEntity(baseUrl, "-unknow");
        }

        return entity;

    }

}
