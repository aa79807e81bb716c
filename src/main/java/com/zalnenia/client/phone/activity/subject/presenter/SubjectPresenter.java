package com.zalnenia.client.phone.activity.subject.presenter;

import com.zalnenia.client.phone.activity.subject.ip.SubjectIpView;
import com.zalnenia.client.phone.activity.subject.remote.SubjectRemoteSourceImpl;
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.bean.video.HobbyEntity;
import com.zalnenia.library.bean.video.IpDetailEntity;
import com.zalnenia.library.bean.video.IpDramaEntity;

import java.util.List;

public class SubjectPresenter implements SubjectLoadCallback {

    private SubjectIpView view;
    private final SubjectRemoteSourceImpl remoteSource;

    public SubjectPresenter(SubjectIpView view) {
        this.view = view;
        remoteSource = new SubjectRemoteSourceImpl();
    }

    /**
     * 请求组合打包列表
     *
     * @param id
     * @param type
     * @param page
     */
    public void requestConPkgList(int id, int type, int page) {
        view.showLoading2();
        remoteSource.loadConPkgList(id, type, page, this);
    }

    public void requestIpDetail(int type, int index, int id) {
        view.showLoading2();
        remoteSource.loadIpDetail(type, index, id, this);
    }
    public void requestSssIpDetail(int index) {
        view.showLoading2();
        remoteSource.loadSssIpDetail(index, this);
    }

    public void requestHobbyIpById(int index, int id) {
        view.showLoading2();
        remoteSource.loadHobbyIpById(index, id, this);
    }

    public void requestHobbyIpList(int index, int id) {
        view.showLoading2();
        remoteSource.loadHobbyIpList(index, id, this);
    }

    public void requestIpDramaList(boolean needMorePage, int ipId, int pkType, int index, int page, String createTime) {
        view.showLoading2();
        remoteSource.loadIpDramaList(needMorePage, ipId, pkType, index, page, createTime, this);
    }

    @Override
    public void onIpDramaList(HttpListResult<IpDramaEntity> bean) {
        view.hideLoading2();
        view.onDramaPageLoaded(bean);
    }

    @Override
    public void onHobbyList(List<HobbyEntity> hobbies) {
        view.hideLoading2();
        view.onHobbyListLoaded(hobbies);
    }

    @Override
    public void onHobbyDetail(HobbyEntity hobbyEntity) {
        view.hideLoading2();
        view.onHobbyLoaded(hobbyEntity);
    }

    @Override
    public void onConPkgList(List<IpDramaEntity> dramaEntities) {
        view.hideLoading2();
        view.onDramaListLoaded(dramaEntities);
    }

    @Override
    public void onEmptyResult() {
        view.hideLoading2();
        remoteSource.clearDisposables();
    }

    @Override
    public void onIpDetail(IpDetailEntity bean) {
        view.hideLoading2();
        view.onIpDetailLoaded(bean);
    }

    @Override
    public void error() {
        view.hideLoading2();
    }

}
