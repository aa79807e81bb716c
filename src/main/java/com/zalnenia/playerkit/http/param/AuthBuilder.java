/*
 * Declares the chained contract for assembling an AuthRequestEntity: each setter takes one request
 * value and returns the builder so calls can be linked, and build() hands back the filled entity.
 * Two setters take enums from VideoViewBuilder, Type and ResourceType, and one takes a list of
 * UrlEntity.
 */
package com.zalnenia.playerkit.http.param;

import android.content.Context;

import com.zalnenia.playerkit.bean.UrlEntity;
import com.zalnenia.playerkit.controller.VideoViewBuilder;

import java.util.List;

/**
 * Setters return AuthBuilder rather than a concrete subclass, so a chain can only call methods
 * declared here.
 */
public abstract class AuthBuilder {
    public abstract AuthBuilder setContext(Context context);

    public abstract AuthBuilder setToken(String token);

    public abstract AuthBuilder setContentId(int contentId);

    public abstract AuthBuilder setType(int type);

    public abstract AuthBuilder setDefinition(String definition);

    public abstract AuthBuilder setLang(int lang);

    public abstract AuthBuilder setcTime(int cTime);

    public abstract AuthBuilder setrTime(int rTime);

    public abstract AuthBuilder setwTime(int wTime);

    public abstract AuthBuilder setPlayerType(VideoViewBuilder.Type type);
    public abstract AuthBuilder setAutoPlay(boolean autoPlay);

    public abstract AuthBuilder setUTag(String utag);

    public abstract AuthBuilder setStartType(String startType);

    public abstract AuthBuilder setVipState(String vipState);

    public abstract AuthBuilder setStandbyUrlList(List<UrlEntity> list);

    public abstract AuthBuilder setRefreshToken(String refreshToken);
    public abstract AuthBuilder setResourceType(VideoViewBuilder.ResourceType type);
    public abstract AuthBuilder setSkip(boolean isSkip);
    public abstract AuthBuilder setLocalUrl(String url);
    public abstract AuthBuilder setUrlType(int urlType);

    /**
     * No setter is marked as required, so build() may be called after any subset of setters,
     * leaving the rest at the entity's defaults.
     */
    public abstract AuthRequestEntity build();
}
