/*
 * Stores a skin type string in the SharedPreferences file SKIN_CONFIG, opened in multi-process
 * mode, and reads it back with the literal string "NULL" as the default.
 */
package com.zalnenia.client.phone.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @Usage:适配不同品牌皮肤
 */
public class SkinConfig {

    public static final String PREFS_NAME = "SKIN_CONFIG";
    public static final String KEY_SKIN_TYPE = "SKIN_TYPE";


    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    private static SkinConfig instance;

    private SkinConfig() {
    }

    public static SkinConfig getInstance(Context context) {
        if (instance == null) {
            instance = new SkinConfig();
        }
        // Multi-process mode makes this call reload the file if another process changed it.
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        editor = preferences.edit();
        return instance;
    }


    /**
     * 设置皮肤类型
     *
     * @param skinType
     */
    public void setSkinType(String skinType) {
        editor.putString(KEY_SKIN_TYPE, skinType);
        editor.commit();
    }

    /**
     * 获得皮肤类型
     *
     * @return
     */
    public String getSkinType() {
        // The default is the four-letter string "NULL", not a null reference, so callers compare
        // against that text.
        return preferences.getString(KEY_SKIN_TYPE, "NULL");
    }


}
