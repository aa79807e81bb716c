/*
 * Stand-in for ErrorCode of the Aliyun player SDK (com.aliyun.player.bean), which no reachable
 * registry serves: the error codes this app compares against and the ones the stand-in player
 * reports (a failure of the platform player, and a VOD source that cannot be resolved here).
 */
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN(-1),
    ERROR_SERVER_VOD_UNKNOWN(1),
    ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME(2);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
