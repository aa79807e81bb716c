/*
 * Presenter that acts as its own repository callback: every request passes this, and results come
 * back into its overrides, which update the ChildInfoView. Loads and signed-in saves show loading
 * first and hide it on either a loaded result or an error. The anonymous save shows no loading,
 * and its success only reports the message.
 */
package com.zalnenia.client.phone.activity.childinfo.presenter;

import com.zalnenia.client.phone.activity.childinfo.model.ChildInfoRepositoryImpl;
import com.zalnenia.client.phone.activity.childinfo.view.ChildInfoView;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.child.ChildInfo;

public class ChildInfoPresenter implements ChildInfoCallback {

    private final ChildInfoRepositoryImpl repository;

    private ChildInfoView view;

    public ChildInfoPresenter(ChildInfoView view) {
        this.view = view;
        this.repository = new ChildInfoRepositoryImpl();
    }

    public void saveAnonChild(ChildInfo childInfo) {
        repository.saveAnonChild(childInfo, this);
    }

    public void saveChildInfo(String userCode, ChildInfo childInfo) {
        view.showLoading2();
        repository.saveChildInfo(userCode, childInfo, this);
    }

    public void getChildInfo(String userCode) {
        view.showLoading2();
        repository.getChildInfo(userCode, this);
    }

    @Override
    public void onChildInfoLoaded(ChildInfo childInfo) {
        view.hideLoading2();
        view.showChildInfo(childInfo);
    }

    @Override
    public void onSaveSuccess(MsgInfo msgInfo) {
        view.showSaveSuccess(msgInfo);
    }

    @Override
    public void onCancelled() {
        // Cancels every request the repository has subscribed so far, since all of them share one
        // disposables collection.
        repository.clearDisposables();
    }

    @Override
    public void error() {
        view.hideLoading2();
    }
}
