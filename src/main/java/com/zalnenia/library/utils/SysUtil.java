package com.zalnenia.library.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.WindowManager;

import java.io.File;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * App, device and thread-pool helpers
 */
public class SysUtil {

    private static ExecutorService fixedThreadPool;
    private static ExecutorService singleThreadExecutorLogDB;
    private static ExecutorService singleThreadExecutorFeedBack;
    private static ExecutorService singleThreadExecutorDownload;

    public static synchronized ExecutorService getFixedThreadPool() {
        if (fixedThreadPool == null) {
            fixedThreadPool = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
        }
        return fixedThreadPool;
    }

    public static synchronized ExecutorService getSingleThreadExecutorLogDB() {
        if (singleThreadExecutorLogDB == null) {
            singleThreadExecutorLogDB = Executors.newSingleThreadExecutor();
        }
        return singleThreadExecutorLogDB;
    }

    public static synchronized ExecutorService getSingleThreadExecutorFeedBack() {
        if (singleThreadExecutorFeedBack == null) {
            singleThreadExecutorFeedBack = Executors.newSingleThreadExecutor();
        }
        return singleThreadExecutorFeedBack;
    }

    public static synchronized ExecutorService getSingleThreadExecutorDownload() {
        if (singleThreadExecutorDownload == null) {
            singleThreadExecutorDownload = Executors.newSingleThreadExecutor();
        }
        return singleThreadExecutorDownload;
    }

    public static String getVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    /**
     * A unique id for one request (callers hash it with MD5)
     */
    public static String prodReqId() {
        return UUID.randomUUID().toString() + System.nanoTime();
    }

    public static boolean hasInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * @return 1 when a VPN is in use (a tun/ppp interface is up), else 0
     */
    public static int isVpnUsed() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (ni.isUp() && ni.getInterfaceAddresses().size() > 0
                        && (ni.getName().startsWith("tun") || ni.getName().startsWith("ppp"))) {
                    return 1;
                }
            }
        } catch (SocketException | NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Whether the screen is a full-screen one (long side at least 1.97 times the short side, as 18:9 and longer)
     */
    public static boolean isAllScreenDevice(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return false;
        }
        Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        float longSide = Math.max(size.x, size.y);
        float shortSide = Math.min(size.x, size.y);
        return shortSide > 0 && longSide / shortSide >= 1.97f;
    }

    /**
     * A rounded rectangle in one colour, filled or as an outline of the given width
     */
    public static Drawable getRoundRectDrawable(int radius, int color, boolean isFill, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        if (isFill) {
            drawable.setColor(color);
        } else {
            drawable.setStroke(strokeWidth, color);
        }
        return drawable;
    }

    /**
     * @param time milliseconds
     * @return mm:ss, or H:mm:ss from one hour on
     */
    public static String getFormatTime(long time) {
        long seconds = time / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * @return position/duration, e.g. 01:05/12:00
     */
    public static String getFormatTime(long position, long duration) {
        return getFormatTime(position) + "/" + getFormatTime(duration);
    }

    /**
     * Whether a task of this app exists
     */
    public static boolean isAppRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        for (ActivityManager.AppTask task : tasks) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (info != null && info.numActivities > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * @return the class name of the top activity of this app's task, "" when there is none
     */
    public static String getTopActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return "";
        }
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            ComponentName top = info == null ? null : info.topActivity;
            if (top != null) {
                return top.getClassName();
            }
        }
        return "";
    }

    /**
     * Starts the app of the package from its launcher activity
     */
    public static void startAppByPkg(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Deletes every file below the folder whose name does not end with the suffix
     */
    public static void deleteDirectoryNotSuffix(File dir, String suffix) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteDirectoryNotSuffix(file, suffix);
            } else if (!file.getName().endsWith(suffix)) {
                file.delete();
            }
        }
    }
}
