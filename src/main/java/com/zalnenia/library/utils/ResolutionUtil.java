package com.zalnenia.library.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Scales the sizes of the landscape design (1920 x 1080 px) to the screen: widths by the screen width,
 * heights by the screen height, text by the width (as sp for setTextSize)
 */
public class ResolutionUtil {

    private static final float DESIGN_WIDTH = 1920f;
    private static final float DESIGN_HEIGHT = 1080f;

    private static ResolutionUtil instance;

    //the real screen size, the long side as the width
    private final int width;
    private final int height;
    private final float scaledDensity;

    public ResolutionUtil(Context context) {
        DisplayMetrics metrics = getRealMetrics(context);
        width = Math.max(metrics.widthPixels, metrics.heightPixels);
        height = Math.min(metrics.widthPixels, metrics.heightPixels);
        scaledDensity = metrics.scaledDensity;
    }

    public static synchronized ResolutionUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ResolutionUtil(context.getApplicationContext());
        }
        return instance;
    }

    private static DisplayMetrics getRealMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics.setTo(context.getResources().getDisplayMetrics());
        }
        return metrics;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * @param px a width of the design
     * @return the width in screen pixels
     */
    public int px2dp2pxWidth(float px) {
        return Math.round(px * width / DESIGN_WIDTH);
    }

    /**
     * @param px a height of the design
     * @return the height in screen pixels
     */
    public int px2dp2pxHeight(float px) {
        return Math.round(px * height / DESIGN_HEIGHT);
    }

    /**
     * @param px a text size of the design
     * @return the text size in sp (TextView.setTextSize)
     */
    public int px2sp2px(float px) {
        return Math.round(px * width / DESIGN_WIDTH / scaledDensity);
    }

    /**
     * @return the height of the navigation bar that the screen shows (the real width minus the usable width), 0 without one
     */
    public int getNavigationHeight(Context context) {
        DisplayMetrics usable = context.getResources().getDisplayMetrics();
        return Math.max(0, width - Math.max(usable.widthPixels, usable.heightPixels));
    }
}
