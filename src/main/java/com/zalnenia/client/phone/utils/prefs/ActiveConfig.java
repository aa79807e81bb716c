/*
 * Persists one promotional activity's settings in its own SharedPreferences file and answers what
 * the splash logic asks: whether the activity window is live, whether it already showed today, and
 * how often it has shown. save takes a server ConfigInfo, resets every per-activity counter when
 * the id or a non-zero open type changes, then rewrites the id, link and time window. Each setter
 * commits synchronously through the shared editor, and getInstance must run before any other
 * method because it fills the static preferences and editor.
 */
package com.zalnenia.client.phone.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zalnenia.library.bean.active.AdvertConfigEntity;
import com.zalnenia.library.utils.DateUtils;

import java.text.ParseException;
import java.util.Date;

public class ActiveConfig {
    /**
     * 首页运营入口
     */

    private static final String PREF_NAME = "ACTIVE_CONFIG";

    private static final String KEY_ACTIVE_ID = "activeId";

    private static final String KEY_START_TIME = "activeStartTime";//活动开始时间
    private static final String KEY_END_TIME = "activeEndTime";//活动结束时间

    private static final String KEY_LINK = "activeLink";//活动链接

    private static final String KEY_DLNA_IMG = "activeDlnaImg";//dlna展示封面图
    private static final String KEY_SHARE_ICON = "activeShareIcon";//分享图标

    private static final String KEY_SHOW_NUM = "showNum";//已展示次数

    private static final String KEY_OPEN_TYPE = "openType";//开屏类型

    private static final String KEY_FIRST_DAY = "firstDay";//记录活动第一次开屏的日期
    private static final String KEY_CURRENT_DAY = "currentDay";//记录活动上次开屏日期

    /**
     * Static and reassigned on every getInstance call, so each call rebinds to the file through
     * the given context; all instance methods read and write through these two fields.
     */
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    private static ActiveConfig instance;

    public static ActiveConfig getInstance(Context context) {
        if (null == instance) {
            instance = new ActiveConfig();
        }

        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
        return instance;
    }


    /**
     * Removes every key in this file, including show count, first and last show day and open type,
     * so the getters fall back to their defaults of 0 or an empty string.
     */
    public void clear() {
        editor.clear();
        editor.commit();
    }

    /**
     * 获取活动id
     *
     * @return
     */
    private int getActiveId() {
        return preferences.getInt(KEY_ACTIVE_ID, 0);
    }

    /**
     * 设置活动id
     *
     * @param activeId
     */
    private void setActiveId(int activeId) {
        editor.putInt(KEY_ACTIVE_ID, activeId);
        editor.commit();
    }

    /**
     * 检验时间是否在活动期
     *
     * @return true 在活动期内，false 不在
     */
    public boolean isEffective() {

        // Passes the saved begin and end strings, which are empty if save never ran, with a Date
        // built from DateUtils.getServerVerifyTimeMillis, and returns whatever
        // DateUtils.isEffectiveDate decides.
        return DateUtils.isEffectiveDate(getStartTime(), getEndTime(), new Date(DateUtils.getServerVerifyTimeMillis()));
    }

    /**
     * 设置活动结束时间
     *
     * @param endTime
     */
    private void setEndTime(String endTime) {
        editor.putString(KEY_END_TIME, endTime);
        editor.commit();
    }

    /**
     * 获取活动结束时间
     *
     * @return
     */
    private String getEndTime() {
        return preferences.getString(KEY_END_TIME, "");
    }

    /**
     * 设置活动开始时间
     *
     * @param startTime
     */
    private void setStartTime(String startTime) {
        editor.putString(KEY_START_TIME, startTime);
        editor.commit();
    }

    /**
     * 获取活动开始时间
     *
     * @return
     */
    private String getStartTime() {
        return preferences.getString(KEY_START_TIME, "");
    }

    /**
     * 设置dlna展示图片
     *
     * @param url
     */
    private void setDlnaImg(String url) {
        editor.putString(KEY_DLNA_IMG, url);
        editor.commit();
    }

    /**
     * 获取dlna展示图片
     *
     * @return
     */
    public String getDlnaImg() {
        return preferences.getString(KEY_DLNA_IMG, "");
    }

    /**
     * 设置跳转链接
     *
     * @param url
     */
    private void setLink(String url) {
        editor.putString(KEY_LINK, url);
        editor.commit();
    }

    /**
     * 获取跳转链接
     *
     * @return
     */
    public String getLink() {
        return preferences.getString(KEY_LINK, "");
    }

    /**
     * 设置分享图标
     *
     * @param url
     */
    private void setShareIcon(String url) {
        editor.putString(KEY_SHARE_ICON, url);
        editor.commit();
    }

    /**
     * 获取分享图标
     *
     * @return
     */
    public String getShareIcon() {
        return preferences.getString(KEY_SHARE_ICON, "");
    }

    /**
     * 展示次数加一
     */
    public void incrementShowNum() {
        // Reads and then writes: a stored 3 becomes 4, and with nothing stored the default 0
        // becomes 1.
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
        // True only when the last saveCurrentDay stored the same day string that
        // DateUtils.getToday returns now, so the answer changes once the day string changes.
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
     * 保存活动信息
     *
     * @param resourcesBean
     */
    public void save(AdvertConfigEntity.ConfigInfo resourcesBean) {
        // Resets when the activity id changes, or when the incoming open type is non-zero and
        // differs from the stored one; an incoming open type of 0 never forces a reset. Example:
        // stored id 5 and type 1; incoming id 5 with type 0 keeps the counters, while incoming id
        // 5 with type 2 clears them.
        if (getActiveId() != resourcesBean.getId() || (resourcesBean.getOpenType() != 0 && getOpenType() != resourcesBean.getOpenType())) {
            // clear has to come before the two writes below, otherwise it would wipe the new open
            // type and first day.
            clear();
            setOpenType(resourcesBean.getOpenType());
            setFirstDay(DateUtils.getToday());
        }
        // Written on every save, reset or not, so a later save carrying the same id leaves the
        // counters alone.
        setActiveId(resourcesBean.getId());
        setLink(resourcesBean.getLink());
        setStartTime(resourcesBean.getBegin());
        setEndTime(resourcesBean.getEnd());
    }

    /**
     * 判断时间参数是否早于2019-05-01
     *
     * @param beginTime
     * @return
     */
    public boolean isBeforeCutoff(String beginTime) {
        // A null or empty input counts as not before the cutoff.
        if (TextUtils.isEmpty(beginTime)) {
            return false;
        }
        try {
            // The argument must match yyyy-MM-dd HH:mm:ss; a ParseException is only printed, and
            // the method then returns false.
            Date date = DateUtils.stringToDate(beginTime, "yyyy-MM-dd HH:mm:ss");
            Date cutoff = DateUtils.stringToDate("2019-05-01", "yyyy-MM-dd");
            // Only strictly earlier counts: a begin time at exactly midnight on the cutoff day is
            // equal, not earlier, and gives false.
            if (date.getTime() < cutoff.getTime()) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }
}
