/*
 * Wraps an Android MediaPlayer behind the agent interface of AbsPlayerLogAgent, passing each
 * control call first to the superclass and then to the platform player. It keeps its own state
 * code in currentState and an isPrepared flag, and uses them to gate calls: most controls are
 * skipped while IDLE, start, pause, getDuration and getCurrentPosition also need isPrepared, and
 * audio settings are skipped after ERROR. The expected order is construct, setDataSource (INIT),
 * prepareAsync (PREPARING), the onPrepared callback (PREPARED), then start, pause or seek; reset
 * returns to IDLE and release to END. Platform callbacks are relayed to listener fields inherited
 * from the superclass, with null in place of the MediaPlayer.
 */
package com.zalnenia.playerkit;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;

import com.zalnenia.playerkit.controller.AbsPlayerLogAgent;

import java.util.Map;

/**
 * 系统mediaplayer agent
 */
public class MediaPlayerAgent extends AbsPlayerLogAgent implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener {


    /**
     * State codes written to currentState as calls and callbacks arrive; only IDLE, ERROR and
     * COMPLETION are ever compared against, the others just record the latest step.
     */
    private static final int IDLE = 0;
    private static final int END = 1;
    private static final int INIT = 2;
    private static final int PREPARED = 3;
    private static final int PREPARING = 4;
    private static final int STARTED = 5;
    private static final int PAUSED = 6;
    private static final int STOPED = 7;
    private static final int ERROR = 8;
    private static final int COMPLETION = 9;

    /**
     * Cached by getCurrentPosition and reported by onError, so an error carries the position from
     * the last getCurrentPosition call, or 0 if the player was not prepared then.
     */
    private long currentPosition;
    /**
     * Set only in onPrepared and cleared by initPlayer and reset; it is separate from
     * currentState, so it stays true through STARTED, PAUSED, STOPED and COMPLETION.
     */
    private boolean isPrepared;

    private int currentState = IDLE;


    private MediaPlayer mediaPlayer;

    /**
     * The player is created here, so the agent can take a data source without a separate
     * initPlayer call.
     */
    public MediaPlayerAgent(Context context) {
        super(context);
        initPlayer();
    }

    private void setListener() {
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
    }

    /**
     * Creates a fresh MediaPlayer and registers this object for all seven callbacks it implements;
     * currentState is left as it was.
     */
    @Override
    public void initPlayer() {
        Log.i("agent_z", "MediaPlayerAgent");
        mediaPlayer = new MediaPlayer();
        isPrepared = false;
        setListener();
    }

    /**
     * Forwards the surface to the platform player only while one exists, so after release only the
     * superclass sees it.
     */
    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        super.setDisplay(surfaceHolder);
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }

    }

    /**
     * Skipped after onError has set ERROR, and after release.
     */
    @Override
    public void setAudioStreamType(int streamType) {
        super.setAudioStreamType(streamType);
        Log.i("SYSMZ", "setAudioStreamType");
        if (mediaPlayer != null) {
            if (currentState != ERROR) {
                Log.i("SYSMZ", "setAudioStreamType--d");
                mediaPlayer.setAudioStreamType(streamType);
            }
        }
    }

    /**
     * Always applies STREAM_MUSIC; unlike setAudioStreamType it does not check for the ERROR
     * state.
     */
    @Override
    public void setDefaultAudioStreamType() {
        super.setDefaultAudioStreamType();
        Log.i("SYSMZ", "setDefaultAudioStreamType");
        if (mediaPlayer != null) {
            Log.i("SYSMZ", "setDefaultAudioStreamType--d");
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        super.setScreenOnWhilePlaying(screenOn);
        if (mediaPlayer != null) {
            Log.i("SYSMZ", "setScreenOnWhilePlaying---");
            mediaPlayer.setScreenOnWhilePlaying(screenOn);
        }

    }

    /**
     * On any exception the trace is printed and swallowed, so currentState keeps its prior value;
     * after construction or reset that is IDLE, which then makes prepareAsync, seekTo, start and
     * stop no-ops.
     */
    @Override
    public void setDataSource(Context context, String path, Map<String, String> headers) {

        super.setDataSource(context, path, headers);
        try {
            Log.i("SYSMZ", "setDataSource2");
            mediaPlayer.setDataSource(context, Uri.parse(path), headers);
            currentState = INIT;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the headers overload but without headers; a failure likewise leaves the state
     * unchanged.
     */
    @Override
    public void setDataSource(Context context, String path) {
        super.setDataSource(context, path);
        try {
            Log.i("SYSMZ", "setDataSource2");
            mediaPlayer.setDataSource(context, Uri.parse(path));
            currentState = INIT;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Narrows to int by a plain cast before delegating, so values past Integer.MAX_VALUE wrap:
     * 2147483648L becomes -2147483648.
     */
    @Override
    public void seekTo(long msec) {
        super.seekTo(msec);
        seekTo((int) msec);
    }

    /**
     * Seeks in any state except IDLE; unlike start it does not require isPrepared.
     */
    @Override
    public void seekTo(int msec) {
        super.seekTo(msec);
        Log.i("SYSMZ", "seekTo");
        if (mediaPlayer != null) {
            if (currentState != IDLE) {
                Log.i("SYSMZ", "seekTo--");
                mediaPlayer.seekTo(msec);
            }
        }
    }

    /**
     * Same gate as seekTo, with its own superclass hook; the long is cast to int the same way.
     */
    @Override
    public void autoSeekTo(long time) {
        super.autoSeekTo(time);
        Log.i("SYSMZ", "seekTo2");
        if (mediaPlayer != null) {
            if (currentState != IDLE) {
                Log.i("SYSMZ", "seekTo2--");
                mediaPlayer.seekTo((int) time);
            }
        }
    }

    /**
     * Skipped after ERROR or once the player is released.
     */
    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        super.setVolume(leftVolume, rightVolume);
        Log.i("SYSMZ", "setVolume");
        if (mediaPlayer != null) {
            if (currentState != ERROR) {
                Log.i("SYSMZ", "setVolume---");
                mediaPlayer.setVolume(leftVolume, rightVolume);
            }
        }
    }


    /**
     * Null check used as the guard by most control methods; it is false after release or
     * setPlayerNull.
     */
    @Override
    public boolean checkPlayer() {
        return mediaPlayer != null;
    }

    /**
     * The superclass result is discarded; returns the platform value, or false once the player is
     * gone.
     */
    @Override
    public boolean isPlaying() {
        super.isPlaying();
        if (checkPlayer()) {
            Log.i("SYSMZ", "isPlaying");
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    /**
     * True only from onCompletion until a later call such as start, stop, reset or release
     * overwrites currentState.
     */
    @Override
    public boolean isCompleted() {
        super.isCompleted();
        return COMPLETION == currentState;
    }

    @Override
    public boolean isPlayerNULL() {
        return mediaPlayer == null;
    }

    @Override
    public boolean isPlayerNoNull() {
        return mediaPlayer != null;
    }

    /**
     * Drops the reference without calling release and leaves currentState untouched.
     */
    @Override
    public void setPlayerNull() {
        mediaPlayer = null;
    }

    /**
     * Requires a state other than IDLE, meaning setDataSource succeeded; PREPARING is recorded
     * before the call and onPrepared later moves it to PREPARED.
     */
    @Override
    public void prepareAsync() {
        super.prepareAsync();
        Log.i("SYSMZ", "prepareAsync");
        if (checkPlayer()) {
            if (currentState != IDLE) {
                Log.i("SYSMZ", "prepareAsync--");
                currentState = PREPARING;
                mediaPlayer.prepareAsync();
            }
        }
    }

    /**
     * isPrepared is not cleared here; only reset and initPlayer clear it.
     */
    @Override
    public void stop() {
        super.stop();
        Log.i("SYSMZ", "stop");
        if (checkPlayer()) {
            if (currentState != IDLE) {
                Log.i("SYSMZ", "stop--");
                currentState = STOPED;
                mediaPlayer.stop();
            }
        }
    }

    /**
     * The flag is only passed to the superclass; otherwise this matches stop().
     */
    @Override
    public void stop(boolean mCallReleaseOnDetachFromWindow) {
        super.stop(mCallReleaseOnDetachFromWindow);
        Log.i("SYSMZ", "stop2");
        if (checkPlayer()) {
            if (currentState != IDLE) {
                Log.i("SYSMZ", "stop2--");
                currentState = STOPED;
                mediaPlayer.stop();
            }
        }
    }

    /**
     * Not gated on state, so it also recovers from ERROR; afterwards a new setDataSource is needed
     * before prepare, seek or start take effect.
     */
    @Override
    public void reset() {
        super.reset();
        Log.i("SYSMZ", "reset");
        if (checkPlayer()) {
            Log.i("SYSMZ", "reset--");
            currentState = IDLE;
            isPrepared = false;
            mediaPlayer.reset();
        }
    }

    /**
     * A silent no-op until onPrepared has run, so calling it during PREPARING does nothing;
     * listeners should start from their prepared callback.
     */
    @Override
    public void start() {
        super.start();
        Log.i("SYSMZ", "start");
        if (checkPlayer()) {
            if (currentState != IDLE) {
                if (isPrepared) {
                    Log.i("SYSMZ", "start--");
                    currentState = STARTED;
                    mediaPlayer.start();
                }
            }
        }
    }

    /**
     * Also requires the platform player to be playing, so pausing an already paused player changes
     * nothing.
     */
    @Override
    public void pause() {
        super.pause();
        Log.i("SYSMZ", "pause");
        if (checkPlayer()) {
            if (currentState != IDLE) {
                if (isPrepared) {
                    Log.i("SYSMZ", "pause--");
                    if (isPlaying()) {
                        currentState = PAUSED;
                        mediaPlayer.pause();
                    }

                }
            }
        }
    }

    /**
     * Sets END and nulls the player, so later calls fall through their checkPlayer guards;
     * initPlayer is needed to play again.
     */
    @Override
    public void release() {
        super.release();
        Log.i("SYSMZ", "release");
        if (checkPlayer()) {
            currentState = END;
            Log.i("SYSMZ", "release--");
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Returns 0 when released, IDLE or not yet prepared; otherwise the platform duration in
     * milliseconds widened to long.
     */
    @Override
    public long getDuration() {
        super.getDuration();
        Log.i("SYSMZ", "getDuration");
        if (checkPlayer()) {
            if (currentState != IDLE) {
                if (isPrepared) {
                    Log.i("SYSMZ", "getDuration--");
                    return mediaPlayer.getDuration();
                }
                return 0;
            }
            return 0;
        }

        return 0;
    }


    /**
     * When IDLE returns 0 without touching the cache; when not prepared it caches and returns 0;
     * otherwise it caches the platform position for later use in onError.
     */
    @Override
    public long getCurrentPosition() {
        super.getCurrentPosition();
        Log.i("SYSMZ", "getCurrentPosition");
        if (checkPlayer()) {
            if (currentState != IDLE) {
                if (isPrepared) {
                    Log.i("SYSMZ", "getCurrentPosition--");
                    currentPosition = mediaPlayer.getCurrentPosition();
                } else {
                    currentPosition = 0;
                }
                return currentPosition;
            }
            return 0;
        }
        return 0;
    }

    /**
     * Reports no buffer position; always 0 after notifying the superclass.
     */
    @Override
    public long getBufferPosition(){
        super.getBufferPosition();
        return 0;
    }

    /**
     * Only the superclass receives the scale mode; the platform player is not told.
     */
    @Override
    public void setScaleMode(int mScaleMode) {
        super.setScaleMode(mScaleMode);
    }

    /**
     * Skipped after ERROR or once the player is released.
     */
    @Override
    public void setLooping(boolean looping) {
        super.setLooping(looping);
        if (checkPlayer() && currentState != ERROR) {
            mediaPlayer.setLooping(looping);
        }
    }


    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        super.onBufferingUpdate(null, percent);
        if (mBufferingListener != null) {
            mBufferingListener.onBufferingUpdate(null, percent);
        }
    }

    /**
     * Records COMPLETION, which isCompleted reads, before notifying the listener.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        super.onCompletion(null);
        currentState = COMPLETION;
        if (mCompletionListener != null) {
            mCompletionListener.onCompletion(null);
        }
    }

    /**
     * Returning true tells the MediaPlayer the error was handled, so it does not go on to call
     * onCompletion; the superclass gets the cached position while the listener gets null.
     */
    @Override
    public boolean onError(MediaPlayer mp, final int what, int extra) {
        AgentObj obj = new AgentObj();
        obj.setCurrentPosition(String.valueOf(currentPosition));
        super.onError(obj, what, extra);
        currentState = ERROR;
        if (mErrorLister != null) {
            mErrorLister.onError(null, what, extra);
        }
        return true;
    }

    /**
     * The superclass is not notified here; the two trailing arguments are always 0.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (onVideoSizeChangedListener != null) {
            onVideoSizeChangedListener.onVideoSizeChanged(null, width, height, 0, 0);
        }
    }

    /**
     * Returns the listener's answer, or false when none is set.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        super.onInfo(null, what, extra);
        if (mInfoListener != null) {
            return mInfoListener.onInfo(null, what, extra);
        }
        return false;
    }

    /**
     * State and isPrepared are set before the listener runs, so a listener calling start() from
     * here passes the gate.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        super.onPrepared(null);
        currentState = PREPARED;
        isPrepared = true;
        if (mPreparedListener != null) {
            mPreparedListener.onPrepared(null);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        super.onSeekComplete(null);
        if (mSeekCompleteListener != null) {
            mSeekCompleteListener.onSeekComplete(null);
        }
    }
}
