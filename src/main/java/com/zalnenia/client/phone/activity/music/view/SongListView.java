/*
 * Screen contract that the presenter drives: a pair of loading-indicator calls around every
 * request, and one display method for each kind of result, each receiving the repository's result
 * unchanged.
 */
package com.zalnenia.client.phone.activity.music.view;

import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.bean.http.HttpListResult;

import java.util.List;

/**
 * 儿歌列表视图接口
 */
public interface SongListView {

    void showLoading2();

    void hideLoading2();

    void showHome(List<HomeDataEntity> data);

    void showSongs(HttpListResult<AudioSongEntity> data);

    void showMyLikeSongs(HttpListResult<AudioSongEntity> data);
}
