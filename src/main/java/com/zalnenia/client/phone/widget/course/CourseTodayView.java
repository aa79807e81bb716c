/*
 * Shows the same day-and-sex baby selection as the float view, using the today_ assets at a larger
 * square size. The constructors build a looping Lottie view once, and each setBaby call loads the
 * chosen file and starts it playing.
 */
package com.zalnenia.client.phone.widget.course;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.utils.ResolutionUtil;

public class CourseTodayView extends FrameLayout {

    private LottieAnimationView lottieAnimationView;

    public CourseTodayView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CourseTodayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CourseTodayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        ResolutionUtil resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        lottieAnimationView = new LottieAnimationView(getContext());
        // Both sides use px2dp2pxWidth(155.52f), so the animation stays square whatever the
        // screen's height.
        LayoutParams params = new LayoutParams(resolutionUtil.px2dp2pxWidth(155.52f), resolutionUtil.px2dp2pxWidth(155.52f));
        params.gravity = Gravity.CENTER;
        lottieAnimationView.setLayoutParams(params);
        // Lottie treats -1 as infinite repeats, so playback never ends by itself.
        lottieAnimationView.setRepeatCount(-1);
        addView(lottieAnimationView);

    }

    /**
     * @param sex a value of 2 selects the girl animations
     */
    public void setBaby(int days, int sex) {

        String animationFile;

        // Selection works the same way as in the float view: days under 1 show today_baby.json for
        // either sex. For example, days=5 and sex=2 fall to the last branch and give
        // today_girl2.json; sex 0 or 1 always selects a boy file.
        if (days < 1) {
            animationFile = "today_baby.json";
        } else if (days < 3) {
            animationFile = sex == 2 ? "today_girl1.json" : "today_boy1.json";
        } else {
            animationFile = sex == 2 ? "today_girl2.json" : "today_boy2.json";
        }

        // A new file replaces the current one, and playAnimation starts it looping.
        lottieAnimationView.setAnimation(animationFile);
        lottieAnimationView.playAnimation();
    }
}
