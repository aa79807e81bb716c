/*
 * Builds an audio control bar in code as a horizontal row: previous, play/pause and next buttons,
 * current time, seek bar, total time, then sing, play-mode, timer and list buttons, all sized
 * through ResolutionUtil. Clicks and seek bar events are forwarded to one
 * OnAudioContorllerListener. The view itself only changes icons, the isPlay flag and the play mode
 * persisted in ListenConfig. initViewStyle should follow construction, because it sets every
 * drawable; until then the buttons have no background. The host reports real player state back
 * through startState, pauseState and setSeekbarState, while start and pause only set isPlay and
 * notify the listener.
 */
package com.zalnenia.client.phone.widget.play;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AudioPlayListUtils;
import com.zalnenia.client.phone.utils.prefs.ListenConfig;
import com.zalnenia.client.phone.widget.music.MusicTimingButton;
import com.zalnenia.client.phone.widget.music.MusicTimingType;
import com.zalnenia.library.utils.FeedBackUtil;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.SysUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.lang.reflect.Field;

/**
 * 音频播放控制器
 */

public class AudioControllerView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "MusicControllerView";

    //风格样式
    public static final int STYLE_SONG = 1;
    private static final int STYLE_STORY = 2;

    private static final int UPDATE_PROGRESS_TIME = 1000;

    /**
     * Chooses between the story (day) and song (night) drawable sets on every icon update; only
     * initViewStyle sets it, so icon changes before that use the day set.
     */
    private boolean nightStyle; //是否夜间模式

    private ResolutionUtil resolutionUtil;
    /**
     * Kept as a field so setCanSing can change the seek bar width on the same params object later.
     */
    private LayoutParams seekBarParams;

    //左侧
    private ImageView forwardBtn;
    private ImageView playBtn;
    private ImageView nextBtn;
    private SeekBar seekBar;
    private TextView currentTimeText;
    private TextView totalTimeText;

    //右侧
    private ImageView listBtn;
    private ImageView circleBtn;
    private ImageView singBtn;
    private MusicTimingButton timingBtn;

    /**
     * Decides whether a play-button click pauses or starts. start and pause set it on click, and
     * startState, pauseState and setPlay set it from outside.
     */
    private boolean isPlay = false;
    private boolean isCircle = false;

    //控制器监听器
    private OnAudioContorllerListener onAudioContorllerListener;

    public AudioControllerView(Context context) {
        super(context);
        // Field initializers, including onSeekBarChangeListener, run before this constructor body,
        // so the listener already exists when initView attaches it to the seek bar.
        initView();
    }

    public AudioControllerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AudioControllerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    //设置播放状态
    public void setPlay(boolean isPlay) {
        // Changes only the flag, not the play icon; startState and pauseState keep both in step.
        this.isPlay = isPlay;
    }

    //初始化视图
    private void initView() {
        //创建根布局，水平布局，水平居中
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        //初始化播放控制按钮
        forwardBtn = new ImageView(getContext());
        // onClick switches on these R.id values, so each clickable child needs its own distinct
        // id.
        forwardBtn.setId(R.id.music_forward_btn_id);
        // Sizes are design pixels scaled by ResolutionUtil; width and height both use the width
        // scale, so the buttons stay square on any screen.
        LayoutParams p = new LayoutParams(resolutionUtil.px2dp2pxWidth(69), resolutionUtil.px2dp2pxWidth(69));
        p.gravity = Gravity.CENTER_VERTICAL;
        forwardBtn.setLayoutParams(p);
        addView(forwardBtn);

        playBtn = new ImageView(getContext());
        playBtn.setId(R.id.music_play_btn_id);
        // The play button is about twice the size of the previous and next buttons (136 against 69
        // design px).
        p = new LayoutParams(resolutionUtil.px2dp2pxWidth(136), resolutionUtil.px2dp2pxWidth(136));
        p.leftMargin = resolutionUtil.px2dp2pxWidth(70);
        p.gravity = Gravity.CENTER_VERTICAL;
        playBtn.setLayoutParams(p);
        addView(playBtn);

        nextBtn = new ImageView(getContext());
        nextBtn.setId(R.id.music_next_btn_id);
        p = new LayoutParams(resolutionUtil.px2dp2pxWidth(69), resolutionUtil.px2dp2pxWidth(69));
        p.leftMargin = resolutionUtil.px2dp2pxWidth(70);
        p.gravity = Gravity.CENTER_VERTICAL;
        nextBtn.setLayoutParams(p);
        addView(nextBtn);

        //初始化当前时间文本
        currentTimeText = new TextView(getContext());
        currentTimeText.setText("00:00");
        currentTimeText.setTextSize(resolutionUtil.px2sp2px(40));

        p = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p.leftMargin = resolutionUtil.px2dp2pxWidth(79.2f);
        p.gravity = Gravity.CENTER_VERTICAL;
        currentTimeText.setLayoutParams(p);
        addView(currentTimeText);

        //初始化进度条
        seekBar = new SeekBar(getContext());
        // setSplitTrack exists only from API 21; turning it off keeps the track from being cut
        // around the thumb.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            seekBar.setSplitTrack(false);
        }
        //设置监听器
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        //设置拖动块偏移量
        seekBar.setThumbOffset(resolutionUtil.px2dp2pxWidth(3));
        // 650 design px is the width used while the sing button is hidden; setCanSing switches
        // between this and 520.
        seekBarParams = new LayoutParams(resolutionUtil.px2dp2pxWidth(650), LayoutParams.WRAP_CONTENT);
        seekBarParams.leftMargin = resolutionUtil.px2dp2pxWidth(28.8f);
        seekBarParams.gravity = Gravity.CENTER_VERTICAL;
        seekBar.setLayoutParams(seekBarParams);
        //反射修改SeekBar高度
        try {
            // mMaxHeight is a private field of ProgressBar, two classes above SeekBar (SeekBar,
            // AbsSeekBar, ProgressBar), so it is looked up on the grandparent. If the lookup or
            // write fails, the exception is only printed and the default height stays.
            Field field = seekBar.getClass().getSuperclass().getSuperclass().getDeclaredField("mMaxHeight");
            field.setAccessible(true);
            field.set(seekBar, resolutionUtil.px2dp2pxHeight(20));
        } catch (Exception e) {
            e.printStackTrace();
        }
        addView(seekBar);

        //初始化总进度时间
        totalTimeText = new TextView(getContext());
        totalTimeText.setText("00:00");
        totalTimeText.setTextSize(resolutionUtil.px2sp2px(40));
        p = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p.leftMargin = resolutionUtil.px2dp2pxWidth(28.8f);
        p.gravity = Gravity.CENTER_VERTICAL;
        totalTimeText.setLayoutParams(p);
        addView(totalTimeText);

        //初始化唱歌按钮
        singBtn = new ImageView(getContext());
        singBtn.setId(R.id.music_sing_btn_id);
        p = new LayoutParams(resolutionUtil.px2dp2pxWidth(70), resolutionUtil.px2dp2pxWidth(70));
        p.leftMargin = resolutionUtil.px2dp2pxWidth(60);
        p.gravity = Gravity.CENTER_VERTICAL;
        singBtn.setLayoutParams(p);
        addView(singBtn);
        // The sing button starts hidden and stays hidden until setCanSing(true); its click
        // listener is still attached below.
        singBtn.setVisibility(GONE);

        //初始化播放模式按钮
        circleBtn = new ImageView(getContext());
        circleBtn.setId(R.id.music_circle_btn_id);
        p = new LayoutParams(resolutionUtil.px2dp2pxWidth(70), resolutionUtil.px2dp2pxWidth(70));
        p.leftMargin = resolutionUtil.px2dp2pxWidth(86.4f);
        p.gravity = Gravity.CENTER_VERTICAL;
        circleBtn.setLayoutParams(p);
        addView(circleBtn);

        //初始化定时按钮
        timingBtn = new MusicTimingButton(getContext());
        timingBtn.setId(R.id.music_timing_btn_id);
        // The timer button is wider than it is tall (88 by 70 design px), and its params are
        // passed to addView instead of setLayoutParams.
        p = new LayoutParams(resolutionUtil.px2dp2pxWidth(88), resolutionUtil.px2dp2pxWidth(70));
        p.leftMargin = resolutionUtil.px2dp2pxWidth(58);
        p.gravity = Gravity.CENTER_VERTICAL;
        addView(timingBtn, p);

        //初始化音频列表按钮
        listBtn = new ImageView(getContext());
        listBtn.setId(R.id.music_list_btn_id);
        p = new LayoutParams(resolutionUtil.px2dp2pxWidth(70), resolutionUtil.px2dp2pxWidth(70));
        p.leftMargin = resolutionUtil.px2dp2pxWidth(72);
        p.gravity = Gravity.CENTER_VERTICAL;
        listBtn.setLayoutParams(p);
        addView(listBtn);

        //绑定事件
        forwardBtn.setOnClickListener(this);
        playBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        circleBtn.setOnClickListener(this);
        listBtn.setOnClickListener(this);
        singBtn.setOnClickListener(this);
        timingBtn.setOnClickListener(this);
    }

    /**
     * @param isNightStyle 是否夜间模式
     * @des 初始化日间/夜间样式，并恢复保存的播放模式
     */
    public void initViewStyle(boolean isNightStyle) {

        // Assigned first so that the setPlayMode* calls below pick the icon set matching this
        // style.
        this.nightStyle = isNightStyle;

        // Day style uses the story drawables and grey time text; night style uses the song
        // drawables, a translucent background and translucent white text.
        if (!isNightStyle) { //日间模式
            setBackgroundResource(R.drawable.music_bg_for_story_play_controller);
            forwardBtn.setBackgroundResource(R.drawable.music_story_forward);
            playBtn.setBackgroundResource(R.drawable.music_story_play);
            nextBtn.setBackgroundResource(R.drawable.music_story_next);
            listBtn.setBackgroundResource(R.drawable.music_story_list);
            singBtn.setBackgroundResource(R.drawable.music_story_sing);
            seekBar.setProgressDrawable(
                    getResources().getDrawable(R.drawable.music_story_bottom_view_seekbar_bg));
            seekBar.setThumb(
                    getResources().getDrawable(R.drawable.music_story_bottom_view_seekbar_thumb_pb));
            currentTimeText.setTextColor(Color.parseColor("#999999"));
            totalTimeText.setTextColor(Color.parseColor("#999999"));
        } else {      //夜间模式
            setBackgroundColor(getResources().getColor(R.color.transparent_10));
            forwardBtn.setBackgroundResource(R.drawable.music_song_forward);
            playBtn.setBackgroundResource(R.drawable.music_song_play);
            nextBtn.setBackgroundResource(R.drawable.music_song_next);
            listBtn.setBackgroundResource(R.drawable.music_song_list);
            singBtn.setBackgroundResource(R.drawable.music_song_sing);
            seekBar.setProgressDrawable(
                    getResources().getDrawable(R.drawable.music_song_bottom_view_seekbar_bg));
            seekBar.setThumb(
                    getResources().getDrawable(R.drawable.music_song_bottom_view_seekbar_thumb_pb));
            currentTimeText.setTextColor(getResources().getColor(R.color.trans_white_50));
            totalTimeText.setTextColor(getResources().getColor(R.color.trans_white_50));
        }

        //设置定时按钮样式
        timingBtn.setStyle(isNightStyle);
        // Restores the timer type saved in ListenConfig, so the button shows the current timer
        // after a restyle.
        timingBtn.setTimingType(ListenConfig.getInstance(ZalneNiaApplication.getInstance()).getAudioTimingType());

        //设置拖动块大小
        GradientDrawable drawable = (GradientDrawable) seekBar.getThumb();
        // The thumb set above must be a GradientDrawable, or the cast on the previous line throws;
        // 57.6 design px is scaled like the widths.
        drawable.setSize(resolutionUtil.px2dp2pxWidth(57.6f), resolutionUtil.px2dp2pxWidth(57.6f));
        //设置当前播放模式
        int playMode = ListenConfig.getInstance(ZalneNiaApplication.getInstance()).getAudioPlayMode();
        saveLocalLog("当前循环模式 mode : " + playMode);
        // Here each setPlayMode* call only redraws the icon and saves the same mode again.
        // PLAY_MODE_3 and any other value leave circleBtn without a mode icon.
        switch (playMode) {
            case ListenConfig.PLAY_MODE_SINGLE_LOOP: //单曲循环模式 -> 图标显示单曲循环 -> 1
                setPlayModeSingleCycle();
                break;
            case ListenConfig.PLAY_MODE_LIST_LOOP: //列表顺序模式 -> 图标显示顺序循环 -> 2
                setPlayModeListCycle();
                break;
            case ListenConfig.PLAY_MODE_3: //不做处理
                break;
            case ListenConfig.PLAY_MODE_SHUFFLE: //随机播放模式 -> 图标显示随机播放 -> 4
                setPlayModeRandomPlay();
                break;
        }
    }

    //正常显示状态下的点击响应事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.music_forward_btn_id :          //上一首
                if (onAudioContorllerListener != null) {
                    onAudioContorllerListener.onPreviouClick();
                }
                break;
            case R.id.music_play_btn_id :             //播放/暂停
                // For the play button the flag decides: while playing, a click calls pause(),
                // which clears isPlay and sends onPauseClick; the icon waits for pauseState.
                if (isPlay) {
                    pause();
                } else {
                    start();
                }
                break;
            case R.id.music_next_btn_id :             //下一首
                if (onAudioContorllerListener != null) {
                    onAudioContorllerListener.onNextClick();
                }
                break;
            case R.id.music_circle_btn_id : //切换播放模式
                changePlayMode();
                break;
            case R.id.music_list_btn_id :             //播放列表
                if (onAudioContorllerListener != null) {
                    onAudioContorllerListener.onShowList();
                }
                break;
            case R.id.music_sing_btn_id : //唱歌按钮
                if (onAudioContorllerListener != null) {
                    onAudioContorllerListener.onSingClick();
                }
                break;
            case R.id.music_timing_btn_id : //定时按钮
                if (onAudioContorllerListener != null) {
                    onAudioContorllerListener.onTimingClick();
                }
                break;
        }
    }

    /**
     * @des 循环模式切换，规则为 单曲循环 -> 随机播放 -> 列表循环 -> 单曲循环
     */
    private void changePlayMode() {
        saveLocalLog("切换循环模式");
        // Reads the persisted mode rather than a field, so the cycle continues from whatever
        // ListenConfig holds. A value outside the three cases, such as PLAY_MODE_3, changes
        // nothing and shows no toast.
        int playMode = ListenConfig.getInstance(ZalneNiaApplication.getInstance()).getAudioPlayMode();
        switch (playMode) {
            case ListenConfig.PLAY_MODE_SINGLE_LOOP: //当前为 -> 单曲循环
                setPlayModeRandomPlay();
                ToastUtil.showShortToast(getContext(), "随机播放");
                saveLocalLog("随机播放");
                break;
            case ListenConfig.PLAY_MODE_LIST_LOOP: //当前为 -> 列表循环
                setPlayModeSingleCycle();
                ToastUtil.showShortToast(getContext(), "单曲循环");
                saveLocalLog("单曲循环");
                break;
            case ListenConfig.PLAY_MODE_SHUFFLE: //当前为 -> 随机播放
                setPlayModeListCycle();
                ToastUtil.showShortToast(getContext(), "列表循环");
                saveLocalLog("列表循环");
                break;
        }

        //当前为随机播放模式
        if (ListenConfig.getInstance(ZalneNiaApplication.getInstance()).getAudioPlayMode() == ListenConfig.PLAY_MODE_SHUFFLE) {
            //初始化随机播放列表
            AudioPlayListUtils.getInstance(ZalneNiaApplication.getInstance()).generateShuffleOrder();
        } else {
            // The mode is read again after the switch, so the shuffle order is generated on
            // entering shuffle and cleared on every other outcome, an unchanged mode included.
            AudioPlayListUtils.getInstance(ZalneNiaApplication.getInstance()).clearShuffle();
        }
    }

    /**
     * Each setPlayMode* method sets the icon and persists the mode together, so circleBtn and
     * ListenConfig stay consistent.
     */
    private void setPlayModeSingleCycle() {
        if (!nightStyle) {
            circleBtn.setBackgroundResource(R.drawable.music_story_circle);
        } else {
            circleBtn.setBackgroundResource(R.drawable.music_song_circle);
        }
        ListenConfig.getInstance(ZalneNiaApplication.getInstance()).setAudioPlayMode(ListenConfig.PLAY_MODE_SINGLE_LOOP);
    }

    private void setPlayModeRandomPlay() {
        if (!nightStyle) {
            circleBtn.setBackgroundResource(R.drawable.music_story_random);
        } else {
            circleBtn.setBackgroundResource(R.drawable.music_song_random);
        }
        ListenConfig.getInstance(ZalneNiaApplication.getInstance()).setAudioPlayMode(ListenConfig.PLAY_MODE_SHUFFLE);
    }

    public void setPlayModeListCycle() {
        if (!nightStyle) {
            circleBtn.setBackgroundResource(R.drawable.music_story_order);
        } else {
            circleBtn.setBackgroundResource(R.drawable.music_song_order);
        }
        ListenConfig.getInstance(ZalneNiaApplication.getInstance()).setAudioPlayMode(ListenConfig.PLAY_MODE_LIST_LOOP);
    }

    //设置控制按钮状态
    public void start() {
        // Notifies the listener first, then sets isPlay; the pause icon is left to startState.
        if (onAudioContorllerListener != null) {
            onAudioContorllerListener.onPlayClick();
        }
        isPlay = true;
    }

    //开始播放状态
    public void startState() {
        // Meant for the player's reported state: sets the flag and shows the pause icon, the
        // action now on offer.
        Log.d("play_state", "startState");
        isPlay = true;
        if (!nightStyle) {
            playBtn.setBackgroundResource(R.drawable.music_story_pause);
        } else {
            playBtn.setBackgroundResource(R.drawable.music_song_pause);
        }
    }

    //暂停播放状态
    public void pauseState() {
        // Mirror of startState: clears the flag and shows the play icon.
        Log.d("play_state", "pauseState");
        isPlay = false;
        if (!nightStyle) {
            playBtn.setBackgroundResource(R.drawable.music_story_play);
        } else {
            playBtn.setBackgroundResource(R.drawable.music_song_play);
        }
    }

    public void pause() {
        // Clears isPlay before notifying, the reverse of start's order.
        isPlay = false;
        if (onAudioContorllerListener != null) {
            onAudioContorllerListener.onPauseClick();
        }
    }

    public void setSeekbarState(int total, int secondaryProgress, int current) {
        // Max goes first because SeekBar clamps progress to the current max; with an old max of
        // 100, setting progress 300 before max 600 would stick at 100. A changed progress fires
        // the seek bar listener with fromUser false, which updates the current-time text.
        seekBar.setMax(total);
        seekBar.setSecondaryProgress(secondaryProgress);
        seekBar.setProgress(current);
        // Only the total text is set here; the current-time text comes from the seek bar listener.
        totalTimeText.setText(String.valueOf(SysUtil.getFormatTime(total)));
    }

    /**
     * @des 设置唱歌按钮是否可用
     */
    public void setCanSing(boolean canSing) {
        // Showing the sing button narrows the seek bar from 650 to 520 design px; the width is
        // changed on the existing params object.
        singBtn.setVisibility(canSing ? VISIBLE : GONE);
        if (canSing) {
            seekBarParams.width = resolutionUtil.px2dp2pxWidth(520);
        } else {
            seekBarParams.width = resolutionUtil.px2dp2pxWidth(650);
        }
    }

    /**
     * @param type 定时类型
     * @des 设置定时状态，并恢复当前定时
     */
    public void setTimingType(int type) {
        timingBtn.setTimingType(type);
    }

    /**
     * @param total 定时剩余时间
     * @des 更新定时信息
     */
    public void updateTiming(int total) {
        timingBtn.updateTiming(total);
    }

    /**
     * @param totalIndex 定时总数
     * @param index      定时剩余数
     * @des 更新定时按钮显示角标
     */
    public void updateTimingIndex(int totalIndex, int index) {
        timingBtn.updateTimingIndex(totalIndex, index);
    }

    /**
     * @des 关闭定时，设置定时状态为关闭
     */
    public void stopTiming() {
        // Closing the timer here only sets the CLOSED type on the button.
        setTimingType(MusicTimingType.CLOSED);
    }

    //设置控制器监听事件
    public void setOnAudioContorllerListener(OnAudioContorllerListener listener) {
        this.onAudioContorllerListener = listener;
    }

    //拖动条监听
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        // Fires for user drags and for setProgress from setSeekbarState alike; fromUser lets the
        // listener tell them apart, and the time text updates in both cases.
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (onAudioContorllerListener != null) {
                onAudioContorllerListener.onProgressChanged(progress, fromUser);
            }
            //设置当前时间
            currentTimeText.setText(String.valueOf(SysUtil.getFormatTime(progress)));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // A seek is requested only when the drag ends, with the final progress, not on every step
        // of the drag.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (onAudioContorllerListener != null) {
                onAudioContorllerListener.onProgressSeeked(seekBar.getProgress());
            }
        }
    };

    private static final int MSG_WHAT_PLAY_TIME_UPDATE = 1;

    /**
     * 控制器事件监听器
     */
    public interface OnAudioContorllerListener {
        void onPreviouClick(); //上一首

        void onShowList(); //展示播放列表

        void onPlayClick(); //播放

        void onPauseClick(); //暂停

        void onNextClick(); //下一首

        void onSingClick(); //唱歌

        void onTimingClick(); //定时

        /**
         * Also called for programmatic changes, with fromUser false.
         */
        void onProgressChanged(int progress, boolean fromUser); //进度改变

        /**
         * Sent only once a touch drag on the seek bar ends.
         */
        void onProgressSeeked(int progress); //进度拖动停止
    }

    /**
     * log记录
     *
     * @param log 日志内容
     */
    private void saveLocalLog(String log) {
        // Play-mode changes are recorded through FeedBackUtil rather than Log.
        FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save(log);
    }
}
