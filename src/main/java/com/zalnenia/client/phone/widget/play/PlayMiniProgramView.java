/*
 * Shows a guide image that slides in from the right screen edge and slides back out after eight
 * seconds or when tapped. show sets both flags, starts the slide-in and restarts the timer. The
 * timer handler and a tap both call hide, which starts the slide-out and cancels the timer.
 * hasShowDone stays true after the first show, so callers can check through isHasShowDone whether
 * the guide has ever appeared.
 */
package com.zalnenia.client.phone.widget.play;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.library.utils.ResolutionUtil;

public class PlayMiniProgramView extends RelativeLayout implements View.OnClickListener {

    private boolean isShow;
    private ImageView imageView;
    /**
     * Set by show and never cleared, so it records whether the guide has appeared at least once.
     */
    private boolean hasShowDone;
    /**
     * Scaled image size, stored because the slide positions depend on the width.
     */
    private int width;
    private int height;

    private ResolutionUtil resolutionUtil;
    private static final int TIME_OUT = 8000;

    private static final int MSG_TYPE_HIDE_GUIDE = 1;

    private Context context;

    /**
     * Fires the auto-hide, but hides only if the view is still shown, so a message that survives a
     * tap-hide has no effect.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_TYPE_HIDE_GUIDE) {
                handler.removeMessages(MSG_TYPE_HIDE_GUIDE);
                if (isShowing()) {
                    hide();
                }
            }
            return false;
        }
    });

    public PlayMiniProgramView(Context context) {
        super(context);
        initView(context);
    }

    public PlayMiniProgramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlayMiniProgramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);

        imageView = new ImageView(context);
        width = resolutionUtil.px2dp2pxWidth(633.6f);
        height = resolutionUtil.px2dp2pxHeight(342.72f);
        LayoutParams imgParams = new LayoutParams(width, height);
        addView(imageView, imgParams);
        imageView.setImageResource(R.drawable.play_bottom_miniprogram_duide_img);

        imageView.setOnClickListener(this);
    }


    public void show() {
        isShow = true;
        hasShowDone = true;
        setVisibility(View.VISIBLE);

        // Slides from x equal to the screen width (just off screen) to where the right edge sits
        // notchLength inside the screen. For example, with a 1080 screen, a width of 600 and a
        // notch of 0, x moves from 1080 to 480.
        AnimationUtil.slideX(this, new float[]{
                resolutionUtil.getWidth(), resolutionUtil.getWidth() - width - ZalneNiaApplication.notchLength
        });

        handler.removeMessages(MSG_TYPE_HIDE_GUIDE);
        handler.sendEmptyMessageDelayed(MSG_TYPE_HIDE_GUIDE, TIME_OUT);
    }

    public void hide() {
        isShow = false;
        // Reverses the show slide, from the shown position back to the screen width; isShow is
        // cleared first, so a later handler message skips its hide.
        AnimationUtil.slideXAndHide(this, resolutionUtil.getWidth() - width - ZalneNiaApplication.notchLength, resolutionUtil.getWidth());

        handler.removeMessages(MSG_TYPE_HIDE_GUIDE);
    }

    public boolean isShowing() {
        return isShow;
    }

    public boolean isHasShowDone() {
        return hasShowDone;
    }

    @Override
    public void onClick(View v) {
        // Tapping the image only dismisses it; no event is sent.
        hide();
    }
}
