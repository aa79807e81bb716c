/*
 * Stand-in for InfoCode of the Aliyun player SDK (com.aliyun.player.bean), which no reachable
 * registry serves: the kinds of player information this app handles. The stand-in player reports
 * CurrentPosition and BufferedPosition.
 */
package com.aliyun.player.bean;

public enum InfoCode {
    Unknown(-1),
    CurrentPosition(1001),
    BufferedPosition(1002),
    VideoCodecNotSupport(1003),
    AudioCodecNotSupport(1004),
    VideoDecoderDeviceError(1005),
    AudioDecoderDeviceError(1006),
    LowMemory(1007),
    NetworkRetry(1008),
    SwitchToSoftwareVideoDecoder(1009),
    CacheSuccess(1010),
    CacheError(1011);

    private final int value;

    InfoCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
