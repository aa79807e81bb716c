/*
 * Runs the search screen's network requests through the shared RetrofitManager instance and turns
 * each response into a call on a SearchCallback. Every load method starts one request with its own
 * anonymous ZalneniaObserver. That observer adds its subscription to the disposables collection
 * inherited from BaseController, casts the untyped onNext value to the expected result type, and
 * forwards it to the matching callback method. Every failure calls callback.error(), and only the
 * search-count request also passes the throwable on through showError.
 */
package com.zalnenia.client.phone.activity.search.a;

import com.zalnenia.client.phone.activity.search.b.SearchCallback;
import com.zalnenia.client.phone.common.BaseController;
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.bean.search.KeywordEntity;
import com.zalnenia.library.bean.search.SearchCountEntity;
import com.zalnenia.library.bean.search.SearchDramaEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * From BaseController this class draws the disposables collection its observers add to and the
 * clearDisposables method that SearchPresenter.release() calls.
 */
public class SearchModelImpl extends BaseController implements SearchModel {

    /**
     * 搜索联想关键字
     */
    @Override
    public void loadKeywords(String keyword, int index, SearchCallback callback) {
        // Only the keyword is sent to the server; index is captured by the observer and handed
        // back unchanged with the suggestions to showKeywords.
        RetrofitManager.getInstance().searchKeyword(keyword, new ZalneniaObserver() {
            @Override
            public void onNext(Object obj) {
                // The raw List cast is unchecked, so the elements are treated as KeywordEntity
                // only when the receiver reads them.
                handleKeywords((List) obj);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Adding each subscription to the shared collection keeps it reachable from the
                // model after the observer has been handed off to RetrofitManager.
                disposables.add(d);
            }

            public void handleKeywords(List<KeywordEntity> list) {
                super.onNext(list);
                callback.showKeywords(list, index);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Keyword failures report only error(), which in SearchPresenter calls
                // hideLoading2 even though loadKeywords never calls showLoading2.
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * 获取搜索数目
     */
    @Override
    public void loadSearchCount(String keyword, String entryStr, SearchCallback callback) {
        // Unlike the list searches, the count request takes no page or pageSize; it sends only the
        // keyword and entryStr.
        RetrofitManager.getInstance().getSearchCount(keyword, entryStr, new ZalneniaObserver() {
            @Override
            public void onNext(Object obj) {
                handleCount((SearchCountEntity) obj);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleCount(SearchCountEntity entity) {
                super.onNext(entity);
                callback.showSearchCount(entity);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // This is the only request whose failure reaches showError: error() runs first,
                // then showError(t) passes the throwable on.
                callback.error();
                callback.showError(t);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * 获取单集列表
     */
    @Override
    public void loadDramas(String keyword, String entryStr, int page, int pageSize, SearchCallback callback) {
        // Dramas, seasons, albums and songs share one pattern: keyword, entryStr, page and
        // pageSize go to a separate RetrofitManager search method, and the paged HttpListResult
        // comes back through its own callback method.
        RetrofitManager.getInstance().searchDrama(keyword, entryStr, page, pageSize, new ZalneniaObserver() {
            @Override
            public void onNext(Object obj) {
                // HttpListResult is cast raw; SearchDramaEntity is the element type the handler
                // declares for all four list searches, not something this cast checks.
                handleDramas((HttpListResult) obj);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleDramas(HttpListResult<SearchDramaEntity> list) {
                // super.onNext runs before the callback, so the base observer sees the value
                // before the presenter updates the view.
                super.onNext(list);
                callback.showDramas(list);

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * 获取季列表
     */
    @Override
    public void loadSeasons(String keyword, String entryStr, int page, int pageSize, SearchCallback callback) {
        // Same flow as loadDramas, sent to searchSeason and delivered through showSeasons.
        RetrofitManager.getInstance().searchSeason(keyword, entryStr, page, pageSize, new ZalneniaObserver() {
            @Override
            public void onNext(Object obj) {
                handleSeasons((HttpListResult) obj);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleSeasons(HttpListResult<SearchDramaEntity> list) {
                super.onNext(list);
                callback.showSeasons(list);

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * 获取专辑列表
     */
    @Override
    public void loadAlbums(String keyword, String entryStr, int page, int pageSize, SearchCallback callback) {
        // Same flow as loadDramas, sent to searchAlbum and delivered through showAlbums.
        RetrofitManager.getInstance().searchAlbum(keyword, entryStr, page, pageSize, new ZalneniaObserver() {
            @Override
            public void onNext(Object obj) {
                handleAlbums((HttpListResult) obj);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleAlbums(HttpListResult<SearchDramaEntity> list) {
                super.onNext(list);
                callback.showAlbums(list);

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * 获取歌曲列表
     */
    @Override
    public void loadSongs(String keyword, String entryStr, int page, int pageSize, SearchCallback callback) {
        // Same flow as loadDramas, sent to searchSong and delivered through showSongs.
        RetrofitManager.getInstance().searchSong(keyword, entryStr, page, pageSize, new ZalneniaObserver() {
            @Override
            public void onNext(Object obj) {
                handleSongs((HttpListResult) obj);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleSongs(HttpListResult<SearchDramaEntity> list) {
                super.onNext(list);
                callback.showSongs(list);

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Like the other list searches, a failure here calls only error(), so the
                // throwable is not passed to the callback.
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

}
