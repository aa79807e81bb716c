/*
 * Shows a short, centered toast whose content is a shared CourseToastView holding the message. The
 * Toast and the view sit in static fields, so the view built from the first caller's context is
 * reused, with only its text replaced, for every later message.
 */
package com.zalnenia.client.phone.widget.course;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class CourseToastUtil {

    private static Toast singleToast;
    private static CourseToastView toastView;

    public static void showShortToast(Context context, String msg) {
        showWidgetToast(context, msg, Toast.LENGTH_SHORT);
    }

    private static void showWidgetToast(Context context, String msg, int duration) {
        // Null or empty messages are dropped and nothing is shown.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (singleToast == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 on a new Toast is created for every message
            singleToast = new Toast(context);
        }
        if (toastView == null) {
            toastView = new CourseToastView(context);
        }
        toastView.setText(msg);
        singleToast.setView(toastView);
        singleToast.setDuration(duration);
        singleToast.setGravity(Gravity.CENTER, 0, 0);
        singleToast.show();
    }

}
