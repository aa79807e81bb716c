/*
 * Callback set through which the repository reports results, with one method for each kind of
 * request. Failures arrive through the inherited error callback.
 */
package com.zalnenia.client.phone.activity.music.presenter;

import com.zalnenia.client.phone.widget.listener.onHttpErrorListener;
import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.bean.http.HttpListResult;

import java.util.List;

/**
 * 儿歌数据加载回调
 */
public interface SongLoadListener extends onHttpErrorListener {

    void onHomeLoaded(List<HomeDataEntity> data);

    void onSongsLoaded(HttpListResult<AudioSongEntity> data);

    void onMyLikeLoaded(HttpListResult<AudioSongEntity> data);
}
