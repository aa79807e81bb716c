/*
 * Fetches sing data over HTTP through the RetrofitManager singleton and forwards each outcome to a
 * SingCallback. All five methods follow one pattern: an anonymous ZalneniaObserver calls its
 * superclass hook first, then in onNext passes the parsed body to the callback's matching
 * on...Loaded or onAccompanyDeleted method, and in onError calls callback.error(). Each
 * subscription is put into the disposables collection inherited from BaseController, which the
 * presenter's onFinish reaches through clearDisposables.
 */
package com.zalnenia.client.phone.activity.sing.model;

import com.zalnenia.client.phone.activity.sing.presenter.SingCallback;
import com.zalnenia.client.phone.common.BaseController;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.sing.SingEpisodeEntity;
import com.zalnenia.library.bean.sing.SingPkgEntity;
import com.zalnenia.library.bean.sing.SingRecordEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SingModelImpl extends BaseController implements SingModel {

    @Override
    public void loadPkgList(SingCallback callback) {
        // Only this request is sent without a token; the other four all pass one.
        RetrofitManager.getInstance().getSingPkgList(new ZalneniaObserver<List<SingPkgEntity>>() {
            @Override
            public void onNext(final List<SingPkgEntity> tHttpModel) {
                // The superclass hook runs before the callback, so whatever shared handling
                // ZalneniaObserver does happens first.
                super.onNext(tHttpModel);
                callback.onPkgListLoaded(tHttpModel);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The Disposable goes into the inherited collection at subscription time, before
                // any result arrives, so a request still in flight is already recorded there.
                disposables.add(d);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The callback gets no exception detail, because error() takes no arguments; the
                // presenter only learns that the request failed.
                callback.error();
            }

            @Override
            public void onComplete() {
                // Completion adds nothing beyond the superclass, since the callback was already
                // notified in onNext.
                super.onComplete();
            }
        });
    }

    @Override
    public void loadEpisodeList(String token, int ipId, SingCallback callback) {
        // ipId chooses which episode list to fetch and is passed through unchanged with the token.
        RetrofitManager.getInstance().getSingEpisodeList(token, ipId, new ZalneniaObserver<List<SingEpisodeEntity>>() {
            @Override
            public void onNext(final List<SingEpisodeEntity> tHttpModel) {
                super.onNext(tHttpModel);
                callback.onEpisodeListLoaded(tHttpModel);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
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

    @Override
    public void loadEpisode(String token, int dmId, SingCallback callback) {
        // Fetches one episode by dmId; the callback receives a single entity, not a list.
        RetrofitManager.getInstance().getSingEpisode(token, dmId, new ZalneniaObserver<SingEpisodeEntity>() {
            @Override
            public void onNext(final SingEpisodeEntity tHttpModel) {
                super.onNext(tHttpModel);
                callback.onEpisodeLoaded(tHttpModel);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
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

    @Override
    public void loadMyRecordList(String token, SingCallback callback) {
        // The token alone identifies whose records are fetched; there is no other filter argument.
        RetrofitManager.getInstance().getMySingList(token, new ZalneniaObserver<List<SingRecordEntity>>() {
            @Override
            public void onNext(final List<SingRecordEntity> tHttpModel) {
                super.onNext(tHttpModel);
                callback.onRecordListLoaded(tHttpModel);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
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

    @Override
    public void deleteAccompany(String token, String recordId, SingCallback callback) {
        // The callback receives the server's MsgInfo reply as it arrives instead of a success
        // flag.
        RetrofitManager.getInstance().deleteAccompany(token, recordId, new ZalneniaObserver<MsgInfo>() {
            @Override
            public void onNext(final MsgInfo tHttpModel) {
                super.onNext(tHttpModel);
                callback.onAccompanyDeleted(tHttpModel);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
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
}
