/*
 * Stand-in for TrackInfo of the Aliyun player SDK (com.aliyun.player.nativeclass), which no
 * reachable registry serves: one stream of the media, its index and VOD definition (empty for a
 * plain URL).
 */
package com.aliyun.player.nativeclass;

public class TrackInfo {
    private final int index;
    private final String vodDefinition;

    public TrackInfo(int index, String vodDefinition) {
        this.index = index;
        this.vodDefinition = vodDefinition;
    }

    public int getIndex() {
        return index;
    }

    public String getVodDefinition() {
        return vodDefinition;
    }
}
