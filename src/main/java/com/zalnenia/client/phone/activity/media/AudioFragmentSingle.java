/*
 * Shows one practice segment and drives its record, play, replay and original-audio controls. The
 * segment's index out of the total, its English and optional Chinese text, and its duration in
 * seconds are shown on screen. Taps never start media themselves. onViewClicked posts
 * EventMediaMessage codes on the default EventBus, and the host answers by calling public methods
 * such as startRecording, stopRecording, onRadioComplete or resetRecordUi, which swap panels,
 * icons and GIFs. The isRecording flag is set only by startRecording and cleared by stopRecording
 * or onRadioComplete, and it gates the start, replay and original-audio taps. Recording progress
 * comes from a self-rescheduling Handler that fills the bar in 100 steps spread over
 * recordDuration.
 */
package com.zalnenia.client.phone.activity.media;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.EventMediaMessage;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment arguments carry every display value so they survive re-creation by the framework. Views
 * are bound by Butter Knife and become null after onDestroyView, which is why the public methods
 * null-check them.
 */
@SuppressLint("ValidFragment")
public class AudioFragmentSingle extends Fragment {

    @BindView(R.id.tv_singnumber)
    TextView tvSingnumber;
    @BindView(R.id.tv_singnumber_two)
    TextView tvSingnumberTwo;
    @BindView(R.id.tv_singtoself)
    TextView tvSingtoself;
    @BindView(R.id.tv_englist_text)
    TextView tvEnglistText;
    @BindView(R.id.tv_chinese_text)
    TextView tvChineseText;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.pg_record)
    ProgressBar pgRecord;
    @BindView(R.id.iv_play)
    ImageLoadView ivPlay;
    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;
    @BindView(R.id.iv_replay)
    ImageView ivReplay;
    @BindView(R.id.rl_replay)
    RelativeLayout rlReplay;
    @BindView(R.id.iv_start)
    ImageLoadView ivStart;
    @BindView(R.id.rl_startRop)
    RelativeLayout rlStartRop;
    @BindView(R.id.rl_single)
    RelativeLayout rlSingle;
    @BindView(R.id.icon_singtoself)
    ImageLoadView iconSingtoself;
    @BindView(R.id.linear_singtoself)
    LinearLayout linearSingtoself;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;

    /**
     * Segment data, set both in newInstance and again from the arguments Bundle in onCreate.
     */
    private int totalCount;
    private int currentCount;
    private String englishText;
    private String chineseText;
    /**
     * Segment length in milliseconds, shown as seconds with one decimal.
     */
    private int duration;

    private ResolutionUtil resolutionUtil;
    /**
     * Shared state: setupLayout fetches it, and the deferred runnable in adjustTextMargin edits
     * its top margin, so setupLayout must run first.
     */
    private RelativeLayout.LayoutParams englishTextParams;

    /**
     * Returned by ButterKnife.bind; unbinding in onDestroyView nulls every bound field, and a
     * second unbind throws.
     */
    Unbinder unbinder;


    /**
     * Stays 0 until setRecordDuration is called, in which case every tick is scheduled with no
     * delay.
     */
    private int recordDuration; // 录音时长（毫秒）
    /**
     * Current tick, from 0 to 100; reset to 0 by startRecording but not by resetRecordUi.
     */
    private int progressCount = 0; // 进度计数值
    private static final int PROGRESS_UPDATE = 1;
    /**
     * True from startRecording until stopRecording or onRadioComplete; while true, start and
     * replay taps are ignored and original-audio taps only show a toast.
     */
    private boolean isRecording = false;

    // 进度条最大值
    private static final int PROGRESS_MAX = 100;

    private static final String ARG_TOTAL = "total";
    private static final String ARG_CURRENT = "current";
    private static final String ARG_ENGLISH = "english";
    private static final String ARG_CHINESE = "chinese";
    private static final String ARG_DURATION = "duration";

    /**
     * Built with the one-argument constructor, so it runs on the looper of the thread that
     * constructs the fragment. Each tick advances the bar by one and schedules the next, forming a
     * single chain.
     */
    private Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == PROGRESS_UPDATE) {
                // 处理时先移除队列中的旧消息
                progressHandler.removeMessages(PROGRESS_UPDATE);

                Log.i("MYM", " === PROGRESS_UPDATE === ");
                // Removing queued ticks first means a stray extra message cannot keep a second
                // chain going: only the tick rescheduled below survives.
                progressCount++;

                if (pgRecord != null) {
                    pgRecord.setProgress(progressCount);
                }

                if (progressCount < PROGRESS_MAX) {
                    // 按录音时长均分延迟
                    int delay = recordDuration / PROGRESS_MAX;
                    // Example: recordDuration 5000 gives a 50 ms delay, so 100 ticks fill the bar
                    // in about 5 seconds. Below 100 the integer division yields 0 and ticks run
                    // back to back, and Handler treats a negative delay as 0.
                    progressHandler.sendEmptyMessageDelayed(PROGRESS_UPDATE, delay);
                } else if (pgRecord != null) {
                    pgRecord.setProgress(PROGRESS_MAX);
                }
            }
            // Returning false also lets the Handler's own handleMessage run, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    /**
     * Stores the display values as arguments, so the framework can restore them after re-creating
     * the fragment, and as fields for immediate use.
     */
    public static AudioFragmentSingle newInstance(int total, int current, String english,
                                                  String chinese, int duration) {
        AudioFragmentSingle fragment = new AudioFragmentSingle();
        Bundle args = new Bundle();
        args.putInt(ARG_TOTAL, total);
        args.putInt(ARG_CURRENT, current);
        args.putString(ARG_ENGLISH, english);
        args.putString(ARG_CHINESE, chinese);
        args.putInt(ARG_DURATION, duration);
        fragment.setArguments(args);
        fragment.totalCount = total;
        fragment.currentCount = current;
        fragment.englishText = english;
        fragment.chineseText = chinese;
        fragment.duration = duration;

        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-reads the arguments so a fragment rebuilt by the framework through its no-arg
        // constructor regains the values newInstance set; without arguments the fields keep
        // whatever they hold.
        Bundle args = getArguments();
        if (args != null) {
            totalCount = args.getInt(ARG_TOTAL);
            currentCount = args.getInt(ARG_CURRENT);
            englishText = args.getString(ARG_ENGLISH);
            chineseText = args.getString(ARG_CHINESE);
            duration = args.getInt(ARG_DURATION);
        }
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.single_song_text, container, false);
        // 1. 创建一个DecimalFormat对象，设置保留一位小数
        DecimalFormat df = new DecimalFormat("0.0");
        // Binding must come before any view access below; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        // 显示当前段落序号
        tvSingnumber.setText(String.valueOf(currentCount));
        // 显示总段落数
        tvSingnumberTwo.setText(" / " + totalCount);
        // 初始化进度条为0
        pgRecord.setProgress(0);
        // 设置英文文本
        tvEnglistText.setText(englishText);
        // 2. 格式化浮点值
        float durationInSeconds = (float) duration / 1000; // 除以1000得到秒
        // Example: duration 1500 ms gives 1.5f and shows "1.5s"; 12340 ms shows "12.3s".
        String formattedDuration = df.format(durationInSeconds);
        // 显示时长（秒）
        tvTime.setText(formattedDuration + "s");

        // 设置中文文本
        if (chineseText == null || chineseText.isEmpty()) {
            tvChineseText.setText("");
        } else {
            tvChineseText.setText(chineseText);
        }

        // 自适应
        setupLayout();

        // 文本排版完成后调整上边距
        adjustTextMargin();

        // By now setupLayout has read the text already set on tvEnglistText and filled
        // englishTextParams, which the deferred margin adjustment relies on; reordering these
        // calls would break both.
        return root;
    }



    /**
     * Runs once, on the English view's first layout change, then posts the work so getLineCount
     * reflects the laid-out text. A single line gets the larger scaled top margin of 100, and
     * wrapped text gets 60.2.
     */
    private void adjustTextMargin() {
        // 根据英文文本行数调整上边距
        if (tvEnglistText != null) {
            tvEnglistText.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Removed at once so later relayouts, including the one triggered by
                    // setLayoutParams below, do not run this again.
                    v.removeOnLayoutChangeListener(this);
                    v.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.LogI("AudioFragmentSingle","TextView 行数：" + tvEnglistText.getLineCount());
                    // 单行文本
                    if (tvEnglistText.getLineCount() == 1) {
                        englishTextParams.topMargin = resolutionUtil.px2dp2pxHeight(100);
                    } else {
                        // 多行文本
                        englishTextParams.topMargin = resolutionUtil.px2dp2pxHeight(60.2f);
                    }
                    // setLayoutParams is needed because this runs after layout, and it requests a
                    // new layout with the changed margin.
                    tvEnglistText.setLayoutParams(englishTextParams);
                }
                    });
                }
            });
        }
    }



    /**
     * Scales sizes through ResolutionUtil and picks the English font size in two passes. For
     * example, 30 characters without Chinese end at 44, 30 with Chinese at 51.8, 50 with Chinese
     * stay at 46.8, and 50 without Chinese end at 44. In-place edits to the LayoutParams here take
     * effect without setLayoutParams because the views have not been laid out yet.
     */
    private void setupLayout(){


        // 获取英文文本的布局参数
        englishTextParams = (RelativeLayout.LayoutParams) tvEnglistText.getLayoutParams();
        // 英文文本与中文文本的间距
        englishTextParams.bottomMargin = resolutionUtil.px2dp2pxHeight(13.2f);
        // 长段落调整字号
        if (englishText != null && englishText.length() > 45) {
            tvEnglistText.setTextSize(resolutionUtil.px2sp2px(46.8f));
        } else {
            tvEnglistText.setTextSize(resolutionUtil.px2sp2px(51.8f));
        }


        tvChineseText.setTextSize(resolutionUtil.px2sp2px(34.56f));
        tvEnglistText.setLineSpacing(resolutionUtil.px2dp2pxHeight(10f),1);

        // 没有中文且英文较长时缩小字号
        if (TextUtils.isEmpty(chineseText) && tvEnglistText.length() > 25) {
            // tvEnglistText.length() is the length of the text set in onCreateView, so it matches
            // englishText here.
            tvEnglistText.setTextSize(resolutionUtil.px2sp2px(44f));
        } else if (englishText == null || englishText.length() <= 45) {
            tvEnglistText.setTextSize(resolutionUtil.px2sp2px(51.8f));
        }

        // 调整进度条与播放按钮的间距
        RelativeLayout.LayoutParams playerParams = (RelativeLayout.LayoutParams) llProgress.getLayoutParams();
        playerParams.bottomMargin = resolutionUtil.px2dp2pxHeight(10);


        // 背景宽高
        RelativeLayout.LayoutParams rlPlayParams = (RelativeLayout.LayoutParams) rlPlay.getLayoutParams();
        RelativeLayout.LayoutParams rlReplayParams = (RelativeLayout.LayoutParams) rlReplay.getLayoutParams();
        RelativeLayout.LayoutParams rlStartRopParams = (RelativeLayout.LayoutParams) rlStartRop.getLayoutParams();
        // 图片宽高
        RelativeLayout.LayoutParams ivStartParams = (RelativeLayout.LayoutParams) ivStart.getLayoutParams();
        RelativeLayout.LayoutParams ivPlayParams = (RelativeLayout.LayoutParams) ivPlay.getLayoutParams();
        RelativeLayout.LayoutParams ivReplayParams = (RelativeLayout.LayoutParams) ivReplay.getLayoutParams();


        // The original-audio icon is sized with the width converter for its width and the height
        // converter for its height.
        LinearLayout.LayoutParams iconSingtoselfParams = (LinearLayout.LayoutParams) iconSingtoself.getLayoutParams();
        iconSingtoselfParams.width = resolutionUtil.px2dp2pxWidth(45.8f);
        iconSingtoselfParams.height = resolutionUtil.px2dp2pxHeight(45.8f);

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view, so later calls from the host see null fields and skip their view
        // work.
        unbinder.unbind();
    }

    // 动态设置播放 gif 图片
    public void showPlayGif() {
        if (ivPlay != null) {

            // Loads the play GIF into ivPlay; the listener applies it only while the fragment and
            // its activity are alive.
            ivPlay.setGif(getActivity(), R.drawable.start_play_orange, new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    return handleResourceReady((GifDrawable) resource, model, (Target<GifDrawable>) target, dataSource, isFirstResource);
                }

                // Bails out when the fragment is detached, has no activity, or its activity is
                // destroyed; isDestroyed exists only from API 17, hence the version check.
                // Returning false lets Glide also deliver the drawable to its target as usual.
                public boolean handleResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    // 防止 Fragment 已经销毁时发生异常
                    if (isDetached() || getActivity() == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getActivity().isDestroyed()) {
                        return false;
                    }
                    if (ivPlay == null) {
                        return false;
                    }
                    resource.setLoopCount(0);
                    // 保存GIF引用方便生命周期控制
                    ivPlay.setTag(R.id.iv_play, resource);
                    // 设置给ImageView
                    ivPlay.setImageDrawable(resource);

                    resource.start();
                    return false;
                }

            });
        }
    }

    // 动态设置原唱 gif 图片
    public void showOriginalGif() {
        if (iconSingtoself != null) {

            // Same flow as showPlayGif, applied to the original-audio icon with its own GIF and
            // tag key.
            iconSingtoself.setGif(getActivity(), R.drawable.original_sing, new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    return handleResourceReady((GifDrawable) resource, model, (Target<GifDrawable>) target, dataSource, isFirstResource);
                }

                public boolean handleResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    // 防止 Fragment 已经销毁时发生异常
                    if (isDetached() || getActivity() == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getActivity().isDestroyed()) {
                        return false;
                    }
                    if (iconSingtoself == null) {
                        return false;
                    }
                    resource.setLoopCount(0);
                    // 保存GIF引用方便生命周期控制
                    iconSingtoself.setTag(R.id.icon_singtoself, resource);
                    // 设置给ImageView
                    iconSingtoself.setImageDrawable(resource);

                    resource.start();
                    return false;
                }
            });
        }
    }

    // 录音按钮显示 gif 图片，原唱图标和文字置灰
    public void resetToIdle() {
        // Called from startRecording: puts the recording GIF on the start button, then greys the
        // original-audio icon and label.
        if (ivStart != null) {

            // 动态设置 gif 图片
            ivStart.setGif(getActivity(), R.drawable.radio_start_g, new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    return handleResourceReady((GifDrawable) resource, model, (Target<GifDrawable>) target, dataSource, isFirstResource);
                }

                public boolean handleResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    // 防止 Fragment 已经销毁时发生异常
                    if (isDetached() || getActivity() == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getActivity().isDestroyed()) {
                        return false;
                    }
                    if (ivStart == null) {
                        return false;
                    }
                    resource.setLoopCount(0);
                    // 保存GIF引用方便生命周期控制
                    ivStart.setTag(R.id.iv_start, resource);
                    // 设置给ImageView
                    ivStart.setImageDrawable(resource);

                    resource.start();
                    return false;
                }

            });
        }
        if (iconSingtoself != null) {
            iconSingtoself.setImageResource(R.drawable.learn_song_c);
        }
        if (tvSingtoself != null) {
            tvSingtoself.setTextColor(Color.parseColor("#CCCCCC"));
        }
    }

    /**
     * Called when recording ends elsewhere: clears isRecording so the controls respond again, and
     * restores the start label, the icons and the red original-audio label.
     */
    public void onRadioComplete() {
        isRecording = false;
        if (ivStart != null) {
            tvStart.setText("开始录音");
            ivStart.setImageResource(R.drawable.radio_start); // 恢复为录音图片
        }else{
            Log.d("AudioRecordActivity", "ivStart is null");
        }
        Log.d("AudioRecordActivity", "radioComplete");
        if (iconSingtoself != null) {
            iconSingtoself.setImageResource(R.drawable.learnsong_horn);  // 恢复为原唱图标
        }
        if (tvSingtoself != null) {
            tvSingtoself.setTextColor(Color.parseColor("#FF4344"));

        }
    }

    /**
     * Restores the static play icon; also called when original audio starts, replacing any running
     * play animation.
     */
    public void onPlayGifComplete() {
        if (ivPlay != null) {
            ivPlay.setImageResource(R.drawable.learnsong_play); // 恢复为播放图片
        }else{
            Log.d("AudioRecordActivity", "ivPlau is null");
        }
        Log.d("AudioRecordActivity", "playGifComplete");
    }

    /**
     * Restores the static original-audio icon; called after play, replay, start and stop so its
     * animation does not keep running beside them.
     */
    public void onOriginalSingComplete() {
        if (iconSingtoself != null) {
            iconSingtoself.setImageResource(R.drawable.learnsong_horn);  // 恢复为原唱图标
        }else{
            Log.d("AudioRecordActivity", "iconSingtoself is null");
        }
        Log.d("AudioRecordActivity", "originalSingComplete");
    }

    /**
     * Clicks arrive through the debouncing listeners of the binding class. Codes posted: 0 for
     * original audio, 1 for play, 2 for a replay reset, 3 for a recording start; stopRecording
     * also posts 4.
     */
    @OnClick({R.id.rl_play, R.id.rl_replay, R.id.rl_startRop, R.id.linear_singtoself})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_play: // 播放按钮
                EventBus.getDefault().post(new EventMediaMessage(1));
                showPlayGif();
                onOriginalSingComplete();
                break;
            case R.id.rl_replay: // 重新录音按钮，初始状态
                if (isRecording) return; // 录制期间禁止重置操作
                // Replay posts 2 and then 3, so the host gets the reset before the start request,
                // while the panels return to the start state.
                EventBus.getDefault().post(new EventMediaMessage(2));
                rlStartRop.setVisibility(View.VISIBLE);    // 显示初始面板
                rlPlay.setVisibility(View.INVISIBLE);       // 隐藏播放
                rlReplay.setVisibility(View.INVISIBLE);     // 隐藏重播
                pgRecord.setProgress(0);                    // 重置进度条
                postRecordStartEvent();// 通知开始录音
                LogUtil.LogI("MYM", "startRecord()1");
                onOriginalSingComplete();
                break;
            case R.id.linear_singtoself: // 播原唱
                if (isRecording) {
                    ToastUtil.showShortToast(ZalneNiaApplication.getContext(), "当前正在录制中");
                } else {
                    EventBus.getDefault().post(new EventMediaMessage(0));
                    showOriginalGif();
                    onPlayGifComplete();
                }
                break;
            case R.id.rl_startRop: // 开始录音
                if (isRecording) return; // 已经在录制中，防止重复触发
                LogUtil.LogI("MYM", "mTime 1 : " + duration);
                LogUtil.LogI("MYM", "startRecord()2");
                // Only asks the host to record; isRecording stays false until the host calls
                // startRecording.
                postRecordStartEvent();// 通知开始录音
                onOriginalSingComplete();
                break;
        }
    }

    public void postRecordStartEvent(){
        EventBus.getDefault().post(new EventMediaMessage(3));
    }

    /**
     * Sets the recording state and starts the tick chain. When called on the handler's thread the
     * tick is only queued, so the reset of progressCount below still happens before the first
     * tick, which then shows 1.
     */
    public void startRecording() {
        isRecording = true;
        if (ivStart != null) {
            tvStart.setText("录制中");
        }
        LogUtil.LogI("MYM", "mTime 2 : " + recordDuration);
        // 启动进度条（立即发送更新消息）
        progressHandler.sendEmptyMessage(PROGRESS_UPDATE);
        progressCount = 0;
        resetToIdle();
    }

    /**
     * Ends recording and moves straight to playback: code 4 is posted, the panels switch to play
     * and replay, then code 1 is posted as if play were tapped. The tick chain is not cancelled
     * here and runs on until 100.
     */
    public void stopRecording() {
        isRecording = false;
        Log.i("MYM", "==== stopRecording ===");
        EventBus.getDefault().post(new EventMediaMessage(4));
        // 显示回放和播放图标
        if (rlStartRop != null) {
            // rlPlay and rlReplay are bound and unbound together with rlStartRop, so checking one
            // covers all three.
            rlStartRop.setVisibility(View.INVISIBLE); // 隐藏开始按钮
            rlPlay.setVisibility(View.VISIBLE);        // 显示播放
            rlReplay.setVisibility(View.VISIBLE);      // 显示重播
        }
        EventBus.getDefault().post(new EventMediaMessage(1));
        showPlayGif();
        onOriginalSingComplete();
    }


    // 恢复初始录音界面
    public void resetRecordUi() {
        // Clears every pending tick so the bar stays at 0; progressCount keeps its value until the
        // next startRecording resets it.
        if (rlStartRop != null) {
            rlStartRop.setVisibility(View.VISIBLE);
            rlPlay.setVisibility(View.INVISIBLE);
            rlReplay.setVisibility(View.INVISIBLE);
            // 直接移除所有消息，避免残留
            progressHandler.removeCallbacksAndMessages(null);
            pgRecord.setProgress(0);
        }
    }

    // 检查开始录音面板是否隐藏
    public boolean isStartPanelHidden() {
        // Also returns false once views are unbound.
        return rlStartRop != null && rlStartRop.getVisibility() != View.VISIBLE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressHandler != null) {
            // Queued ticks would otherwise keep running after destruction until the bar reaches
            // 100.
            progressHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 设置录音时长，进度条按减去500毫秒后的时长推进
     */
    public void setRecordDuration(long mTime) {
        // Example: mTime 3500 gives 3000, a 30 ms delay per tick; mTime below 500 gives a negative
        // value, which tick scheduling treats as no delay.
        recordDuration = (int) (mTime - 500L);
    }
}
