package com.zalnenia.client.phone.activity.music.model;

import com.zalnenia.client.phone.activity.music.presenter.SongLoadListener;

/**
 * 儿歌数据源接口
 */
public interface SongDataSource {

    /**
     * 加载首页数据（先缓存，后远程）
     */
    void loadHomeSongs(SongLoadListener listener);

    /**
     * 按主题加载儿歌
     */
    void loadTopicSongs(int topicId, int page, int pageSize, SongLoadListener listener);

    /**
     * 我的歌单（收藏）
     */
    void loadMyLikeSongs(String token, int page, int pageSize, SongLoadListener listener);
}
