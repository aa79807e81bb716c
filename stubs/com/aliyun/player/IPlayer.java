/*
 * Stand-in for IPlayer of the Aliyun player SDK (com.aliyun.player), which no reachable registry
 * serves: the player's states, seek and scale modes, and listener interfaces, and the calls this
 * app makes on a player. AliPlayerFactory makes the working player.
 */
package com.aliyun.player;

import android.graphics.Bitmap;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

/**
 * Declares the player contract the app codes against: integer state codes given to
 * OnStateChangedListener, seek and scale modes, listener interfaces for player events with setters
 * to register them, and calls to set a data source (a URL or a VOD id with auth), control
 * playback, and query duration and media tracks.
 */
public interface IPlayer {
    int idle = 0;
    int initalized = 1;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int completion = 6;
    int error = 7;

    enum SeekMode {
        Accurate, Inaccurate
    }

    enum ScaleMode {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_TO_FILL
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float netSpeed);

        void onLoadingEnd();
    }

    interface OnLogCallback {
        void onLog(LogLevel level, String message);
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }

    interface OnSnapShotListener {
        void onSnapShot(Bitmap bitmap, int width, int height);
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    interface OnTrackChangedListener {
        void onChangedSuccess(TrackInfo trackInfo);

        void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    void enableHardwareDecoder(boolean enable);

    PlayerConfig getConfig();

    void setConfig(PlayerConfig config);

    void enableLog(boolean enable);

    void setLogCallback(LogLevel level, OnLogCallback callback);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnSnapShotListener(OnSnapShotListener listener);

    void setOnLoadingStatusListener(OnLoadingStatusListener listener);

    void setOnTrackChangedListener(OnTrackChangedListener listener);

    void setOnRenderingStartListener(OnRenderingStartListener listener);

    void setOnStateChangedListener(OnStateChangedListener listener);

    void setDisplay(SurfaceHolder holder);

    void setSurface(Surface surface);

    void setDataSource(UrlSource source);

    void setDataSource(VidAuth source);

    void prepare();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    void seekTo(long position);

    void seekTo(long position, SeekMode mode);

    void setVolume(float volume);

    void setScaleMode(ScaleMode mode);

    void setLoop(boolean loop);

    void setAutoPlay(boolean autoPlay);

    void redraw();

    void snapshot();

    long getDuration();

    MediaInfo getMediaInfo();

    void selectTrack(int index);
}
