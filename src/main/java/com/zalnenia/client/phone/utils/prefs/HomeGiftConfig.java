/*
 * Tracks one home-page membership gift campaign in the private SharedPreferences file
 * HOME_GIFT_CONFIG, with the same keys and flow as the coupon config but in a separate file.
 * updateConfig takes server config: a different campaign id, or a nonzero open type that differs
 * from the stored one, clears the file and records the new open type and today as the first day,
 * and the id, link and begin/end strings are then rewritten. isActive tests the stored window
 * against server-verified time, and the show counter and day markers let callers cap how often the
 * gift prompt appears.
 */
package com.zalnenia.client.phone.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.library.bean.active.AdvertConfigEntity;
import com.zalnenia.library.utils.DateUtils;

import java.util.Date;

/**
 * Function：首页领取会员配置文件
 */
public class HomeGiftConfig {

    /**
     * Separate file name, so gift state never collides with the coupon file even though the key
     * strings are the same.
     */
    private static final String PREFS_NAME = "HOME_GIFT_CONFIG";
    private static final String KEY_ACTIVE_ID = "activeId";
    private static final String KEY_ACTIVE_START_TIME = "activeStartTime";
    private static final String KEY_ACTIVE_END_TIME = "activeEndTime";
    private static final String KEY_ACTIVE_LINK = "activeLink";
    private static final String KEY_ACTIVE_DLNA_IMG = "activeDlnaImg";
    private static final String KEY_ACTIVE_SHARE_ICON = "activeShareIcon";
    private static final String KEY_SHOW_NUM = "showNum";
    private static final String KEY_OPEN_TYPE = "openType";
    private static final String KEY_FIRST_DAY = "firstDay";
    private static final String KEY_CURRENT_DAY = "currentDay";

    /**
     * Static; each getInstance call replaces both, and every method reads through them.
     */
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    private static HomeGiftConfig instance;

    /**
     * Creates the instance once, but reopens the file and makes a new editor on every call, so
     * getInstance must precede any other use.
     */
    public static HomeGiftConfig getInstance(Context context) {
        if (instance == null) {
            instance = new HomeGiftConfig();
        }
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
        return instance;
    }

    /**
     * 清空数据
     */
    public void clear() {
        // Removes every stored key, so getActiveId returns 0 and getShowNum returns 0 afterwards.
        editor.clear();
        editor.commit();
    }


    /**
     * 设置活动ID
     *
     * @param activeId
     */
    private void setActiveId(int activeId) {
        editor.putInt(KEY_ACTIVE_ID, activeId);
        editor.commit();
    }

    /**
     * 获得活动ID
     *
     * @return
     */
    private int getActiveId() {
        // Defaults to 0, which updateConfig compares against the incoming campaign id.
        return preferences.getInt(KEY_ACTIVE_ID, 0);
    }

    /**
     * 判断是否是当前活动
     */
    public boolean isActive() {
        // The window comes from the begin/end strings written by updateConfig; the time checked is
        // DateUtils.getServerVerifyTimeMillis(), not the device clock.
        return DateUtils.isEffectiveDate(getActiveStartTime(), getActiveEndTime(), new Date(DateUtils.getServerVerifyTimeMillis()));
    }


    /**
     * 设置活动结束时间
     *
     * @param activeEndTime
     */
    private void setActiveEndTime(String activeEndTime) {
        editor.putString(KEY_ACTIVE_END_TIME, activeEndTime);
        editor.commit();
    }

    /**
     * 获得活动结束时间
     *
     * @return
     */
    private String getActiveEndTime() {
        // Empty until updateConfig stores an end time.
        return preferences.getString(KEY_ACTIVE_END_TIME, "");
    }

    /**
     * 设置活动开始时间
     *
     * @param activeStartTime
     */
    private void setActiveStartTime(String activeStartTime) {
        editor.putString(KEY_ACTIVE_START_TIME, activeStartTime);
        editor.commit();
    }

    /**
     * 获得活动开始时间
     *
     * @return
     */
    private String getActiveStartTime() {
        // Empty until updateConfig stores a start time.
        return preferences.getString(KEY_ACTIVE_START_TIME, "");
    }


    /**
     * 设置投屏图片链接
     *
     * @param activeDlnaImg
     */
    private void setActiveDlnaImg(String activeDlnaImg) {
        editor.putString(KEY_ACTIVE_DLNA_IMG, activeDlnaImg);
        editor.commit();
    }


    /**
     * 获得投屏图片链接
     *
     * @return
     */
    public String getActiveDlnaImg() {
        return preferences.getString(KEY_ACTIVE_DLNA_IMG, "");
    }


    /**
     * 设置活动链接
     *
     * @param activeLink
     */
    private void setActiveLink(String activeLink) {
        editor.putString(KEY_ACTIVE_LINK, activeLink);
        editor.commit();
    }

    /**
     * 获得活动链接
     *
     * @return
     */
    public String getActiveLink() {
        // The stored link, or an empty string, is followed by AppConfig.getVersionParams() on
        // every read.
        return preferences.getString(KEY_ACTIVE_LINK, "") + AppConfig.getVersionParams();
    }


    /**
     * 设置分享图标链接
     *
     * @param activeShareIcon
     */
    private void setActiveShareIcon(String activeShareIcon) {
        editor.putString(KEY_ACTIVE_SHARE_ICON, activeShareIcon);
        editor.commit();
    }

    /**
     * 获得分享图标链接
     *
     * @return
     */
    public String getActiveShareIcon() {
        return preferences.getString(KEY_ACTIVE_SHARE_ICON, "");
    }


    /**
     * 展示次数自增
     */
    public void incrementShowNum() {
        // Adds one to the stored count: 0 on a fresh or cleared file becomes 1.
        int showNum = getShowNum();
        editor.putInt(KEY_SHOW_NUM, showNum + 1);
        editor.commit();
    }


    /**
     * 设置展示次数
     */
    public void setShowNum(int showNum) {
        // Sets the count outright, bypassing the increment.
        editor.putInt(KEY_SHOW_NUM, showNum);
        editor.commit();
    }

    /**
     * 获得展示次数
     *
     * @return
     */
    public int getShowNum() {
        return preferences.getInt(KEY_SHOW_NUM, 0);
    }


    /**
     * 设置首次展示的时间
     *
     * @param firstDay
     */
    public void setFirstDay(String firstDay) {
        // Also written by updateConfig during a reset, with DateUtils.getToday().
        editor.putString(KEY_FIRST_DAY, firstDay);
        editor.commit();
    }

    /**
     * 获得首次展示的时间
     *
     * @return
     */
    public String getFirstDay() {
        return preferences.getString(KEY_FIRST_DAY, "");
    }


    /**
     * 设置当天时间
     */
    public void setCurrentDayToToday() {
        // Records today's date string so isToday can tell whether the prompt was already handled
        // today.
        editor.putString(KEY_CURRENT_DAY, DateUtils.getToday());
        editor.commit();
    }

    /**
     * 获得当天时间
     *
     * @return
     */
    public String getCurrentDay() {
        return preferences.getString(KEY_CURRENT_DAY, "");
    }

    /**
     * 判断是否为当天
     *
     * @return
     */
    public boolean isToday() {
        // True only while the stored day equals today's string from DateUtils.getToday, so it
        // flips to false when the day changes.
        return TextUtils.equals(getCurrentDay(), DateUtils.getToday());
    }


    /**
     * 设置打开类型
     *
     * @param openType
     */
    private void setOpenType(int openType) {
        editor.putInt(KEY_OPEN_TYPE, openType);
        editor.commit();
    }

    /**
     * 获得打开类型
     *
     * @return
     */
    public int getOpenType() {
        // 0 by default, and also after a reset for a campaign whose open type is 0.
        return preferences.getInt(KEY_OPEN_TYPE, 0);
    }


    /**
     * 重置配置(首页领取会员)
     *
     * @param configInfo
     */
    public void updateConfig(AdvertConfigEntity.ConfigInfo configInfo) {
        /* 判断是否是同一活动,且“openType”没有发生改变*/
        if (getActiveId() != configInfo.getId() ||
                (configInfo.getOpenType() != 0 && getOpenType() != configInfo.getOpenType())) {
            // An incoming open type of 0 never triggers a reset on its own; only a changed id or a
            // changed nonzero open type does. Example: stored id 3 with openType 2, update with id
            // 3 and openType 0 leaves the counters intact.
            clear();
            setOpenType(configInfo.getOpenType());
            setFirstDay(DateUtils.getToday());
        }
        // Runs after the optional reset, so these values are always the latest server values even
        // when the counters are kept.
        setActiveId(configInfo.getId());
        setActiveLink(configInfo.getLink());
        setActiveStartTime(configInfo.getBegin());
        setActiveEndTime(configInfo.getEnd());
    }

}
