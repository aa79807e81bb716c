/*
 * Callback for a feedback submission: one success result, plus the inherited error() hook.
 */
package com.zalnenia.client.phone.activity.setting.presenter;

import com.zalnenia.client.phone.widget.listener.onHttpErrorListener;
import com.zalnenia.library.bean.MsgInfo;

/**
 * Feedback 回调
 */
public interface FeedbackCallback extends onHttpErrorListener {
    void onFeedbackResult(MsgInfo info);
}
