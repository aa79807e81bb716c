/*
 * Static connectivity checks. hasInternet and getNetType read the active network through
 * ConnectivityManager on the application context, and they treat a missing service, no active
 * network and an unconnected network alike. isVpnUsed looks at the device's network interfaces
 * instead.
 */
package com.zalnenia.playerkit.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class NetStateUtils {

    /**
     * Whether a network is connected
     */
    public static boolean hasInternet(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * Type of the current network: WIFI, MOBILE, ETHERNET..., NONE without network
     */
    public static String getNetType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getTypeName();
    }

    /**
     * @return 1 when a VPN is in use (a tun/ppp interface is up), else 0
     */
    public static int isVpnUsed() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // An interface counts only if it is up, has at least one address and has a name
                // starting with tun or ppp; the first such interface ends the scan.
                if (ni.isUp() && ni.getInterfaceAddresses().size() > 0
                        && (ni.getName().startsWith("tun") || ni.getName().startsWith("ppp"))) {
                    return 1;
                }
            }
        } catch (SocketException | NullPointerException e) {
            // A failed scan is logged and falls through to 0, the same answer as finding no VPN
            // interface.
            e.printStackTrace();
        }
        return 0;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
