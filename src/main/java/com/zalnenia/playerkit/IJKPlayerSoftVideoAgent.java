/*
 * Wraps one ijkplayer IjkMediaPlayer set up for software decoding (mediacodec 0) behind the
 * AbsPlayerLogAgent API. Each control method calls the base class first and then the native player
 * when one exists. The constructor creates and configures the player and subscribes this object to
 * its seven callbacks. Each callback is passed to the base class and any registered listener,
 * usually with null in place of the player. Since playback does not start on prepare, the sequence
 * is setDataSource, display or surface, prepareAsync, then start once onPrepared arrives; release
 * or setPlayerNull leaves the reference null.
 */
package com.zalnenia.playerkit;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.zalnenia.playerkit.controller.AbsPlayerLogAgent;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IJKPlayerSoftVideoAgent extends AbsPlayerLogAgent implements IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnVideoSizeChangedListener {

    /**
     * Created in initPlayer and cleared by release or setPlayerNull. Methods guard against null
     * before using it, except both setDataSource overloads.
     */
    private IMediaPlayer mMediaPlayer;
    /**
     * Updated only by getCurrentPosition, in milliseconds. onError reads it, so an error before
     * any poll reports 0.
     */
    private long currentPosition;

    public IJKPlayerSoftVideoAgent(Context context) {
        super(context);
        Log.d("ZYNTAG", "IJKPlayerVideoAgent");
        // Calling initPlayer here means a configured player with wired callbacks exists once the
        // constructor returns.
        initPlayer();
    }

    //====================设置监听事件===========================
    private void setListener() {
        // Nothing is registered without a player, so this must run after initPlayer assigns
        // mMediaPlayer. The registrations are how events reach the on* methods of this class.
        if (mMediaPlayer == null)
            return;
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnInfoListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        mMediaPlayer.setOnSeekCompleteListener(this);
        mMediaPlayer.setOnVideoSizeChangedListener(this);
        Log.d("initVodPlayer", "111");
    }

    /**
     * Static, so no instance is needed. It loads the native libraries once with the default loader
     * (null) and begins profiling, which native_profileEnd ends.
     */
    public static void loadLib() {
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
    }

    public void native_profileEnd() {
        IjkMediaPlayer.native_profileEnd();
    }

    @Override
    public void initPlayer() {
        // All options go onto the fresh player before it is stored and before any data source is
        // set.
        IjkMediaPlayer player = new IjkMediaPlayer();
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG);
        // 1代表硬解，0代表软解
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
        Log.d("initVodPlayer", "软解a");

        // 5120 * 1000 = 5,120,000 bytes, the maximum size of the read buffer.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 5120 * 1000);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0);

        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        // The timeout below is in microseconds: 3000 * 1000 = 3,000,000 µs, matching the 3000 ms
        // its comment states.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
        // 设置超时 3000ms
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", 3000 * 1000);
        // 断开连接时是否自动重连，1代表开启，0代表不开启
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 1);
        // The player is held as IMediaPlayer, which is why the next line casts back to
        // IjkMediaPlayer for the native invoke listener.
        mMediaPlayer = player;
        ((IjkMediaPlayer) mMediaPlayer).setOnNativeInvokeListener(new IjkMediaPlayer.OnNativeInvokeListener() {
            @Override
            public boolean onNativeInvoke(int what, Bundle args) {
                // Every native invoke event is accepted by returning true, with no further
                // handling.
                return true;
            }
        });
        // Ordering matters: setListener returns early on a null player, so it runs only after the
        // assignment above.
        setListener();
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        // The base class receives the holder even when there is no player.
        super.setDisplay(sh);
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(sh);
        }
    }

    @Override
    public void setAudioStreamType(int streamType) {
        super.setAudioStreamType(streamType);
        if (mMediaPlayer != null) {
            mMediaPlayer.setAudioStreamType(streamType);
        }
    }

    @Override
    public void setDefaultAudioStreamType(){
        super.setDefaultAudioStreamType();
        if(mMediaPlayer!=null){
            // The player always gets STREAM_MUSIC, independent of the base class's choice.
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        super.setScreenOnWhilePlaying(screenOn);
        if (mMediaPlayer != null) {
            mMediaPlayer.setScreenOnWhilePlaying(screenOn);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        super.setSurface(surface);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(surface);
        }
    }

    @Override
    public boolean isPlayerNoNull() {
        return mMediaPlayer != null;
    }


    @Override
    public long getDuration() {
        // The base result is ignored; no player means a duration of 0.
        super.getDuration();
        if (mMediaPlayer == null)
            return 0;
        return mMediaPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        super.getCurrentPosition();
        if (mMediaPlayer != null) {
            // This cache is the only source of the position that onError reports.
            currentPosition = mMediaPlayer.getCurrentPosition();
            return currentPosition;
        }
        return 0;
    }

    @Override
    public long getBufferPosition() {
        // Fixed at 0; the player's buffered position is not queried.
        super.getBufferPosition();
        return 0;
    }

    @Override
    public void setScaleMode(int mode) {
        // Only the base class gets the mode.
        super.setScaleMode(mode);
    }

    @Override
    public void setLooping(boolean isLoop) {
        super.setLooping(isLoop);
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(isLoop);
        }
    }

    @Override
    public int getPlayState() {
        // Always 0, independent of player state.
        super.getPlayState();
        return 0;
    }

    @Override
    public boolean isPlayerNULL() {
        // The opposite of isPlayerNoNull and checkPlayer, which are equivalent.
        return mMediaPlayer == null;
    }

    @Override
    public void start() {
        super.start();
        if (mMediaPlayer == null)
            return;
        // Playback begins only here, because start-on-prepared is 0.
        mMediaPlayer.start();
    }

    @Override
    public void stop() {
        super.stop();
        if (mMediaPlayer == null)
            return;
        mMediaPlayer.stop();
    }

    @Override
    public void stop(boolean clearState) {
        // The flag goes only to the base class; the player stops the same way as in stop().
        super.stop(clearState);
        if (mMediaPlayer == null)
            return;
        mMediaPlayer.stop();
    }

    @Override
    public void pause() {
        super.pause();
        if (mMediaPlayer == null)
            return;
        mMediaPlayer.pause();
    }

    @Override
    public void release() {
        super.release();
        // The native invoke listener is removed first. A null player fails instanceof and the null
        // check, so nothing is called on it.
        if (mMediaPlayer instanceof IjkMediaPlayer) {
            ((IjkMediaPlayer) mMediaPlayer).setOnNativeInvokeListener(null);
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // Once this is null, the guarded methods do nothing until initPlayer builds a new
            // player.
            mMediaPlayer = null;
        }
    }

    @Override
    public void seekTo(int time) {
        super.seekTo(time);
        if (mMediaPlayer == null)
            return;
        // Only non-negative times seek, so 0 returns to the start and -1 is ignored.
        if (time >= 0) {
            mMediaPlayer.seekTo(time);
        }

    }

    @Override
    public void setVolume(float left, float right) {
        // Only the base class receives the volume; the player is not told.
        super.setVolume(left, right);
    }

    @Override
    public void seekTo(long msec) {
        super.seekTo(msec);
        if (mMediaPlayer == null)
            return;
        if (msec >= 0) {
            mMediaPlayer.seekTo(msec);
        }
    }

    @Override
    public void autoSeekTo(long msec) {
        super.autoSeekTo(msec);
        if (mMediaPlayer == null)
            return;
        // Requires a strictly positive time: 0 makes no seek, while 2000 seeks to 2000 ms.
        if (msec > 0)
            mMediaPlayer.seekTo(msec);
    }

    @Override
    public void reset() {
        super.reset();
        if (mMediaPlayer == null)
            return;
        mMediaPlayer.reset();
    }


    @Override
    public boolean checkPlayer() {
        return mMediaPlayer != null;
    }

    @Override
    public void setDataSource(Context context, String mUrl, Map<String, String> headers) {
        super.setDataSource(context, mUrl, headers);
        Log.d("newplayer", "setDataSource1");
        // A missing player raises NullPointerException inside this try, which is caught and logged
        // like any other failure. Nothing is rethrown.
        try {
            Log.i(TAG, "setDataSource");
            mMediaPlayer.setDataSource(context, Uri.parse(mUrl), headers);
        } catch (Exception e) {
            Log.i(TAG, "e:" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void setDataSource(Context context, String mUrl) {
        super.setDataSource(context, mUrl);
        Log.d("newplayer", "setDataSource2");
        try {
            Log.i(TAG, "setDataSource");
            mMediaPlayer.setDataSource(context, Uri.parse(mUrl));
        } catch (Exception e) {
            Log.i(TAG, "e:" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public boolean isPlaying() {
        super.isPlaying();
        if (mMediaPlayer == null)
            return false;
        return mMediaPlayer.isPlaying();
    }

    @Override
    public void setPlayerNull() {
        // Clears the reference without calling release, so the native player is not freed by this
        // call.
        mMediaPlayer = null;
    }

    @Override
    public void prepareAsync() {
        super.prepareAsync();
        // Preparation is asynchronous; success arrives in onPrepared and failure in onError.
        if (mMediaPlayer != null)
            mMediaPlayer.prepareAsync();
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        // Null replaces the player for both the base class and the listener.
        super.onSeekComplete(null);
        if (mSeekCompleteListener != null) {
            mSeekCompleteListener.onSeekComplete(null);
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        super.onBufferingUpdate(null, percent);
        if (mBufferingListener != null) {
            mBufferingListener.onBufferingUpdate(null, percent);
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        Log.d("initVodPlayer", "initVodPlayer");
        // Each prepare creates one new AgentObj, and the base class and the listener share that
        // instance.
        AgentObj obj = new AgentObj();
        super.onPrepared(obj);
        if (mPreparedListener != null) {
            mPreparedListener.onPrepared(obj);
        }
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        super.onInfo(null, what, extra);
        if (mInfoListener != null) {
            mInfoListener.onInfo(null, what, extra);
        }
        // Always returns false, regardless of the listeners.
        return false;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        super.onCompletion(null);
        if (mCompletionListener != null) {
            mCompletionListener.onCompletion(null);
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        AgentObj obj = new AgentObj();
        // The position is the cached field rather than a fresh read, so a last poll of 8000 gives
        // "8000". Only the base class sees obj; the listener gets null.
        obj.setCurrentPosition(String.valueOf(currentPosition));
        super.onError(obj, what, extra);
        if (mErrorLister != null) {
            mErrorLister.onError(null, what, extra);
        }
        // true signals the error was handled, which under the MediaPlayer-style listener contract
        // stops the completion callback from following.
        return true;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sar_num, int sar_den) {
        // The base class is skipped here. Only the listener receives the width, height and sample
        // aspect ratio parts.
        if (onVideoSizeChangedListener != null) {
            onVideoSizeChangedListener.onVideoSizeChanged(null, width, height, sar_num, sar_den);
        }
    }
}
