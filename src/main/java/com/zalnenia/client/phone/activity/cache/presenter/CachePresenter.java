/*
 * Connects a CacheView to a CacheRepository. Each request method passes the presenter itself as
 * the CacheCallback, and each callback hands the result or error on to a view method. The
 * presenter creates and owns its repository, so release() is the only path shown here that cancels
 * its outstanding requests.
 */
package com.zalnenia.client.phone.activity.cache.presenter;

import com.zalnenia.client.phone.activity.cache.model.CacheCallback;
import com.zalnenia.client.phone.activity.cache.model.CacheRepository;
import com.zalnenia.client.phone.activity.cache.view.CacheView;
import com.zalnenia.library.bean.http.HttpResult;
import com.zalnenia.library.bean.video.CacheRecordEntity;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.bean.video.PlayAuthEntity;

import java.util.List;

public class CachePresenter implements CacheCallback {

    private CacheView view;
    private CacheRepository repository;

    public CachePresenter(CacheView view) {
        this.view = view;
        repository = new CacheRepository();
    }

    public void fetchPlayAuth(String token, int episodeId, int type) {
        repository.fetchPlayAuth(token, episodeId, type, this);
    }

    public void postCacheRecord(String token, CacheRecordEntity entity) {
        repository.postCacheRecord(token, entity, this);
    }

    public void fetchEpisodes(boolean swipe, int albumId, int pageList, int pageSize) {
        repository.fetchEpisodes(swipe, albumId, pageList, pageSize, this);
    }

    @Override
    public void onPlayAuthLoaded(HttpResult<PlayAuthEntity> result) {
        view.getDownloadPlayAuthCallBack(result);
    }

    @Override
    public void onPlayAuthError(Throwable t) {
        view.getDownloadPlayAuthErrorCallBack(t);
    }

    @Override
    public void onEpisodesLoaded(List<EpisodeEntity> episodes) {
        view.getEpisodeDataCallBack(episodes);
    }

    @Override
    public void onEpisodesError(Throwable e) {
        view.getDownloadPlayAuthErrorCallBack(e);
    }

    /**
     * Both containers are cleared because the repository keeps play-auth subscriptions in
     * disposables2 and record and episode subscriptions in its inherited disposables.
     */
    public void release() {
        repository.clearDisposables();
        repository.release();
    }

}
