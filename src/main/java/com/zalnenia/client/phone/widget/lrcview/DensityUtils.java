/*
 * Converts dp and sp values to whole pixels using the display density and the font-scaled density.
 * Adding 0.5 before the int cast rounds positive values; for example, 10dp at density 2.75 gives
 * 28.
 */
package com.zalnenia.client.phone.widget.lrcview;

import android.content.Context;

/**
 * dp/sp 转像素
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
