/*
 * Connects ChildAttrView to ChildAttrRemoteSource: the load methods put the view into its loading
 * state and start a request with the presenter itself as callback, and each success or error
 * callback hides loading again before passing data on.
 */
package com.zalnenia.client.phone.activity.childattr.presenter;

import com.zalnenia.client.phone.activity.childattr.api.ChildAttrCallback;
import com.zalnenia.client.phone.activity.childattr.api.ChildAttrRemoteSource;
import com.zalnenia.client.phone.activity.childattr.view.ChildAttrView;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.custom.ChildIpEntity;
import com.zalnenia.library.bean.custom.HobbyTypeEntity;

import java.util.List;
import java.util.Map;

public class ChildAttrPresenter implements ChildAttrCallback {
    private final ChildAttrRemoteSource remote;
    private ChildAttrView view;
    public ChildAttrPresenter(ChildAttrView view){
        this.view = view;
        // Each presenter creates a separate remote source, so its disposables are not shared with
        // other presenters.
        remote = new ChildAttrRemoteSource();
    }
    /**
     * Unlike the load methods, saving does not call showLoading, though onAttrSaved and error
     * still call hideLoading.
     */
    public void saveAttr(String tid, Map<String, String> map) {
        remote.saveChildAttr(tid, map, this);
    }

    public void loadChildIps(int ageId) {
        view.showLoading();
        remote.getChildIps(ageId, this);
    }

    public void loadHobbyTypes(int ageId) {
        view.showLoading();
        remote.getHobbyTypes(ageId, this);
    }

    @Override
    public void onHobbyTypes(List<HobbyTypeEntity> entities) {
        view.hideLoading();
        view.onHobbyTypes(entities);
    }

    @Override
    public void onChildIps(List<ChildIpEntity> entities) {
        view.hideLoading();
        view.onChildIps(entities);
    }

    @Override
    public void onAttrSaved(MsgInfo entities) {
        view.hideLoading();
        view.onAttrSaved(entities);
    }

    @Override
    public void cancel() {
        remote.clearDisposables();
    }

    @Override
    public void error() {
        view.hideLoading();
    }

}
