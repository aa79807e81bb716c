/*
 * Carries the values collected by AuthRequestBuilder as one mutable object: an Android Context,
 * several strings and ints, two VideoViewBuilder enums, two flags and a list of UrlEntity. Each
 * value has a getter and a setter that only assign or return the field, with no validation. Unset
 * fields keep Java defaults, 0 for the ints, false for the booleans and null for references, so a
 * reader must handle those when the builder skipped a setter.
 */
package com.zalnenia.playerkit.http.param;

import android.content.Context;

import com.zalnenia.playerkit.bean.UrlEntity;
import com.zalnenia.playerkit.controller.VideoViewBuilder;

import java.util.List;

public class AuthRequestEntity {

    /**
     * Stored as given; getContext() returns the same reference the builder passed in.
     */
    private Context context;
    private String token;
    private int contentId;
    private int type;
    private String definition;
    private int lang;
    /**
     * cTime, wTime and rTime are independent ints defaulting to 0; their declaration order differs
     * from the accessor order below, which has no effect.
     */
    private int cTime;
    private int wTime;
    private int rTime;
    /**
     * The field name starts with a capital letter, so setPlayerType assigns it without this., the
     * parameter differing only in case.
     */
    private VideoViewBuilder.Type PlayerType;
    private boolean isAutoPlay;
    private String uTag;
    private String startType;
    private String vipState;
    /**
     * Stores the caller's list reference without copying, and getStandbyUrlList() returns that
     * same reference, so changes through either side are shared.
     */
    private List<UrlEntity> standbyUrlList;
    private String refreshToken;
    private VideoViewBuilder.ResourceType resourceType;
    private boolean isSkip;
    private String localUrl;
    private int urlType;

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public int getUrlType() {
        return urlType;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public VideoViewBuilder.ResourceType getResourceType() {
        return resourceType;
    }

    public boolean isSkip() {
        return isSkip;
    }

    /**
     * The parameter is named skip, so the assignment to isSkip needs no this. qualifier; the
     * getter is isSkip().
     */
    public void setSkip(boolean skip) {
        isSkip = skip;
    }

    public void setResourceType(VideoViewBuilder.ResourceType resourceType) {
        this.resourceType = resourceType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public List<UrlEntity> getStandbyUrlList() {
        return standbyUrlList;
    }

    public void setStandbyUrlList(List<UrlEntity> standbyUrlList) {
        this.standbyUrlList = standbyUrlList;
    }

    public String getVipState() {
        return vipState;
    }

    public void setVipState(String vipState) {
        this.vipState = vipState;
    }

    public String getStartType() {
        return startType;
    }

    public void setStartType(String startType) {
        this.startType = startType;
    }

    public void setuTag(String uTag) {
        this.uTag = uTag;
    }

    public String getuTag() {
        return uTag;
    }


    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }

    /**
     * Package-private, so code outside this package cannot call new and goes through a builder
     * here such as AuthRequestBuilder.
     */
    AuthRequestEntity() {

    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public int getLang() {
        return lang;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }

    public int getcTime() {
        return cTime;
    }

    public void setcTime(int cTime) {
        this.cTime = cTime;
    }

    public int getrTime() {
        return rTime;
    }

    public void setrTime(int rTime) {
        this.rTime = rTime;
    }

    public int getwTime() {
        return wTime;
    }

    public void setwTime(int wTime) {
        this.wTime = wTime;
    }


    public VideoViewBuilder.Type getPlayerType() {
        return PlayerType;
    }

    public void setPlayerType(VideoViewBuilder.Type playerType) {
        PlayerType = playerType;
    }


}
