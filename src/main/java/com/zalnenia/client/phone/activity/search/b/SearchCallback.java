/*
 * Declares how SearchModelImpl hands results back: one method per request type, with keyword
 * suggestions carrying their request index. error() is not declared here but comes from
 * onHttpErrorListener, and SearchModelImpl calls it on every failed request before any other error
 * method.
 */
package com.zalnenia.client.phone.activity.search.b;

import com.zalnenia.client.phone.widget.listener.onHttpErrorListener;
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.bean.search.KeywordEntity;
import com.zalnenia.library.bean.search.SearchCountEntity;
import com.zalnenia.library.bean.search.SearchDramaEntity;

import java.util.List;

public interface SearchCallback extends onHttpErrorListener {
    /**
     * 显示联想关键字
     */
    void showKeywords(List<KeywordEntity> list, int index);

    /**
     * 显示搜索数目
     */
    void showSearchCount(SearchCountEntity entity);

    /**
     * 显示错误信息
     */
    void showError(Throwable t);

    /**
     * 显示单集结果
     */
    void showDramas(HttpListResult<SearchDramaEntity> list);

    /**
     * 显示季结果
     */
    void showSeasons(HttpListResult<SearchDramaEntity> list);

    /**
     * 显示专辑结果
     */
    void showAlbums(HttpListResult<SearchDramaEntity> list);

    /**
     * 显示歌曲结果
     */
    void showSongs(HttpListResult<SearchDramaEntity> list);
}
