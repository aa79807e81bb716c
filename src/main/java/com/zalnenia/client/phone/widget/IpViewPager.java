/*
 * Refuses any touch gesture that starts in a band at the top of the view. A down event with y
 * below 250 returns false, so the view does not receive the rest of that gesture. Exceptions
 * thrown by the base touch handling are printed and the event is reported as not handled.
 */
package com.zalnenia.client.phone.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * 自适应高度ViewPager
 */
@SuppressLint("ViewConstructor")
public class IpViewPager extends AutoHeightViewPager {

    public IpViewPager(@NonNull Context context) {
        super(context);
    }

    public IpViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            Log.i("ip_view_pager","getY:"+ev.getY());
            // getY is in pixels relative to this view, so the band is a fixed 250 px whatever the
            // screen density.
            if (ev.getY() < 250){
                return false;
            }
        }
        try {
            return super.onTouchEvent(ev);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }
}
