/*
 * Floating lock toggle for the player: a square rounded panel with a still image layered over two
 * GIF views, hidden until show(state). A tap flips state between STATE_UNLOCK and STATE_LOCK,
 * loads the one-shot GIF for the new state, and posts an EventPlayMessage carrying CLASS_NAME and
 * the new state on the default EventBus. Taps are ignored while either GIF is running. A Handler
 * hides the view TIME_OUT after show or an accepted tap, and each of these restarts the countdown.
 * setAutoHide(false) cancels it.
 */
package com.zalnenia.client.phone.widget.play;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.EventPlayMessage;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.utils.ResolutionUtil;

import org.greenrobot.eventbus.EventBus;

public class ScreenLockView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = ScreenLockView.class.getSimpleName();
    /**
     * The simple class name, used as the sender tag on posted events.
     */
    public static final String CLASS_NAME = TAG;

    /**
     * These values are also the action codes posted on each toggle, so receivers read the new lock
     * state straight from the message.
     */
    public static final int STATE_UNLOCK = 1;
    public static final int STATE_LOCK = 2;

    /**
     * Starts unlocked. show(state) and setState overwrite it without checking the value; any other
     * value makes taps toggle nothing.
     */
    private int state = STATE_UNLOCK;

    private ImageView imageView;
    private ImageLoadView lockImageView, unLockImageView;
    private Drawable unLockImg, lockImg;
    private GifDrawable lockGif, unLockGif;
    private RelativeLayout rootLayout;

    /**
     * 3 × 1000 + 500 = 3500 ms before the view hides itself.
     */
    private static final int TIME_OUT = 1000 * 3 + 500;
    private static final int MSG_TYPE_HIDE_LOCK = 1;


    /**
     * Kept so GIF callbacks can check whether the hosting Activity is finishing or destroyed.
     */
    private Context context;
    /**
     * Set by show and cleared by hide and detach. GIF callbacks check it, so a GIF that finishes
     * loading after the view was hidden is never started.
     */
    private boolean isShow;

    public ScreenLockView(Context context) {
        super(context);
        initView(context);
    }

    public ScreenLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ScreenLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Children stack in add order: unlock GIF view, lock GIF view, then the still image on top.
     * All three fill the panel.
     */
    private void initView(Context context) {
        this.context = context;
        ResolutionUtil resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        rootLayout = new RelativeLayout(getContext());
        rootLayout.setBackgroundResource(R.drawable.corners_bg_for_play_screen_lock_bg);
        // Both sides use the width scale, so the 155 by 155 panel stays square on any screen.
        int height = resolutionUtil.px2dp2pxWidth(155);
        int width = resolutionUtil.px2dp2pxWidth(155);
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(width, height);
        addView(rootLayout, layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        unLockImageView = new ImageLoadView(context);
        rootLayout.addView(unLockImageView, layoutParams1);

        lockImageView = new ImageLoadView(context);
        rootLayout.addView(lockImageView, layoutParams1);


        imageView = new ImageView(context);
        rootLayout.addView(imageView, layoutParams1);

        unLockImg = context.getResources().getDrawable(R.drawable.play_unlock_image);
        lockImg = context.getResources().getDrawable(R.drawable.play_lock_image);


        setOnClickListener(this);

        // Hidden until show(state).
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // The countdown is paused while the tap is handled and restarted at the end.
        removeHideHandler();
        switch (state) {
            case STATE_UNLOCK:
                // Both GIFs are checked, so a tap during either transition is dropped and the
                // state cannot flip mid-animation.
                if (unLockGif != null && unLockGif.isRunning()) {
                    return;
                }
                if (lockGif != null && lockGif.isRunning()) {
                    return;
                }
                // Runs before state changes, so the still image of the old state stays on top
                // until the new GIF loads. Both GIF views are hidden so an earlier GIF does not
                // linger. Example: when locked, a tap keeps the lock image, sets STATE_UNLOCK and
                // then shows the unlock GIF once it is ready.
                showDefaultImg();
                lockImageView.setVisibility(View.INVISIBLE);
                unLockImageView.setVisibility(View.INVISIBLE);
                state = STATE_LOCK;
                playLock();
                // Posted right after the flip, before the GIF has loaded, so listeners react
                // immediately.
                EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, STATE_LOCK));
                break;
            case STATE_LOCK:

                if (lockGif != null && lockGif.isRunning()) {
                    return;
                }
                if (unLockGif != null && unLockGif.isRunning()) {
                    return;
                }
                showDefaultImg();
                lockImageView.setVisibility(View.INVISIBLE);
                unLockImageView.setVisibility(View.INVISIBLE);
                state = STATE_UNLOCK;
                playUnlock();
                EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, STATE_UNLOCK));
                break;
            default:
                break;
        }
        sendHideHandler();
    }

    public void setState(int state) {
        // Changes state without touching images or visibility; the next tap or showDefaultImg call
        // uses the new value.
        this.state = state;
    }

    public void show(int state) {
        // Resets to the still image of the given state with both GIF views hidden. The pending
        // hide is removed before a new one is sent, so only one 3.5 s countdown is ever queued.
        this.state = state;
        isShow = true;
        setVisibility(VISIBLE);
        lockImageView.setVisibility(View.INVISIBLE);
        unLockImageView.setVisibility(View.INVISIBLE);
        showDefaultImg();
        removeHideHandler();
        sendHideHandler();
    }

    private void showDefaultImg() {
        // Always shows the still image. For state values other than the two constants it keeps
        // whatever drawable it had.
        imageView.setVisibility(View.VISIBLE);
        switch (state) {
            case STATE_UNLOCK:
                imageView.setImageDrawable(unLockImg);
                break;
            case STATE_LOCK:
                imageView.setImageDrawable(lockImg);
                break;
            default:
                break;
        }
    }

    public void hide() {
        isShow = false;
        setVisibility(GONE);
        // Cancelling here means a later show starts a fresh countdown.
        removeHideHandler();
    }

    public boolean isShowing() {
        return isShow;
    }


    private void sendHideHandler() {
        handler.sendEmptyMessageDelayed(MSG_TYPE_HIDE_LOCK, TIME_OUT);
    }

    private void removeHideHandler() {
        handler.removeMessages(MSG_TYPE_HIDE_LOCK);
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Runs on the looper of the thread that created the view. The isShowing check avoids
            // hiding twice when hide() already ran.
            if (msg.what == MSG_TYPE_HIDE_LOCK) {
                removeHideHandler();
                if (isShowing()) {
                    hide();
                }
            }
            return false;
        }
    });


    private void playLock() {
        // The load is asynchronous, and only onResourceReady acts on the result. A failed load
        // leaves the still image in place.
        lockImageView.setGif(getContext(), R.drawable.gif_play_lock_img, new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // Skips display if the context is an Activity that is finishing or, from API 17 on
                // where isDestroyed exists, destroyed.
                if (getContext() != null && !(context instanceof Activity && (((Activity) context).isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()))) {
                    // Ignores a GIF that arrives after hide() or detach.
                    if (!isShow) {
                        return false;
                    }
                    lockGif = resource;
                    // Plays once, so isRunning() turns false at the end and taps are accepted
                    // again.
                    resource.setLoopCount(1);
                    imageView.setVisibility(View.INVISIBLE);
                    lockImageView.setVisibility(View.VISIBLE);
                    lockImageView.setImageDrawable(lockGif);
                    lockGif.start();
                    // Returning false keeps Glide's normal handling of the loaded resource.
                    return false;
                } else {
                    return false;
                }
            }
        });
    }

    private void playUnlock() {
        unLockImageView.setGif(getContext(), R.drawable.gif_play_unlock_img, new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                if (getContext() != null && !(context instanceof Activity && (((Activity) context).isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()))) {
                    if (!isShow) {
                        return false;
                    }
                    unLockGif = resource;
                    resource.setLoopCount(1);
                    imageView.setVisibility(View.INVISIBLE);
                    unLockImageView.setVisibility(View.VISIBLE);
                    unLockImageView.setImageDrawable(unLockGif);
                    unLockGif.start();
                    return false;
                } else {
                    return false;
                }
            }
        });
    }

    public void setAutoHide(boolean autoHide) {
        // Only cancels the countdown. Passing true does not restart it; that happens on the next
        // show or accepted tap.
        if (!autoHide) {
            removeHideHandler();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared so GIF loads that finish after detach are not started.
        isShow = false;
        super.onDetachedFromWindow();
    }


}
