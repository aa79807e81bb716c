/*
 * Stand-in for CheckUpdateHandler of Huawei's HMS agent kit (com.huawei.android.hms.agent), which
 * no reachable registry serves: told the result code of an HMS update check.
 */
package com.huawei.android.hms.agent.common.handler;

public interface CheckUpdateHandler {
    void onResult(int rst);
}
