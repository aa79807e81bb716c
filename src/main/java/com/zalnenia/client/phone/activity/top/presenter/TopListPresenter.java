/*
 * Links a TopListView to TopListModelImpl. loadTopList shows the loading state and starts the
 * fetch with this presenter as the callback. Both outcomes hide the loading state again, and only
 * success shows the list. Call release when the view goes away so a pending request can't call
 * back into it.
 */
package com.zalnenia.client.phone.activity.top.presenter;

import com.zalnenia.client.phone.activity.top.model.TopListModelImpl;
import com.zalnenia.client.phone.activity.top.view.TopListView;
import com.zalnenia.library.bean.video.WeekTopInfo;

/**
 * 周排行榜 P层
 */
public class TopListPresenter implements TopListCallback {

    private TopListView view;
    private final TopListModelImpl model;

    public TopListPresenter(TopListView view) {
        this.view = view;
        this.model = new TopListModelImpl();
    }

    public void loadTopList(int type, int applyAge) {
        view.showLoading2();
        model.loadTopList(type, applyAge, this);
    }

    @Override
    public void onTopListLoaded(WeekTopInfo topList) {
        view.hideLoading2();
        view.showTopList(topList);
    }

    public void release() {
        model.clearDisposables();
    }

    @Override
    public void error() {
        view.hideLoading2();
    }
}
