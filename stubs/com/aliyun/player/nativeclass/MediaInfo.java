/*
 * Stand-in for MediaInfo of the Aliyun player SDK (com.aliyun.player.nativeclass), which no
 * reachable registry serves: the streams of the prepared media.
 */
package com.aliyun.player.nativeclass;

import java.util.List;

public class MediaInfo {
    private final List<TrackInfo> trackInfos;

    public MediaInfo(List<TrackInfo> trackInfos) {
        this.trackInfos = trackInfos;
    }

    public List<TrackInfo> getTrackInfos() {
        return trackInfos;
    }
}
