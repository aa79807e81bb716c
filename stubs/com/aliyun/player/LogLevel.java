/*
 * Stand-in for LogLevel of the Aliyun player SDK (com.aliyun.player), which no reachable registry
 * serves: the level of a player log message; the value is android.util.Log's.
 */
package com.aliyun.player;

import android.util.Log;

public enum LogLevel {
    AF_LOG_LEVEL_ERROR(Log.ERROR);

    private final int value;

    LogLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
