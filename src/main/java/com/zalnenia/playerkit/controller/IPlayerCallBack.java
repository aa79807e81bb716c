/*
 * Callbacks the SDK delivers to the host app: initialisation results, playback events that name
 * the reporting AgentObj, audio focus changes, token refresh, track switching, errors and log
 * output.
 */
package com.zalnenia.playerkit.controller;

import com.zalnenia.playerkit.AgentObj;
import com.zalnenia.playerkit.bean.PlayInfoEntity;
import com.zalnenia.playerkit.bean.TokenEntity;

/**
 * sdk播放回调给外部应用的接口
 */
public interface IPlayerCallBack {

    void onInitSuccess(PlayInfoEntity entity);

    void onInitFailure(int code, String msg);

    void onAutoPlay();

    void onSeekComplete(AgentObj agent);

    void onCompletion(AgentObj agent);

    void onPrepared(AgentObj agent);

    void onBufferingUpdate(AgentObj agent, int percent);

    void onVideoSizeChanged(AgentObj agent, int width, int height, int sarNum, int sarDen);

    void onFocusStart();

    void onFocusPause();

    void onTokenRefreshed(TokenEntity entity);

    void onChangedSuccess(int trackIndex);

    void onChangedFail(int trackIndex, long errorCode);

    void onSwitchIP();

    void onAlertDefinitionDown();

    boolean onError(AgentObj agent, int what, int extra);

    boolean onInfo(AgentObj agent, int what, int extra);

    void onReleaseFocusPause();

    void onFeedBack(String msg);

    void onLog(int level, String log);

    void onPlayerErrorExit();

    void onPlayerCreate();

    /**
     * These overloads of onError and onInfo carry a text message or a long extra in place of the
     * int extra.
     */
    boolean onError(AgentObj agent, int what, String msg);

    void onInfo(AgentObj agent, int what, long extra);

}
