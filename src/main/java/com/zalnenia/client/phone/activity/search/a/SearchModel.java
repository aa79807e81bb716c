package com.zalnenia.client.phone.activity.search.a;

import com.zalnenia.client.phone.activity.search.b.SearchCallback;

/**
 * 搜索Model相关请求
 */

public interface SearchModel {
    /**
     * 搜索联想关键字
     */
    void loadKeywords(String keyword, int index, SearchCallback callback);

    /**
     * 获取单集列表
     */
    void loadDramas(String keyword, String entryStr, int page, int pageSize, SearchCallback callback);

    /**
     * 获取搜索数目
     */
    void loadSearchCount(String keyword, String entryStr, SearchCallback callback);

    /**
     * 获取季列表
     */
    void loadSeasons(String keyword, String entryStr, int page, int pageSize, SearchCallback callback);

    /**
     * 获取专辑列表
     */
    void loadAlbums(String keyword, String entryStr, int page, int pageSize, SearchCallback callback);

    /**
     * 获取歌曲列表
     */
    void loadSongs(String keyword, String entryStr, int page, int pageSize, SearchCallback callback);
}
