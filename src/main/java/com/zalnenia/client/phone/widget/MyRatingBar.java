/*
 * Shows five star images in a horizontal row and fills them from a float score: whole stars lit, a
 * half star when the remaining fraction reaches 0.5, the rest plain. The size and spacing setters
 * change the LayoutParams the stars were added with, then request a new layout.
 */
package com.zalnenia.client.phone.widget;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalnenia.client.phone.R;

/**
 * 星级条: 5颗星, 支持半星 (2.5 = 两颗亮星 + 半颗)
 */
public class MyRatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    public MyRatingBar(Context context) {
        super(context);
        init();
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            addView(new ImageView(getContext()), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Starts with every star unlit.
        setStar(0);
    }

    public void setStarImageSize(int size) {
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
            params.width = params.height = size;
        }
        requestLayout();
    }

    public void setStarPadding(int padding) {
        // Starts at 1 so only the gaps between stars get the margin, not the space before the
        // first star.
        for (int i = 1; i < getChildCount(); i++) {
            ((LayoutParams) getChildAt(i).getLayoutParams()).leftMargin = padding;
        }
        requestLayout();
    }

    public void setStar(float star) {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView starView = (ImageView) getChildAt(i);
            // e.g. 2.7 lights stars 0 and 1, half-fills star 2 because 2.7 ≥ 2.5, and leaves stars
            // 3 and 4 plain; 2.4 shows two lit stars and no half star.
            if (star >= i + 1) {
                starView.setImageResource(R.drawable.course_class_step_star_light);
            } else if (star >= i + 0.5f) {
                Drawable light = ContextCompat.getDrawable(getContext(), R.drawable.course_class_step_star_light);
                ClipDrawable half = new ClipDrawable(light, Gravity.START, ClipDrawable.HORIZONTAL);
                // Level 5000 of the 0–10000 range clips the lit drawable to its left half, which
                // is layered over a plain star.
                half.setLevel(5000);
                starView.setImageDrawable(new LayerDrawable(new Drawable[]{
                        ContextCompat.getDrawable(getContext(), R.drawable.course_class_step_star_default), half}));
            } else {
                starView.setImageResource(R.drawable.course_class_step_star_default);
            }
        }
    }
}
