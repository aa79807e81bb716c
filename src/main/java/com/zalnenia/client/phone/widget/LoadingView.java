/*
 * Full-area translucent overlay with a centred frame animation and a caption, which hides itself
 * after timeOut milliseconds. start shows it, brings it to the front, starts the animation and
 * queues a delayed hide message. stop hides it, stops the animation and drops that message, and
 * the handler callback calls stop when the delay expires. Visibility is the only running state:
 * start, stop and isShowing all read it. Detaching from the window clears every queued message and
 * stops a running animation.
 */
package com.zalnenia.client.phone.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.utils.ResolutionUtil;

/**
 * 加载中的遮罩视图，超时后自动隐藏
 */
public class LoadingView extends RelativeLayout{

    private FrameLayout rootLayout;

    private ImageView loadingImg;

    private ResolutionUtil resolutionUtil;

    private TextView progressText;

    private AnimationDrawable loadingAnimationDrawable;

    private ImageView loadingBgImg;

    /**
     * Delay in milliseconds before the overlay hides itself. start reads it only when queuing the
     * message, so setTimeOut affects later start calls only.
     */
    private int timeOut = 15 * 1000;

    private static final int MSG_WHAT_HIDE_LOADING = 1;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so the timed
     * stop runs on that thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_HIDE_LOADING:
                    mHandler.removeMessages(MSG_WHAT_HIDE_LOADING);
                    stop();
                    break;
            }
            return false;
        }
    });

    public LoadingView(Context context) {
        super(context);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        rootLayout = new FrameLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(layoutParams);
        layoutParams.gravity = Gravity.CENTER;
        // The backdrop colour comes from the transparent_40 resource and covers the whole root
        // layout.
        rootLayout.setBackgroundColor(getResources().getColor(R.color.transparent_40));
        addView(rootLayout);
        initView();
    }

    private void initView() {
        loadingBgImg = new ImageView(getContext());
        // A clickable full-size child consumes touches on the overlay, so they do not reach the
        // views beneath it.
        loadingBgImg.setClickable(true);
        loadingBgImg.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        loadingBgImg.setLayoutParams(layoutParams);
        rootLayout.addView(loadingBgImg);

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.CENTER;
        linearLayout.setLayoutParams(layoutParams2);
        rootLayout.addView(linearLayout);

        loadingImg = new ImageView(getContext());
        LinearLayout.LayoutParams layoutParams1 =
                new LinearLayout.LayoutParams(resolutionUtil.px2dp2pxWidth(288f), resolutionUtil.px2dp2pxHeight(288f));
        layoutParams1.gravity = Gravity.CENTER_HORIZONTAL;
        loadingImg.setLayoutParams(layoutParams1);
        linearLayout.addView(loadingImg);
        loadingImg.setBackgroundResource(R.drawable.corners_bg_for_loading_view);

        progressText = new TextView(getContext());
        progressText.setTextColor(Color.WHITE);
        progressText.setTextSize(resolutionUtil.px2sp2px(40f));
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams5.topMargin = resolutionUtil.px2dp2pxHeight(30f);
        layoutParams5.gravity = Gravity.CENTER_HORIZONTAL;
        progressText.setLayoutParams(layoutParams5);
        linearLayout.addView(progressText);

        // The cast requires loading_animation to be an animation-list drawable, or it throws a
        // ClassCastException.
        loadingAnimationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.loading_animation);
        loadingImg.setImageDrawable(loadingAnimationDrawable);

        // The view starts hidden, which lets the first start call pass its visibility guard.
        setVisibility(GONE);
    }

    public void start() {
        // This guard stops repeated calls from re-arming the timeout. With 15000 ms, calling start
        // at 0 and again at 10000 ms still hides at 15000.
        if (getVisibility() == VISIBLE) return;
        setVisibility(VISIBLE);
        bringToFront();
        if (loadingAnimationDrawable != null) {
            loadingAnimationDrawable.start();
        }

        mHandler.sendEmptyMessageDelayed(MSG_WHAT_HIDE_LOADING, timeOut);
    }

    public void stop() {
        // stop is a no-op when already hidden, so the animation and queue are left alone.
        if (getVisibility() == GONE) return;
        setVisibility(GONE);
        if (loadingAnimationDrawable != null) {
            loadingAnimationDrawable.stop();
        }

        mHandler.removeMessages(MSG_WHAT_HIDE_LOADING);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void setProgress(String text) {
        progressText.setText(text);
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A null token removes every pending message and callback, so no timed stop fires after
        // detaching.
        mHandler.removeCallbacksAndMessages(null);
        if(loadingAnimationDrawable != null && loadingAnimationDrawable.isRunning()) {
            loadingAnimationDrawable.stop();
        }
    }


}
