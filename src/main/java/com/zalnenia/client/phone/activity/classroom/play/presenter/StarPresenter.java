/*
 * Links a StarView to a StarRepository that the presenter creates itself. loadStar starts a
 * request with the presenter as its callback, and each loaded StarEntity goes straight to
 * view.showStar. onDestroy clears the repository's subscriptions when the screen goes away.
 */
package com.zalnenia.client.phone.activity.classroom.play.presenter;

import com.zalnenia.client.phone.activity.classroom.play.model.StarCallback;
import com.zalnenia.client.phone.activity.classroom.play.model.StarRepository;
import com.zalnenia.client.phone.activity.classroom.play.view.StarView;
import com.zalnenia.library.bean.classroom.GetStarBody;
import com.zalnenia.library.bean.classroom.StarEntity;

/**
 *
 拿星星时的逻辑（获得）
 */
public class StarPresenter implements StarCallback {


    private StarRepository repository;
    private StarView view;

    public StarPresenter(StarView view) {
        this.view = view;
        repository = new StarRepository();
    }

    public void loadStar(String token, String homeworkId, GetStarBody getStarBody) {
        // 从服务器获取数据
        repository.fetchStar(token, homeworkId, getStarBody,this);
    }


    /** 以下为StarCallback接口重写的方法*/

    @Override
    public void onStarLoaded(StarEntity result) {
        // Reached from the repository's observer for each emitted result; no null check is made
        // before the view gets it.
        view.showStar(result);
    }

    @Override
    public void error() {

    }

    public void onDestroy() {
        // Cancels requests registered by StarRepository, so a late result no longer reaches a view
        // that is being destroyed.
        repository.clearDisposables();
    }

}
