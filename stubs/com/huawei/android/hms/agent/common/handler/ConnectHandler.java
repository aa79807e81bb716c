/*
 * Stand-in for ConnectHandler of Huawei's HMS agent kit (com.huawei.android.hms.agent), which no
 * reachable registry serves: told the result code of connecting to HMS.
 */
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
