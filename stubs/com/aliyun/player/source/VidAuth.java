/*
 * Stand-in for VidAuth of the Aliyun player SDK (com.aliyun.player.source), which no reachable
 * registry serves: media given by an Aliyun VOD video id and play-auth token, with the wanted
 * definition.
 */
package com.aliyun.player.source;

public class VidAuth {
    private String vid;
    private String playAuth;
    private String quality;
    private boolean forceQuality;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public void setQuality(String quality, boolean forceQuality) {
        this.quality = quality;
        this.forceQuality = forceQuality;
    }
}
