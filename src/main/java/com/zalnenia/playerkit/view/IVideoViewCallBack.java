package com.zalnenia.playerkit.view;

import com.zalnenia.playerkit.AgentObj;
import com.zalnenia.playerkit.bean.PlayInfoEntity;
import com.zalnenia.playerkit.bean.TokenEntity;

/**
 * 播放控件的回调接口
 *
 */
public interface IVideoViewCallBack {

    /**
     * 播放器初始化成功
     */
    void onInitSuccess(PlayInfoEntity playInfoEntity);

    /**
     * 播放器初始化失败
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    void onInitFailure(int errorCode, String errorMsg);

    /**
     * 播放器Token重新请求成功
     */
    void onTokenRefreshed(TokenEntity tokenEntity);

    /**
     * Called to update status in buffering a media stream.
     *
     * @param mp      the AgentObj that is buffering the data
     * @param percent the percentage of the content
     *                that has been buffered or played thus far
     */
    void onBufferingUpdate(AgentObj mp, int percent);

    /**
     * Called to notify the client that progress update
     * 当前位置
     * 缓存位置
     * 播放总时长
     * 播放计时（秒）
     * 播放剩余时长
     */
    void onProgressUpdate(long currentTimeSec, long playLoadTimeSec, long durationTimeSec, int playHeartBeat,long playRemainTimeSec);

    void onProgressStop();

    boolean onInfo(AgentObj mp, int what, int extra);

    void onInfo(AgentObj mp, int what, long extra);

    /**
     * 日志回调
     */
    void onLog(int level, String message);

    /**
     * Called to indicate an error.
     *
     * @param mp    the AgentObj that encountered an error
     * @param what  the type of error that has occurred
     * @param extra an extra code, specific to the error
     * @return True if the method handled the error, false if it didn't.
     */
    boolean onError(AgentObj mp, int what, int extra);

    boolean onError(AgentObj mp, int what, String extra);

    /**
     * Called when the current player is completed
     *
     * @param mp the AgentObj that completes playback
     */
    void onCompletion(AgentObj mp);

    /**
     * Called when the player is prepared
     */
    void onPrepared(AgentObj mp);

    /**
     * Called when the player's video size has changed
     *
     * @param width         video's width
     * @param height        video's height
     * @param sar_num       SAR num
     * @param sar_den       SAR den
     */
    void onVideoSizeChanged(AgentObj mp, int width, int height, int sar_num, int sar_den);

    /**
     * Called to indicate the completion of a seek operation.
     *
     * @param mp the AgentObj that is returning the seek command
     */
    void onSeekComplete(AgentObj mp);

    /**
     * 清晰度降低提示
     */
    void onAlertDefinitionDown();

    /**
     * 反馈用户日志内容
     */
    void onFeedBack(String str);

    /**
     * 播放器发生错误时释放播放器
     */
    void onPlayerErrorExit();

    void onReleaseFocusPause();

    void onFocusPause();

    void onFocusStart();

    /**
     * 切换CDN
     */
    void onSwitchIP();

    /**
     * 切换清晰度成功回调
     */
    void onChangedSuccess(int trackIndex);

    /**
     * 切换清晰度失败回调
     */
    void onChangedFail(int trackIndex, long errorCode);
}
