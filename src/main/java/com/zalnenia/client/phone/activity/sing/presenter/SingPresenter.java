/*
 * Connects a SingView to a SingModelImpl it creates itself. Each public load or delete method
 * shows the loading indicator, then starts a request with this presenter as the callback. Each
 * success callback hides the indicator and then hands the data to the view's matching show method,
 * while error() only hides it. onFinish calls the model's clearDisposables.
 */
package com.zalnenia.client.phone.activity.sing.presenter;

import com.zalnenia.client.phone.activity.sing.contract.SingView;
import com.zalnenia.client.phone.activity.sing.model.SingModelImpl;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.sing.SingEpisodeEntity;
import com.zalnenia.library.bean.sing.SingPkgEntity;
import com.zalnenia.library.bean.sing.SingRecordEntity;

import java.util.List;

public class SingPresenter implements SingCallback {

    private SingView view;
    private final SingModelImpl model;

    /**
     * The model is built here instead of being injected, so each presenter has its own model and
     * its own disposables collection.
     */
    public SingPresenter(SingView singView) {
        this.view = singView;
        model = new SingModelImpl();
    }


    public void deleteAccompany(String token, String recordId) {
        // The indicator is shown before the request starts, so it is already on screen when the
        // success or error callback hides it.
        view.showLoading2();
        model.deleteAccompany(token, recordId, this);
    }

    public void loadMyRecordList(String token) {
        view.showLoading2();
        model.loadMyRecordList(token, this);
    }

    public void loadPkgList() {
        view.showLoading2();
        model.loadPkgList(this);
    }

    public void loadEpisodeList(String token, int ipId) {
        view.showLoading2();
        model.loadEpisodeList(token, ipId, this);
    }

    public void loadEpisode(String token, int dmId) {
        view.showLoading2();
        model.loadEpisode(token, dmId, this);
    }

    @Override
    public void onPkgListLoaded(List<SingPkgEntity> singPkgEntityList) {
        // Hiding first means the view has left the loading state by the time showPkgList runs; the
        // other success callbacks keep the same order.
        view.hideLoading2();
        view.showPkgList(singPkgEntityList);
    }

    @Override
    public void onEpisodeListLoaded(List<SingEpisodeEntity> singEpisodeEntityList) {
        view.hideLoading2();
        view.showEpisodeList(singEpisodeEntityList);
    }

    @Override
    public void onEpisodeLoaded(SingEpisodeEntity singEpisodeEntity) {
        view.hideLoading2();
        view.showEpisode(singEpisodeEntity);
    }


    @Override
    public void onRecordListLoaded(List<SingRecordEntity> singRecordEntityList) {
        view.hideLoading2();
        view.showRecordList(singRecordEntityList);
    }

    @Override
    public void onAccompanyDeleted(MsgInfo msgInfo) {
        view.hideLoading2();
        view.showAccompanyDeleted(msgInfo);
    }

    @Override
    public void onFinish() {
        // Call this when the screen is finished; it is the presenter's only path to the model's
        // clearDisposables.
        model.clearDisposables();
    }

    @Override
    public void error() {
        // On failure the presenter only removes the indicator, and the view keeps whatever it
        // showed before.
        view.hideLoading2();
    }
}
