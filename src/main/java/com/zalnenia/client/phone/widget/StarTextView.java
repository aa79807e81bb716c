/*
 * A clickable star counter: a number label with a Lottie star animation drawn over its left end.
 * initView builds the tree in code, as an inner FrameLayout holding the TextView and then the
 * LottieAnimationView, so the star draws on top of the label. A click anywhere plays the
 * animation. setStarText sets the shown count, and setStarAddValueAnimator raises it by one with a
 * short animation.
 */
package com.zalnenia.client.phone.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.utils.ResolutionUtil;

public class StarTextView extends FrameLayout implements View.OnClickListener {

    private LottieAnimationView lottieAnimationView;
    private ResolutionUtil resolutionUtil;
    private TextView numTextView;
    /**
     * The count last given to setStarText or reached by setStarAddValueAnimator, and the starting
     * value for the next increment.
     */
    private int starNumber;

    public StarTextView(@NonNull Context context) {
        super(context);
        initView();
    }

    public StarTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StarTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOnClickListener(this);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setLayoutParams(
                new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(frameLayout);
        numTextView = new TextView(getContext());
        numTextView.setGravity(Gravity.CENTER);
        numTextView.setBackgroundResource(R.drawable.corners_bg_for_star_num);
        numTextView.setTextSize(resolutionUtil.px2sp2px(45));
        numTextView.setTextColor(Color.parseColor("#523C15"));
        // The label is moved right by a left margin while the star is pinned to the left edge.
        // Both are converted by width, and the 95.04 star is wider than the 30 margin, so the two
        // overlap at the start of the label.
        LayoutParams textLayout = new LayoutParams(resolutionUtil.px2dp2pxWidth(187.2f),
                resolutionUtil.px2dp2pxHeight(72));
        textLayout.gravity = Gravity.CENTER_VERTICAL;
        textLayout.leftMargin = resolutionUtil.px2dp2pxWidth(30);
        numTextView.setLayoutParams(textLayout);
        frameLayout.addView(numTextView);
        lottieAnimationView = new LottieAnimationView(getContext());
        // Both sides use the width conversion, so the animation stays square.
        LayoutParams lottieParams = new FrameLayout.LayoutParams(
                resolutionUtil.px2dp2pxWidth(95.04f), resolutionUtil.px2dp2pxWidth(95.04f));
        lottieParams.gravity = Gravity.LEFT;
        lottieAnimationView.setLayoutParams(lottieParams);
        frameLayout.addView(lottieAnimationView);
        // The animation comes from star.json, with its images taken from the star/ assets folder.
        // It plays only on click.
        lottieAnimationView.setAnimation("star.json");
        lottieAnimationView.setImageAssetsFolder("star/");

    }

    @Override
    public void onClick(View v) {
        lottieAnimationView.playAnimation();
    }

    /**
     * <p>
     * 设置星星文字
     */
    public void setStarText(int starNumber) {
        numTextView.setText(String.valueOf(starNumber));
        this.starNumber = starNumber;
    }

    public void setStarAddValueAnimator() {
        new ValueAnimator();
        // Animates the label from the stored value to one more over 500 ms, e.g. 5 to 6. The field
        // is raised at once, so a second call before the first ends starts from 6 and runs 6 to 7
        // alongside it.
        ValueAnimator animator = ValueAnimator.ofInt(starNumber, starNumber + 1);
        starNumber = starNumber + 1;
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int starNumber = (int) animation.getAnimatedValue();
                numTextView.setText(String.valueOf(starNumber));
            }
        });
        animator.start();
    }
}
