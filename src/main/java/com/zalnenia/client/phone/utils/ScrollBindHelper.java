/*
 * Keeps a vertical SeekBar and a NestedScrollView in step both ways: scrolling sets the progress,
 * dragging the bar scrolls the view, and the latest progress is also saved as the bar's tag.
 */
package com.zalnenia.client.phone.utils;

import android.support.v4.widget.NestedScrollView;
import android.widget.SeekBar;

/**
 * 竖直进度条与滚动区联动：进度为最大值时在顶部，为0时在底部；当前进度存在进度条的tag中
 */
public class ScrollBindHelper {

    public static void bind(final SeekBar seekBar, final NestedScrollView scrollView) {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int range = getScrollRange(scrollView);
                if (range > 0) {
                    // Inverted mapping: with max 100 and range 400, scrollY 100 gives 100 -
                    // 10000/400 = 75; multiplying before dividing keeps integer precision.
                    int progress = seekBar.getMax() - seekBar.getMax() * Math.min(scrollY, range) / range;
                    seekBar.setProgress(progress);
                    seekBar.setTag(progress);
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags scroll the view, so setProgress from the scroll listener does
                // not start another scroll.
                if (fromUser && bar.getMax() > 0) {
                    bar.setTag(progress);
                    scrollView.scrollTo(0, getScrollRange(scrollView) * (bar.getMax() - progress) / bar.getMax());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    private static int getScrollRange(NestedScrollView scrollView) {
        if (scrollView.getChildCount() == 0) {
            return 0;
        }
        // The first child's height minus the view's height, never negative; 0 when the content
        // fits, which the scroll listener skips to avoid dividing by zero.
        return Math.max(0, scrollView.getChildAt(0).getHeight() - scrollView.getHeight());
    }
}
