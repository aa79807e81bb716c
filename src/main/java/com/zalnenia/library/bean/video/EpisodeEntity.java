/*
 * Holds the data for one video episode as plain fields with matching getters and setters:
 * identifiers, titles, cover and audio URLs, sort keys, season details, flags and a nested size
 * record. Chinese and English variants of the id, vid, title, season name, season id and season
 * cover are kept as separate fields. Nothing in the class copies one variant into the other or
 * picks which one to return. The nested VideoSize holds four per-quality sizes and, being a
 * non-static inner class, is tied to an enclosing episode. A separate cache-finished flag is set
 * through hasCacheFinish and read through isHasFinished.
 */
package com.zalnenia.library.bean.video;

public class EpisodeEntity {

    /**
     * Numeric key of the episode; like every int field here it reads 0 until a setter runs, so 0
     * cannot be told apart from an unset id.
     */
    private int id;
    private String title;
    private String vid;
    private String descp;
    private String coverUrl;
    private String contentTags;
    private String knowlegePoints;
    private int sortby;
    /**
     * The season name and season cover URL have English counterparts in enSeasonName and
     * enSeasonCoverUrl; the getters return each field as stored and never fall back from one
     * language to the other.
     */
    private String seasonName;
    private int ipId;
    private int seasonId;
    /**
     * 制作中心
     */
    private long credits;
    /**
     * 作品集名称
     */
    private long titles;
    /**
     * 语言：1中文，2英文
     */
    private int lang;
    /**
     * 英文视频id
     */
    private int enId;
    /**
     * 英文视频id
     */
    private String enVid;
    /**
     * 英文视频标题
     */
    private String enTitle;
    /**
     * 英文模式下要展示的英文专辑名称
     */
    private String enSeasonName;
    /**
     * 英文模式下要展示的英文专辑id
     */
    private int enSeasonId;
    /**
     * 英文模式下要展示的英文专辑封面地址
     */
    private String enSeasonCoverUrl;

    /**
     * 中文模式下要展示的中文专辑封面地址
     */
    private String seasonCoverUrl;
    /**
     * 视频大小
     */
    private VideoSize size;

    /**
     * 内容归属
     */
    private String ipName;

    /**
     * vip标签
     */
    private String vipTag;
    private int paid;

    /**
     * 是否是英文专辑模式
     */
    private boolean bilingual;

    private int videoLength;

    /**
     * 是否可以下载
     */
    private boolean download;

    private String headImg;

    /**
     * 是否是新类型，消息推送专用
     */
    private int newType;

    private String acousticUrl;
    private int videoType;
    private int nameDisable;

    public int getNameDisable() {
        return nameDisable;
    }

    public void setNameDisable(int nameDisable) {
        this.nameDisable = nameDisable;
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

    public int getPaid() {
        return paid;
    }

    public void setPaid(int paid) {
        this.paid = paid;
    }


    public int getNewType() {
        return newType;
    }

    public void setNewType(int newType) {
        this.newType = newType;
    }


    public String getAcousticUrl() {
        return acousticUrl;
    }

    public void setAcousticUrl(String acousticUrl) {
        this.acousticUrl = acousticUrl;
    }


    /**
     * Declared between accessors but an ordinary instance field like the rest, starting at 0; it
     * is a separate value from sortby and the two are set independently.
     */
    private int seasonSortby;

    public String getIpName() {
        return ipName;
    }

    public void setIpName(String ipName) {
        this.ipName = ipName;
    }

    public int getSeasonSortby() {
        return seasonSortby;
    }

    public void setSeasonSortby(int seasonSortby) {
        this.seasonSortby = seasonSortby;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the stored English id exactly as set; writing id through setId leaves this value
     * unchanged, so each of the two ids is set on its own.
     */
    public int getEnId() {
        return enId;
    }

    public void setEnId(int enId) {
        this.enId = enId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getDescp() {
        return descp;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getContentTags() {
        return contentTags;
    }

    public void setContentTags(String contentTags) {
        this.contentTags = contentTags;
    }

    public String getKnowlegePoints() {
        return knowlegePoints;
    }

    public void setKnowlegePoints(String knowlegePoints) {
        this.knowlegePoints = knowlegePoints;
    }

    public int getSortby() {
        return sortby;
    }

    public void setSortby(int sortby) {
        this.sortby = sortby;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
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

    public boolean isBilingual() {
        return bilingual;
    }

    public void setBilingual(boolean bilingual) {
        this.bilingual = bilingual;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public String getEnVid() {
        return enVid;
    }

    public void setEnVid(String enVid) {
        this.enVid = enVid;
    }

    public String getEnTitle() {
        return enTitle;
    }

    public void setEnTitle(String enTitle) {
        this.enTitle = enTitle;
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

    public int getLang() {
        return lang;
    }

    /**
     * Stores any int as given; nothing here restricts lang to the values listed on the field or
     * ties it to the bilingual flag.
     */
    public void setLang(int lang) {
        this.lang = lang;
    }

    public String getSeasonCoverUrl() {
        return seasonCoverUrl;
    }

    public void setSeasonCoverUrl(String seasonCoverUrl) {
        this.seasonCoverUrl = seasonCoverUrl;
    }

    public String getEnSeasonCoverUrl() {
        return enSeasonCoverUrl;
    }

    public void setEnSeasonCoverUrl(String enSeasonCoverUrl) {
        this.enSeasonCoverUrl = enSeasonCoverUrl;
    }

    /**
     * Returns null until setSize is called, since size has no initializer; callers reading
     * getSize().getSd() need to handle that case.
     */
    public VideoSize getSize() {
        return size;
    }

    public void setSize(VideoSize size) {
        this.size = size;
    }

    /**
     * 视频大小，目前手机端只需要获取 sd 480p标清的大小，用户流量模式下提示文案
     * 如： 该视频占用{sd}M，是否继续播放啊？
     */
    public class  VideoSize{

        /**
         * These sizes belong to a non-static inner class, so a VideoSize can only be built from an
         * existing episode, as episode.new VideoSize(), and each keeps a reference to that
         * episode. All four counts start at 0 when not set.
         */
        private int sd;
        private int ld;
        private int hd;
        private int fd;

        public int getSd() {
            return sd;
        }

        public void setSd(int sd) {
            this.sd = sd;
        }

        public int getHd() {
            return hd;
        }

        public void setHd(int hd) {
            this.hd = hd;
        }

        public int getFd() {
            return fd;
        }

        public void setFd(int fd) {
            this.fd = fd;
        }

        public int getLd() {
            return ld;
        }

        public void setLd(int ld) {
            this.ld = ld;
        }
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }


    /**
     * 标记当前item 是否是缓存完成
     */
    private boolean hasFinished;

    /**
     * Unlike the other mutators this one has no set prefix, so JavaBeans-style tooling sees
     * isHasFinished as a read-only property; the flag changes only when this method is called by
     * name.
     */
    public void hasCacheFinish(boolean hasFinished) {
        this.hasFinished = hasFinished;
    }

    /**
     * False on a new entity and stays false until hasCacheFinish(true) is called.
     */
    public boolean isHasFinished() {
        return hasFinished;
    }
}
