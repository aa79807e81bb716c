/*
 * Carries out each CollectModel operation by calling the RetrofitManager method of the same name
 * with the same arguments, plus an anonymous ZalneniaObserver that turns the untyped response into
 * one specific CollectCallback method. Every observer keeps the same order. onSubscribe runs the
 * base handler, then adds the subscription to the disposables container inherited from
 * BaseController. onNext casts the payload and hands it to a local handle method, which calls the
 * base onNext before the callback. onError runs the base handler, then callback.error(). Success
 * callbacks differ for each operation, but all failures share error().
 */
package com.zalnenia.client.phone.activity.collect.model;

import com.zalnenia.client.phone.activity.collect.presenter.CollectCallback;
import com.zalnenia.client.phone.common.BaseController;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.collect.AddCollectEntity;
import com.zalnenia.library.bean.collect.AudioCollectEntity;
import com.zalnenia.library.bean.collect.AudioCollectResult;
import com.zalnenia.library.bean.collect.CollectEntity;
import com.zalnenia.library.bean.collect.CollectResult;
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CollectModelImpl extends BaseController implements CollectModel {
    /**
     * Adds one item described by a DramaInfo; the server's MsgInfo reply arrives through
     * onAddResult.
     */
    @Override
    public void addCollection(String token, int collType, AddCollectEntity.DramaInfo entity, final CollectCallback callback) {
        RetrofitManager.getInstance().addCollection(token, collType, entity, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                // If the response is not a MsgInfo, this cast throws ClassCastException and
                // onAddResult is never called.
                MsgInfo msgInfo = (MsgInfo) o;
                handleMsg(msgInfo);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Every request in this class adds to the same inherited container, so it holds
                // the subscriptions of all operations started through this instance.
                disposables.add(d);
            }

            public void handleMsg(MsgInfo entity) {
                // Base handling runs first, then the callback.
                super.onNext(entity);
                callback.onAddResult(entity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The throwable stops here; the callback receives only a bare error() notice, with
                // no way to tell which request failed.
                callback.error();
            }

            @Override
            public void onComplete() {
                // Completion is not passed to the callback; only the base class sees it.
                super.onComplete();
            }
        });
    }

    /**
     * Same as addCollection, but names the item by contentId and reports through
     * onAddCollectionByIdResult instead of onAddResult, so the callback can tell the two replies
     * apart.
     */
    @Override
    public void addCollectionById(String token, int collType, int contentId, final CollectCallback callback) {
        RetrofitManager.getInstance().addCollectionById(token, collType, contentId, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                MsgInfo msgInfo = (MsgInfo) o;
                handleMsg(msgInfo);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleMsg(MsgInfo entity) {
                super.onNext(entity);
                callback.onAddCollectionByIdResult(entity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Checks one item by contentId; the reply goes to onCollectLoaded.
     */
    @Override
    public void judgeCollection(String token, int collType, int contentId, final CollectCallback callback) {
        RetrofitManager.getInstance().judgeCollection(token, collType, contentId, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                // A CollectResult, unlike the MsgInfo that the add and delete calls return.
                CollectResult entity = (CollectResult) o;
                handleCollect(entity);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleCollect(CollectResult o) {
                super.onNext(o);
                callback.onCollectLoaded(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Sends the whole DramaInfo list in one request; the reply goes to onDelCollectionResult.
     */
    @Override
    public void delCollection(String token, int collType, List<AddCollectEntity.DramaInfo> list, final CollectCallback callback) {
        // The list goes to RetrofitManager as given, and an empty list is not rejected here.
        RetrofitManager.getInstance().delCollection(token, collType, list, new ZalneniaObserver() {

            @Override
            public void onNext(Object o) {
                MsgInfo msgInfo = (MsgInfo) o;
                handleMsg(msgInfo);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleMsg(MsgInfo entity) {
                super.onNext(entity);
                callback.onDelCollectionResult(entity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * The by-id delete reports through onCancelResult rather than a del-named callback, so code
     * handling this reply must implement onCancelResult.
     */
    @Override
    public void delCollectionById(String token, int collType, int contentId, final CollectCallback callback) {
        RetrofitManager.getInstance().delCollectionById(token, collType, contentId, new ZalneniaObserver() {

            @Override
            public void onNext(Object o) {
                MsgInfo msgInfo = (MsgInfo) o;
                handleMsg(msgInfo);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleMsg(MsgInfo entity) {
                super.onNext(entity);
                callback.onCancelResult(entity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * contentIds is passed through as one String with no parsing or checking here; the reply goes
     * to onBatchDelCollectionResult.
     */
    @Override
    public void batchDelCollection(String token, int collType, String contentIds, final CollectCallback callback) {
        // One request is sent however many ids the string holds.
        RetrofitManager.getInstance().batchDelCollection(token, collType, contentIds, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                MsgInfo msgInfo = (MsgInfo) o;
                handleMsg(msgInfo);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleMsg(MsgInfo entity) {
                super.onNext(entity);
                callback.onBatchDelCollectionResult(entity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Fetches one page of collected items, with pageIndex and pageSize passed through unchanged.
     */
    @Override
    public void getCollectList(String token, int pageIndex, int pageSize, final CollectCallback callback) {
        RetrofitManager.getInstance().getCollectList(token, pageIndex, pageSize, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                // The generic cast checks only the raw HttpListResult type; a wrong element type
                // would surface later, when the callback reads an entry.
                HttpListResult<CollectEntity> httpListResult = (HttpListResult<CollectEntity>) o;
                handleCollectList(httpListResult);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleCollectList(HttpListResult<CollectEntity> o) {
                super.onNext(o);
                // The whole page result is forwarded, not just its entries.
                callback.onCollectListLoaded(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Loads the videos for one vdId; the payload arrives as a bare List rather than a wrapped
     * result.
     */
    @Override
    public void getCollectEpisodes(String token, int vdId, final CollectCallback callback) {
        RetrofitManager.getInstance().getCollectEpisodes(token, vdId, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                // The unchecked cast verifies only that the payload is a List.
                List<CollectEntity.VideoDmVOSBean> list = (List<CollectEntity.VideoDmVOSBean>) o;
                handleVideos(list);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleVideos(List<CollectEntity.VideoDmVOSBean> o) {
                super.onNext(o);
                callback.onVideoListLoaded(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // error() carries no vdId, so a caller waiting on several videos cannot match a
                // failure to one of them.
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Both batch queries return an AudioCollectResult. This one reports through
     * onAudioCollectLoaded, while batchQueryCollectionById uses onBatchQueryCollectionByIdResult,
     * and that is how the callback tells them apart.
     */
    @Override
    public void batchQueryCollection(String token, int collType, String contentIds, final CollectCallback callback) {
        RetrofitManager.getInstance().batchQueryCollection(token, collType, contentIds, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                AudioCollectResult audioCollectResult = (AudioCollectResult) o;
                handleAudioCollect(audioCollectResult);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleAudioCollect(AudioCollectResult o) {
                super.onNext(o);
                callback.onAudioCollectLoaded(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Same arguments and result type as batchQueryCollection, but sent to RetrofitManager's by-id
     * variant.
     */
    @Override
    public void batchQueryCollectionById(String token, int collType, String contentIds, final CollectCallback callback) {
        RetrofitManager.getInstance().batchQueryCollectionById(token, collType, contentIds, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                AudioCollectResult audioCollectResult = (AudioCollectResult) o;
                handleAudioCollect(audioCollectResult);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleAudioCollect(AudioCollectResult o) {
                super.onNext(o);
                callback.onBatchQueryCollectionByIdResult(o);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Fetches one page of collected audio as an HttpListResult of AudioCollectEntity, delivered to
     * onAudioListLoaded.
     */
    @Override
    public void getAudioCollectList(String token, int pageIndex, int pageSize, final CollectCallback callback) {
        RetrofitManager.getInstance().getAudioCollectList(token, pageIndex, pageSize, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                // As in getCollectList, only the raw HttpListResult type is verified by this cast.
                HttpListResult<AudioCollectEntity> httpListResult = (HttpListResult<AudioCollectEntity>) o;
                handleAudioList(httpListResult);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleAudioList(HttpListResult<AudioCollectEntity> o) {
                super.onNext(o);
                callback.onAudioListLoaded(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Loads the songs under one albumId as a bare List, delivered to onAudioSongsLoaded.
     */
    @Override
    public void getCollectSongs(String token, int albumId, final CollectCallback callback) {
        RetrofitManager.getInstance().getCollectSongs(token, albumId, new ZalneniaObserver() {
            @Override
            public void onNext(Object o) {
                // Only the List type is checked here; an element of the wrong type fails when an
                // entry is read.
                List<AudioCollectEntity.AudioSongVOSBean> list = (List<AudioCollectEntity.AudioSongVOSBean>) o;
                handleSongs(list);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            public void handleSongs(List<AudioCollectEntity.AudioSongVOSBean> o) {
                super.onNext(o);
                callback.onAudioSongsLoaded(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // error() carries no albumId, so a caller waiting on several albums cannot match a
                // failure to one of them.
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}
