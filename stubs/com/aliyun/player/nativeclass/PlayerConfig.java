/*
 * Stand-in for PlayerConfig of the Aliyun player SDK (com.aliyun.player.nativeclass), which no
 * reachable registry serves: the player setting this app changes.
 */
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    /** Network timeout in milliseconds. */
    public int mNetworkTimeout = 15000;
}
