/*
 * Connects a SongListView to a SongRepository. Each load method shows the loading indicator and
 * starts a request with the presenter itself as the listener, and each callback hides the
 * indicator before passing the result to the view. Errors only hide the indicator, and the view is
 * not told what failed. Call release when the view goes away so the repository can drop its
 * outstanding subscriptions.
 */
package com.zalnenia.client.phone.activity.music.presenter;

import com.zalnenia.client.phone.activity.music.model.SongRepository;
import com.zalnenia.client.phone.activity.music.view.SongListView;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.bean.http.HttpListResult;

import java.util.List;

public class SongListPresenter implements SongLoadListener {

    private final SongRepository repository;
    private SongListView view;

    public SongListPresenter(SongListView view) {
        this.view = view;
        this.repository = new SongRepository();
    }

    /**
     * 加载首界面数据
     */
    public void loadHome() {
        view.showLoading2();
        repository.loadHomeSongs(this);
    }

    /**
     * 加载我的收藏歌单
     */
    public void loadMySongs(int page, int pageSize) {
        view.showLoading2();
        // The token is read each time a request is made, so a login or logout since construction
        // is picked up.
        String token = TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getToken();
        repository.loadMyLikeSongs(token, page, pageSize, this);
    }

    /**
     * 按主题加载
     */
    public void loadTopicSongs(int topicId, int page, int pageSize) {
        view.showLoading2();
        repository.loadTopicSongs(topicId, page, pageSize, this);
    }

    /**
     * May run twice for one loadHome, once for cached data and once for fresh data, so
     * hideLoading2 and showHome can each be called twice.
     */
    @Override
    public void onHomeLoaded(List<HomeDataEntity> data) {
        view.hideLoading2();
        view.showHome(data);
    }

    @Override
    public void onSongsLoaded(HttpListResult<AudioSongEntity> data) {
        view.hideLoading2();
        view.showSongs(data);
    }

    @Override
    public void onMyLikeLoaded(HttpListResult<AudioSongEntity> data) {
        view.hideLoading2();
        view.showMyLikeSongs(data);
    }

    @Override
    public void error() {
        view.hideLoading2();
    }

    public void release() {
        repository.clearDisposables();
    }
}
