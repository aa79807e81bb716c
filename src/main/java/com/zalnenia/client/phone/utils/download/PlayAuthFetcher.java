/*
 * Wraps CacheRepository.fetchPlayAuth in a fresh repository on each call. A success reaches the
 * caller only when both the response and its data are non-null; otherwise the caller gets
 * onPlayAuthError(null), and a request failure is passed through with its throwable. With a null
 * callback, results are dropped. The episode callbacks are left empty.
 */
package com.zalnenia.client.phone.utils.download;

import com.zalnenia.client.phone.activity.cache.model.CacheCallback;
import com.zalnenia.client.phone.activity.cache.model.CacheRepository;
import com.zalnenia.library.bean.http.HttpResult;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.bean.video.PlayAuthEntity;

import java.util.List;

public class PlayAuthFetcher {

    public static void requestPlayAuth(String token, int episodeId, int type,
                                       CacheCallback callback) {
        CacheRepository repository = new CacheRepository();
        repository.fetchPlayAuth(token, episodeId, type, new CacheCallback() {
            @Override
            public void onPlayAuthLoaded(HttpResult<PlayAuthEntity> responseData) {
                if (callback != null) {
                    // A response without data is reported as an error with a null throwable, so
                    // callers can read getData() in onPlayAuthLoaded without a null check.
                    if (responseData != null && responseData.getData() != null) {
                        callback.onPlayAuthLoaded(responseData);
                    } else {
                        callback.onPlayAuthError(null);
                    }
                }
            }

            @Override
            public void onPlayAuthError(Throwable throwable) {
                if (callback != null) {
                    callback.onPlayAuthError(throwable);
                }
            }

            @Override
            public void onEpisodesLoaded(List<EpisodeEntity> entities) {

            }

            @Override
            public void onEpisodesError(Throwable throwable) {

            }
        });
    }
}
