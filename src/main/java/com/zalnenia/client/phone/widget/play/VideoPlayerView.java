/*
 * Hosts a video player widget that stacks status overlays (loading, charge, no-network, error,
 * forbid, end, DLNA, listen, stutter) over a ZalneniaVideoView and keeps them in step with
 * playback. Callers start a session through onPlayOnlineVideo or onPlayLocalVideo. Both lead into
 * setInfo, which builds an auth request and hands it to the video view. The video view reports
 * back through the IVideoViewCallBack methods, which switch overlays, update progress and restart
 * playback for quality changes or looping. User actions arrive as direct clicks or as EventBus
 * messages from child views, and this view posts its own EventBus messages tagged with CLASS_NAME;
 * it is subscribed only while attached to a window.
 */
package com.zalnenia.client.phone.widget.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.EventPlayMessage;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.LogUploader;
import com.zalnenia.client.phone.utils.prefs.QualityConfig;
import com.zalnenia.client.phone.utils.prefs.SetConfig;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.library.http.OkHttpDns;
import com.zalnenia.library.utils.FeedBackUtil;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.SysUtil;
import com.zalnenia.library.utils.TextUtil;
import com.zalnenia.library.utils.ToastUtil;
import com.zalnenia.playerkit.AgentObj;
import com.zalnenia.playerkit.bean.PlayInfoEntity;
import com.zalnenia.playerkit.bean.TokenEntity;
import com.zalnenia.playerkit.controller.AbsPlayerAgent;
import com.zalnenia.playerkit.controller.VideoViewBuilder;
import com.zalnenia.playerkit.http.param.AuthRequestBuilder;
import com.zalnenia.playerkit.http.param.AuthRequestEntity;
import com.zalnenia.playerkit.view.IVideoViewCallBack;
import com.zalnenia.playerkit.view.ZalneniaVideoView;

import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPlayerView extends AbsPlayerView implements View.OnClickListener, IVideoViewCallBack {
    private static final String TAG = "VideoPlayerView";

    /**
     * Sender tag put on every EventPlayMessage this view posts, so subscribers can tell its
     * messages apart by comparing getView() with this string.
     */
    public static String CLASS_NAME = "com.zalnenia.client.phone.widget.play.VideoPlayerView";

    /**
     * 消息：播放准备完成
     */
    public static final int ON_PREPARE = 1;
    /**
     * Operate codes posted under CLASS_NAME: SCREEN_CHANGE on a tap outside class mode, and
     * SHOW_CHARGE and DISMISS_CHARGE when the charge overlay is opened or closed.
     */
    public static final int SCREEN_CHANGE = 5;

    public static final int SHOW_CHARGE = 6;
    public static final int DISMISS_CHARGE = 7;


    /*
    * 消息：播放时间到隐藏view
    */
    public static final int MSG_WHAT_PLAY_TIME_HIDE_CONTROLLER_VIEW = 1;
    /**
     * Posted under CLASS_NAME when playback resumes or pauses here, so other subscribers can start
     * or cancel their own hide timers; the same-named codes read in onEventDispose are
     * PlayerControllerView's constants, not these.
     */
    public static final int MSG_WHAT_SEND_FULL_HANDLER = 8;
    public static final int MSG_WHAT_REMOVE_FULL_HANDLER = 9;

    /**
     * 消息 播放完成
     */
    public static final int ON_COMPLETE = 3;
    /**
     * Overlay children bound by ButterKnife in initView; their visibility is the state that
     * getMenuState, isCanFull and isCanPlay read.
     */
    @BindView(R.id.corners_bg_for_small_play_bg_id)
    ImageView cornersBgForSmallPlayBgId;
    @BindView(R.id.video_view)
    ZalneniaVideoView zalneniaVideoView;
    @BindView(R.id.play_bottom_shadow_view)
    ImageView playBottomShadowView;
    @BindView(R.id.player_charge_view)
    PlayerChargeView playerChargeView;//充值逻辑界面
    @BindView(R.id.player_no_net_view)
    PlayerNoNetView playerNoNetView;//无网络逻辑界面
    @BindView(R.id.player_carton_view)
    PlayCartonView playerCartonView;
    @BindView(R.id.player_forbid_tip_view)
    PlayerForbidTipView playerForbidTipView;
    @BindView(R.id.player_controller_view)
    PlayerControllerView playerControllerView;
    @BindView(R.id.player_forbid_view)
    PlayerForbidView playerForbidView;
    @BindView(R.id.player_loading_view)
    PlayerLoadingView playerLoadingView;
    @BindView(R.id.player_end_view)
    PlayerEndView playerEndView;
    @BindView(R.id.player_error_view)
    PlayerErrorView playerErrorView;
    @BindView(R.id.player_dlna_view)
    PlayerDlnaView playerDlnaView;
    @BindView(R.id.player_listen_view)
    PlayerListenView playerListenView;

    /**
     * Set true by onPlayOnlineVideo and false by onPlayLocalVideo; changeQuality switches tracks
     * in place only while this is true.
     */
    private boolean isOnline = false;
    private VideoViewBuilder.ResourceType resourceType;//播放源 本地还是在线
    private String localUrl;
    private int time; //进度
    private String quality;//提供不同的清晰度的值
    /**
     * Filled from PlayInfoEntity in onInitSuccess; changeQuality allows in-place track switching
     * only when it is 0.
     */
    private int playType;
    /**
     * Set by changeQuality when it restarts the stream; onPrepared then seeks back to
     * breakPlayPosition, reports the new quality and clears both.
     */
    private boolean isChangeQuality = false;
    private long breakPlayPosition;//断点位置
    /**
     * Cleared by resetParas on every setInfo and set again by changeQuality afterwards; its only
     * effect is to suppress the FD success toast.
     */
    private boolean isFrom4G = false;//用于记录是否是4G网络下发送切换清晰度的请求
    /**
     * Quality last requested through changeQuality, reported by onPrepared after a restart-based
     * switch.
     */
    private String mQuality;
    /**
     * Player engine for the next request; it keeps its previous value when the saved setting
     * matches no case in setInfo.
     */
    private VideoViewBuilder.Type types = VideoViewBuilder.Type.Ali;
    private boolean isCycle = false;//是否循环播放
    private boolean isCanFull = false;//是否可以全屏播放
    /**
     * Changed only by setCornersBgVisibility outside class mode; while true,
     * showPlayControllerView does nothing.
     */
    private boolean isFull = false;//是否已经全屏播放
    /**
     * Class mode: taps toggle the controller locally and the auto-hide timer runs. Otherwise taps
     * post SCREEN_CHANGE and the timer methods do nothing.
     */
    private boolean isFromClass = false;//是否来自于课程页面
    private int cloudType = 1;
    private boolean isCanPlay = true;
    private int videoSize;

    public VideoPlayerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called by every constructor. It inflates the layout into this view, binds the children, and
     * sets this view as the tap listener and as the video view's callback. The stutter view's
     * bottom margin comes from 150 scaled by resolutionUtil. isCanFull runs right after inflation,
     * so loading is shown unless a blocking overlay starts visible. dismissErrorView then runs,
     * and because isFull starts false it shows the controller again.
     */
    public void initView() {
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.module_activity_player_video_view, this);
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, view);
        setOnClickListener(this);

        RelativeLayout.LayoutParams playCartonParams = (RelativeLayout.LayoutParams) playerCartonView.getLayoutParams();
        playCartonParams.bottomMargin = resolutionUtil.px2dp2pxHeight(150.0F);

        if (isCanFull()) {
            showLoadingView();
        }
        dismissErrorView();
        zalneniaVideoView.setIVideoViewCallBack(this);
        playerListenView.setOnClickListener(this);
    }

    /**
     * Stores the play parameters, then clears progress and isFrom4G through resetParas. It picks
     * the engine from the saved player setting and builds the AuthRequestEntity for the video
     * view. A local resource always gets the Ali engine, whatever the setting. time is passed as
     * cTime, rTime and wTime alike, and autoplay is off. Content id, language, type, start type
     * and skip flag are fields of the parent view. The method ends with the loading overlay shown.
     */
    public void setInfo(VideoViewBuilder.ResourceType resourceType, String localUrl, String quality, int time) {
        this.resourceType = resourceType;
        this.localUrl = localUrl;
        this.quality = quality;
        this.time = time;
        resetParas();

        int playerTypeParams = SetConfig.getInstance(ZalneNiaApplication.getInstance()).getPlayerType();
        Log.i(TAG, "playerTypeParams = " + playerTypeParams);
        Log.i(TAG, "quality = " + quality);
        switch (playerTypeParams) {
            case SetConfig.PLAYER_OPTION_ALI:
                types = VideoViewBuilder.Type.Ali;
                break;
            case SetConfig.PLAYER_OPTION_IJK_SOFT:
                types = VideoViewBuilder.Type.Video_SOFT;
                break;
            case SetConfig.PLAYER_OPTION_IJK_HARD:
                types = VideoViewBuilder.Type.Video_HARD;
                break;
            case SetConfig.PLAYER_OPTION_SYSTEM:
                types = VideoViewBuilder.Type.Android_SYS;
                break;
            default:
                break;
        }
        if (resourceType == VideoViewBuilder.ResourceType.local) {
            types = VideoViewBuilder.Type.Ali;
        }
        saveLocalLog("播放器类型：" + types);
        AuthRequestEntity authRequestEntity = new AuthRequestBuilder()
                .setToken(TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getToken())
                .setRefreshToken(TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getRefreshToken())
                .setUTag(TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getUtag())
                .setContentId(id)
                .setContext(ZalneNiaApplication.getInstance())
                .setDefinition(quality)
                .setLang(lang)
                .setType(type)
                .setcTime(time)
                .setrTime(time)
                .setwTime(time)
                .setStartType(startType)
                .setVipState(String.valueOf(GreenVipManager.getInstance().getVipStatus()))
                .setSkip(isSkip)
                .setResourceType(resourceType)
                .setAutoPlay(false)
                .setPlayerType(types)
                .setLocalUrl(localUrl)
                .build();
        zalneniaVideoView.setAuthRequestEntity(authRequestEntity);
        zalneniaVideoView.setScaleMode(2);
        showLoadingView();
    }

    /**
     * 播放本地视频
     * @param localFilePath
     */
    @Override
    public void onPlayLocalVideo(String localFilePath) {
        dismissErrorView();
        dismissNoNetView();
        dismissPlayEndView();
        if (zalneniaVideoView != null) {
            isOnline = false;
            setInfo(VideoViewBuilder.ResourceType.local, localFilePath, QualityConfig.getInstance(ZalneNiaApplication.getInstance()).getQualityType(),5);
        }
    }

    @Override
    public void onPlayOnlineVideo(String quality) {
        if (zalneniaVideoView != null) {
            isOnline = true;
            setInfo(VideoViewBuilder.ResourceType.online, null, quality, 0);
        }
    }

    /**
     * 开始播放
     */
    @Override
    public void onStartMedia() {
        if (zalneniaVideoView != null) {
            zalneniaVideoView.start();
            playerControllerView.start();
        }
    }

    @Override
    public void onReleaseMedia() {
        if (zalneniaVideoView != null) {
            zalneniaVideoView.release();
        }
    }

    @Override
    public void onPauseMedia() {
        if (zalneniaVideoView != null) {
            zalneniaVideoView.pause(true);
            playerControllerView.pause();
        }
    }


    /**
     * Also runs for taps on the listen overlay, which shares this listener. In class mode a
     * visible controller is hidden and its timer cancelled, while a hidden one is shown and the
     * timer restarted. Outside class mode SCREEN_CHANGE is posted for subscribers to act on.
     */
    @Override
    public void onClick(View v) {
        if (isFromClass) {
            if (playerControllerView.getVisibility() == View.VISIBLE) {
                dismissPlayControllerView();
                removeHandlerForPlayControllerView();
            } else {
                showPlayControllerView();
                sendHandlerForPlayControllerView();
            }
        } else {
            EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, SCREEN_CHANGE));
        }
    }

    public long getCurrentPosition() {
        return zalneniaVideoView == null ? 0 : zalneniaVideoView.getCurrentPosition();
    }

    public void showLoadingView() {
        playerLoadingView.show();
        dismissPlayControllerView();
    }

    /**
     * Shows the controller again unless full screen. The show methods below call this first and
     * dismissPlayControllerView second; in the reverse order the controller would reappear over
     * their overlay.
     */
    public void dismissLoadingView() {
        playerLoadingView.dismiss();
        if (!isFull) {
            showPlayControllerView();
        }
    }

    /**
     * Only codes 201001 and 201002 open the overlay, as mode 1 and mode 2; the boolean passed says
     * whether a token is stored. Any other code still hides loading and the controller and posts
     * SHOW_CHARGE, but shows nothing.
     */
    public void showChargeView(int errorCode) {
        dismissLoadingView();
        dismissPlayControllerView();
        EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, SHOW_CHARGE));
        if (errorCode == 201001) {
            playerChargeView.show(!TextUtil.isEmpty(TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getToken()), 1);
        } else if (errorCode == 201002) {
            playerChargeView.show(!TextUtil.isEmpty(TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getToken()), 2);
        }
    }

    /**
     * Posts DISMISS_CHARGE on every call, even when the overlay was not shown; onInitSuccess calls
     * this on each successful init.
     */
    public void dismissChargeView() {
        EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, DISMISS_CHARGE));
        playerChargeView.dismiss();
        showPlayControllerView();
    }

    public void showNoNetView() {
        dismissLoadingView();
        dismissErrorView();
        dismissPlayControllerView();
        playerNoNetView.setVisibility(View.VISIBLE);
    }

    public void dismissNoNetView() {
        playerNoNetView.setVisibility(View.GONE);
        showPlayControllerView();
    }

    public void showErrorView(int errorCode, String errorMsg) {
        dismissLoadingView();
        dismissPlayControllerView();
        playerErrorView.show(SysUtil.isVpnUsed(), errorCode, errorMsg);
    }

    public void dismissErrorView() {
        playerErrorView.dismiss();
        showPlayControllerView();
    }

    public void showDlnaView() {
        dismissLoadingView();
        dismissPlayControllerView();
        playerDlnaView.setVisibility(View.VISIBLE);
    }

    public void dismissDlnaView() {
        playerDlnaView.setVisibility(View.GONE);
        showPlayControllerView();
    }

    public void showForbidView() {
        dismissLoadingView();
        dismissPlayControllerView();
        playerForbidView.show();
    }

    public void dismissForbidView() {
        playerForbidView.dismiss();
        showPlayControllerView();
    }

    public void showForbidTipView(String content, String imgUrl) {
        dismissLoadingView();
        dismissPlayControllerView();
        playerForbidTipView.show(content, imgUrl);
    }

    public void showPlayerListenView() {
        dismissLoadingView();
        dismissPlayControllerView();
        playerListenView.show();
    }

    public void dismissPlayerListenView() {
        playerListenView.dismiss();
        showPlayControllerView();
    }


    /**
     * Outside class mode this also switches full screen, because hiding the rounded-corner
     * background marks the view as full. Example: passing false with isFromClass false sets isFull
     * true, so showPlayControllerView does nothing until true is passed again.
     */
    public void setCornersBgVisibility(boolean cornersBgVisibility) {
        if (!isFromClass) {
            isFull = !cornersBgVisibility;
        }
        if (cornersBgVisibility) {
            cornersBgForSmallPlayBgId.setVisibility(View.VISIBLE);
        } else {
            cornersBgForSmallPlayBgId.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing in full screen, while dismissPlayControllerView hides the controller
     * unconditionally.
     */
    public void showPlayControllerView() {
        if (!isFull) {
            playerControllerView.show();
            playBottomShadowView.setVisibility(View.VISIBLE);
        }
    }

    public void dismissPlayControllerView() {
        playerControllerView.dismiss();
        playBottomShadowView.setVisibility(View.GONE);
    }

    /**
     * The flag goes to the end view's episode button, and that call also brings up the end view.
     */
    public void showPlayEndView(boolean hasEpidsode) {
        dismissLoadingView();
        dismissPlayControllerView();
        playerEndView.showEpisodeBtn(hasEpidsode);
    }

    public void dismissPlayEndView() {
        playerEndView.dismiss();
        showPlayControllerView();
    }

    /**
     * Runs on the main thread for each EventPlayMessage received while attached, and dispatches on
     * the sender tag. Controller messages toggle play, seek to the message index, or cancel or
     * restart the auto-hide timer. Forbid-tip messages either show the full forbid overlay or
     * resume playback with the controller shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDispose(EventPlayMessage eventPlayMessage) {
        if (eventPlayMessage.getView().equals(PlayerControllerView.CLASS_NAME)) {
            if (eventPlayMessage.getOperate() == PlayerControllerView.VIDEO_PLAY_PAUSE) {
                changePlayState();
            } else if (eventPlayMessage.getOperate() == PlayerControllerView.VIDEO_SEEK) {
                zalneniaVideoView.seekTo(eventPlayMessage.getIndex());
            } else if (eventPlayMessage.getOperate() == PlayerControllerView.MSG_WHAT_REMOVE_FULL_HANDLER) {
                removeHandlerForPlayControllerView();
            } else if (eventPlayMessage.getOperate() == PlayerControllerView.MSG_WHAT_SEND_FULL_HANDLER) {
                sendHandlerForPlayControllerView();
            }
        } else if (eventPlayMessage.getView().equals(PlayCartonView.CLASS_NAME)) {
            saveLocalLog("卡顿提示点击 type: " + eventPlayMessage.getIndex());
            if (eventPlayMessage.getOperate() == PlayCartonView.VIEW_CLICK) {
                if (eventPlayMessage.getIndex() == 1) {//type 1变清晰
                    // Passed as not coming from 4G, so the FD success toast is shown.
                    changeQuality("FD", false);
                } else if (eventPlayMessage.getIndex() == 2) {//type 2反馈
                    ToastUtil.showShortToast(ZalneNiaApplication.getInstance(), "正在反馈日志");
                    LogUploader.getInstance().sendFeedback();
                }
            }
        } else if (eventPlayMessage.getView().equals(PlayerForbidTipView.CLASS_NAME)) {
            if (eventPlayMessage.getOperate() == PlayerForbidTipView.EXIT_ACTION) {
                showForbidView();
            } else if (eventPlayMessage.getOperate() == PlayerForbidTipView.PLAY_ACTION) {
                onStartMedia();
                showPlayControllerView();
                // Only announces the timer start to subscribers; this view's own timer is not
                // started here.
                EventBus.getDefault().post(new EventPlayMessage(VideoPlayerView.CLASS_NAME, MSG_WHAT_SEND_FULL_HANDLER));
            }
        }
    }

    /**
     * Chooses the branch from the video view's isPlaying and keeps the controller, this view's
     * timer and subscribers in step. Pausing cancels the auto-hide timer and resuming restarts it.
     */
    private void changePlayState() {
        if (zalneniaVideoView.isPlaying()) {
            zalneniaVideoView.pause(true);
            playerControllerView.pause();
            EventBus.getDefault().post(new EventPlayMessage(VideoPlayerView.CLASS_NAME, MSG_WHAT_REMOVE_FULL_HANDLER));
            removeHandlerForPlayControllerView();
        } else {
            zalneniaVideoView.start();
            playerControllerView.start();
            EventBus.getDefault().post(new EventPlayMessage(VideoPlayerView.CLASS_NAME, MSG_WHAT_SEND_FULL_HANDLER));
            sendHandlerForPlayControllerView();
        }
    }

    /**
     * Built without a Looper, so it uses the looper of the thread that creates the view. When the
     * delayed message arrives it drops any other pending hide messages and hides the controller.
     * Returning false lets the Handler's own handleMessage run as well.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_WHAT_PLAY_TIME_HIDE_CONTROLLER_VIEW) {
                mHandler.removeMessages(MSG_WHAT_PLAY_TIME_HIDE_CONTROLLER_VIEW);
                dismissPlayControllerView();
            }
            return false;
        }
    });

    /**
     * Restarts the countdown from zero: 3000 + 2000 = 5000 ms after the last call the controller
     * is hidden. It does nothing outside class mode.
     */
    public void sendHandlerForPlayControllerView() {
        if (isFromClass) {
            removeHandlerForPlayControllerView();
            mHandler.sendEmptyMessageDelayed(MSG_WHAT_PLAY_TIME_HIDE_CONTROLLER_VIEW, 3000 + 2000);
        }
    }

    /**
     * Cancels a pending hide, in class mode only; the hasMessages check just skips a removal when
     * nothing is pending.
     */
    public void removeHandlerForPlayControllerView() {
        if (isFromClass) {
            if (mHandler.hasMessages(MSG_WHAT_PLAY_TIME_HIDE_CONTROLLER_VIEW)) {
                mHandler.removeMessages(MSG_WHAT_PLAY_TIME_HIDE_CONTROLLER_VIEW);
            }
        }
    }

    /**
     * Buffering start shows the loading overlay and buffering end hides it. Rendering start and
     * any other code only log. Always returns false.
     */
    @Override
    public boolean onInfo(AgentObj player, int what, int extra) {
        switch (what) {
            case AbsPlayerAgent.MEDIA_INFO_BUFFERING_END:
                dismissLoadingView();
                break;
            case AbsPlayerAgent.MEDIA_INFO_BUFFERING_START:
                showLoadingView();
                break;
            case AbsPlayerAgent.MEDIA_INFO_VIDEO_RENDERING_START:
                break;
            default:
                break;
        }
        Log.i("onInfo", "what====" + what);
        return false;
    }

    /**
     * Runs on every setInfo, so each new session starts with zeroed progress and isFrom4G cleared.
     */
    private void resetParas() {
        isFrom4G = false;
        playerControllerView.updateProgress(0, 0, 0, 0);
    }

    /**
     * With looping on, playback is set up again through setInfo with the stored resource type,
     * URL, quality and time; otherwise ON_COMPLETE is posted for subscribers. Progress is zeroed
     * in both cases.
     */
    @Override
    public void onCompletion(AgentObj player) {
        Log.i(TAG, "====== onCompletion() ======");
        if (isCycle) {
            setInfo(resourceType, localUrl, quality, time);
        } else {
            EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, ON_COMPLETE));
        }
        if (playerControllerView != null) {
            playerControllerView.updateProgress(0, 0, 0, 0);
        }
    }

    /**
     * Has two paths. For an online stream with playType 0 on the Ali engine, the track is selected
     * in place. Otherwise the current position is saved, startType becomes "3" and the online
     * stream restarts, and onPrepared later seeks back and reports success. Example: at 90000 ms
     * on the system player, breakPlayPosition becomes 90000 and onPrepared seeks there. Both paths
     * show loading.
     */
    public void changeQuality(String quality, boolean isFrom4G) {
        if (zalneniaVideoView != null) {
            if (playType == 0 && isOnline && types == VideoViewBuilder.Type.Ali) {
                zalneniaVideoView.selectTrack(quality);
            } else {
                breakPlayPosition = zalneniaVideoView.getCurrentPosition();
                isChangeQuality = true;
                startType = String.valueOf(3);
                onPlayOnlineVideo(quality);
            }
            showLoadingView();
            // Assigned after the restart because setInfo clears isFrom4G through resetParas; set
            // any earlier, the value would be lost.
            this.isFrom4G = isFrom4G;
            mQuality = quality;
        }
    }

    protected void saveLocalLog(String log) {
        FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save(log);
    }


    /**
     * Paired with the unregister on detach, so onEventDispose receives events only while this view
     * is in a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onBufferingUpdate(AgentObj player, int percent) {

    }

    @Override
    public void onSeekComplete(AgentObj player) {

    }

    @Override
    public void onVideoSizeChanged(AgentObj player, int width, int height, int sarNum, int sarDen) {

    }

    @Override
    public void onInfo(AgentObj player, int id, long param) {

    }

    /**
     * A null entity is ignored. Otherwise the error, charge and end overlays are cleared, and
     * playType, cloudType and videoSize are stored. The play URL's host is resolved through
     * OkHttpDns and the IP list goes to the video view. A malformed URL only prints its stack
     * trace, and the log line is still written.
     */
    @Override
    public void onInitSuccess(PlayInfoEntity playInfoEntity) {
        if (playInfoEntity == null) {
            return;
        }
        dismissErrorView();
        dismissChargeView();
        dismissPlayEndView();
        playType = playInfoEntity.getPlayType();
        cloudType = playInfoEntity.getCloudType();
        videoSize = playInfoEntity.getSize();

        String url = playInfoEntity.getPlayUrl();
        if (!TextUtils.isEmpty(url)) {
            try {
                URL tmpUrl = new URL(url);
                String[] ips = OkHttpDns.getInstance(ZalneNiaApplication.getInstance()).getIps(tmpUrl.getHost());
                zalneniaVideoView.setIps(ips);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        saveLocalLog("onInitSuccess --> playType:" + playType
                + " ,cloudType:" + cloudType
                + " ,videoSize:" + videoSize);
    }

    /**
     * The two charge codes open the charge overlay; every other code shows the error overlay with
     * the given message.
     */
    @Override
    public void onInitFailure(int errorCode, String errorMsg) {
        saveLocalLog("onInitFailure --> errorCode = " + errorCode + " , errorMsg = " + errorMsg);
        if (errorCode == 201001 || errorCode == 201002) {
            showChargeView(errorCode);
        } else {
            showErrorView(errorCode, errorMsg);
        }
    }

    /**
     * Hides loading and posts ON_PREPARE. After a restart from changeQuality it seeks to the saved
     * position, skipping the seek when that is 0, and reports the new quality. isChangeQuality is
     * cleared in every case and the auto-hide timer started.
     */
    @Override
    public void onPrepared(AgentObj player) {
        Log.i(TAG, "=== onPrepared === ");
        dismissLoadingView();
        EventBus.getDefault().post(new EventPlayMessage(VideoPlayerView.CLASS_NAME, ON_PREPARE));
        if (isChangeQuality) {
            if (breakPlayPosition != 0) {
                zalneniaVideoView.seekTo(breakPlayPosition);
            }
            breakPlayPosition = 0;
            onChangedSuccess(mQuality);
        }
        isChangeQuality = false;
        sendHandlerForPlayControllerView();
    }

    /**
     * Both error overloads show the error overlay with the player's code and the default tip text,
     * then hide the stutter prompt; the second overload's string is not used.
     */
    @Override
    public boolean onError(AgentObj player, int what, int extra) {
        showErrorView(what, getResources().getString(R.string.play_error_view_default_tip_text));
        playerCartonView.hide();
        return false;
    }

    @Override
    public boolean onError(AgentObj player, int i, String s) {
        showErrorView(i, getResources().getString(R.string.play_error_view_default_tip_text));
        playerCartonView.hide();
        return false;
    }

    /**
     * Reached from onPrepared after a restart-based quality switch; it logs, then stores and
     * announces the quality.
     */
    public void onChangedSuccess(String quality) {
        Log.i("ALI_PLAYER", "onChangedSuccess========= quality : " + quality);
        saveLocalLog("onChangeQualitySuccess：" + quality);
        onChangedSuccessToast(quality);
    }

    /**
     * Index-based success: looks up the definition name on the video view, stores and announces
     * it, restarts playback and hides loading.
     */
    @Override
    public void onChangedSuccess(int index) {
        saveLocalLog("onChangeQualitySuccess：" + index);
        onChangedSuccessToast(zalneniaVideoView.getCurrentDefinitionByIndex(index));
        zalneniaVideoView.start();
        dismissLoadingView();
    }

    /**
     * Saves the quality first and reads it back to choose the toast. FD shows the fluent text
     * unless isFrom4G is set, LD and SD show their own texts, and any other value shows nothing.
     */
    private void onChangedSuccessToast(String quality) {
        QualityConfig.getInstance(ZalneNiaApplication.getInstance()).setQualityType(quality);
        if (QualityConfig.getInstance(ZalneNiaApplication.getInstance()).getQualityType().equals("FD")) {
            if (!isFrom4G) {
                ToastUtil.showLongToast(ZalneNiaApplication.getInstance(), getContext().getString(R.string.quality_fluent));
            }
        } else if (QualityConfig.getInstance(ZalneNiaApplication.getInstance()).getQualityType().equals("LD")) {
            ToastUtil.showLongToast(ZalneNiaApplication.getInstance(), getContext().getString(R.string.quality_low));
        } else if (QualityConfig.getInstance(ZalneNiaApplication.getInstance()).getQualityType().equals("SD")) {
            ToastUtil.showLongToast(ZalneNiaApplication.getInstance(), getContext().getString(R.string.quality_stand));
        }
    }

    /**
     * Hides the loading overlay that changeQuality showed and toasts the failure.
     */
    @Override
    public void onChangedFail(int trackIndex, long errorCode) {
        saveLocalLog("onChangeQualityFail i: " + trackIndex + ",s: " + errorCode);
        ToastUtil.showShortToast(ZalneNiaApplication.getInstance(), "切换失败!");
        dismissLoadingView();
    }

    @Override
    public void onFeedBack(String message) {
        saveLocalLog(message);
    }

    /**
     * Both focus-pause callbacks go through onPauseMedia, so the controller is put into its paused
     * state too.
     */
    @Override
    public void onReleaseFocusPause() {
        Log.i(TAG, "=== onReleaseFocusPause === ");
        onPauseMedia();
    }

    @Override
    public void onFocusStart() {

    }

    @Override
    public void onFocusPause() {
        Log.i(TAG, "=== onFocusPause === ");
        onPauseMedia();
    }

    @Override
    public void onProgressStop() {

    }

    /**
     * Narrows the long position, buffer and duration to int for the controller; remainTime is not
     * passed on.
     */
    @Override
    public void onProgressUpdate(long currentPosition, long bufferPosition, long duration, int playTime, long remainTime) {
        if (playerControllerView != null) {
            playerControllerView.updateProgress(((int) currentPosition), (int) bufferPosition, (int) duration, playTime);
        }
    }

    @Override
    public void onSwitchIP() {

    }

    /**
     * Shows the stutter prompt. When already on FD it offers type 2, log feedback; otherwise type
     * 1, which onEventDispose turns into changeQuality("FD", false).
     */
    @Override
    public void onAlertDefinitionDown() {
        if ("FD".equals(QualityConfig.getInstance(ZalneNiaApplication.getInstance()).getQualityType())) {
            saveLocalLog("播放卡顿, 一键反馈");
            playerCartonView.show(2);
        } else {
            saveLocalLog("播放卡顿，点击切换至 标清");
            playerCartonView.show(1);
        }

    }

    /**
     * Uses -1 as the error code with a fixed retry message.
     */
    @Override
    public void onPlayerErrorExit() {
        showErrorView(-1, "播放器错误，请重试");
    }

    @Override
    public void onTokenRefreshed(TokenEntity params) {

    }

    @Override
    public void onLog(int level, String log) {
        FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save(log);
    }

    @Override
    public void onResetMedia() {

    }

    @Override
    public void onResumeMedia() {

    }

    @Override
    public void onStopMedia() {

    }

    /**
     * Unlike the getters below, reads the video view without a null check.
     */
    public boolean isPlaying() {
        return zalneniaVideoView.isPlaying();
    }

    /**
     * True only when none of the charge, no-network, forbid, forbid-tip, end, error or loading
     * overlays is visible. Unlike isCanFull it counts loading but not DLNA, and neither method
     * counts the listen view.
     */
    public boolean getMenuState() {
        return playerChargeView.getVisibility() != View.VISIBLE && playerNoNetView.getVisibility() != View.VISIBLE && playerForbidView.getVisibility() != View.VISIBLE && playerForbidTipView.getVisibility() != View.VISIBLE && playerEndView.getVisibility() != View.VISIBLE && playerErrorView.getVisibility() != View.VISIBLE && playerLoadingView.getVisibility() != View.VISIBLE;
    }

    /**
     * Recomputes and caches the flag: false if the charge, no-network, forbid, forbid-tip, end,
     * DLNA or error overlay is visible. A visible loading overlay does not block.
     */
    public boolean isCanFull() {
        isCanFull = playerChargeView.getVisibility() != View.VISIBLE && playerNoNetView.getVisibility() != View.VISIBLE && playerForbidView.getVisibility() != View.VISIBLE && playerForbidTipView.getVisibility() != View.VISIBLE && playerEndView.getVisibility() != View.VISIBLE && playerDlnaView.getVisibility() != View.VISIBLE && playerErrorView.getVisibility() != View.VISIBLE;
        Log.i(TAG, "isCanFull = " + isCanFull);
        return isCanFull;
    }

    /**
     * Same visibility test as isCanFull, stored in isCanPlay instead.
     */
    public boolean isCanPlay() {
        isCanPlay = playerChargeView.getVisibility() != View.VISIBLE && playerNoNetView.getVisibility() != View.VISIBLE && playerForbidView.getVisibility() != View.VISIBLE && playerForbidTipView.getVisibility() != View.VISIBLE && playerEndView.getVisibility() != View.VISIBLE && playerDlnaView.getVisibility() != View.VISIBLE && playerErrorView.getVisibility() != View.VISIBLE;
        Log.i(TAG, "isCanPlay = " + isCanPlay);
        return isCanPlay;
    }

    public boolean getChargeViewState() {
        return playerChargeView != null && playerChargeView.getVisibility() == View.VISIBLE;
    }

    public boolean getNetViewState() {
        return playerNoNetView != null && playerNoNetView.getVisibility() == View.VISIBLE;
    }

    public boolean getLoadingViewState() {
        return playerLoadingView != null && playerLoadingView.getVisibility() == View.VISIBLE;
    }

    public boolean getForbidViewState() {
        return playerForbidView != null && playerForbidView.getVisibility() == View.VISIBLE;
    }

    public boolean getPlayerListenViewState() {
        return playerListenView != null && playerListenView.getVisibility() == View.VISIBLE;
    }

    /**
     * Played duration as counted by the controller; 0 if the controller is not bound.
     */
    public long getPlayedCount() {
        return playerControllerView != null ? playerControllerView.getPlayedDuration() : 0;
    }

    public long getDuration() {
        return zalneniaVideoView == null ? 0 : zalneniaVideoView.getDuration();
    }

    public int getVideoSize() {
        return videoSize;
    }

    public boolean getOnline() {
        return isOnline;
    }

    /**
     * Read in onCompletion to choose between setting playback up again and posting ON_COMPLETE.
     */
    public void setIsCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    /**
     * Switches tap handling and the auto-hide timer. While it is true, setCornersBgVisibility
     * leaves isFull unchanged.
     */
    public void setIsFromClass(boolean isFromClass) {
        this.isFromClass = isFromClass;
    }
}
