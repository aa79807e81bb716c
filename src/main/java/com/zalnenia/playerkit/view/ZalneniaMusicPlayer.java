/*
 * Wraps a PlayerKitController as an audio player. Requests go in through setAuthRequestEntity,
 * start, pause, seekTo and the setters, and controller events come back through the inner
 * IPlayerCallBack, which forwards them to the single IMusicPlayerCallBack set by the app. A
 * PlayProgressHandler runs a loop that reports position, buffer, duration, counted play ticks and
 * remaining time through onProgressUpdate every 1000 ms. Events that halt playback stop this loop,
 * and the end of buffering restarts it. Call release when done to free the player and detach from
 * the log utilities.
 */
package com.zalnenia.playerkit.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zalnenia.playerkit.AgentObj;
import com.zalnenia.playerkit.bean.PlayInfoEntity;
import com.zalnenia.playerkit.bean.TokenEntity;
import com.zalnenia.playerkit.controller.IPlayerCallBack;
import com.zalnenia.playerkit.controller.PlayerKitController;
import com.zalnenia.playerkit.http.log.PlayLogUtils;
import com.zalnenia.playerkit.http.log.StartPlayApiLogUtils;
import com.zalnenia.playerkit.http.log.StartPlayLogUtils;
import com.zalnenia.playerkit.http.param.AuthRequestEntity;

import java.lang.ref.WeakReference;

/**
 * 音频播放器
 *
 */
public class ZalneniaMusicPlayer implements StartPlayLogUtils.OnFeedBack {


    /**
     * Only the two buffering codes below change behaviour inside this class; these rendering codes
     * are not acted on here.
     */
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    public static final int MEDIA_INFO_AUDIO_RENDERING_START = 10002;

    /**
     * 缓冲开始
     */
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    /**
     * 缓冲结束
     */
    public static final int MEDIA_INFO_BUFFERING_END = 702;

    private Context mContext;
    private PlayerKitController playerKitController;
    /**
     * Adapter from controller events to iMusicPlayerCallBack. Each forwarding method checks the
     * listener for null at call time, so events that arrive before setiMusicPlayerCallBack are
     * dropped, and the boolean callbacks then return false.
     */
    private IPlayerCallBack iPlayerCallBack = new IPlayerCallBack() {
        @Override
        public final void onInitSuccess(PlayInfoEntity playInfoEntity) {
            if (iMusicPlayerCallBack != null) {
                iMusicPlayerCallBack.onInitSuccess(playInfoEntity);
            }
        }

        @Override
        public final void onInitFailure(int errorCode, String errorMsg) {
            // Posts a stop to the progress loop, which cancels any pending tick, before the
            // listener is told of the failure.
            sendStop();
            if (iMusicPlayerCallBack != null) {
                iMusicPlayerCallBack.onInitFailure(errorCode, errorMsg);
            }
        }

        @Override
        public final void onPrepared(AgentObj mp) {
            if (iMusicPlayerCallBack != null) {
                iMusicPlayerCallBack.onPrepared(mp);
            }
        }

        @Override
        public final boolean onInfo(AgentObj mp, int what, int extra) {
            // Both onInfo overloads run info(what) first, so buffering start and end control the
            // progress loop whatever the extra value is.
            info(what);
            return iMusicPlayerCallBack != null && iMusicPlayerCallBack.onInfo(mp, what, extra);
        }

        @Override
        public final void onInfo(AgentObj mp, int what, long extra) {
            info(what);
            if (iMusicPlayerCallBack != null) {
                iMusicPlayerCallBack.onInfo(mp, what, extra);
            }
        }

        private void info(int what) {
            // Buffering start (701) posts a stop, which cancels the pending tick and yields
            // onProgressStop. Buffering end (702) posts an immediate tick that restarts the 1000
            // ms loop. Other codes leave the loop as it is.
            switch (what) {
                case MEDIA_INFO_BUFFERING_START:
                    sendStop();
                    break;
                case MEDIA_INFO_BUFFERING_END:
                    sendStart(0);
                    break;
            }
        }

        @Override
        public final boolean onError(AgentObj mp, int what, int extra) {
            // Any error halts progress reporting before the listener decides whether it handled
            // the error.
            sendStop();
            return iMusicPlayerCallBack != null && iMusicPlayerCallBack.onError(mp, what, extra);
        }

        @Override
        public final boolean onError(AgentObj mp, int what, String extra) {
            sendStop();
            return iMusicPlayerCallBack != null && iMusicPlayerCallBack.onError(mp, what, extra);
        }

        @Override
        public final void onSeekComplete(AgentObj mp) {
            if (iMusicPlayerCallBack != null) {
                iMusicPlayerCallBack.onSeekComplete(mp);
            }
        }

        @Override
        public final void onBufferingUpdate(AgentObj mp, int percent) {
            if (iMusicPlayerCallBack != null) {
                iMusicPlayerCallBack.onBufferingUpdate(mp, percent);
            }
        }

        @Override
        public final void onCompletion(AgentObj mp) {
            // Playback has finished, so no further progress ticks stay scheduled.
            sendStop();
            if (iMusicPlayerCallBack != null) {
                iMusicPlayerCallBack.onCompletion(mp);
            }
        }

        @Override
        public final void onTokenRefreshed(TokenEntity tokenEntity) {
            if (iMusicPlayerCallBack != null) {
                iMusicPlayerCallBack.onTokenRefreshed(tokenEntity);
            }
        }

        @Override
        public final void onPlayerCreate() {}

        @Override
        public final void onFeedBack(String s) {
            if (iMusicPlayerCallBack != null) {
                iMusicPlayerCallBack.onFeedBack(s);
            }
        }

        @Override
        public final void onReleaseFocusPause() {
            if (iMusicPlayerCallBack != null) {
                iMusicPlayerCallBack.onReleaseFocusPause();
            }
        }

        @Override
        public final void onFocusPause() {
            if (iMusicPlayerCallBack != null) {
                iMusicPlayerCallBack.onFocusPause();
            }
        }

        @Override
        public final void onFocusStart() {
            if (iMusicPlayerCallBack != null) {
                iMusicPlayerCallBack.onFocusStart();
            }
        }

        @Override
        public final void onAutoPlay() {
            // Auto-play from the controller goes through start(). It therefore also starts the
            // progress loop, and it does nothing unless the controller reports prepared.
            Log.i("ZalneniaMusicPlayer","onAutoPlay");
            start();
        }

        // Video size and track-change events are dropped here and never reach the listener.
        @Override
        public final void onVideoSizeChanged(AgentObj mp, int width, int height, int sarNum, int sarDen) {

        }

        @Override
        public final void onSwitchIP() {
            if (iMusicPlayerCallBack != null) {
                iMusicPlayerCallBack.onSwitchIP();
            }
        }

        @Override
        public final void onChangedSuccess(int trackIndex) {

        }

        @Override
        public final void onChangedFail(final int trackIndex, long errorCode) {

        }

        @Override
        public final void onAlertDefinitionDown() {
            if(iMusicPlayerCallBack!=null){
                iMusicPlayerCallBack.onAlertDefinitionDown();
            }
        }

        @Override
        public final void onPlayerErrorExit() {
            if (iMusicPlayerCallBack != null) {
                iMusicPlayerCallBack.onPlayerErrorExit();
            }
        }

        @Override
        public final void onLog(int level, String message) {
            if (iMusicPlayerCallBack != null) {
                iMusicPlayerCallBack.onLog(level,message);
            }
        }

    };
    private IMusicPlayerCallBack iMusicPlayerCallBack;

    public ZalneniaMusicPlayer(Context mContext) {
        init(mContext);
    }

    private void init(Context mContext) {
        // Keeping the application context rather than the caller's means neither the player nor
        // the singleton log utilities hold on to an Activity.
        this.mContext = mContext.getApplicationContext();
        playerKitController = new PlayerKitController(this.mContext);
        playerKitController.setiPlayerCallBack(iPlayerCallBack);
        // Handler's no-argument constructor binds to the Looper of the constructing thread. The
        // player must therefore be built on a thread that has a Looper, and progress callbacks
        // arrive on that thread.
        playProgressHandler = new PlayProgressHandler(this);
        // This player becomes the feedback receiver of each log singleton; release sets all three
        // back to null.
        PlayLogUtils.getInstance(this.mContext).setOnFeedBack(this);
        StartPlayLogUtils.getInstance(this.mContext).setOnFeedBack(this);
        StartPlayApiLogUtils.getInstance(this.mContext).setOnFeedBack(this);
    }


    public final void setiMusicPlayerCallBack(IMusicPlayerCallBack iMusicPlayerCallBack) {
        this.iMusicPlayerCallBack = iMusicPlayerCallBack;
    }

    /**
     * 设置备用Ip
     */
    public void setIps(String[] reserveIps) {
        if (playerKitController != null) {
            playerKitController.setIps(reserveIps);
        }
    }

    /**
     * 取消全部鉴权
     */
    public final void cancelAllAuth() {
        if (playerKitController != null) {
            playerKitController.cancelAuth();
        }
    }

    /**
     * 开始加载播放器，并开始缓冲
     */
    public final boolean setAuthRequestEntity(AuthRequestEntity mAuthRequestEntity) {
        // Each new source restarts the counted play ticks from zero.
        playTime = 0;
        Log.i("ZalneniaMusicPlayer","setAuthRequestEntity");
        // 音频类型
        mAuthRequestEntity.setUrlType(1);
        // The URL type has just been written into the caller's entity, so that object is changed
        // and must not be null. The result is whatever startPlayer reports; playback itself begins
        // later through start() or onAutoPlay.
        return playerKitController.startPlayer(mAuthRequestEntity);
    }

    /**
     * 开始播放
     */
    public final void start() {
        Log.i("ZalneniaMusicPlayer","start");
        // Does nothing until the controller reports prepared. Otherwise the progress loop is
        // started before the controller, so the first update is posted at once.
        if (playerKitController != null && playerKitController.isPrepared()) {
            sendStart(0);
            playerKitController.start();
        }
    }

    /**
     * 暂停播放
     */
    public final void pause() {
        if (playerKitController != null) {
            // Both pause overloads stop the progress loop before pausing the controller.
            sendStop();
            playerKitController.pause();
        }
    }

    /**
     * 暂停播放
     */
    public final void pause(boolean needLoading) {
        if (playerKitController != null) {
            sendStop();
            playerKitController.pause(needLoading);
        }
    }

    /**
     * 停止播放器
     */
    private void stop() {
        if (playerKitController != null) {
            sendStop();
            playerKitController.stop();
        }
    }

    /**
     * 释放资源（播放器销毁时调用）
     */
    public final void release() {
        if (playerKitController != null) {
            // The controller is released first and the stop is posted afterwards. The handler and
            // listener are kept, so onProgressStop still reaches the listener.
            playerKitController.releasePlayer();
            sendStop();
        }
        PlayLogUtils.getInstance(mContext).setOnFeedBack(null);
        StartPlayLogUtils.getInstance(mContext).setOnFeedBack(null);
        StartPlayApiLogUtils.getInstance(mContext).setOnFeedBack(null);
        playTime = 0;
        if (playProgressHandler != null) {
            // Removes any tick queued after the stop, so no progress update follows the reset of
            // playTime.
            playProgressHandler.removeMessages(MSG_START);
        }
    }

    /**
     * 播放器是否在播放状态
     */
    public final boolean isPlaying() {
        return playerKitController != null && playerKitController.isPlaying();
    }


    /**
     * An int argument selects this overload and a long selects the next. For example, seekTo(30)
     * and seekTo(30L) reach different controller overloads, so callers must pass the type that
     * matches the unit in the parameter name.
     */
    public final void seekTo(int sec) {
        if (playerKitController != null) {
            playerKitController.seekTo(sec);
        }
    }

    /**
     * 设置跳转位置
     */
    public final void seekTo(long msec) {
        if (playerKitController != null) {
            playerKitController.seekTo(msec);
        }
    }

    /**
     * 获取播放器清晰度
     */
    public final String getCurrentDefinitionByIndex(int definitionType) {
        if (playerKitController != null) {
            return playerKitController.getCurrentDefinitionByIndex(definitionType);
        }
        return "";
    }

    /**
     * 获取播放器的当前状态
     */
    public final int getPlayState() {
        if (playerKitController != null) {
            return playerKitController.getPlayState();
        }
        // -1 means there is no controller; any other state comes straight from the controller.
        return -1;
    }

    /**
     * 获取播放器时长
     */
    public final long getDuration() {
        // Duration, position and buffer position all read 0 when there is no controller.
        return playerKitController != null ? playerKitController.getDuration() : 0;
    }

    /**
     * 获取当前播放位置
     */
    public final long getCurrentPosition() {
        return playerKitController != null ? playerKitController.getCurrentPosition() : 0;
    }

    /**
     * 获取播放器缓存当前位置
     */
    public final long getBufferPosition() {
        return playerKitController != null ? playerKitController.getBufferPosition() : 0;
    }

    public final void setLooping(boolean isLooping) {
        if (playerKitController != null) {
            playerKitController.setLooping(isLooping);
        }
    }

    public final void setVolume(float leftVolume, float rightVolume) {
        if (playerKitController != null) {
            playerKitController.setVolume(leftVolume, rightVolume);
        }
    }

    /**
     * 是否在播放时保持屏幕常亮
     */
    public final void setScreenOnWhilePlaying(boolean screenOn) {
        if (playerKitController != null) {
            playerKitController.setScreenOnWhilePlaying(screenOn);
        }
    }


    /**
     * 设置默认音频流类型
     */
    public final void setDefaultAudioStreamType() {
        if (playerKitController != null) {
            playerKitController.setDefaultAudioStreamType();
        }
    }

    /**
     * 设置指定的音频流类型
     *
     * @param streamtype 要使用的音频流类型
     */
    public final void setAudioStreamType(int streamtype) {
        if (playerKitController != null) {
            playerKitController.setAudioStreamType(streamtype);
        }
    }

    /**
     * 设置播放开始点
     */
    public final void setStartPoint(long startPoint){
        if (playerKitController != null) {
            playerKitController.setStartPoint(startPoint);
        }
    }

    @Override
    public void onLogFeedBack(String msg) {
        // Text from the three log utilities goes to the same onFeedBack as the controller's
        // feedback, so the listener cannot tell the sources apart.
        if (iMusicPlayerCallBack != null) {
            iMusicPlayerCallBack.onFeedBack(msg);
        }
    }

    //进度回调
    private PlayProgressHandler playProgressHandler;
    private static final int MSG_START = 0X01;
    private static final int MSG_STOP = 0X02;
    private static final int PROGRESS_TIME = 1000;

    /**
     * Count of ticks in which the position advanced by about one interval. setAuthRequestEntity
     * and release reset it, and it is reported as playHeartBeat.
     */
    private int playTime;


    /**
     * A delay of 0 or less posts the tick at once; a positive delay schedules it.
     */
    private void sendStart(long delayMillis) {
        if (playProgressHandler != null) {
            if (delayMillis > 0) {
                playProgressHandler.sendEmptyMessageDelayed(MSG_START, delayMillis);
            } else {
                playProgressHandler.sendEmptyMessage(MSG_START);
            }
        }
    }

    private void sendStop() {
        if (playProgressHandler != null) {
            // Removing pending ticks first keeps the loop from rescheduling itself after the stop.
            // The stop is its own message, so onProgressStop is delivered on the handler's thread.
            playProgressHandler.removeMessages(MSG_START);
            playProgressHandler.sendEmptyMessage(MSG_STOP);
        }
    }

    public static class PlayProgressHandler extends Handler {
        /**
         * Holds the player weakly so queued messages do not keep a discarded player alive; once it
         * is collected, messages are ignored.
         */
        private final WeakReference<ZalneniaMusicPlayer> weakReference;

        PlayProgressHandler(ZalneniaMusicPlayer musicPlayer) {
            weakReference = new WeakReference<>(musicPlayer);
        }

        /**
         * Position seen at the previous tick. It lives on the handler and is not reset by a new
         * source or by release, so the first tick after either compares against the old position.
         */
        long lastTime;
        @Override
        public void handleMessage(Message msg) {
            ZalneniaMusicPlayer musicPlayer = weakReference.get();
            if (musicPlayer == null) return;
            switch (msg.what) {
                case MSG_START:
                    // Clearing other queued ticks keeps a single loop running when sendStart is
                    // called while a tick is pending; e.g. two quick buffering-end events post two
                    // ticks, and the first removes the second.
                    removeMessages(MSG_START);
                    long currentTimeSec = musicPlayer.getCurrentPosition();
                    long playLoadTimeSec = musicPlayer.getBufferPosition();
                    long durationTimeSec = musicPlayer.getDuration();
                    // The change since the last tick decides counting. lastTime 5000 and position
                    // 6010 give 1010, which lies inside 900..1100 exclusive, so playTime grows by
                    // 1. A seek from 5000 to 30000 gives 24990 and a paused stream gives 0, and
                    // neither is counted.
                    long currentTime = currentTimeSec - lastTime;
                    // 位置前进约一秒时才计入播放时长
                    if(currentTime>900&&currentTime<1100){
                        musicPlayer.playTime++;
                    }
                    // Remaining time is duration minus position; e.g. 180000 - 60000 = 120000.
                    long playRemainTime = durationTimeSec - currentTimeSec;
                    if (musicPlayer.iMusicPlayerCallBack != null) {
                        musicPlayer.iMusicPlayerCallBack.onProgressUpdate(currentTimeSec, playLoadTimeSec, durationTimeSec, musicPlayer.playTime,playRemainTime);
                    }
                    Log.i("progress", "c --> " + currentTimeSec +"and d -->"+durationTimeSec +" p--->"+musicPlayer.playTime);
                    // The position is read again rather than reusing currentTimeSec, so it
                    // includes any movement during the listener call. The next tick is then
                    // scheduled PROGRESS_TIME later.
                    lastTime = musicPlayer.getCurrentPosition();
                    musicPlayer.sendStart(PROGRESS_TIME);
                    break;
                case MSG_STOP:
                    // Duplicate stops collapse into one onProgressStop; e.g. an error followed by
                    // release posts two stops, and the first removes the second.
                    removeMessages(MSG_STOP);
                    if (musicPlayer.iMusicPlayerCallBack != null) {
                        musicPlayer.iMusicPlayerCallBack.onProgressStop();
                    }
                    Log.i("progress", "进度停止");
                    break;
            }
        }
    }


}
