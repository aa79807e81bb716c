/*
 * Keeps the login token, the refresh token and a log-upload threshold in the private
 * SharedPreferences file Launch_CONFIG. saveToken copies both tokens from a Token object through
 * the two setters, each of which commits on its own. getInstance must be called first, since it is
 * the only place the static preferences and editor are set.
 */
package com.zalnenia.client.phone.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnenia.library.bean.Token;

/**
 * LaunchConfig  用户登陆包装类
 */
public class LaunchConfig {

    /**
     * A single file holds both the tokens and the log threshold, so clear affects all of them.
     */
    private static final String PREFS_NAME = "Launch_CONFIG";
    private static final String KEY_TOKEN = "TOKEN";
    private static final String KEY_REFRESH_TOKEN = "REFRESHTOKEN";
    private static final String KEY_LOG_THRESHOLD = "log_threshold";
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    private static LaunchConfig instance;


    private LaunchConfig() {
    }

    /**
     * Returns one shared instance, but reopens the file with the given context on every call.
     */
    public static LaunchConfig getInstance(Context context) {
        if (instance == null) {
            instance = new LaunchConfig();
        }
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
        return instance;
    }

    /**
     * 清空token数据
     */
    public void clear() {
        // Besides the tokens, this also removes the log threshold, which then reads as 10 again.
        editor.clear();
        editor.commit();
    }


    /**
     * 设置refreshtoken
     *
     * @param refreshToken
     */
    public void setRefreshToken(String refreshToken) {
        editor.putString(KEY_REFRESH_TOKEN, refreshToken);
        editor.commit();
    }

    /**
     * 获得refreshToken
     *
     * @return
     */
    public String getRefreshToken() {
        // Empty string when no refresh token is stored.
        return preferences.getString(KEY_REFRESH_TOKEN, "");
    }

    /**
     * 设置token
     *
     * @param token
     */
    public void setToken(String token) {
        editor.putString(KEY_TOKEN, token);
        editor.commit();
    }


    /**
     * 获得token
     *
     * @return
     */
    public String getToken() {
        // Empty string when no token is stored or after clear.
        return preferences.getString(KEY_TOKEN, "");
    }

    /**
     * 保存token
     *
     * @param token
     */
    public void saveToken(Token token) {
        // Two separate commits: the token is written before the refresh token, each through its
        // own setter.
        setToken(token.getToken());
        setRefreshToken(token.getRefreshToken());
    }

    /**
     * 设置日志上传阈值(条数)
     *
     * @param threshold
     */
    public void setLogThreshold(int threshold) {
        editor.putInt(KEY_LOG_THRESHOLD, threshold);
        editor.commit();
    }

    /**
     * 获得日志上传阈值(条数)
     *
     * @return
     */
    public int getLogThreshold() {
        // Defaults to 10 entries when no threshold has been stored.
        return preferences.getInt(KEY_LOG_THRESHOLD, 10);
    }

}
