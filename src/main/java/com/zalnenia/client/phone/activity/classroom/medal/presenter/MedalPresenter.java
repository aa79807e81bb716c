/*
 * Links MedalView to MedalRemoteModel: loadMedals shows loading and passes itself as the callback,
 * so results return through onMedalsLoaded or error(), both of which hide the loading state.
 */
package com.zalnenia.client.phone.activity.classroom.medal.presenter;

import com.zalnenia.client.phone.activity.classroom.medal.model.MedalRemoteModel;
import com.zalnenia.client.phone.activity.classroom.medal.view.MedalView;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.library.bean.classroom.MedalEntity;

import java.util.List;

public class MedalPresenter  implements MedalCallback {
    private MedalView view;
    private final MedalRemoteModel model;
    public MedalPresenter(MedalView view){
        this.view = view;
        model = new MedalRemoteModel();
    }

    public void loadMedals(int type,int applyAge) {
        view.showLoading();
        // The token is read on every call rather than cached at construction, so the currently
        // stored token is used.
        String token = TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getToken();
        model.loadMedals(token,type,applyAge,this);
    }

    @Override
    public void onMedalsLoaded(List<MedalEntity> list) {
        view.hideLoading();
        view.showMedals(list);
    }

    @Override
    public void cancel() {
        // Disposes the tracked subscriptions so a pending request no longer reaches onMedalsLoaded
        // or error().
        model.clearDisposables();
    }

    @Override
    public void error() {
        // Only loading is hidden; the view receives no list and no error message.
        view.hideLoading();
    }
}
