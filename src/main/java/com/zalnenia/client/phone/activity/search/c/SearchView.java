/*
 * Screen-side contract that SearchPresenter drives: one display method per result type, showError
 * for a failed count request, and a pair of calls that show and hide a loading indicator.
 */
package com.zalnenia.client.phone.activity.search.c;

import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.bean.search.KeywordEntity;
import com.zalnenia.library.bean.search.SearchCountEntity;
import com.zalnenia.library.bean.search.SearchDramaEntity;

import java.util.List;

public interface SearchView {

    /**
     * 显示联想的关键字
     */
    void showKeywords(List<KeywordEntity> list, int index);

    /**
     * 显示搜索结果数目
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

    /**
     * SearchPresenter calls this before every search request except keyword suggestions.
     */
    void showLoading2();

    /**
     * SearchPresenter calls this before showing each non-keyword result and on every failure.
     */
    void hideLoading2();

}
