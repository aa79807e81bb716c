/*
 * Describes one record, with ipId, ipName, vdId, vdName, a cover URL and a count, plus a list of
 * VideoDmVOSBean entries. The accessors only store and return fields, with no validation, so unset
 * strings and the list stay null and unset numbers read as 0. The list getter returns the held
 * reference, so edits through it change this object.
 */
package com.zalnenia.library.bean.collect;

import java.util.List;

/**
 * 功能说明：<br>收藏实体类
 */

public class CollectEntity {

    private int ipId;
    private String ipName;
    private String vdCvUrl;
    private int vdId;
    private String vdName;
    /**
     * Independent of videoDmVOS, and nothing keeps it equal to that list's size.
     */
    private int videoCount;
    private List<VideoDmVOSBean> videoDmVOS;

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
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

    public String getVdCvUrl() {
        return vdCvUrl;
    }

    public void setVdCvUrl(String vdCvUrl) {
        this.vdCvUrl = vdCvUrl;
    }

    public int getVdId() {
        return vdId;
    }

    public void setVdId(int vdId) {
        this.vdId = vdId;
    }

    public String getVdName() {
        return vdName;
    }

    public void setVdName(String vdName) {
        this.vdName = vdName;
    }

    public List<VideoDmVOSBean> getVideoDmVOS() {
        return videoDmVOS;
    }

    public void setVideoDmVOS(List<VideoDmVOSBean> videoDmVOS) {
        this.videoDmVOS = videoDmVOS;
    }

    /**
     * Each entry carries its own ipId and vdId, and nothing checks that they match the enclosing
     * record's values.
     */
    public static class VideoDmVOSBean {

        /**
         * Reads 0 when never set, the same as an explicitly stored 0.
         */
        private int collectionId;
        private String dmCoverUrl;
        private int dmId;
        private String dmName;
        private int ipId;
        private int sortby;
        private int vdId;
        /**
         * Unlike the other numbers this is a long, so values above Integer.MAX_VALUE (2147483647)
         * fit without overflow.
         */
        private long totalDur;
        /**
         * Stored as a plain int with no restriction to any set of values.
         */
        private int lang;

        public int getLang() {
            return lang;
        }

        public void setLang(int lang) {
            this.lang = lang;
        }

        public long getTotalDur() {
            return totalDur;
        }

        public void setTotalDur(long totalDur) {
            this.totalDur = totalDur;
        }

        public int getCollectionId() {
            return collectionId;
        }

        public void setCollectionId(int collectionId) {
            this.collectionId = collectionId;
        }

        public String getDmCoverUrl() {
            return dmCoverUrl;
        }

        public void setDmCoverUrl(String dmCoverUrl) {
            this.dmCoverUrl = dmCoverUrl;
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

        public int getIpId() {
            return ipId;
        }

        public void setIpId(int ipId) {
            this.ipId = ipId;
        }

        public int getSortby() {
            return sortby;
        }

        public void setSortby(int sortby) {
            this.sortby = sortby;
        }

        public int getVdId() {
            return vdId;
        }

        public void setVdId(int vdId) {
            this.vdId = vdId;
        }
    }
}
