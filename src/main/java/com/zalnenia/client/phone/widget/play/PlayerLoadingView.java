/*
 * Builds a full-screen loading overlay in code and keeps it hidden until asked. The overlay is a
 * vertical, centred LinearLayout holding a frame-animation image with a pill-shaped caption below
 * it. Every size comes from ResolutionUtil, which scales the given pixel values to the current
 * screen. show() makes the overlay visible and starts the animation, and dismiss() hides it and
 * stops it. Leaving the window also stops the animation, so callers only need to toggle show and
 * dismiss.
 */
package com.zalnenia.client.phone.widget.play;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.utils.ResolutionUtil;

public class PlayerLoadingView extends LinearLayout {

    /**
     * The same animation the ImageView draws, kept so show, dismiss and onDetachedFromWindow can
     * start and stop it.
     */
    private AnimationDrawable loadingAnimationDrawable;
    private ResolutionUtil resolutionUtil;

    public PlayerLoadingView(@NonNull Context context) {
        super(context);
        initView();
    }

    public PlayerLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayerLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called from every constructor. Children are added image first, then caption, so the image
     * sits above the caption in the vertical layout.
     */
    private void initView() {
        // Starts hidden and appears only through show().
        setVisibility(GONE);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.parseColor("#21212C"));
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);

        ImageView imageView = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(resolutionUtil.px2dp2pxWidth(250), resolutionUtil.px2dp2pxHeight(250));
        imageView.setLayoutParams(layoutParams);
        addView(imageView);
        // The cast requires player_loading_animation to be an animation-list drawable; any other
        // drawable type throws ClassCastException during construction.
        loadingAnimationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.player_loading_animation);
        imageView.setImageDrawable(loadingAnimationDrawable);


        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(resolutionUtil.px2sp2px(34.56f));
        textView.setBackgroundResource(R.drawable.corners_bg_for_play_loading_text);
        // Horizontal padding only. Vertical centring comes from the fixed scaled height of 72 and
        // CENTER gravity.
        textView.setPadding(resolutionUtil.px2dp2pxWidth(51.84f), 0, resolutionUtil.px2dp2pxWidth(51.84f), 0);

        LayoutParams textViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, resolutionUtil.px2dp2pxHeight(72));
        textViewLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(27);
        addView(textView, textViewLayoutParams);
        // Reads back the background set above, so corners_bg_for_play_loading_text must be a shape
        // drawable for this cast. The radius is scaled from 36, half the 72 used for the height,
        // which rounds the caption's ends fully.
        GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground();
        gradientDrawable.setCornerRadius(resolutionUtil.px2dp2pxHeight(36));
        textView.setText("调整好坐姿，节目马上开始");

    }

    public void show() {
        setVisibility(VISIBLE);
        if (loadingAnimationDrawable != null) {
            loadingAnimationDrawable.start();
        }
    }

    public void dismiss() {
        setVisibility(GONE);
        if (loadingAnimationDrawable != null) {
            loadingAnimationDrawable.stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the frames when the view leaves its window, even if dismiss() was never called.
        if (loadingAnimationDrawable != null) {
            loadingAnimationDrawable.stop();
        }

    }
}
