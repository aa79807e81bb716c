/*
 * Implements AuthBuilder by writing each value straight into a single AuthRequestEntity created in
 * the constructor, then returning that same entity from build(). Every setter forwards its
 * argument unchanged to the matching entity setter and returns this for chaining; nothing is
 * validated, converted or defaulted on the way. Because the entity is shared state, setters called
 * after build() still change the object already handed out.
 */
package com.zalnenia.playerkit.http.param;

import android.content.Context;

import com.zalnenia.playerkit.bean.UrlEntity;
import com.zalnenia.playerkit.controller.VideoViewBuilder;

import java.util.List;

public class AuthRequestBuilder extends AuthBuilder {
    /**
     * Package-private and created once per builder; it is the object build() returns, so one
     * builder yields one entity no matter how often build() runs.
     */
    AuthRequestEntity authRequestEntity;

    /**
     * The constructor is the only place this class allocates an entity, so a new builder is needed
     * for each independent request.
     */
    public AuthRequestBuilder() {
        authRequestEntity = new AuthRequestEntity();
    }

    @Override
    public AuthBuilder setContext(Context context) {
        authRequestEntity.setContext(context);
        return this;
    }

    @Override
    public AuthBuilder setToken(String token) {
        authRequestEntity.setToken(token);
        return this;
    }

    @Override
    public AuthBuilder setContentId(int contentId) {
        authRequestEntity.setContentId(contentId);
        return this;
    }

    @Override
    public AuthBuilder setType(int type) {
        authRequestEntity.setType(type);
        return this;
    }

    @Override
    public AuthBuilder setDefinition(String definition) {
        authRequestEntity.setDefinition(definition);
        return this;
    }

    @Override
    public AuthBuilder setLang(int lang) {
        authRequestEntity.setLang(lang);
        return this;
    }

    @Override
    public AuthBuilder setcTime(int cTime) {
        authRequestEntity.setcTime(cTime);
        return this;
    }

    @Override
    public AuthBuilder setrTime(int rTime) {
        authRequestEntity.setrTime(rTime);
        return this;
    }

    @Override
    public AuthBuilder setwTime(int wTime) {
        authRequestEntity.setwTime(wTime);
        return this;
    }

    @Override
    public AuthBuilder setPlayerType(VideoViewBuilder.Type type) {
        authRequestEntity.setPlayerType(type);
        return this;
    }

    @Override
    public AuthBuilder setAutoPlay(boolean autoPlay) {
        authRequestEntity.setAutoPlay(autoPlay);
        return this;
    }

    @Override
    public AuthBuilder setUTag(String utag) {
        // The builder's setUTag maps onto the entity's setuTag; the two spellings differ, so a
        // rename of one must be matched in the other.
        authRequestEntity.setuTag(utag);
        return this;
    }

    @Override
    public AuthBuilder setStartType(String startType) {
        authRequestEntity.setStartType(startType);
        return this;
    }

    @Override
    public AuthBuilder setVipState(String vipState) {
        authRequestEntity.setVipState(vipState);
        return this;
    }

    @Override
    public AuthBuilder setStandbyUrlList(List<UrlEntity> list) {
        // The list reference is passed through as is, so later edits to the caller's list show up
        // in the entity.
        authRequestEntity.setStandbyUrlList(list);
        return this;
    }

    @Override
    public AuthBuilder setRefreshToken(String refreshToken) {
        authRequestEntity.setRefreshToken(refreshToken);
        return this;
    }

    @Override
    public AuthBuilder setResourceType(VideoViewBuilder.ResourceType type) {
        authRequestEntity.setResourceType(type);
        return this;
    }

    @Override
    public AuthBuilder setSkip(boolean isSkip) {
        authRequestEntity.setSkip(isSkip);
        return this;
    }

    @Override
    public AuthBuilder setLocalUrl(String url) {
        authRequestEntity.setLocalUrl(url);
        return this;
    }

    @Override
    public AuthBuilder setUrlType(int urlType) {
        authRequestEntity.setUrlType(urlType);
        return this;
    }


    @Override
    public AuthRequestEntity build() {
        return authRequestEntity;
    }
}
