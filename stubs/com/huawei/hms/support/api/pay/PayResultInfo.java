/*
 * Stand-in for PayResultInfo of Huawei's HMS SDK (com.huawei.hms.support.api.pay), which no
 * reachable registry serves: the result of a payment. This app reads none of its members.
 */
package com.huawei.hms.support.api.pay;

public class PayResultInfo {
}
