/*
 * Holds the viewing time-limit settings in the private SharedPreferences file LIMIT_TIME_CONFIG: a
 * limit type, a duration, an episode count and a force flag. The limit type is a long drawn from
 * the LimitDuration constants, and isLimited compares it with NO_LIMIT. Every setter commits at
 * once, and getInstance must be called first to set the static preferences and editor.
 */
package com.zalnenia.client.phone.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Function：观看限时配置文件
 */
public class LimitTimeConfig {

    private static final String PREFS_NAME = "LIMIT_TIME_CONFIG";
    private static final String KEY_LIMIT_TYPE = "limitType";
    private static final String KEY_DURATION = "duration";
    private static final String KEY_EPISODE = "episode";
    private static final String KEY_FORCE_LIMIT = "forceLimit";

    /**
     * @Usage: 限制时间类型
     */
    public class LimitDuration {

        /**
         * Millisecond-based values; the special entries 0, 1, -1 and -2 sit beside real durations.
         * For example, FIVE_MINUTES is 5 * 60 * 1000 = 300000.
         */
        public static final long NO_LIMIT = 0l;                 //无限制
        public static final long ONE_LIMIT=1l;
        public static final long UNLIMITED = -1l;                //不限时
        public static final long DISABLED = -2l;                //功能关闭
        public static final long FIVE_MINUTES = 5 * 60 * 1000l;        //5分钟
        public static final long TEN_MINUTES = 10 * 60 * 1000l;       //10分钟
        public static final long TWENTY_MINUTES = 20 * 60 * 1000l;     //20分钟
        public static final long THIRTY_MINUTES = 30 * 60 * 1000l;     //30分钟
        public static final long FORTY_MINUTES = 40 * 60 * 1000l;      //40分钟
        public static final long FIFTY_MINUTES = 50 * 60 * 1000l;      //50分钟
        public static final long ONE_HOUR = 60 * 60 * 1000l;           //1小时
    }


    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    private static LimitTimeConfig instance;


    private LimitTimeConfig() {
    }

    public static LimitTimeConfig getInstance(Context context) {
        if (instance == null) {
            instance = new LimitTimeConfig();
        }
        // Reopens the file on every call, so the static editor always belongs to the latest
        // context passed in.
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
        return instance;
    }

    /**
     * 清空数据
     */
    public void clear() {
        // Resets all four keys: limit type 0, episode -1, force limit false, duration 0.
        editor.clear();
        editor.commit();
    }


    /**
     * 设置限制类型
     *
     * @param limitType
     */
    public void setLimitType(long limitType) {
        editor.putLong(KEY_LIMIT_TYPE, limitType);
        editor.commit();
    }

    /**
     * 获得限制类型
     *
     * @return
     */
    public long getLimitType() {
        // 0 (NO_LIMIT) when nothing is stored.
        return preferences.getLong(KEY_LIMIT_TYPE, 0);
    }

    /**
     * 设置限制集数
     *
     * @param episode
     */
    public void setEpisode(int episode) {
        editor.putInt(KEY_EPISODE, episode);
        editor.commit();
    }

    /**
     * 获取集数(列表中的，非实际)
     *
     * @return 如果返回-1为不限x集
     */
    public int getEpisode() {
        // -1 when nothing is stored, which the method's own doc reads as no episode cap.
        return preferences.getInt(KEY_EPISODE, -1);
    }

    /**
     * 是否限时
     *
     * @return
     */
    public boolean isLimited() {
        // True for every stored value other than 0, including UNLIMITED (-1) and DISABLED (-2).
        return getLimitType() != LimitDuration.NO_LIMIT;
    }


    /**
     * 是否强制限时
     *
     * @param forceLimit
     */
    public void setForceLimit(boolean forceLimit) {
        editor.putBoolean(KEY_FORCE_LIMIT, forceLimit);
        editor.commit();
    }

    /**
     * 是否强制限时
     *
     * @return
     */
    public boolean isForceLimit() {
        // False when nothing is stored.
        return preferences.getBoolean(KEY_FORCE_LIMIT, false);
    }

    /**
     * 设置限时时长
     *
     * @param duration
     */
    public void setDuration(long duration) {
        editor.putLong(KEY_DURATION, duration);
        editor.commit();
    }

    /**
     * 获得限时时长
     *
     * @return
     */
    public long getDuration() {
        // 0 when no duration is stored.
        return preferences.getLong(KEY_DURATION, 0l);
    }


}
