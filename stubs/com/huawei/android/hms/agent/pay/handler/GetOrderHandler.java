/*
 * Stand-in for GetOrderHandler of Huawei's HMS agent kit (com.huawei.android.hms.agent), which no
 * reachable registry serves: told the result code and result of a Huawei order query.
 */
package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.OrderResult;

public interface GetOrderHandler {
    void onResult(int rtnCode, OrderResult orderResult);
}
