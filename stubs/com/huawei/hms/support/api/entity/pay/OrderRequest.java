/*
 * Stand-in for OrderRequest of Huawei's HMS SDK (com.huawei.hms.support.api.entity.pay), which no
 * reachable registry serves: an order query, as the app's server sends it (ThirdSignEntity.rst).
 * Only the members this app calls.
 */
package com.huawei.hms.support.api.entity.pay;

public class OrderRequest {
    private String requestId;

    public String getRequestId() {
        return requestId;
    }
}
