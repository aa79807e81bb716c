/*
 * Holds one feedback int in the private USER_CONFIG preferences file. It uses a singleton whose
 * getInstance rebinds the static preferences and editor on every call.
 */
package com.zalnenia.client.phone.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class UserConfig {

    public static final String PREFS_NAME = "USER_CONFIG";
    private static final String KEY_FEED_BACK = "FEED_BACK";

    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    private static UserConfig instance;

    private UserConfig() {
    }

    public static UserConfig getInstance(Context context) {
        if (instance == null) {
            instance = new UserConfig();
        }
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
        return instance;
    }
    public void clear() {
        // Removes the feedback value along with anything else in this file. getFeedBack then
        // returns its default of 0.
        editor.clear();
        editor.commit();
    }

    public void setFeedBack(int number) {
        editor.putInt(KEY_FEED_BACK, number);
        editor.commit();
    }

    public int getFeedBack() {
        return preferences.getInt(KEY_FEED_BACK, 0);
    }


}
