/*
 * Shows a rounded, single-line tip about playback stutter that hides itself five seconds after
 * being shown and turns a tap into a bus event. show(type) picks the tip text through showTip,
 * marks the view shown and restarts the timer. Both the timer's handler and a tap end in hide(),
 * which clears the flag and any pending timer message. The tap posts an EventPlayMessage carrying
 * the type from the last show call, so receivers can tell which tip was tapped.
 */
package com.zalnenia.client.phone.widget.play;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.EventPlayMessage;
import com.zalnenia.client.phone.widget.ClickSpanTextView;
import com.zalnenia.library.utils.ResolutionUtil;

import org.greenrobot.eventbus.EventBus;

public class PlayCartonView extends RelativeLayout implements View.OnClickListener {

    public static final String CLASS_NAME = PlayCartonView.class.getName();

    /**
     * Delay in milliseconds between show and the automatic hide.
     */
    private static final int TIME_OUT = 5000;

    /**
     * Action code put into the posted event when the view is tapped.
     */
    public static final int VIEW_CLICK = 1;

    private static final int MSG_TYPE_HIDE_VIEW = 1;

    private ClickSpanTextView textView;
    private boolean isShow;
    private int type;

    private ResolutionUtil resolutionUtil;

    /**
     * On the hide message it first drops any duplicate queued messages, then hides only if the
     * view is still shown, so a late message after a manual hide does nothing.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_TYPE_HIDE_VIEW) {
                handler.removeMessages(MSG_TYPE_HIDE_VIEW);
                if (isShowing()) {
                    hide();
                }
            }
            return false;
        }
    });

    public PlayCartonView(Context context) {
        super(context);
        initView(context);
    }

    public PlayCartonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlayCartonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Starts hidden; only show makes it visible.
        setVisibility(View.GONE);

        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        setBackgroundResource(R.drawable.corners_bg_for_play_carton_view);
        // Fixed height, while the width wraps the text plus the side margins set below.
        int py = resolutionUtil.px2dp2pxWidth(90);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, py);
        setLayoutParams(params);

        textView = new ClickSpanTextView(context);
        textView.setSingleLine();
        // Long tips stay on one line and end in an ellipsis instead of growing past the
        // fixed-height bar.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(resolutionUtil.px2sp2px(38));

        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = textParams.rightMargin = resolutionUtil.px2dp2pxWidth(44);
        textParams.addRule(CENTER_IN_PARENT);
        addView(textView, textParams);

        setClickable(true);
        setOnClickListener(this);
    }

    /**
     * 显示view
     *
     * @param type 显示类型
     */
    public void show(int type) {
        showTip(type);
        isShow = true;
        setVisibility(View.VISIBLE);

        // Removing before sending restarts the countdown: calling show again at 3 s keeps the tip
        // up until 8 s instead of hiding it at 5 s.
        handler.removeMessages(MSG_TYPE_HIDE_VIEW);
        handler.sendEmptyMessageDelayed(MSG_TYPE_HIDE_VIEW, TIME_OUT);
    }

    /**
     * Stores the type for the click event. Type 1 gets the first tip with characters 11 to 13 (the
     * two after the space) passed as the range for #ff4344. Type 2 gets the second tip with range
     * 5 to 9, its last four characters. Any other type leaves the previous text in place.
     */
    private void showTip(int type) {
        this.type = type;
        String tip = "";
        int start = 0;
        int end = 0;
        if (type == 1) {
            tip = "播放卡顿，点击切换至 标清";
            start = 11;
            end = 13;
        } else if (type == 2) {
            tip = "播放卡顿，一键反馈";
            start = 5;
            end = 9;
        }
        if (!TextUtils.isEmpty(tip)) {
            textView.setContent(tip, Color.parseColor("#ff4344"), start, end, null);
        }
    }

    /**
     * 隐藏view
     */
    public void hide() {
        isShow = false;
        setVisibility(View.GONE);

        handler.removeMessages(MSG_TYPE_HIDE_VIEW);
    }

    /**
     * view是否显示
     *
     * @return 是否显示
     */
    public boolean isShowing() {
        return isShow;
    }

    @Override
    public void onClick(View v) {
        // type is 0 if show was never called.
        EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, VIEW_CLICK, type));
        hide();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending hide so the handler does not act on a detached view.
        handler.removeCallbacksAndMessages(null);
    }
}
