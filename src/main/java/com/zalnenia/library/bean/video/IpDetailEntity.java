/*
 * Holds the detail data for one IP entry as plain mutable state: display text, image references,
 * colour strings, a sort number and four lists (seasons, dramas, levels, topics). Every getter
 * returns its field as stored and every setter overwrites it. Nothing is checked, copied or
 * derived, so the object shows exactly what was last written. Lists are shared by reference, so a
 * caller that edits a returned list also edits the entity's list. Unset references read as null
 * and unset ints as 0.
 */
package com.zalnenia.library.bean.video;

import java.util.List;

public class IpDetailEntity {
    /**
     * Starts null; setSeasonDTOS stores the caller's list itself, so later changes to that list
     * show through getSeasonDTOS.
     */
    private List<SeasonEntity> seasonDTOS;
    private String bColor;
    private String buttonColor;
    private String descp;
    private String headImg;
    private String logoImg;
    private String mainImg;
    private String name;
    /**
     * Plain int with no range check; it reads 0 both when unset and when set to 0, so callers
     * cannot tell the two apart.
     */
    private int sortby;
    /**
     * IpDramaEntity keeps its dramas under the same field name but as EpisodeEntity items, so the
     * two lists are not interchangeable.
     */
    private List<AppDramaDTOSBean> appDramaDTOS;
    /**
     * Each LevelListBean element carries its own list of drama items, so this field is the top of
     * a two-level list.
     */
    private List<LevelListBean> levelList;
    private List<TopicListBean> topicList;
    private String initImg1;// IP首页标签图片1
    private String initImg2;// IP首页标签图片2
    private String initbgColor1;// IP首页标签背景色1
    private String initbgColor2;// IP首页标签背景色2
    private String notes;
    private int newType;  //new样式类型
    private String descpImg;  // 简介文字背景图
    private String descpTipImg; // 简介文字角标
    private String ipBgImg; //IP背景图片
    private String bottomImg; //IP底部图片
    private String ageImg;
    /**
     * Int id that defaults to 0; nothing in this class links it to the ids held inside the season,
     * level or drama items.
     */
    private int ipId;

    public String getBottomImg() {
        return bottomImg;
    }

    public void setBottomImg(String bottomImg) {
        this.bottomImg = bottomImg;
    }

    public String getAgeImg() {
        return ageImg;
    }

    public void setAgeImg(String ageImg) {
        this.ageImg = ageImg;
    }

    public String getInitImg1() {
        return initImg1;
    }

    public void setInitImg1(String initImg1) {
        this.initImg1 = initImg1;
    }

    public String getInitImg2() {
        return initImg2;
    }

    public void setInitImg2(String initImg2) {
        this.initImg2 = initImg2;
    }

    public String getInitbgColor1() {
        return initbgColor1;
    }

    public void setInitbgColor1(String initbgColor1) {
        this.initbgColor1 = initbgColor1;
    }

    public String getInitbgColor2() {
        return initbgColor2;
    }

    public void setInitbgColor2(String initbgColor2) {
        this.initbgColor2 = initbgColor2;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getNewType() {
        return newType;
    }

    public void setNewType(int newType) {
        this.newType = newType;
    }

    public String getDescpImg() {
        return descpImg;
    }

    public void setDescpImg(String descpImg) {
        this.descpImg = descpImg;
    }

    public String getDescpTipImg() {
        return descpTipImg;
    }

    public void setDescpTipImg(String descpTipImg) {
        this.descpTipImg = descpTipImg;
    }

    public String getIpBgImg() {
        return ipBgImg;
    }

    public void setIpBgImg(String ipBgImg) {
        this.ipBgImg = ipBgImg;
    }

    public int getIpId() {
        return ipId;
    }

    public void setIpId(int ipId) {
        this.ipId = ipId;
    }

    /**
     * Returns the stored reference, possibly null, not a copy.
     */
    public List<SeasonEntity> getSeasonDTOS() {
        return seasonDTOS;
    }

    public void setSeasonDTOS(List<SeasonEntity> seasonDTOS) {
        this.seasonDTOS = seasonDTOS;
    }
    /**
     * The accessors spell the name with a capital B while the field is bColor; both methods read
     * and write that one field.
     */
    public String getBColor() {
        return bColor;
    }

    public void setBColor(String bColor) {
        this.bColor = bColor;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public String getDescp() {
        return descp;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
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

    public int getSortby() {
        return sortby;
    }

    public void setSortby(int sortby) {
        this.sortby = sortby;
    }

    /**
     * Follows the same rule as the other list getters: it is null until set, and edits to the
     * returned list change this entity.
     */
    public List<AppDramaDTOSBean> getAppDramaDTOS() {
        return appDramaDTOS;
    }

    public void setAppDramaDTOS(List<AppDramaDTOSBean> appDramaDTOS) {
        this.appDramaDTOS = appDramaDTOS;
    }

    public List<LevelListBean> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<LevelListBean> levelList) {
        // Replaces the whole reference; the previous list is no longer held, and passing null
        // clears it.
        this.levelList = levelList;
    }

    public List<TopicListBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicListBean> topicList) {
        this.topicList = topicList;
    }

}
