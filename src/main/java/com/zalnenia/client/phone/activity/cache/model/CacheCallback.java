/*
 * Receives the results of the cache screen's network requests: a play-auth result or its error,
 * and a loaded episode list or its error.
 */
package com.zalnenia.client.phone.activity.cache.model;

import com.zalnenia.library.bean.http.HttpResult;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.bean.video.PlayAuthEntity;

import java.util.List;

public interface CacheCallback {
    void onPlayAuthLoaded(HttpResult<PlayAuthEntity> result);

    void onPlayAuthError(Throwable t);

    void onEpisodesLoaded(List<EpisodeEntity> episodes);

    void onEpisodesError(Throwable e);
}
