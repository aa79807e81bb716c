/*
 * Adds the same bottom spacing under every RecyclerView item. The other sides of outRect are not
 * set here.
 */
package com.zalnenia.client.phone.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/****
 * 自定义item  SubjectDecoration
 */

public class SubjectItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SubjectItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = spacing;
    }
}
