/*
 * Contract for fetching the weekly ranking list and reporting the result to a callback.
 */
package com.zalnenia.client.phone.activity.top.model;

import com.zalnenia.client.phone.activity.top.presenter.TopListCallback;

/**
 * 周排行榜 M层
 */
public interface TopListModel {
    void loadTopList(int type, int applyAge, TopListCallback callback);
}
