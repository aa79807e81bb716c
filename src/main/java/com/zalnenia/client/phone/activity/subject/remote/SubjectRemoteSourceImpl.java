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
    public void loadIpDramaList(boolean needMorePage, int ipId, int pkType, final int index, int page, String createTime, final SubjectLoadCallback callback) {
        RetrofitManager.getInstance().getIpDramaList(needMorePage, ipId, pkType, index, page, createTime,
                new ZalneniaObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object bean) {
                        handleDramaList((HttpListResult<IpDramaEntity>) bean);
                    }

                    public void handleDramaList(HttpListResult<IpDramaEntity> bean) {
                        super.onNext(bean);
                        callback.onIpDramaList(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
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
    public void loadHobbyIpList(int index, int id, final SubjectLoadCallback callback) {
        RetrofitManager.getInstance().getHobbyIpList(index, id, new ZalneniaObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(Object bean) {
                handleHobbyList((List<HobbyEntity>) bean);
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

            public void handleHobbyList(List<HobbyEntity> bean) {
                super.onNext(bean);
                callback.onHobbyList(bean);
            }
        });
    }

    @Override
    public void loadHobbyIpById(int index, int id, final SubjectLoadCallback callback) {
        RetrofitManager.getInstance().getHobbyIpListById(index, id, new ZalneniaObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onNext(Object bean) {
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
    public void loadConPkgList(int ipId, int pkType, int page, final SubjectLoadCallback callback) {
        RetrofitManager.getInstance().getConPkgList(ipId, pkType, page, new ZalneniaObserver() {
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
                callback.onConPkgList(bean);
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
    public void loadIpDetail(int type, int index, int id, final SubjectLoadCallback callback) {
        RetrofitManager.getInstance().getIpDetail(type, index, id, new ZalneniaObserver() {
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
                callback.onIpDetail(null);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void loadSssIpDetail(int index, final SubjectLoadCallback callback) {
        RetrofitManager.getInstance().getSssIpDetail(index, new ZalneniaObserver() {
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
                callback.onIpDetail(null);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }
}
