package com.zalnenia.playerkit.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Play information that the play-auth call returns (coreapp/playAuthV5, coreapp/playAdV5)
 */
public class PlayInfoEntity implements Serializable {
    //0: auth first, 1: url first, 2: url only
    private int playType;
    //cloud type, 2 plays with the soft decoder
    private int cloudType;
    //play address, Base64 encoded as sent
    private String playUrl;
    private String playAuth;
    private String videoId;
    //video size
    private int size;
    private DramAttrEntity dramaAttr;
    //request header Host of the play address
    private Map headerHost;
    private String host;

    public int getPlayType() {
        return playType;
    }

    public int getCloudType() {
        return cloudType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getSize() {
        return size;
    }

    public DramAttrEntity getDramaAttr() {
        return dramaAttr;
    }

    public Map getHeaderHost() {
        return headerHost;
    }

    public void setHeaderHost(Map headerHost) {
        this.headerHost = headerHost;
    }

    public void setHost(String host) {
        this.host = host;
    }

    //attributes of the episode
    public static class DramAttrEntity implements Serializable {
        private int dramaId;
        private int ipId;
        private int sId;
        //length of the opening titles
        private int titles;

        public int getDramaId() {
            return dramaId;
        }

        public int getIpId() {
            return ipId;
        }

        public int getsId() {
            return sId;
        }

        public int getTitles() {
            return titles;
        }
    }
}
