/*
 * Stand-in for AliPlayerFactory of the Aliyun player SDK (com.aliyun.player), which no reachable
 * registry serves. The player it makes hands the work on to android.media.MediaPlayer: a URL or
 * file source is prepared, started, paused, stopped, sought and looped there, its duration and
 * position are reported (position and buffered position as info every half second while playing),
 * and its state changes, completion and errors go to the Aliyun-style listeners on the main
 * thread. A snapshot is read from the source at the current position with MediaMetadataRetriever.
 * A VOD source (video id and play-auth) needs Aliyun's VOD service, which is not on this host:
 * preparing it reports an error.
 */
package com.aliyun.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

import java.util.Collections;
import java.util.HashMap;

public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new MediaPlayerAliPlayer();
    }

    private static final class MediaPlayerAliPlayer implements AliPlayer {
        private static final long POSITION_INTERVAL = 500;

        private final Handler handler = new Handler(Looper.getMainLooper());
        private final MediaPlayer mediaPlayer = new MediaPlayer();
        private PlayerConfig config = new PlayerConfig();
        private boolean logEnabled;
        private OnLogCallback logCallback;
        private OnPreparedListener onPreparedListener;
        private OnInfoListener onInfoListener;
        private OnErrorListener onErrorListener;
        private OnCompletionListener onCompletionListener;
        private OnSnapShotListener onSnapShotListener;
        private OnLoadingStatusListener onLoadingStatusListener;
        private OnTrackChangedListener onTrackChangedListener;
        private OnRenderingStartListener onRenderingStartListener;
        private OnStateChangedListener onStateChangedListener;
        private String url;
        private VidAuth vidAuth;
        private boolean autoPlay;
        private boolean renderingStarted;
        private int bufferedPercent;
        private int scalingMode = MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT;
        private int state = idle;

        private final Runnable positionReporter = new Runnable() {
            @Override
            public void run() {
                if (state == started) {
                    reportInfo(InfoCode.CurrentPosition, mediaPlayer.getCurrentPosition());
                    reportInfo(InfoCode.BufferedPosition, getDuration() * bufferedPercent / 100);
                    handler.postDelayed(this, POSITION_INTERVAL);
                }
            }
        };

        MediaPlayerAliPlayer() {
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        mediaPlayer.setVideoScalingMode(scalingMode);
                    } catch (RuntimeException ignored) {
                        // audio-only media has no video to scale
                    }
                    if (onLoadingStatusListener != null) {
                        onLoadingStatusListener.onLoadingEnd();
                    }
                    setState(prepared);
                    if (onPreparedListener != null) {
                        onPreparedListener.onPrepared();
                    }
                    if (autoPlay) {
                        start();
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mediaPlayer.isLooping()) {
                        return;
                    }
                    setState(completion);
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion();
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Every MediaPlayer error arrives as ERROR_UNKNOWN, with MediaPlayer's what
                    // and extra codes in the message and extra, not as one of the specific error
                    // codes Aliyun's player reports.
                    reportError(ErrorCode.ERROR_UNKNOWN, "media player error " + what, String.valueOf(extra));
                    return true;
                }
            });
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    bufferedPercent = percent;
                }
            });
        }

        private void setState(int newState) {
            state = newState;
            if (onStateChangedListener != null) {
                onStateChangedListener.onStateChanged(newState);
            }
        }

        private void reportInfo(InfoCode code, long value) {
            if (onInfoListener != null) {
                InfoBean info = new InfoBean();
                info.setCode(code);
                info.setExtraValue(value);
                onInfoListener.onInfo(info);
            }
        }

        private ErrorInfo errorInfo(ErrorCode code, String message, String extra) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setCode(code);
            errorInfo.setMsg(message);
            errorInfo.setExtra(extra);
            return errorInfo;
        }

        private void reportError(ErrorCode code, String message, String extra) {
            handler.removeCallbacks(positionReporter);
            setState(error);
            if (logEnabled && logCallback != null) {
                logCallback.onLog(LogLevel.AF_LOG_LEVEL_ERROR, message);
            }
            if (onErrorListener != null) {
                onErrorListener.onError(errorInfo(code, message, extra));
            }
        }

        private boolean isPrepared() {
            return state == prepared || state == started || state == paused || state == completion;
        }

        /**
         * Does nothing here, since MediaPlayer chooses its decoders itself; Aliyun's player
         * switches between hardware and software decoding with this call.
         */
        @Override
        public void enableHardwareDecoder(boolean enable) {
        }

        @Override
        public PlayerConfig getConfig() {
            return config;
        }

        /**
         * The config is only kept for getConfig. None of its settings reach MediaPlayer, whereas
         * Aliyun's player applies them when it next prepares.
         */
        @Override
        public void setConfig(PlayerConfig config) {
            this.config = config;
        }

        @Override
        public void enableLog(boolean enable) {
            logEnabled = enable;
        }

        /**
         * The level is ignored. The callback only receives the error messages that reportError
         * sends while enableLog is on, not the player's log at that level and above.
         */
        @Override
        public void setLogCallback(LogLevel level, OnLogCallback callback) {
            logCallback = callback;
        }

        @Override
        public void setOnPreparedListener(OnPreparedListener listener) {
            onPreparedListener = listener;
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            onInfoListener = listener;
        }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            onErrorListener = listener;
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            onCompletionListener = listener;
        }

        @Override
        public void setOnSnapShotListener(OnSnapShotListener listener) {
            onSnapShotListener = listener;
        }

        @Override
        public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
            onLoadingStatusListener = listener;
        }

        @Override
        public void setOnTrackChangedListener(OnTrackChangedListener listener) {
            onTrackChangedListener = listener;
        }

        @Override
        public void setOnRenderingStartListener(OnRenderingStartListener listener) {
            onRenderingStartListener = listener;
        }

        @Override
        public void setOnStateChangedListener(OnStateChangedListener listener) {
            onStateChangedListener = listener;
        }

        @Override
        public void setDisplay(SurfaceHolder holder) {
            mediaPlayer.setDisplay(holder);
        }

        @Override
        public void setSurface(Surface surface) {
            mediaPlayer.setSurface(surface);
        }

        @Override
        public void setDataSource(UrlSource source) {
            url = source.getUri();
            vidAuth = null;
            setState(initalized);
        }

        @Override
        public void setDataSource(VidAuth source) {
            vidAuth = source;
            url = null;
            setState(initalized);
        }

        @Override
        public void prepare() {
            if (vidAuth != null) {
                final String vid = vidAuth.getVid();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        reportError(ErrorCode.ERROR_SERVER_VOD_UNKNOWN,
                                "the Aliyun VOD service is not available", vid);
                    }
                });
                return;
            }
            try {
                mediaPlayer.reset();
                renderingStarted = false;
                bufferedPercent = 0;
                if (url != null && url.startsWith("http")) {
                    mediaPlayer.setDataSource(url, new HashMap<String, String>());
                } else {
                    mediaPlayer.setDataSource(url);
                }
                // Loading begin and end are reported only around this prepare. A stall for
                // buffering during playback raises neither here, unlike in Aliyun's player.
                if (onLoadingStatusListener != null) {
                    onLoadingStatusListener.onLoadingBegin();
                }
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                reportError(ErrorCode.ERROR_UNKNOWN, "cannot open " + url, String.valueOf(e));
            }
        }

        @Override
        public void start() {
            if (!isPrepared()) {
                return;
            }
            mediaPlayer.start();
            setState(started);
            // Rendering start fires on the first start after a prepare, not when the first frame
            // is actually drawn as in Aliyun's player, so it can come before any picture shows.
            if (!renderingStarted) {
                renderingStarted = true;
                if (onRenderingStartListener != null) {
                    onRenderingStartListener.onRenderingStart();
                }
            }
            handler.removeCallbacks(positionReporter);
            handler.post(positionReporter);
        }

        @Override
        public void pause() {
            if (state == started) {
                mediaPlayer.pause();
                setState(paused);
            }
        }

        @Override
        public void stop() {
            handler.removeCallbacks(positionReporter);
            if (isPrepared()) {
                mediaPlayer.stop();
            }
            if (state != idle) {
                setState(stopped);
            }
        }

        @Override
        public void reset() {
            handler.removeCallbacks(positionReporter);
            mediaPlayer.reset();
            url = null;
            vidAuth = null;
            setState(idle);
        }

        @Override
        public void release() {
            handler.removeCallbacks(positionReporter);
            mediaPlayer.release();
        }

        @Override
        public void seekTo(long position) {
            seekTo(position, SeekMode.Inaccurate);
        }

        @Override
        public void seekTo(long position, SeekMode mode) {
            if (isPrepared()) {
                mediaPlayer.seekTo(position, mode == SeekMode.Accurate
                        ? MediaPlayer.SEEK_CLOSEST : MediaPlayer.SEEK_PREVIOUS_SYNC);
            }
        }

        @Override
        public void setVolume(float volume) {
            mediaPlayer.setVolume(volume, volume);
        }

        @Override
        public void setScaleMode(ScaleMode mode) {
            // Every mode other than SCALE_ASPECT_FILL keeps the aspect ratio and fits inside the
            // view here, whereas Aliyun's SCALE_TO_FILL stretches the picture to fill the view.
            scalingMode = mode == ScaleMode.SCALE_ASPECT_FILL
                    ? MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                    : MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT;
            if (isPrepared()) {
                try {
                    mediaPlayer.setVideoScalingMode(scalingMode);
                } catch (RuntimeException ignored) {
                    // audio-only media has no video to scale
                }
            }
        }

        @Override
        public void setLoop(boolean loop) {
            mediaPlayer.setLooping(loop);
        }

        @Override
        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        /** MediaPlayer draws on the surface by itself; there is nothing to draw again. */
        @Override
        public void redraw() {
        }

        @Override
        public void snapshot() {
            final String source = url;
            final long positionUs = isPrepared() ? mediaPlayer.getCurrentPosition() * 1000L : 0;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap frame = null;
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        if (source != null && source.startsWith("http")) {
                            retriever.setDataSource(source, new HashMap<String, String>());
                        } else if (source != null) {
                            retriever.setDataSource(source);
                        }
                        frame = retriever.getFrameAtTime(positionUs);
                    } catch (RuntimeException ignored) {
                        // no frame can be read from this source
                    } finally {
                        try {
                            retriever.release();
                        } catch (Exception ignored) {
                            // nothing left to free
                        }
                    }
                    final Bitmap bitmap = frame;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onSnapShotListener != null) {
                                onSnapShotListener.onSnapShot(bitmap,
                                        bitmap == null ? 0 : bitmap.getWidth(), bitmap == null ? 0 : bitmap.getHeight());
                            }
                        }
                    });
                }
            }).start();
        }

        @Override
        public long getDuration() {
            return isPrepared() ? mediaPlayer.getDuration() : 0;
        }

        /** A URL source has one stream, index 0, with no VOD definition. */
        @Override
        public MediaInfo getMediaInfo() {
            return isPrepared() ? new MediaInfo(Collections.singletonList(new TrackInfo(0, ""))) : null;
        }

        @Override
        public void selectTrack(int index) {
            // Only index 0, the one stream, can succeed. Aliyun's player would switch to the
            // chosen track or definition, and here that fails for any other index.
            if (onTrackChangedListener == null) {
                return;
            }
            if (index == 0 && isPrepared()) {
                onTrackChangedListener.onChangedSuccess(new TrackInfo(0, ""));
            } else {
                onTrackChangedListener.onChangedFail(new TrackInfo(index, ""),
                        errorInfo(ErrorCode.ERROR_UNKNOWN, "no stream " + index, ""));
            }
        }
    }
}
