/*
 * Connects a SearchView to a SearchModelImpl it creates itself, and serves as that model's
 * SearchCallback. Each load method except loadKeywords shows the view's loading indicator and then
 * starts the request. Each result method other than showKeywords, as well as error() and
 * showError, hides that indicator before passing anything on. Keyword suggestions go straight
 * through in both directions without touching the indicator, and release() hands off to the
 * model's clearDisposables.
 */
package com.zalnenia.client.phone.activity.search.b;

import com.zalnenia.client.phone.activity.search.a.SearchModelImpl;
import com.zalnenia.client.phone.activity.search.c.SearchView;
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.bean.search.KeywordEntity;
import com.zalnenia.library.bean.search.SearchCountEntity;
import com.zalnenia.library.bean.search.SearchDramaEntity;

import java.util.List;

public class SearchPresenter implements SearchCallback {

    private SearchView view;
    /**
     * Created in the constructor and never replaced, so every request from this presenter goes
     * through one model and one disposables collection.
     */
    private final SearchModelImpl model;

    public SearchPresenter(SearchView view) {
        this.view = view;
        model = new SearchModelImpl();
    }

    /**
     * 加载联想关键字
     */
    public void loadKeywords(String keyword, int index) {
        // No loading indicator is shown here, and showKeywords does not hide one.
        model.loadKeywords(keyword, index, this);
    }

    /**
     * 加载搜索数目
     */
    public void loadSearchCount(String keyword, String entryStr) {
        view.showLoading2();
        model.loadSearchCount(keyword, entryStr, this);
    }

    /**
     * 加载单集结果
     */
    public void loadDramas(String keyword, String entryStr, int page, int pageSize) {
        view.showLoading2();
        model.loadDramas(keyword, entryStr, page, pageSize, this);
    }

    /**
     * 加载季结果
     */
    public void loadSeasons(String keyword, String entryStr, int page, int pageSize) {
        view.showLoading2();
        model.loadSeasons(keyword, entryStr, page, pageSize, this);
    }

    /**
     * 加载专辑结果
     */
    public void loadAlbums(String keyword, String entryStr, int page, int pageSize) {
        view.showLoading2();
        model.loadAlbums(keyword, entryStr, page, pageSize, this);
    }

    /**
     * 加载歌曲结果
     */
    public void loadSongs(String keyword, String entryStr, int page, int pageSize) {
        view.showLoading2();
        model.loadSongs(keyword, entryStr, page, pageSize, this);
    }

    /**
     * 显示关键字
     */
    @Override
    public void showKeywords(List<KeywordEntity> list, int index) {
        view.showKeywords(list, index);
    }

    /**
     * 显示搜索结果数目
     */
    @Override
    public void showSearchCount(SearchCountEntity entity) {
        view.hideLoading2();
        view.showSearchCount(entity);
    }

    /**
     * 显示错误信息
     */
    @Override
    public void showError(Throwable t) {
        view.hideLoading2();
        view.showError(t);
    }

    /**
     * 显示单集结果
     */
    @Override
    public void showDramas(HttpListResult<SearchDramaEntity> list) {
        view.hideLoading2();
        view.showDramas(list);
    }

    /**
     * 显示季结果
     */
    @Override
    public void showSeasons(HttpListResult<SearchDramaEntity> list) {
        view.hideLoading2();
        view.showSeasons(list);
    }

    /**
     * 显示专辑结果
     */
    @Override
    public void showAlbums(HttpListResult<SearchDramaEntity> list) {
        view.hideLoading2();
        view.showAlbums(list);
    }

    /**
     * 显示歌曲结果
     */
    @Override
    public void showSongs(HttpListResult<SearchDramaEntity> list) {
        view.hideLoading2();
        view.showSongs(list);
    }

    @Override
    public void error() {
        view.hideLoading2();
    }

    /**
     * Uses the model's inherited clearDisposables, the counterpart of the disposables.add call in
     * each observer's onSubscribe.
     */
    public void release() {
        model.clearDisposables();
    }
}
