/*
 * Stand-in for OnLoginProcessListener of the Xiaomi game center SDK (com.xiaomi.gamecenter.sdk),
 * which no reachable registry serves: told the result code and account of a login.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {
    void finishLoginProcess(int code, MiAccountInfo accountInfo);
}
