/*
 * Compares two Lelink devices by name and IP; a null device never matches, while two null names or
 * two null IPs count as equal.
 */
package com.zalnenia.client.phone.utils.dlna;

import android.text.TextUtils;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/**
 * 投屏设备工具
 */
public class DeviceUtil {

    /**
     * 名称和ip都相同即同一台设备
     */
    public static boolean isSameDevice(LelinkServiceInfo first, LelinkServiceInfo second) {
        if (first == null || second == null) {
            return false;
        }
        return TextUtils.equals(first.getName(), second.getName()) && TextUtils.equals(first.getIp(), second.getIp());
    }
}
