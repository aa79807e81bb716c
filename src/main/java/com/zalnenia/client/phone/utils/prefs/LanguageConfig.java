/*
 * Stores the chosen language as an int in the SharedPreferences file LANGUAGE_CONFIG, opened in
 * multi-process mode, and reads it back with TYPE_CHINESE as the default.
 */
package com.zalnenia.client.phone.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @Usage:适配不同品牌的语种
 */
public class LanguageConfig {

    /**
     * Public, so other code can open the same file by name.
     */
    public static final String PREFS_NAME = "LANGUAGE_CONFIG";
    public static final String KEY_LANGUAGE_TYPE = "LANGUAGE_TYPE";
    public static final int TYPE_CHINESE = 1;
    public static final int TYPE_ENGLISH = 2;


    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    private static LanguageConfig instance;

    private LanguageConfig() {
    }

    public static LanguageConfig getInstance(Context context) {
        if (instance == null) {
            instance = new LanguageConfig();
        }
        // MODE_MULTI_PROCESS asks Android to reload the file on this call if another process
        // changed it, so each getInstance call picks up outside writes.
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        editor = preferences.edit();
        return instance;
    }


    /**
     * 设置语种类型
     *
     * @param languageType
     */
    public void setLanguageType(int languageType) {
        editor.putInt(KEY_LANGUAGE_TYPE, languageType);
        editor.commit();
    }

    /**
     * 获得语种类型
     *
     * @return
     */
    public int getLanguageType() {
        // Returns TYPE_CHINESE (1) when no type has been stored; any int written by
        // setLanguageType is returned as is, including values other than 1 or 2.
        return preferences.getInt(KEY_LANGUAGE_TYPE, TYPE_CHINESE);
    }


}
