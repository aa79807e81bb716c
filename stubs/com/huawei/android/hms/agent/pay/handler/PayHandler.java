/*
 * Stand-in for PayHandler of Huawei's HMS agent kit (com.huawei.android.hms.agent), which no
 * reachable registry serves: told the result code and result of a Huawei payment.
 */
package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.PayResultInfo;

public interface PayHandler {
    void onResult(int rtnCode, PayResultInfo payInfo);
}
