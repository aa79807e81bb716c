/*
 * Issues the subject screen's HTTP requests through the shared RetrofitManager and reports each
 * outcome to a SubjectLoadCallback. Each method builds an anonymous ZalneniaObserver. On subscribe
 * it adds its Disposable to the inherited disposables collection. On a result it casts the untyped
 * onNext payload to the type that request returns, lets the base observer see it, and then passes
 * it to the callback. A failure runs the base onError and then callback.error(). The drama list
 * and both IP detail requests also deliver null to their result callback, while the hobby and
 * package requests do not.
 */
package com.zalnenia.client.phone.activity.subject.remote;

import com.zalnenia.client.phone.activity.subject.presenter.SubjectLoadCallback;
import com.zalnenia.client.phone.common.BaseRemoteSource;
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.bean.video.HobbyEntity;
import com.zalnenia.library.bean.video.IpDetailEntity;
import com.zalnenia.library.bean.video.IpDramaEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SubjectRemoteSourceImpl extends BaseRemoteSource implements SubjectRemoteSource {

    @Override
    public void loadIpDramaList(boolean isLandFast, int applyAge, int lang, final int pageIndex, int pageSize, String initiationId, final SubjectLoadCallback callback) {
        RetrofitManager.getInstance().getIpDramaList(isLandFast, applyAge, lang, pageIndex, pageSize, initiationId,
                new ZalneniaObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Records the subscription in the inherited disposables collection,
                        // alongside the other requests made through this source.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object bean) {
                        // The payload arrives as Object and the generic cast is unchecked, so a
                        // list of some other element type would only fail later, where its
                        // elements are read.
                        handleDramaList((HttpListResult<IpDramaEntity>) bean);
                    }

                    public void handleDramaList(HttpListResult<IpDramaEntity> bean) {
                        // super here is ZalneniaObserver, not this anonymous class, so the base
                        // onNext runs first without recursing back into handleDramaList.
                        super.onNext(bean);
                        callback.onIpDramaList(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // error() comes first and then the result callback gets null, so a
                        // receiver of onIpDramaList sees every failure as a null page.
                        callback.error();
                        callback.onIpDramaList(null);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    @Override
    public void loadHobbyIpList(int ageId, int lang, final SubjectLoadCallback callback) {
        RetrofitManager.getInstance().getHobbyIpList(ageId, lang, new ZalneniaObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(Object bean) {
                // A payload that is not a List throws ClassCastException here, and the element
                // type is not checked.
                handleHobbyList((List<HobbyEntity>) bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Unlike the drama list, no null result follows, so onHobbyList is called only
                // from onNext.
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleHobbyList(List<HobbyEntity> bean) {
                super.onNext(bean);
                callback.onHobbyList(bean);
            }
        });
    }

    @Override
    public void loadHobbyIpById(int initiationId, int lang, final SubjectLoadCallback callback) {
        RetrofitManager.getInstance().getHobbyIpListById(initiationId, lang, new ZalneniaObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(Object bean) {
                // Checked cast: any payload that is not a HobbyEntity throws ClassCastException
                // before the callback runs.
                handleHobby((HobbyEntity) bean);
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

            public void handleHobby(HobbyEntity bean) {
                super.onNext(bean);
                callback.onHobbyDetail(bean);
            }
        });
    }

    @Override
    public void loadConPkgList(int applyAge, int pkgId, int lang, final SubjectLoadCallback callback) {
        RetrofitManager.getInstance().getConPkgList(applyAge, pkgId, lang, new ZalneniaObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(Object bean) {
                handleConPkgList((List<IpDramaEntity>) bean);
            }

            public void handleConPkgList(List<IpDramaEntity> bean) {
                super.onNext(bean);
                // Forwards the whole package list. An empty list is passed on as it is, not routed
                // to onEmptyResult.
                callback.onConPkgList(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failure is reported only through error(), and onConPkgList is not called.
                callback.error();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void loadIpDetail(int ipId, int lang, int isEn, final SubjectLoadCallback callback) {
        RetrofitManager.getInstance().getIpDetail(ipId, lang, isEn, new ZalneniaObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(Object bean) {
                handleIpDetail((IpDetailEntity) bean);
            }

            public void handleIpDetail(IpDetailEntity bean) {
                super.onNext(bean);
                callback.onIpDetail(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.error();
                // The null detail after error() lets onIpDetailLoaded see the failure as well as
                // the loading handler.
                callback.onIpDetail(null);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void loadSssIpDetail(int type, final SubjectLoadCallback callback) {
        // Same flow as loadIpDetail but with only a type argument. Its result also goes to
        // onIpDetail, so callers cannot tell the two requests apart by callback.
        RetrofitManager.getInstance().getSssIpDetail(type, new ZalneniaObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(Object bean) {
                handleSssIpDetail((IpDetailEntity) bean);
            }

            public void handleSssIpDetail(IpDetailEntity bean) {
                super.onNext(bean);
                callback.onIpDetail(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.error();
                // Mirrors loadIpDetail: error() and then a null detail.
                callback.onIpDetail(null);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}
