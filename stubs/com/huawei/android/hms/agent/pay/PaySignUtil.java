/*
 * Stand-in for PaySignUtil of Huawei's HMS agent kit (com.huawei.android.hms.agent), which no
 * reachable registry serves: checks the signature of a Huawei payment or order result. No Huawei
 * payment is made on this host (see HMSAgent), so no result carries a valid signature: every check
 * fails.
 */
package com.huawei.android.hms.agent.pay;

import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;

public class PaySignUtil {

    public static boolean checkSign(PayResultInfo result, String publicKey) {
        return false;
    }

    public static boolean checkSign(OrderResult result, String publicKey) {
        return false;
    }
}
