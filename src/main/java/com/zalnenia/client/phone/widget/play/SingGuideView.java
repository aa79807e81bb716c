/*
 * Shows a guide overlay whose background image depends on a type, and hides it after three seconds
 * or when it is tapped. show sets the background, makes the view visible and restarts a delayed
 * hide message on a handler bound to the constructing thread's looper. Both the timeout and the
 * tap hide the view and then call the dismiss listener, while a plain hide() call does not notify.
 * Detaching from the window drops any pending hide message.
 */
package com.zalnenia.client.phone.widget.play;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.utils.ResolutionUtil;

public class SingGuideView extends RelativeLayout implements View.OnClickListener {

    /**
     * The auto-hide delay, in milliseconds (3000).
     */
    private static final int TIME_OUT = 3 * 1000;
    private static final int MSG_TYPE_HIDE_VIEW = 1;

    // bg类型
    public static final int TYPE_VIDEO = 1;     // 视频背景
    public static final int TYPE_AUDIO = 2;     // 音频背景
    public static final int TYPE_TIMING = 3;     // 定时背景


    private OnDismissListener dismissListener;
    private ResolutionUtil resolutionUtil;
    private boolean isShow;
    /**
     * On the hide message it clears pending hides and hides the view if it is still shown. It
     * calls the listener even when the view was already hidden. Returning false lets
     * Handler.handleMessage run afterwards as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == MSG_TYPE_HIDE_VIEW) {
                removeHideHandler();
                if (isShowing())
                    hide();
                if (dismissListener != null)
                    dismissListener.onDismiss();
            }
            return false;
        }
    });

    public SingGuideView(Context context) {
        super(context);
        initView(context);
    }

    public SingGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SingGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        RelativeLayout relativeLayout = new RelativeLayout(context);
        // An empty child that gives the overlay its size, since the overlay itself wraps its
        // content.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.resolutionUtil.px2dp2pxWidth(720.0f), this.resolutionUtil.px2dp2pxWidth(192.96f));
        addView(relativeLayout, layoutParams);

        // A tap anywhere on the overlay dismisses it at once.
        setOnClickListener(this);
    }

    public void show(int type) {
        this.isShow = true;
        setVisibility(VISIBLE);
        switch (type) {
            // An unknown type keeps the previous background but still shows the view and starts
            // the timer.
            default:
                break;
            case TYPE_VIDEO:
                setBackgroundResource(R.drawable.sing_guide_video_bg_img); // 改变背景颜色
                break;
            case TYPE_AUDIO:
                setBackgroundResource(R.drawable.sing_guide_audio_bg_img); // 改变背景颜色
                break;
            case TYPE_TIMING:
                setBackgroundResource(R.drawable.guide_audio_timing_bg_img); // 改变背景颜色
                break;

        }
        // Removing first means repeated show calls restart the three-second countdown instead of
        // queuing several hides.
        removeHideHandler();
        sendHideHandler();
    }

    /**
     * Cancelling the timer here stops a later hide message from notifying the listener after a
     * manual hide. This method itself never notifies.
     */
    public void hide() {
        this.isShow = false;
        setVisibility(GONE);
        removeHideHandler();
    }

    public boolean isShowing() {
        return this.isShow;
    }

    private void sendHideHandler() {
        this.handler.sendEmptyMessageDelayed(MSG_TYPE_HIDE_VIEW, TIME_OUT);
    }

    private void removeHideHandler() {
        this.handler.removeMessages(MSG_TYPE_HIDE_VIEW);
    }

    /**
     * The tap path hides the view, then notifies the listener, just as the timeout does.
     */
    public void onClick(View v) {
        hide();
        if (this.dismissListener != null)
            this.dismissListener.onDismiss();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * View 移除窗口事件
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A null token removes every message and callback, so no hide runs after the view leaves
        // its window.
        handler.removeCallbacksAndMessages(null);
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
