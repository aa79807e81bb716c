/*
 * Keeps a single device id string in the DEVICE_INFO preferences file, which is opened with
 * MODE_MULTI_PROCESS instead of the MODE_PRIVATE the other stores use. getInstance rebinds the
 * static preferences and editor on each call and must run before either accessor.
 */
package com.zalnenia.client.phone.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceInfoStore {

    /**
     * 设备信息
     */

    public static final String PREF_NAME = "DEVICE_INFO";

    public static final String KEY_DEVICE_ID = "DEVICE_ID";


    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    private static DeviceInfoStore instance;

    private DeviceInfoStore() {
    }

    public static DeviceInfoStore getInstance(Context context) {
        if (null == instance) {
            instance = new DeviceInfoStore();
        }
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_MULTI_PROCESS);
        editor = preferences.edit();
        return instance;
    }

    /**
     * 设置deviceid
     *
     * @param deviceId
     */
    public void setDeviceId(String deviceId) {
        editor.putString(KEY_DEVICE_ID, deviceId);
        editor.commit();
    }

    /**
     * 获取deviceid
     *
     * @return
     */
    public String getDeviceId() {
        // Returns an empty string when no id has been stored.
        return preferences.getString(KEY_DEVICE_ID, "");
    }

}
