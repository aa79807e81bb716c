/*
 * Tracks the first-launch splash advert in its own preferences file: its id, open type, time
 * window, show count, first and last show day, and a login-tip flag. save uses the same reset rule
 * as ActiveConfig: a new id or a changed non-zero open type clears all keys, then the open type
 * and today as first day are recorded before the id and window are written. Callers then combine
 * isEffective, isOpenedToday, getShowNum and saveCurrentDay to decide on and record each display.
 * getInstance must run first to bind the static preferences and editor.
 */
package com.zalnenia.client.phone.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zalnenia.library.bean.active.AdvertConfigEntity;
import com.zalnenia.library.utils.DateUtils;

import java.util.Date;

public class BeginDialogConfig {

    /**
     * 首次开屏广告
     */

    private static final String PREF_NAME = "BEGIN_DIALOG_CONFIG";

    private static final String KEY_ACTIVE_ID = "activeId";

    private static final String KEY_LOGIN_TIP = "loginTip";

    private static final String KEY_START_TIME = "startTime";//广告开始时间
    private static final String KEY_END_TIME = "endTime";//广告结束时间
    private static final String KEY_SHOW_NUM = "showNum";//已展示次数

    private static final String KEY_OPEN_TYPE = "openType";//开屏类型

    private static final String KEY_FIRST_DAY = "firstDay";//记录广告第一次开屏的日期
    private static final String KEY_CURRENT_DAY = "currentDay";//记录广告上次开屏日期

    /**
     * Reassigned from the given context on every getInstance call; these fields stay null until
     * then, so any other method called first throws NullPointerException.
     */
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    private static BeginDialogConfig instance;

    public static BeginDialogConfig getInstance(Context context) {
        if (null == instance) {
            instance = new BeginDialogConfig();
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
     * 设置登录提示
     *
     * @param show
     */
    public void setLoginTip(boolean show) {
        editor.putBoolean(KEY_LOGIN_TIP, show);
        editor.commit();
    }

    /**
     * 是否是登录提示
     *
     * @return
     */
    public boolean isLoginTip() {
        // Defaults to true; clear removes the key, so a save that resets for a new advert also
        // turns the login tip back on.
        return preferences.getBoolean(KEY_LOGIN_TIP, true);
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

        // The result comes from DateUtils.isEffectiveDate, given the stored begin and end strings
        // and a Date built from DateUtils.getServerVerifyTimeMillis.
        return DateUtils.isEffectiveDate(getStartTime(), getEndTime(), new Date(DateUtils.getServerVerifyTimeMillis()));
    }

    /**
     * 获取广告id
     *
     * @return
     */
    private int getActiveId() {
        return preferences.getInt(KEY_ACTIVE_ID, 0);
    }

    /**
     * 设置广告id
     *
     * @param activeId
     */
    private void setActiveId(int activeId) {
        editor.putInt(KEY_ACTIVE_ID, activeId);
        editor.commit();
    }


    /**
     * 展示次数加一
     */
    public void incrementShowNum() {
        // Example: a stored 2 becomes 3, and with nothing stored the default 0 becomes 1.
        int num = getShowNum();
        editor.putInt(KEY_SHOW_NUM, num + 1);
        editor.commit();
    }

    public void setShowNum(int num) {
        editor.putInt(KEY_SHOW_NUM, num);
        editor.commit();
    }

    /**
     * 获取展示次数
     */
    public int getShowNum() {
        return preferences.getInt(KEY_SHOW_NUM, 0);
    }

    /**
     * 设置首次展示日期
     *
     * @param day
     */
    public void setFirstDay(String day) {
        editor.putString(KEY_FIRST_DAY, day);
        editor.commit();
    }

    /**
     * 获取首次展示日期
     *
     * @return
     */
    public String getFirstDay() {
        return preferences.getString(KEY_FIRST_DAY, "");
    }

    /**
     * 保存当前日期
     */
    public void saveCurrentDay() {
        editor.putString(KEY_CURRENT_DAY, DateUtils.getToday());
        editor.commit();
    }

    /**
     * 获取上次开屏日期
     *
     * @return
     */
    public String getCurrentDay() {
        return preferences.getString(KEY_CURRENT_DAY, "");
    }

    /**
     * 今天是否已经开屏过
     *
     * @return true 今天已经开屏过，false 今天未开过屏
     */
    public boolean isOpenedToday() {
        return TextUtils.equals(getCurrentDay(), DateUtils.getToday());
    }


    private void setOpenType(int openType) {
        editor.putInt(KEY_OPEN_TYPE, openType);
        editor.commit();
    }

    public int getOpenType() {
        return preferences.getInt(KEY_OPEN_TYPE, 0);
    }

    /**
     * 保存广告信息
     *
     * @param resourcesBean
     */
    public void save(AdvertConfigEntity.ConfigInfo resourcesBean) {
        // Example: stored id 3 and type 2; incoming id 3 with type 0 or 2 keeps the counters,
        // while id 4, or type 1, clears them. Unlike ActiveConfig, no link is written here.
        if (getActiveId() != resourcesBean.getId() || (resourcesBean.getOpenType() != 0 && getOpenType() != resourcesBean.getOpenType())) {
            // This must run before the two writes below, or it would erase them.
            clear();
            setOpenType(resourcesBean.getOpenType());
            setFirstDay(DateUtils.getToday());
        }
        setActiveId(resourcesBean.getId());
        setStartTime(resourcesBean.getBegin());
        setEndTime(resourcesBean.getEnd());
    }

}
