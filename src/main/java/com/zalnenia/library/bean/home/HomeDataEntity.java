/*
 * Carries one home data record made of scalar fields (id, name, int type codes, a sort key, image
 * and text strings), two lists of nested subject and recommend items, a DailyEntity and a Club,
 * any of which may be null. Instances are filled either by the 17-argument constructor or by
 * setters after the empty one, and nothing is derived or validated. The outer class and each
 * nested class implement Serializable, so a whole record can go through Java serialization,
 * provided the list objects are serializable too. No serialVersionUID is declared, so Java derives
 * one from the class shape, and any field change alters it and stops older serialized forms from
 * reading back.
 */
package com.zalnenia.library.bean.home;

import java.io.Serializable;
import java.util.List;

public class HomeDataEntity implements Serializable {
    private Club club;
    private DailyEntity dailyRcmd;
    /**
     * Unset ints here read 0, so 0 cannot be told apart from a value that was never supplied.
     */
    private int id;
    private String name;
    private int contentType;
    private int initiationType;
    private int modelType;

    private String zalneniaImg;
    private String descp;
    private String subTitle;
    /**
     * Stored as given; nothing in this class sorts by it or limits its range.
     */
    private int sortby;
    private int jumpType;
    private String entrance;
    /**
     * Both lists hold the nested types below and stay null until supplied.
     */
    private List<subject> subs;
    private List<recommend> rcmds;
    private String modelTags;
    private String logoImg;

    /**
     * Leaves every int at 0 and every reference null, so the setters must run before the record is
     * read.
     */
    public HomeDataEntity(){}

    /**
     * The parameter order differs from the field order: club and dailyRcmd are declared first but
     * come last here. Many neighbouring parameters share a type (for example contentType,
     * initiationType and modelType, or descp, subTitle and entrance), so passing them in the wrong
     * order still compiles. The lists are stored by reference, so later changes the caller makes
     * to them show through getSubs and getRcmds.
     */
    public HomeDataEntity(int id, String name, int contentType, int initiationType, int modelType, String zalneniaImg, String descp, String subTitle, int sortby, int jumpType, String entrance, List<subject> subs, List<recommend> rcmds, String modelTags, String logoImg, Club club, DailyEntity dailyRcmd) {
        this.id = id;
        this.name = name;
        this.contentType = contentType;
        this.initiationType = initiationType;
        this.modelType = modelType;
        this.zalneniaImg = zalneniaImg;
        this.descp = descp;
        this.subTitle = subTitle;
        this.sortby = sortby;
        this.jumpType = jumpType;
        this.entrance = entrance;
        this.subs = subs;
        this.rcmds = rcmds;
        this.modelTags = modelTags;
        this.logoImg = logoImg;
        this.club = club;
        this.dailyRcmd = dailyRcmd;
    }

    public String getEntrance() {
        return entrance;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    /**
     * Child item of subs. It repeats several outer fields (name, modelTags, contentType, descp,
     * sortby, initiationType) and adds ids for ip, season, drama, resource and audio. Nothing
     * keeps these values consistent with the outer record.
     */
    public static class subject implements Serializable{
        private int id;
        private int pId;
        private int picId;
        private String name;
        private String modelTags;
        private int contentType;
        private int ipId;
        private int seasonId;
        private int dramaId;
        private int resourceType;
        private int resourceId;
        private String subModelImg;
        private String descp;
        private int sortby;
        private int initiationType;
        private int newType;
        private int audioPid;
        private int audioId;

        /**
         * Neither constructor takes these two, so an item built with the 18-argument form has
         * isLocal false and localImg 0 until the setters run. localImg is an int, while
         * subModelImg is a String.
         */
        private boolean isLocal;
        private int localImg;

        /**
         * Named isLocal and setLocal, so bean introspection reports a property called local, not
         * isLocal.
         */
        public boolean isLocal() {
            return isLocal;
        }

        public void setLocal(boolean local) {
            isLocal = local;
        }

        public int getLocalImg() {
            return localImg;
        }

        public void setLocalImg(int localImg) {
            this.localImg = localImg;
        }

        public int getPicId() {
            return picId;
        }

        public void setPicId(int picId) {
            this.picId = picId;
        }

        /**
         * Empty form, so every id reads 0 and every string null until set.
         */
        public subject(){}

        /**
         * Parameters follow the field declaration order. The long runs of int ids (ipId, seasonId,
         * dramaId, resourceType, resourceId) let a swapped argument compile unnoticed.
         */
        public subject(int id, int pId, int picId, String name, String modelTags, int contentType, int ipId, int seasonId, int dramaId, int resourceType, int resourceId, String subModelImg, String descp, int sortby, int initiationType, int newType, int audioPid, int audioId) {
            this.id = id;
            this.pId = pId;
            this.picId = picId;
            this.name = name;
            this.modelTags = modelTags;
            this.contentType = contentType;
            this.ipId = ipId;
            this.seasonId = seasonId;
            this.dramaId = dramaId;
            this.resourceType = resourceType;
            this.resourceId = resourceId;
            this.subModelImg = subModelImg;
            this.descp = descp;
            this.sortby = sortby;
            this.initiationType = initiationType;
            this.newType = newType;
            this.audioPid = audioPid;
            this.audioId = audioId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * The accessors keep the field's lowercase p after get and set, so getpId pairs with
         * setpId.
         */
        public int getpId() {
            return pId;
        }

        public void setpId(int pId) {
            this.pId = pId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getModelTags() {
            return modelTags;
        }

        public void setModelTags(String modelTags) {
            this.modelTags = modelTags;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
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

        public int getDramaId() {
            return dramaId;
        }

        public void setDramaId(int dramaId) {
            this.dramaId = dramaId;
        }

        public int getResourceType() {
            return resourceType;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public int getResourceId() {
            return resourceId;
        }

        public void setResourceId(int resourceId) {
            this.resourceId = resourceId;
        }

        public String getSubModelImg() {
            return subModelImg;
        }

        public void setSubModelImg(String subModelImg) {
            this.subModelImg = subModelImg;
        }

        public String getDescp() {
            return descp;
        }

        public void setDescp(String descp) {
            this.descp = descp;
        }

        public int getSortby() {
            return sortby;
        }

        public void setSortby(int sortby) {
            this.sortby = sortby;
        }

        public int getInitiationType() {
            return initiationType;
        }

        public void setInitiationType(int initiationType) {
            this.initiationType = initiationType;
        }

        public int getNewType() {
            return newType;
        }

        public void setNewType(int newType) {
            this.newType = newType;
        }

        public int getAudioPid() {
            return audioPid;
        }

        public void setAudioPid(int audioPid) {
            this.audioPid = audioPid;
        }

        public int getAudioId() {
            return audioId;
        }

        public void setAudioId(int audioId) {
            this.audioId = audioId;
        }
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    /**
     * Returns null when neither setDailyRcmd nor the full constructor supplied a value.
     */
    public DailyEntity getDailyRcmd() {
        return dailyRcmd;
    }

    public void setDailyRcmd(DailyEntity dailyRcmd) {
        this.dailyRcmd = dailyRcmd;
    }

    //热门推荐
    public static class recommend implements Serializable{
        /**
         * Item of rcmds. It has only the implicit no-argument constructor, so each field is filled
         * through setters.
         */
        private String subModelImg;
        private int id;
        /**
         * Explicitly 0, which is the same value an int field would get anyway, so type reads 0
         * until setType runs.
         */
        private int type = 0;
        private String name;
        private String mainImg;
        private String headImg;
        private int lang;
        private int newType;
        /**
         * Kept as raw text, and no colour format is parsed or checked here. Its accessors are
         * named getbColor and setbColor.
         */
        private String bColor;

        public String getSubModelImg() {
            return subModelImg;
        }

        public void setSubModelImg(String subModelImg) {
            this.subModelImg = subModelImg;
        }

        public String getbColor() {
            return bColor;
        }

        public void setbColor(String bColor) {
            this.bColor = bColor;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMainImg() {
            return mainImg;
        }

        public void setMainImg(String mainImg) {
            this.mainImg = mainImg;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public int getLang() {
            return lang;
        }

        public void setLang(int lang) {
            this.lang = lang;
        }

        public int getNewType() {
            return newType;
        }

        public void setNewType(int newType) {
            this.newType = newType;
        }
    }

    //每日推荐
    public static class DailyEntity implements Serializable{
        /**
         * Only the implicit no-argument constructor exists, so all values come in through setters.
         * pgId is a String, while seasonId, ipId and dramaId are ints that read 0 when unset.
         */
        private String pgId;
        private String pgImg;
        /**
         * Three separate image strings; none falls back to another when null.
         */
        private String dmPgImg;
        private String pgImg2;
        private int seasonId;
        private int ipId;
        private int dramaId;
        private String newBanner1_3;//  1_3岁banner
        private String  newBanner3_6;// 3_6岁banner

        public String getNewBanner1_3() {
            return newBanner1_3;
        }

        public void setNewBanner1_3(String newBanner1_3) {
            this.newBanner1_3 = newBanner1_3;
        }

        public String getNewBanner3_6() {
            return newBanner3_6;
        }

        public void setNewBanner3_6(String newBanner3_6) {
            this.newBanner3_6 = newBanner3_6;
        }

        public String getDmPgImg() {
            return dmPgImg;
        }

        public void setDmPgImg(String dmPgImg) {
            this.dmPgImg = dmPgImg;
        }

        public String getPgImg2() {
            return pgImg2;
        }

        public void setPgImg2(String pgImg2) {
            this.pgImg2 = pgImg2;
        }

        public int getDramaId() {
            return dramaId;
        }

        public void setDramaId(int dramaId) {
            this.dramaId = dramaId;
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

        public String getPgId() {
            return pgId;
        }

        public void setPgId(String pgId) {
            this.pgId = pgId;
        }

        public String getPgImg() {
            return pgImg;
        }

        public void setPgImg(String pgImg) {
            this.pgImg = pgImg;
        }
    }

    //俱乐部图片
    public static class Club implements Serializable{
        /**
         * Public as well as wrapped by getters and setters, so direct field access and the
         * accessors read and write the same value.
         */
        public String primaryGif;
        public String growupGif;

        /**
         * Leaves both strings null.
         */
        public Club() {
        }

        /**
         * primaryGif comes first and growupGif second; both are Strings, so swapping them
         * compiles.
         */
        public Club(String primaryGif, String growupGif) {
            this.primaryGif = primaryGif;
            this.growupGif = growupGif;
        }

        public String getPrimaryGif() {
            return primaryGif;
        }

        public void setPrimaryGif(String primaryGif) {
            this.primaryGif = primaryGif;
        }

        public String getGrowupGif() {
            return growupGif;
        }

        public void setGrowupGif(String growupGif) {
            this.growupGif = growupGif;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getInitiationType() {
        return initiationType;
    }

    public void setInitiationType(int initiationType) {
        this.initiationType = initiationType;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public String getZalneniaImg() {
        return zalneniaImg;
    }

    public void setZalneniaImg(String zalneniaImg) {
        this.zalneniaImg = zalneniaImg;
    }

    public String getDescp() {
        return descp;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public int getSortby() {
        return sortby;
    }

    public void setSortby(int sortby) {
        this.sortby = sortby;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this record.
     */
    public List<subject> getSubs() {
        return subs;
    }

    /**
     * Keeps the caller's list by reference and accepts null.
     */
    public void setSubs(List<subject> subs) {
        this.subs = subs;
    }

    public List<recommend> getRcmds() {
        return rcmds;
    }

    /**
     * Stores the list reference as is; a null here makes getRcmds return null.
     */
    public void setRcmds(List<recommend> rcmds) {
        this.rcmds = rcmds;
    }

    public String getModelTags() {
        return modelTags;
    }

    public void setModelTags(String modelTags) {
        this.modelTags = modelTags;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    /**
     * Returns null unless setClub or the full constructor supplied a Club.
     */
    public Club getClub() {
        return club;
    }

    public void setClub(Club club) {
        this.club = club;
    }
}
