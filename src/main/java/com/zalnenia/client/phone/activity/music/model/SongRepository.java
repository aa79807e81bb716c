/*
 * Fetches the music home sections, the songs of one topic and the user's liked songs over the
 * network through RetrofitManager, and for the home sections also reads and writes a local cache
 * through the inherited settingsHelper. Every request adds its subscription to the inherited
 * disposables container, so a caller can clear them all in one place. Results and failures reach
 * the caller only through the SongLoadListener passed in, and nothing is returned. For home data
 * the listener can be called twice: once with the cached list, if one is stored, and again with
 * the fresh list after it has been written to the cache.
 */
package com.zalnenia.client.phone.activity.music.model;

import android.util.Log;

import com.zalnenia.client.phone.activity.music.presenter.SongLoadListener;
import com.zalnenia.client.phone.common.BaseModel;
import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 儿歌数据仓库（远程 API + 缓存）
 */
public class SongRepository extends BaseModel implements SongDataSource {

    /**
     * Base of the cache key. The suffix from preferenceHelper is appended on both read and write,
     * so saveHomeCache and loadHomeCache address the same entry for a given suffix.
     */
    private final String cacheKey = "song_home_cache";

    /**
     * Starts the cache read and then the remote request without waiting between them. Which result
     * reaches the listener first depends on when each observer is called, so a view may first get
     * cached sections and then have them replaced by the server's.
     */
    @Override
    public void loadHomeSongs(SongLoadListener listener) {
        // 先加载缓存
        loadHomeCache(listener);
        // 再请求远程
        RetrofitManager.getInstance()
                .getSongHomeData(new ZalneniaObserver<List<HomeDataEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Keeping the subscription lets a later clear of disposables cancel this
                        // request if the screen goes away before the server answers.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<HomeDataEntity> entitys) {
                        super.onNext(entitys);
                        // The fresh list is not handed to the listener here. saveHomeCache passes
                        // it on only after the cache write ends.
                        saveHomeCache(entitys, listener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request only signals error, so a cached list already delivered
                        // stays on screen.
                        listener.error();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Copies the list into an ArrayList before storing it, which matches the ArrayList type that
     * loadHomeCache checks for when reading it back. The listener gets the original data whether
     * the write completes or fails, so a cache problem never holds back fresh data. With null data
     * nothing is written and null is passed straight through.
     */
    private void saveHomeCache(List<HomeDataEntity> data, SongLoadListener listener) {
        if (data != null) {
            ArrayList<HomeDataEntity> cache = new ArrayList<>(data);
            settingsHelper.putCache(cacheKey + preferenceHelper.getCacheSuffix(), cache, new ZalneniaObserver<Object>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    disposables.add(d);
                }

                @Override
                public void onNext(Object o) {
                    super.onNext(o);
                    Log.d("cache_api", "saveSongHomeCache next");
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Even when the write fails, the fresh data is still delivered.
                    listener.onHomeLoaded(data);
                    Log.d("cache_api", "e = " + e.toString());
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    listener.onHomeLoaded(data);
                    Log.d("cache_api", "put_complete");
                }
            });
        } else {
            listener.onHomeLoaded(data);
        }
    }

    /**
     * Reads the stored home list. A cache error, or a value that is not an ArrayList, leads to no
     * callback at all, which leaves the remote request as the only source of onHomeLoaded or
     * error.
     */
    private void loadHomeCache(SongLoadListener listener) {
        settingsHelper.getCache(cacheKey + preferenceHelper.getCacheSuffix(), new ZalneniaObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(Object o) {
                super.onNext(o);
                if (o instanceof ArrayList) {
                    Log.d("cache_api", "ok");
                    ArrayList<HomeDataEntity> entity = null;
                    try {
                        // Unchecked cast: element types are not verified, so whatever list was
                        // stored under this key is passed on as HomeDataEntity items.
                        entity = (ArrayList<HomeDataEntity>) o;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (entity != null) {
                        Log.d("cache_api", "entity != null");
                        listener.onHomeLoaded(entity);
                    }
                } else {
                    Log.d("cache_api", "not ok");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Topic request. Page and pageSize go to the server as given, and the whole paged result, not
     * just its items, goes to onSongsLoaded.
     */
    @Override
    public void loadTopicSongs(int topicId, int page, int pageSize, SongLoadListener listener) {
        RetrofitManager.getInstance()
                .getSongsByTopic(topicId, page, pageSize,
                        new ZalneniaObserver<HttpListResult<AudioSongEntity>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(HttpListResult<AudioSongEntity> entity) {
                                super.onNext(entity);
                                listener.onSongsLoaded(entity);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                listener.error();
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }
                        });
    }

    /**
     * The token is sent as supplied. This method does not check for a null or empty token.
     */
    @Override
    public void loadMyLikeSongs(String token, int page, int pageSize, SongLoadListener listener) {
        RetrofitManager.getInstance()
                .getSongsByMyLike(token, page, pageSize,
                        new ZalneniaObserver<HttpListResult<AudioSongEntity>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(HttpListResult<AudioSongEntity> entity) {
                                super.onNext(entity);
                                listener.onMyLikeLoaded(entity);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                listener.error();
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }
                        });
    }
}
