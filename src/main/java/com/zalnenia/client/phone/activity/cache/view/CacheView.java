/*
 * Implemented by the cache screen to receive what CachePresenter hands on: a play-auth result, an
 * error, or a page of episodes.
 */
package com.zalnenia.client.phone.activity.cache.view;

import com.zalnenia.library.bean.http.HttpResult;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.bean.video.PlayAuthEntity;

import java.util.List;

public interface CacheView {
    void getDownloadPlayAuthCallBack(HttpResult<PlayAuthEntity> result);

    void getDownloadPlayAuthErrorCallBack(Throwable t);

    void getEpisodeDataCallBack(List<EpisodeEntity> episodes);

    void getEpisodeDataErrorCallBack(List<EpisodeEntity> episodes);
}
