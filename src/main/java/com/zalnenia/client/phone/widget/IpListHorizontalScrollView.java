/*
 * A HorizontalScrollView that halves fling velocity and passes every scroll change to one
 * listener. It also offers smoothScrollToSlow, which animates to a target over a duration the
 * caller chooses, using its own Scroller advanced from computeScroll.
 */
package com.zalnenia.client.phone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.Scroller;

public class IpListHorizontalScrollView extends HorizontalScrollView {

    private ScrollViewListener scrollViewListener = null;
    private Scroller mScroller;
    private float xDistance, yDistance, xLast, yLast;

    public IpListHorizontalScrollView(Context context) {
        super(context);
        mScroller = new Scroller(context);
    }

    public IpListHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public IpListHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
    }

    @Override
    public void fling(int velocityX) {
        // For example, a fling at 4000 px/s is passed on as 2000, which shortens the distance it
        // travels.
        super.fling(velocityX/2);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollViewListener != null){
            scrollViewListener.onScrollChanged(this,l,t,oldl,oldt);
        }
    }

    public void smoothScrollToSlow(int fx, int fy, int dulation){
        // Converts the absolute target into a delta from the current position. For example, at
        // scrollX 100 a target of 400 gives dx 300. The duration is in milliseconds, as
        // Scroller.startScroll expects.
        int dx = fx - getScrollX();
        int dy = fy - getScrollY();
        smoothScrollBySlow(dx, dy, dulation);
    }

    private void smoothScrollBySlow(int dx, int dy, int dulation){
        mScroller.startScroll(getScrollX(),getScrollY(),dx,dy,dulation);
        // Invalidating leads to a draw, and drawing calls computeScroll, which starts the frame
        // loop.
        invalidate();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns true while the animation runs and moves the current position
        // forward. scrollTo fires onScrollChanged, so the listener sees each step. postInvalidate
        // requests the next frame until the animation finishes.
        if(mScroller.computeScrollOffset()){
            scrollTo(mScroller.getCurrX(),mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    public interface ScrollViewListener{
        void onScrollChanged(IpListHorizontalScrollView hsv, int l, int t, int oldl,int oldt);
    }
}
