/*
 * Stores the chosen video quality as a string in the SharedPreferences file QUALITY_CONFIG, opened
 * in multi-process mode, and falls back to QUALITY_LD when nothing is stored.
 */
package com.zalnenia.client.phone.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @Usage:清晰度选择配置文件
 */
public class QualityConfig {

    public static final String PREFS_NAME = "QUALITY_CONFIG";
    public static final String KEY_QUALITY_TYPE = "QUALITY_TYPE";

    /**
     * Quality codes as stored strings; setQualityType accepts any string, not only these four.
     */
    public static final String QUALITY_FD = "FD";
    public static final String QUALITY_LD = "LD";
    public static final String QUALITY_SD = "SD";
    public static final String QUALITY_OD = "OD";

    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    private static QualityConfig instance;

    private QualityConfig() {
    }

    public static QualityConfig getInstance(Context context) {
        if (instance == null) {
            instance = new QualityConfig();
        }
        // MODE_MULTI_PROCESS makes Android reload the file on this call if another process wrote
        // it.
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        editor = preferences.edit();
        return instance;
    }


    /**
     * 设置清晰度类型
     *
     * @param qualityType
     */
    public void setQualityType(String qualityType) {
        editor.putString(KEY_QUALITY_TYPE, qualityType);
        editor.commit();
    }

    /**
     * 获得清晰度类型
     *
     * @return
     */
    public String getQualityType() {
        // Returns QUALITY_LD when no quality has been stored.
        return preferences.getString(KEY_QUALITY_TYPE, QUALITY_LD);
    }


}
