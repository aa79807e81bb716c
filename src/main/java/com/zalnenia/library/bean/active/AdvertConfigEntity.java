/*
 * Getter and setter bean tree for advertising configuration with no logic of its own. The
 * top-level object groups ad slots into popup, subscript and banner groups, each slot is a
 * ConfigInfo, and a ConfigInfo may carry a list of BannerImgBean images with links. Every group
 * and slot field is null until set, so callers need to null-check each level before reading a
 * slot.
 */
package com.zalnenia.library.bean.active;

import java.util.List;

public class AdvertConfigEntity {
  /**
   * Each group is held and returned as-is; a missing group leaves its field null.
   */
  private PopupAdBean popupAdMap;
  private SubscriptAdBean subscriptAdMap;
  private BannerAdBean bannerAdMap;

  public PopupAdBean getPopupAdMap() {
    return popupAdMap;
  }

  public void setPopupAdMap(
      PopupAdBean popupAdMap) {
    this.popupAdMap = popupAdMap;
  }

  public SubscriptAdBean getSubscriptAdMap() {
    return subscriptAdMap;
  }

  public void setSubscriptAdMap(
      SubscriptAdBean subscriptAdMap) {
    this.subscriptAdMap = subscriptAdMap;
  }

  public BannerAdBean getBannerAdMap() {
    return bannerAdMap;
  }

  public void setBannerAdMap(
      BannerAdBean bannerAdMap) {
    this.bannerAdMap = bannerAdMap;
  }

  /**
   * Groups the two banner slots; either may be null.
   */
  public static class BannerAdBean {
    private ConfigInfo adBannerThrowingScreen;
    private ConfigInfo adBannerParentCenter;

    public ConfigInfo getAdBannerThrowingScreen() {
      return adBannerThrowingScreen;
    }

    public void setAdBannerThrowingScreen(
        ConfigInfo adBannerThrowingScreen) {
      this.adBannerThrowingScreen = adBannerThrowingScreen;
    }

    public ConfigInfo getAdBannerParentCenter() {
      return adBannerParentCenter;
    }

    public void setAdBannerParentCenter(ConfigInfo adBannerParentCenter) {
      this.adBannerParentCenter = adBannerParentCenter;
    }
  }

  /**
   * Holds the single subscript slot, which may be null.
   */
  public static class SubscriptAdBean {
    private ConfigInfo adSubLogin;

    public ConfigInfo getAdSubLogin() {
      return adSubLogin;
    }

    public void setAdSubLogin(ConfigInfo adSubLogin) {
      this.adSubLogin = adSubLogin;
    }
  }

  /**
   * Groups six popup slots, each an independent ConfigInfo that may be null.
   */
  public static class PopupAdBean {
    private ConfigInfo adPopCouponsRemind;
    private ConfigInfo adPopGiftPackRemind;
    private ConfigInfo adPopUpNewContent;
    private ConfigInfo adPopUpBottomBuoy;
    private ConfigInfo adPopUpOpenScreen;
    private ConfigInfo adPopUpHome;   //首页悬浮窗广告位

    public ConfigInfo getAdPopCouponsRemind() {
      return adPopCouponsRemind;
    }

    public void setAdPopCouponsRemind(ConfigInfo adPopCouponsRemind) {
      this.adPopCouponsRemind = adPopCouponsRemind;
    }

    public ConfigInfo getAdPopGiftPackRemind() {
      return adPopGiftPackRemind;
    }

    public void setAdPopGiftPackRemind(ConfigInfo adPopGiftPackRemind) {
      this.adPopGiftPackRemind = adPopGiftPackRemind;
    }

    public ConfigInfo getAdPopUpNewContent() {
      return adPopUpNewContent;
    }

    public void setAdPopUpNewContent(ConfigInfo adPopUpNewContent) {
      this.adPopUpNewContent = adPopUpNewContent;
    }

    public ConfigInfo getAdPopUpBottomBuoy() {
      return adPopUpBottomBuoy;
    }

    public void setAdPopUpBottomBuoy(ConfigInfo adPopUpBottomBuoy) {
      this.adPopUpBottomBuoy = adPopUpBottomBuoy;
    }

    public ConfigInfo getAdPopUpOpenScreen() {
      return adPopUpOpenScreen;
    }

    public void setAdPopUpOpenScreen(ConfigInfo adPopUpOpenScreen) {
      this.adPopUpOpenScreen = adPopUpOpenScreen;
    }

    public ConfigInfo getAdPopUpHome() {
      return adPopUpHome;
    }

    public void setAdPopUpHome(ConfigInfo adPopUpHome) {
      this.adPopUpHome = adPopUpHome;
    }
  }

  /**
   * Settings for one ad slot. The numeric type codes are kept as raw ints, with no constants or
   * range checks here, and begin and end are kept as unparsed strings, so any meaning or
   * validation belongs to the code that reads them.
   */
  public static class ConfigInfo {
    private int id;
    private String name;
    private int adType;
    private int src;
    private int openType;
    private int popupType;
    private int srcType;
    /**
     * Kept separately from the int srcType; neither setter updates the other, so the two can
     * disagree.
     */
    private String srcTypeString;
    private String subhead;
    private String v;
    private String userType;
    private String coverUrl;
    /**
     * linkType and link are set independently; nothing here checks that they match.
     */
    private int linkType;
    private String link;
    private String title;
    private String mainButton;
    private String viceButton;
    /**
     * todayFirstCount, todayFirstStep and everyMaxCount are plain ints that default to 0; nothing
     * here enforces limits or relates them to each other.
     */
    private int todayFirstCount;
    private int todayFirstStep;
    private int everyMaxCount;
    private String begin;
    private String end;
    /**
     * Null until set.
     */
    private List<BannerImgBean> bannerVOS;

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this bean.
     */
    public List<BannerImgBean> getBannerVOS() {
      return bannerVOS;
    }

    public void setBannerVOS(
        List<BannerImgBean> bannerVOS) {
      this.bannerVOS = bannerVOS;
    }

    public int getOpenType() {
      return openType;
    }

    public void setOpenType(int openType) {
      this.openType = openType;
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

    public int getAdType() {
      return adType;
    }

    public void setAdType(int adType) {
      this.adType = adType;
    }

    public int getSrc() {
      return src;
    }

    public void setSrc(int src) {
      this.src = src;
    }

    public int getSrcType() {
      return srcType;
    }

    public void setSrcType(int srcType) {
      this.srcType = srcType;
    }

    public int getPopupType() {
      return popupType;
    }

    public void setPopupType(int popupType) {
      this.popupType = popupType;
    }

    public String getV() {
      return v;
    }

    public void setV(String v) {
      this.v = v;
    }

    public String getUserType() {
      return userType;
    }

    public void setUserType(String userType) {
      this.userType = userType;
    }

    public String getCoverUrl() {
      return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
      this.coverUrl = coverUrl;
    }

    public int getLinkType() {
      return linkType;
    }

    public void setLinkType(int linkType) {
      this.linkType = linkType;
    }

    public String getLink() {
      return link;
    }

    public void setLink(String link) {
      this.link = link;
    }

    public String getTitle() {
      return title;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public String getSubhead() {
      return subhead;
    }

    public void setSubhead(String subhead) {
      this.subhead = subhead;
    }

    public String getMainButton() {
      return mainButton;
    }

    public void setMainButton(String mainButton) {
      this.mainButton = mainButton;
    }

    public String getViceButton() {
      return viceButton;
    }

    public void setViceButton(String viceButton) {
      this.viceButton = viceButton;
    }

    public int getTodayFirstCount() {
      return todayFirstCount;
    }

    public void setTodayFirstCount(int todayFirstCount) {
      this.todayFirstCount = todayFirstCount;
    }

    public int getTodayFirstStep() {
      return todayFirstStep;
    }

    public void setTodayFirstStep(int todayFirstStep) {
      this.todayFirstStep = todayFirstStep;
    }

    public int getEveryMaxCount() {
      return everyMaxCount;
    }

    public void setEveryMaxCount(int everyMaxCount) {
      this.everyMaxCount = everyMaxCount;
    }

    public String getBegin() {
      return begin;
    }

    public void setBegin(String begin) {
      this.begin = begin;
    }

    public String getEnd() {
      return end;
    }

    public void setEnd(String end) {
      this.end = end;
    }

    public String getSrcTypeString() {
      return srcTypeString;
    }

    public void setSrcTypeString(String srcTypeString) {
      this.srcTypeString = srcTypeString;
    }
  }

  /**
   * One banner image paired with its link; either string may be null.
   */
  public static class BannerImgBean {
    private String img;
    private String link;

    public String getImg() {
      return img;
    }

    public void setImg(String img) {
      this.img = img;
    }

    public String getLink() {
      return link;
    }

    public void setLink(String link) {
      this.link = link;
    }
  }
}
