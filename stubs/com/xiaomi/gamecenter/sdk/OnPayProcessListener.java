/*
 * Stand-in for OnPayProcessListener of the Xiaomi game center SDK (com.xiaomi.gamecenter.sdk),
 * which no reachable registry serves: told the result code and message of a payment.
 */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code, String message);
}
