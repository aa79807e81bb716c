/*
 * Static helpers that start property animations on Android views: fades, slides, scale pulses, a
 * card flip, paired page transitions, a shake, a bounce and one endless rotation. Most helpers
 * build ObjectAnimators on named view properties, start them at once and return nothing, so
 * callers cannot cancel them. Where several properties move together, an AnimatorSet plays them,
 * and some helpers change the view's visibility in onAnimationEnd. The static animatorSet field is
 * overwritten by each helper that uses it. The static rotationAnimator is shared through
 * startRotation, pauseRotation, resumeRotation and stopRotation, which are meant to be called in
 * that order. The remaining helpers hand their values to ViewAnimator chains.
 */
package com.zalnenia.client.phone.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.github.florent37.viewanimator.ViewAnimator;
import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.library.utils.ResolutionUtil;

public class AnimationUtil {
    public AnimationUtil() {
    }

    /**
     * Over 300 ms, alpha goes from 1 to 0.2, both scales go from 1 to 0.5, and x moves right by
     * half the width from the layout left edge. For example, a view with left 100 and width 200
     * ends at x 200. The interpolator on the set applies to all four children. A null listener is
     * skipped.
     */
    public static void playShrinkOut(View v, Animator.AnimatorListener listener) {
        ValueAnimator alphaAnimator = ObjectAnimator.ofFloat(v, "alpha", 1, 0.2f);
        alphaAnimator.setDuration(300);
        ValueAnimator xAnimator = ObjectAnimator.ofFloat(v, "x",
                v.getLeft(), v.getLeft() + v.getWidth() * 0.5f);
        xAnimator.setDuration(300);
        ValueAnimator scaleAnimatorX = ObjectAnimator.ofFloat(v, "scaleX", 1, 0.5f);
        scaleAnimatorX.setDuration(300);
        ValueAnimator scaleAnimatorY = ObjectAnimator.ofFloat(v, "scaleY", 1, 0.5f);
        scaleAnimatorY.setDuration(300);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.playTogether(alphaAnimator, xAnimator, scaleAnimatorX, scaleAnimatorY);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }

    /**
     * Reverses playShrinkOut. x starts half a width left of the layout position and ends on it, so
     * translationX returns to 0 as alpha and scale return to 1.
     */
    public static void playShrinkIn(final View v) {
        ValueAnimator alphaAnimator = ObjectAnimator.ofFloat(v, "alpha", 0.2f, 1);
        alphaAnimator.setDuration(300);
        ValueAnimator xAnimator = ObjectAnimator.ofFloat(v, "x", v.getLeft() - v.getWidth
                () * 0.5f, v.getLeft());
        xAnimator.setDuration(300);
        ValueAnimator scaleAnimatorX = ObjectAnimator.ofFloat(v, "scaleX", 0.5f, 1);
        scaleAnimatorX.setDuration(300);
        ValueAnimator scaleAnimatorY = ObjectAnimator.ofFloat(v, "scaleY", 0.5f, 1);
        scaleAnimatorY.setDuration(300);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.playTogether(alphaAnimator, xAnimator, scaleAnimatorX, scaleAnimatorY);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        set.start();
    }

    /**
     * The values are absolute x positions handed straight to ofFloat. With a single value, the
     * animation runs from the view's current x to that value.
     */
    public static void animateX(View v, long duration, TimeInterpolator interpolator, float... values) {
        ValueAnimator translationAnimator = ObjectAnimator.ofFloat(v, "x", values);
        translationAnimator.setDuration(duration);
        translationAnimator.setInterpolator(interpolator);
        translationAnimator.start();
    }

    public static void slideX(View v, float... values) {
        ValueAnimator translationAnimator = ObjectAnimator.ofFloat(v, "x", values);
        translationAnimator.setDuration(300);
        translationAnimator.setInterpolator(new DecelerateInterpolator());
        translationAnimator.start();
    }

    /**
     * GONE is set after the move, so the view also gives up its layout space. It does not stay
     * merely transparent.
     */
    public static void slideXAndHide(final View v, float... values) {
        ValueAnimator translationAnimator = ObjectAnimator.ofFloat(v, "x", values);
        translationAnimator.setDuration(200);
        translationAnimator.setInterpolator(new AccelerateInterpolator());
        translationAnimator.start();
        translationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                v.setVisibility(View.GONE);
            }
        });
    }

    /**
     * next is made visible first so that its entrance can be seen. Both x animations use absolute
     * positions, so both views are expected to rest at x 0. With v 1080 px wide, v slides from 0
     * to -1080 while next slides from 1080 to 0, all in 200 ms.
     */
    public static void transitionToNext(final View v, View next) {
        next.setVisibility(View.VISIBLE);
        ValueAnimator vExitAlphaAnimator = ObjectAnimator.ofFloat(v, "alpha", 1, 0);
        vExitAlphaAnimator.setDuration(200);
        vExitAlphaAnimator.setInterpolator(new AccelerateInterpolator());
        ValueAnimator vExitXAnimator = ObjectAnimator.ofFloat(v, "x", 0, -v.getWidth());
        vExitXAnimator.setDuration(200);
        vExitXAnimator.setInterpolator(new LinearInterpolator());
        ValueAnimator vEnterAlphaAnimator = ObjectAnimator.ofFloat(next, "alpha", 0, 1);
        vEnterAlphaAnimator.setDuration(200);
        vEnterAlphaAnimator.setInterpolator(new DecelerateInterpolator());
        ValueAnimator vEnterXAnimator = ObjectAnimator.ofFloat(next, "x", v.getWidth(), 0);
        vEnterXAnimator.setDuration(200);
        vEnterXAnimator.setInterpolator(new LinearInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(vExitAlphaAnimator, vExitXAnimator, vEnterAlphaAnimator, vEnterXAnimator);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // INVISIBLE, unlike GONE, keeps v's layout space, so a later transitionToPrevious
                // can bring it back in the same place.
                v.setVisibility(View.INVISIBLE);
            }
        });
        set.start();
    }

    /**
     * This is the mirror of transitionToNext. v enters from -width to 0, and previous leaves from
     * 0 to +width. Both distances use v's width, so the two views are expected to be the same
     * size.
     */
    public static void transitionToPrevious(View v, final View previous) {
        v.setVisibility(View.VISIBLE);
        ValueAnimator vExitAlphaAnimator = ObjectAnimator.ofFloat(previous, "alpha", 1, 0);
        vExitAlphaAnimator.setDuration(200);
        vExitAlphaAnimator.setInterpolator(new AccelerateInterpolator());
        ValueAnimator vExitXAnimator = ObjectAnimator.ofFloat(previous, "x", 0, v.getWidth());
        vExitXAnimator.setDuration(200);
        vExitXAnimator.setInterpolator(new LinearInterpolator());
        ValueAnimator vEnterAlphaAnimator = ObjectAnimator.ofFloat(v, "alpha", 0, 1);
        vEnterAlphaAnimator.setDuration(200);
        vEnterAlphaAnimator.setInterpolator(new DecelerateInterpolator());
        ValueAnimator vEnterXAnimator = ObjectAnimator.ofFloat(v, "x", -v.getWidth(), 0);
        vEnterXAnimator.setDuration(200);
        vEnterXAnimator.setInterpolator(new LinearInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(vExitAlphaAnimator, vExitXAnimator, vEnterAlphaAnimator, vEnterXAnimator);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                previous.setVisibility(View.INVISIBLE);
            }
        });
        set.start();
    }

    public static void slideInFromLeft(View v) {
        ValueAnimator alphaAnimator = ObjectAnimator.ofFloat(v, "alpha", 0, 1);
        alphaAnimator.setDuration(200);
        alphaAnimator.setInterpolator(new AccelerateInterpolator());
        ValueAnimator xAnimator = ObjectAnimator.ofFloat(v, "x", -v.getWidth(), 0);
        xAnimator.setDuration(200);
        xAnimator.setInterpolator(new DecelerateInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(alphaAnimator, xAnimator);
        set.start();
        // Visibility is set after the set starts. Alpha begins at 0, so the view is shown
        // transparent and fades in.
        v.setVisibility(View.VISIBLE);
    }

    public static void slideOutToLeft(final View v) {
        ValueAnimator alphaAnimator = ObjectAnimator.ofFloat(v, "alpha", 1, 0);
        alphaAnimator.setDuration(200);
        alphaAnimator.setInterpolator(new AccelerateInterpolator());
        ValueAnimator xAnimator = ObjectAnimator.ofFloat(v, "x", 0, -v.getWidth());
        xAnimator.setDuration(200);
        xAnimator.setInterpolator(new DecelerateInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(alphaAnimator, xAnimator);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                v.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * v2 is hidden, then v1 turns edge-on from 0 to -90 degrees about Y in 400 ms. flipIn is
     * started now but delayed 400 ms, so its turn from 90 to 0 begins as flipOut ends, for 800 ms
     * in total.
     */
    public static void flipViews(final View v1, final View v2) {
        v2.setVisibility(View.GONE);
        ObjectAnimator flipOut = ObjectAnimator.ofFloat(v1, "rotationY", 0, -90);
        flipOut.setDuration(400);
        flipOut.start();
        ObjectAnimator flipIn = ObjectAnimator.ofFloat(v2, "rotationY", 90, 0);
        flipIn.setStartDelay(400);
        flipIn.setDuration(400);
        flipIn.start();
        flipOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The swap happens only when v1 is edge-on, so the change of view is never seen
                // face-on.
                v1.setVisibility(View.GONE);
                v2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
    }


    /**
     * The ViewPropertyAnimator pulses set absolute scale targets, not relative ones. Calling
     * pulseUp twice stays at 1.2 instead of compounding. Starting another scale animation on the
     * same view through view.animate() replaces the running one, and resetScale brings the view
     * back to 1.
     */
    public static void pulseUp(View v) {
        v.animate().scaleX(1.2f).scaleY(1.2f).setDuration(300).start();

    }

    /**
     * Grows to 1.052 in 300 ms, the same target and time as pulseSubtle.
     */
    public static void pulseSmall(View v) {
        v.animate().scaleX(1.052f).scaleY(1.052f).setDuration(300).start();
    }

    public static void pulseMedium(View v) {
        v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).start();
    }

    /**
     * Same target of 1.1 and 300 ms as pulseMedium.
     */
    public static void pulseMediumRepeat(View v) {
        v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).start();
    }

    public static void pulseLarge(View v) {
        v.animate().scaleX(1.29f).scaleY(1.29f).setDuration(300).start();
    }

    public static void pulseSubtle(View v){
        v.animate().scaleX(1.052f).scaleY(1.052f).setDuration(300).start();
    }
    public static void pulseModerate(View v){
        v.animate().scaleX(1.138f).scaleY(1.138f).setDuration(300).start();
    }

    /**
     * Uses 200 ms to match resetScaleQuick.
     */
    public static void  pulseQuick(View v){
        v.animate().scaleX(1.103f).scaleY(1.103f).setDuration(200).start();
    }

    public static void resetScaleQuick(View v){
        v.animate().scaleX(1).scaleY(1).setDuration(200).start();
    }



    public static void resetScale(View v) {
        v.animate().scaleX(1).scaleY(1).setDuration(300).start();
    }

    /**
     * A duration of 0 returns the scale to 1 without a visible transition, while still replacing
     * any running scale animation started through view.animate().
     */
    public static void resetScaleImmediate(View v) {
        v.animate().scaleX(1).scaleY(1).setDuration(0).start();
    }

    /**
     * Unlike the x-based helpers, translationX is an offset from the layout position, so values
     * are relative to where layout placed the view.
     */
    public static void translateX(View v, float... values) {
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(v, "translationX", values);
        translationAnimator.setDuration(200);
        translationAnimator.start();
    }

    /**
     * Always starts from alpha 0, so a view that is already visible first jumps to transparent.
     */
    public static void fadeIn(View v, long duration) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(v, "alpha", 0, 1);
        alphaAnimator.setDuration(duration);
        alphaAnimator.start();
    }

    /**
     * Only alpha changes. The view stays VISIBLE at alpha 0 and keeps its layout space.
     */
    public static void fadeOut(View v) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(v, "alpha", 1, 0);
        alphaAnimator.setDuration(300);
        alphaAnimator.start();
    }

    /**
     * Shared by slideInWithFade, slideOutWithFade, bounceVertical, showScaleFromRight and
     * hideScaleToRight. Each call replaces the reference, but an earlier set keeps running,
     * because nothing here cancels it.
     */
    private static AnimatorSet animatorSet;

    /**
     * The translation target is the current translationX plus 50 scaled by px2dp2pxHeight. With a
     * single value, the slide starts from the current offset, so repeated calls add up. The set's
     * 300 ms and DecelerateInterpolator apply to both the slide and the fade of the second view
     * from 0 to 1.
     */
    public static void slideInWithFade(Context context, View root, View fade, Animator.AnimatorListener listener) {
        animatorSet = new AnimatorSet();
        ResolutionUtil resolutionUtil = new ResolutionUtil(context);
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(root, "translationX", root.getTranslationX() + resolutionUtil.px2dp2pxHeight(50f));
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(fade, "alpha", 0, 1);
        animatorSet.play(translateAnimator).with(fadeAnimator);
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.addListener(listener);
        animatorSet.start();
    }

    /**
     * The target is the current translationX minus the same scaled 50. If slideInWithFade has
     * finished, for example with an offset going from 0 to d, this moves the offset from d back to
     * 0 while the second view fades out.
     */
    public static void slideOutWithFade(Context context, View root, View fade, Animator.AnimatorListener listener) {
        animatorSet = new AnimatorSet();
        ResolutionUtil resolutionUtil = new ResolutionUtil(context);
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(root, "translationX", root.getTranslationX() - resolutionUtil.px2dp2pxHeight(50f));
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(fade, "alpha", 1, 0);
        animatorSet.play(translateAnimator).with(fadeAnimator);
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.addListener(listener);
        animatorSet.start();
    }

    /**
     * A null view returns without notifying the listener.
     */
    public static void bounceVertical(Context context, View view, Animator.AnimatorListener listener) {
        if (view == null) {
            return;
        }
        animatorSet = new AnimatorSet();
        ResolutionUtil resolutionUtil = new ResolutionUtil(context);
        // currentY is captured before anything moves. Because of this, the return animator's
        // single target is the original offset, while its start value is read only when it begins,
        // from the raised position.
        float currentY = view.getTranslationY();
        ObjectAnimator aboveAnimator = ObjectAnimator.ofFloat(view, "translationY", currentY - resolutionUtil.px2dp2pxHeight(20f));
        ObjectAnimator beneathAnimator = ObjectAnimator.ofFloat(view, "translationY", currentY);
        animatorSet.play(aboveAnimator);// 向上偏移20dp
        animatorSet.play(beneathAnimator).after(aboveAnimator);// 然后回到原位
        // The set duration is applied to each child, so the up and down steps take 150 ms each,
        // 300 ms in total.
        animatorSet.setDuration(150);
        animatorSet.addListener(listener);
        animatorSet.start();
    }

    /**
     * The view is disabled for the whole shake, so clicks are ignored until onAnimationEnd enables
     * it again.
     */
    public static void shakeHorizontal(Context context, final View view) {
        view.setEnabled(false);
        AnimatorSet set = new AnimatorSet();
        ResolutionUtil resolutionUtil = ResolutionUtil.getInstance(context);
        float currentX = view.getTranslationX();
        float toLeftDistance = resolutionUtil.px2dp2pxHeight(30f);
        ValueAnimator leftAnimator = ObjectAnimator.ofFloat(view, "translationX", currentX - toLeftDistance);
        ValueAnimator rightAnamator = ObjectAnimator.ofFloat(view, "translationX", currentX);
        // A repeat count of 2 plays each animator three times in RESTART mode. The left step jumps
        // back to currentX and slides left three times. Then the return step, whose start value is
        // read at the left position, slides back three times. With 80 ms per run, that is 6 × 80 =
        // 480 ms.
        leftAnimator.setRepeatCount(2);
        rightAnamator.setRepeatCount(2);
        set.play(leftAnimator);// 向左偏移30dp
        set.play(rightAnamator).after(leftAnimator);// 然后回到原位
        set.setDuration(80);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setEnabled(true);
            }
        });
        set.start();
    }

    /**
     * Each literal is converted before it reaches the chain: 1920, 1400 and 50 through
     * px2dp2pxWidth, and 1080, 788 and 30 through px2dp2pxHeight. The caller's duration, an
     * AccelerateDecelerateInterpolator and the listener are passed into the same chain.
     */
    public static void animateEntrance(Context context, long duration, View target, AnimationListener.Stop listener) {
        ResolutionUtil resolutionUtil = new ResolutionUtil(context);
        ViewAnimator
                .animate(target)
                .width(resolutionUtil.px2dp2pxWidth(1920f), resolutionUtil.px2dp2pxWidth(1400f))
                .height(resolutionUtil.px2dp2pxHeight(1080f), resolutionUtil.px2dp2pxHeight(788f))
                .translationX(0, resolutionUtil.px2dp2pxWidth(50f))
                .translationY(0, resolutionUtil.px2dp2pxHeight(30f))
                .duration(duration)
                .interpolator(new AccelerateDecelerateInterpolator())
                .onStop(listener)
                .start();
    }

    /**
     * Uses the same converted literals as animateEntrance with each pair reversed, passes 0L where
     * animateEntrance passes the caller's duration, and attaches no listener.
     */
    public static void animateExit(Context context, View target) {
        ResolutionUtil resolutionUtil = new ResolutionUtil(context);
        ViewAnimator
                .animate(target)
                .width(resolutionUtil.px2dp2pxWidth(1400f), resolutionUtil.px2dp2pxWidth(1920f))
                .height(resolutionUtil.px2dp2pxHeight(788f), resolutionUtil.px2dp2pxHeight(1080f))
                .translationY(resolutionUtil.px2dp2pxHeight(30f), 0)
                .translationX(resolutionUtil.px2dp2pxWidth(50f), 0).duration(0L)
                .interpolator(new AccelerateDecelerateInterpolator())
                .start();
    }

    /**
     * The pivot is placed at the right edge and the vertical middle, so scaling is anchored there.
     * The single target of 1 starts from the current scale, for example 0 after hideScaleToRight.
     * view.getHeight() / 2 is integer division.
     */
    public static void showScaleFromRight(final View view) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f);
        view.setPivotX(view.getWidth());
        view.setPivotY(view.getHeight() / 2);
        animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.setDuration(200);
        animatorSet.start();
        // Visibility is set after the start, so a view left GONE by hideScaleToRight reappears as
        // it grows.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same right-edge pivot as showScaleFromRight and scales to 0. GONE follows in
     * onAnimationEnd, so the view leaves the layout only once the shrink is done.
     */
    public static void hideScaleToRight(final View view) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, 0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f);
        view.setPivotX(view.getWidth());
        view.setPivotY(view.getHeight() / 2);
        animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.setDuration(200);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Feeds 1f, 0f, 100L and the caller's listener into the chain, and returns nothing.
     */
    public static void fadeOutAnimator(View view, AnimationListener.Stop animatorListener) {
        ViewAnimator
                .animate(view)
                .alpha(1f, 0f)
                .duration(100L)
                .onStop(animatorListener)
                .start();
    }

    public static void fadeOutQuick(View view) {
        ViewAnimator
                .animate(view)
                .alpha(1f, 0f)
                .duration(200L)
                .start();
    }

    public static void zoomUpText(View view, TextView textView) {
        ViewAnimator
                .animate(view)
                .scale(1f, 1.16f)
                .duration(300L)
                .start();
    }

    public static void zoomDownText(View view, TextView textView) {
        ViewAnimator
                .animate(view)
                .scale(1.16f, 1f)
                .duration(300L)
                .start();
    }

    public static void blinkIn(View view) {
        ViewAnimator
                .animate(view)
                .alpha(1f)
                .duration(1500L)
                .start();
    }

    public static void blinkOut(View view) {
        ViewAnimator
                .animate(view)
                .alpha(0f)
                .duration(1500L)
                .start();
    }

    public static void fadeInMedium(View view) {
        ViewAnimator
                .animate(view)
                .alpha(1f)
                .duration(500L)
                .start();
    }

    public static void fadeOutMedium(View view) {
        ViewAnimator
                .animate(view)
                .alpha(0f)
                .duration(500L)
                .start();
    }

    public static void fadeOutInstant(View view) {
        ViewAnimator
                .animate(view)
                .alpha(0f)
                .duration(0L)
                .start();
    }

    /**
     * The two branches build different chains. The isBackward branch passes only width. The other
     * passes view.getWidth() followed by width. Both use 500L and a DecelerateInterpolator.
     */
    public static void scrollTo(View view, int width, boolean isBackward) {
        if (isBackward) {
            ViewAnimator
                    .animate(view)
                    .width(width)
                    .duration(500L)
                    .interpolator(new DecelerateInterpolator())
                    .start();
        } else {
            ViewAnimator
                    .animate(view)
                    .width(view.getWidth(), width)
                    .duration(500L)
                    .interpolator(new DecelerateInterpolator())
                    .start();
        }
    }

    /**
     * The value built by the chain is returned so that the caller keeps a handle to it.
     * ObjectAnimator.INFINITE and ObjectAnimator.REVERSE are passed into the chain.
     */
    public static ViewAnimator pulseForever(View view) {
        return ViewAnimator
                .animate(view)
                .scale(1.05f)
                .duration(1000L)
                .repeatCount(ObjectAnimator.INFINITE)
                .repeatMode(ObjectAnimator.REVERSE)
                .start();
    }

    /**
     * Passes 3000L, six times the 500L that scrollTo uses, together with the listener.
     */
    public static void scrollWithListener(View view, int x, AnimationListener.Stop animatorListener) {
        ViewAnimator
                .animate(view)
                .width(x)
                .duration(3000L)
                .interpolator(new DecelerateInterpolator())
                .onStop(animatorListener)
                .start();
    }

    public static void fadeInWithListener(View view, AnimationListener.Stop animatorListener) {
        ViewAnimator
                .animate(view)
                .alpha(1f)
                .duration(500L)
                .onStop(animatorListener)
                .start();
    }

    /**
     * followingShowView is passed into the middle of the chain. Calls after that point, the 1f,
     * 1.5f, 1f sequence, 600L and the listener, follow it in the chain.
     */
    public static void pulseAndShowView(View target, View followingShowView, AnimationListener.Stop animatorListener) {
        ViewAnimator
                .animate(target)
                .alpha(1)
                .duration(800L)
                .thenAnimate(followingShowView)
                .scale(1f, 1.5f, 1f)
                .duration(600L)
                .onStop(animatorListener)
                .start();
    }

    public static void bounceOnce(View view, AnimationListener.Stop animatorListener) {
        ViewAnimator
                .animate(view)
                .scale(1, 0.8f, 1)
                .duration(150L)
                .onStop(animatorListener)
                .start();
    }

    /**
     * Returns the built value. Five points (1, 0.7, 1, 0.7, 1) and 2050L are passed in.
     */
    public static ViewAnimator heartbeat(View view, AnimationListener.Stop animatorListener) {
        return ViewAnimator
                .animate(view)
                .scale(1f, 0.7f, 1f, 0.7f, 1f)
                .duration(2050L)
                .onStop(animatorListener)
                .start();
    }

    /**
     * Returns the built value, unlike fadeInWithListener. It passes an explicit start of 0f before
     * 1f.
     */
    public static ViewAnimator fadeInReturn(View view, AnimationListener.Stop animatorListener) {
        return ViewAnimator
                .animate(view)
                .alpha(0f, 1f)
                .duration(500L)
                .onStop(animatorListener)
                .start();
    }

    /**
     * Returns the built value with endpoints 1f and 0f and 500L.
     */
    public static ViewAnimator fadeOutReturn(View view, AnimationListener.Stop animatorListener) {
        return ViewAnimator
                .animate(view)
                .alpha(1f, 0f)
                .duration(500L)
                .onStop(animatorListener)
                .start();
    }

    /**
     * Seven points alternate between 1.0 and 1.2 over 1500L.
     */
    public static void pulseTriple(View view) {
        ViewAnimator.animate(view)
                .scale(1.0f, 1.2f, 1.0f, 1.2f, 1.0f, 1.2f, 1.0f)
                .duration(1500L).start();
    }

    public static void pulseGentle(View view) {
        ViewAnimator.animate(view)
                .scale(1.0f, 0.95f, 1.0f)
                .duration(300L)
                .start();
    }

    public static void wobbleScale(View view) {
        ViewAnimator.animate(view).scale(0.9f, 1.0f, 0.9f, 1.0f, 0.9f, 1.0f).duration(1500L).start();
    }

    public static void shrinkAndGrow(View view, AnimationListener.Stop animatorListener) {
        ViewAnimator.animate(view).scale(0.2f, 1.2f).onStop(animatorListener).duration(500L).start();
    }

    /**
     * The eleven points narrow step by step toward 1.0 (1.2, 0.8, 1.1, 0.9, and so on), over
     * 2000L.
     */
    public static void elasticScale(View view) {
        ViewAnimator.animate(view).scale(1.2f, 0.8f, 1.1f, 0.9f, 1.05f, 0.95f, 1.03f, 0.97f, 1.01f, 0.99f, 1.0f).duration(2000L).start();
    }

    public static void quickPulse(View view) {
        ViewAnimator.animate(view).scale(1.3f, 1.0f).duration(100L).start();
    }

    public static void bounceSoft(View view, AnimationListener.Stop animatorListener) {
        ViewAnimator.animate(view)
                .scale(1.0f, 0.9f, 1.0f)
                .duration(150L)
                .onStop(animatorListener)
                .start();
    }

    /**
     * Only one instance exists for the whole app, and it is tied to the first view passed to
     * startRotation. stopRotation must clear it before a different view can be rotated.
     */
    static ObjectAnimator rotationAnimator;

    public static void startRotation(View v) {
        // A full cycle is 720 degrees in 8000 ms with a linear interpolator, or 90 degrees per
        // second, repeated without end. Any later call, even with another view, only resumes the
        // existing animator.
        if (rotationAnimator == null) {
            rotationAnimator = ObjectAnimator.ofFloat(v, "rotation", 0, 720);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotationAnimator.setDuration(8000);
            rotationAnimator.start();
        } else {
            resumeRotation();
        }
    }

    public static void pauseRotation() {
        if (rotationAnimator != null) {
            // On API 19 and later, pause keeps the current angle. Below that, the animator is
            // cancelled instead, and resumeRotation restarts it from 0. For example, a rotation
            // paused at 360 degrees would restart from 0 degrees there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                rotationAnimator.pause();
            } else {
                rotationAnimator.cancel();
                Log.d("LowStateLog", "cancel");
            }
        }
    }

    public static void stopRotation() {
        if (rotationAnimator != null) {
            // end() stops the animator. Nulling the field lets the next startRotation build a new
            // animator, possibly on another view.
            rotationAnimator.end();
            rotationAnimator = null;
        }
    }

    /**
     * Does nothing if startRotation was never called or stopRotation has cleared the field.
     */
    public static void resumeRotation() {
        if (rotationAnimator != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                rotationAnimator.resume();
            } else {
                rotationAnimator.start();
                Log.d("LowStateLog", "start");
            }

        }
    }

    /**
     * Passes 0f, 1.2f, 1.0f and the caller's duration into the chain.
     */
    public static void popInOut(View view, long duration) {
        ViewAnimator.animate(view)
                .scale(0f, 1.2f, 1.0f)
                .duration(duration).start();
    }

    /**
     * The long positions are widened to float by ofFloat. The listener is attached before start,
     * so it also receives onAnimationStart.
     */
    public static void translateXFromTo(View view, long duration, long to, long from, AnimatorListenerAdapter animatorListener) {
        ValueAnimator translationAnimator = ObjectAnimator.ofFloat(view, "translationX", from, to);
        translationAnimator.setDuration(duration);
        translationAnimator.addListener(animatorListener);
        translationAnimator.start();
    }


}
