/*
 * Draws a horizontal row of indicator dots and colours one of them to mark the current guide page.
 * init adds an empty wrap-content LinearLayout. setNum fills it with dots sized and spaced through
 * ResolutionUtil and records them in images. setCurrentItem then recolours every dot. setNum must
 * run before setCurrentItem, because images stays null until then.
 */
package com.zalnenia.client.phone.widget.guide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideIndicatorView extends RelativeLayout {

    private LinearLayout rootLayout;
    private Context context;
    /**
     * Defaults to 4, but the default only sets the field; no dots exist until setNum is called.
     */
    private int num = 4;
    private List<ImageView> images;

    private ResolutionUtil resolutionUtil;

    public GuideIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public GuideIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GuideIndicatorView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        rootLayout = new LinearLayout(context);
        this.context = context;
        rootLayout.setOrientation(LinearLayout.HORIZONTAL);
        rootLayout.setGravity(Gravity.CENTER_VERTICAL);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(rootLayout, layoutParams);
    }

    public void setNum(int num) {
        this.num = num;
        images = new ArrayList<>();
        int px2dp2pxWidth = resolutionUtil.px2dp2pxWidth(14.4f);
        for (int i = 0; i < num; i++) {
            ImageView imageView = new ImageView(context);
            // mutate gives each dot its own drawable state, so setColor on one dot does not
            // recolour the others that come from the same resource.
            imageView.setBackground(context.getResources().getDrawable(R.drawable.corners_bg_for_guide_indicator).mutate());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(px2dp2pxWidth, px2dp2pxWidth);
            // Only the gaps between dots get a margin, so num 4 produces three gaps and no
            // trailing space after the last dot.
            if (i != num - 1) {
                layoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(11.52f);
            }
            rootLayout.addView(imageView, layoutParams);
            images.add(imageView);
        }
    }

    public void setCurrentItem(int index, int color) {
        for (int i = 0; i < images.size(); i++) {
            // The cast holds only while the indicator drawable resource inflates to a
            // GradientDrawable.
            GradientDrawable gd = (GradientDrawable) images.get(i).getBackground();
            // An index outside 0 to size minus 1 matches no dot, so every dot is drawn grey.
            if (i == index) {
                gd.setColor(color);
            } else {
                gd.setColor(Color.parseColor("#DEDEDE"));
            }
        }
    }

}
