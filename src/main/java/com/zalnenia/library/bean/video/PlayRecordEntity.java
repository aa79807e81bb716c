/*
 * Holds one playback record as plain fields: drama, video and IP ids and names, a cover URL,
 * source and entrance codes, and several time values. Every accessor stores or returns its field
 * unchanged, so nothing keeps the time values consistent with each other.
 */
package com.zalnenia.library.bean.video;

/**
 *@ Description:  继续播放子Item Bean
 */
public class PlayRecordEntity{
    private int dmSortby;
    /**
     * source and entrance are independent int codes, 0 until set.
     */
    private int entrance;
    private int dmId;
    /**
     * duration, pointTime and playStart are longs while playTime is a String, so only the long
     * ones can be compared or subtracted without parsing.
     */
    private long duration;
    private int ipId;
    private String headImg;
    private String ipName;
    private int source;
    /**
     * vdId is an int and vid is a String; they are set independently and nothing checks that they
     * agree.
     */
    private int vdId;
    private String vid;
    private String vdName;
    private String vdCvUrl;
    private String playTime;
    /**
     * Int code, 0 when unset, with no range check.
     */
    private int lang;
    private long pointTime;
    private long playStart;
    /**
     * A String, unlike the numeric ids above, so it is returned exactly as set.
     */
    private String playId;

    public int getDmSortby() {
        return dmSortby;
    }

    public void setDmSortby(int dmSortby) {
        this.dmSortby = dmSortby;
    }

    public int getEntrance() {
        return entrance;
    }

    public void setEntrance(int entrance) {
        this.entrance = entrance;
    }

    public int getDmId() {
        return dmId;
    }

    public void setDmId(int dmId) {
        this.dmId = dmId;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getIpId() {
        return ipId;
    }

    public void setIpId(int ipId) {
        this.ipId = ipId;
    }

    public int getVdId() {
        return vdId;
    }

    public void setVdId(int vdId) {
        this.vdId = vdId;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVdName() {
        return vdName;
    }

    public void setVdName(String vdName) {
        this.vdName = vdName;
    }

    public String getVdCvUrl() {
        return vdCvUrl;
    }

    public void setVdCvUrl(String vdCvUrl) {
        this.vdCvUrl = vdCvUrl;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public int getLang() {
        return lang;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }

    public long getPointTime() {
        return pointTime;
    }

    public void setPointTime(long pointTime) {
        this.pointTime = pointTime;
    }

    public long getPlayStart() {
        return playStart;
    }

    public void setPlayStart(long playStart) {
        this.playStart = playStart;
    }

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getIpName() {
        return ipName;
    }

    public void setIpName(String ipName) {
        this.ipName = ipName;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
