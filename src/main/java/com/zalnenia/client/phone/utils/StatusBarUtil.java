/*
 * Static helpers for drawing under a transparent status bar, switching the bar to dark icons and
 * reading its height in pixels.
 */
package com.zalnenia.client.phone.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：透明状态栏、浅色模式（深色图标）、状态栏高度
 */
public class StatusBarUtil {

    /**
     * 状态栏透明，布局延伸到状态栏下面
     */
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and system-bar backgrounds are enabled, since
        // setStatusBarColor only takes effect that way.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // Flags are OR-ed into the current ones, so an earlier light-mode flag survives; the
        // layout flags let content extend beneath the bar.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 浅色状态栏：状态栏文字和图标为深色
     */
    public static void setStatusBarLightMode(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the system dimension is not found.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
