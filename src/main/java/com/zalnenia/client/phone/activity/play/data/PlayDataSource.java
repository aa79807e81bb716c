package com.zalnenia.client.phone.activity.play.data;

public interface PlayDataSource {

    /**
     * 剧集
     * @param isSeriesUpdate
     * @param seasonId
     * @param pagerIndex
     * @param pagerCount
     * @param dataCallback
     */
    void getEpisodeData(boolean isSeriesUpdate, int seasonId, int pagerIndex, int pagerCount, PlayDataCallback dataCallback);

    /**
     * 获取剧集
     * @param isSeriesUpdate
     * @param seasonId
     * @param pagerIndex
     * @param pagerCount
     * @param ageId
     * @param dataCallback
     */
    void getEpisodeDataWithCount(boolean isSeriesUpdate, int seasonId, int pagerIndex, int pagerCount,int ageId,
                        PlayDataCallback dataCallback);

    /**
     * app激活上报
     */
    void notifyActive();

    /**
     * IP剧列表
     *
     * @param isSeriesUpdate
     * @param pagerIndex
     * @param pagerCount
     * @param ipId
     * @param dataCallback
     */
    void getVideosByIp(boolean isSeriesUpdate, int pagerIndex, int pagerCount, int ageId, int ipId, PlayDataCallback dataCallback);

    /**
     * 跨季IP列表
     *
     * @param ipId
     * @param dataCallback
     */
    void getSpanIpList(int ipId, PlayDataCallback dataCallback);

    /**
     * 获取ip下的所有剧的内容
     *
     * @param ipId
     * @param actionType
     * @param dataCallback
     */
    void getIpContent(int ipId, int actionType, PlayDataCallback dataCallback);

    /**
     * 批量获取剧集
     *
     * @param seasonIds
     * @param actionType
     * @param dataCallback
     */
    void getBatchDramas(String seasonIds, int actionType, PlayDataCallback dataCallback);

    /**
     * 获取总时长
     *
     * @param param
     * @param dataCallback
     */
    void getPlayStats(String param, PlayDataCallback dataCallback);

    /**
     * 边伴歌判断
     *
     * @param dramaId
     * @param sourceId
     * @param dataCallback
     */
    void judgeAccompany(int dramaId, int sourceId, PlayDataCallback dataCallback);

    /**
     * 获取dramaInfo
     *
     * @param dramaId
     * @param dataCallback
     */
    void getDramaInfo(int dramaId, PlayDataCallback dataCallback);
}
