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

    public void loadMedals(int token,int uuid) {
        view.showLoading3();
        String token1 = TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getToken();
        model.loadMedals(token1,token,uuid,this);
    }

    @Override
    public void onMedalsLoaded(List<MedalEntity> list) {
        view.hideLoading();
        view.showMedals(list);
    }

    @Override
    public void cancel() {
        model.clearDisposables();
    }

    @Override
    public void error() {
        view.hideLoading();
    }
}
