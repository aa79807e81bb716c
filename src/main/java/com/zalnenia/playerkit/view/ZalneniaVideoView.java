/*
 * Hosts a MySurfaceView that fills the frame and a PlayerKitController built on the application
 * context; most public methods hand straight to the controller. The anonymous IPlayerCallBack
 * receives the controller's events and passes nearly all of them to the optional
 * IVideoViewCallBack. A PlayProgressHandler runs a one-second tick loop: sendStart posts a tick
 * that reports progress and schedules the next tick, and sendStop cancels the pending tick and
 * reports onProgressStop. Errors, completion, init failure, buffering start, pause and release
 * stop the loop; start and buffering end restart it.
 */
package com.zalnenia.playerkit.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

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
 * Video player view: a surface for the picture and the PlayerKitController that authorizes,
 * plays and reports; the player events go to the IVideoViewCallBack (the video form of ZalneniaMusicPlayer)
 */
public class ZalneniaVideoView extends FrameLayout implements StartPlayLogUtils.OnFeedBack {

    /**
     * Info codes the player reports around a stall; info() stops the progress ticks on the first
     * and restarts them on the second, so playTime does not grow while buffering.
     */
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;

    private PlayerKitController playerKitController;
    private MySurfaceView surfaceView;
    private IVideoViewCallBack iVideoViewCallBack;

    /**
     * The controller's only event sink; each forward checks for a null iVideoViewCallBack, so
     * events that arrive before setIVideoViewCallBack are dropped.
     */
    private IPlayerCallBack iPlayerCallBack = new IPlayerCallBack() {
        @Override
        public void onInitSuccess(PlayInfoEntity entity) {
            if (iVideoViewCallBack != null) {
                iVideoViewCallBack.onInitSuccess(entity);
            }
        }

        @Override
        public void onInitFailure(int code, String msg) {
            // The progress loop is stopped before the failure is reported, so no further ticks
            // follow a failed initialization.
            sendStop();
            if (iVideoViewCallBack != null) {
                iVideoViewCallBack.onInitFailure(code, msg);
            }
        }

        @Override
        public void onAutoPlay() {
            // start() ignores this unless the controller reports prepared, so an auto-play request
            // before preparation is dropped rather than queued.
            start();
        }

        @Override
        public void onSeekComplete(AgentObj agent) {
            if (iVideoViewCallBack != null) {
                iVideoViewCallBack.onSeekComplete(agent);
            }
        }

        @Override
        public void onCompletion(AgentObj agent) {
            sendStop();
            if (iVideoViewCallBack != null) {
                iVideoViewCallBack.onCompletion(agent);
            }
        }

        @Override
        public void onPrepared(AgentObj agent) {
            if (iVideoViewCallBack != null) {
                iVideoViewCallBack.onPrepared(agent);
            }
        }

        @Override
        public void onBufferingUpdate(AgentObj agent, int percent) {
            if (iVideoViewCallBack != null) {
                iVideoViewCallBack.onBufferingUpdate(agent, percent);
            }
        }

        @Override
        public void onVideoSizeChanged(AgentObj agent, int width, int height, int sarNum, int sarDen) {
            surfaceView.setVideoSize(width, height);
            if (iVideoViewCallBack != null) {
                iVideoViewCallBack.onVideoSizeChanged(agent, width, height, sarNum, sarDen);
            }
        }

        @Override
        public void onFocusStart() {
            if (iVideoViewCallBack != null) {
                iVideoViewCallBack.onFocusStart();
            }
        }

        @Override
        public void onFocusPause() {
            if (iVideoViewCallBack != null) {
                iVideoViewCallBack.onFocusPause();
            }
        }

        @Override
        public void onTokenRefreshed(TokenEntity entity) {
            if (iVideoViewCallBack != null) {
                iVideoViewCallBack.onTokenRefreshed(entity);
            }
        }

        @Override
        public void onChangedSuccess(int trackIndex) {
            if (iVideoViewCallBack != null) {
                iVideoViewCallBack.onChangedSuccess(trackIndex);
            }
        }

        @Override
        public void onChangedFail(int trackIndex, long errorCode) {
            if (iVideoViewCallBack != null) {
                iVideoViewCallBack.onChangedFail(trackIndex, errorCode);
            }
        }

        @Override
        public void onSwitchIP() {
            if (iVideoViewCallBack != null) {
                iVideoViewCallBack.onSwitchIP();
            }
        }

        @Override
        public void onAlertDefinitionDown() {
            if (iVideoViewCallBack != null) {
                iVideoViewCallBack.onAlertDefinitionDown();
            }
        }

        @Override
        public boolean onError(AgentObj agent, int what, int extra) {
            // Returns false when no callback is set, so in that case the controller sees the error
            // as unhandled.
            sendStop();
            return iVideoViewCallBack != null && iVideoViewCallBack.onError(agent, what, extra);
        }

        @Override
        public boolean onInfo(AgentObj agent, int what, int extra) {
            info(what);
            return iVideoViewCallBack != null && iVideoViewCallBack.onInfo(agent, what, extra);
        }

        @Override
        public void onReleaseFocusPause() {
            if (iVideoViewCallBack != null) {
                iVideoViewCallBack.onReleaseFocusPause();
            }
        }

        @Override
        public void onFeedBack(String msg) {
            if (iVideoViewCallBack != null) {
                iVideoViewCallBack.onFeedBack(msg);
            }
        }

        @Override
        public void onLog(int level, String log) {
            if (iVideoViewCallBack != null) {
                iVideoViewCallBack.onLog(level, log);
            }
        }

        @Override
        public void onPlayerErrorExit() {
            if (iVideoViewCallBack != null) {
                iVideoViewCallBack.onPlayerErrorExit();
            }
        }

        // This event is not forwarded to the view's callback.
        @Override
        public void onPlayerCreate() {
        }

        @Override
        public boolean onError(AgentObj agent, int what, String msg) {
            sendStop();
            return iVideoViewCallBack != null && iVideoViewCallBack.onError(agent, what, msg);
        }

        @Override
        public void onInfo(AgentObj agent, int what, long extra) {
            info(what);
            if (iVideoViewCallBack != null) {
                iVideoViewCallBack.onInfo(agent, what, extra);
            }
        }

        // Shared by both onInfo overloads; any code other than the two buffering ones leaves the
        // progress loop as it is.
        private void info(int what) {
            switch (what) {
                case MEDIA_INFO_BUFFERING_START:
                    sendStop();
                    break;
                case MEDIA_INFO_BUFFERING_END:
                    // Resumes ticking at once rather than after a second, so the first report
                    // after a stall comes straight away.
                    sendStart(0);
                    break;
            }
        }
    };

    public ZalneniaVideoView(Context context) {
        super(context);
        init(context);
    }

    public ZalneniaVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZalneniaVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from every constructor, so each way of creating the view ends with the same surface,
     * controller, handler and log listeners.
     */
    private void init(Context context) {
        surfaceView = new MySurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        Context appContext = context.getApplicationContext();
        playerKitController = new PlayerKitController(appContext);
        playerKitController.setiPlayerCallBack(iPlayerCallBack);
        playerKitController.setSurfaceView(surfaceView);
        playProgressHandler = new PlayProgressHandler(this);
        // Log feedback from these singletons arrives in onLogFeedBack and goes to the callback's
        // onFeedBack.
        PlayLogUtils.getInstance(appContext).setOnFeedBack(this);
        StartPlayLogUtils.getInstance(appContext).setOnFeedBack(this);
        StartPlayApiLogUtils.getInstance(appContext).setOnFeedBack(this);
    }

    public void setIVideoViewCallBack(IVideoViewCallBack iVideoViewCallBack) {
        this.iVideoViewCallBack = iVideoViewCallBack;
    }

    /**
     * Standby IPs of the play address host
     */
    public void setIps(String[] ips) {
        playerKitController.setIps(ips);
    }

    /**
     * Authorizes the video and loads the player
     */
    public boolean setAuthRequestEntity(AuthRequestEntity authRequestEntity) {
        // playTime restarts at zero for each newly authorized video; the boolean returned is the
        // controller's answer to startPlayer.
        playTime = 0;
        return playerKitController.startPlayer(authRequestEntity);
    }

    /**
     * @param mode 0 fill, 1 keep the ratio and fill, 2 keep the ratio and fit
     */
    public void setScaleMode(int mode) {
        // The mode goes to both the surface and the controller; neither call here checks that it
        // is 0, 1 or 2.
        surfaceView.setScaleType(mode);
        playerKitController.setScaleMode(mode);
    }

    public void start() {
        // When the player is not prepared this does nothing, and the ticks are not started either.
        if (playerKitController.isPrepared()) {
            sendStart(0);
            playerKitController.start();
        }
    }

    public void pause(boolean isFree) {
        // The pending tick is removed first, so no progress report follows the pause.
        sendStop();
        playerKitController.pause(isFree);
    }

    public void release() {
        // The player is released first. The stop message posted next still reaches onProgressStop,
        // because the removal below takes out only start ticks. playTime returns to zero, but the
        // handler's lastTime is kept.
        playerKitController.releasePlayer();
        sendStop();
        Context appContext = getContext().getApplicationContext();
        PlayLogUtils.getInstance(appContext).setOnFeedBack(null);
        StartPlayLogUtils.getInstance(appContext).setOnFeedBack(null);
        StartPlayApiLogUtils.getInstance(appContext).setOnFeedBack(null);
        playTime = 0;
        playProgressHandler.removeMessages(MSG_START);
    }

    public boolean isPlaying() {
        return playerKitController.isPlaying();
    }

    public void seekTo(int sec) {
        playerKitController.seekTo(sec);
    }

    public void seekTo(long msec) {
        playerKitController.seekTo(msec);
    }

    public void selectTrack(String track) {
        playerKitController.selectTrack(track);
    }

    public String getCurrentDefinitionByIndex(int index) {
        return playerKitController.getCurrentDefinitionByIndex(index);
    }

    public long getDuration() {
        return playerKitController.getDuration();
    }

    public long getCurrentPosition() {
        return playerKitController.getCurrentPosition();
    }

    public long getBufferPosition() {
        return playerKitController.getBufferPosition();
    }

    /**
     * Feedback from the three log singletons reaches the callback through the same onFeedBack as
     * the controller's own feedback.
     */
    @Override
    public void onLogFeedBack(String msg) {
        if (iVideoViewCallBack != null) {
            iVideoViewCallBack.onFeedBack(msg);
        }
    }

    //progress callback
    private PlayProgressHandler playProgressHandler;
    private static final int MSG_START = 0X01;
    private static final int MSG_STOP = 0X02;
    private static final int PROGRESS_TIME = 1000;

    /**
     * Seconds of real playback, counted one per tick whose position moved on by about a second;
     * seeks, pauses and stalls add nothing.
     */
    private int playTime;

    private void sendStart(long delayMillis) {
        if (delayMillis > 0) {
            playProgressHandler.sendEmptyMessageDelayed(MSG_START, delayMillis);
        } else {
            playProgressHandler.sendEmptyMessage(MSG_START);
        }
    }

    /**
     * Removing the queued tick breaks the loop, because each tick schedules the next; the stop
     * message then reports onProgressStop.
     */
    private void sendStop() {
        playProgressHandler.removeMessages(MSG_START);
        playProgressHandler.sendEmptyMessage(MSG_STOP);
    }

    /**
     * The handler is static and holds only a weak reference, so queued messages do not keep a
     * discarded view alive; once the view is collected, messages are ignored. It is built with the
     * no-argument Handler constructor, so it runs on the looper of the thread that created the
     * view.
     */
    private static class PlayProgressHandler extends Handler {
        private final WeakReference<ZalneniaVideoView> weakReference;
        /**
         * Position at the previous tick. It survives stop, restart and release, so the first tick
         * after a restart compares against where the last tick left off.
         */
        private long lastTime;

        PlayProgressHandler(ZalneniaVideoView videoView) {
            weakReference = new WeakReference<>(videoView);
        }

        @Override
        public void handleMessage(Message msg) {
            ZalneniaVideoView videoView = weakReference.get();
            if (videoView == null) return;
            switch (msg.what) {
                case MSG_START:
                    // Drops any other queued tick, so two sendStart calls in a row still leave
                    // only one loop running.
                    removeMessages(MSG_START);
                    long current = videoView.getCurrentPosition();
                    long buffer = videoView.getBufferPosition();
                    long duration = videoView.getDuration();
                    // the play time counts only when the position moved on about one second
                    long step = current - lastTime;
                    // For example, a previous position of 5000 ms and a current one of 6010 ms
                    // give a step of 1010, which counts one second. A seek from 6010 to 60000 ms
                    // gives 53990 and a paused player gives 0, and neither counts.
                    if (step > 900 && step < 1100) {
                        videoView.playTime++;
                    }
                    if (videoView.iVideoViewCallBack != null) {
                        // The last argument is the time left; for example, a duration of 120000
                        // and a position of 6010 give 113990.
                        videoView.iVideoViewCallBack.onProgressUpdate(current, buffer, duration, videoView.playTime, duration - current);
                    }
                    lastTime = current;
                    // Each tick schedules the next one PROGRESS_TIME later, until sendStop removes
                    // it.
                    videoView.sendStart(PROGRESS_TIME);
                    break;
                case MSG_STOP:
                    // Collapses repeated stop messages into a single onProgressStop.
                    removeMessages(MSG_STOP);
                    if (videoView.iVideoViewCallBack != null) {
                        videoView.iVideoViewCallBack.onProgressStop();
                    }
                    break;
            }
        }
    }
}
