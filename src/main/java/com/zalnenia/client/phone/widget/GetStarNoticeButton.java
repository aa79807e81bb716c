/*
 * A countdown button that starts hidden. show() makes it visible, fades it in over 2000 ms and
 * starts a once-per-second Handler message chain. Each message decrements second, rewrites the
 * text from the get_star_btn_text resource and finally hides the view. close() cancels any pending
 * messages and resets the count. The second field is shared by the handler, show and close, which
 * all run on the Handler's thread.
 */
package com.zalnenia.client.phone.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.library.utils.ResolutionUtil;

public class GetStarNoticeButton extends FrameLayout{

    public static final int MSG_SECOND = 1;

    /**
     * Seconds left in the countdown. It is reset to 5 when the countdown ends or close() is
     * called.
     */
    private int second = 5;

    private TextView secondTextView;

    private ResolutionUtil resolutionUtil;

    public GetStarNoticeButton(@NonNull Context context) {
        super(context);
        initView();
    }

    public GetStarNoticeButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GetStarNoticeButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        setVisibility(GONE);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        secondTextView = new TextView(getContext());
        secondTextView.setGravity(Gravity.CENTER);
        secondTextView.setBackgroundResource(R.drawable.course_star_get_btn_bg);
        // The px2sp2px result goes to setTextSize(float), which treats it as sp.
        secondTextView.setTextSize(resolutionUtil.px2sp2px(45));
        secondTextView.setTextColor(Color.parseColor("#FFFFFF"));
        LayoutParams layoutParams = new LayoutParams(resolutionUtil.px2dp2pxWidth(360.4f),
                resolutionUtil.px2dp2pxHeight(100.8f));
        secondTextView.setLayoutParams(layoutParams);
        addView(secondTextView);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case MSG_SECOND:

                    // Trace: show displays 5, then ticks at 1 to 5 seconds display 4, 3, 2, 1 and
                    // 0. The tick at 6 seconds finds 0, resets the count to 5, hides the view and
                    // schedules nothing further.
                    if(second == 0){
                        second = 5;
                        setVisibility(GONE);
                    }else if(second > 0){
                        second--;
                        secondTextView.setText(String.format(getContext().getString(R.string.get_star_btn_text),second));
                        mHandler.sendEmptyMessageDelayed(MSG_SECOND,1000);
                    }
                    break;

                default:
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which is the base
            // no-op here.
            return false;
        }
    });

    /**
     * Each call starts another one-second message chain. Calling it while a countdown is pending
     * makes the count fall more than once per second.
     */
    public void show(){
        setVisibility(VISIBLE);
        AnimationUtil.fadeIn(this,2000);
        secondTextView.setText(String.format(getContext().getString(R.string.get_star_btn_text),second));
        mHandler.sendEmptyMessageDelayed(MSG_SECOND,1000);
    }

    public void close(){
        // A null token removes every pending callback and message on this handler, which ends the
        // chain.
        mHandler.removeCallbacksAndMessages(null);
        second = 5;
        setVisibility(GONE);
    }
}
