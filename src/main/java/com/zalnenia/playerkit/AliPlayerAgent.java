/*
 * Wraps an Aliyun AliPlayer behind the AbsPlayerLogAgent interface. Each control call runs the
 * base-class version first, then goes to the AliPlayer when one exists. The agent registers itself
 * as the player's listener, so player callbacks update the state cached here (play state,
 * position, buffered position, duration and the index-to-definition map) before reaching the base
 * class and then any listener field that is set. Queries such as getDuration, getCurrentPosition
 * and isPlaying read these cached fields rather than asking the player. Because start only reaches
 * the player from prepared, paused or completion, the working order is setDataSource,
 * prepareAsync, wait for onStateChanged to report prepared, then start.
 */
package com.zalnenia.playerkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.LogLevel;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.zalnenia.playerkit.controller.AbsPlayerLogAgent;

import java.util.HashMap;
import java.util.Map;

public class AliPlayerAgent extends AbsPlayerLogAgent implements  IPlayer.OnCompletionListener, IPlayer.OnErrorListener,
        IPlayer.OnInfoListener, IPlayer.OnLoadingStatusListener, IPlayer.OnLogCallback,
        IPlayer.OnPreparedListener, IPlayer.OnRenderingStartListener, IPlayer.OnSnapShotListener,
        IPlayer.OnStateChangedListener, IPlayer.OnTrackChangedListener, IPlayer.OnVideoSizeChangedListener{

    /**
     * Created in initPlayer, which the constructor calls, so it is set before any other method can
     * run.
     */
    private AliPlayer aliPlayer;
    /**
     * Last playback position in ms. It is set only by CurrentPosition info events and zeroed by
     * reset; getCurrentPosition returns it and onError reports it.
     */
    private long curPosition;
    /**
     * Buffered position from BufferedPosition info events; reset zeroes it.
     */
    private long bufferPosition;
    /**
     * Read from the player in onPrepared. It stays 0 until then and again after reset, so
     * seekTo(int) picks accurate seeking before preparation.
     */
    private long duration;
    /**
     * Network timeout in ms: 1000 * 30 = 30000, written into the player config.
     */
    private static final int NETWORK_TIMEOUT = 1000 * 30;
    /**
     * Duration threshold in ms for seekTo(int): 5 * 60 * 1000 = 300000, which is five minutes.
     */
    private static final int ACCURATE = 5 * 60 * 1000;
    private boolean isLoop;
    /**
     * Holds the AliPlayer state constants. It is written only in onStateChanged and read by start,
     * pause, isPlaying, isCompleted and selectTrack.
     */
    private int playState;
    /**
     * url, vid and playAuth keep the last source so that selectTrack can rebuild it after a reset.
     */
    private String url;
    private Context mContext;
    private String vid;
    private String playAuth;
    /**
     * Maps a track index, as a string, to its definition name. onPrepared rebuilds it and
     * getCurrentDefinitionByIndex reads it.
     */
    Map<String, String> definitionMap = new HashMap<>();
    /**
     * Looping starts off and the AliPlayer is built at once, so the agent accepts setDataSource
     * right after construction.
     */
    public AliPlayerAgent(Context context) {
        super(context);
        isLoop = false;
        Log.d("ZYNTAG", "AliPlayerAgent");
        initPlayer(context);
    }

    /**
     * Creates the player with hardware decoding off, applies the network timeout, registers this
     * agent as its listener and turns on error-level logging.
     */
    public void initPlayer(final Context context) {
        aliPlayer = AliPlayerFactory.createAliPlayer(context);
        aliPlayer.enableHardwareDecoder(false);
        setPlayerConfig();
        setListener();
        setLogCallBack(LogLevel.AF_LOG_LEVEL_ERROR);
    }

    /**
     * Reads the player's current config, changes only the timeout and writes it back, so every
     * other setting keeps the player's value.
     */
    private void setPlayerConfig() {
        PlayerConfig config = aliPlayer.getConfig();
        config.mNetworkTimeout = NETWORK_TIMEOUT;
        aliPlayer.setConfig(config);
    }

    /**
     * Each listener is this object, so the callback methods below receive the player's events.
     */
    private void setListener() {
        aliPlayer.setOnPreparedListener(this);
        aliPlayer.setOnInfoListener(this);
        aliPlayer.setOnErrorListener(this);
        aliPlayer.setOnCompletionListener(this);
        aliPlayer.setOnSnapShotListener(this);
        aliPlayer.setOnLoadingStatusListener(this);
        aliPlayer.setOnTrackChangedListener(this);
        aliPlayer.setOnRenderingStartListener(this);
        aliPlayer.setOnStateChangedListener(this);
    }

    /**
     * Enables logging and routes messages at the given level to onLog.
     */
    private void setLogCallBack(LogLevel logLevel) {
        aliPlayer.enableLog(true);
        aliPlayer.setLogCallback(logLevel, this);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        super.setDisplay(holder);
        if (null != aliPlayer) {
            aliPlayer.setDisplay(holder);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        super.setSurface(surface);
        if (null != aliPlayer) {
            aliPlayer.setSurface(surface);
        }
    }

    @Override
    public void seekTo(long position) {
        super.seekTo(position);
        if (null != aliPlayer) {
            // This overload uses the player's default seek mode, whatever the duration.
            aliPlayer.seekTo(position);
        }
    }

    @Override
    public void seekTo(int msec) {
        super.seekTo(msec);
        if (null != aliPlayer) {
            // Media up to ACCURATE (300000 ms) long seeks accurately and longer media seeks
            // inaccurately. For example, a 240000 ms clip seeks accurately and a 600000 ms one
            // does not. Before onPrepared the duration is 0, so accurate mode is chosen.
            if (getDuration() <= ACCURATE) {
                aliPlayer.seekTo(msec, IPlayer.SeekMode.Accurate);
            } else {
                aliPlayer.seekTo(msec, IPlayer.SeekMode.Inaccurate);
            }
        }
    }

    @Override
    public void autoSeekTo(long position) {
        super.autoSeekTo(position);
        if (null != aliPlayer) {
            aliPlayer.seekTo(position);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        super.setVolume(leftVolume, rightVolume);
        if (null != aliPlayer) {
            // The player takes a single volume, so only leftVolume reaches it; rightVolume goes
            // only to the base class.
            aliPlayer.setVolume(leftVolume);
        }
    }

    @Override
    public boolean isPlaying() {
        Log.i("ALI_PLAYER","isPlaying = " + (playState ==  IPlayer.started || playState == IPlayer.prepared));
        // Prepared counts as playing just as started does. The answer comes from the cached state,
        // not from the player.
        return playState ==  IPlayer.started || playState == IPlayer.prepared;
    }

    @Override
    public boolean isCompleted() {
        return playState ==  IPlayer.completion;
    }

    @Override
    public void setDataSource(Context context, String url) {
        // the base class receives the new url
        super.setDataSource(context, url);
        Log.i("ALI_PLAYER","url = " + url);
        this.mContext = context;
        // vid and playAuth are not cleared here, so a later selectTrack reload still prefers an
        // earlier vid source over this url.
        this.url = url;
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        if (null != aliPlayer) {
            aliPlayer.setDataSource(urlSource);
        }
    }

    @Override
    public void setDataSource(String vid, String definition, String playAuth) {
        super.setDataSource(vid,definition,playAuth);
        this.vid = vid;
        this.playAuth = playAuth;
        VidAuth vidAuth = new VidAuth();
       vidAuth.setPlayAuth(playAuth);
       // The definition becomes the source's quality, so the player opens that definition.
       vidAuth.setQuality(definition,false);
       vidAuth.setVid(vid);
        if (null != aliPlayer) {
            aliPlayer.setDataSource(vidAuth);
        }
    }

    @Override
    public void prepareAsync() {
        super.prepareAsync();
        if (null != aliPlayer) {
            // Preparation is asynchronous; its result arrives through onPrepared and
            // onStateChanged.
            aliPlayer.prepare();
        }
    }

    @Override
    public void stop() {
        super.stop();
        if (null != aliPlayer) {
            aliPlayer.stop();
        }
    }

    @Override
    public void stop(boolean flag) {
        super.stop(flag);
        if (null != aliPlayer) {
            // flag only reaches the base class; the player is stopped the same way as in stop().
            aliPlayer.stop();
        }
    }

    @Override
    public void reset() {
        super.reset();
        if (null != aliPlayer) {
            aliPlayer.reset();
        }
        // Zeroes the cached position, buffer and duration. playState is left alone and changes
        // only when onStateChanged fires.
        curPosition =  0;
        bufferPosition = 0;
        duration = 0;
    }

    @Override
    public void start() {
        super.start();
        // The call reaches the player only from prepared, paused or completion; in any other state
        // only the base class sees it.
        if (null != aliPlayer && (playState == IPlayer.prepared || playState == IPlayer.paused || playState == IPlayer.completion)) {
            aliPlayer.start();
        }
    }

    @Override
    public void pause() {
        super.pause();
        // The call reaches the player only while it is started or prepared.
        if (null != aliPlayer && (playState == IPlayer.started || playState == IPlayer.prepared)) {
            aliPlayer.pause();
            Log.i("ALI_PLAYER"," = pause = ");
        }
    }

    @Override
    public void release() {
        super.release();
        Log.i("ALI_PLAYER"," === release ==");
        // Stop and release run on a new thread, so this method returns before the player is freed.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                if (null != aliPlayer) {
                    aliPlayer.stop();
                    aliPlayer.release();
                }
            }
        });
        t.start();
    }

    @Override
    public long getDuration() {
        // The base result is ignored and the duration cached in onPrepared is returned.
        super.getDuration();
        return duration;
    }

    @Override
    public long getCurrentPosition() {
        super.getCurrentPosition();
        return curPosition;
    }

    @Override
    public long getBufferPosition() {
        super.getBufferPosition();
       return  bufferPosition;
    }

    @Override
    public void setScaleMode(int scaleMode) {
        super.setScaleMode(scaleMode);
        Log.i("ALI_PLAYER_TRACK","==== setScaleMode ===,var1 =  " + scaleMode);
        // 0 maps to fill, 1 to aspect fill and 2 to aspect fit; any other value only reaches the
        // base class.
        if (scaleMode == 0) {
            if (null != aliPlayer) {
                aliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_TO_FILL);
            }
        } else  if (scaleMode == 1) {
            if (null != aliPlayer) {
                aliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
            }
        } else  if (scaleMode == 2) {
            if (null != aliPlayer) {
                aliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            }
        }
    }

    @Override
    public void setLooping(boolean isLoop) {
        super.setLooping(isLoop);
        // Kept here so that getLooping can answer without asking the player.
        this.isLoop = isLoop;
        if (null != aliPlayer) {
            aliPlayer.setLoop(isLoop);
        }
    }

    @Override
    public boolean getLooping() {
        return isLoop;
    }

    @Override
    public void redraw() {
        super.redraw();
        if (null != aliPlayer) {
            aliPlayer.redraw();
        }
    }

    @Override
    public int getPlayState() {
        super.getPlayState();
        return playState;
    }

    @Override
    public void snapshot() {
        super.snapshot();
        if (null != aliPlayer) {
            aliPlayer.snapshot();
        }
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        super.setAutoPlay(autoPlay);
        if (null != aliPlayer) {
            aliPlayer.setAutoPlay(autoPlay);
        }
    }

    /**
     * Switches to the track whose definition matches the argument. In a started, prepared or
     * paused state the switch happens in place, and the outcome arrives through onChangedSuccess
     * or onChangedFail. In any other state the player is stopped, reset and prepared again from
     * the remembered source.
     */
    @Override
    public void selectTrack(String definition) {
        super.selectTrack(definition);
        // -1 means no track matched; it stays -1 if the loop finds none.
        int index = -1;
        MediaInfo mediaInfo = aliPlayer.getMediaInfo();
        if (mediaInfo == null || mediaInfo.getTrackInfos() == null) {
            return;
        }
        if (mediaInfo != null && mediaInfo.getTrackInfos() != null) {
            for (int i = 0; i < mediaInfo.getTrackInfos().size(); i++) {
                // The first track with the requested definition wins. Its player index is used,
                // not its position in the list.
                if (mediaInfo.getTrackInfos().get(i).getVodDefinition().equals(definition)) {
                    index = mediaInfo.getTrackInfos().get(i).getIndex();
                    Log.i("ALI_PLAYER_TRACK","==== selectTrack ===,index =  " + index);
                    break;
                }
            }
        }
        if (playState == IPlayer.started || playState == IPlayer.prepared || playState == IPlayer.paused) {
            if (null != aliPlayer && index >= 0) {
                aliPlayer.selectTrack(index);
            } else if (index < 0 && null != onTrackChangedListener) {
                // no track offers this definition: the switch fails
                onTrackChangedListener.onChangedFail(index, 0);
            }
        } else {
            // not in a playable state: reload the source with the requested definition
            Log.i("ALI_PLAYER_TRACK","==== selectTrack ===,=====reset=====");
            aliPlayer.stop();
            aliPlayer.reset();
            // A vid source takes precedence over a url. Only the vid path carries the requested
            // definition; the url path reloads the same url.
            if (!TextUtils.isEmpty(vid) && !TextUtils.isEmpty(playAuth)) {
                setDataSource(vid, definition, playAuth);
            } else if (!TextUtils.isEmpty(url)) {
                setDataSource(mContext, url);
            }
            // prepareAsync runs even if neither source is set.
            prepareAsync();
        }
    }

    @Override
    public String getCurrentDefinitionByIndex(int index) {
        super.getCurrentDefinitionByIndex(index);
        // An empty map gives an empty string. An index that is not in the map gives null from the
        // lookup.
        if (definitionMap == null || definitionMap.size() == 0) {
            return "";
        } else {
            Log.i("ALI_PLAYER","definition ===" + definitionMap.get(String.valueOf(index)));
            return definitionMap.get(String.valueOf(index));
        }
    }

    @Override
    public boolean checkPlayer() {
        // checkPlayer, isPlayerNULL and isPlayerNoNull all return false for this agent.
        return false;
    }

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

    /**
     * Records only tracks whose definition is FD, LD or SD, keyed by track index as a string, and
     * skips any other definition. For example, a track with index 2 and definition SD adds the
     * entry "2" to "SD".
     */
    private void initDefinition(MediaInfo mediaInfo) {
        if (mediaInfo == null || mediaInfo.getTrackInfos() == null) {
            return;
        }
        for (int i =0; i < mediaInfo.getTrackInfos().size(); i++) {
            if (mediaInfo.getTrackInfos().get(i).getVodDefinition().equals("FD")) {
                definitionMap.put(String.valueOf(mediaInfo.getTrackInfos().get(i).getIndex()), "FD");
            } else if (mediaInfo.getTrackInfos().get(i).getVodDefinition().equals("LD")) {
                definitionMap.put(String.valueOf(mediaInfo.getTrackInfos().get(i).getIndex()), "LD");
            } else if (mediaInfo.getTrackInfos().get(i).getVodDefinition().equals("SD")) {
                definitionMap.put(String.valueOf(mediaInfo.getTrackInfos().get(i).getIndex()), "SD");
            }
        }
    }

    @Override
    public void onCompletion() {
        Log.i("ALI_PLAYER","==== onCompletion ===");
        // The player argument is null for both the base class and the listener.
        super.onCompletion(null);
        if (null != mCompletionListener) {
            mCompletionListener.onCompletion(null);
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        Log.i("ALI_PLAYER","==== onError ===,code =  " + errorInfo.getCode() + ",msg = " + errorInfo.getMsg());
        if (errorInfo != null) {
            // The base class gets the last cached position as a string together with the error
            // code and extra. The error listener gets the code and message instead.
            AgentObj agentObj = new AgentObj();
            agentObj.setCurrentPosition(String.valueOf(curPosition));
            super.onError(agentObj, errorInfo.getCode().getValue(), errorInfo.getExtra());
        }
        if (null != mErrorLister && errorInfo != null) {
            mErrorLister.onError(null, errorInfo.getCode().getValue(), errorInfo.getMsg());
        }
    }

    @Override
    public void onInfo(InfoBean infoBean) {
        // Every info event reaches the base class first. The switch decides what else happens, and
        // any code not listed reaches only the base class.
        super.onInfo(null, infoBean.getCode().getValue(), infoBean.getExtraValue());
        switch (infoBean.getCode()) {
            case Unknown:
            case VideoCodecNotSupport:
            case AudioCodecNotSupport:
            case VideoDecoderDeviceError:
            case AudioDecoderDeviceError:
            case LowMemory:
            case NetworkRetry:
            case SwitchToSoftwareVideoDecoder:
                // These warning codes go to the error listener with the extra message, not to the
                // info listener.
                if (null != mErrorLister) {
                    mErrorLister.onError(null, infoBean.getCode().getValue(), infoBean.getExtraMsg());
                }
                break;
            case CurrentPosition:
                // Position and buffer events only update the cached fields that the getters
                // return.
                curPosition = infoBean.getExtraValue();
                break;
            case BufferedPosition:
                bufferPosition = infoBean.getExtraValue();
                break;
            case CacheSuccess:
            case CacheError:
                // Cache results go to the info listener with the extra value.
                if (null != mInfoListener) {
                    mInfoListener.onInfo(null, infoBean.getCode().getValue(), infoBean.getExtraValue());
                }
                break;
        }
    }

    @Override
    public void onLoadingBegin() {
        Log.i("ALI_PLAYER","==== onLoadingBegin ===");
        // Loading begin and end are reported as info events with extra 0, first to the base class
        // and then to the info listener.
        super.onInfo(null, MEDIA_INFO_BUFFERING_START, 0);
        if (null != mInfoListener) {
            mInfoListener.onInfo(null, MEDIA_INFO_BUFFERING_START, 0);
        }
    }

    @Override
    public void onLoadingProgress(int percent, float netSpeed) {
        Log.i("ALI_PLAYER","==== onLoadingProgress ===,percent =  " + percent + ",netSpeed = " + netSpeed);
        // Progress goes out as info code 3 with the percent as the extra value; netSpeed is only
        // logged.
        super.onInfo(null, 3, percent);
        if (null != mInfoListener) {
            mInfoListener.onInfo(null, 3, percent);
        }
    }

    @Override
    public void onLoadingEnd() {
        Log.i("ALI_PLAYER","==== onLoadingEnd ===");
        super.onInfo(null, MEDIA_INFO_BUFFERING_END, 0);
        if (null != mInfoListener) {
            mInfoListener.onInfo(null, MEDIA_INFO_BUFFERING_END, 0);
        }
    }

    @Override
    public void onPrepared() {
        // The duration is cached before any listener runs, so getDuration and seekTo(int) use the
        // real value from this point on.
        duration = aliPlayer.getDuration();
        super.onPrepared(null);
        // Cleared first so that definitions from an earlier source do not linger.
        definitionMap.clear();
        initDefinition(aliPlayer.getMediaInfo());
        Log.i("ALI_PLAYER","==== onPrepared ===,duration = " + duration);
        if (null != mPreparedListener) {
            mPreparedListener.onPrepared(null);
        }
    }

    @Override
    public void onRenderingStart() {
        Log.i("ALI_PLAYER","==== onRenderingStart ===");
        super.onRenderingStart();
        if (null != mRenderingStartListener) {
            mRenderingStartListener.onRenderingStart();
        }
    }

    @Override
    public void onSnapShot(Bitmap bitmap, int width, int height) {
        Log.i("ALI_PLAYER","==== onSnapShot ===,bitmap = " + bitmap);
        super.onSnapShot(bitmap, width, height);
        if (null != onSnapShotListener) {
            onSnapShotListener.onSnapShot(bitmap, width, height);
        }
    }

    @Override
    public void onStateChanged(int newState) {
        Log.i("ALI_PLAYER","==== onStateChanged ===,state = " + newState);
        super.onStateChanged(newState);
        // This is the only place playState changes. It is set before the listener runs, so the
        // listener sees the new state through getPlayState.
        playState = newState;
        if (null != onStateChangedListener) {
            onStateChangedListener.onStateChanged(newState);
        }
    }

    @Override
    public void onChangedSuccess(TrackInfo trackInfo) {
        Log.i("ALI_PLAYER","==== onChangedSuccess ===,index = " + trackInfo.getIndex());
        // Only the track index is passed on; the rest of TrackInfo is dropped.
        super.onChangedSuccess(trackInfo.getIndex());
        if (null != onTrackChangedListener) {
            onTrackChangedListener.onChangedSuccess(trackInfo.getIndex());
        }
    }

    @Override
    public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
        Log.i("ALI_PLAYER","==== onChangedFail ===,code = " + errorInfo.getCode() + ",extra = " + errorInfo.getExtra());
        // A failure reports the track index and the numeric error code.
        super.onChangedFail(trackInfo.getIndex(), errorInfo.getCode().getValue());
        if (null != onTrackChangedListener) {
            onTrackChangedListener.onChangedFail(trackInfo.getIndex(), errorInfo.getCode().getValue());
        }
    }

    @Override
    public void onLog(LogLevel logLevel, String message) {
        // The level enum reaches the base class as its integer value.
        super.onLog(logLevel.getValue(), message);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }
}
