/*
 * A Scroller whose scrolls always last scrollDuration, ignoring any requested duration. It swaps
 * itself into a ViewPager's private scroller by reflection so page changes use that timing. Call
 * setScrollDuration and injectScroller before paging; a failed injection is only printed, and the
 * pager keeps its own scroller.
 */
package com.zalnenia.client.phone.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class ViewPagerScroller extends Scroller {
    /**
     * Defaults to 2000 ms and is read by both startScroll overloads at each call.
     */
    private int scrollDuration = 2000; //滚动时长

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public ViewPagerScroller(Context context, android.view.animation.Interpolator interpolator) {
        super(context, interpolator);
    }

    public ViewPagerScroller(Context context, android.view.animation.Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The passed duration is discarded, so every scroll the pager starts takes scrollDuration.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }


    public void setScrollDuration(int duration) {
        this.scrollDuration = duration;
    }

    public void injectScroller(ViewPager vp) {
        try {
            Field scrollerField = null;
            //在ViewPager中获取mScroller变量
            scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            //重新设置mScroller的值为当前实例
            scrollerField.set(vp, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
