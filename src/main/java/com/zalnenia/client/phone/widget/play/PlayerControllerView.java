/*
 * The bottom playback bar, holding a play/pause button, a seek bar and a time label. User input
 * leaves as EventPlayMessage posts on the default EventBus, while the player pushes state in
 * through updateProgress(), pause(), start() and setSeekBarState(). A drag posts
 * MSG_WHAT_REMOVE_FULL_HANDLER when the touch starts. On release it posts VIDEO_SEEK with the
 * progress, then MSG_WHAT_SEND_FULL_HANDLER, in that order. The played-duration count is stored
 * only by updateProgress() and read by getPlayedDuration().
 */
package com.zalnenia.client.phone.widget.play;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.EventPlayMessage;
import com.zalnenia.library.utils.FeedBackUtil;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.SysUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 播放器视频播放进度条view
 *
 */
public class PlayerControllerView extends LinearLayout {

    /**
     * These codes overlap numerically with the codes of the other play views;
     * PlayerChargeView.LOGIN_ACTION is also 1, for example. A subscriber must check CLASS_NAME as
     * well as the code.
     */
    public static final int VIDEO_PLAY_PAUSE = 1;
    public static final int VIDEO_SEEK = 2;

    public static final int MSG_WHAT_SEND_FULL_HANDLER = 4;
    public static final int MSG_WHAT_REMOVE_FULL_HANDLER = 5;

    public static final String CLASS_NAME = "com.zalnenia.client.phone.widget.play.PlayerControllerView";

    @BindView(R.id.play_btn)
    ImageView playBtn;

    @BindView(R.id.seek_bar)
    SeekBar seekBar;

    @BindView(R.id.seek_bar_time)
    TextView seekBarTime;

    /**
     * The playDuration last given to updateProgress(), or 0 before the first update.
     */
    private long playDurationCount;
    private ResolutionUtil resolutionUtil;

    public PlayerControllerView(@NonNull Context context) {
        super(context);

        initView();
    }

    public PlayerControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayerControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        View view = LayoutInflater.from(getContext()).inflate(R.layout.module_activity_player_bottom_controller_view1, this);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, view);

        LayoutParams layoutParams = (LayoutParams) playBtn.getLayoutParams();
        layoutParams.width = resolutionUtil.px2dp2pxWidth(72f);
        // Both sides use the width scale so the button stays square.
        layoutParams.height = resolutionUtil.px2dp2pxWidth(72f);
        ((GradientDrawable) seekBar.getThumb()).setSize(resolutionUtil.px2dp2pxWidth(57.6f), resolutionUtil.px2dp2pxWidth(57.6f));

        seekBarTime.setTextSize(resolutionUtil.px2sp2px(31.68f));

        // Field initializers run before the constructor body, so this listener field is already
        // set when initView() runs here.
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    /**
     * 点击播放暂停按钮
     */
    @OnClick(R.id.play_btn)
    void playPause() {
        EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, VIDEO_PLAY_PAUSE));
    }

    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, MSG_WHAT_REMOVE_FULL_HANDLER));
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The progress is in the same units as the duration given to setMax() in
            // updateProgress().
            EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, VIDEO_SEEK, seekBar.getProgress()));
            EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, MSG_WHAT_SEND_FULL_HANDLER));
        }
    };


    /**
     * 已经播放过的时间
     */
    public long getPlayedDuration() {
        return playDurationCount;
    }

    public void updateProgress(int currentPosition, int secondaryProgress,
                               int duration, int playDuration) {
        // The max is set before the progress because SeekBar clamps progress to the current max.
        // With an old max of 100 and a new duration of 5000, setting a position of 3000 first
        // would leave the bar at 100.
        seekBar.setMax(duration);
        seekBar.setSecondaryProgress(secondaryProgress);
        seekBar.setProgress(currentPosition);
        seekBarTime.setText(SysUtil.getFormatTime(currentPosition, duration));
        // The int argument is widened to long for storage.
        playDurationCount = playDuration;
    }

    /**
     * 暂停了显示什么图标
     */
    public void pause() {
        playBtn.setBackgroundResource(R.drawable.play_bottom_view_btn_play);
    }

    /**
     * 播放了显示什么图标
     */
    public void start() {
        playBtn.setBackgroundResource(R.drawable.play_bottom_view_btn_pause);
    }

    /**
     * Clickable, enabled and focusable are always switched together, so a disabled bar ignores
     * both touch and focus.
     */
    public void setSeekBarState(boolean isEnabled) {
        if (isEnabled) {
            seekBar.setClickable(true);
            seekBar.setEnabled(true);
            seekBar.setFocusable(true);
        } else {
            seekBar.setClickable(false);
            seekBar.setEnabled(false);
            seekBar.setFocusable(false);
        }
    }

    public void show() {
        // Each show and hide is written to the local feedback log.
        saveLocalLog("显示进度条");
        setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        saveLocalLog("隐藏进度条");
        setVisibility(View.GONE);
    }


    protected void saveLocalLog(String content) {
        FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save(content);
    }


}
