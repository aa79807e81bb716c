/*
 * Sends the cache screen's requests through RetrofitManager, each with an anonymous
 * ZalneniaObserver, and forwards play-auth and episode results to the given CacheCallback. A
 * failed play-auth request moves the inherited connectionType field to a fallback value and
 * retries while a network is available. It reports the error when the chain ends or the device is
 * offline. Play-auth subscriptions are kept in disposables2 and the others in the inherited
 * disposables, and release() clears only disposables2.
 */
package com.zalnenia.client.phone.activity.cache.model;

import com.zalnenia.client.phone.common.BaseController;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.http.HttpResult;
import com.zalnenia.library.bean.video.CacheRecordEntity;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.bean.video.PlayAuthEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class CacheRepository extends BaseController implements CacheModel {
    private static final String TAG = "b";
    /**
     * Holds only play-auth subscriptions, including those of retries, apart from the inherited
     * disposables so that release() can cancel them on their own.
     */
    private CompositeDisposable disposables2;

    public CacheRepository() {
        disposables2 = new CompositeDisposable();
    }

    @Override
    public void fetchPlayAuth(String token, int episodeId, int type, CacheCallback callback) {
        // Runs once per public request. Retries call requestPlayAuth directly, so they use the
        // connectionType value the failed attempt moved to, with no further updateConnectionType
        // call.
        updateConnectionType();
        requestPlayAuth(token, episodeId, type, callback);
    }

    @Override
    public void postCacheRecord(String token, CacheRecordEntity entity, CacheCallback callback) {
        RetrofitManager.getInstance().postCacheRecord(token, entity, new ZalneniaObserver() {
            @Override
            public void onNext(Object response) {
                onRecordPosted((MsgInfo) response);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Added to the inherited disposables, not to disposables2, so release() on its own
                // does not cancel this request.
                CacheRepository.this.disposables.add(d);
            }

            public void onRecordPosted(MsgInfo msgInfo) {
                super.onNext(msgInfo);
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

    @Override
    public void fetchEpisodes(boolean swipe, int albumId, int pageList, int pageSize, final CacheCallback callback) {
        RetrofitManager.getInstance().getEpisodeData(swipe, albumId, pageList, pageSize, new ZalneniaObserver() {
            @Override
            public void onNext(Object response) {
                onEpisodesLoaded((List<EpisodeEntity>) response);
            }

            @Override
            public void onSubscribe(Disposable d) {
                CacheRepository.this.disposables.add(d);
            }

            public void onEpisodesLoaded(List<EpisodeEntity> episodes) {
                callback.onEpisodesLoaded(episodes);
            }

            @Override
            public void onError(Throwable e) {
                callback.onEpisodesError(e);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 失败后按节点类型重试：1-fast → 2-DNSIP → 3-LocalIP；1-DNSIP/1-IP → 2-LocalIP
     */
    private void requestPlayAuth(final String token, final int episodeId, final int type, final CacheCallback callback) {
        // Logs the node used by each attempt: a chain 1-fast, 2-DNSIP, 3-LocalIP that fails every
        // time leaves three of these entries.
        saveFeedback(TAG, "当前请求playUrlDoMain：" + connectionType);
        RetrofitManager.getInstance().getDownAuthV5(token, episodeId, type, connectionType, new ZalneniaObserver() {
            @Override
            public void onNext(Object response) {
                onPlayAuthLoaded((HttpResult<PlayAuthEntity>) response);
            }

            @Override
            public void onSubscribe(Disposable d) {
                CacheRepository.this.disposables2.add(d);
            }

            public void onPlayAuthLoaded(HttpResult<PlayAuthEntity> result) {
                callback.onPlayAuthLoaded(result);
            }

            @Override
            public void onError(Throwable e) {
                // Network availability is checked here and again below. A retry happens only when
                // the failure occurs while a network is available.
                saveFeedback(TAG, "error: " + e.toString() + ", 是否有网: " + NetworkUtil2.isNetworkAvailable(ZalneNiaApplication.getInstance()));
                if (NetworkUtil2.isNetworkAvailable(ZalneNiaApplication.getInstance())) {
                    LogUtil.LogI(TAG, "下载授权请求失败");
                    saveFeedback(TAG, "具体报错异常e：" + e.toString());
                    // The domain currently mapped to playDownV5 is read only so it can be logged
                    // with the failure.
                    String domain = RetrofitUrlManager.getInstance().fetchDomain("playDownV5").toString();
                    saveFeedback(TAG, "当前报错doMain：" + domain);
                    // Matching uses contains. Traced from 1-fast: the first failure sets 2-DNSIP
                    // and retries, the second sets 3-LocalIP and retries, and the third matches no
                    // branch, so the else reports the error after three attempts. Starting from
                    // 1-DNSIP or 1-IP, the chain ends after two attempts.
                    if (connectionType.contains("1-fast")) {
                        connectionType = "2-DNSIP";
                        requestPlayAuth(token, episodeId, type, callback);
                    } else if (connectionType.contains("1-DNSIP") || connectionType.contains("1-IP")) {
                        connectionType = "2-LocalIP";
                        requestPlayAuth(token, episodeId, type, callback);
                    } else if (connectionType.contains("2-DNSIP")) {
                        connectionType = "3-LocalIP";
                        requestPlayAuth(token, episodeId, type, callback);
                    } else {
                        saveFeedback(TAG, "===== 最后一次重试请求失败 ======== playUrlDoMain: " + connectionType);
                        ToastUtil.showLongToast(ZalneNiaApplication.getInstance(), "下载失败，请稍后再试！");
                        callback.onPlayAuthError(e);
                    }
                } else {
                    saveFeedback(TAG, "下载授权请求失败, 网络连接已断开");
                    ToastUtil.showLongToast(ZalneNiaApplication.getInstance(), "网络连接已断开");
                    callback.onPlayAuthError(e);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * CompositeDisposable.clear() disposes the held play-auth subscriptions but leaves the
     * container usable for later requests.
     */
    public void release() {
        if (disposables2 != null) {
            disposables2.clear();
        }
    }
}
