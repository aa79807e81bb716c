/*
 * Plays a course video on a SurfaceView and lays out, in code, a bottom controller, a pause
 * overlay, a loading animation, no-network and error overlays, a corner frame and a thin bottom
 * progress bar. The constructors run initView, which ends in initVideoView; that builds the player
 * agent and registers this view as its prepared, error, completion and info listener, so playback
 * events come back through onPrepared, onInfo, onError and onCompletion. A Handler runs a
 * one-second progress refresh loop and a three-second auto-hide of the controller, and the
 * loading, error and pause paths stop or restart that loop. Callers set the listeners, then start
 * playback with onPlayVideoByUrl or onPlayLocalVideo. The flags autoPlay, isPrepare, isPlayLocal
 * and operational, together with errorPosition, carry state between these paths.
 */
package com.zalnenia.client.phone.widget.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.prefs.UserConfig;
import com.zalnenia.client.phone.widget.GetStarNoticeButton;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.FeedBackUtil;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.SysUtil;
import com.zalnenia.playerkit.AgentObj;
import com.zalnenia.playerkit.controller.AbsPlayerAgent;
import com.zalnenia.playerkit.controller.VideoViewBuilder;

import java.lang.reflect.Field;

/**
 * Implements both the no-network overlay's refresh callback and the player agent's listener
 * interfaces, so the view itself is the single sink for playback events.
 */
public class CoursePlayerView extends AbsPlayerView implements View.OnClickListener,
        PlayNotNetView.NotNetListener, AbsPlayerAgent.OnCompletionListener,
        AbsPlayerAgent.OnErrorListener, AbsPlayerAgent.OnInfoListener,
        AbsPlayerAgent.OnLogUpdateListener, AbsPlayerAgent.OnPreparedListener {

    /**
     * Used as the logcat tag and as the prefix of every line written through saveLocalLog.
     */
    private static final String TAG = "CoursePlayerView";
    //根布局
    private RelativeLayout rootLayout;
    private RelativeLayout.LayoutParams rootLayoutParams;
    //视频窗口
    private SurfaceView surfaceView;
    //控制条
    private View controllerView;
    private ImageView playBtn;
    private SeekBar seekBar;
    private TextView seekBarTime;
    private GetStarNoticeButton getStarNoticeButton;
    /**
     * 加载进度布局
     */
    private FrameLayout playLoadingLayout;
    private ImageView playLoadingImg;
    private FrameLayout.LayoutParams playLoadingImgParams;
    private AnimationDrawable loadingAnimationDrawable;
    //播放错误提示布局
    private PlayErrorView playErrorView;
    //视频播放器轮廓
    private ImageView cornersBgForSmall;
    //屏幕底部播放进度
    private ProgressBar progressBar;
    //播放器
    private AbsPlayerAgent uMediaPlayer;
    /**
     * Assigned only in onPrepared; the seek bar's drag-end handler seeks only once this is true.
     */
    public boolean isPrepare = false;
    //暂停后显示的按钮
    private ImageView pauseBtn;
    private RelativeLayout.LayoutParams pauseBtnParams;
    //是否可操作
    private boolean operational = true;
    //是否自动播放
    private boolean autoPlay = true;
    //是否播放本地视频
    private boolean isPlayLocal = false;
    //上一次播放失败错误码
    private int errorCode;
    //网络检测
    private PlayNotNetView notNetView;

    /**
     * Told in showNoNetView when the no-network overlay appears, and in onNetRefresh when the
     * network is back.
     */
    private onProgressNoNetListener mProgressNoNetListener;

    /**
     * Shown after the error code in the error overlay suffix; for example, code 6003 with vpnUsed
     * 1 gives " (6003-1)".
     */
    private int vpnUsed;

    //播放异常保存的时间点
    private long errorPosition;


    /**
     * Each handled message of this kind posts the next one a second later via
     * setVideoProgressInfo, which forms the refresh loop.
     */
    public static final int MSG_WHAT_PLAY_TIME_UPDATE = 1;
    /**
     * Posted 3000 ms after showControlView or after a seek-bar drag ends, so the controller hides
     * itself when left alone.
     */
    public static final int MSG_WHAT_PLAY_TIME_HIDE_CONTROLVIEW = 2;

    //开始缓冲、结束缓冲时间
    private long buffer_start;
    /**
     * Used only for the buffering-end log line; it is zeroed together with buffer_start straight
     * after.
     */
    private long buffer_end;

    /**
     * Created with Handler(Callback), so it is bound to the looper of the thread that constructs
     * the view, and all view updates below run there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_PLAY_TIME_UPDATE:
                    // Drops any other pending refresh before refreshing; several paths call
                    // startUpdateDelayedTimer, and without this removal the loop could fork into
                    // parallel chains.
                    stopUpdateTimer();
                    setVideoProgressInfo();
                    break;
                case MSG_WHAT_PLAY_TIME_HIDE_CONTROLVIEW:
                    hideControlView();
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage also run, which is the base
            // no-op here.
            return false;
        }

    });

    /**
     * Progress values are player positions, because setVideoProgressInfo sets the bar's max to
     * duration.
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        /**
         * 触发操作，拖动
         * @param seekBar
         * @param progress
         * @param fromUser
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // A user drag cancels the pending auto-hide so the controller stays up while dragging;
            // onStopTrackingTouch arms it again.
            if (fromUser) {
                mHandler.removeMessages(MSG_WHAT_PLAY_TIME_HIDE_CONTROLVIEW);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        /**
         * 操作结束时
         * @param seekBar
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Log.i(TAG, "====== onStopTrackingTouch() ======");
            AnalyticsUtils.onEvent(ZalneNiaApplication.getInstance(), "U31_seek");
            // Before preparation the drag only moves the thumb, and the next refresh overwrites it
            // with the real position.
            if (null != uMediaPlayer && isPrepare) {
                uMediaPlayer.seekTo(seekBar.getProgress());
            }
            mHandler.sendEmptyMessageDelayed(MSG_WHAT_PLAY_TIME_HIDE_CONTROLVIEW, 3 * 1000);
        }
    };
    /**
     * Error overlay buttons are forwarded to playErrorListener; only the retry path also changes
     * this view's state.
     */
    private PlayErrorView.PlayErrorViewListener onPlayErrorViewListener = new PlayErrorView.PlayErrorViewListener() {

        @Override
        public void onServiceClick() {
            if (null != playErrorListener) {
                playErrorListener.onServiceClick();
            }
        }

        @Override
        public void onRetryClick() {
            // Retry hides the error overlay and shows loading, which also stops the refresh loop;
            // the reload itself is left to the listener, which receives the last recorded
            // errorCode.
            hideErrorView();
            showLoadingView();
            if (null != playErrorListener) {
                playErrorListener.onRetryClick(errorCode);
            }
        }

        @Override
        public void onNetTestClick() {
            if (null != playErrorListener) {
                playErrorListener.onNetTestClick();
            }
        }

    };

    public CoursePlayerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CoursePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CoursePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called from each constructor. Children are added to rootLayout in the order surface,
     * controller, pause button, loading, no-network, error, corner frame, progress bar, and later
     * ones draw on top of earlier ones.
     */
    public void initView() {
        rootLayout = new RelativeLayout(getContext());
        rootLayout.setId(R.id.play_window_root_id);
        rootLayout.setOnClickListener(this);
        rootLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLayout.setLayoutParams(rootLayoutParams);
        addView(rootLayout);
        //View区
        surfaceView = new SurfaceView(getContext());
        surfaceView.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams surfaceViewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        surfaceView.setLayoutParams(surfaceViewParams);
        rootLayout.addView(surfaceView);


        //控制条
        controllerView = View.inflate(getContext(), R.layout.sing_player_bottom_controller_view, null);
        // Runs before any listener can be set, so here it only makes the controller INVISIBLE; the
        // root click toggle tests for INVISIBLE, so the first tap shows it.
        hideControlView();
        RelativeLayout.LayoutParams controllerViewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, resolutionUtil.px2dp2pxHeight(125.28f));
        controllerView.setPadding(resolutionUtil.px2dp2pxWidth(61.92f), 0,
                resolutionUtil.px2dp2pxWidth(53.28f), 0);
        controllerViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        controllerView.setLayoutParams(controllerViewParams);
        rootLayout.addView(controllerView);

        //播放按钮
        playBtn = ButterKnife.findById(controllerView, R.id.play_btn);
        //进度条
        seekBar = ButterKnife.findById(controllerView, R.id.seek_bar);
        //时间修饰
        seekBarTime = ButterKnife.findById(controllerView, R.id.seek_bar_time);

        // The cast needs play_btn's parent in the inflated layout to be a RelativeLayout; width
        // and height receive the same scaled value through the chained assignment.
        RelativeLayout.LayoutParams playBtnParams = (RelativeLayout.LayoutParams) playBtn.getLayoutParams();
        playBtnParams.width =
                playBtnParams.height =
                        resolutionUtil.px2dp2pxWidth(58f);

        try {
            // Reaches the mMaxHeight field declared two classes above the seek bar's runtime class
            // and writes a scaled track height; any exception is caught and printed, and the bar
            // keeps its default height.
            Field mMaxHeight = seekBar.getClass().getSuperclass().getSuperclass().getDeclaredField("mMaxHeight");
            mMaxHeight.setAccessible(true);
            mMaxHeight.set(seekBar, resolutionUtil.px2dp2pxHeight(15f));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 设置seekbar的thumb的宽高
        Drawable seekThumb = getContext().getResources().getDrawable(R.drawable.sing_play_seekbar_thumb_img);
        // Gives the thumb drawable explicit square bounds from the scaled values before it is set
        // on the seek bar.
        seekThumb.setBounds(0, 0, resolutionUtil.px2dp2pxWidth(43.2f), resolutionUtil.px2dp2pxHeight(43.2f));
        seekBar.setThumb(seekThumb);

        // 设置sb时间字体大小
        seekBarTime.setTextSize(resolutionUtil.px2sp2px(32f));

        playBtn.setOnClickListener(this);

        //暂停后显示的按钮
        pauseBtn = new ImageView(getContext());
        pauseBtn.setOnClickListener(this);
        pauseBtn.setBackgroundResource(R.drawable.video_pause_btn);
        pauseBtn.setId(R.id.pause_btn_id);
        pauseBtnParams = new RelativeLayout.LayoutParams(
                resolutionUtil.px2dp2pxWidth(118.08f),
                resolutionUtil.px2dp2pxWidth(118.08f));
        pauseBtnParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        pauseBtn.setLayoutParams(pauseBtnParams);
        rootLayout.addView(pauseBtn);
        // INVISIBLE keeps its place in layout; onPauseMedia shows it when operational, and
        // onStartMedia hides it.
        pauseBtn.setVisibility(INVISIBLE);

        //loading动画
        playLoadingLayout = new FrameLayout(getContext());
        //设置在layout之下消费掉事件，不传递下去
        playLoadingLayout.setClickable(true);
        // showLoadingView and dismissLoadingView compare against VISIBLE and GONE, so this layout
        // is toggled only between those two states.
        playLoadingLayout.setVisibility(View.GONE);
        playLoadingLayout.setBackgroundColor(getResources().getColor(R.color.transparent_50));
        RelativeLayout.LayoutParams playLoadingParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        playLoadingLayout.setLayoutParams(playLoadingParams);
        rootLayout.addView(playLoadingLayout);

        playLoadingImg = new ImageView(getContext());
        playLoadingImgParams = new FrameLayout.LayoutParams(
                resolutionUtil.px2dp2pxWidth(250f), resolutionUtil.px2dp2pxHeight(250f));
        playLoadingImgParams.gravity = Gravity.CENTER;
        playLoadingImg.setLayoutParams(playLoadingImgParams);
        playLoadingLayout.addView(playLoadingImg);

        //播放中loading动画
        loadingAnimationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.player_loading_animation);
        playLoadingImg.setImageDrawable(loadingAnimationDrawable);

        //星星领取提示按钮
        getStarNoticeButton = new GetStarNoticeButton(getContext());
        getStarNoticeButton.setId(R.id.get_star_notice_btn_id);
        getStarNoticeButton.setOnClickListener(this);
        RelativeLayout.LayoutParams getStarNoticeBtnParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getStarNoticeBtnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        getStarNoticeBtnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        getStarNoticeBtnParams.bottomMargin = resolutionUtil.px2dp2pxHeight(164.68f);
        getStarNoticeButton.setLayoutParams(getStarNoticeBtnParams);
        //详见星星领取提示按钮类
        addView(getStarNoticeButton);

        // This view is the overlay's NotNetListener, so its refresh action lands in onNetRefresh.
        notNetView = new PlayNotNetView(getContext());
        notNetView.setNotNetListener(this);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(notNetView, params);
        notNetView.setVisibility(View.GONE);


        //播放出错提示说明
        playErrorView = new PlayErrorView(getContext());
        RelativeLayout.LayoutParams playErrorViewParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(playErrorView, playErrorViewParams);
        playErrorView.setPlayErrorViewListener(onPlayErrorViewListener);
        playErrorView.setVisibility(GONE);


        // 初始化小屏时整体的边框
        cornersBgForSmall = new ImageView(getContext());
        cornersBgForSmall.setVisibility(INVISIBLE);
        cornersBgForSmall.setBackgroundResource(R.drawable.corners_bg_for_play_bg3);
        RelativeLayout.LayoutParams cornersBgForSmallParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cornersBgForSmall.setLayoutParams(cornersBgForSmallParams);
        rootLayout.addView(cornersBgForSmall);
        //播放进度条
        progressBar = new ProgressBar(getContext(),
                null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setVisibility(View.GONE);
        // The horizontal ProgressBar keeps its default max, and setVideoProgressInfo writes a
        // percentage into it.
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.audio_progress_below_player));

        RelativeLayout.LayoutParams progressBarLayoutParams = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressBarLayoutParams.height = resolutionUtil.px2dp2pxHeight(7.5f);
        // The chained assignment also sets the play button's right margin to the same scaled
        // width.
        progressBarLayoutParams.leftMargin =
                playBtnParams.rightMargin =
                        resolutionUtil.px2dp2pxWidth(57.6f);
        progressBarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        progressBarLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        progressBar.setLayoutParams(progressBarLayoutParams);
        rootLayout.addView(progressBar);
        // Must run last in initView because it registers on surfaceView and seekBar, which are
        // created above.
        initVideoView();
    }

    private void initVideoView() {
        // The callback is registered before the agent exists; surface events arrive later, and
        // each handler checks for a null agent. When the surface is recreated, for example after
        // setSurfaceViewState hides and shows it, the holder is reattached and the frame redrawn.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                Log.d(TAG, "surfaceCreated");
                if (uMediaPlayer != null) {
                    uMediaPlayer.setDisplay(holder);
                    uMediaPlayer.redraw();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Log.d(TAG, "surfaceChanged");
                if (uMediaPlayer != null) {
                    uMediaPlayer.redraw();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.d(TAG, "surfaceDestroyed");
                if (uMediaPlayer != null) {
                    uMediaPlayer.setDisplay(null);
                }
            }
        });
        // Built from the builder's shared instance with type Ali; every playback call in this view
        // goes through this agent.
        uMediaPlayer = VideoViewBuilder.getInstants().build(getContext(), VideoViewBuilder.Type.Ali);
        // Sets scale mode 2 right after creation, before any data source is given.
        setVideoScalingCrop();
        uMediaPlayer.setOnPreparedListener(this);
        uMediaPlayer.setOnErrorListener(this);
        uMediaPlayer.setOnCompletionListener(this);
        uMediaPlayer.setOnInfoListener(this);
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    /**
     * Turning operation off blocks the root tap toggle, keeps the pause overlay hidden on pause
     * and stops top-bar notifications. The hideControlView call comes after the flag is cleared,
     * so it sends no topBarListener(false).
     */
    public void setOperationAble(boolean operationAble) {
        this.operational = operationAble;
        if (!operationAble) {
            hideControlView();
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setBottomProgressBarState(int state) {
        progressBar.setVisibility(state);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Both branches apply the same scale mode; only the corner frame's visibility depends on the
     * state.
     */
    public void setScreenType(PlayerView.SCREEN_STATE state) {
        if (state == PlayerView.SCREEN_STATE.SMALL) {
            setVideoScalingCrop();
            cornersBgForSmall.setVisibility(VISIBLE);
        } else {
            setVideoScalingCrop();
            cornersBgForSmall.setVisibility(INVISIBLE);
        }
    }

    public void setVideoScalingCrop() {
        uMediaPlayer.setScaleMode(2);
    }

    public void setVideoScalingDefault() {
        uMediaPlayer.setScaleMode(0);
    }

    /**
     * showControlView reveals the controller only while the pause overlay is hidden, that is
     * during playback, so the controller's play_btn acts as pause and the centred pause overlay
     * resumes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_window_root_id:
                if (operational) {
                    if (controllerView.getVisibility() == INVISIBLE) {
                        showControlView();
                    } else {
                        hideControlView();
                    }
                }
                break;
            case R.id.pause_btn_id:
                onStartMedia();
                break;
            case R.id.play_btn:
                onPauseMedia();
                break;
            case R.id.get_star_notice_btn_id:
                // Repeated taps in quick succession are dropped before the star button is closed.
                if (PhoneUiHelper.isFrequentClick()) {
                    return;
                }
                getStarNoticeButton.close();
                if (null != onPlayStateListener) {
                    onPlayStateListener.close();
                }
                break;
        }

    }

    /**
     * Uses the default tip text from resources as the message.
     */
    public void showErrorView(int errorCode) {
        showErrorView(errorCode,
                getResources().getString(R.string.play_error_view_default_tip_text));
    }

    /**
     * The message is updated even when the overlay is already showing, but logging, stopping and
     * listener calls run only on the first show. Codes from 4000 to 5000 inclusive only reset the
     * agent here, since onError reports those itself. Any other code, such as 6003 from a stall,
     * goes to playErrorListener.onError together with the saved position.
     */
    private void showErrorView(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        dismissLoadingView();
        playErrorView.setErrorMsg(errorMsg,
                " (" + errorCode + "-" + vpnUsed + ")");
        if (isShowPlayErrorView()) {
            return;
        }
        saveLocalLog("errorCode: " + errorCode + ", errorMsg: " + errorMsg);

        playErrorView.setVisibility(View.VISIBLE);
        playErrorView.setShowNetTest(UserConfig.getInstance(ZalneNiaApplication.getInstance()).getFeedBack() == 1);
        stopUpdateTimer();
        hideControlView();

        //播放异常保存播放的进度
        errorPosition = 0;
        if (uMediaPlayer != null) {
            errorPosition = getCurrentTime();
            saveLocalLog("errorPosition: " + errorPosition);
            uMediaPlayer.stop();
        }

        if (errorCode >= 4000 && errorCode <= 5000) {
            if (uMediaPlayer != null) {
                uMediaPlayer.reset();
            }
        } else {
            if (null != playErrorListener) {
                playErrorListener.onError(errorCode, errorCode, "自定义错误码", errorPosition);
            }
        }
    }

    private void hideErrorView() {
        if (isShowPlayErrorView()) {
            playErrorView.setVisibility(View.GONE);
        }
    }

    private boolean isShowPlayErrorView() {
        return playErrorView.getVisibility() == View.VISIBLE;
    }

    /**
     * Stops the agent and the refresh loop, but leaves every overlay as it is.
     */
    @Override
    public void onStopMedia() {
        if (uMediaPlayer != null) {
            uMediaPlayer.stop();
        }
        stopUpdateTimer();
    }

    @Override
    public void onReleaseMedia() {
        if (uMediaPlayer != null) {
            uMediaPlayer.release();
        }
        stopUpdateTimer();
    }

    @Override
    public void onResetMedia() {

    }

    @Override
    public void onResumeMedia() {

    }

    /**
     * The whole method does nothing when no agent exists; otherwise the controller hides and the
     * refresh loop stops until onStartMedia restarts it.
     */
    @Override
    public void onPauseMedia() {
        if (uMediaPlayer != null) {
            uMediaPlayer.pause();
            if (operational) {
                pauseBtn.setVisibility(View.VISIBLE);
            }
            hideControlView();

            stopUpdateTimer();
        }
    }

    @Override
    public void onStartMedia() {
        if (uMediaPlayer != null) {
            // Any explicit start turns autoPlay on, so a later prepare, such as one after a retry,
            // starts on its own even if setAutoPlay(false) was called earlier.
            autoPlay = true;
            uMediaPlayer.start();
            if (pauseBtn.getVisibility() == VISIBLE) {
                pauseBtn.setVisibility(INVISIBLE);
            }

            // A duplicate pending refresh is harmless, because handling the message first removes
            // the others.
            startUpdateDelayedTimer();
        }

    }

    @Override
    public void onPlayLocalVideo(String path) {
        isPlayLocal = true;
        try {
            uMediaPlayer.setDataSource(getContext(), path);
            uMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayVideoByUrl(String playUrl) {
        isPlayLocal = false;
        if (autoPlay) {
            showLoadingView();
        }
        try {
            uMediaPlayer.setDataSource(getContext(), playUrl);
            uMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoadingView();
        }
    }

    @Override
    public void onPrepared(AgentObj mp) {
        Log.i(TAG, "=== onPrepared === ");
        isPrepare = true;

        if (errorPosition != 0) {
            saveLocalLog("errorPosition: " + errorPosition);
            uMediaPlayer.seekTo((int) errorPosition);
            errorPosition = 0;
        }

        if (autoPlay) {
            onStartMedia();
        }

        duration = (int) uMediaPlayer.getDuration();
        Log.i(TAG, "duration = " + duration);
        if (null != onPlayStateListener) {
            onPlayStateListener.onPrepare();
        }
        dismissLoadingView();

    }

    @Override
    public boolean onInfo(AgentObj mp, int i, int extra) {
        switch (i) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:     //缓冲开始，显示loading
                if (notNetView.getVisibility() == View.VISIBLE) {
                    return true;
                }
                // Local files show no loading during buffering, but the start time is still
                // recorded.
                if (!isPlayLocal) {
                    showLoadingView();
                }
                buffer_start = DateUtils.getServerVerifyTimeMillis();
                saveLocalLog("缓冲开始: " + "buffer_start: " + buffer_start);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:    //缓冲结束，关闭loading
                // Buffering end also clears the no-network overlay, so recovered playback removes
                // it without onNetRefresh.
                dismissLoadingView();
                hideNotNetView();
                buffer_end = DateUtils.getServerVerifyTimeMillis();
                saveLocalLog("缓冲结束: " + "," + "buffer_start: " + buffer_start + "," + "buffer_end: " + buffer_end);
                // Zeroing buffer_start here means the 20-second stall check below fires only when
                // rendering starts while a buffering start is still open.
                buffer_start = 0;
                buffer_end = 0;
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:   //缓冲超过20s视为卡顿
                if (notNetView.getVisibility() == View.VISIBLE) {
                    return true;
                }
                long stuckTime = DateUtils.getServerVerifyTimeMillis() - buffer_start;
                if (buffer_start != 0 && stuckTime > 20 * 1000) {
                    LogUtil.LogI(TAG, "卡顿20s显示播放出错");
                    showErrorView(6003);
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onInfo(AgentObj agentObj, int i, long l) {

    }

    @Override
    public void onCompletion(AgentObj mp) {
        Log.i(TAG, "====== onCompletion() ======");
        if (uMediaPlayer != null) {
            stopUpdateTimer();
            if (null != onPlayStateListener) {
                onPlayStateListener.onComplete();
            }
            hideControlView();
        }
    }

    @Override
    public boolean onError(AgentObj mp, int i, String msg) {
        Log.i(TAG, "i = " + i + ", s = " + msg);
        saveLocalLog("what: " + i + ", s: " + msg);
        if (null != playErrorListener && i >= 4000 && i <= 5000) {
            playErrorListener.onError(i, i, msg, seekBar.getProgress());
        }

        if (null != playErrorListener) {
            playErrorListener.onStartError(4, String.valueOf(i));
        }
        showErrorView(i);
        return false;

    }

    /**
     * Set in onPrepared from the agent and 0 until then; it is both the seek bar max and the
     * divisor for the bottom bar's percentage.
     */
    private int duration;

    /**
     * Reads position and buffered position from the agent, writes them to the seek bar, time label
     * and bottom bar, then schedules the next run. For example, duration 200000 and progress 50000
     * put the bottom bar at 25.
     */
    private void setVideoProgressInfo() {
        if (null != uMediaPlayer) {
            int progress = (int) uMediaPlayer.getCurrentPosition();
            int secondaryProgress = (int) uMediaPlayer.getBufferPosition();
            seekBar.setMax(duration);
            seekBar.setSecondaryProgress(secondaryProgress);
            seekBar.setProgress(progress);
            seekBarTime.setText(String.valueOf(SysUtil.getFormatTime(progress, duration)));
            // Skips the percentage while duration is 0, before preparation, to avoid dividing by
            // zero.
            if (duration != 0) {
                progressBar.setProgress(progress * 100 / duration);
            }

            startUpdateDelayedTimer();
        }

    }

    /**
     * Posts without removing earlier posts; the handler removes duplicates when one fires.
     */
    private void startUpdateDelayedTimer() {
        mHandler.sendEmptyMessageDelayed(MSG_WHAT_PLAY_TIME_UPDATE, 1000);
    }

    /**
     * 停止刷新
     */
    private void stopUpdateTimer() {
        mHandler.removeMessages(MSG_WHAT_PLAY_TIME_UPDATE);
    }

    /**
     * Does nothing if already visible; the refresh loop pauses while loading, and
     * dismissLoadingView resumes it.
     */
    public void showLoadingView() {
        if (playLoadingLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        playLoadingLayout.setVisibility(View.VISIBLE);
        playLoadingImg.setVisibility(VISIBLE);
        if (null != loadingAnimationDrawable) {
            loadingAnimationDrawable.start();
        }

        stopUpdateTimer();
    }

    /**
     * Does nothing if already GONE, so the refresh loop restarts only on a real dismissal.
     */
    private void dismissLoadingView() {

        if (playLoadingLayout.getVisibility() == View.GONE) {
            return;
        }
        playLoadingLayout.setVisibility(View.GONE);
        if (null != loadingAnimationDrawable) {
            loadingAnimationDrawable.stop();
        }

        startUpdateDelayedTimer();

    }

    /**
     * onError receives the code twice, as errorCode and errorType, plus a message and a position.
     * onStartError receives a type of 4 and the code as text. The other three mirror the error
     * overlay buttons.
     */
    public interface OnPlayErrorListener {
        void onError(int errorCode, int errorType, String errorMsg, long currentPosition);

        void onRetryClick(int errorCode);

        void onStartError(int errorType, String errorMsg);

        void onNetTestClick();

        void onServiceClick();
    }

    private OnPlayErrorListener playErrorListener;

    public void setOnPlayErrorListener(OnPlayErrorListener playErrorListener) {
        this.playErrorListener = playErrorListener;
    }


    /**
     * 播放状态改变监听
     */
    public interface OnPlayStateListener {

        void onPrepare();

        void onComplete();

        /**
         * Receives true from showControlView and false from hideControlView, but only while
         * operational.
         */
        void topBarListener(boolean show);

        void close();

    }

    private OnPlayStateListener onPlayStateListener;

    public void setOnPlayStateListener(OnPlayStateListener onPlayStateListener) {
        this.onPlayStateListener = onPlayStateListener;
    }


    /**
     * onProgressNoNet fires when the no-network overlay is shown; onNetResume fires when
     * onNetRefresh finds the network back.
     */
    public interface onProgressNoNetListener {
        void onProgressNoNet();

        void onNetResume();
    }


    @Override
    public void onNetRefresh() {
        if (NetworkUtil2.isNetworkAvailable(ZalneNiaApplication.getInstance())) {
            hideNotNetView();
            onStartMedia();
            if (null != mProgressNoNetListener) {
                mProgressNoNetListener.onNetResume();
            }
        }

    }

    //显示网络提示
    public void showNoNetView() {
        // Applies only to streams with no network and only once per showing; it pauses through
        // onPauseMedia and hides the loading image while the loading layout stays visible.
        if (!NetworkUtil2.isNetworkAvailable(ZalneNiaApplication.getInstance()) && !isPlayLocal) {
            if (notNetView.getVisibility() == View.VISIBLE) {
                return;
            }
            notNetView.setVisibility(View.VISIBLE);
            onPauseMedia();
            playLoadingImg.setVisibility(INVISIBLE);
            if (null != mProgressNoNetListener) {
                mProgressNoNetListener.onProgressNoNet();
            }
        }

    }

    //隐藏网络提示
    public void hideNotNetView() {
        // Only hides; playback is resumed elsewhere, through onNetRefresh or a later start.
        if (notNetView.getVisibility() == View.VISIBLE) {
            notNetView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置无网络监听
     */
    public void setOnProgressNoNetListener(onProgressNoNetListener mProgressNoNetListener) {
        this.mProgressNoNetListener = mProgressNoNetListener;
    }

    /**
     * 获取视频当前播放位置
     */
    public long getCurrentTime() {
        // Returns 0 when no agent exists; otherwise the agent's live position.
        return uMediaPlayer == null ? 0 : uMediaPlayer.getCurrentPosition();
    }

    /**
     * Returns the value cached in onPrepared, not a fresh reading from the agent.
     */
    public long getDuration() {
        return duration;
    }

    public boolean isPlaying() {
        return uMediaPlayer != null && uMediaPlayer.isPlaying();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * Removing the pending hide first means each call restarts the full 3000 ms countdown; the top
     * bar is notified even while the pause overlay keeps the controller hidden.
     */
    public void showControlView() {
        if (pauseBtn.getVisibility() != VISIBLE) {
            controllerView.setVisibility(VISIBLE);
        }

        if (onPlayStateListener != null && operational) {
            onPlayStateListener.topBarListener(true);
        }
        mHandler.removeMessages(MSG_WHAT_PLAY_TIME_HIDE_CONTROLVIEW);
        mHandler.sendEmptyMessageDelayed(MSG_WHAT_PLAY_TIME_HIDE_CONTROLVIEW, 3000);
    }

    /**
     * Always hides the controller; the top bar is told only while operational.
     */
    public void hideControlView() {
        controllerView.setVisibility(INVISIBLE);
        if (onPlayStateListener != null && operational) {
            onPlayStateListener.topBarListener(false);
        }
    }

    public void showGetStarNoticeBtn() {
        getStarNoticeButton.show();
    }

    public boolean isPlayLocal() {
        return isPlayLocal;
    }

    public void setVpnUsed(int vpnUsed) {
        this.vpnUsed = vpnUsed;
    }

    /**
     * Hiding the surface leads to surfaceDestroyed, which detaches the display until the surface
     * is created again.
     */
    public void setSurfaceViewState(int state) {
        surfaceView.setVisibility(state);
    }

    /**
     * Prefixes TAG and stores the line through FeedBackUtil.
     */
    private void saveLocalLog(String log) {
        FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save(TAG + ": " + log);
    }

    /**
     * Gives the same result as isPlaying.
     */
    public boolean isPlayingForQa() {
        return null != uMediaPlayer && uMediaPlayer.isPlaying();
    }

    @Override
    public boolean onError(AgentObj agentObj, int what, int extra) {
        return false;
    }

    @Override
    public void onLog(int i, String s) {
        FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save(s);
    }
}
