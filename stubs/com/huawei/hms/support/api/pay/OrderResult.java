/*
 * Stand-in for OrderResult of Huawei's HMS SDK (com.huawei.hms.support.api.pay), which no
 * reachable registry serves: the answer to an order query. Only the members this app calls.
 */
package com.huawei.hms.support.api.pay;

public class OrderResult {
    private int returnCode;

    public int getReturnCode() {
        return returnCode;
    }
}
