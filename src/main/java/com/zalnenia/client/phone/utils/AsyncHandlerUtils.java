/*
 * Runs posted Runnables one at a time, in order, on a single background HandlerThread that is
 * started when the class is loaded. Callers can schedule work immediately or after a delay, and
 * can cancel one callback or all of them.
 */
package com.zalnenia.client.phone.utils;

import android.os.Handler;
import android.os.HandlerThread;

public final class AsyncHandlerUtils {
    private static final HandlerThread handlerThread = new HandlerThread("AsyncHandler");
    private static final Handler handler;

    static {
        handlerThread.start();
        // The looper is available because the thread was started on the line above.
        handler = new Handler(handlerThread.getLooper());
    }

    public static void post(Runnable r) {
        handler.post(r);
    }

    public static void postDelayed(Runnable r, int delayMillis) {
        handler.postDelayed(r, delayMillis);
    }

    public static void removeCallbacks(Runnable r) {
        handler.removeCallbacks(r);
    }

    public static void removeAll() {
        // Passing null as the token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    private AsyncHandlerUtils() {}
}
