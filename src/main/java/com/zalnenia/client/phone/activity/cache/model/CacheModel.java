/*
 * Declares the cache screen's requests: download play-auth for an episode, posting a cache record,
 * and paging through an album's episodes.
 */
package com.zalnenia.client.phone.activity.cache.model;

import com.zalnenia.library.bean.video.CacheRecordEntity;

public interface CacheModel {
    void fetchPlayAuth(String token, int episodeId, int type, CacheCallback callback);

    void postCacheRecord(String token, CacheRecordEntity cacheRecordEntity, CacheCallback callback);

    void fetchEpisodes(boolean swipe, int albumId, int pageList, int pageSize, CacheCallback callback);
}
