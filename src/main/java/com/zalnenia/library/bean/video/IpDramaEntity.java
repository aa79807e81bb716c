/*
 * Carries the data for one IP's drama listing on top of ScrollEntity: text, image references,
 * colours, two sort numbers, a style type, a list of EpisodeEntity items and a list of
 * BookListEntity items. Every accessor only stores or returns a field, and lists are kept by
 * reference. Unset strings and lists are null and unset ints are 0.
 */
package com.zalnenia.library.bean.video;

import com.zalnenia.library.bean.ScrollEntity;
import com.zalnenia.library.bean.book.BookListEntity;

import java.util.List;

public class IpDramaEntity extends ScrollEntity {
    private String bColor;
    private String buttonColor;
    /**
     * Int code with no range check, 0 until setConPackageType is called.
     */
    private int conPackageType;
    private String descp;
    private String headImg;
    private String logoImg;
    private String mainImg;
    private String name;
    /**
     * sortby and ipSortby are separate ints with separate accessors; setting one leaves the other
     * at its own value, 0 if never set.
     */
    private int sortby;
    /**
     * Holds EpisodeEntity items, whereas IpDetailEntity types its field of the same name as
     * AppDramaDTOSBean.
     */
    private List<EpisodeEntity> appDramaDTOS;
    private String descpImg;  // 简介文字背景图
    private String descpTipImg; // 简介文字角标
    private String ipBgImg; //IP背景图片
    private int ipId;
    private int ipSortby; // ip排序号
    /**
     * Null until setAppConPicBookVOS is called; the list passed in is stored as is, not copied.
     */
    private List<BookListEntity> appConPicBookVOS;
    private int newType;  //new样式类型
    // 课程图片URl
    private String newImgUrl;

    public String getNewImgUrl() {
        return newImgUrl;
    }

    public void setNewImgUrl(String newImgUrl) {
        this.newImgUrl = newImgUrl;
    }

    public int getNewType() {
        return newType;
    }

    public void setNewType(int newType) {
        this.newType = newType;
    }

    /**
     * getbColor/setbColor and getBColor/setBColor further down all read and write this same bColor
     * field, so a value written through one pair is returned by the other.
     */
    public String getbColor() {
        return bColor;
    }

    public void setbColor(String bColor) {
        this.bColor = bColor;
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

    public int getIpSortby() {
        return ipSortby;
    }

    public void setIpSortby(int ipSortby) {
        this.ipSortby = ipSortby;
    }

    public List<BookListEntity> getAppConPicBookVOS() {
        return appConPicBookVOS;
    }

    public void setAppConPicBookVOS(List<BookListEntity> appConPicBookVOS) {
        this.appConPicBookVOS = appConPicBookVOS;
    }

    public int getConPackageType() {
        return conPackageType;
    }

    public void setConPackageType(int conPackageType) {
        this.conPackageType = conPackageType;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this entity's episodes.
     */
    public List<EpisodeEntity> getAppDramaDTOS() {
        return appDramaDTOS;
    }

    public void setAppDramaDTOS(List<EpisodeEntity> appDramaDTOS) {
        this.appDramaDTOS = appDramaDTOS;
    }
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
}
