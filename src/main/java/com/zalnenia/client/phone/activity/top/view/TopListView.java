/*
 * Screen-side contract: show the weekly ranking and turn a loading indicator on and off.
 */
package com.zalnenia.client.phone.activity.top.view;

import com.zalnenia.library.bean.video.WeekTopInfo;

/**
 * 周排行榜 V层
 */
public interface TopListView {
    void showTopList(WeekTopInfo topList);

    void showLoading2();

    void hideLoading2();
}
