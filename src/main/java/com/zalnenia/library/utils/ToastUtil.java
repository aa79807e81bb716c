/*
 * Shows styled text toasts through a single Toast and a single TextView held in static fields. The
 * short, long and top variants all pass into showWidgetToast, which styles the TextView once with
 * sizes scaled by ResolutionUtil and reuses it on later calls, changing only its text.
 */
package com.zalnenia.library.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnenia.library.R;

public class ToastUtil {
    private static Toast singleToast;
    private static ResolutionUtil resolution;
    private static TextView title;

    @SuppressLint("ShowToast")
    public static void showShortToast(Context context, String text) {
        showWidgetToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String text) {
        showWidgetToast(context, text, Toast.LENGTH_LONG);
    }

    public static void showTopToast(Context context, String text) {
        showShortToast(context, text);
        // The null check covers a first call with empty text, where showWidgetToast returns before
        // any toast exists.
        if (singleToast != null)
            singleToast.setGravity(Gravity.TOP, 0, 150);
    }

    private static void showWidgetToast(Context context, String text, int duration) {
        // Null or empty text returns early, so no toast is created or shown.
        if (TextUtils.isEmpty(text))
            return;

        resolution = ResolutionUtil.getInstance(context);
        // From Android O on, a fresh Toast is created for every message
        if (singleToast == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            singleToast = new Toast(context);
        }
        // The view is built and styled only once, and each later call just swaps its text.
        if (title == null) {
            title = new TextView(context);
            title.setTextColor(Color.parseColor("#FEFDF6"));
            title.setTextSize(resolution.px2sp2px(40.32f));
            title.setBackgroundResource(R.drawable.toast_view_bg);
            title.setPadding(resolution.px2dp2pxWidth(34.56f),
                    resolution.px2dp2pxHeight(28.0f),
                    resolution.px2dp2pxWidth(34.56f),
                    resolution.px2dp2pxHeight(28.0f));
            RelativeLayout.LayoutParams layoutParams
                    = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            title.setLayoutParams(layoutParams);
        }
        title.setText(text);

        singleToast.setView(title);
        singleToast.setDuration(duration);
        // Gravity is reset to centre on every call, so a top position from showTopToast does not
        // carry over.
        singleToast.setGravity(Gravity.CENTER, 0, 0);
        singleToast.show();
    }
}
