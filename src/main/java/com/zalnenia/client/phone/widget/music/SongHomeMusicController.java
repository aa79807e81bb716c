/*
 * A card that shows the current song's cover and title with previous, play/pause and next buttons,
 * and reports the user's clicks to a SongHomeMusicListener. Views are bound from the inflated
 * layout, then resized through ResolutionUtil. The host drives the display: setPlayType picks the
 * status label and starts or stops the spinning cover, and setCurrentSong fills in the title and
 * cover. startState and pauseState set the play button icon and the isPlay flag, which decides
 * whether a play-button click reports onPlay or onPause.
 */
package com.zalnenia.client.phone.widget.music;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.utils.ResolutionUtil;

/**
 * 歌曲主页音频播放控制视图
 */
public class SongHomeMusicController extends FrameLayout {


    @BindView(R.id.music_state)
    TextView musicState;
    @BindView(R.id.music_image)
    ImageLoadView musicImage;
    @BindView(R.id.music_image_parent)
    FrameLayout musicImageParent;
    @BindView(R.id.music_name)
    TextView musicName;
    @BindView(R.id.previous_btn)
    ImageView previousBtn;
    @BindView(R.id.play_btn)
    ImageView playBtn;
    @BindView(R.id.next_btn)
    ImageView nextBtn;
    @BindView(R.id.control_view)
    LinearLayout controlView;
    @BindView(R.id.root_layout)
    CardView rootLayout;


    private Context context;

    private AudioSongEntity songEntity;
    /**
     * One of 1, 2 or 3 as handled by setPlayType, passed back unchanged through toPlayer.
     */
    private int playType;
    private SongHomeMusicListener musicListener;
    private ObjectAnimator rotationAnimator;
    /**
     * Changed only by startState and pauseState, never by a click.
     */
    private boolean isPlay;
    private ResolutionUtil resolutionUtil;


    public SongHomeMusicController(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SongHomeMusicController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SongHomeMusicController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Inflating attaches the layout to this view. Binding must finish before the lines below,
        // because they read the bound fields.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.song_home_music_controller_layout, this));
        // Each cast assumes the view's parent in the layout is a LinearLayout; otherwise it throws
        // ClassCastException. The params are edited in place during construction, before the first
        // measure pass reads them.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) musicState.getLayoutParams();
        layoutParams.topMargin = resolutionUtil.px2dp2pxHeight(34.56f);
        layoutParams = (LinearLayout.LayoutParams) musicImageParent.getLayoutParams();
        layoutParams.topMargin = resolutionUtil.px2dp2pxHeight(19);
        layoutParams.width = layoutParams.height = resolutionUtil.px2dp2pxHeight(305.28f);
        layoutParams = (LinearLayout.LayoutParams) musicName.getLayoutParams();
        layoutParams.topMargin = resolutionUtil.px2dp2pxHeight(25);
        layoutParams.bottomMargin = resolutionUtil.px2dp2pxHeight(35);
        layoutParams = (LinearLayout.LayoutParams) previousBtn.getLayoutParams();
        // The previous and next buttons share the same width and height.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) nextBtn.getLayoutParams();
        layoutParams.width = lp.width = resolutionUtil.px2dp2pxWidth(69.12f);
        layoutParams.height = lp.height = resolutionUtil.px2dp2pxHeight(70.56f);
        layoutParams = (LinearLayout.LayoutParams) playBtn.getLayoutParams();
        layoutParams.width = resolutionUtil.px2dp2pxWidth(158.4f);
        layoutParams.height = resolutionUtil.px2dp2pxHeight(159.84f);
        layoutParams.leftMargin = layoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(43.2f);
        musicState.setTextSize(resolutionUtil.px2sp2px(34.56f));
        musicName.setTextSize(resolutionUtil.px2sp2px(43.2f));
    }


    @OnClick({R.id.root_layout, R.id.previous_btn, R.id.play_btn, R.id.next_btn})
    public void onViewClicked(View view) {
        // Every branch does nothing while no listener is set.
        switch (view.getId()) {
            case R.id.root_layout:
                if (musicListener != null) {
                    musicListener.toPlayer(playType);
                }
                break;
            case R.id.previous_btn:
                if (musicListener != null) {
                    musicListener.onPrevious();
                }
                break;
            case R.id.play_btn:
                if (musicListener != null) {
                    // The click only reports the request. The icon changes when the host answers
                    // with startState or pauseState.
                    if (isPlay) {
                        musicListener.onPause();
                    } else {
                        musicListener.onPlay();
                    }
                }
                break;
            case R.id.next_btn:
                if (musicListener != null) {
                    musicListener.onNext();
                }
                break;
        }
    }

    public void startState() {
        Log.d("play_state", "startState");
        isPlay = true;
        playBtn.setImageResource(R.drawable.song_home_music_pause_img);
    }

    public void pauseState() {
        Log.d("play_state", "pauseState");
        isPlay = false;
        playBtn.setImageResource(R.drawable.song_home_music_play_img);
    }

    public void setCurrentSong(AudioSongEntity song) {
        // A null song is still stored, so getSongEntity returns null, but the old title and cover
        // stay on screen.
        this.songEntity = song;
        if (song != null) {
            musicName.setText(song.getTitle());
            musicImage.setAudioFloatImg(context, song.getAudioCoverUrl(), resolutionUtil.px2dp2pxWidth(288), resolutionUtil.px2dp2pxWidth(288));
        }
    }

    public AudioSongEntity getSongEntity() {
        return songEntity;
    }

    public void setPlayType(int type) {
        // Values other than 1, 2 and 3 are stored but leave the label and the rotation as they
        // were.
        this.playType = type;
        if (type == 1) {
            musicState.setText("正在播放");
            // Only type 1 spins the cover. Types 2 and 3 end the animator and discard it.
            startRotation(musicImage);
        } else if (type == 2) {
            musicState.setText("最近播放");
            stopRotation();
        } else if (type == 3) {
            musicState.setText("为你推荐");
            stopRotation();
        }
    }

    public int getPlayType() {
        return playType;
    }

    /**
     * 开始旋转
     */
    public void startRotation(View v) {
        // The view is used only when the animator is created. Later calls resume the existing
        // animator on the first view, whatever view is passed.
        if (rotationAnimator == null) {
            // Turning 0 to 720 degrees in 12000 ms at a linear rate is 60 degrees per second, one
            // full turn every 6 seconds, repeating without end.
            rotationAnimator = ObjectAnimator.ofFloat(v, "rotation", 0F, 720F);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotationAnimator.setDuration(12000);
            rotationAnimator.start();
        } else {
            resumeRotation();
        }
    }

    /**
     * 暂停旋转
     */
    public void pauseRotation() {
        if (rotationAnimator != null) {
            // pause keeps the current angle and is available from KITKAT on. Older versions cancel
            // instead, which stops the animation where it is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                rotationAnimator.pause();
            } else {
                rotationAnimator.cancel();
                Log.d("LowStateLog", "cancel");
            }
        }
    }

    /**
     * 恢复旋转
     */
    public void resumeRotation() {
        if (rotationAnimator != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                rotationAnimator.resume();
            } else {
                // On older versions, start() after a cancel begins again at 0 degrees, so the
                // cover jumps back to its starting angle.
                rotationAnimator.start();
                Log.d("LowStateLog", "start");
            }
        }
    }

    /**
     * 停止旋转
     */
    public void stopRotation() {
        if (rotationAnimator != null) {
            // Dropping the animator makes the next startRotation build a new one that starts at 0
            // degrees.
            rotationAnimator.end();
            rotationAnimator = null;
        }
    }


    public void setSongHomeMusicListener(SongHomeMusicListener listener) {
        this.musicListener = listener;
    }

    /**
     * Callbacks for the card's clicks. toPlayer receives the current play type.
     */
    public interface SongHomeMusicListener {
        void onPlay();

        void onPause();

        void onNext();

        void onPrevious();

        void toPlayer(int playType);
    }

}
