/*
 * Stand-in for HwNotchSizeUtil, a class of Huawei's phone firmware (com.huawei.android.util) that
 * the app looks up by reflection and no registry serves. This host's screen has no notch: no notch
 * in the screen, and a notch size of 0 x 0.
 */
package com.huawei.android.util;

public class HwNotchSizeUtil {

    public static boolean hasNotchInScreen() {
        return false;
    }

    public static int[] getNotchSize() {
        return new int[]{0, 0};
    }
}
