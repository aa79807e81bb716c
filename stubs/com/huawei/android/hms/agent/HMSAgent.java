/*
 * Stand-in for HMSAgent of Huawei's HMS agent kit (com.huawei.android.hms.agent), which no
 * reachable registry serves (it is source Huawei generates around the HMS SDK, also not served).
 * Huawei Mobile Services are not on this host: connecting and signing in answer that HMS is not
 * available, paying and order queries answer that nothing was paid, and the update check does
 * nothing. Only the members this app calls.
 */
package com.huawei.android.hms.agent;

import android.app.Activity;

import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.hwid.handler.SignInHandler;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;

public final class HMSAgent {
    /** Result code of every call: Huawei Mobile Services are not available. */
    private static final int HMS_NOT_AVAILABLE = -1000;

    public static void connect(Activity activity, ConnectHandler callback) {
        if (callback != null) {
            callback.onConnect(HMS_NOT_AVAILABLE);
        }
    }

    public static void checkUpdate(Activity activity, CheckUpdateHandler callback) {
    }

    public static final class Hwid {
        public static void signIn(boolean forceLogin, SignInHandler handler) {
            handler.onResult(HMS_NOT_AVAILABLE, null);
        }
    }

    public static final class Pay {
        public static void pay(PayReq payReq, PayHandler handler) {
            handler.onResult(HMS_NOT_AVAILABLE, null);
        }

        public static void getOrderDetail(OrderRequest request, GetOrderHandler handler) {
            handler.onResult(HMS_NOT_AVAILABLE, null);
        }
    }
}
