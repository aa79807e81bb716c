package com.zalnenia.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the downloaded length of each download url, so a download can go on where it stopped
 */
public class SPDownloadUtil {

    private static SPDownloadUtil instance;
    private SharedPreferences preferences;

    private SPDownloadUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("download_progress", Context.MODE_PRIVATE);
    }

    public static synchronized SPDownloadUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SPDownloadUtil(context);
        }
        return instance;
    }

    public void save(String url, long length) {
        preferences.edit().putLong(url, length).apply();
    }

    public long get(String url, long defaultLength) {
        return preferences.getLong(url, defaultLength);
    }
}
