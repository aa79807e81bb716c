/*
 * Stand-in for SignInHandler of Huawei's HMS agent kit (com.huawei.android.hms.agent), which no
 * reachable registry serves: told the result code and account of a Huawei ID sign-in.
 */
package com.huawei.android.hms.agent.hwid.handler;

import com.huawei.hms.support.api.hwid.SignInHuaweiId;

public interface SignInHandler {
    void onResult(int rst, SignInHuaweiId result);
}
