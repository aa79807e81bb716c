/*
 * Stores the user's playback settings in the private SET_CONFIG preferences file through a
 * singleton. getInstance must be called before each use because it reassigns the shared static
 * preferences and editor. Each setter writes one key and commits synchronously, and each getter
 * falls back to a fixed default when its key is absent.
 */
package com.zalnenia.client.phone.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SetConfig {

    public static final String PREFS_NAME = "SET_CONFIG";
    public static final String KEY_JUMP_HEAD_TYPE = "JUMP_HEAD_TYPE";
    public static final String KEY_LANGUAGE_PRIORITY_TYPE = "LANGUAGE_PRIORITY_TYPE";
    public static final String KEY_WATCH_TIME = "WATCH_TIME";
    public static final String KEY_PLAYER_TYPE = "PLAYER_TYPE";
    public static final int JUMP_HEAD_OPTION_0 = 0;
    public static final int JUMP_HEAD_OPTION_1 = 1;
    public static final int PLAYER_OPTION_0 = 0;
    public static final int PLAYER_OPTION_ALI = 1;
    public static final int PLAYER_OPTION_IJK_SOFT = 2;
    public static final int PLAYER_OPTION_IJK_HARD = 3;
    public static final int PLAYER_OPTION_SYSTEM = 4;
    public static final int PLAYER_OPTION_5 = 5;
    public static final int DEFAULT_ON = 1;
    public static final int DEFAULT_OFF = 0;

    //记录用户在一天内观看视频设备屏幕时长
    private static final String KEY_DAY_PLAY_TIME = "DAY_PLAY_TIME";



    /**
     * Static and shared by all callers. Every getInstance call reassigns them and creates a fresh
     * editor.
     */
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    private static SetConfig instance;

    private SetConfig() {
    }

    public static SetConfig getInstance(Context context) {
        if (instance == null) {
            instance = new SetConfig();
        }
        // Runs on every call, not only the first, so the context passed last decides where the
        // file is opened from.
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
        return instance;
    }

    public void setJumpHeadType(int number) {
        editor.putInt(KEY_JUMP_HEAD_TYPE, number);
        editor.commit();
    }

    public void setLanguagePriorityType(int number) {
        editor.putInt(KEY_LANGUAGE_PRIORITY_TYPE, number);
        editor.commit();
    }

    public void setPlayerType(int number) {
        editor.putInt(KEY_PLAYER_TYPE, number);
        editor.commit();
    }

    public void setWatchTime(int number) {
        editor.putInt(KEY_WATCH_TIME, number);
        editor.commit();
    }


    public void setDayPlayTime(String token){
        // Stored as a string rather than an int. The getter returns an empty string when this key
        // has never been set.
        editor.putString(KEY_DAY_PLAY_TIME, token).commit();
    }

    public String getDayPlayTime(){
        return preferences.getString(KEY_DAY_PLAY_TIME,"");
    }



    public int getJumpHeadType() {
        return preferences.getInt(KEY_JUMP_HEAD_TYPE, 0);
    }

    public int getLanguagePriorityType() {
        return preferences.getInt(KEY_LANGUAGE_PRIORITY_TYPE, 0);
    }

    public int getWatchTime() {
        return preferences.getInt(KEY_WATCH_TIME, 0);
    }

    /**
     * This getter defaults to PLAYER_OPTION_IJK_SOFT (2), while the other int getters here default
     * to 0.
     */
    public int getPlayerType() {return preferences.getInt(KEY_PLAYER_TYPE, SetConfig.PLAYER_OPTION_IJK_SOFT);}

}
