/*
 * Receives the result of a weekly ranking load: the list on success, or error(), inherited from
 * onHttpErrorListener, on failure.
 */
package com.zalnenia.client.phone.activity.top.presenter;

import com.zalnenia.client.phone.widget.listener.onHttpErrorListener;
import com.zalnenia.library.bean.video.WeekTopInfo;

/**
 * 周排行榜 P层
 */
public interface TopListCallback extends onHttpErrorListener {
    void onTopListLoaded(WeekTopInfo topList);
}
