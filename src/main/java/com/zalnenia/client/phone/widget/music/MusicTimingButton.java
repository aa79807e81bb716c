/*
 * Shows the timer state as an icon with a small text label, in day or night colors. setStyle and
 * setTimingType each store their value and redraw through updateUI, so they can be called in any
 * order. The label text is set separately by updateTiming or updateTimingIndex, whatever the
 * visibility.
 */
package com.zalnenia.client.phone.widget.music;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.utils.ResolutionUtil;

public class MusicTimingButton extends RelativeLayout {
    private ImageView timeImg;
    private TextView timeText;
    private int type;
    private boolean nightStyle;

    public MusicTimingButton(Context context) {
        super(context);
        init(context);
    }

    public MusicTimingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MusicTimingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Both children are built in code. The icon is pinned to the right edge, and the label sits at
     * the top left below a top margin. All sizes come from ResolutionUtil conversions of fixed
     * values.
     */
    private void init(Context context) {
        ResolutionUtil resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        timeImg = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(resolutionUtil.px2dp2pxWidth(70), resolutionUtil.px2dp2pxWidth(70));
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        addView(timeImg, layoutParams);
        timeText = new TextView(context);
        timeText.setTextSize(resolutionUtil.px2sp2px(28.8f));
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = resolutionUtil.px2dp2pxHeight(37);
        addView(timeText, layoutParams);

    }

    public void setStyle(boolean nightStyle) {
        this.nightStyle = nightStyle;
        updateUI();
    }

    public void setTimingType(int type) {
        this.type = type;
        updateUI();
    }

    private void updateUI() {
        // type starts at 0, which equals MusicTimingType.CLOSED, so before setTimingType is called
        // the closed icon shows and the label is hidden. INVISIBLE keeps the label's space in the
        // layout.
        if (type == MusicTimingType.CLOSED) {
            timeText.setVisibility(INVISIBLE);
            timeImg.setImageResource(nightStyle ? R.drawable.music_timing_dark_close_img : R.drawable.music_timing_light_close_img);
        } else {
            timeText.setVisibility(VISIBLE);
            timeText.setTextColor(nightStyle ? Color.WHITE : Color.parseColor("#666666"));
            timeImg.setImageResource(nightStyle ? R.drawable.music_timing_dark_open_img : R.drawable.music_timing_light_open_img);
        }
    }

    public void updateTiming(int timing) {
        // Example: 15 is shown as 15'.
        timeText.setText(timing + "'");
    }

    public void updateTimingIndex(int total, int index) {
        // The arguments come as total, then index, but the text puts index first: (3, 1) shows
        // 1/3.
        timeText.setText(index + "/" + total);
    }
}
