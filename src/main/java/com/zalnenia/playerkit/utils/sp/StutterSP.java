/*
 * Stores the stutter-control thresholds in a private SharedPreferences file, split into two tiers
 * chosen by a definition string. getInstance must be called before any other method. It creates
 * the shared instance once, then rebinds the static preferences and editor on every call, and all
 * setters and getters use those fields. Setters send "FD"/"LD" to the tier-one keys and "SD"/"HD"
 * to the tier-two keys and commit at once. Getters read the same keys and fall back to per-tier
 * defaults: an empty or null definition reads tier one, and any other unmatched definition yields
 * 0.
 */
package com.zalnenia.playerkit.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class StutterSP {

    /**
     * 卡顿控制参数文件
     */
    private static final String STUTTER_PARMS = "STUTTER_PARMS";

    //一级风控
    //initial simple buffer throresh 初始的简单缓冲阈值
    private static final String L1_Z0 = "L1_Z0";
    //advanced stutter defend start buffer throresh 高级卡顿风控开启的缓冲阈值
    private static final String L1_Z1 = "L1_Z1";
    //advanced stutter defend stop buffer throresh 高级卡顿风控关闭的缓冲阈值
    private static final String L1_Z2 = "L1_Z2";
    //2 periods statistics interval 两周期统计间隔
    private static final String L1_Y = "L1_Y";
    //period stutter nums minimum thresh, n1 conditions in 2 continuous m statistic 周期内卡顿次数最小阈值
    private static final String L1_N1 = "L1_N1";
    // the abnormal period counts minimum thresh, m conditions in 2 continuous y statistic 异常周期最小数量阈值
    private static final String L1_M = "L1_M";
    //single period stutter nums minimum thresh 单周期连续卡顿最小阈值
    private static final String L1_N2 = "L1_N2";

    //二级风控
    private static final String L2_Z0 = "L2_Z0";
    /**
     * Tier-two keys mirror the tier-one keys one for one, so each setter and getter pair picks
     * between L1_x and L2_x for the same parameter.
     */
    private static final String L2_Z1 = "L2_Z1";
    private static final String L2_Z2 = "L2_Z2";
    private static final String L2_Y = "L2_Y";
    private static final String L2_N1 = "L2_N1";
    private static final String L2_M = "L2_M";
    private static final String L2_N2 = "L2_N2";

    //一级风控简单模式和高级模式公共参数
    private static final int DEF_L1_Z0 = 40;


    /**
     * Tier-two default for Z0. It is returned when "SD" or "HD" is asked for and nothing has been
     * stored.
     */
    private static final int DEF_L2_Z0 = 30;

    //一级风控开启卡顿风控的缓冲阈值，采集时间是 Y
    private static final int DEF_L1_Z1 = 60;
    /**
     * With these defaults, L1_Z1 and L1_Z2 are both 60, so the start and stop thresholds are equal
     * until a setter stores a different value.
     */
    private static final int DEF_L1_Y = 5;
    private static final int DEF_L1_N1 = 3;
    private static final int DEF_L1_M = 2;
    private static final int DEF_L1_N2 = 3;
    private static final int DEF_L1_Z2 = 60;


    //二级风控参数
    private static final int DEF_L2_Y = 3;
    /**
     * Tier-two defaults. Y is 3 here against 5 for tier one, while N1 and N2 match tier one at 3.
     */
    private static final int DEF_L2_M = 3;
    private static final int DEF_L2_N1 = 3;
    private static final int DEF_L2_N2 = 3;
    //二级风控开启卡顿风控的缓冲阈值
    private static final int DEF_L2_Z1 = 60;
    private static final int DEF_L2_Z2 = 60;

    /**
     * These fields are static, so every StutterSP reference shares one preferences handle and one
     * editor, whichever Context last called getInstance.
     */
    private static SharedPreferences mSharedPreferences;
    private static SharedPreferences.Editor mEditor;
    private static StutterSP stutterSP;

    /**
     * The null check is not synchronized, so the single instance is only guaranteed when the first
     * calls come from one thread.
     */
    public static StutterSP getInstance(Context cxt) {
        if (stutterSP == null) {
            stutterSP = new StutterSP();
        }
        // Rebinding on each call keeps the static fields usable after the first Context goes away.
        // The file name and mode are fixed, so every call opens the same file for the app.
        mSharedPreferences = cxt.getSharedPreferences(STUTTER_PARMS, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        return stutterSP;
    }

    /**
     * commit() writes synchronously and its boolean result is discarded. An unmatched definition
     * such as "UD" writes nothing, and a null definition makes the string switch throw
     * NullPointerException.
     */
    public void setZ0(String definition, int value) {
        switch (definition) {
            case "FD":
            case "LD":
                mEditor.putInt(L1_Z0, value).commit();
                break;

            case "SD":
            case "HD":
                mEditor.putInt(L2_Z0, value).commit();
                break;
        }

    }

    /**
     * Y is stored under the same tier split as Z0, so setY("LD", 4) overwrites the value that
     * setY("FD", ...) also writes.
     */
    public void setY(String definition, int value) {
        switch (definition) {
            case "FD":
            case "LD":
                mEditor.putInt(L1_Y, value).commit();
                break;

            case "SD":
            case "HD":
                mEditor.putInt(L2_Y, value).commit();
                break;
        }

    }

    /**
     * Same tier mapping; the stored N1 is read back by getN1 for either definition of the tier.
     */
    public void setN1(String definition, int value) {
        switch (definition) {
            case "FD":
            case "LD":
                mEditor.putInt(L1_N1, value).commit();
                break;

            case "SD":
            case "HD":
                mEditor.putInt(L2_N1, value).commit();
                break;
        }
    }

    /**
     * Stores N2 per tier and, like the other setters, ignores unmatched definitions.
     */
    public void setN2(String definition, int value) {
        switch (definition) {
            case "FD":
            case "LD":
                mEditor.putInt(L1_N2, value).commit();
                break;

            case "SD":
            case "HD":
                mEditor.putInt(L2_N2, value).commit();
                break;
        }
    }

    /**
     * Z1 and Z2 are stored independently, so a caller may set the start threshold without changing
     * the stop threshold.
     */
    public void setZ1(String definition, int value) {
        switch (definition) {
            case "FD":
            case "LD":
                mEditor.putInt(L1_Z1, value).commit();
                break;

            case "SD":
            case "HD":
                mEditor.putInt(L2_Z1, value).commit();
                break;
        }
    }

    public void setZ2(String definition, int value) {
        switch (definition) {
            case "FD":
            case "LD":
                mEditor.putInt(L1_Z2, value).commit();
                break;

            case "SD":
            case "HD":
                mEditor.putInt(L2_Z2, value).commit();
                break;
        }
    }

    /**
     * Stores M per tier; getM returns it for both definitions of that tier.
     */
    public void setM(String definition, int value) {
        switch (definition) {
            case "FD":
            case "LD":
                mEditor.putInt(L1_M, value).commit();
                break;

            case "SD":
            case "HD":
                mEditor.putInt(L2_M, value).commit();
                break;
        }
    }

    /**
     * Example with nothing stored: getZ0("") returns 40, getZ0("HD") returns 30, and getZ0("XX")
     * returns 0.
     */
    public int getZ0(String definition) {
        if (TextUtils.isEmpty(definition)) {
            return mSharedPreferences.getInt(L1_Z0, DEF_L1_Z0);
        }
        int z0;
        switch (definition) {
            case "FD":
            case "LD":
                z0 = mSharedPreferences.getInt(L1_Z0, DEF_L1_Z0);
                break;
            case "SD":
            case "HD":
                z0 = mSharedPreferences.getInt(L2_Z0, DEF_L2_Z0);
                break;
            // Unmatched definitions get 0 rather than a tier default, so callers cannot tell this
            // case from a stored 0.
            default:
                z0 = 0;
        }
        return z0;
    }


    /**
     * Example with nothing stored: getY(null) returns 5 because TextUtils.isEmpty accepts null,
     * and getY("SD") returns 3.
     */
    public int getY(String definition) {
        if (TextUtils.isEmpty(definition)) {
            return mSharedPreferences.getInt(L1_Y, DEF_L1_Y);
        }
        int y;
        switch (definition) {
            case "FD":
            case "LD":
                y = mSharedPreferences.getInt(L1_Y, DEF_L1_Y);
                break;
            case "SD":
            case "HD":
                y = mSharedPreferences.getInt(L2_Y, DEF_L2_Y);
                break;
            default:
                y = 0;
        }
        return y;
    }

    /**
     * Same lookup as getZ0. Unless something has been stored, the result is 3 for both tiers.
     */
    public int getN1(String definition) {
        if (TextUtils.isEmpty(definition)) {
            return mSharedPreferences.getInt(L1_N1, DEF_L1_N1);
        }
        int n1;
        switch (definition) {
            case "FD":
            case "LD":
                n1 = mSharedPreferences.getInt(L1_N1, DEF_L1_N1);
                break;
            case "SD":
            case "HD":
                n1 = mSharedPreferences.getInt(L2_N1, DEF_L2_N1);
                break;
            default:
                n1 = 0;
        }
        return n1;
    }

    /**
     * Same tier lookup. An empty definition reads the tier-one value, default 3.
     */
    public int getN2(String definition) {
        if (TextUtils.isEmpty(definition)) {
            return mSharedPreferences.getInt(L1_N2, DEF_L1_N2);
        }
        int n2;
        switch (definition) {
            case "FD":
            case "LD":
                n2 = mSharedPreferences.getInt(L1_N2, DEF_L1_N2);
                break;
            case "SD":
            case "HD":
                n2 = mSharedPreferences.getInt(L2_N2, DEF_L2_N2);
                break;
            default:
                n2 = 0;
        }
        return n2;
    }

    /**
     * Reads the start threshold. With nothing stored, both tiers return 60.
     */
    public int getZ1(String definition) {
        if (TextUtils.isEmpty(definition)) {
            return mSharedPreferences.getInt(L1_Z1, DEF_L1_Z1);
        }
        int z1;
        switch (definition) {
            case "FD":
            case "LD":
                z1 = mSharedPreferences.getInt(L1_Z1, DEF_L1_Z1);
                break;
            case "SD":
            case "HD":
                z1 = mSharedPreferences.getInt(L2_Z1, DEF_L2_Z1);
                break;
            default:
                z1 = 0;
        }
        return z1;
    }

    /**
     * Reads the stop threshold, default 60 in both tiers. Unmatched definitions return 0, as in
     * the other getters.
     */
    public int getZ2(String definition) {
        if (TextUtils.isEmpty(definition)) {
            return mSharedPreferences.getInt(L1_Z2, DEF_L1_Z2);
        }
        int z2;
        switch (definition) {
            case "FD":
            case "LD":
                z2 = mSharedPreferences.getInt(L1_Z2, DEF_L1_Z2);
                break;
            case "SD":
            case "HD":
                z2 = mSharedPreferences.getInt(L2_Z2, DEF_L2_Z2);
                break;
            default:
                z2 = 0;
        }
        return z2;
    }

    /**
     * Example with nothing stored: getM("FD") returns 2 and getM("SD") returns 3.
     */
    public int getM(String definition) {
        if (TextUtils.isEmpty(definition)) {
            return mSharedPreferences.getInt(L1_M, DEF_L1_M);
        }
        int m;
        switch (definition) {
            case "FD":
            case "LD":
                m = mSharedPreferences.getInt(L1_M, DEF_L1_M);
                break;
            case "SD":
            case "HD":
                m = mSharedPreferences.getInt(L2_M, DEF_L2_M);
                break;
            default:
                m = 0;
        }
        return m;
    }

}
