/*
 * Stand-in for FlipViewController of aphid-flipview (com.aphidmobile.flip, openaphid), which no
 * reachable registry serves. It shows one page of an Adapter at a time; a horizontal swipe (while
 * flipping by touch is on) turns to the next or previous page, a swipe past the last page tells
 * the listener onLastPage, and every page change tells it onViewFlipped. Pages are switched
 * directly: there is no folding animation, so the over-flip, bitmap-format, pause and resume
 * calls have nothing to do. HORIZONTAL is the one orientation. Only the members this app calls.
 */
package com.aphidmobile.flip;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Keeps the adapter, the selected index and the single page view it shows. showPage replaces that
 * child with a fresh adapter.getView, passing no recycled view. A data change re-shows the current
 * index clamped into the new count, so an empty adapter clamps to 0 and shows nothing. A move is
 * intercepted once it is wider than the touch slop and more horizontal than vertical, and on
 * release a leftward swipe flips forward and a rightward swipe flips back.
 */
public class FlipViewController extends FrameLayout {
    public static final int HORIZONTAL = 1;

    public interface ViewFlipListener {
        void onViewFlipped(View view, int position);

        void onLastPage();
    }

    private final int touchSlop;
    private Adapter adapter;
    private int selection;
    private View selectedView;
    private boolean flipByTouchEnabled = true;
    private ViewFlipListener onViewFlipListener;
    private float downX;
    private float downY;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showPage(Math.max(0, Math.min(selection, adapter.getCount() - 1)));
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    /**
     * flipOrientation is ignored here, whereas the library's controller also takes VERTICAL and
     * then flips pages top to bottom.
     */
    public FlipViewController(Context context, int flipOrientation) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOverFlipEnabled(boolean overFlipEnabled) {
    }

    public void setAnimationBitmapFormat(Bitmap.Config animationBitmapFormat) {
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        showPage(0);
    }

    public void setOnViewFlipListener(ViewFlipListener onViewFlipListener) {
        this.onViewFlipListener = onViewFlipListener;
    }

    public void setFlipByTouchEnabled(boolean flipByTouchEnabled) {
        this.flipByTouchEnabled = flipByTouchEnabled;
    }

    public View getSelectedView() {
        return selectedView;
    }

    public void setSelection(int position) {
        if (adapter != null && position >= 0 && position < adapter.getCount()) {
            showPage(position);
            notifyFlipped();
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    private void showPage(int position) {
        selection = position;
        removeAllViews();
        selectedView = null;
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        selectedView = adapter.getView(position, null, this);
        addView(selectedView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void notifyFlipped() {
        if (onViewFlipListener != null) {
            onViewFlipListener.onViewFlipped(selectedView, selection);
        }
    }

    private void flip(boolean forward) {
        if (adapter == null) {
            return;
        }
        if (forward) {
            if (selection < adapter.getCount() - 1) {
                showPage(selection + 1);
                notifyFlipped();
            } else if (onViewFlipListener != null) {
                onViewFlipListener.onLastPage();
            }
        } else if (selection > 0) {
            showPage(selection - 1);
            notifyFlipped();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!flipByTouchEnabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                return dx > touchSlop && dx > Math.abs(ev.getY() - downY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!flipByTouchEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    flip(dx < 0);
                }
                return true;
            default:
                return true;
        }
    }
}
