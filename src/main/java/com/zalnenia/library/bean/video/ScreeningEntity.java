/*
 * Holds two lists of value objects, one of AppRecommendedReasonsVOSBean entries and one of
 * AppScreeningVOSBean entries, read and written only through matching getter and setter pairs. No
 * method computes, checks or transforms anything: each setter stores the given reference and each
 * getter hands it back. Both nested types are static, so their entries can be built without an
 * outer ScreeningEntity.
 */
package com.zalnenia.library.bean.video;

import java.util.List;

/**
 * Both lists stay null until a setter runs, so readers must allow for null as well as for an empty
 * list.
 */
public class ScreeningEntity {
    private List<AppRecommendedReasonsVOSBean> appRecommendedReasonsVOS;
    private List<AppScreeningVOSBean> appScreeningVOS;

    /**
     * Returns the stored list itself, not a copy, so entries added or removed through it change
     * this entity.
     */
    public List<AppRecommendedReasonsVOSBean> getAppRecommendedReasonsVOS() {
        return appRecommendedReasonsVOS;
    }

    /**
     * Accepts null or an empty list without complaint; nothing is checked or copied.
     */
    public void setAppRecommendedReasonsVOS(List<AppRecommendedReasonsVOSBean> appRecommendedReasonsVOS) {
        this.appRecommendedReasonsVOS = appRecommendedReasonsVOS;
    }

    public List<AppScreeningVOSBean> getAppScreeningVOS() {
        return appScreeningVOS;
    }

    public void setAppScreeningVOS(List<AppScreeningVOSBean> appScreeningVOS) {
        this.appScreeningVOS = appScreeningVOS;
    }

    /**
     * Four properties with no links between them; an unset ipInfoId reads as 0, so a zero id
     * cannot be told apart from a missing one.
     */
    public static class AppRecommendedReasonsVOSBean {
        private String descp;
        private int ipInfoId;
        private String mainImg;
        private String name;

        public String getDescp() {
            return descp;
        }

        public void setDescp(String descp) {
            this.descp = descp;
        }

        public int getIpInfoId() {
            return ipInfoId;
        }

        public void setIpInfoId(int ipInfoId) {
            this.ipInfoId = ipInfoId;
        }

        public String getMainImg() {
            return mainImg;
        }

        public void setMainImg(String mainImg) {
            this.mainImg = mainImg;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * credits and titles are long here, while the DramaDTOSBeanXX in TopicListBean keeps them as
     * int, so moving a value from here to there needs a narrowing cast.
     */
    public static class AppScreeningVOSBean {
        private long credits;
        private String coverUrl;
        private String descp;
        private int ipInfoId;
        private String ipInfoName;
        /**
         * Kept as a single String; no splitting into parts happens in this class.
         */
        private String labels;
        private int sortby;
        private long titles;
        /**
         * Unlike the numeric ids around it, vid is a String, so it reads null rather than 0 when
         * unset.
         */
        private String vid;
        private int videoDramaId;
        private String videoDramaName;
        private int videoInfoId;
        private String videoInfoName;
        private int videoLength;
        /**
         * Uses the VideoSize type nested in EpisodeEntity, so this class depends on that one and
         * changes to it carry over here.
         */
        private EpisodeEntity.VideoSize size;
        /**
         * Stored as a bare int with no set of allowed values checked; an unset value reads 0.
         */
        private int lang;

        public int getLang() {
            return lang;
        }

        public void setLang(int lang) {
            this.lang = lang;
        }

        public long getTitles() {
            return titles;
        }

        public void setTitles(long titles) {
            this.titles = titles;
        }

        public long getCredits() {
            return credits;
        }

        public void setCredits(long credits) {
            this.credits = credits;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getDescp() {
            return descp;
        }

        public void setDescp(String descp) {
            this.descp = descp;
        }

        public int getIpInfoId() {
            return ipInfoId;
        }

        public void setIpInfoId(int ipInfoId) {
            this.ipInfoId = ipInfoId;
        }

        public String getIpInfoName() {
            return ipInfoName;
        }

        public void setIpInfoName(String ipInfoName) {
            this.ipInfoName = ipInfoName;
        }

        public String getLabels() {
            return labels;
        }

        public void setLabels(String labels) {
            this.labels = labels;
        }

        public int getSortby() {
            return sortby;
        }

        public void setSortby(int sortby) {
            this.sortby = sortby;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public int getVideoDramaId() {
            return videoDramaId;
        }

        public void setVideoDramaId(int videoDramaId) {
            this.videoDramaId = videoDramaId;
        }

        public String getVideoDramaName() {
            return videoDramaName;
        }

        public void setVideoDramaName(String videoDramaName) {
            this.videoDramaName = videoDramaName;
        }

        public int getVideoInfoId() {
            return videoInfoId;
        }

        public void setVideoInfoId(int videoInfoId) {
            this.videoInfoId = videoInfoId;
        }

        public String getVideoInfoName() {
            return videoInfoName;
        }

        public void setVideoInfoName(String videoInfoName) {
            this.videoInfoName = videoInfoName;
        }

        public int getVideoLength() {
            return videoLength;
        }

        public void setVideoLength(int videoLength) {
            this.videoLength = videoLength;
        }

        public EpisodeEntity.VideoSize getSize() {
            return size;
        }

        public void setSize(EpisodeEntity.VideoSize size) {
            this.size = size;
        }
    }
}
