/*
 * Extends the platform horizontal scroll view in three ways. Drags above a set y line are ignored.
 * Once the content sits at either end, the parent may take over the touch. A slow scroll runs for
 * a caller-chosen duration on its own Scroller, which computeScroll advances frame by frame. Every
 * scroll change is reported to the listener as the new x offset.
 */
package com.zalnenia.client.phone.widget.course;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.Scroller;

public class CusHorizontalScrollView extends HorizontalScrollView {


    public interface OnScrollListener {
        void onScroll(int x);
    }

    private Scroller mScroller;
    private int borderY;
    private OnScrollListener mListener;


    public CusHorizontalScrollView(Context context) {
        super(context);
        mScroller = new Scroller(context);
    }

    public CusHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    public CusHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:

                // Returning false without calling super means a move whose y lies above borderY
                // does not scroll the content; a borderY of zero or less turns this off.
                if(borderY > 0 && ev.getY() < borderY){
                    return false;
                }

                if (isScrollToLeft() || isScrollToRight()) {
                    Log.e("CusHorizontalScrollView", "滑到" + (isScrollToLeft() ? "左边" : "右边"));
                    // At either end the parent is allowed to intercept again, so it can take over
                    // the drag from here.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 判断是否滑到了最右边
     */
    private boolean isScrollToRight() {
        // This needs a child to be present, since with none getChildAt(-1) returns null. The right
        // end is reached when the last child's right edge equals scrollX plus the view width.
        return (getChildAt(getChildCount() - 1).getRight() == getScrollX() + getWidth());
    }

    /**
     * 判断是否滑到了最左边
     */
    private boolean isScrollToLeft() {
        return getScrollX() == 0;
    }

    public void setBorderY(int borderY){
        this.borderY = borderY;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        super.onScrollChanged(l, t, oldl, oldt);

        if(mListener != null){
            mListener.onScroll(l);
        }

    }

    public void setOnScrollListener(OnScrollListener listener){
        mListener = listener;
    }

    /**
     * Turns the absolute target into deltas from the current offset: at scrollX 100, destX 400
     * gives dx 300.
     */
    public void smoothScrollToSlow(int destX, int destY,int duration) {
        int scrollX = getScrollX();
        int delta = destX - scrollX;
        int scrollY = getScrollY();
        int deltaY = destY - scrollY;
        smoothScrollBySlow(delta, deltaY,duration);
    }

    /**
     * @param duration 时间 毫秒
     */
    private void smoothScrollBySlow(int dx, int dy,int duration) {
        mScroller.startScroll(getScrollX(), getScrollY(), dx, dy,duration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's current point and requests another frame until the
        // scroll finishes; scrollTo fires onScrollChanged, so the listener sees every step.
        if (mScroller.computeScrollOffset()) {

            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }
}
