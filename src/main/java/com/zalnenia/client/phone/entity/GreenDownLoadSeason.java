/*
 * Holds one season-level download record: ipId and ipName, the season id, name and cover URL, and
 * progress, status and save path, with a getter and setter for each field.
 */
package com.zalnenia.client.phone.entity;

public class GreenDownLoadSeason {
    /**
     * Boxed Long, so the id can be null.
     */
    private Long id;
    private int ipId;
    private String ipName;
    private int seasonId;
    private String seasonName;
    private String seasonCoverUrl;
    /**
     * This initializer matters only for the empty constructor; the full constructor replaces it.
     */
    private int mProgress = 0;
    private int mStatus;
    /**
     * Null by default; the full constructor stores whatever path it is given, null included.
     */
    private String mSavePath = null;
    /**
     * Arguments follow field order, with ipName third between ipId and seasonId, and values are
     * stored without checks.
     */
    public GreenDownLoadSeason(Long id, int ipId, String ipName, int seasonId,
            String seasonName, String seasonCoverUrl, int mProgress, int mStatus,
            String mSavePath) {
        this.id = id;
        this.ipId = ipId;
        this.ipName = ipName;
        this.seasonId = seasonId;
        this.seasonName = seasonName;
        this.seasonCoverUrl = seasonCoverUrl;
        this.mProgress = mProgress;
        this.mStatus = mStatus;
        this.mSavePath = mSavePath;
    }
    /**
     * Leaves id and the strings null, and the int fields at 0.
     */
    public GreenDownLoadSeason() {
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
    public String getIpName() {
        return this.ipName;
    }
    public void setIpName(String ipName) {
        this.ipName = ipName;
    }

}
