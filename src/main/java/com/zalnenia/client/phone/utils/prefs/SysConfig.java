/*
 * Keeps system-level options in the private SYS_CONFIG preferences file behind a singleton. These
 * are the player choices, the webkit flag, two image compression factors, background display,
 * audio source and sampling-rate defaults, and a server time string. getInstance reopens the file
 * and creates a new editor on every call, so it must come before any setter or getter. Setters
 * commit at once, and getters supply a default for each key.
 */
package com.zalnenia.client.phone.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnenia.library.utils.DateUtils;

public class SysConfig {
    public static final String PREFS_NAME = "SYS_CONFIG";

    private static final String KEY_SYS_PLAYER = "SYS_PLAYER";
    private static final String KEY_SYS_AUDIO_PLAYER = "SYS_AUDIO_PLAYER";
    private static final String KEY_SERVER_TIME = "SERVER_TIME";
    private static final String KEY_SYS_WEBKIT = "SYS_WEBKIT";
    private static final String KEY_SYS_COMPRS_NET_IMG = "SYS_COMPRS_NET_IMG";
    private static final String KEY_SYS_COMPRS_LOL_IMG = "SYS_COMPRS_LOL_IMG";
    private static final String KEY_SYS_SHOW_BG = "SYS_SHOW_BG";

    private static final String KEY_DEFAULT_AUDIO_SOURCE = "DEFAULT_AUDIO_SOURCE";
    private static final String KEY_DEFAULT_SAMPLING_RATE = "DEFAULT_SAMPLING_RATE";

    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    private static SysConfig instance;

    private SysConfig() {
    }

    public static SysConfig getInstance(Context context) {
        if (instance == null) {
            instance = new SysConfig();
        }
        // Reassigned on every call, so the static fields always belong to the most recent context
        // passed in.
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
        return instance;
    }
    public void clear() {
        // Clearing and then committing removes every key in this file. Every getter then returns
        // its default, for example 44100 for the sampling rate.
        editor.clear();
        editor.commit();
    }

    public void setSysPlayer(int number) {
        editor.putInt(KEY_SYS_PLAYER, number);
        editor.commit();
    }

    public void setSysWebkit(int number) {
        editor.putInt(KEY_SYS_WEBKIT, number);
        editor.commit();
    }

    public int getSysWebkit() {
        return preferences.getInt(KEY_SYS_WEBKIT, 0);
    }
    public void setCompressNetImg(float number) {
        editor.putFloat(KEY_SYS_COMPRS_NET_IMG, number);
        editor.commit();
    }

    public float getCompressNetImg() {
        // Both compression factors default to 1.0 when they have not been saved.
        return preferences.getFloat(KEY_SYS_COMPRS_NET_IMG, 1.0f);
    }
    public void setCompressLolImg(float number) {
        editor.putFloat(KEY_SYS_COMPRS_LOL_IMG, number);
        editor.commit();
    }

    public float getCompressLolImg() {
        return preferences.getFloat(KEY_SYS_COMPRS_LOL_IMG, 1.0f);
    }

    public void setShowBg(int number) {
        editor.putInt(KEY_SYS_SHOW_BG, number);
        editor.commit();
    }

    public int getShowBg() {
        // Background display defaults to 1, unlike the webkit flag, which defaults to 0.
        return preferences.getInt(KEY_SYS_SHOW_BG, 1);
    }

    public void setDefaultAudioSource(int k) {
        editor.putInt(KEY_DEFAULT_AUDIO_SOURCE, k);
        editor.commit();
    }

    public int getDefaultAudioSource() {
        // The audio source defaults to 1 and the sampling rate to 44100 until a value is saved.
        return preferences.getInt(KEY_DEFAULT_AUDIO_SOURCE, 1);
    }

    public void setDefaultSamplingRate(int k){
        editor.putInt(KEY_DEFAULT_SAMPLING_RATE,k);
        editor.commit();
    }

    public int getDefaultSamplingRate(){
        return preferences.getInt(KEY_DEFAULT_SAMPLING_RATE,44100);
    }

    public void setSysAudioPlayer(int number) {
        editor.putInt(KEY_SYS_AUDIO_PLAYER, number);
        editor.commit();
    }

    public int getSysAudioPlayer() {
        return preferences.getInt(KEY_SYS_AUDIO_PLAYER, 1);
    }
    /**
     * The time is kept as a string, so callers parse it themselves.
     */
    public void setServerTime(String time) {
        editor.putString(KEY_SERVER_TIME, time);
        editor.commit();
    }

    public String getServerTime() {
        // When no server time is saved, the fallback is computed on each call from
        // DateUtils.getSystemTimeMillis and is not written back. Two calls can therefore return
        // different values.
        return preferences.getString(KEY_SERVER_TIME,String.valueOf(DateUtils.getSystemTimeMillis()));
    }
}
