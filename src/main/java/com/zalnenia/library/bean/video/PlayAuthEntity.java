/*
 * Holds what is needed to start playing one video: a cloud type code, an auth string, a play URL,
 * a video id, a duration, a play type, an id and a size. A nested DramaAttrBean ties the video to
 * drama, IP and language ids. Fields are only stored and returned, so nothing checks that playAuth
 * or playUrl is present. Ints and longs default to 0 and references to null.
 */
package com.zalnenia.library.bean.video;

public class PlayAuthEntity {
    private int cloudType;
    private String playAuth;
    private String playUrl;
    private String videoId;
    /**
     * duration is a String while size is a long, so duration needs parsing before any arithmetic.
     */
    private String duration;
    // 播放类型
    private int playType;
    private int id;
    // 视频大小
    private long size;

    /**
     * Null until setDramaAttr runs, so read it with a null check.
     */
    private DramaAttrBean dramaAttr;

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public DramaAttrBean getDramaAttr() {
        return dramaAttr;
    }

    public void setDramaAttr(DramaAttrBean dramaAttr) {
        this.dramaAttr = dramaAttr;
    }

    public static class DramaAttrBean {
        private int credits;
        private int dramaId;
        private int ipId;
        private int lang;
        /**
         * Its accessors are getSId and setSId, with a capital S after get and set.
         */
        private int sId;
        private int titles;

        public int getCredits() {
            return credits;
        }

        public void setCredits(int credits) {
            this.credits = credits;
        }

        public int getDramaId() {
            return dramaId;
        }

        public void setDramaId(int dramaId) {
            this.dramaId = dramaId;
        }

        public int getIpId() {
            return ipId;
        }

        public void setIpId(int ipId) {
            this.ipId = ipId;
        }

        public int getLang() {
            return lang;
        }

        public void setLang(int lang) {
            this.lang = lang;
        }

        public int getSId() {
            return sId;
        }

        public void setSId(int sId) {
            this.sId = sId;
        }

        public int getTitles() {
            return titles;
        }

        public void setTitles(int titles) {
            this.titles = titles;
        }
    }
}
