/*
 * Records a daily play-limit marker and whether a play confirmation dialog should show, in the
 * private SharedPreferences file PLAY_LIMIT_CONFIG. isNewDay compares the stored day string with
 * DateUtils.getCurrentDay(), and setLimitDay either clears that string or sets it to today.
 */
package com.zalnenia.client.phone.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnenia.library.utils.DateUtils;

public class PlayLimitConfig {

    public static final String PREFS_NAME = "PLAY_LIMIT_CONFIG";
    private static final String KEY_SHOW_CONFIRM = "showConfirm";
    private static final String KEY_LIMIT_DAY = "limitDay";

    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    private static PlayLimitConfig instance;


    private PlayLimitConfig() {
    }

    public static PlayLimitConfig getInstance(Context context) {
        if (instance == null) {
            instance = new PlayLimitConfig();
        }
        // Each call reopens the file with the given context and replaces the static editor.
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
        return instance;
    }

    /**
     * 清空数据
     */
    public void clear() {
        editor.clear();
        editor.commit();
    }

    /**
     * 是否是新的一天
     */
    public boolean isNewDay() {
        String day = preferences.getString(KEY_LIMIT_DAY, "");
        // True whenever the stored string differs from today's, so a marker from yesterday or a
        // cleared marker both count as a new day.
        return !DateUtils.getCurrentDay().equals(day);
    }

    /**
     * 设置限制日期，show为true时清空，否则记为当天
     *
     * @param show
     */
    public void setLimitDay(boolean show) {
        // show false records today, so isNewDay returns false until the date changes; show true
        // stores an empty string instead.
        editor.putString(KEY_LIMIT_DAY, show ? "" : DateUtils.getCurrentDay());
        editor.commit();
    }

    /**
     * 是否显示播放确认弹框
     */
    public boolean isShowConfirm() {
        // True until setShowConfirm(false) has been committed.
        return preferences.getBoolean(KEY_SHOW_CONFIRM, true);
    }

    public void setShowConfirm(boolean showConfirm) {
        editor.putBoolean(KEY_SHOW_CONFIRM, showConfirm);
        editor.commit();
    }

}
