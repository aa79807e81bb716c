/*
 * Turns a horizontal ViewPager into one that pages vertically. Before the pager handles a touch
 * event, the event's coordinates are swapped and rescaled, so an up-down drag is read as a
 * side-to-side swipe. A page transformer then moves each page out of its horizontal slot into a
 * vertical one and shrinks pages as they leave the center. setNoScroll turns all touch handling
 * off.
 */
package com.zalnenia.client.phone.widget.media;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ZalneniaViewPager extends ViewPager {
    /**
     * Scale bounds for the transformer: a centered page draws at MAX_SCALE and a page one full
     * position away draws at MIN_SCALE.
     */
    public static final float MAX_SCALE = 1.0f;
    public static final float MIN_SCALE = 0.90f;
    private float preX;
    private boolean noScroll = false;

    public ZalneniaViewPager(@NonNull Context context) {
        super(context);
        init();
    }

    public ZalneniaViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With noScroll set, the pager neither consumes touches here nor intercepts them below, so
        // gestures pass through to other views.
        if (noScroll) return false;
        try {
            // swapXY edits the event object in place, and that same instance is passed to the
            // pager.
            MotionEvent vEvent = swapXY(event);
            return super.onTouchEvent(vEvent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (noScroll) return false;
        boolean intercept = false;
        try {
            MotionEvent vEvent = swapXY(event);
            intercept = super.onInterceptTouchEvent(vEvent);
            // restore the original coordinates for the children
            swapXY(event);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return intercept;
    }

    private void init() {
        // Passing true reverses the order in which pages are drawn.
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Swaps the touch coordinates, scaled to the view size, so that vertical drags act as horizontal ones.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Example: on a 1080x1920 view, a touch at (1080, 0) becomes (0, 1920). Swapping twice
        // returns the original point, which is how onInterceptTouchEvent restores it. A zero width
        // or height gives an infinite or NaN coordinate rather than an exception.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    private class VerticalPageTransformer implements PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            // Positions are clamped to [-1, 1], so a page more than one slot away is placed as if
            // it were exactly one slot away.
            if (position < -1) {
                position = -1;
            } else if (position > 1) {
                position = 1;
            }
            float scaleFactor;
            if (position < 0) {
                // Scale falls linearly from 1.0 at position 0 to 0.90 at ±1. Position -0.5 gives
                // 0.90 + 0.10 * 0.5 = 0.95.
                scaleFactor = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (MAX_SCALE + position);
            } else {
                scaleFactor = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (MAX_SCALE - position);
            }
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);
            } else if (position <= 1) { // [-1,1]
                view.setAlpha(1);
                // Cancels the pager's horizontal offset and replaces it with a vertical one. At
                // position 1, a 1920-high page sits 1920 px below the current one.
                view.setTranslationX(view.getWidth() * -position);
                float yPosition = position * view.getHeight();
                view.setTranslationY(yPosition);
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }
}
