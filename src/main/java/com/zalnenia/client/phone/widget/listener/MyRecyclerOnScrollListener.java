/*
 * Writes the scroll state of a nested list into a ScrollEntity on every scroll callback: the
 * adapter position of the leading item, and how far that item's edge sits from the list's padded
 * start. That pair can later go to scrollToPositionWithOffset to put a recycled list back where it
 * was. It works with either a horizontal or a vertical LinearLayoutManager.
 */
package com.zalnenia.client.phone.widget.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnenia.library.bean.ScrollEntity;

/**
 * 嵌套横向列表滚动时把位置记进数据 (ScrollEntity), 复用条目时用 scrollToPositionWithOffset 恢复
 */
public class MyRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private final ScrollEntity entity;
    private final LinearLayoutManager layoutManager;

    public MyRecyclerOnScrollListener(ScrollEntity entity, LinearLayoutManager layoutManager) {
        this.entity = entity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Prefers the first fully visible item. When none is fully visible, for example an item
        // wider than the list, it falls back to the first partly visible one, whose stored offset
        // is then negative.
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = layoutManager.findFirstVisibleItemPosition();
        }
        View view = layoutManager.findViewByPosition(position);
        // If no view is laid out for that position, the entity keeps its previous position and
        // offset rather than getting a half-updated pair.
        if (view == null) return;
        entity.scrollPosition = position;
        // Padding is subtracted because scrollToPositionWithOffset measures from the padded start.
        // Example: decorated left 40 with left padding 16 stores 24.
        entity.scrollOffset = layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL
                ? layoutManager.getDecoratedLeft(view) - recyclerView.getPaddingLeft()
                : layoutManager.getDecoratedTop(view) - recyclerView.getPaddingTop();
    }
}
