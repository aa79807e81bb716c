/*
 * Plays a sequence of image resources in an ImageView by chaining postDelayed runnables: each
 * runnable shows one frame and posts the one for the next frame. Every constructor stores the
 * frames and timing, then starts one of four schedulers at frame 0 right away. Pausing only sets a
 * flag. The next runnable to fire records its scheduler and index in pendingMode and pendingIndex
 * and stops the chain, and resume restarts that scheduler at the recorded frame. The listener gets
 * onStart at frame 0, onCycleComplete at the last frame when the sequence repeats, and onStop when
 * a non-looping sequence ends.
 */
package com.zalnenia.client.phone.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.zalnenia.client.phone.common.ZalneNiaApplication;

public class FrameAnimationPlayer {
    private static final int MODE_VARIABLE = 1;
    private static final int MODE_FIXED = 2;
    private static final int MODE_LOOP_VARIABLE = 3;
    private static final int MODE_DRAWABLE = 4;

    private int[] frameIds;
    /**
     * These are per-frame delays in milliseconds, indexed in parallel with frameIds; the delay at
     * index i is the wait before frame i is shown.
     */
    private int[] durations;
    private int fixedDuration;
    /**
     * When greater than 0, this replaces the normal delay before frame 0 of each repeated cycle in
     * the two schedulers that read finished.
     */
    private int loopDuration;
    private int lastIndex;
    /**
     * This is set true just after the last frame, so the next post of frame 0 picks loopDuration.
     * It is cleared again when any frame is shown.
     */
    private boolean finished;
    /**
     * Only runFramesLooping and runFramesDrawable read this; the fixed and variable schedulers
     * always repeat.
     */
    private boolean loop;
    private ImageView imageView;
    private boolean paused;
    /**
     * 0 means no position is recorded; otherwise it holds one of the MODE_ constants naming the
     * scheduler to restart on resume.
     */
    private int pendingMode;
    private int pendingIndex;
    private FrameAnimationListener listener;

    /**
     * Uses the same fixedDuration before every frame and stops or repeats according to loop. It is
     * told apart from the perFrameDelay/loopDelay constructor only by the type of its last
     * argument.
     */
    public FrameAnimationPlayer(ImageView imageView, int[] resIds,
                                int duration, boolean loop) {
        this.imageView = imageView;
        this.frameIds = resIds;
        this.fixedDuration = duration;
        // An empty array gives -1 here, and the first runnable then fails when it indexes
        // frameIds[0].
        this.lastIndex = resIds.length - 1;
        this.loop = loop;
        runFramesDrawable(0);
    }

    /**
     * Like the constructor above, but the frame ids come from a typed-array resource.
     */
    public FrameAnimationPlayer(Context context, ImageView imageView,
                                int arrayResId, int duration, boolean loop) {
        int[] resIds = loadFrameIds(context, arrayResId);
        this.imageView = imageView;
        this.frameIds = resIds;
        this.fixedDuration = duration;
        this.lastIndex = resIds.length - 1;
        this.loop = loop;
        runFramesDrawable(0);
    }

    public FrameAnimationPlayer(ImageView imageView, int[] resIds,
                                int[] durations, boolean loop) {
        this.imageView = imageView;
        this.frameIds = resIds;
        this.durations = durations;
        this.lastIndex = resIds.length - 1;
        this.loop = loop;
        runFramesLooping(0);
    }

    /**
     * Repeats indefinitely: each frame waits perFrameDelay, and each restart of the cycle waits
     * loopDelay when it is positive.
     */
    public FrameAnimationPlayer(ImageView imageView, int[] resIds,
                                int perFrameDelay, int loopDelay) {
        this.imageView = imageView;
        this.frameIds = resIds;
        this.fixedDuration = perFrameDelay;
        this.loopDuration = loopDelay;
        this.lastIndex = resIds.length - 1;
        runFramesFixed(0);
    }

    public FrameAnimationPlayer(ImageView imageView, int[] resIds,
                                int[] durations, int loopDelay) {
        this.imageView = imageView;
        this.frameIds = resIds;
        this.durations = durations;
        this.loopDuration = loopDelay;
        this.lastIndex = resIds.length - 1;
        runFramesWithDurations(0);
    }

    /**
     * Entries that are not resources become 0. The TypedArray is recycled once all ids are copied
     * out.
     */
    private int[] loadFrameIds(Context context, int arrayResId) {
        TypedArray typedArray = context.getResources().obtainTypedArray(arrayResId);
        int count = typedArray.length();
        int[] ids = new int[typedArray.length()];
        for (int i = 0; i < count; i++) {
            ids[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
        return ids;
    }

    /**
     * The delay expression is evaluated when the runnable is posted, not when it runs. With
     * durations {100, 100, 100} and loopDelay 500, frame 0 first shows after 100 ms, and after
     * frame 2 the restart of frame 0 waits 500 ms.
     */
    private void runFramesWithDurations(final int index) {
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A paused runnable shows nothing and posts nothing. Recording its own index lets
                // resume show that same frame instead of skipping it.
                if (paused) {
                    pendingMode = MODE_VARIABLE;
                    pendingIndex = index;
                    return;
                }
                finished = false;
                if (index == 0 && listener != null) {
                    listener.onStart();
                }

                imageView.setImageResource(frameIds[index]);

                if (index == lastIndex) {
                    if (listener != null) {
                        listener.onCycleComplete();
                    }
                    finished = true;
                    runFramesWithDurations(0);
                } else {
                    runFramesWithDurations(index + 1);
                }
            }
        }, finished && loopDuration > 0 ? loopDuration : durations[index]);
    }

    private void runFramesFixed(final int index) {
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    pendingMode = MODE_FIXED;
                    pendingIndex = index;
                    return;
                }
                finished = false;
                if (index == 0 && listener != null) {
                    listener.onStart();
                }

                imageView.setImageResource(frameIds[index]);

                if (index == lastIndex) {
                    if (listener != null) {
                        listener.onCycleComplete();
                    }
                    finished = true;
                    runFramesFixed(0);
                } else {
                    runFramesFixed(index + 1);
                }
            }
        }, finished && loopDuration > 0 ? loopDuration : fixedDuration);
    }

    /**
     * It ignores finished and loopDuration, so a repeat waits durations[0] like any other frame.
     * When loop is false, the chain ends after the last frame.
     */
    private void runFramesLooping(final int index) {
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    pendingMode = MODE_LOOP_VARIABLE;
                    pendingIndex = index;
                    return;
                }
                if (index == 0 && listener != null) {
                    listener.onStart();
                }

                imageView.setImageResource(frameIds[index]);

                if (index == lastIndex) {
                    if (loop) {
                        if (listener != null) {
                            listener.onCycleComplete();
                        }
                        runFramesLooping(0);
                    } else {
                        if (listener != null) {
                            listener.onStop();
                        }
                    }
                } else {
                    runFramesLooping(index + 1);
                }
            }
        }, durations[index]);
    }

    private void runFramesDrawable(final int index) {
        // The application context is captured once, before posting, for the resource lookup inside
        // the runnable.
        final Context context = ZalneNiaApplication.getInstance();
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    pendingMode = MODE_DRAWABLE;
                    pendingIndex = index;
                    return;
                }
                if (index == 0 && listener != null) {
                    listener.onStart();
                }

                // A 0 id is skipped for the drawable lookup.
                if (frameIds[index] != 0) {
                    Drawable drawable = context.getResources().getDrawable(frameIds[index]);
                    imageView.setImageDrawable(drawable);
                }

                imageView.setImageResource(frameIds[index]);

                if (index == lastIndex) {
                    if (loop) {
                        if (listener != null) {
                            listener.onCycleComplete();
                        }
                        runFramesDrawable(0);
                    } else {
                        if (listener != null) {
                            listener.onStop();
                        }
                    }
                } else {
                    runFramesDrawable(index + 1);
                }
            }
        }, fixedDuration);
    }

    public void setListener(FrameAnimationListener listener) {
        this.listener = listener;
    }

    public void pauseAnimation() {
        pause();
    }

    /**
     * Callbacks already posted are not removed. If resume comes before the pending runnable fires,
     * pendingMode is still 0, nothing restarts, and that runnable simply continues the chain.
     */
    public void pause() {
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }

    public void resume() {
        if (paused) {
            paused = false;
            switch (pendingMode) {
                case MODE_FIXED:
                    runFramesFixed(pendingIndex);
                    break;
                case MODE_VARIABLE:
                    runFramesWithDurations(pendingIndex);
                    break;
                case MODE_LOOP_VARIABLE:
                    runFramesLooping(pendingIndex);
                    break;
                case MODE_DRAWABLE:
                    runFramesDrawable(pendingIndex);
                    break;
            }
            // Clearing the mode keeps a later pause/resume pair, whose runnable has not fired yet,
            // from starting a second chain.
            pendingMode = 0;
        }
    }

    public interface FrameAnimationListener {
        void onStart();
        void onStop();
        void onCycleComplete();
    }
}
