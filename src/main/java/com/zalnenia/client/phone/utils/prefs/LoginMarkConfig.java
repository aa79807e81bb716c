/*
 * Stores the corner-badge advert in its own preferences file: the badge image URL and its time
 * window. save either clears the file when the server sends no badge or overwrites all three
 * values. isEffective then checks the saved window against the server-verified time through
 * DateUtils. getInstance must run first to bind the static preferences and editor.
 */
package com.zalnenia.client.phone.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnenia.library.bean.active.AdvertConfigEntity;
import com.zalnenia.library.utils.DateUtils;

import java.util.Date;

public class LoginMarkConfig {
    /**
     * 角标广告
     */

    private static final String PREF_NAME = "ACTIVE_LOGIN_MARK_CONFIG";

    private static final String KEY_LOGIN_MARK = "activeLoginMark";

    private static final String KEY_START_TIME = "loginMarkStartTime";//广告开始时间
    private static final String KEY_END_TIME = "loginMarkEndTime";//广告结束时间

    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    private static LoginMarkConfig instance;

    public static LoginMarkConfig getInstance(Context context) {
        if (null == instance) {
            instance = new LoginMarkConfig();
        }

        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
        return instance;
    }


    public void clear() {
        editor.clear();
        editor.commit();
    }

    /**
     * 设置角标url
     *
     * @param url
     */
    private void setMark(String url) {
        editor.putString(KEY_LOGIN_MARK, url);
        editor.commit();
    }

    /**
     * 获取角标url
     *
     * @return
     */
    public String getMark() {
        // Returns an empty string when nothing is saved, or after clear, which save triggers for a
        // missing badge.
        return preferences.getString(KEY_LOGIN_MARK, "");
    }

    /**
     * 设置广告开始时间
     *
     * @param startTime
     */
    private void setStartTime(String startTime) {
        editor.putString(KEY_START_TIME, startTime);
        editor.commit();
    }

    /**
     * 获取广告开始时间
     *
     * @return
     */
    private String getStartTime() {
        return preferences.getString(KEY_START_TIME, "");
    }

    /**
     * 设置广告结束时间
     *
     * @param endTime
     */
    private void setEndTime(String endTime) {
        editor.putString(KEY_END_TIME, endTime);
        editor.commit();
    }

    /**
     * 获取广告结束时间
     *
     * @return
     */
    private String getEndTime() {
        return preferences.getString(KEY_END_TIME, "");
    }

    /**
     * 检验时间是否在广告期
     *
     * @return true 在广告期内，false 不在
     */
    public boolean isEffective() {

        return DateUtils.isEffectiveDate(getStartTime(), getEndTime(), new Date(DateUtils.getServerVerifyTimeMillis()));
    }

    /**
     * 保存广告信息
     *
     * @param subLogin
     */
    public void save(AdvertConfigEntity.SubscriptAdBean subLogin) {
        // A null bean or a null inner ConfigInfo wipes the file, so getMark then returns an empty
        // string and the old window is dropped.
        if (subLogin == null || subLogin.getAdSubLogin() == null) {
            clear();
        } else {
            // There is no id check: every non-null save overwrites the three keys, and the cover
            // URL is what becomes the mark.
            AdvertConfigEntity.ConfigInfo info = subLogin.getAdSubLogin();
            setMark(info.getCoverUrl());
            setStartTime(info.getBegin());
            setEndTime(info.getEnd());
        }
    }

}
