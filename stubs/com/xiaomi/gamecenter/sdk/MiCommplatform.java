/*
 * Stand-in for MiCommplatform of the Xiaomi game center SDK (com.xiaomi.gamecenter.sdk), which no
 * reachable registry serves. Xiaomi's game service is not on this host: login answers that it is
 * not available (no account), and payment answers that nothing was paid. Only the members this
 * app calls.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {
    /** Result code of every call: the Xiaomi game service is not available. */
    private static final int SERVICE_NOT_AVAILABLE = -1;
    private static final MiCommplatform INSTANCE = new MiCommplatform();

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener, int loginType, String accountType, String extra) {
        listener.finishLoginProcess(SERVICE_NOT_AVAILABLE, null);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        listener.finishPayProcess(SERVICE_NOT_AVAILABLE, "the Xiaomi game service is not available");
    }
}
