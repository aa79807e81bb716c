/*
 * Stores the audio listening settings in the private SharedPreferences file LISTEN_CONFIG:
 * background play, play mode and a sleep-timer type, length in seconds and index. getAudioPlayMode
 * also rewrites a stored mode 3 as list loop. resetAudioTiming zeroes all three timer keys through
 * their setters. getInstance must run before any other method, because it sets the static
 * preferences and editor.
 */
package com.zalnenia.client.phone.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @USAGE: 听配置文件
 */

public class ListenConfig {

    public static final String PREFS_NAME = "LISTEN_CONFIG";
    /**
     * Play modes stored as ints under AUDIO_PLAY_MODE; mode 3 is not kept and is migrated on read.
     */
    public static final int PLAY_MODE_SINGLE_LOOP = 1;
    public static final int PLAY_MODE_LIST_LOOP = 2;
    public static final int PLAY_MODE_3 = 3;
    public static final int PLAY_MODE_SHUFFLE = 4;

    private static final String KEY_BACKGROUND_PLAY = "backgroundPlay";
    private static final String KEY_AUDIO_PLAY_MODE = "AUDIO_PLAY_MODE";
    private static final String KEY_AUDIO_TIMING_TYPE = "AUDIO_TIMING_TYPE";
    private static final String KEY_AUDIO_TIMING_SECOND = "AUDIO_TIMING_SECOND";
    private static final String KEY_AUDIO_TIMING_INDEX = "AUDIO_TIMING_INDEX";


    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    private static ListenConfig instance;

    private ListenConfig() {
    }

    public static ListenConfig getInstance(Context context) {
        if (instance == null) {
            instance = new ListenConfig();
        }
        // Every call replaces the shared preferences and editor with ones opened from the given
        // context.
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
        return instance;
    }

    /**
     * 清空数据
     */
    public void clear() {
        // Resets everything: background play false, play mode 2, timer values 0.
        editor.clear();
        editor.commit();
    }

    /**
     * 是否开启后台播放功能
     */
    public void setBackgroundPlay(boolean background) {
        editor.putBoolean(KEY_BACKGROUND_PLAY, background);
        editor.commit();
    }

    /**
     * 是否是后台播放
     */
    public boolean isBackgroundPlay() {
        // False until setBackgroundPlay(true) is committed.
        return preferences.getBoolean(KEY_BACKGROUND_PLAY, false);
    }

    /**
     * 设置音频播放模式
     */
    public void setAudioPlayMode(int audioPlayMode) {
        editor.putInt(KEY_AUDIO_PLAY_MODE, audioPlayMode);
        editor.commit();
    }

    /**
     * 获得音频播放模式
     */
    public int getAudioPlayMode() {
        // Defaults to PLAY_MODE_LIST_LOOP (2) when no mode has been stored.
        int audioPlayMode = preferences.getInt(KEY_AUDIO_PLAY_MODE, PLAY_MODE_LIST_LOOP);
        // A stored 3 is overwritten with 2 and committed, so the rewrite happens only once; later
        // reads see 2 directly.
        if (audioPlayMode == PLAY_MODE_3) {
            //模式三不保留，改存为模式二
            setAudioPlayMode(PLAY_MODE_LIST_LOOP);
            audioPlayMode = PLAY_MODE_LIST_LOOP;
        }
        return audioPlayMode;
    }

    /**
     * 设置音频定时类型
     *
     * @param timingType
     */
    public void setAudioTimingType(int timingType) {
        editor.putInt(KEY_AUDIO_TIMING_TYPE, timingType);
        editor.commit();
    }

    /**
     * 重置音频定时相关数据
     */
    public void resetAudioTiming() {
        // Three separate commits, one per key; a reader between them may see the values partly
        // reset.
        setAudioTimingType(0);
        setAudioTimingSecond(0);
        setAudioTimingIndex(0);

    }

    /**
     * 获得音频定时类型
     */
    public int getAudioTimingType() {
        // 0 when nothing is stored, the same value resetAudioTiming writes.
        return preferences.getInt(KEY_AUDIO_TIMING_TYPE, 0);
    }


    /**
     * 设置音频定时时间-秒
     *
     * @param timingSecond
     */
    public void setAudioTimingSecond(long timingSecond) {
        editor.putLong(KEY_AUDIO_TIMING_SECOND, timingSecond);
        editor.commit();
    }

    /**
     * 获得音频定时时间-秒
     */
    public long getAudioTimingSecond() {
        // Stored as a long, so it defaults to 0L.
        return preferences.getLong(KEY_AUDIO_TIMING_SECOND, 0);
    }

    /**
     * 设置音频定时-索引
     *
     * @param timingIndex
     */
    public void setAudioTimingIndex(int timingIndex) {
        editor.putInt(KEY_AUDIO_TIMING_INDEX, timingIndex);
        editor.commit();
    }

    /**
     * 获得音频定时-索引
     */
    public int getAudioTimingIndex() {
        // 0 when nothing is stored.
        return preferences.getInt(KEY_AUDIO_TIMING_INDEX, 0);
    }

}
