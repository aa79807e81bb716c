/*
 * Builds, in code, a full-screen frame holding a small rounded panel at the right edge with a
 * round cover image of the current audio. Only the single-argument constructor builds these
 * children. Tapping the image saves a feedback entry, opens the music player route and sends an
 * analytics event with the current song's ids. setUrl loads a new cover and starts or stops the
 * rotation to match the player state, and moveDown pushes the panel lower.
 */
package com.zalnenia.client.phone.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.AudioPlayListUtils;
import com.zalnenia.client.phone.utils.AudioPlayerUtils;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.utils.FeedBackUtil;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.HashMap;

public class AudioFloatWindowView extends FrameLayout {

    private FrameLayout rootLayout;
    private ImageLoadView imageView;
    private ResolutionUtil resolutionUtil;
    private int imgSize;

    public AudioFloatWindowView(Context context) {
        super(context);
        // resolutionUtil must be set before initView, which uses it for every size.
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        initView(context);
    }

    public AudioFloatWindowView(Context context, @Nullable AttributeSet attrs) {
        // These constructors skip initView, so imageView, rootLayout and resolutionUtil stay null.
        // setUrl and moveDown need an instance made with the first constructor.
        super(context, attrs);
    }

    public AudioFloatWindowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    private void initView(Context context) {

        // Design sizes are scaled through px2dp2pxWidth. The panel is 150 wide and 120 high, and
        // the image background is 4 pixels smaller than the panel height, leaving 2 on each side.
        int rootSize = resolutionUtil.px2dp2pxWidth(120);
        int imgBgSize = rootSize - 4;
        imgSize = resolutionUtil.px2dp2pxWidth(100);
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rootLayout = new FrameLayout(getContext());
        rootLayout.setBackgroundResource(R.drawable.corners_bg_for_audio_float_window_bg);
        FrameLayout.LayoutParams rootLayoutLp = new FrameLayout.LayoutParams(resolutionUtil.px2dp2pxWidth(150), rootSize);
        rootLayoutLp.gravity= Gravity.RIGHT|Gravity.CENTER_VERTICAL;
        rootLayout.setLayoutParams(rootLayoutLp);
        addView(rootLayout);

        RelativeLayout imgParentLayout = new RelativeLayout(getContext());
        imgParentLayout.setBackgroundResource(R.drawable.corners_bg_for_audio_float_img_bg);
        FrameLayout.LayoutParams lpimg = new FrameLayout.LayoutParams(imgBgSize, imgBgSize);
        imgParentLayout.setLayoutParams(lpimg);
        // lpimg is already attached above, and setting gravity and margin on that same object
        // still takes effect at layout.
        lpimg.gravity=Gravity.CENTER_VERTICAL;
        // The 2-pixel left margin is raw, not scaled, and matches the 2 per side taken off in
        // imgBgSize.
        lpimg.leftMargin=2;
        imgParentLayout.setGravity(Gravity.CENTER_VERTICAL);
        rootLayout.addView(imgParentLayout);

        imageView = new ImageLoadView(context);
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(imgSize, imgSize);
        imageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(imageLayoutParams);
        imgParentLayout.addView(imageView);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the feedback entry before navigating, so the entry is written even if the
                // route fails to open.
                FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save("浮标点击进入音频播放器");
                ARouter.getInstance().build(
                        "/activity/music/music_player").navigation();
                // Runs after navigation has started, and sends nothing when there is no current
                // song.
                postLog();
            }
        });

    }

    public void setUrl(String imgUrl) {
        imageView.setAudioFloatImg(getContext(), imgUrl, 180, imgSize);
        // Rotation is stopped in both branches before any restart, so an earlier animation does
        // not keep running. It restarts on the new image only while the player is playing.
        if (isPlaying()) {
            AnimationUtil.stopRotation();
            AnimationUtil.startRotation(imageView);
        } else {
            AnimationUtil.stopRotation();
        }
    }


    private boolean isPlaying() {
        // Reads live state from the player singleton each time. setUrl must be called again after
        // play or pause for the rotation to change.
        return AudioPlayerUtils.getInstance(ZalneNiaApplication.getInstance()).isPlaying();
    }


    public void moveDown() {
        FrameLayout.LayoutParams lpImg = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
        // Edits the existing layout params in place. With CENTER_VERTICAL gravity, FrameLayout
        // adds topMargin to the centred position, so the panel moves down by the full scaled 200.
        lpImg.topMargin = resolutionUtil.px2dp2pxHeight(200);
    }

    private void postLog() {
        HashMap<String,String> map = new HashMap<>();
        AudioSongEntity entity = AudioPlayListUtils.getInstance(ZalneNiaApplication.getInstance()).getCurrentSong();
        // Without a current song, no analytics event is sent at all.
        if(entity==null){
            return;
        }
        map.put("audio_id", String.valueOf(entity.getId()));
        map.put("album_id", String.valueOf(entity.getAudioInfoId()));

        AnalyticsUtils.onEventWithMap(ZalneNiaApplication.getInstance(), "U2_U_audio_on", map);
    }
}
