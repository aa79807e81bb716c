/*
 * Builds and drives an embedded video player view that switches between a small, rounded-corner
 * window and a full-screen layout. initView creates the overlay stack once, and initVideoView then
 * binds a player agent to the surface and registers this view for all of the agent's callbacks.
 * The onPlay methods set a data source and call prepareAsync. onPrepared starts playback and a
 * one-second progress tick. That tick runs on mHandler and feeds the seek bar until pause, stop,
 * completion or detach removes it. Screen-size, control-visibility and label flags are set by
 * callers and read by onClick and changeScreenState, so they should be set before the user
 * interacts.
 */
package com.zalnenia.client.phone.widget.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.EventNoteMessage;
import com.zalnenia.client.phone.utils.prefs.QualityConfig;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.utils.FeedBackUtil;
import com.zalnenia.library.utils.SysUtil;
import com.zalnenia.playerkit.AgentObj;
import com.zalnenia.playerkit.controller.AbsPlayerAgent;
import com.zalnenia.playerkit.controller.VideoViewBuilder;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

public class PlayerView extends AbsPlayerView implements View.OnClickListener,
        AbsPlayerAgent.OnCompletionListener,
        AbsPlayerAgent.OnErrorListener,
        AbsPlayerAgent.OnInfoListener,
        AbsPlayerAgent.OnLogUpdateListener,
        AbsPlayerAgent.OnPreparedListener,
        AbsPlayerAgent.OnRenderingStartListener,
        AbsPlayerAgent.OnSnapShotListener,
        AbsPlayerAgent.OnStateChangedListener,
        AbsPlayerAgent.OnTrackChangedListener {

    /**
     * Handler message that triggers one progress refresh; setVideoProgressInfo re-posts it every
     * 1000 ms while playback runs.
     */
    public static final int MSG_WHAT_PLAY_TIME_UPDATE = 2;

    /**
     * Handler message that hides the bottom controls three seconds after handlerShowControlView;
     * it only hides them in the small state.
     */
    public static final int MSG_WHAT_PLAY_TIME_HIDE_CONTROLVIEW = 4;

    /**
     * Event code posted on the EventBus when the centre button resumes playback, so any subscriber
     * can react to it.
     */
    public static final int SHOW_HANDLER_CONTROL_VIEW = 7;

    private SurfaceView surfaceView;

    private ImageView playBtn;

    private SeekBar seekBar;

    private TextView seekBarTime;
    /**
     * Player agent built in initVideoView; every playback call and callback in this view goes
     * through it.
     */
    private AbsPlayerAgent uMediaPlayer;
    private String mUrl, coverUrl;
    /**
     * Length reported by the agent in onPrepared, used as the seek bar maximum on each progress
     * tick.
     */
    private int duration;
    /**
     * Set once preparation finishes; dragging the seek bar seeks only after this is true.
     */
    private boolean isPrepare = false;
    private OnPlayStateListener playStateListener;

    private SCREEN_STATE screenState = SCREEN_STATE.SMALL;
    private AnimationDrawable loadingAnimationDrawable;

    private RelativeLayout.LayoutParams rootLayoutParams;
    private RelativeLayout.LayoutParams pauseBtnParams;
    private FrameLayout.LayoutParams playLoadingImgParams;

    /**
     * mAble gates the play button and seek bar and decides whether controls appear on start.
     * canFull, once cleared by setOperationAble, stops root clicks from toggling full screen.
     */
    private boolean mAble = true, canFull = true;
    /**
     * isRecord decides whether onPrepared notifies the state listener, and completion clears it.
     * onLine decides whether buffering shows the loading overlay.
     */
    private boolean isRecord = false, onLine = false;
    private boolean showLabel, isSingle, isPreview;

    private RelativeLayout rootLayout;
    private View controllerView;
    private ImageView pauseBtn;
    private FrameLayout playLoadingLayout;
    private ImageView playLoadingImg;
    private ImageLoadView bitmapImg;
    /**
     * First-frame snapshot captured in onSnapShot for single mode, shown again as the end image on
     * completion.
     */
    private Bitmap bitmap;
    private onScreenChangeListener mListener;
    private LabelTypeView labelView;
    private SingChargeView chargeView;
    private ImageView cornersBgForSmall;
    private boolean mIsHideControlViewSmall;
    private boolean mIsHideControlView;
    /**
     * Raw design values for the small window. They are scaled again by resolutionUtil whenever the
     * view returns from full screen.
     */
    private int mLeftMargin;
    private int mTopMargin;
    private int mWidth;
    private int mHeight;
    /**
     * When set, completion leaves the centre button hidden and root clicks in hide-small mode do
     * nothing.
     */
    private boolean mCompleteNostart;

    public PlayerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @SuppressLint("NewApi")
    public void initView() {
        rootLayout = new RelativeLayout(getContext());
        rootLayout.setId(R.id.play_window_root_id);
        rootLayout.setOnClickListener(this);
        rootLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rootLayout.setLayoutParams(rootLayoutParams);
        this.addView(rootLayout);

        surfaceView = new SurfaceView(getContext());
        surfaceView.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams svLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        surfaceView.setLayoutParams(svLayoutParams);
        rootLayout.addView(surfaceView);

        bitmapImg = new ImageLoadView(getContext());
        bitmapImg.setVisibility(GONE);
        bitmapImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams bitmapImgParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        bitmapImg.setLayoutParams(bitmapImgParams);
        rootLayout.addView(bitmapImg);

        controllerView = View.inflate(getContext(), R.layout.sing_player_bottom_controller_view, null);
        // Hidden right away so the controls only appear once playback starts or is prepared.
        this.hideControlView();
        RelativeLayout.LayoutParams controllerViewLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, resolutionUtil.px2dp2pxHeight(125.28f));
        controllerView.setPadding(resolutionUtil.px2dp2pxWidth(61.92f), 0, resolutionUtil.px2dp2pxWidth(53.28f), 0);
        controllerViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        controllerView.setLayoutParams(controllerViewLayoutParams);

        rootLayout.addView(controllerView);

        playBtn = ButterKnife.findById(controllerView, R.id.play_btn);
        seekBar = ButterKnife.findById(controllerView, R.id.seek_bar);
        seekBarTime = ButterKnife.findById(controllerView, R.id.seek_bar_time);

        RelativeLayout.LayoutParams playLayoutParams = (RelativeLayout.LayoutParams) playBtn.getLayoutParams();
        playLayoutParams.width = playLayoutParams.height = resolutionUtil.px2dp2pxWidth(43.2f);

        // Writes the private mMaxHeight field two superclass levels above the seek bar so the
        // track is 15 scaled units tall. A failed lookup is only printed, and the default height
        // stays.
        try {
            Field filed = seekBar.getClass().getSuperclass().getSuperclass().getDeclaredField("mMaxHeight");
            filed.setAccessible(true);
            filed.set(seekBar, resolutionUtil.px2dp2pxHeight(15f));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Thumb bounds are set before setThumb so the thumb is drawn at 43.2 scaled units square,
        // the same size as the play button.
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.sing_play_seekbar_thumb_img);
        drawable.setBounds(0, 0, resolutionUtil.px2dp2pxWidth(43.2f), resolutionUtil.px2dp2pxHeight(43.2f));
        seekBar.setThumb(drawable);

        seekBarTime.setTextSize(resolutionUtil.px2sp2px(32f));

        playBtn.setOnClickListener(this);

        pauseBtn = new ImageView(getContext());
        pauseBtn.setOnClickListener(this);
        pauseBtn.setBackgroundResource(R.drawable.video_pause_btn);
        pauseBtn.setId(R.id.pause_btn_id);
        pauseBtnParams = new RelativeLayout.LayoutParams(resolutionUtil.px2dp2pxWidth(118.08f), resolutionUtil.px2dp2pxWidth(118.08f));
        pauseBtnParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        pauseBtn.setLayoutParams(pauseBtnParams);
        rootLayout.addView(pauseBtn);
        pauseBtn.setVisibility(INVISIBLE);

        playLoadingLayout = new FrameLayout(getContext());
        // Clickable so taps on the loading overlay are consumed instead of reaching the root,
        // which would toggle the screen state.
        playLoadingLayout.setClickable(true);
        playLoadingLayout.setVisibility(View.GONE);
        playLoadingLayout.setBackgroundColor(getResources().getColor(R.color.transparent_50));
        RelativeLayout.LayoutParams playLoadingLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        playLoadingLayout.setLayoutParams(playLoadingLayoutParams);
        rootLayout.addView(playLoadingLayout);

        playLoadingImg = new ImageView(getContext());
        playLoadingImgParams = new FrameLayout.LayoutParams(resolutionUtil.px2dp2pxWidth(250.0f), resolutionUtil.px2dp2pxHeight(250.0f));
        playLoadingImgParams.gravity = Gravity.CENTER;
        playLoadingImg.setLayoutParams(playLoadingImgParams);
        playLoadingLayout.addView(playLoadingImg);
        loadingAnimationDrawable = ((AnimationDrawable) getResources().getDrawable(R.drawable.player_loading_animation));
        playLoadingImg.setImageDrawable(loadingAnimationDrawable);
        labelView = new LabelTypeView(getContext());
        RelativeLayout.LayoutParams labelLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        labelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        labelLayoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(53.28f);
        labelView.setType(LabelTypeView.TYPE_VIDEO_FREE);
        rootLayout.addView(labelView, labelLayoutParams);
        labelView.setVisibility(GONE);

        chargeView = new SingChargeView(getContext());
        // Clickable and full size, so while it is shown it takes taps that would otherwise go to
        // the root.
        chargeView.setClickable(true);
        RelativeLayout.LayoutParams chargeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(chargeView, chargeLayoutParams);
        chargeView.setVisibility(GONE);

        // Added last so this rounded-corner frame sits above everything; it is visible only in the
        // small state.
        cornersBgForSmall = new ImageView(getContext());
        cornersBgForSmall.setBackgroundResource(R.drawable.corners_bg_for_play_bg2);
        RelativeLayout.LayoutParams bgLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        cornersBgForSmall.setLayoutParams(bgLayoutParams);
        rootLayout.addView(cornersBgForSmall);

        initVideoView();
    }

    /**
     * Stores the unscaled size for later restores and applies the scaled size to the root params.
     * For example, 690 by 388 is stored as is, and changeScreenState scales those same numbers
     * again when returning to small.
     */
    public void setWidthAndHeight(int width, int height) {
        rootLayoutParams.width = resolutionUtil.px2dp2pxWidth(width);
        rootLayoutParams.height = resolutionUtil.px2dp2pxHeight(height);
        this.mWidth = width;
        this.mHeight = height;
    }

    /**
     * Visibility follows enable only for the two known types; any other type hides the label even
     * when enable is true. For example, setLabelEnable(true, 7) leaves it gone. showLabel still
     * records enable, so screen toggles may show it again.
     */
    public void setLabelEnable(boolean enable, int labelType) {
        this.showLabel = enable;
        labelView.setVisibility(enable ? VISIBLE : GONE);
        if (labelType == LABELTYPE_VIP) {
            labelView.setType(LabelTypeView.TYPE_VIDEO_FREE);
            labelView.setText("试录");
        } else if (labelType == LABELTYPE_NEW) {
            labelView.setType(LabelTypeView.TYPE_VIDEO_NEW);
        } else {
            labelView.setVisibility(GONE);
        }
    }

    /**
     * Zero hides the charge overlay; any other value is passed on and the overlay is shown over
     * the whole player.
     */
    public void setVipState(int vipState) {
        if (vipState == 0) {
            chargeView.setVisibility(View.GONE);
        } else {
            chargeView.setVipState(vipState);
            chargeView.setVisibility(View.VISIBLE);
        }
    }

    public void setDefaultImg(String coverUrl) {
        this.coverUrl = coverUrl;
        showCoverImg();
    }

    public void setIsSingle(boolean isSingle) {
        this.isSingle = isSingle;
    }

    /**
     * An empty or null cover URL hides the image layer. Otherwise the cover is loaded at half the
     * screen width and height.
     */
    public void showCoverImg() {
        if (TextUtils.isEmpty(coverUrl)) {
            bitmapImg.setVisibility(GONE);
        } else {
            bitmapImg.setCommonImg(getContext(), coverUrl, resolutionUtil.getWidth() / 2, resolutionUtil.getHeight() / 2);
            bitmapImg.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the stored first-frame snapshot. With no snapshot the image layer is hidden, so
     * nothing covers the surface.
     */
    private void showBitmapImg() {
        if (bitmap != null) {
            bitmapImg.setImageBitmap(bitmap);
            bitmapImg.setVisibility(VISIBLE);
        } else {
            bitmapImg.setVisibility(GONE);
        }
    }

    /**
     * Creates the agent first so the surface callbacks can attach it. The display is set when the
     * surface is created and cleared when it is destroyed, so the agent never draws to a dead
     * surface. Each surface change asks for a redraw.
     */
    private void initVideoView() {
        uMediaPlayer = VideoViewBuilder.getInstants().build(getContext(), VideoViewBuilder.Type.Ali);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                Log.d(TAG, "surfaceCreated");
                if (uMediaPlayer != null) {
                    uMediaPlayer.setDisplay(surfaceHolder);
                    uMediaPlayer.redraw();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                Log.d(TAG, "surfaceChanged");
                if (uMediaPlayer != null) {
                    uMediaPlayer.redraw();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                Log.d(TAG, "surfaceDestroyed");
                if (uMediaPlayer != null) {
                    uMediaPlayer.setDisplay(null);
                }
            }
        });
        uMediaPlayer.setOnPreparedListener(this);
        uMediaPlayer.setOnErrorListener(this);
        uMediaPlayer.setOnCompletionListener(this);
        uMediaPlayer.setOnInfoListener(this);
        uMediaPlayer.setOnStateChangedListener(this);
        uMediaPlayer.setOnRenderingStartListener(this);
        uMediaPlayer.setOnSnapShotListener(this);
        uMediaPlayer.setOnTrackChangedListener(this);
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    /**
     * The optional flag only ever clears canFull. For example, setOperationAble(false, 1) disables
     * the seek bar and blocks full screen for good, while setOperationAble(true) re-enables
     * seeking but leaves canFull as it was.
     */
    public void setOperationAble(boolean able, int... flag) {
        this.mAble = able;
        if (flag != null && flag.length > 0 && flag[0] == 1) {
            canFull = false;
        }
        if (mAble) {
            seekBar.setClickable(true);
            seekBar.setEnabled(true);
            seekBar.setFocusable(true);
        } else {
            seekBar.setClickable(false);
            seekBar.setEnabled(false);
            seekBar.setFocusable(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Root taps toggle the screen state, the bar button pauses, and the centre button starts
        // or reloads playback.
        switch (v.getId()) {
            case R.id.play_window_root_id:
                // In hide-small mode a tap never enlarges the view. It only forces the small state
                // and restores the corner frame and label, and it is ignored entirely when
                // mCompleteNostart is set.
                if (mIsHideControlViewSmall) {
                    if (mCompleteNostart)
                        return;
                    screenState = SCREEN_STATE.SMALL;
                    cornersBgForSmall.setVisibility(VISIBLE);
                    if (showLabel) labelView.setVisibility(VISIBLE);
                    return;
                }
                if (!canFull) {
                    return;
                }
                changeScreenState();
                break;
            case R.id.play_btn:  //点击播放暂停按钮
                if (!mAble) return;
                onPauseMedia();
                break;
            case R.id.pause_btn_id:  //点击播放暂停按钮
                // If the agent is not playing (paused), playback resumes. Otherwise the stored URL
                // is loaded again from the start through onPlayVideoByUrl.
                if (!uMediaPlayer.isPlaying()) {
                    onStartMedia();
                    EventBus.getDefault().post(new EventNoteMessage(SHOW_HANDLER_CONTROL_VIEW));
                } else {
                    onPlayVideoByUrl(mUrl);
                }
                break;
        }
    }

    @Override
    public void onResetMedia() {

    }

    /**
     * Stopping also drops the snapshot reference and cancels the pending progress tick so the seek
     * bar stops updating.
     */
    @Override
    public void onStopMedia() {
        if (uMediaPlayer != null) {
            uMediaPlayer.stop();
        }
        if (bitmap != null) {
            bitmap = null;
        }
        stopUpdateTimer();
    }

    @Override
    public void onReleaseMedia() {
        if (uMediaPlayer != null) {
            uMediaPlayer.release();
        }
        if (bitmap != null) {
            bitmap = null;
        }
        stopUpdateTimer();
    }

    /**
     * Pausing shows the centre button when operation is allowed, hides the bar and cancels the
     * progress tick, so the seek bar freezes where it was.
     */
    @Override
    public void onPauseMedia() {
        if (uMediaPlayer != null) {
            uMediaPlayer.pause();
            if (mAble) pauseBtn.setVisibility(VISIBLE);
            hideControlView();
            stopUpdateTimer();
        }
    }

    /**
     * Unlike resume, start also hides the cover or snapshot layer so the video surface shows
     * through.
     */
    @Override
    public void onStartMedia() {
        if (uMediaPlayer != null) {
            uMediaPlayer.start();
            if (mAble) showControlView();
            bitmapImg.setVisibility(GONE);
            pauseBtn.setVisibility(INVISIBLE);
            startUpdateDelayedTimer();
        }
    }

    @Override
    public void onResumeMedia() {
        if (uMediaPlayer != null) {
            uMediaPlayer.start();
            if (mAble) showControlView();
            pauseBtn.setVisibility(INVISIBLE);
            startUpdateDelayedTimer();
        }
    }

    @Override
    public void onPlayVideoByUrl(String url) {
        onLine = true;
        mUrl = url;
        try {
            if (onLine) showLoadingView();
            uMediaPlayer.setDataSource(getContext(), mUrl);
            uMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoadingView();
            stopUpdateTimer();
        }
    }

    @Override
    public void onPlayVideoByVid() {
        onLine = true;
        try {
            uMediaPlayer.setDataSource(mPlayAuthEntity.getPlayAuth(), QualityConfig.getInstance(ZalneNiaApplication.getInstance()).getQualityType(), mPlayAuthEntity.getVideoId());
            uMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayLocalVideo(String url) {
        onLine = false;
        mUrl = url;
        try {
            uMediaPlayer.setDataSource(getContext(), mUrl);
            uMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_PLAY_TIME_UPDATE:
                    // Removes any other queued tick before refreshing. If start was called twice
                    // and two ticks were queued, they collapse back to a single one-second chain
                    // here.
                    stopUpdateTimer();
                    setVideoProgressInfo();
                    break;
                case MSG_WHAT_PLAY_TIME_HIDE_CONTROLVIEW:
                    if (screenState == SCREEN_STATE.SMALL) {
                        hideControlView();
                    }
                    break;
                default:

                    break;
            }
            return false;
        }
    });

    /**
     * Reads position and buffered position from the agent, pushes them with the stored duration
     * into the seek bar and the time label, and then schedules the next tick. The chain only ends
     * through stopUpdateTimer or detach.
     */
    private void setVideoProgressInfo() {
        if (uMediaPlayer != null) {
            int progress = (int) uMediaPlayer.getCurrentPosition();
            int bufProgress = (int) uMediaPlayer.getBufferPosition();
            seekBar.setMax(duration);
            seekBar.setSecondaryProgress(bufProgress);
            seekBar.setProgress(progress);
            seekBarTime.setText(String.valueOf(SysUtil.getFormatTime(progress, duration)));
            startUpdateDelayedTimer();
        }
    }

    private void startUpdateDelayedTimer() {
        mHandler.sendEmptyMessageDelayed(MSG_WHAT_PLAY_TIME_UPDATE, 1000L);
    }

    private void stopUpdateTimer() {
        mHandler.removeMessages(MSG_WHAT_PLAY_TIME_UPDATE);
    }

    /**
     * Toggles between SMALL and FULL. With mIsHideControlView set, the root size is left alone and
     * only the controls are shown (in full) or shown with auto-hide (in small), and only while
     * playing. Otherwise full screen takes the whole screen with zero margins, and small restores
     * the stored size and margins, scaled again.
     */
    public void changeScreenState() {
        if (screenState == SCREEN_STATE.SMALL) {
            screenState = SCREEN_STATE.FULL;
            // Scale mode 0 is passed to the agent whenever the view enters full screen.
            uMediaPlayer.setScaleMode(0);
            cornersBgForSmall.setVisibility(INVISIBLE);
            if (showLabel) labelView.setVisibility(INVISIBLE);
            if (mIsHideControlView) {
                if (uMediaPlayer != null && uMediaPlayer.isPlaying()) {
                    showControlView();
                }
            } else {
                rootLayoutParams.width = resolutionUtil.getWidth();
                rootLayoutParams.height = resolutionUtil.getHeight();
                rootLayoutParams.topMargin = 0;
                rootLayoutParams.leftMargin = 0;
            }
            controllerView.setPadding(resolutionUtil.px2dp2pxWidth(200.0f), 0, resolutionUtil.px2dp2pxWidth(200.0f), 0);
        } else {
            screenState = SCREEN_STATE.SMALL;
            cornersBgForSmall.setVisibility(VISIBLE);
            if (showLabel) labelView.setVisibility(VISIBLE);
            if (mIsHideControlView) {
                if (uMediaPlayer != null && uMediaPlayer.isPlaying()) {
                    handlerShowControlView();
                }
            } else {
                rootLayoutParams.width = resolutionUtil.px2dp2pxWidth(mWidth);
                rootLayoutParams.height = resolutionUtil.px2dp2pxHeight(mHeight);
                rootLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(mTopMargin);
                rootLayoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(mLeftMargin);
            }
            controllerView.setPadding(resolutionUtil.px2dp2pxWidth(45.0f), 0, resolutionUtil.px2dp2pxWidth(45.0f), 0);
        }
        // Preview pages keep the full-size button and loading image that isPreviewPage set, so
        // they are not resized here.
        if (!isPreview) {
            changeControl(screenState);
        }
        if (mListener != null) {
            mListener.screenChange(screenState);
        }
    }

    /**
     * Resizes the loading image and centre button by state: 300 and 194.4 scaled units in full
     * screen, 250 and 118.08 in small, the same sizes initView starts with.
     */
    private void changeControl(SCREEN_STATE screenState) {
        if(screenState == SCREEN_STATE.FULL){
            playLoadingImgParams.width = playLoadingImgParams.height = resolutionUtil.px2dp2pxWidth(300.0f);
            pauseBtnParams.width = pauseBtnParams.height = resolutionUtil.px2dp2pxWidth(194.4f);
        }else {
            playLoadingImgParams.width = playLoadingImgParams.height = resolutionUtil.px2dp2pxWidth(250.0f);
            pauseBtnParams.width = pauseBtnParams.height = resolutionUtil.px2dp2pxWidth(118.08f);
        }
    }

    /**
     * INVISIBLE rather than GONE is used for hiding, so the bar keeps its space. onPrepared tests
     * for INVISIBLE to decide whether to show it.
     */
    public void showControlView() {
        controllerView.setVisibility(View.VISIBLE);
    }

    public void hideControlView() {
        controllerView.setVisibility(View.INVISIBLE);
    }

    /**
     * Does nothing if the overlay is already visible. Otherwise it starts the animation and stops
     * the progress tick, so the seek bar holds still while loading.
     */
    private void showLoadingView() {
        if (playLoadingLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        playLoadingLayout.setVisibility(View.VISIBLE);
        if (loadingAnimationDrawable != null) {
            loadingAnimationDrawable.start();
        }
        stopUpdateTimer();
    }

    /**
     * Does nothing if the overlay is already gone. Otherwise it stops the animation and restarts
     * the progress tick, even when playback is paused. Callers that need the pause kept, as onInfo
     * does, must stop the tick again afterwards.
     */
    private void dismissLoadingView() {
        if (playLoadingLayout.getVisibility() == View.GONE) {
            return;
        }
        playLoadingLayout.setVisibility(View.GONE);
        if (loadingAnimationDrawable != null) {
            loadingAnimationDrawable.stop();
        }
        startUpdateDelayedTimer();
    }

    @Override
    public boolean onError(AgentObj obj, int code, int extra) {
        return false;
    }

    public SCREEN_STATE getScreenState() {
        return screenState;
    }

    @Override
    public void onStateChanged(int newState) {

    }

    @Override
    public boolean onInfo(AgentObj obj, int infoCode, int extra) {
        Log.i("PlayView", "onInfo =========what : " + infoCode);
        // Buffering start shows the loading overlay only for network sources. Buffering end always
        // removes it.
        switch (infoCode) {
            case AbsPlayerAgent.MEDIA_INFO_BUFFERING_START:
                if (onLine)
                    showLoadingView();
                break;
            case AbsPlayerAgent.MEDIA_INFO_BUFFERING_END:
                dismissLoadingView();
                //当播放器处于暂停状态从缓冲位置继续播放时会回掉这个状态，给加上
                if (playStateListener != null && playStateListener.isPause()){
                    onPauseMedia();
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onCompletion(AgentObj obj) {
        if (uMediaPlayer != null) {
            //播放结束
            stopUpdateTimer();
            if (playStateListener != null) {
                playStateListener.onComplete();
            }
            // Cleared so the next preparation does not notify onPrepare unless the caller sets it
            // again.
            isRecord = false;
            // 显示封面
            if (isSingle) {
                showBitmapImg();
            } else {
                showCoverImg();
            }
            if (!mCompleteNostart)
                pauseBtn.setVisibility(View.VISIBLE);
            hideControlView();
        }

        if (seekBar != null) {
            seekBar.setMax(0);
            seekBar.setSecondaryProgress(0);
            seekBar.setProgress(0);
        }
    }

    @Override
    public void onPrepared(AgentObj obj) {
        dismissLoadingView();
        isPrepare = true;
        if (uMediaPlayer != null) {
            uMediaPlayer.start();
        }
        duration = (int) uMediaPlayer.getDuration();
        if (pauseBtn.getVisibility() == View.VISIBLE) {
            pauseBtn.setVisibility(INVISIBLE);
        }
        // Shows the bar only if it is currently invisible and operation is allowed. In any other
        // case it hides the bar.
        if (controllerView.getVisibility() == View.INVISIBLE && mAble) {
            showControlView();
        } else {
            hideControlView();
        }

        if (bitmapImg.getVisibility() == View.VISIBLE) {
            bitmapImg.setVisibility(GONE);
        }
        startUpdateDelayedTimer();

        // In hide-control mode the bar is shown again and set to hide after three seconds.
        if (mIsHideControlView) {
            handlerShowControlView();
        }
        if (playStateListener != null && isRecord) {
            playStateListener.onPrepare();
        }
    }

    @Override
    public void onRenderingStart() {
        if (!isSingle) return;
        Log.i("PlayView", "=======首帧显示=========");

        uMediaPlayer.snapshot();

    }

    @Override
    public void onSnapShot(Bitmap bitmap, int width, int height) {
        this.bitmap = bitmap;
        Log.i("PlayView", "=======首帧截图=========");
    }

    @Override
    public void onChangedSuccess(int trackIndex) {
        Log.i("PlayView", "onChangedSuccess========= index : " + trackIndex);
    }

    @Override
    public void onChangedFail(int trackIndex, long errorCode) {
        Log.i("PlayView", "onChangedFail========= index : " + trackIndex + ", var2 : " + errorCode);
    }

    @Override
    public void onLog(int m, String logContent) {
        FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save(logContent);
    }

    public void setListener(onScreenChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives screen state changes from changeScreenState and progress values that the timer, not
     * the user, writes to the seek bar.
     */
    public interface onScreenChangeListener {
        void screenChange(SCREEN_STATE screenState);

        void onProgressChanged(int progress);
    }

    public void setChargeListener(SingChargeView.OnSingChargeListener listener) {
        chargeView.setOnSingChargeListener(listener);
    }

    public void setPlayStateListener(OnPlayStateListener listener) {
        this.playStateListener = listener;
    }

    public void setIsRecord(boolean isRecord) {
        this.isRecord = isRecord;
    }

    /**
     * onPrepare fires only when isRecord is set. isPause is checked after buffering ends to decide
     * whether to pause again.
     */
    public interface OnPlayStateListener {
        void onPrepare();

        void onComplete();

        boolean isPause();
    }

    /**
     * Marks the view as a preview and gives the centre button and loading image their full-screen
     * sizes at once. Later toggles leave those sizes unchanged.
     */
    public void isPreviewPage(boolean isPreview) {
        this.isPreview = isPreview;
        changeControl(SCREEN_STATE.FULL);
    }

    public long getCurrentTime() {
        return 0;
    }

    public long getDuration() {
        // With no agent it reports 1 instead of asking the agent.
        return uMediaPlayer == null ? 1 : uMediaPlayer.getDuration();
    }

    public boolean isPlaying() {
        return uMediaPlayer != null && uMediaPlayer.isPlaying();
    }

    /**
     * Only progress changes made in code, such as timer ticks, are forwarded to the screen
     * listener. A user drag seeks once the touch ends, and only after preparation.
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser) {
                if (mListener != null)
                    mListener.onProgressChanged(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (uMediaPlayer != null && isPrepare) {
                uMediaPlayer.seekTo(seekBar.getProgress());
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacksAndMessages(null);
        try {
            if (bitmap != null) {
                bitmapImg.setImageDrawable(null);
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            bitmap = null;
            System.gc();
        }
        super.onDetachedFromWindow();
    }

    public void setHideControlViewSmall(boolean b) {
        mIsHideControlViewSmall = b;
    }

    public void setHideControlView(boolean b) {
        mIsHideControlView = b;
    }

    /**
     * Shows the bar and restarts the three-second hide countdown. Pending hide messages are
     * removed first so only the latest call's timer counts.
     */
    private void handlerShowControlView() {
        showControlView();
        mHandler.removeMessages(MSG_WHAT_PLAY_TIME_HIDE_CONTROLVIEW);
        mHandler.sendEmptyMessageDelayed(MSG_WHAT_PLAY_TIME_HIDE_CONTROLVIEW, 3000);
    }

    public void setCompleteNoStart(boolean completeNostart) {
        this.mCompleteNostart = completeNostart;
    }

    public boolean getPlayState() {

        return uMediaPlayer != null && uMediaPlayer.isPlaying();
    }

    @Override
    public boolean onError(AgentObj obj, int code, String message) {
        return false;
    }

    @Override
    public void onInfo(AgentObj obj, int infoCode, long value) {

    }

    /**
     * Small is the embedded window with the corner frame, and full is the whole-screen layout that
     * changeScreenState switches to.
     */
    public enum SCREEN_STATE {
        SMALL,
        FULL
    }

    /**
     * Label type codes accepted by setLabelEnable: 5 selects the free-trial label with its fixed
     * text, and 6 selects the new label.
     */
    public final static int LABELTYPE_VIP = 5;
    public final static int LABELTYPE_NEW = 6;
}
