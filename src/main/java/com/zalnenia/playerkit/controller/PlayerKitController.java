/*
 * Coordinates one playback session from an auth request to a running player agent. authPlayInfo
 * copies the request into fields and starts AuthController. When the default address fails at the
 * network level, startAuth moves down PlayerKit's standby URL list. Auth callbacks post their
 * results to a PlayerHandler, so player creation and most client callbacks run on the looper of
 * the thread that built this controller. There a player agent from VideoViewBuilder is built or
 * reused, given a data source, and has its events relayed to IPlayerCallBack. isLoading and
 * retryAuth let only one auth run at a time: a request that arrives meanwhile is parked and
 * replayed when MESSAGE_RETRY_AUTH is handled. StartPlayLogUtils records each stage, from auth to
 * prepare or failure.
 */
package com.zalnenia.playerkit.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.zalnenia.playerkit.AgentObj;
import com.zalnenia.playerkit.PlayerKit;
import com.zalnenia.playerkit.bean.PlayInfoEntity;
import com.zalnenia.playerkit.bean.TokenEntity;
import com.zalnenia.playerkit.bean.UrlEntity;
import com.zalnenia.playerkit.http.HttpErrorCode;
import com.zalnenia.playerkit.http.IDataCallBack;
import com.zalnenia.playerkit.http.log.StartPlayLogUtils;
import com.zalnenia.playerkit.http.param.AuthRequestEntity;
import com.zalnenia.playerkit.utils.NetStateUtils;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements SurfaceHolder.Callback so the display follows the surface lifecycle. Implements the
 * agent listener interfaces so setListener can register this one object for every agent event.
 * Most agent handlers just forward to iPlayerCallBack when one is set, so any event that arrives
 * before setiPlayerCallBack is dropped.
 */
public final class PlayerKitController implements SurfaceHolder.Callback, AbsPlayerAgent.OnAudioFocusChangeListener,
        AbsPlayerAgent.OnBufferingUpdateListener,
        AbsPlayerAgent.OnCompletionListener,
        AbsPlayerAgent.OnErrorListener, AbsPlayerAgent.OnInfoListener,
        AbsPlayerAgent.OnLogUpdateListener,
        AbsPlayerAgent.OnMediaEndListener, AbsPlayerAgent.OnPreparedListener,
        AbsPlayerAgent.OnRenderingStartListener, AbsPlayerAgent.OnSeekCompleteListener,
        AbsPlayerAgent.OnSnapShotListener,
        AbsPlayerAgent.OnStateChangedListener, AbsPlayerAgent.OnStutterListener,
        AbsPlayerAgent.OnTrackChangedListener, AbsPlayerAgent.OnVideoSizeChangedListener {

    /**
     * Used to build agents, to check connectivity, to reach the AuthController instance, and to
     * feed data sources that take a Context.
     */
    private Context mContext;

    /**
     * The current agent. It is null before the first successful auth and after releasePlayer. The
     * public delegates below become no-ops in that window.
     */
    private AbsPlayerAgent absPlayerAgent;
    /**
     * Holds the holder from surfaceCreated until surfaceDestroyed. It lets an agent built after
     * the surface already exists still receive a display in the create methods.
     */
    private SurfaceHolder pHolder;

    /**
     * Comes from the auth result. initDataSource compares it with the PLAY_TYPE_* constants, and
     * every startSDKLog call sends it as a string.
     */
    private int playType;//播放形式
    private PlayInfoEntity currentPlayInfoEntity;

    /**
     * 三种播放器形式
     */
    private static final int PLAY_TYPE_AUTH_FITST = 0;
    /**
     * URL_FIRST and URL_ONLY share one branch in initDataSource. Only AUTH_FITST can feed a
     * Type.Ali or Type.Music_Ali agent from play-auth data instead of the URL.
     */
    private static final int PLAY_TYPE_URL_FIRST = 1;
    private static final int PLAY_TYPE_URL_ONLY = 2;

    /**
     * Requested agent type. authPlayInfo resets it from each request. createPlayer then overrides
     * it to Video_SOFT when the cloud type is 2, and the handler overrides it to Ali or Music_Ali
     * for local playback.
     */
    private VideoViewBuilder.Type type;
    private IPlayerCallBack iPlayerCallBack;
    private String currentUrl;

    /**
     * Type of the agent that was actually built. The create methods compare it with type and
     * rebuild the agent only when the two differ or no agent exists.
     */
    private VideoViewBuilder.Type curentType;//当前播放器模式


    /**
     * Passed to each agent, and appended to user-facing error messages as " D:<definition>".
     */
    private String definition;

    /**
     * Position handed to autoSeekTo in onPrepared. It starts as the drama titles value when isSkip
     * is set, and onPrepared may overwrite it with startSeek and then with startPoint.
     */
    private long videoTitle;
    private String contentType;
    private boolean isAutoPlay;

    private boolean isSkip;//是否跳过片头

    /**
     * Chooses between the local-file path and the authenticated network path. It also changes how
     * notifyFailed treats errors.
     */
    private VideoViewBuilder.ResourceType resourceType;//播放资源类型，本地还是网络
    private int authType;
    private int authId;
    private String uTag;
    private String localUrl;

    /**
     * Message codes for PlayerHandler. Each Bundle-carrying message uses fixed keys: "info" for
     * SUCCESS, "errorCode" and "errorMsg" for FAILED, and "token" for TOKEN_REFRESH.
     */
    private static final int MESSAGE_SUCCESS = 0;
    private static final int MESSAGE_FAILED = 1;
    private static final int MESSAGE_TOKEN_REFRESH = 2;//刷新token成功
    private static final int MESSAGE_RETRY_AUTH = 3;//结束加载并处理等待中的鉴权
    private static final int MESSAGE_LOCAL_DONE = 4;//调用本地播放

    /**
     * Built in the constructor, so every message is handled on that thread's looper.
     */
    private PlayerHandler myHandler;
    /**
     * Set to true when an auth starts. It is cleared only in loadingDone, which runs when
     * MESSAGE_RETRY_AUTH is handled or when cancelAuth actually cancels a request.
     */
    private boolean isLoading = false;
    /**
     * The newest request that arrived while isLoading was true. A later request overwrites an
     * earlier parked one, so only the last one is replayed.
     */
    private AuthRequestEntity retryAuth;
    //-------------用于起点播放----------
    private long startPoint;
    //切换ip时记录的播放位置
    private long startSeek;

    //-------------用于起点播放-----------
    public void setStartPoint(long startPoint) {
        // onPrepared consumes this value. It takes precedence over startSeek and the skip-intro
        // titles, and it is reset to 0 once the seek is issued. Zero means there is no start
        // point.
        this.startPoint = startPoint;
    }

    /**
     * Like the delegates that follow, this silently does nothing while absPlayerAgent is null.
     */
    public void selectTrack(String track) {
        if (absPlayerAgent != null) {
            absPlayerAgent.selectTrack(track);
        }

    }

    public void start() {
        if (absPlayerAgent != null) {
            absPlayerAgent.start();
        }
    }

    /**
     * Reports false when no agent exists, so a caller cannot tell "no player" apart from "not
     * prepared yet".
     */
    public boolean isPrepared() {
        if (absPlayerAgent != null) {
            return absPlayerAgent.isPrepared();
        } else {
            return false;
        }
    }

    public void pause() {
        if (absPlayerAgent != null) {
            absPlayerAgent.pause();
        }
    }

    /**
     * Passing true also gives up audio focus after pausing. Passing false behaves exactly like
     * pause().
     */
    public void pause(boolean isFree) {
        if (absPlayerAgent != null) {
            absPlayerAgent.pause();
            if (isFree) {
                absPlayerAgent.releaseAudioFocus();
            }
        }
    }

    public void stop() {
        if (absPlayerAgent != null) {
            absPlayerAgent.stop(true);
        }
    }

    /**
     * Pending auth is cancelled first. If something was cancelled, loadingDone runs and clears
     * isLoading. If a request is parked in retryAuth, loadingDone releases again and starts that
     * request before this method goes on.
     */
    public void releasePlayer() {
        cancelAuth();
        Log.e("PlayerKitController", "客户端调用");
        Log.e("PlayerKitController", "releasePlayer");
        if (absPlayerAgent != null) {
            Log.e("PlayerKitController", "releasePlayer-->" + absPlayerAgent.hashCode());
            // The agent is released before its listeners are cleared and the field is nulled. Any
            // later create call therefore builds a fresh agent and registers listeners again.
            absPlayerAgent.release();
            releaseController();
            absPlayerAgent = null;
        }

    }

    public boolean isPlaying() {
        Log.i("KIT", "boolean = " + (absPlayerAgent != null));
        if (absPlayerAgent != null) {
            return absPlayerAgent.isPlaying();
        }
        return false;
    }

    public void seekTo(int sec) {
        if (absPlayerAgent != null) {
            absPlayerAgent.seekTo(sec);
        }

    }

    public void seekTo(long position) {
        if (absPlayerAgent != null) {
            absPlayerAgent.seekTo(position);
        }

    }

    public String getCurrentDefinitionByIndex(int index) {
        if (absPlayerAgent != null) {
            return absPlayerAgent.getCurrentDefinitionByIndex(index);
        }
        return "";
    }


    /**
     * Without an agent, the state getter returns -1 and the duration and position getters return
     * 0.
     */
    public int getPlayState() {
        return absPlayerAgent != null ? absPlayerAgent.getPlayState() : -1;
    }

    public long getDuration() {
        return absPlayerAgent != null ? absPlayerAgent.getDuration() : 0L;
    }

    public long getCurrentPosition() {
        return absPlayerAgent != null ? absPlayerAgent.getCurrentPosition() : 0L;
    }

    public long getBufferPosition() {
        return absPlayerAgent != null ? absPlayerAgent.getBufferPosition() : 0L;
    }

    public void setScaleMode(int mode) {
        if (absPlayerAgent != null) {
            absPlayerAgent.setScaleMode(mode);
        }

    }

    public void setLooping(boolean looping) {
        if (absPlayerAgent != null) {
            absPlayerAgent.setLooping(looping);
        }

    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (absPlayerAgent != null) {
            absPlayerAgent.setVolume(leftVolume, rightVolume);
        }

    }

    /**
     * Direct Surface alternative to the holder path. It only reaches an existing agent, and a
     * later-built agent gets only pHolder.
     */
    public void setSurface(Surface surface) {
        if (absPlayerAgent != null) {
            absPlayerAgent.setSurface(surface);
        }

    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (absPlayerAgent != null) {
            absPlayerAgent.setScreenOnWhilePlaying(screenOn);
        }

    }

    public void setDefaultAudioStreamType() {
        if (absPlayerAgent != null) {
            absPlayerAgent.setDefaultAudioStreamType();
        }

    }

    public void setAudioStreamType(int streamType) {
        if (absPlayerAgent != null) {
            absPlayerAgent.setAudioStreamType(streamType);
        }

    }

    /**
     * 备用ip集合
     */
    private String[] ips;
    /**
     * 记录当前切换的ip位置
     */
    private int ipIndex = 0;


    /**
     * The no-argument Handler constructor in PlayerHandler binds to the calling thread's Looper,
     * so this controller must be constructed on a thread that has one.
     */
    public PlayerKitController(final Context context) {
        this.mContext = context;
        myHandler = new PlayerHandler(this);
        startPlayLogUtils = StartPlayLogUtils.getInstance(mContext);
    }

    /**
     * @param ips 设置备用ip
     */
    public void setIps(String[] ips) {
        // startAuth sets ips back to null and ipIndex back to 0 on every auth attempt, including
        // standby-URL retries. A list set before startPlayer does not survive into the new
        // session, and onSwitchIP sees no list until this is called again.
        this.ips = ips;
        if (this.ips != null && this.ips.length > 0) {
            Log.d("PlayerKitController", "ip列表为->" + Arrays.toString(this.ips));
        } else {
            Log.d("PlayerKitController", "ip为空");
        }
    }

    /**
     * Every forwarding method checks this for null. With no callback, onError and its String
     * overload post MESSAGE_RETRY_AUTH themselves and return false.
     */
    public void setiPlayerCallBack(IPlayerCallBack iPlayerCallBack) {
        this.iPlayerCallBack = iPlayerCallBack;
    }

    /**
     * This handler and the others down to onFocusStart forward the agent's track-change and
     * audio-focus events unchanged.
     */
    @Override
    public void onChangedSuccess(int trackIndex) {
        if (iPlayerCallBack != null) {
            iPlayerCallBack.onChangedSuccess(trackIndex);
        }
    }

    @Override
    public void onChangedFail(int trackIndex, long errorCode) {
        if (iPlayerCallBack != null) {
            iPlayerCallBack.onChangedFail(trackIndex, errorCode);
        }
    }

    @Override
    public void onReleaseFocusPause() {
        if (iPlayerCallBack != null) {
            iPlayerCallBack.onReleaseFocusPause();
        }
    }

    @Override
    public void onFocusPause() {
        if (iPlayerCallBack != null) {
            iPlayerCallBack.onFocusPause();
        }
    }

    @Override
    public void onFocusStart() {
        if (iPlayerCallBack != null) {
            iPlayerCallBack.onFocusStart();
        }
    }

    /**
     * Closes the start-play log with result "2" and the SDK-cancel code. cancelAuth uses the same
     * result value, with the connect-cancel code instead.
     */
    @Override
    public void onMediaEnd() {
        Log.i("PlayerKitController", "onMediaEnd");
        startPlayLogUtils.endLog("2", String.valueOf(HttpErrorCode.AUTH_SDK_CANCEL));
    }

    private StartPlayLogUtils startPlayLogUtils;

    /**
     * Returns true only when it rebuilt the player on a backup IP. It returns false for Ali or
     * Music_Ali agents, for cloud type 2, with no IP list, with an empty or malformed currentUrl,
     * or once ipIndex reaches ips.length. The agent is read without a null check, so this expects
     * a live agent.
     */
    @Override
    public boolean onSwitchIP() {
        Log.i("PlayerKitController", "切换地址");
        if (iPlayerCallBack != null) {
            iPlayerCallBack.onFeedBack("kit 触发切地址");
        }
        if (absPlayerAgent.getType() == VideoViewBuilder.Type.Ali || absPlayerAgent.getCloudType() == 2 || absPlayerAgent.getType() == VideoViewBuilder.Type.Music_Ali) {
            return false;
        }
        // The first feedback call above happens on every switch request, even when the method
        // later returns false.
        if (ips != null && ips.length > 0) {
            if (TextUtils.isEmpty(currentUrl)) {
                return false;
            }
            Log.i("PlayerKitController", "ip 切换");
            try {
                URL url = new URL(currentUrl);
                String host = url.getHost();
                //当前下标
                if (ipIndex < ips.length) {
                    //更换地址
                    String replace = currentUrl.replace("https://", "http://").replace(host, ips[ipIndex]);
                    //记录时间
                    if (absPlayerAgent.getCurrentPosition() > 0) {
                        // Only a positive position is stored. A switch before playback advances
                        // keeps any earlier startSeek, and onPrepared then resumes from it.
                        startSeek = absPlayerAgent.getCurrentPosition();
                    }
                    //关闭播放器
                    releasePlayer();
                    //重新播放
                    createPlayer(replace);
                    Log.i("PlayerKitController", "ip 切换成功");
                    // The index advances only after the rebuild, so within one auth session each
                    // backup IP is tried at most once, in array order.
                    ipIndex++;
                    if (iPlayerCallBack != null) {
                        iPlayerCallBack.onSwitchIP();
                    }
                    return true;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    @Override
    public void onAlertDefinitionDown() {
        if (iPlayerCallBack != null) {
            iPlayerCallBack.onAlertDefinitionDown();
        }
    }


    /**
     * The agent is stopped with STUTTER_TIME_OUT, then alertError releases the player and reports
     * onInitFailure. The message records how many IP switches happened and the definition, for
     * example " S:1 D:hd" after one switch.
     */
    @Override
    public void onStutterError() {
        if (absPlayerAgent != null) {
            absPlayerAgent.errorStop(HttpErrorCode.STUTTER_TIME_OUT, "网络环境较差，请重新尝试" + " S:" + ipIndex + " D:" + definition, absPlayerAgent.getCurrentPosition());
        }
        alertError(HttpErrorCode.STUTTER_TIME_OUT, "网络环境较差，请重新尝试" + " S:" + ipIndex + " D:" + definition);
    }

    @Override
    public void onStutterFeedBack(String msg) {
        if (iPlayerCallBack != null) {
            iPlayerCallBack.onFeedBack(msg);
        }
    }

    /**
     * @param currentPlayInfoEntity 创建播放器
     */
    private void createPlayer(PlayInfoEntity currentPlayInfoEntity) {
        // Network path, called from MESSAGE_SUCCESS. It stores the URL, the entity and the play
        // type, then builds or reuses an agent and configures it from the fields authPlayInfo
        // captured. It then notifies the client, attaches any surface, starts the SDK log and
        // feeds the data source. An IllegalStateException from initDataSource releases everything
        // and ends with onPlayerErrorExit.
        currentUrl = currentPlayInfoEntity.getPlayUrl();
        this.currentPlayInfoEntity = currentPlayInfoEntity;
        playType = currentPlayInfoEntity.getPlayType();
        // Only cloud type 2 changes the type here. Any other value keeps the type from the request
        // until the next authPlayInfo resets it.
        if (currentPlayInfoEntity.getCloudType() == 2) {//云类型为2时使用Video_SOFT播放器
            type = VideoViewBuilder.Type.Video_SOFT;
        }
        Log.i("PlayerKitController", "Thread-->" + Thread.currentThread().getName());
        Log.i("PlayerKitController", "播放地址-->" + this.currentPlayInfoEntity.getPlayUrl());
        // An existing agent of the same type keeps the listeners it already has, so setListener is
        // needed only for a new one. startPlayer always releases first, so a fresh agent is the
        // usual case.
        if (absPlayerAgent == null || type != curentType) {
            absPlayerAgent = VideoViewBuilder.getInstants().build(mContext, type);
            curentType = type;
            Log.i("PlayerKitController", "创建了新的播放器");
            setListener();
        } else {
            Log.i("PlayerKitController", "使用了原始播放器");
        }

        PlayInfoEntity.DramAttrEntity dramAttrEntity = this.currentPlayInfoEntity.getDramaAttr();
        // The titles value is read only when skipping is requested. It is stored as the seek
        // target that onPrepared later applies.
        if (isSkip) {
            videoTitle = dramAttrEntity.getTitles();//设置片头信息
        } else {
            videoTitle = 0;//不跳过片头
        }
        absPlayerAgent.setAuthId(authId);//设置contentId
        absPlayerAgent.setAuthType(authType);//设置类型ID
        absPlayerAgent.setDramAttrEntity(dramAttrEntity);//设置属性
        absPlayerAgent.setCloudType(this.currentPlayInfoEntity.getCloudType());//设置当前类型

        absPlayerAgent.setContentType(contentType);//设置播放内容
        absPlayerAgent.setuTag(uTag);
        absPlayerAgent.setDefinition(definition);
        absPlayerAgent.setvId(this.currentPlayInfoEntity.getVideoId());
        if (iPlayerCallBack != null) {
            iPlayerCallBack.onPlayerCreate();
        }
        if (iPlayerCallBack != null) {
            iPlayerCallBack.onFeedBack("kit surfaceCreated");
        }

        // With no surface yet, the agent prepares without a display, and surfaceCreated attaches
        // one when it appears.
        if (absPlayerAgent != null && pHolder != null) {
            absPlayerAgent.setDisplay(pHolder);
        }
        //---------------重新绘制-----------
        if (absPlayerAgent != null && absPlayerAgent.getType() == VideoViewBuilder.Type.Ali) {
            // Only Ali agents are redrawn at creation time. surfaceChanged redraws an agent of any
            // type.
            absPlayerAgent.redraw();
        }
        //----------------开始log---------------
        Log.i("PlayerKitController", "startSDKLog");
        // The SDK log starts before the data source is set, so prepare timing in the log includes
        // initDataSource.
        startPlayLogUtils.startSDKLog(String.valueOf(playType));
        //----------------开始log---------------
        try {
            // Only IllegalStateException is caught. Any other runtime exception from the agent
            // goes to the handler's caller.
            initDataSource();//播放器对接数据源
        } catch (IllegalStateException e) {
            Log.i("PlayerKitController", "播放器出错了");
            if (iPlayerCallBack != null) {
                iPlayerCallBack.onFeedBack("播放器出错");
            }
            // Releasing first also cancels any auth and may replay a parked request before the
            // client hears onPlayerErrorExit.
            releasePlayer();
            if (iPlayerCallBack != null) {
                iPlayerCallBack.onPlayerErrorExit();
            }
        }
    }

    /**
     * @param url 创建播放器
     */
    private void createPlayer(String url) {
        // Used by onSwitchIP after releasePlayer, so a new agent is always built here. It reuses
        // currentPlayInfoEntity, so playType, cloud type and the header map built in
        // MESSAGE_SUCCESS stay as they were. That map still names the original host while the URL
        // now points at an IP.
        currentUrl = url;
        // Writing the new URL into the entity lets a later switch or a log read the IP-based
        // address.
        currentPlayInfoEntity.setPlayUrl(currentUrl);
        Log.i("PlayerKitController", "Thread-->" + Thread.currentThread().getName());
        Log.i("PlayerKitController", "播放地址-->" + url);
        if (absPlayerAgent == null || type != curentType) {
            absPlayerAgent = VideoViewBuilder.getInstants().build(mContext, type);
            curentType = type;
            Log.i("PlayerKitController", "创建了新的播放器");
            setListener();
        } else {
            Log.i("PlayerKitController", "使用了原始播放器");
        }

        PlayInfoEntity.DramAttrEntity dramAttrEntity = this.currentPlayInfoEntity.getDramaAttr();
        if (isSkip) {
            //设置片头信息
            videoTitle = dramAttrEntity.getTitles();
        } else {
            //不跳过片头
            videoTitle = 0;
        }
        //设置contentId
        absPlayerAgent.setAuthId(authId);
        //设置类型ID
        absPlayerAgent.setAuthType(authType);
        //设置属性
        absPlayerAgent.setDramAttrEntity(dramAttrEntity);
        //设置当前类型
        absPlayerAgent.setCloudType(this.currentPlayInfoEntity.getCloudType());
        //设置播放内容
        absPlayerAgent.setContentType(contentType);

        absPlayerAgent.setuTag(uTag);

        absPlayerAgent.setDefinition(definition);

        absPlayerAgent.setvId(this.currentPlayInfoEntity.getVideoId());

        if (iPlayerCallBack != null) {
            iPlayerCallBack.onPlayerCreate();
        }
        if (iPlayerCallBack != null) {
            iPlayerCallBack.onFeedBack("kit surfaceCreated");
        }

        if (absPlayerAgent != null && pHolder != null) {
            absPlayerAgent.setDisplay(pHolder);
        }
        //--------------重新绘制-----------
        if (absPlayerAgent != null && absPlayerAgent.getType() == VideoViewBuilder.Type.Ali) {
            absPlayerAgent.redraw();
        }
        //-----------------开始log------------
        Log.i("PlayerKitController", "startSDKLog");
        startPlayLogUtils.startSDKLog(String.valueOf(playType));
        //-----------------开始log-------------
        try {
            initDataSource();//播放器对接数据源
        } catch (IllegalStateException e) {
            Log.i("PlayerKitController", "播放器出错了");
            if (iPlayerCallBack != null) {
                iPlayerCallBack.onFeedBack("播放器出错");
            }
            releasePlayer();
            if (iPlayerCallBack != null) {
                iPlayerCallBack.onPlayerErrorExit();
            }
        }
    }

    /**
     * 创建本地播放器
     */
    private void createLocalPlayer() {
        // Local path, reached from MESSAGE_SUCCESS or MESSAGE_LOCAL_DONE after the handler has set
        // type to Ali or Music_Ali. No drama attributes are set and videoTitle is not recomputed,
        // so only startPoint or startSeek can cause a seek on prepare.
        if (absPlayerAgent == null || type != curentType) {
            absPlayerAgent = VideoViewBuilder.getInstants().build(mContext, type);
            curentType = type;
            Log.i("PlayerKitController", "创建了新的播放器");
            setListener();
        } else {
            Log.i("PlayerKitController", "使用了原始播放器");
        }
        absPlayerAgent.setAuthId(authId);//设置contentId
        absPlayerAgent.setAuthType(authType);//设置类型ID
        // Cloud type is forced to 0 and vId to an empty string, because a local file has no auth
        // result to supply them.
        absPlayerAgent.setCloudType(0);//设置当前类型为0
        absPlayerAgent.setContentType(contentType);//设置播放内容
        absPlayerAgent.setuTag(uTag);
        absPlayerAgent.setDefinition(definition);
        absPlayerAgent.setvId("");

        if (iPlayerCallBack != null) {
            iPlayerCallBack.onPlayerCreate();
        }
        if (iPlayerCallBack != null) {
            iPlayerCallBack.onFeedBack("kit surfaceCreated");
        }

        if (absPlayerAgent != null && pHolder != null) {
            absPlayerAgent.setDisplay(pHolder);
        }
        //---------------重新绘制-----------
        if (absPlayerAgent != null && absPlayerAgent.getType() == VideoViewBuilder.Type.Ali) {
            absPlayerAgent.redraw();
        }
        //----------------开始log---------------
        Log.i("PlayerKitController", "startSDKLog");
        // playType is not refreshed on this path, so the log gets the value from the last network
        // play, or 0 if there was none.
        startPlayLogUtils.startSDKLog(String.valueOf(playType));
        //----------------开始log---------------
        try {
            initDataSource();//播放器对接数据源
        } catch (IllegalStateException e) {
            Log.i("PlayerKitController", "播放器出错了");
            if (iPlayerCallBack != null) {
                iPlayerCallBack.onFeedBack("播放器出错");
            }
            releasePlayer();
            if (iPlayerCallBack != null) {
                iPlayerCallBack.onPlayerErrorExit();
            }
        }
    }

    /**
     * @param errorCode 异常
     * @param alertMsg  通知
     */
    private void alertError(int errorCode, String alertMsg) {
        // The player is released before the client hears onInitFailure. Because releasePlayer
        // cancels auth, a failure can also trigger replay of a parked request.
        releasePlayer();
        if (iPlayerCallBack != null) {
            iPlayerCallBack.onInitFailure(errorCode, alertMsg);
        }
    }

    /**
     * Hands the refreshed token to the client. This controller does not store the token itself.
     */
    private void refreshTokenSuccess(TokenEntity entity) {
        if (iPlayerCallBack != null) {
            iPlayerCallBack.onTokenRefreshed(entity);
        }
    }

    /**
     * Static, and holding the controller through a WeakReference, so queued messages do not keep
     * it alive. If the controller has been collected, its messages are ignored.
     */
    private static class PlayerHandler extends Handler {
        private final WeakReference<PlayerKitController> mController;

        PlayerHandler(PlayerKitController controller) {
            mController = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PlayerKitController controller = mController.get();
            if (controller != null) {
                switch (msg.what) {
                    // Auth succeeded. The "info" extra may be null only on the local path, where
                    // it is passed straight to onInitSuccess.
                    case MESSAGE_SUCCESS:
                        Log.e("PlayerKitController", "通知到成功");
                        Bundle data = msg.getData();
                        PlayInfoEntity info = (PlayInfoEntity) data.getSerializable("info");

                        // For local resources the player is created before onInitSuccess fires.
                        // The network branch below does the reverse.
                        if (controller.resourceType == VideoViewBuilder.ResourceType.local) {//如果当前播放为本地，调用阿里播放器
                            //初始化后直接设置本地播放器
                            if (controller.authType == 4) {
                                controller.type = VideoViewBuilder.Type.Music_Ali;

                            } else {
                                controller.type = VideoViewBuilder.Type.Ali;

                            }
                            controller.createLocalPlayer();
                            if (controller.iPlayerCallBack != null) {
                                Log.e("PlayerKitController", "通知回调 onInitSuccess");
                                controller.iPlayerCallBack.onInitSuccess(info);
                            }
                        } else {//播放网络类型
                            if (info != null) {
                                if (!TextUtils.isEmpty(info.getPlayUrl())) {
                                    try {
                                        URL url = new URL(info.getPlayUrl());
                                        String host = url.getHost();
                                        Map<String, Object> MapParam = new HashMap<>();
                                        MapParam.put("Host", " " + host);
                                        info.setHeaderHost(MapParam);
                                        info.setHost(host);
                                        Log.e("PlayerKitController", "设置host");
                                    } catch (MalformedURLException e) {
                                        e.printStackTrace();
                                        Log.e("PlayerKitController", "设置失败" + e.getMessage());
                                    }
                                }
                                if (controller.iPlayerCallBack != null) {
                                    Log.e("PlayerKitController", "通知回调 onInitSuccess");
                                    controller.iPlayerCallBack.onInitSuccess(info);
                                }
                                Log.e("PlayerKitController", "去创建播放器");
                                controller.createPlayer(info);
                            } else {
                                // A null entity on the network path ends the session through
                                // alertError instead of creating a player.
                                controller.alertError(HttpErrorCode.EMPTY_ENTITY, "网络实体为空，请重新尝试" + " D:" + controller.definition);
                            }

                        }
                        Log.d("loadingcheck", "do1");
                        Log.i("PlayerKitController", "创建播放器end");

                        // Whichever branch ran, the loading phase ends here. Because the message
                        // is queued, loadingDone runs after this case returns, and only then can a
                        // parked request replace the new player.
                        controller.myHandler.sendEmptyMessage(MESSAGE_RETRY_AUTH);
                        break;
                    // The auth failure message gets the definition appended and goes through
                    // alertError, which releases the player before reporting.
                    case MESSAGE_FAILED:
                        Bundle d2 = msg.getData();
                        controller.alertError(d2.getInt("errorCode"), d2.getString("errorMsg") + " D:" + controller.definition);
                        break;
                    // A null token is treated like an empty auth result and ends the session.
                    case MESSAGE_TOKEN_REFRESH:
                        Bundle bundle = msg.getData();
                        TokenEntity entity = (TokenEntity) bundle.getSerializable("token");
                        if (entity != null) {
                            controller.refreshTokenSuccess(entity);
                        } else {
                            controller.alertError(HttpErrorCode.EMPTY_ENTITY, "网络实体为空，请重新尝试。" + " D:" + controller.definition);
                        }

                        break;
                    // Several paths can post this message: success, onPrepared, every auth failure
                    // and onError without a callback. Removing any still-queued copies means a
                    // burst already in the queue results in one loadingDone.
                    case MESSAGE_RETRY_AUTH:
                        removeMessages(MESSAGE_RETRY_AUTH);
                        controller.loadingDone();
                        break;
                    // Posted only by notifyFailed for local resources. The local file plays even
                    // though auth failed. Every caller of notifyFailed posts MESSAGE_RETRY_AUTH
                    // right after, so loading still ends.
                    case MESSAGE_LOCAL_DONE:
                        //初始化后直接设置本地播放器
                        if (controller.authType == 4) {
                            controller.type = VideoViewBuilder.Type.Music_Ali;

                        } else {
                            controller.type = VideoViewBuilder.Type.Ali;

                        }
                        controller.createLocalPlayer();
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * Ends the loading phase. If a request was parked while auth ran, the current player is
     * dropped and that request starts at once. authPlayInfo clears retryAuth, so the replay
     * happens only once.
     */
    private void loadingDone() {
        Log.d("loadingcheck", "loadingDone");
        Log.i("PlayerKitController", "loadingDoness");
        isLoading = false;
        if (retryAuth != null) {
            //重新进入
            Log.d("loadingcheck", "重新进入");
            Log.i("PlayerKitController", "loadingDone");
            releasePlayer();
            authPlayInfo(retryAuth);
        }
    }

    /**
     * Returns false when the request had to be parked because an earlier auth is still counted as
     * loading. Returns true once its auth has started, or once it has been reported as a
     * no-network failure.
     */
    public boolean startPlayer(AuthRequestEntity auth) {
        Log.i("PlayerKitController", "startPlayer");
        // Releasing first cancels an in-flight auth. When that succeeds, isLoading is already
        // false by the time authPlayInfo runs, so the new request starts instead of being parked.
        this.releasePlayer();
        Log.d("loadingcheck", "startplayer");
        return authPlayInfo(auth);
    }


    /**
     * The argument must really be a SurfaceView, or the cast throws ClassCastException. Only the
     * holder callback is registered here, and pHolder is filled in when surfaceCreated arrives.
     */
    public void setSurfaceView(View surfaceView) {
        if (surfaceView != null) {
            SurfaceView surfaceView1 = (SurfaceView) surfaceView;
            SurfaceHolder surfaceHolder = surfaceView1.getHolder();
            surfaceHolder.addCallback(this);
        }
    }


    /**
     * Synchronized so two startPlayer calls cannot both see isLoading as false. The fields it
     * writes are the ones later read when the handler builds the player.
     */
    private synchronized boolean authPlayInfo(AuthRequestEntity entity) {
        Log.d("loadingcheck", "进入authPlayInfo");
        if (isLoading) {
            Log.d("loadingcheck", "isLoading");
            //正在鉴权中
            Log.e("PlayerKitController", "isLoading");
            Log.i("isLoading", "isLoading");
            // The newer request replaces any request already parked. loadingDone will run it.
            retryAuth = entity;
            return false;
        } else {
            Log.d("loadingcheck", "开始鉴权");
            Log.e("PlayerKitController", "开始新的鉴权");
            if (retryAuth != null) {
                retryAuth = null;
            }
            Log.e("PlayerKitController", "isLoading = true");
            isLoading = true;
            // Every request resets the player type, undoing the Video_SOFT, Ali or Music_Ali
            // overrides from the previous session.
            type = entity.getPlayerType();
            isAutoPlay = entity.isAutoPlay();
            resourceType = entity.getResourceType();
            if (resourceType == VideoViewBuilder.ResourceType.local) {
                localUrl = entity.getLocalUrl();
                if (iPlayerCallBack != null) {
                    iPlayerCallBack.onFeedBack("本地地址为" + localUrl);
                }
            }
            isSkip = entity.isSkip();//设置是否跳过片头
            uTag = entity.getuTag();
            authType = entity.getType();
            authId = entity.getContentId();
            // Auth type 4 maps to content type "0" and every other type to "1". The same type 4
            // check later picks Music_Ali for local playback.
            if (entity.getType() == 4) {
                contentType = "0";
            } else {
                contentType = "1";
            }
            definition = entity.getDefinition();
            // The standby list is global in PlayerKit. A null or empty list keeps whatever list an
            // earlier request installed.
            List<UrlEntity> list = entity.getStandbyUrlList();
            //设置备用地址
            if (list != null && !list.isEmpty()) {
                PlayerKit.setStandbyUrlList(list);
            }

            //是否本地播放
            String islocals = "";
            //是否本地播放
            if (resourceType == VideoViewBuilder.ResourceType.local) {
                // "1" for local and "0" for network. This flag is only sent to the start log.
                islocals = "1";
            } else {
                islocals = "0";
            }
            //开始鉴权
            Log.i("PlayerKitController", "开始 isAuthLoading = true");

            startPlayLogUtils.startLog(entity.getStartType(), entity.getuTag(),
                    String.valueOf(entity.getContentId()), entity.getPlayerType(),
                    entity.getVipState(), entity.getDefinition(), contentType,
                    islocals, entity.getUrlType());
            Log.i("PlayerKitController", "请求一次");
            // Without connectivity nothing is requested. The failure is reported and the loading
            // phase ends through the queued message. For a local resource, notifyFailed may start
            // local playback instead.
            if (NetStateUtils.hasInternet(mContext)) {
                startAuth(entity, null);
            } else {
                //发送通知
                //没有网络
                Log.i("PlayerKitController", "无网络");
                notifyFailed(HttpErrorCode.NET_ERROR, getAlertText(HttpErrorCode.NET_ERROR));
                Log.i("PlayerKitController", "无网络end");
                //开始重试
                myHandler.sendEmptyMessage(MESSAGE_RETRY_AUTH);

            }
            return true;
        }
    }

    /**
     * @param authRequestEntity 鉴权参数
     * @param standbyUrl        备用地址，为空时使用默认地址
     */
    private void startAuth(AuthRequestEntity authRequestEntity, String standbyUrl) {
        // Logs which address is used. A null or empty standbyUrl means PlayerKit's base URL, and
        // otherwise the standby entry's type is logged. onFailure calls this method again for each
        // standby address.
        if (TextUtils.isEmpty(standbyUrl)) {
            UrlEntity baseUrl = PlayerKit.getBaseUrlEntity();
            Log.i("PlayerKitController", "2->authStep");
            if (baseUrl != null) {
                startPlayLogUtils.authStep(baseUrl.getType());
            }
        } else {
            // getStepType returns an empty string when the URL is not in the list, and that empty
            // type is still logged.
            String type = getStepType(PlayerKit.getStandyUrlList(), standbyUrl);
            Log.i("PlayerKitController", "2->authStep2");
            startPlayLogUtils.authStep(type);
        }

        //清空备用ip
        ips = null;
        // Backup IPs are cleared on every attempt, so onSwitchIP cannot use a list from an earlier
        // session.
        ipIndex = 0;


        // Results that touch the player or the client's init and failure callbacks are posted to
        // myHandler. onFeedBack is the exception: it forwards directly on whatever thread
        // AuthController calls it from.
        AuthController.getInstance(mContext).startAuth(standbyUrl,
                authRequestEntity.getRefreshToken(),
                authRequestEntity.getToken(),
                authRequestEntity.getuTag(),
                authRequestEntity.getContentId(),
                authRequestEntity.getType(),
                authRequestEntity.getDefinition(),
                authRequestEntity.getLang(),
                authRequestEntity.getcTime(),
                authRequestEntity.getrTime(),
                authRequestEntity.getwTime(),
                authRequestEntity.getUrlType(),
                new IDataCallBack<PlayInfoEntity>() {
                    @Override
                    public void onSuccess(int code, PlayInfoEntity playInfo) {
                        // The auth step is logged as successful even if the entity turns out to be
                        // null, which is then reported as AUTH_JSON.
                        startPlayLogUtils.authDone(true);
                        if (playInfo != null) {
                            startPlayLogUtils.setCDNType(playInfo.getCloudType());
                        }
                        Log.i("PlayerKitController", "Thread-->" + Thread.currentThread().getName());
                        if (playInfo != null) {
                            // The play URL arrives Base64-encoded. It is decoded and turned into a
                            // String with the platform default charset before being posted.
                            byte[] decode = Base64.decode(playInfo.getPlayUrl(), Base64.DEFAULT);
                            String s = new String(decode);
                            playInfo.setPlayUrl(s);
                            Message message = new Message();
                            message.what = MESSAGE_SUCCESS;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("info", playInfo);
                            message.setData(bundle);
                            myHandler.sendMessage(message);
                        } else {
                            //发送
                            notifyFailed(HttpErrorCode.AUTH_JSON, "解析实体为空");
                            // Every failure branch in this callback pairs notifyFailed with
                            // MESSAGE_RETRY_AUTH, so the loading phase always ends after the
                            // failure is queued.
                            myHandler.sendEmptyMessage(MESSAGE_RETRY_AUTH);
                        }


                    }

                    @Override
                    public void onStart(String msg) {

                    }

                    @Override
                    public void onTokenRefreshStart() {
                        startPlayLogUtils.refreshTokenStart();
                    }

                    @Override
                    public void onTokenRefreshSuccess(TokenEntity entity) {
                        // A token refresh success is posted for the client but does not end
                        // loading. Loading waits for a later success or failure callback.
                        startPlayLogUtils.refreshTokenEnd(true);
                        Log.i("PlayerKitController", "刷新token 成功");
                        Message message = new Message();
                        message.what = MESSAGE_TOKEN_REFRESH;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("token", entity);
                        message.setData(bundle);
                        myHandler.sendMessage(message);
                    }

                    @Override
                    public void onTokenRefreshFailure(int errorCode, int errorType, int extra) {
                        // Network-level token refresh failure. It gets no standby-URL fallback,
                        // unlike onFailure.
                        String alertText = getAlertText(errorCode);
                        startPlayLogUtils.authDone(false);
                        startPlayLogUtils.refreshTokenEnd(false);
                        Log.i("PlayerKitController", "token刷新失败 isAuthLoading = false");

                        //发送通知
                        notifyFailed(errorCode, alertText);
                        Log.d("loadingcheck", "do7");
                        Log.i("PlayerKitController", "刷新tokenend");
                        //开始重试
                        myHandler.sendEmptyMessage(MESSAGE_RETRY_AUTH);
                    }

                    @Override
                    public void onTokenRefreshServiceFailure(int errorCode, String errorMsg, int extra) {
                        // Business-level refresh failure. The server's own message is shown
                        // instead of getAlertText.
                        startPlayLogUtils.authDone(false);
                        startPlayLogUtils.refreshTokenEnd(false);
                        Log.i("PlayerKitController", "token业务失败 isAuthLoading = false");
                        //发送通知
                        notifyFailed(errorCode, errorMsg);
                        //重新鉴权
                        Log.d("loadingcheck", "do6");
                        Log.i("PlayerKitController", "刷新token业务end");
                        myHandler.sendEmptyMessage(MESSAGE_RETRY_AUTH);
                    }

                    @Override
                    public void onFailure(Call call, int errorCode, int errorType, int extra) {
                        // Network-level auth failure. The host that failed picks the next standby
                        // URL. For list [A, B, C]: a failing default host not found in the list
                        // gives -1 and tries A; A failing gives 0 and tries B; C failing gives 2,
                        // which equals size - 1, and ends in failure.
                        String alertText = getAlertText(errorCode);
                        String failedHost = call.request().url().host();
                        Log.i("PlayerKitController", "请求失败，失败地址的host为-->" + failedHost);

                        List<UrlEntity> list = PlayerKit.getStandyUrlList();

                        // Local resources never try standby URLs. They go straight to
                        // notifyFailed, which usually starts local playback.
                        if (list == null || list.isEmpty() || resourceType == VideoViewBuilder.ResourceType.local) {
                            Log.i("PlayerKitController", "没有备用地址,或播放的为本地视频");
                            if (iPlayerCallBack != null) {
                                iPlayerCallBack.onFeedBack("kit 没有备用地址或播放的本地视频");
                            }
                            //停止
                            startPlayLogUtils.authDone(false);
                            Log.i("PlayerKitController", "流程结束无ip isAuthLoading = false");
                            //发送通知
                            notifyFailed(errorCode, alertText);
                            //重新鉴权
                            Log.d("loadingcheck", "do4");
                            Log.i("PlayerKitController", "未切ipend");
                            //开始重试
                            myHandler.sendEmptyMessage(MESSAGE_RETRY_AUTH);

                        } else {//有地址尝试拿第一个
                            int lastIndex = -1;
                            int size = list.size();
                            for (int i = 0; i < size; i++) {//备用地址从0开始
                                UrlEntity urlEntity = list.get(i);
                                String url = urlEntity.getUrl();
                                // A substring match, and the first matching entry wins. If the
                                // default host appears in a standby URL, the chain resumes after
                                // that entry instead of at index 0.
                                if (url.contains(failedHost)) {
                                    lastIndex = i;
                                    break;
                                }
                            }
                            if (lastIndex == -1) {
                                //第一次切换
                                if (iPlayerCallBack != null) {
                                    iPlayerCallBack.onFeedBack("kit 开始第一次切换");
                                }
                                Log.i("PlayerKitController", "开始第一次切换");
                                startAuth(authRequestEntity, list.get(0).getUrl());
                            } else if (lastIndex < size - 1) {
                                Log.i("PlayerKitController", "向下一个地址切换 并请求");
                                if (iPlayerCallBack != null) {
                                    iPlayerCallBack.onFeedBack("kit 向下一个地址切换 -->" + list.get(lastIndex + 1).getUrl());
                                }
                                // This recursive call clears ips again and logs the standby
                                // entry's type before the new request.
                                startAuth(authRequestEntity, list.get(lastIndex + 1).getUrl());
                            } else {
                                if (iPlayerCallBack != null) {
                                    iPlayerCallBack.onFeedBack("kit 已经是最后一个地址了,通知为失败 失败原因 errorCode" + errorCode + " errorMsg" + alertText);
                                }
                                Log.i("PlayerKitController", "已经是最后一个了");
                                startPlayLogUtils.authDone(false);
                                Log.i("PlayerKitController", "鉴权流程结束，到最后包括切ip isAuthLoading = false");

                                //发送通知
                                notifyFailed(errorCode, alertText);
                                Log.d("loadingcheck", "do5");
                                //重新鉴权
                                Log.i("PlayerKitController", "切ip最后end");
                                //开始重试
                                myHandler.sendEmptyMessage(MESSAGE_RETRY_AUTH);
                            }
                        }


                    }

                    @Override
                    public void onServiceFailure(int errorCode, String errorMsg, int extra) {
                        // A business failure from the auth service. There is no fallback, and the
                        // server's message is passed through.
                        startPlayLogUtils.authDone(false);
                        Log.i("PlayerKitController", "鉴权业务失败 isAuthLoading = false");

                        //发送通知
                        notifyFailed(errorCode, errorMsg);
                        Log.d("loadingcheck", "do3");
                        Log.i("PlayerKitController", "业务失败end");
                        //开始重试
                        myHandler.sendEmptyMessage(MESSAGE_RETRY_AUTH);
                    }

                    @Override
                    public void onFeedBack(String feedback) {
                        if (iPlayerCallBack != null) {
                            iPlayerCallBack.onFeedBack(feedback);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * @param list    备用地址列表
     * @param needUrl 要匹配的地址
     * @return 匹配的type
     */
    private String getStepType(List<UrlEntity> list, String needUrl) {
        // Needs an exact string match, unlike the substring match in onFailure. A null or empty
        // list, or no match, gives "".
        if (list != null && !list.isEmpty()) {
            for (UrlEntity urlEntity : list) {
                if (urlEntity.getUrl().equals(needUrl)) {
                    return urlEntity.getType();
                }
            }
        }
        return "";
    }

    /**
     * 失败通知
     *
     * @param errorCode 错误码
     * @param alertMsg  提示信息
     */
    private void notifyFailed(int errorCode, String alertMsg) {

        // For local resources, only the listed codes fall through to the normal failure report.
        // Any other code logs localErrorCode, posts MESSAGE_LOCAL_DONE and returns without
        // MESSAGE_FAILED or endLog.
        if (resourceType == VideoViewBuilder.ResourceType.local) {
            switch (errorCode) {
                case 100004:
                case 102003:
                case 102004:
                case 102005:
                case 103003:
                case 103004:
                case 103005:
                case 201001:
                case 201002:
                    break;
                default:
                    startPlayLogUtils.localErrorCode(String.valueOf(errorCode));
                    Message message = new Message();
                    message.what = MESSAGE_LOCAL_DONE;
                    myHandler.sendMessage(message);
                    return;

            }
        }

        // Network path, or a listed code for a local resource. The failure is queued for
        // alertError, and the start log is closed with result "3".
        Log.i("PlayerKitController", "通知失败--> errorCode" + errorCode + "  alertMsg-->" + alertMsg);
        Message message = new Message();
        message.what = MESSAGE_FAILED;
        Bundle bundle = new Bundle();
        bundle.putInt("errorCode", errorCode);
        bundle.putString("errorMsg", alertMsg);
        message.setData(bundle);
        myHandler.sendMessage(message);
        //结束log
        startPlayLogUtils.endLog("3", String.valueOf(errorCode));
    }

    public void cancelAuth() {
        // Returns right away when AuthController reports nothing was cancelled. In that case the
        // log stays open and loadingDone does not run.
        boolean cancelAuth = AuthController.getInstance(mContext).cancelAuth();
        if (cancelAuth) {
            Log.i("PlayerKitController", "接口取消");
            startPlayLogUtils.endLog("2", String.valueOf(HttpErrorCode.AUTH_CONNECT_CANCEL));
            Log.d("loadingcheck", "do2");
            Log.i("PlayerKitController", "取消 isAuthLoading = false");
            Log.i("PlayerKitController", "cancel auth end");
            this.loadingDone();
        }
    }


    /**
     * Clears each listener that setListener installs except the video-size listener.
     */
    public void releaseController() {
        if (this.absPlayerAgent != null) {
            this.absPlayerAgent.setOnPreparedListener(null);
            this.absPlayerAgent.setOnErrorListener(null);
            this.absPlayerAgent.setOnSeekCompleteListener(null);
            this.absPlayerAgent.setOnBufferingUpdateListener(null);
            this.absPlayerAgent.setOnCompletionListener(null);
            this.absPlayerAgent.setOnInfoListener(null);
            this.absPlayerAgent.setOnRenderingStartListener(null);
            this.absPlayerAgent.setOnSnapShotListener(null);
            this.absPlayerAgent.setOnTrackChangedListener(null);
            this.absPlayerAgent.setOnAudioFocusChangeListener(null);
            this.absPlayerAgent.setOnMediaEndListener(null);
            this.absPlayerAgent.setOnStutterListener(null);
            this.absPlayerAgent.setOnLogUpdateListener(null);

        }
    }

    /**
     * Called only right after a new agent is built. A reused agent keeps the listeners it already
     * has.
     */
    private void setListener() {
        if (absPlayerAgent != null) {
            this.absPlayerAgent.setOnPreparedListener(this);
            this.absPlayerAgent.setOnErrorListener(this);
            this.absPlayerAgent.setOnSeekCompleteListener(this);
            this.absPlayerAgent.setOnBufferingUpdateListener(this);
            this.absPlayerAgent.setOnCompletionListener(this);
            this.absPlayerAgent.setOnInfoListener(this);
            this.absPlayerAgent.setOnRenderingStartListener(this);
            this.absPlayerAgent.setOnSnapShotListener(this);
            this.absPlayerAgent.setOnTrackChangedListener(this);
            this.absPlayerAgent.setOnAudioFocusChangeListener(this);
            this.absPlayerAgent.setOnMediaEndListener(this);
            this.absPlayerAgent.setOnStutterListener(this);
            this.absPlayerAgent.setOnLogUpdateListener(this);
            this.absPlayerAgent.setOnVideoSizeChangedListener(this);

        }
    }

    @Override
    public void onStateChanged(int state) {

    }

    /**
     * Closes the start log with result "1", then applies at most one seek, chosen by priority:
     * startPoint, then startSeek, then the skip-intro titles. For example, titles 90000, startSeek
     * 0 and startPoint 30000 give autoSeekTo(30000).
     */
    @Override
    public void onPrepared(AgentObj agentObj) {
        Log.i("PlayerKitController", "onPrepared");
        startPlayLogUtils.endLog("1", "");
        if (iPlayerCallBack != null) {
            iPlayerCallBack.onFeedBack("kit onPrepared");
            iPlayerCallBack.onPrepared(agentObj);
        }
        if (startSeek != 0) {
            videoTitle = startSeek;
        }
        if (this.startPoint != 0) {
            videoTitle = this.startPoint;
        }
        // All three seek sources are reset together, and only when a seek is issued.
        if (videoTitle != 0 && absPlayerAgent != null) {
            Log.i("PlayerKitController", "片头");
            this.absPlayerAgent.autoSeekTo(videoTitle);
            videoTitle = 0;
            startPoint = 0;
            startSeek = 0;
        }

        // Auto-play only notifies the client through onAutoPlay. Starting the agent is left to the
        // callback.
        if (isAutoPlay && this.absPlayerAgent != null) {
            if (iPlayerCallBack != null) {
                iPlayerCallBack.onFeedBack("kit autoPlay");
            }
            if (iPlayerCallBack != null) {
                iPlayerCallBack.onAutoPlay();
            }
        }
        // Preparing ends the loading phase, which lets a request parked during prepare replace
        // this player.
        myHandler.sendEmptyMessage(MESSAGE_RETRY_AUTH);
    }

    /**
     * Closes the log with result "4" and the error code. When a callback exists, its return value
     * decides whether the error is handled, and no MESSAGE_RETRY_AUTH is posted here. The agent's
     * hashCode is read without a null check.
     */
    @Override
    public boolean onError(AgentObj agentObj, int what, int extra) {
        Log.i("PlayerKitController", "onError" + what + "  " + absPlayerAgent.hashCode());
        startPlayLogUtils.endLog("4", String.valueOf(what));
        if (iPlayerCallBack != null) {
            String s = "var3 = " + extra;
            iPlayerCallBack.onFeedBack("kit onError what = " + what + s);
            return iPlayerCallBack.onError(agentObj, what, extra);
        } else {
            myHandler.sendEmptyMessage(MESSAGE_RETRY_AUTH);

            return false;
        }
    }


    /**
     * Same handling as the int overload, for agents that report the extra detail as a String.
     */
    @Override
    public boolean onError(AgentObj agentObj, int what, String extra) {
        startPlayLogUtils.endLog("4", String.valueOf(what));
        if (iPlayerCallBack != null) {
            String s2 = "var3 = " + extra;
            iPlayerCallBack.onFeedBack("kit onError2 what = " + what + s2);
            return iPlayerCallBack.onError(agentObj, what, extra);
        } else {
            myHandler.sendEmptyMessage(MESSAGE_RETRY_AUTH);
            return false;
        }
    }

    @Override
    public void onSeekComplete(AgentObj agentObj) {
        Log.i("PlayerKitController", "onSeekComplete");
        if (iPlayerCallBack != null) {
            iPlayerCallBack.onFeedBack("kit onSeekComplete");
            iPlayerCallBack.onSeekComplete(agentObj);
        }

    }

    @Override
    public void onRenderingStart() {

    }

    @Override
    public void onBufferingUpdate(AgentObj agentObj, int percent) {
        Log.i("PlayerKitController", "onBufferingUpdate" + percent);
        if (iPlayerCallBack != null) {
            iPlayerCallBack.onFeedBack("kit onBufferingUpdate var2 = " + percent);
            iPlayerCallBack.onBufferingUpdate(agentObj, percent);
        }
    }

    @Override
    public void onCompletion(AgentObj agentObj) {
        Log.i("PlayerKitController", "onCompletion" + absPlayerAgent.hashCode());
        if (iPlayerCallBack != null) {
            iPlayerCallBack.onFeedBack("kit onCompletion");
            iPlayerCallBack.onCompletion(agentObj);
        }
    }


    /**
     * The callback's answer is returned to the agent. Without a callback the result is false.
     */
    @Override
    public boolean onInfo(AgentObj agentObj, int what, int extra) {

        Log.i("PlayerKitController", "onInfo" + what + "------" + extra + " " + absPlayerAgent.hashCode());
        if (iPlayerCallBack != null) {
            iPlayerCallBack.onFeedBack("kit onInfo var2 = " + what + " vae3 = " + extra);
            return iPlayerCallBack.onInfo(agentObj, what, extra);
        } else {
            return false;
        }
    }

    /**
     * Long-extra variant. It returns nothing, so the callback's return value is ignored.
     */
    @Override
    public void onInfo(AgentObj agentObj, int what, long extra) {
        if (iPlayerCallBack != null) {
            iPlayerCallBack.onFeedBack("kit onInfo2 var2 = " + what + " vae3 = " + extra + " " + absPlayerAgent.hashCode());
            iPlayerCallBack.onInfo(agentObj, what, extra);
        }
    }

    @Override
    public void onSnapShot(Bitmap bitmap, int width, int height) {

    }

    /**
     * Forwards the dimensions and the sample aspect ratio as numerator and denominator.
     */
    @Override
    public void onVideoSizeChanged(AgentObj agentObj, int width, int height, int sarNum, int sarDen) {
        Log.i("PlayerKitController", "var2 = " + width + " , var3 = " + height + " , var4 = " + sarNum + " , var5 = " + sarDen);
        if (iPlayerCallBack != null) {
            iPlayerCallBack.onVideoSizeChanged(agentObj, width, height, sarNum, sarDen);
        }
    }

    @Override
    public void onLog(int level, String msg) {
        if (iPlayerCallBack != null) {
            iPlayerCallBack.onLog(level, msg);
        }
    }

    /**
     * Called by the create methods once the agent and the fields are set. A local resource with an
     * empty localUrl only sends feedback and never calls prepareAsync, so onPrepared does not
     * follow. Any playType other than the three constants also prepares nothing.
     */
    public void initDataSource() {
        if (resourceType == VideoViewBuilder.ResourceType.local) {
            if (!TextUtils.isEmpty(localUrl)) {
                if (iPlayerCallBack != null) {
                    iPlayerCallBack.onFeedBack("播放本地视频，本地url" + localUrl);
                }
                this.absPlayerAgent.setDataSource(mContext, localUrl);
                this.absPlayerAgent.prepareAsync();

            } else {
                if (iPlayerCallBack != null) {
                    iPlayerCallBack.onFeedBack("本地url为空");
                }
            }
        } else {
            switch (playType) {
                // Ali and Music_Ali agents are fed play-auth data, definition and video id instead
                // of the URL. That branch skips the audio stream and screen-on setup done below.
                case PLAY_TYPE_AUTH_FITST:
                    if (absPlayerAgent.getType() != VideoViewBuilder.Type.Ali && absPlayerAgent.getType() != VideoViewBuilder.Type.Music_Ali) {
                        absPlayerAgent.setDataSource(mContext, currentUrl, currentPlayInfoEntity.getHeaderHost());
                        Log.i("initDataSource", "currentUrl" + currentUrl);
                        Log.i("initDataSource", "host" + currentPlayInfoEntity.getHeaderHost());
                        Log.i("initDataSource", "mContext" + (mContext != null));
                        if (iPlayerCallBack != null) {
                            iPlayerCallBack.onFeedBack("播放器类型：" + absPlayerAgent.getType() + ",playType:" + playType + ",播放地址:" + currentUrl);
                        }
                        absPlayerAgent.prepareAsync();
                        absPlayerAgent.setDefaultAudioStreamType();
                        absPlayerAgent.setScreenOnWhilePlaying(true);
                    } else {
                        absPlayerAgent.setDataSource(currentPlayInfoEntity.getPlayAuth(), definition, this.currentPlayInfoEntity.getVideoId());
                        absPlayerAgent.prepareAsync();
                        if (iPlayerCallBack != null) {
                            iPlayerCallBack.onFeedBack("播放器类型：" + absPlayerAgent.getType() + ",playType:" + playType + ",auth:" + currentPlayInfoEntity.getPlayAuth() + " ,vid:" + currentPlayInfoEntity.getVideoId());
                        }
                    }
                    break;
                // Both URL types use the URL. Only non-Ali agents receive the Host header map
                // built in MESSAGE_SUCCESS.
                case PLAY_TYPE_URL_FIRST:
                case PLAY_TYPE_URL_ONLY:
                    if (absPlayerAgent.getType() != VideoViewBuilder.Type.Ali && absPlayerAgent.getType() != VideoViewBuilder.Type.Music_Ali) {
                        absPlayerAgent.setDataSource(mContext, currentUrl, currentPlayInfoEntity.getHeaderHost());
                    } else {
                        absPlayerAgent.setDataSource(mContext, currentUrl);
                    }
                    if (iPlayerCallBack != null) {
                        iPlayerCallBack.onFeedBack("播放器类型：" + absPlayerAgent.getType() + ",playType:" + playType + ",播放地址:" + currentUrl);
                    }
                    Log.i("initDataSource", "currentUrl" + currentUrl);
                    Log.i("initDataSource", "host" + currentPlayInfoEntity.getHeaderHost());
                    Log.i("initDataSource", "mContext" + (mContext != null));
                    absPlayerAgent.prepareAsync();
                    absPlayerAgent.setDefaultAudioStreamType();
                    absPlayerAgent.setScreenOnWhilePlaying(true);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Stores the holder so agents created later get it, and attaches it at once to an agent that
     * already exists.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.pHolder = surfaceHolder;
        Log.i("PlayerKitController", "absPlayerAgent:" + absPlayerAgent + " ,holder : " + surfaceHolder);
        if (this.absPlayerAgent != null) {
            this.absPlayerAgent.setDisplay(surfaceHolder);
        }
        Log.i("PlayerKitController", "surfaceCreated");
    }

    /**
     * Any surface resize redraws the current agent, whatever its type.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        if (absPlayerAgent != null) {
            absPlayerAgent.redraw();
            Log.i("PlayerKitController", "surfaceChanged2");
        }
    }

    /**
     * Detaches the agent from the dying surface and forgets the holder, so a later create does not
     * attach a destroyed surface.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (absPlayerAgent != null) {
            Log.i("PlayerKitController", "surfaceDestroyed2");
            this.absPlayerAgent.setDisplay(null);
        }
        this.pHolder = null;
    }

    /**
     * Translates auth and network error codes into user messages. Any unmapped code, including
     * business codes, gets the generic network message.
     */
    public String getAlertText(int errorCode) {
        String alertMsg = "未知异常，请检查网络连接";
        switch (errorCode) {
            case HttpErrorCode.AUTH_CONNECT_TIMEOUT:
                alertMsg = "连接超时，请检查网络连接";
                break;
            case HttpErrorCode.AUTH_SOCKET_TIMEOUT:
                alertMsg = "响应超时，请检查网络连接";
                break;
            case HttpErrorCode.AUTH_UNKNOWN_HOST:
                alertMsg = "解析地址异常，请检查网络连接或防火墙设置";
                break;
            case HttpErrorCode.AUTH_JSON:
                alertMsg = "数据解析异常，请检查防火墙设置";
                break;
            case HttpErrorCode.AUTH_UNKNOWN:
                alertMsg = "未知网络异常，请检查网络连接";
                break;
            case HttpErrorCode.NET_ERROR:
                alertMsg = "无网络连接，请检查网络配置";
                break;
            default:
                alertMsg = "未知异常，请检查网络连接";
                break;
        }
        return alertMsg;
    }
}
