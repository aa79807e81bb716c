/*
 * An AppCompatTextView whose three constructors all call init, which is empty, so the view
 * currently behaves exactly like its parent class.
 */
package com.zalnenia.client.phone.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class ChildTextView extends AppCompatTextView {

    public ChildTextView(Context context) {
        super(context);
        init(context);
    }

    public ChildTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChildTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Common setup point shared by all three constructors; it does nothing yet.
     */
    private void init(Context context) {

    }
}
