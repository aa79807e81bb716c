/*
 * Describes one play record. It links an ip, season and episode to a vid, watched duration, login
 * token, language, play id and whether the record has already been sent. All fields are private
 * and reached only through getters and setters, or set together through the full constructor,
 * whose parameters follow declaration order. No method computes or checks anything.
 */
package com.zalnenia.client.phone.entity;

public class GreenPlayRecord {
    /**
     * The boxed Long makes this the only number in the class that can be null. The int and long
     * fields below default to 0.
     */
    private Long id;
    private int ipId;
    private int seasonId;

    private String vid;
    private String seasonName;

    private String coverUrl;
    private int episodeId;
    private long duration;//播放记录时长
    private String token;//登录凭证

    /**
     * Starts false on a new object. Its getter is named getHasSend rather than isHasSend.
     */
    private boolean hasSend;

    /**
     * date and formatDate are separate strings. Nothing here derives one from the other, so a
     * caller changing one must update the other itself.
     */
    private String date;
    private String formatDate;
    private int lang;


    /**
     * No unit is fixed by this class, and duration is never recomputed from this start value; the
     * two are stored independently.
     */
    private long playStart;
    private String playId;
    private String headImg;
    private String ipName;
    private int type;
    private int source;
    private int dmSortby;

    /**
     * Assigns each argument to the field of the same name in declaration order. Neighbouring
     * parameters share types (ipId and seasonId are ints, as are type, source and dmSortby), so
     * swapped arguments compile without error.
     */
    public GreenPlayRecord(Long id, int ipId, int seasonId, String vid, String seasonName, String coverUrl, int episodeId, long duration, String token, boolean hasSend, String date, String formatDate, int lang, long playStart, String playId, String headImg, String ipName, int type, int source, int dmSortby) {
        this.id = id;
        this.ipId = ipId;
        this.seasonId = seasonId;
        this.vid = vid;
        this.seasonName = seasonName;
        this.coverUrl = coverUrl;
        this.episodeId = episodeId;
        this.duration = duration;
        this.token = token;
        this.hasSend = hasSend;
        this.date = date;
        this.formatDate = formatDate;
        this.lang = lang;
        this.playStart = playStart;
        this.playId = playId;
        this.headImg = headImg;
        this.ipName = ipName;
        this.type = type;
        this.source = source;
        this.dmSortby = dmSortby;
    }

    /**
     * Leaves the numbers at 0, hasSend false, and every object field, id included, null.
     */
    public GreenPlayRecord() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getIpId() {
        return ipId;
    }

    public void setIpId(int ipId) {
        this.ipId = ipId;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Stores the value as given; negative or zero durations are not rejected.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean getHasSend() {
        return hasSend;
    }

    public void setHasSend(boolean hasSend) {
        this.hasSend = hasSend;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFormatDate() {
        return formatDate;
    }

    public void setFormatDate(String formatDate) {
        this.formatDate = formatDate;
    }

    public int getLang() {
        return lang;
    }

    public void setLang(int lang) {
        this.lang = lang;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getDmSortby() {
        return dmSortby;
    }

    public void setDmSortby(int dmSortby) {
        this.dmSortby = dmSortby;
    }
}
