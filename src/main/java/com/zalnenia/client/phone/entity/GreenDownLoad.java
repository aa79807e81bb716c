/*
 * Holds one episode record: its ipId, season and episode identity with names and cover URLs,
 * progress, status and save path, and ordering, timing, playback, language and paid fields.
 * Besides plain accessors, getVideoDir derives a path by cutting the extension off the save path.
 * Instances come either from the 23-argument constructor or from the empty one followed by
 * setters.
 */
package com.zalnenia.client.phone.entity;

import android.text.TextUtils;

public class GreenDownLoad {

    /**
     * Boxed Long, so the id can be null.
     */
    private Long id;
    private int ipId;
    private int seasonId;
    private String vid;
    private String seasonName;
    private String seasonCoverUrl;
    private int episodeId;
    private String episodeCoverUrl;
    private String episodeTitle;
    /**
     * This 0 applies only with the empty constructor; the full constructor overwrites it with its
     * argument.
     */
    private int mProgress = 0;
    private int mStatus;
    /**
     * Stays null until set, and while it is null getVideoDir returns null.
     */
    private String mSavePath = null;

    private int sortby ;
    private long titles;
    private long credits;

    private String ipName;
    private int seasonSortby;
    private String playAuth;
    private int videoType;

    private boolean bilingual;//是否双语

    private int lang;

    private int paid;

    private String vipTag;

    /**
     * Leaves id and every string null, the ints and longs at 0, and bilingual false.
     */
    public GreenDownLoad() {
    }
    /**
     * Stores each argument as given, in field order, including mProgress and mSavePath, so the
     * field initializers have no effect on this path.
     */
    public GreenDownLoad(Long id, int ipId, int seasonId, String vid,
            String seasonName, String seasonCoverUrl, int episodeId,
            String episodeCoverUrl, String episodeTitle, int mProgress,
            int mStatus, String mSavePath, int sortby, long titles, long credits,
            String ipName, int seasonSortby, String playAuth, int videoType,
            boolean bilingual, int lang, int paid, String vipTag) {
        this.id = id;
        this.ipId = ipId;
        this.seasonId = seasonId;
        this.vid = vid;
        this.seasonName = seasonName;
        this.seasonCoverUrl = seasonCoverUrl;
        this.episodeId = episodeId;
        this.episodeCoverUrl = episodeCoverUrl;
        this.episodeTitle = episodeTitle;
        this.mProgress = mProgress;
        this.mStatus = mStatus;
        this.mSavePath = mSavePath;
        this.sortby = sortby;
        this.titles = titles;
        this.credits = credits;
        this.ipName = ipName;
        this.seasonSortby = seasonSortby;
        this.playAuth = playAuth;
        this.videoType = videoType;
        this.bilingual = bilingual;
        this.lang = lang;
        this.paid = paid;
        this.vipTag = vipTag;
    }


    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public int getIpId() {
        return this.ipId;
    }
    public void setIpId(int ipId) {
        this.ipId = ipId;
    }
    public int getSeasonId() {
        return this.seasonId;
    }
    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }
    public String getVid() {
        return this.vid;
    }
    public void setVid(String vid) {
        this.vid = vid;
    }
    public String getSeasonName() {
        return this.seasonName;
    }
    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }
    public String getSeasonCoverUrl() {
        return this.seasonCoverUrl;
    }
    public void setSeasonCoverUrl(String seasonCoverUrl) {
        this.seasonCoverUrl = seasonCoverUrl;
    }
    public int getEpisodeId() {
        return this.episodeId;
    }
    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }
    public String getEpisodeCoverUrl() {
        return this.episodeCoverUrl;
    }
    public void setEpisodeCoverUrl(String episodeCoverUrl) {
        this.episodeCoverUrl = episodeCoverUrl;
    }
    public String getEpisodeTitle() {
        return this.episodeTitle;
    }
    public void setEpisodeTitle(String episodeTitle) {
        this.episodeTitle = episodeTitle;
    }
    public int getMProgress() {
        return this.mProgress;
    }
    public void setMProgress(int mProgress) {
        this.mProgress = mProgress;
    }
    public int getMStatus() {
        return this.mStatus;
    }
    public void setMStatus(int mStatus) {
        this.mStatus = mStatus;
    }
    public String getMSavePath() {
        return this.mSavePath;
    }
    public void setMSavePath(String mSavePath) {
        this.mSavePath = mSavePath;
    }
    public int getSortby() {
        return this.sortby;
    }
    public void setSortby(int sortby) {
        this.sortby = sortby;
    }
    public long getTitles() {
        return this.titles;
    }
    public void setTitles(long titles) {
        this.titles = titles;
    }
    public long getCredits() {
        return this.credits;
    }
    public void setCredits(long credits) {
        this.credits = credits;
    }
    public String getIpName() {
        return this.ipName;
    }
    public void setIpName(String ipName) {
        this.ipName = ipName;
    }
    public int getSeasonSortby() {
        return this.seasonSortby;
    }
    public void setSeasonSortby(int seasonSortby) {
        this.seasonSortby = seasonSortby;
    }
    public String getPlayAuth() {
        return this.playAuth;
    }
    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }
    public int getVideoType() {
        return this.videoType;
    }
    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }
    public boolean getBilingual() {
        return this.bilingual;
    }
    public void setBilingual(boolean bilingual) {
        this.bilingual = bilingual;
    }
    public int getLang() {
        return this.lang;
    }
    public void setLang(int lang) {
        this.lang = lang;
    }
    public int getPaid() {
        return this.paid;
    }
    public void setPaid(int paid) {
        this.paid = paid;
    }
    public String getVipTag() {
        return this.vipTag;
    }
    public void setVipTag(String vipTag) {
        this.vipTag = vipTag;
    }



    /**
     * 获取保存路径去掉扩展名之后的部分
     *
     * @return 无保存路径或没有扩展名时返回 null
     */
    public String getVideoDir() {

        // TextUtils.isEmpty treats both null and an empty string as empty, so neither reaches
        // lastIndexOf.
        if (!TextUtils.isEmpty(mSavePath)) {
            // This searches the whole path, not just the file name: for /a.b/file, the dot inside
            // the folder name is found, and the result is /a.b.
            int dotIndex = mSavePath.lastIndexOf('.');
            // lastIndexOf gives -1 when there is no dot, and that case falls through to null.
            if (dotIndex > -1 && dotIndex < mSavePath.length()) {
                // Example: /sdcard/v/ep1.mp4 has its last dot at index 13, so the result is
                // /sdcard/v/ep1. A trailing dot, as in clip., gives clip, and a path whose only
                // dot is at index 0 gives an empty string.
                return mSavePath.substring(0,dotIndex);
            }
        }
        return null;
    }

}
