/*
 * Records playback logs, detects stutter and manages audio focus in response to the agent's
 * control calls and to the player callbacks it implements; it drives no player itself. The
 * constructor registers this agent for stutter events and sets up audio focus. setDataSource
 * prepares stutter tracking for the current definition, prepareAsync starts stutter timing and
 * onPrepared ends it before opening the play log. start and pause forward to the stutter and log
 * utilities, and stop, release and the error paths clear stutter state and release focus. The
 * flags isNotNeed and isSeek make the next buffering start/end pair skip the log and the stutter
 * tracker; they are set by seeks, source changes and track selection and are cleared when
 * buffering ends.
 */
package com.zalnenia.playerkit.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.util.Log;

import com.zalnenia.playerkit.AgentObj;
import com.zalnenia.playerkit.http.log.PlayLogUtils;
import com.zalnenia.playerkit.utils.AudioFocusManager;
import com.zalnenia.playerkit.utils.StutterUtil;

import java.util.Map;

/**
 * Description:日志处理层
 */

public class AbsPlayerLogAgent extends AbsPlayerAgent implements AbsPlayerAgent.OnInfoListener, AbsPlayerAgent.OnErrorListener,
        AbsPlayerAgent.OnPreparedListener, AbsPlayerAgent.OnCompletionListener,
        AbsPlayerAgent.OnSeekCompleteListener, AbsPlayerAgent.OnBufferingUpdateListener,
        AbsPlayerAgent.OnTrackChangedListener, AbsPlayerAgent.OnSnapShotListener,
        AbsPlayerAgent.OnRenderingStartListener, AbsPlayerAgent.OnStateChangedListener, StutterUtil.OnStutterEvent, AbsPlayerAgent.OnLogUpdateListener {
    protected static final String TAG = "AbsPlayerLogAgent";
    private PlayLogUtils playLogUtils;
    private boolean isPrepared;
    private StutterUtil stutterUtil;
    /**
     * Reset to 0 in the constructor and in setDataSource(Context, String); onPrepared auto-seeks
     * to it only when it is positive.
     */
    private long startSeek;
    private AudioFocusManager audioFocusManager;

    /**
     * When true, buffering start/end is not reported to playLogUtils as a stutter. It is set by
     * both seekTo overloads, autoSeekTo, all setDataSource overloads and selectTrack, and cleared
     * on MEDIA_INFO_BUFFERING_END.
     */
    private boolean isNotNeed = false;//session变更
    /**
     * When true, buffering start/end is not passed to stutterUtil. Only the manual seeks and
     * selectTrack set it, so buffering after autoSeekTo or a source change still reaches the
     * stutter tracker.
     */
    private boolean isSeek=false;

    /**
     * Only logs the focus request result code.
     */
    private AudioFocusManager.onRequestFocusResultListener requestFocusResultListener = new AudioFocusManager.onRequestFocusResultListener() {
        @Override
        public void onHandleResult(int requestCode) {
            Log.e(TAG, "焦点请求结果 " + requestCode);
        }
    };
    /**
     * Focus gain calls start(), which is virtual and in this class requests focus again. A lasting
     * loss pauses and gives up focus. A transient loss pauses but keeps the focus request. Ducking
     * is ignored.
     */
    private AudioFocusManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioFocusManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN://获得焦点
                    start();
                    if (onAudioFocusChangeListener != null) {
                        onAudioFocusChangeListener.onFocusStart();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS://长时间失去焦点
                    Log.e(TAG, "停止");
                    pause();
                    if (audioFocusManager != null) {
                        audioFocusManager.releaseAudioFocus();
                    }
                    if (onAudioFocusChangeListener != null) {
                        onAudioFocusChangeListener.onReleaseFocusPause();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT://失去焦点，但是马上会得到
                    Log.e(TAG, "暂停");
                    pause();
                    if (onAudioFocusChangeListener != null) {
                        onAudioFocusChangeListener.onFocusPause();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK://当其它应用申请焦点之时，降低播放器音量
                    Log.e(TAG, "降低音量");//暂时不做处理
                    break;
            }
        }
    };

    /**
     * mContext must be assigned before initAudioFocus, which builds the manager from it.
     * StutterUtil is obtained with the application context, and this agent becomes its event
     * receiver until release detaches it.
     */
    public AbsPlayerLogAgent(Context mContext) {
        this.mContext = mContext;
        playLogUtils = PlayLogUtils.getInstance(mContext);
        stutterUtil = StutterUtil.getInstance(mContext.getApplicationContext());
        stutterUtil.setOnStutterEvent(this);
        startSeek = 0;
        initAudioFocus();
        isPrepared = false;
    }

    /**
     * Returns the listener's decision, or false when none is set; the message is not passed on.
     */
    @Override
    public boolean onSwitchIP(String message) {
        if(onStutterListener!=null){
            return onStutterListener.onSwitchIP();
        }
        return false;
    }

    @Override
    public void onAlertDefinitionDown() {
        if(onStutterListener!=null){
            onStutterListener.onAlertDefinitionDown();
        }
    }

    @Override
    public void onStutterError() {
        if(onStutterListener!=null){
            onStutterListener.onStutterError();
        }
    }

    @Override
    public void onSutterFeedBack(String feedBack) {
        if(onStutterListener!=null){
            onStutterListener.onStutterFeedBack(feedBack);
        }
    }

    /**
     * 初始化焦点
     */
    public void initAudioFocus() {
        // Builds a new manager on every call and attaches the result and focus-change listeners
        // above.
        Log.e(TAG,"初始化焦点");
        audioFocusManager = new AudioFocusManager(mContext);
        audioFocusManager.setOnHandleResultListener(requestFocusResultListener);
        audioFocusManager.setOnAudioFocusChangeListener(audioFocusChangeListener);
    }

    @Override
    public boolean checkPlayer() {
        return false;
    }

    /**
     * Both flags are set so the buffering this seek causes is neither logged nor counted as a
     * stutter, and any stutter timing in progress is dropped.
     */
    @Override
    public void seekTo(long msec) {
        Log.e(TAG, "seekTo ->" + msec);
        isNotNeed = true;//不记录进入非卡顿状态
        isSeek = true;
        stutterUtil.stutterRelease();
    }

    /**
     * Same handling as the long overload.
     */
    @Override
    public void seekTo(int msec) {
        Log.e(TAG, "seekTo ---->" + msec);
        isNotNeed = true;//不记录进入非卡顿状态
        isSeek = true;
        stutterUtil.stutterRelease();
    }

    /**
     * Only isNotNeed is set here, so the following buffering is kept out of the log but still
     * timed by stutterUtil.
     */
    @Override
    public void autoSeekTo(long msec) {
        isNotNeed = true;
        Log.e(TAG, "autoSeekTo ---->" + msec);

    }

    /**
     * Starts stutter timing; onPrepared closes it with stutterEnd.
     */
    @Override
    public void prepareAsync() {
        Log.e(TAG, "prepareAsync");
        stutterUtil.stutterStart();
    }

    /**
     * These state queries return fixed defaults here.
     */
    @Override
    public boolean isPlayerNULL() {
        return false;
    }

    @Override
    public boolean isPlayerNoNull() {
        return false;
    }

    @Override
    public void setPlayerNull() {

    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isCompleted() {
        return false;
    }

    @Override
    public long getBufferPosition() {
        return 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {

    }

    /**
     * True from onPrepared until stop, release or either onError; errorStop leaves it unchanged.
     */
    @Override
    public boolean isPrepared() {
        return isPrepared;
    }

    @Override
    public void stop() {
        Log.e(TAG, "stop");
        isPrepared = false;
        stutterUtil.stutterRelease();
        releaseAudioFocus();
    }

    @Override
    public void setLooping(boolean looping) {

    }

    /**
     * Same teardown as stop(), plus a media-end notification; clearlastframe is not used at this
     * layer.
     */
    @Override
    public void stop(boolean clearlastframe) {
        Log.e(TAG, "stop");
        isPrepared = false;
        stutterUtil.stutterRelease();
        releaseAudioFocus();
        if (onMediaEndListener != null) {
            onMediaEndListener.onMediaEnd();
        }
    }

    @Override
    public void releaseAudioFocus() {
        if (audioFocusManager != null) {
            audioFocusManager.releaseAudioFocus();
        }
    }

    @Override
    public void setScaleMode(int scaleMode) {

    }

    @Override
    public void reset() {
        Log.e(TAG, "reset");
    }

    /**
     * Resumes stutter timing and the play log, then asks for audio focus.
     */
    @Override
    public void start() {
        Log.e(TAG, "start");
        stutterUtil.start();
        playLogUtils.start();
        if (audioFocusManager != null) {
            audioFocusManager.requestFocus();
        }
    }

    /**
     * Focus is kept while paused; only stop, release, the error paths and a lasting focus loss
     * release it.
     */
    @Override
    public void pause() {
        // TODO 检测4.0上面暂停是否回调
        stutterUtil.pause();
        playLogUtils.pause();
        Log.e(TAG, "pause");
    }

    /**
     * Closes the play log and detaches this agent from StutterUtil so later stutter events no
     * longer reach it, then notifies media end and releases focus.
     */
    @Override
    public void release() {
        // TODO 状态码二次确认
        Log.e(TAG, "release");
        isPrepared = false;
        stutterUtil.stutterRelease();
        playLogUtils.endLog();
        stutterUtil.setOnStutterEvent(null);
        if (onMediaEndListener != null) {
            onMediaEndListener.onMediaEnd();
        }
        releaseAudioFocus();
    }

    /**
     * Resets the auto-seek position and suppresses stutter logging for the first buffering.
     * initStutter reads the current definition, so setDefinition must be called first for it to
     * take effect.
     */
    @Override
    public void setDataSource(Context context, String url) {
        Log.e(TAG, "startUrl -->" + url);
        startSeek = 0;
        isNotNeed = true;
        stutterUtil.initStutter(definition);

    }

    @Override
    public void setDataSource(String path, String key, String value) {
        isNotNeed = true;
        stutterUtil.initStutter(definition);
        Log.e(TAG, "setDataSource");
    }

    @Override
    public void setDataSource(Context context, String uri, Map<String, String> headers) {
        Log.e(TAG, "switchUrl -->" + uri);
        isNotNeed = true;
        stutterUtil.initStutter(definition);

    }

    /**
     * Treated like a manual seek, so the buffering from the definition switch is skipped by both
     * trackers. The new key is recorded in the play log.
     */
    @Override
    public void selectTrack(String key) {
        isNotNeed = true;//不记录进入非卡顿状态
        isSeek = true;
        playLogUtils.upDateDefinition(key);

    }

    /**
     * Example: after seekTo both flags are true, so 701 (BUFFERING_START) reports nothing, and 702
     * (BUFFERING_END) reports nothing and clears both flags. A later 701 then starts a stutter in
     * both playLogUtils and stutterUtil. Returns false, so the info is reported as not handled.
     */
    @Override
    public boolean onInfo(AgentObj mp, int what, int extra) {
        Log.e(TAG, "onInfo ->" + what + " ->" + extra);
        switch (what) {
            case MEDIA_INFO_BUFFERING_START:
                // seekTo的情况会混在这个状态里面一起上报
                if (!isNotNeed) {
                    playLogUtils.stutterStart();
                }
                if (!isSeek) {
                    stutterUtil.stutterStart();
                }
                break;
            case MEDIA_INFO_BUFFERING_END:
                if (!isNotNeed) {
                    playLogUtils.stutterEnd();
                }
                if (!isSeek) {
                    stutterUtil.stutterEnd();
                }
                isNotNeed = false;
                isSeek = false;
                break;
        }
        return false;
    }

    /**
     * Same buffering logic as the int overload, without a return value.
     */
    @Override
    public void onInfo(AgentObj mp, int what, long extra) {
        Log.e(TAG, "onInfo ->" + what + " ->" + extra);
        switch (what) {
            case MEDIA_INFO_BUFFERING_START:
                // seekTo的情况会混在这个状态里面一起上报
                if (!isNotNeed) {
                    playLogUtils.stutterStart();
                }
                if (!isSeek) {
                    stutterUtil.stutterStart();
                }
                break;
            case MEDIA_INFO_BUFFERING_END:
                if (!isNotNeed) {
                    playLogUtils.stutterEnd();
                }
                if (!isSeek) {
                    stutterUtil.stutterEnd();
                }
                isNotNeed = false;
                isSeek = false;
                break;
        }
    }

    /**
     * The position comes from mp.getCurrentPosition(), so mp must not be null. Returns false so
     * the error counts as unhandled.
     */
    @Override
    public boolean onError(AgentObj mp, int what, int extra) {
        Log.e(TAG, "onError1");
        isPrepared = false;
        stutterUtil.stutterRelease();
        releaseAudioFocus();
        playLogUtils.errorEndLog(String.valueOf(what), String.valueOf(extra), "", mp.getCurrentPosition());
        return false;
    }

    @Override
    public boolean onError(AgentObj mp, int what, String message) {
        Log.e(TAG, "onError2");
        isPrepared = false;
        stutterUtil.stutterRelease();
        releaseAudioFocus();
        playLogUtils.errorEndLog(String.valueOf(what), message, "", mp.getCurrentPosition());
        return false;
    }

    /**
     * Unlike onError, isPrepared stays unchanged, and the caller supplies the position, which is
     * logged as a string.
     */
    @Override
    public void errorStop(int what, String message, long position) {
        Log.e(TAG, "errorStop");
        stutterUtil.stutterRelease();
        releaseAudioFocus();
        // TODO 错误对应的状态码二次确认
        playLogUtils.errorEndLog(String.valueOf(what), message, "", String.valueOf(position));
    }

    @Override
    public void onSeekComplete(AgentObj mp) {
        Log.e(TAG, "onSeekComplete");
    }

    @Override
    public void onBufferingUpdate(AgentObj mp, int percent) {
        Log.e(TAG, "onBufferingUpdate");
    }

    /**
     * Closes the play log only; stutter state and audio focus are untouched here.
     */
    @Override
    public void onCompletion(AgentObj mp) {
        Log.e(TAG, "onCompletion");
        playLogUtils.endLog();
        Log.e(TAG, "onCompletion");
    }

    /**
     * With dramAttrEntity set, its ip, s and drama ids fill the three id slots and authType is
     * ignored. Otherwise authId goes into one slot chosen by authType. Example: authType 11 with
     * authId 5 gives "5", "", "". Type 1 puts it in the third slot and 12 in the second, and any
     * other type leaves all three empty.
     */
    @Override
    public void onPrepared(AgentObj mp) {
        Log.e(TAG, "onPrepared");
        isPrepared = true;
        stutterUtil.stutterEnd();
        if (startSeek > 0) {
            autoSeekTo(startSeek);
        }
        if (dramAttrEntity != null) {
            playLogUtils.startLog(uTag, getType(), contentType, String.valueOf(dramAttrEntity.getIpId()), String.valueOf(dramAttrEntity.getsId()), String.valueOf(dramAttrEntity.getDramaId()), String.valueOf(cloudType), definition, vId);
        } else {
            if (authType == 1) {//[1默认/11升级/12续费]
                playLogUtils.startLog(uTag, getType(), contentType, "", "", String.valueOf(authId), String.valueOf(cloudType), definition, vId);
            } else if (authType == 11) {
                playLogUtils.startLog(uTag, getType(), contentType, String.valueOf(authId), "", "", String.valueOf(cloudType), definition, vId);
            } else if (authType == 12) {
                playLogUtils.startLog(uTag, getType(), contentType, "", String.valueOf(authId), "", String.valueOf(cloudType), definition, vId);
            } else {
                playLogUtils.startLog(uTag, getType(), contentType, "", "", "", String.valueOf(cloudType), definition, vId);
            }
        }
    }

    /**
     * The track, snapshot, rendering and state callbacks below only write to the log.
     */
    @Override
    public void onChangedSuccess(int trackIndex) {
        Log.e(TAG, "onChangedSuccess");
    }

    @Override
    public void onChangedFail(int trackIndex, long errorCode) {
        Log.e(TAG, "onChangedFail");
    }

    @Override
    public void onSnapShot(Bitmap bmp, int video_sar_num, int video_sar_den) {
        Log.e(TAG, "onSnapShot");
    }

    @Override
    public void onRenderingStart() {
        Log.e(TAG, "onRenderingStart");
    }

    @Override
    public void onStateChanged(int state) {
        Log.e(TAG, "onStateChanged");
    }

    /**
     * Log updates are ignored here.
     */
    @Override
    public void onLog(int type, String msg) {

    }

}
