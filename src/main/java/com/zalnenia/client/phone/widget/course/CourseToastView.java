/*
 * Builds a fixed-size label with centered white text on a drawable background, used as the custom
 * content of the course toasts. Every constructor runs initView, so title is set before setText
 * can be called.
 */
package com.zalnenia.client.phone.widget.course;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.utils.ResolutionUtil;

public class CourseToastView extends FrameLayout {

    private TextView title;

    public CourseToastView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CourseToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CourseToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        ResolutionUtil resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.WHITE);
        // The text size comes from px2sp2px, while the box below uses px2dp2pxWidth, so the two
        // are scaled by separate conversions.
        title.setTextSize(resolutionUtil.px2sp2px(43.2F));
        title.setBackgroundResource(R.drawable.course_toast_view_bg);
        // Width and height both go through the width-based px2dp2pxWidth, which keeps the 720 to
        // 201.6 proportion on every screen.
        LayoutParams params = new LayoutParams(resolutionUtil.px2dp2pxWidth(720), resolutionUtil.px2dp2pxWidth(201.6F));
        params.gravity = Gravity.CENTER;
        title.setLayoutParams(params);
        addView(title);
    }

    /**
     * Only the text changes; the box keeps the size set in initView whatever the message length.
     */
    public void setText(String text) {
        title.setText(text);
    }
}
