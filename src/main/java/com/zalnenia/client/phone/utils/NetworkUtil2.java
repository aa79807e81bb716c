/*
 * Reports the active network type on demand through static queries and, once startMonitoring
 * registers a connectivity receiver, tells a NetworkListener only when the type changes. Every
 * path goes through getActiveType, which returns -1 when no network is connected and the
 * ConnectivityManager type otherwise. startMonitoring and stopMonitoring are meant to be paired,
 * and the monitoring flag makes repeated calls to either one do nothing.
 */
package com.zalnenia.client.phone.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具：查询当前网络，并监听网络切换（wifi、移动网络、断开）
 */
public class NetworkUtil2 {

    private static final int TYPE_NONE = -1;

    private final Context context;
    private NetworkListener networkListener;
    /**
     * Starts at a value no network type has, so the first broadcast after registering always
     * reaches the listener.
     */
    private int lastType = Integer.MIN_VALUE;
    private boolean monitoring;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = getActiveType(context);
            // Broadcasts with an unchanged type are ignored; lastType is updated even with no
            // listener set, so a listener added later hears only the next change.
            if (type == lastType) {
                return;
            }
            lastType = type;
            if (networkListener == null) {
                return;
            }
            // Any connected type other than wifi, mobile or not, ends up in onNetworkAvailable.
            if (type == TYPE_NONE) {
                networkListener.onNetworkLost();
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                networkListener.onWifiConnected();
            } else {
                networkListener.onNetworkAvailable();
            }
        }
    };

    public NetworkUtil2(Context context) {
        // Keeps the application context, so the receiver registration is not tied to an Activity.
        this.context = context.getApplicationContext();
    }

    public void setNetworkListener(NetworkListener networkListener) {
        this.networkListener = networkListener;
    }

    public void startMonitoring() {
        if (!monitoring) {
            monitoring = true;
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void stopMonitoring() {
        if (monitoring) {
            monitoring = false;
            // Guarded by the flag because unregistering a receiver that is not registered throws
            // IllegalArgumentException.
            context.unregisterReceiver(receiver);
        }
    }

    private static int getActiveType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        return info.getType();
    }

    /**
     * 是否有可用网络
     */
    public static boolean isNetworkAvailable(Context context) {
        return getActiveType(context) != TYPE_NONE;
    }

    /**
     * 是否是wifi网络
     */
    public static boolean isWifi(Context context) {
        return getActiveType(context) == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 是否是移动（运营商）网络
     */
    public static boolean isMobileNetwork(Context context) {
        return getActiveType(context) == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * 网络类型：none、wifi、mobile 或 other
     */
    public static String getNetworkType(Context context) {
        int type = getActiveType(context);
        if (type == TYPE_NONE) {
            return "none";
        }
        // A non-wifi type queries the connectivity service again through isMobileNetwork; any
        // other type gives "other".
        return type == ConnectivityManager.TYPE_WIFI ? "wifi" : isMobileNetwork(context) ? "mobile" : "other";
    }

    public interface NetworkListener {
        //移动网络连接
        void onNetworkAvailable();

        //wifi连接
        void onWifiConnected();

        //网络断开
        void onNetworkLost();
    }
}
