/*
 * Stands the stock SeekBar upright. Measurement and size handling swap width and height, the
 * canvas is rotated before the base class draws, and touch handling maps the vertical touch
 * position to progress itself. It keeps its own reference to the listener so it can report the
 * start, changes and stop of a drag.
 */
package com.zalnenia.client.phone.widget.play;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 竖直SeekBar: 进度为最大值时滑块在顶部, 为0时在底部; 拖动时以 fromUser=true 通知监听
 */
public class VerticalSeekBar extends SeekBar {

    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        listener = l;
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes the sizes swapped so the base class lays out its track and thumb for the rotated
        // orientation.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas c) {
        // Rotating by -90 degrees and then shifting by the height turns the base class's
        // left-to-right drawing into bottom-to-top.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // There is no break here: DOWN falls through, so the first touch also sets the
                // progress.
                if (listener != null) listener.onStartTrackingTouch(this);
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int available = getHeight() - getPaddingTop() - getPaddingBottom();
                float y = Math.max(0, Math.min(available, event.getY() - getPaddingTop()));
                // The distance from the top is inverted. Example: with max 100 and 200 px
                // available, a touch 50 px below the top padding gives 100 - 25 = 75. Touches
                // outside the track clamp to max or 0.
                int progress = available > 0 ? getMax() - (int) (getMax() * y / available) : 0;
                setProgress(progress);
                // Runs the swapped size handling again so the base class places the thumb for the
                // new progress.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                if (listener != null) listener.onProgressChanged(this, progress, true);
                if (event.getAction() == MotionEvent.ACTION_UP && listener != null) listener.onStopTrackingTouch(this);
                break;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this);
                break;
        }
        return true;
    }
}
