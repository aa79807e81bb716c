/*
 * Callback for casting progress: free text messages plus state changes.
 */
package com.zalnenia.client.phone.utils.dlna;

/**
 * 投屏状态回调：state为搜索、连接、播放等状态码，extra为附带数据
 */
public interface IUpdateListener {

    void onUpdateText(String text);

    void onStateChanged(int state, Object extra);
}
