/*
 * Stores one sing episode as flat fields with a getter and setter each; nothing is computed,
 * validated or cross-checked between fields. Numeric ids and codes are ints that default to 0 when
 * unset, while text fields, duration included, default to null.
 */
package com.zalnenia.library.bean.sing;

public class SingEpisodeEntity {
    private String descp;
    /**
     * ipId and ipName are set separately, so nothing keeps the name matching the id; dmId and
     * dmName work the same way.
     */
    private int ipId;
    private String mainPoints;
    /**
     * paid, labels, difficulty and lang are raw int codes; the setters accept any int, so callers
     * must know which values mean what.
     */
    private int paid;
    private String coverUrl;
    /**
     * sortby is only stored; this class applies no ordering.
     */
    private int sortby;
    private int rssId;
    private String dmName;
    private int labels;
    /**
     * duration is a String, unlike the int fields around it, so arithmetic on it needs parsing by
     * the caller.
     */
    private String duration;
    /**
     * backgroundMusic is an int, not a boolean, so any value, including values other than 0 and 1,
     * is stored as given.
     */
    private int backgroundMusic;
    private int difficulty;
    /**
     * id, songId, audioId, dmId, rssId and pid are separate int slots; setting one never updates
     * another, and a value of 0 can mean either unset or a real zero.
     */
    private int id;
    private int songId;
    /**
     * materialBag is kept as an opaque string; its contents are not parsed here.
     */
    private String materialBag;
    private int dmId;
    private int pid;
    private String ipName;
    private int lang;
    private String name;
    private int audioId;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDescp() {
        return descp;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public int getBackgroundMusic() {
        return backgroundMusic;
    }

    public void setBackgroundMusic(int backgroundMusic) {
        this.backgroundMusic = backgroundMusic;
    }

    public int getAudioId() {
        return audioId;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public int getDmId() {
        return dmId;
    }

    public void setDmId(int dmId) {
        this.dmId = dmId;
    }

    public String getDmName() {
        return dmName;
    }

    public void setDmName(String dmName) {
        this.dmName = dmName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIpId() {
        return ipId;
    }

    public void setIpId(int ipId) {
        this.ipId = ipId;
    }

    public String getIpName() {
        return ipName;
    }

    public void setIpName(String ipName) {
        this.ipName = ipName;
    }

    public int getLabels() {
        return labels;
    }

    public void setLabels(int labels) {
        this.labels = labels;
    }

    public int getLang() {
        return lang;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }

    public String getMainPoints() {
        return mainPoints;
    }

    public void setMainPoints(String mainPoints) {
        this.mainPoints = mainPoints;
    }

    public String getMaterialBag() {
        return materialBag;
    }

    public void setMaterialBag(String materialBag) {
        this.materialBag = materialBag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPaid() {
        return paid;
    }

    public void setPaid(int paid) {
        this.paid = paid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getRssId() {
        return rssId;
    }

    public void setRssId(int rssId) {
        this.rssId = rssId;
    }

    public int getSongId() {
        return songId;
    }

    public void setSongId(int songId) {
        this.songId = songId;
    }

    public int getSortby() {
        return sortby;
    }

    public void setSortby(int sortby) {
        this.sortby = sortby;
    }
}
