/*
 * Issues the play screen's network requests through the RetrofitManager singleton and sends each
 * result back to the PlayDataCallback passed with that request. Each request gets its own
 * ZalneniaObserver. Its onSubscribe stores the subscription in the inherited disposables container
 * so clearAllDisposables can drop it later. Its onNext casts the untyped result to the expected
 * entity and hands it to the matching callback method. Its onError reports failure in a way that
 * differs from request to request. The only state kept across requests is the subscription
 * containers and the inherited preferenceHelper that supplies the cache key.
 */
package com.zalnenia.client.phone.activity.play.data;

import com.zalnenia.client.phone.common.BaseController;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.bean.pay.PlayStatsInfo;
import com.zalnenia.library.bean.sing.SingBindEntity;
import com.zalnenia.library.bean.video.DramaInfoEntity;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.bean.video.IpContentEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;
import com.zalnenia.library.utils.FeedBackUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class PlayDataRepository extends BaseController implements PlayDataSource {
    /**
     * Prefix that saveFeedback puts before every saved message, so a message "x" is stored as "b:
     * x".
     */
    private static final String TAG = "b";

    /**
     * 剧集
     * @param isSeriesUpdate
     * @param seasonId
     * @param pagerIndex
     * @param pagerCount
     */
    @Override
    public void getEpisodeData(
            final boolean isSeriesUpdate, final int seasonId,
            final int pagerIndex, final int pagerCount, final PlayDataCallback dataCallback) {
        // A failure reaches the callback twice: first through error(), then through onLoadFailed
        // with the cause. A receiver that handles both therefore sees two signals for one failed
        // request.
        RetrofitManager.getInstance().getEpisodeData(isSeriesUpdate, seasonId, pagerIndex, pagerCount, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                // The observer hands over an Object, so the result is cast here. Only the List
                // part of the cast is checked at runtime, so a wrong element type would fail
                // later, where the elements are read.
                List<EpisodeEntity> splitSeries = (List<EpisodeEntity>) o;
                dataCallback.onEpisodes(splitSeries);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Keeping the subscription lets clearAllDisposables drop it when the presenter is
                // released.
                disposables.add(d);
            }

            @Override
            public void onError(Throwable t) {
                dataCallback.error();
                dataCallback.onLoadFailed(t);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getEpisodeDataWithCount(boolean isSeriesUpdate, int seasonId, int pagerIndex, int pagerCount,int ageId,
                       final PlayDataCallback dataCallback) {
        // Same flow as getEpisodeData, but it goes through getEpisodeDataSss with ageId added.
        // Failures again reach both error() and onLoadFailed.
        RetrofitManager.getInstance().getEpisodeDataSss(isSeriesUpdate, seasonId, pagerIndex, pagerCount,ageId, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                List<EpisodeEntity> splitSeries =(List<EpisodeEntity>)o;
                dataCallback.onEpisodes(splitSeries);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onError(Throwable t) {
                dataCallback.error();
                dataCallback.onLoadFailed(t);
            }

            @Override
            public void onComplete() {
            }
        });
    }
    /**
     * app激活上报
     */
    @Override
    public void notifyActive() {
        // Report with no callback. Every override defers to the default ZalneniaObserver handling
        // and only adds the step that records the subscription so it can be cleared.
        RetrofitManager.getInstance().notifyActive(new ZalneniaObserver() {
            @Override
            public void onNext(Object monInfo) {
                super.onNext(monInfo);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }


    /**
     * IP剧列表
     *
     * @param isSeriesUpdate
     * @param pagerIndex
     * @param pagerCount
     * @param ipId
     */
    @Override
    public void getVideosByIp(final boolean isSeriesUpdate, int pagerIndex, int pagerCount, int ageId, int ipId, final PlayDataCallback dataCallback) {
        // Unlike the season requests, each override here runs the default observer handling first.
        // A failure then calls onLoadFailed but not error().
        RetrofitManager.getInstance().getVideoListByIp(isSeriesUpdate, pagerIndex, pagerCount, ageId, ipId, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                List<EpisodeEntity> splitSeries = (List<EpisodeEntity>) o;
                dataCallback.onEpisodes(splitSeries);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                dataCallback.onLoadFailed(t);
            }

            @Override
            public void onComplete() {
                super.onComplete();

            }
        });
    }

    /**
     * 跨季IP列表
     *
     * @param ipId
     */
    @Override
    public void getSpanIpList(int ipId, final PlayDataCallback dataCallback) {
        // The episodes of one ip across seasons arrive through onEpisodes, the same callback the
        // paged requests use. The receiver cannot tell the two sources apart by callback alone.
        RetrofitManager.getInstance().getSpanIpList(ipId, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                List<EpisodeEntity> splitSeries = (List<EpisodeEntity>) o;

                dataCallback.onEpisodes(splitSeries);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                dataCallback.onLoadFailed(t);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * 获取ip下的所有剧的内容
     *
     * @param ipId
     * @param actionType
     */
    @Override
    public void getIpContent(int ipId, int actionType, final PlayDataCallback dataCallback) {
        // On failure only error() is called, not onLoadFailed. No override here calls super, so
        // the default observer handling is skipped entirely.
        RetrofitManager.getInstance().getIpContentData(ipId, actionType, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                IpContentEntity ipContentEntity = (IpContentEntity) o;
                dataCallback.onIpContent(ipContentEntity);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onError(Throwable t) {
                dataCallback.error();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 批量获取剧集
     *
     * @param seasonIds
     * @param actionType
     */
    @Override
    public void getBatchDramas(String seasonIds, int actionType, final PlayDataCallback dataCallback) {
        // seasonIds is passed through unchanged as a single string. The result arrives through
        // onEpisodes, and failures arrive through onLoadFailed only.
        RetrofitManager.getInstance().batchDramasInfo(seasonIds, actionType, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                List<EpisodeEntity> splitSeries = (List<EpisodeEntity>) o;
                dataCallback.onEpisodes(splitSeries);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                dataCallback.onLoadFailed(t);
            }

            @Override
            public void onComplete() {
                super.onComplete();

            }
        });
    }

    /**
     * 获取总时长
     *
     * @param param
     */
    @Override
    public void getPlayStats(String param, final PlayDataCallback dataCallback) {
        RetrofitManager.getInstance().getPlayStats(param, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                PlayStatsInfo playStatsInfo = (PlayStatsInfo) o;
                // A null result produces no callback, so onTotalDuration fires only when stats
                // arrived. Failures never reach the callback; only the default observer handling
                // runs.
                if (null != playStatsInfo) {
                    dataCallback.onTotalDuration(playStatsInfo.getTotalDur());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Unlike most requests in this class, this one checks the inherited container for
                // null before adding to it.
                if (null != disposables) {
                    disposables.add(d);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onComplete() {
                super.onComplete();

            }
        });
    }

    /**
     * 边伴歌判断
     *
     * @param dramaId
     * @param sourceId
     */
    @Override
    public void judgeAccompany(int dramaId, int sourceId, final PlayDataCallback dataCallback) {
        // Only success reaches the callback, through onAccompanyJudged, and the result is passed
        // on without a null check. Failures stop at the default observer handling.
        RetrofitManager.getInstance().judgeAccompany(dramaId, sourceId, new ZalneniaObserver() {

            @Override
            public void onNext(Object o) {
                super.onNext(o);
                SingBindEntity singBindEntity = (SingBindEntity) o;
                dataCallback.onAccompanyJudged(singBindEntity);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (null != disposables) {
                    disposables.add(d);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onComplete() {
                super.onComplete();

            }
        });
    }

    /**
     * 获取dramaInfo
     *
     * @param dramaId
     */
    @Override
    public void getDramaInfo(int dramaId, final PlayDataCallback dataCallback) {
        // On failure the default handling runs and then error() is called; onLoadFailed is not
        // called.
        RetrofitManager.getInstance().getDramaInfo(dramaId, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                DramaInfoEntity dramaInfoEntity = (DramaInfoEntity) o;
                dataCallback.onDramaInfo(dramaInfoEntity);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                dataCallback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();

            }
        });
    }

    /**
     * 获取缓存标示
     * @return
     */
    public String getCacheKey() {
        // Delegates to the inherited preferenceHelper. PlayPresenter passes this key along when it
        // looks up local play records.
        return preferenceHelper.getCacheKey();
    }

    /**
     * Second subscription container, cleared together with the inherited one in
     * clearAllDisposables.
     */
    private CompositeDisposable disposables3 = new CompositeDisposable();

    /**
     * Each container is checked for null before it is cleared. clear() on a CompositeDisposable
     * disposes what it holds but still accepts new subscriptions, so later requests can keep
     * adding to it.
     */
    public void clearAllDisposables() {
        if (null != disposables3) {
            disposables3.clear();
        }
        if (null != disposables) {
            disposables.clear();
        }
    }

    /**
     * 保存日志
     * @param msg
     */
    @SuppressWarnings("unused")
    private void saveFeedback(String msg) {
        // Saves the message with the TAG prefix through the FeedBackUtil instance bound to the
        // application.
        FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save(TAG + ": " + msg);
    }
}
