/*
 * Sits between the subject view and the remote source. Each request method shows the loading
 * indicator and passes this presenter as the callback, and each callback hides the indicator and
 * hands the result to the view. One remote source is created per presenter and lives as long as
 * the presenter does. Both IP detail requests end in onIpDetail, so the view gets the same call
 * whichever request was made.
 */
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
     * @param applyAge
     * @param pkgId
     * @param lang
     */
    public void requestConPkgList(int applyAge, int pkgId, int lang) {
        view.showLoading2();
        remoteSource.loadConPkgList(applyAge, pkgId, lang, this);
    }

    public void requestIpDetail(int ipId, int lang, int isEn) {
        view.showLoading2();
        remoteSource.loadIpDetail(ipId, lang, isEn, this);
    }
    public void requestSssIpDetail(int type) {
        view.showLoading2();
        remoteSource.loadSssIpDetail(type, this);
    }

    public void requestHobbyIpById(int initiationId, int lang) {
        view.showLoading2();
        remoteSource.loadHobbyIpById(initiationId, lang, this);
    }

    public void requestHobbyIpList(int ageId, int lang) {
        view.showLoading2();
        remoteSource.loadHobbyIpList(ageId, lang, this);
    }

    /**
     * isLandFast, the paging values and initiationId are passed to the remote source unchanged,
     * and no range checks are done here.
     */
    public void requestIpDramaList(boolean isLandFast, int applyAge, int lang, int pageIndex, int pageSize, String initiationId) {
        view.showLoading2();
        remoteSource.loadIpDramaList(isLandFast, applyAge, lang, pageIndex, pageSize, initiationId, this);
    }

    @Override
    public void onIpDramaList(HttpListResult<IpDramaEntity> bean) {
        // When a drama request fails, the remote source calls error() and then this method with
        // null, so the view's page handler must accept null.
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
        // Besides hiding the indicator, this calls clearDisposables on the remote source, which
        // holds the subscriptions of the requests made through it.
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
        // A failure only hides the indicator. For hobby and package requests the view receives
        // nothing else.
        view.hideLoading2();
    }

}
