/*
 * Describes one level as a flat set of ids, type codes, a name and a cover, plus a list of drama
 * items; each drama item in turn holds a nested size record of four ints. The types nest outward
 * to inward: a LevelListBean owns a List of DramaDTOSBean, and each DramaDTOSBean holds at most
 * one SizeBeanX. Every member is a plain field whose getter and setter store and return values
 * unchanged. Ints default to 0, booleans to false and references to null until set.
 */
package com.zalnenia.library.bean.video;

import com.zalnenia.library.bean.ScrollEntity;

import java.util.List;

/**
 * Extends ScrollEntity, so a level also carries whatever state that superclass keeps, alongside
 * the fields declared here.
 */
public class LevelListBean extends ScrollEntity{
    private String coverUrl;
    /**
     * customId, id and ipInfoId are independent plain ints; none is checked against the others or
     * against the drama items below.
     */
    private int customId;
    private int id;
    private int ipInfoId;
    /**
     * Int code with no range check; each DramaDTOSBean keeps its own lang, so a level and its
     * items can hold different values.
     */
    private int lang;
    private String name;
    private int newType;  //new样式类型
    private String notes;
    private int sortby;
    /**
     * type and videoType are two separate int codes; each is returned as last set, 0 by default.
     */
    private int type;
    /**
     * Kept as a String rather than an int, so any text, including leading zeros, is returned
     * exactly as set.
     */
    private String videoNo;
    private int videoType;
    /**
     * Null until setDramaDTOS runs. The list is stored and returned by reference, so adding or
     * removing items through either the original list or the getter's result changes this level's
     * items.
     */
    private List<DramaDTOSBean> dramaDTOS;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getCustomId() {
        return customId;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIpInfoId() {
        return ipInfoId;
    }

    public void setIpInfoId(int ipInfoId) {
        this.ipInfoId = ipInfoId;
    }

    public int getLang() {
        return lang;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNewType() {
        return newType;
    }

    public void setNewType(int newType) {
        this.newType = newType;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getSortby() {
        return sortby;
    }

    public void setSortby(int sortby) {
        this.sortby = sortby;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideoNo() {
        return videoNo;
    }

    public void setVideoNo(String videoNo) {
        this.videoNo = videoNo;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public List<DramaDTOSBean> getDramaDTOS() {
        return dramaDTOS;
    }

    public void setDramaDTOS(List<DramaDTOSBean> dramaDTOS) {
        this.dramaDTOS = dramaDTOS;
    }

    /**
     * Static nested class, so items can be created without a LevelListBean instance. Each item
     * repeats season, IP and video data itself rather than pointing back to its owning level.
     */
    public static class DramaDTOSBean {
        /**
         * The only field whose name begins with a capital letter; its accessors are still
         * getLevelName and setLevelName.
         */
        private String LevelName;
        /**
         * Spelled cuntomId, unlike customId in the outer class, and its accessors use the same
         * spelling, so the two never share a property name.
         */
        private int cuntomId;
        private String acousticUrl;
        /**
         * bilingual and download are booleans read through isBilingual and isDownload; both are
         * false until set.
         */
        private boolean bilingual;
        private String contentTags;
        private String coverUrl;
        private int credits;
        private String descp;
        private boolean download;
        /**
         * enId, enSeasonCoverUrl, enSeasonId, enSeasonName, enTitle and enVid form a parallel set
         * to id, seasonCoverUrl, seasonId, seasonName, title and vid. Nothing here keeps the two
         * sets consistent.
         */
        private int enId;
        private String enSeasonCoverUrl;
        private int enSeasonId; //英文季ID
        private String enSeasonName;
        private String enTitle;
        private String enVid;
        private String headImg;
        private int id;
        private String initType;
        /**
         * ipId and ipName are held per item and are not checked against the outer ipInfoId.
         */
        private int ipId;
        private String ipName;
        private String knowlegePoints;
        private int lang;
        /**
         * Stored as an int rather than a boolean, so any int value is accepted, not just 0 and 1.
         */
        private int nameDisable;
        /**
         * A String, not a numeric value, so whatever text is set is returned untouched.
         */
        private String newBegin;
        private int newType;  //new样式类型
        /**
         * An int, not a boolean; PlayResInfo also has an int paid field, as a public field.
         */
        private int paid;
        /**
         * Held in an int, so it cannot exceed Integer.MAX_VALUE; 0 when unset.
         */
        private int playCount;
        private String searchContent;
        private String seasonCoverUrl;
        private int seasonId; //季ID
        private String seasonName;
        /**
         * seasonSortby and sortby are independent ints, each 0 until set.
         */
        private int seasonSortby;
        /**
         * Null until setSize is called, so callers must check it before reading its four values.
         */
        private SizeBeanX size;
        private int sortby;
        private String title;
        /**
         * titles is an int and title is a String; they are separate fields despite the similar
         * names.
         */
        private int titles;
        private String vid;
        /**
         * Int length, 0 when unset; this class fixes no unit for it.
         */
        private int videoLength;
        private int videoType;
        private String vipTag;

        public String getLevelName() {
            return LevelName;
        }

        /**
         * Assigns the field without this, because the parameter levelName differs from LevelName
         * only in case, so the two names never clash.
         */
        public void setLevelName(String levelName) {
            LevelName = levelName;
        }

        public int getCuntomId() {
            return cuntomId;
        }

        public void setCuntomId(int cuntomId) {
            this.cuntomId = cuntomId;
        }

        public String getAcousticUrl() {
            return acousticUrl;
        }

        public void setAcousticUrl(String acousticUrl) {
            this.acousticUrl = acousticUrl;
        }

        public boolean isBilingual() {
            return bilingual;
        }

        public void setBilingual(boolean bilingual) {
            this.bilingual = bilingual;
        }

        public String getContentTags() {
            return contentTags;
        }

        public void setContentTags(String contentTags) {
            this.contentTags = contentTags;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public int getCredits() {
            return credits;
        }

        public void setCredits(int credits) {
            this.credits = credits;
        }

        public String getDescp() {
            return descp;
        }

        public void setDescp(String descp) {
            this.descp = descp;
        }

        public boolean isDownload() {
            return download;
        }

        public void setDownload(boolean download) {
            this.download = download;
        }

        public int getEnId() {
            return enId;
        }

        public void setEnId(int enId) {
            this.enId = enId;
        }

        public String getEnSeasonCoverUrl() {
            return enSeasonCoverUrl;
        }

        public void setEnSeasonCoverUrl(String enSeasonCoverUrl) {
            this.enSeasonCoverUrl = enSeasonCoverUrl;
        }

        public int getEnSeasonId() {
            return enSeasonId;
        }

        public void setEnSeasonId(int enSeasonId) {
            this.enSeasonId = enSeasonId;
        }

        public String getEnSeasonName() {
            return enSeasonName;
        }

        public void setEnSeasonName(String enSeasonName) {
            this.enSeasonName = enSeasonName;
        }

        public String getEnTitle() {
            return enTitle;
        }

        public void setEnTitle(String enTitle) {
            this.enTitle = enTitle;
        }

        public String getEnVid() {
            return enVid;
        }

        public void setEnVid(String enVid) {
            this.enVid = enVid;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInitType() {
            return initType;
        }

        public void setInitType(String initType) {
            this.initType = initType;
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

        public String getKnowlegePoints() {
            return knowlegePoints;
        }

        public void setKnowlegePoints(String knowlegePoints) {
            this.knowlegePoints = knowlegePoints;
        }

        public int getLang() {
            return lang;
        }

        public void setLang(int lang) {
            this.lang = lang;
        }

        public int getNameDisable() {
            return nameDisable;
        }

        public void setNameDisable(int nameDisable) {
            this.nameDisable = nameDisable;
        }

        public String getNewBegin() {
            return newBegin;
        }

        public void setNewBegin(String newBegin) {
            this.newBegin = newBegin;
        }

        public int getNewType() {
            return newType;
        }

        public void setNewType(int newType) {
            this.newType = newType;
        }

        public int getPaid() {
            return paid;
        }

        public void setPaid(int paid) {
            this.paid = paid;
        }

        public int getPlayCount() {
            return playCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public String getSearchContent() {
            return searchContent;
        }

        public void setSearchContent(String searchContent) {
            this.searchContent = searchContent;
        }

        public String getSeasonCoverUrl() {
            return seasonCoverUrl;
        }

        public void setSeasonCoverUrl(String seasonCoverUrl) {
            this.seasonCoverUrl = seasonCoverUrl;
        }

        public int getSeasonId() {
            return seasonId;
        }

        public void setSeasonId(int seasonId) {
            this.seasonId = seasonId;
        }

        public String getSeasonName() {
            return seasonName;
        }

        public void setSeasonName(String seasonName) {
            this.seasonName = seasonName;
        }

        public int getSeasonSortby() {
            return seasonSortby;
        }

        public void setSeasonSortby(int seasonSortby) {
            this.seasonSortby = seasonSortby;
        }

        public SizeBeanX getSize() {
            return size;
        }

        public void setSize(SizeBeanX size) {
            this.size = size;
        }

        public int getSortby() {
            return sortby;
        }

        public void setSortby(int sortby) {
            this.sortby = sortby;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTitles() {
            return titles;
        }

        public void setTitles(int titles) {
            this.titles = titles;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public int getVideoLength() {
            return videoLength;
        }

        public void setVideoLength(int videoLength) {
            this.videoLength = videoLength;
        }

        public int getVideoType() {
            return videoType;
        }

        public void setVideoType(int videoType) {
            this.videoType = videoType;
        }

        public String getVipTag() {
            return vipTag;
        }

        public void setVipTag(String vipTag) {
            this.vipTag = vipTag;
        }

        /**
         * Static class nested inside DramaDTOSBean that holds four independent int fields with
         * plain accessors; no relation between the four is enforced, and each is 0 until set.
         */
        public static class SizeBeanX {
            private int fd;
            private int hd;
            private int ld;
            private int sd;

            public int getFd() {
                return fd;
            }

            public void setFd(int fd) {
                this.fd = fd;
            }

            public int getHd() {
                return hd;
            }

            public void setHd(int hd) {
                this.hd = hd;
            }

            public int getLd() {
                return ld;
            }

            public void setLd(int ld) {
                this.ld = ld;
            }

            public int getSd() {
                return sd;
            }

            public void setSd(int sd) {
                this.sd = sd;
            }
        }
    }
}
