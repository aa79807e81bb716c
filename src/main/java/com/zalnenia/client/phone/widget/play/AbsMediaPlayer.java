/*
 * Declares the operations a concrete media player view must provide: setting a source, the start,
 * pause, reset, stop and release lifecycle, seeking, reading position, duration, playing state and
 * video size, choosing a scale type, and registering completion, error, info and prepared
 * listeners. The ten playback and query methods, from setDataSources through getMediaDuration,
 * declare PlayerException, so callers of those must handle player failures. The video-size, reset,
 * empty, scale and listener methods declare none. Because it extends RelativeLayout, an
 * implementation is itself a view that can be placed in a layout.
 */
package com.zalnenia.client.phone.widget.play;

import android.content.Context;
import android.widget.RelativeLayout;

import com.zalnenia.client.phone.services.player.PlayerException;
import com.zalnenia.client.phone.widget.play.listener.OnCompleteListener;
import com.zalnenia.client.phone.widget.play.listener.OnErrorListener;
import com.zalnenia.client.phone.widget.play.listener.OnInfoListener;
import com.zalnenia.client.phone.widget.play.listener.OnPreparedListener;

/**
 * 音视频播放器抽象
 */

public abstract class AbsMediaPlayer extends RelativeLayout {

    /**
     * Passes only the Context to RelativeLayout, so no attribute set or style reaches the base
     * layout through this class.
     */
    public AbsMediaPlayer(Context context) {
        super(context);
    }

    /**
     * @des 设置音视频地址
     */
    public abstract void setDataSources(String path) throws PlayerException;

    /**
     * @des 音视频开始
     */
    public abstract void mediaStart() throws PlayerException;

    /**
     * @des 音视频暂停
     */
    public abstract void mediaPause() throws PlayerException;

    /**
     * @des 音视频重置
     */
    public abstract void mediaReset() throws PlayerException;

    /**
     * @des 音视频停止
     */
    public abstract void mediaStop() throws PlayerException;

    /**
     * @des 音视频销毁
     */
    public abstract void mediaRelease(boolean isExit) throws PlayerException;

    /**
     * @des 音视频快进
     */
    public abstract void mediaSeekTo(int time) throws PlayerException;

    /**
     * @des 获取音视频当前播放位置
     */
    public abstract long getMediaCurrentPosition() throws PlayerException;

    /**
     * @des 是否正在播放
     */
    public abstract boolean isPlaying() throws PlayerException;

    /**
     * @des 获取媒体文件时间长度
     */
    public abstract long getMediaDuration() throws PlayerException;

    /**
     * @des 获取视频宽
     */
    public abstract int getVideoWith();

    /**
     * @des 获取视频高
     */
    public abstract int getVideoHeight();

    /**
     * @des 重置播放器
     */
    public abstract void resetPlayer();

    /**
     * @des 清空播放源
     */
    public abstract void setEmptyPlayer();

    /**
     * @des 设置视频播放缩放方式
     */
    public abstract void setScaleType(int scaleType);

    /**
     * @des 添加播放器完成事件
     */
    public abstract void addOnCompleteListener(OnCompleteListener listener);

    /**
     * @des 添加播放器错误接收事件
     */
    public abstract void addOnErrorListener(OnErrorListener listener);

    /**
     * @des 添加播放器消息接收事件
     */
    public abstract void addOnInfoListener(OnInfoListener listener);

    /**
     * @des 添加播放器准备就绪事件
     */
    public abstract void addOnPreparedListener(OnPreparedListener listener);

}
