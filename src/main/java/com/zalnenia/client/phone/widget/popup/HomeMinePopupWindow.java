/*
 * A full-screen menu popup laid over a blurred snapshot of the activity window, with four image
 * buttons that slide up into place. The caller constructs it with an Activity and calls init(),
 * which sets the size and resolutionUtil that later steps need. The caller then registers a
 * listener and calls showMoreWindow(). That method inflates and binds a fresh layout, sizes the
 * buttons, starts the staggered entrance animation and sets the blurred snapshot as the window
 * background. A menu tap reports to the listener and closes the popup. Every dismiss also cancels
 * pending animation posts and recycles both bitmaps, so the next show builds a new blur.
 */
package com.zalnenia.client.phone.widget.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.BackEaseEvaluator;
import com.zalnenia.client.phone.utils.BlurHelper;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.library.utils.ResolutionUtil;

/**
 * 主界面，底部，菜单弹窗
 */

public class HomeMinePopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * mBitmap holds the decor view's drawing cache; overlay holds the blurred copy. blur() reuses
     * overlay until destroy() recycles it and sets it to null.
     */
    private Bitmap mBitmap = null;
    private Bitmap overlay = null;
    private static final String TAG = HomeMinePopupWindow.class.getSimpleName();
    private Activity mContext;
    private int mHeight;
    private int mWidth;

    /**
     * Bound to the looper of the thread that constructs the popup. The animation methods post to
     * it, and destroy() clears it.
     */
    private Handler mHandler = new Handler();

    @BindView(R.id.menu_sing)
    ImageView menuSing;
    @BindView(R.id.menu_history)
    ImageView menuHistory;
    @BindView(R.id.menu_cache)
    ImageView menuCache;
    @BindView(R.id.menu_collect)
    ImageView menuCollect;
    @BindView(R.id.bg_view)
    LinearLayout bgView;

    /**
     * Stores only the activity; the size comes from init() and the content from showMoreWindow().
     */
    public HomeMinePopupWindow(Activity context) {
        this.mContext = context;
    }

    private OnMenuSelectListener menuListener;
    private ResolutionUtil resolutionUtil;
    public void init() {
        Rect frame = new Rect();
        mContext.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // This width and height size the window and also set the dimensions of the blurred bitmap.
        mWidth = resolutionUtil.getWidth()-ZalneNiaApplication.notchLength;
        mHeight = resolutionUtil.getHeight();
        setWidth(mWidth);
        setHeight(mHeight);
    }

    /**
     * 对图片进行模糊处理
     */
    private Bitmap blur() {
        // Returns the cached blur, so a second show without a dismiss in between reuses the
        // earlier snapshot.
        if (null != overlay) {
            return overlay;
        }
        long startMs = System.currentTimeMillis();
        View view = mContext.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        mBitmap = view.getDrawingCache();

        float scaleFactor = 8;//图片缩放比例；
        float radius = 3;//模糊程度

        // The overlay is one eighth of the window size, truncated to an int. For example, a
        // 2160×1080 window gives a 270×135 bitmap, which keeps the blur step cheap.
        overlay = Bitmap.createBitmap((int) (mWidth / scaleFactor), (int) (mHeight / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        // With the canvas scaled by 1/8, drawing the full-size snapshot at 0,0 fills the small
        // overlay exactly.
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);

        // If drawing fails, the error is printed and the overlay, still blank, is blurred and used
        // anyway.
        try {
            canvas.drawBitmap(mBitmap, 0, 0, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The radius applies to the small bitmap. Once the drawable is stretched back to window
        // size, the blur looks about eight times wider.
        overlay = BlurHelper.blurBitmap(overlay, (int) radius, true);

        Log.i(TAG, "blur time is:" + (System.currentTimeMillis() - startMs));
        view.destroyDrawingCache();
        return overlay;
    }

    public void showMoreWindow(View parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // A new layout is inflated and bound on every call, so the fields always point at the
        // views of the window now showing.
        final LinearLayout content = (LinearLayout) layoutInflater
                .inflate(R.layout.home_mine_popup_view, null);
        setContentView(content);
        ButterKnife.bind(this,content);

        // initView reads resolutionUtil, which only init() sets, so init() must run before this
        // method.
        initView();
        // showAnimation skips bg_view when wiring listeners, so the background gets its click
        // listener here.
        bgView.setOnClickListener(this);
        // Each child is hidden at once and shown by a delayed post, so the buttons become visible
        // only after showAtLocation has attached them.
        this.showAnimation(content);
        BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), blur());
        setBackgroundDrawable(drawable);
        setOutsideTouchable(true);
        setFocusable(true);
        showAtLocation(parent, Gravity.LEFT, 0, 0);
        PhoneUiHelper.hideSystemUi(getContentView());
    }

    private void initView() {
        // All four buttons get the same scaled size. History, cache and collect also get a right
        // margin; sing does not.
        int w = resolutionUtil.px2dp2pxWidth(236.16f);
        int h = resolutionUtil.px2dp2pxHeight(328.32f);
        int dis = resolutionUtil.px2dp2pxWidth(92.16f);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) menuSing.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        layoutParams = (LinearLayout.LayoutParams) menuHistory.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        layoutParams.rightMargin = dis;
        layoutParams = (LinearLayout.LayoutParams) menuCache.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        layoutParams.rightMargin = dis;
        layoutParams = (LinearLayout.LayoutParams) menuCollect.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        layoutParams.rightMargin = dis;

    }

    /**
     * 自定义动画，入场动画
     */
    private void showAnimation(ViewGroup parent) {
        // Every child except bg_view gets this class as its click listener and is hidden. After
        // 50·i ms it becomes visible and slides from 600px below into place over 300 ms with a
        // back-ease overshoot. For example, the child at index 3 starts at 150 ms. The index also
        // counts bg_view if it is a child.
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            if(child.getId()==R.id.bg_view) {
                continue;
            }
            child.setOnClickListener(this);
            child.setVisibility(View.INVISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    child.setVisibility(View.VISIBLE);
                    ValueAnimator animator = ObjectAnimator.ofFloat(child, "translationY", 600f, 0f);
                    animator.setDuration(300);
                    BackEaseEvaluator backEaseEvaluator = new BackEaseEvaluator();
                    backEaseEvaluator.setFraction(150f);
                    animator.setEvaluator(backEaseEvaluator);
                    animator.start();
                }
            }, 50 * i);
        }
    }

    /**
     * close动画，弹出窗口，自定义把图片整体往下移动完成
     */
    private void closeAnimation(ViewGroup parent) {
        // Runs in reverse order: the delay is 30·(count−i−1) ms, so the last child starts at 0 ms.
        // Each child slides 600px down over 200 ms and is hidden when its slide ends. The dismiss
        // is posted when the loop reaches menu_history, 110 ms after that child's slide begins.
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            if(child.getId()==R.id.bg_view) {
                continue;
            }
            child.setOnClickListener(this);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    child.setVisibility(View.VISIBLE);
                    ValueAnimator animator = ObjectAnimator.ofFloat(child, "translationY", 0f, 600f);
                    animator.setDuration(200);
                    BackEaseEvaluator backEaseEvaluator = new BackEaseEvaluator();
                    backEaseEvaluator.setFraction(100f);
                    animator.setEvaluator(backEaseEvaluator);
                    animator.start();
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            child.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                }
            }, 30 * (parent.getChildCount() - i-1));
            if (child.getId() == R.id.menu_history) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 30 * (parent.getChildCount() - i) + 80);
            }
        }
    }

    /**
     * Combines a 300 ms vertical move from s to e with a nudge from −10 to 2 that starts at 250 ms
     * and lasts 100 ms; the two moves share one interpolator.
     */
    private Animation buildSlideInAnimation(View mTextMenu, int s, int e) {
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation toVisable = new TranslateAnimation(
                0, 0, s, e);
        toVisable.setDuration(300);
        TranslateAnimation toMove = new TranslateAnimation(
                0, 0, -10, 2);
        toMove.setStartOffset(250);
        toMove.setDuration(100);
        set.addAnimation(toMove);
        set.addAnimation(toVisable);

        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        return set;
    }


    @Override
    public void onClick(View v) {

        // Each menu button reports to the listener when one is set, then closes the popup whether
        // or not a listener exists.
        switch (v.getId()) {
            case R.id.menu_sing:
                if (null != menuListener) {
                    menuListener.onSing();
                }
                dismiss();
                break;
            case R.id.menu_history: //播放历史
                if (null != menuListener) {
                    menuListener.onHistory();
                }
                dismiss();
                break;
            case R.id.menu_cache://本地缓存
                if (null != menuListener) {
                    menuListener.onCache();
                }
                dismiss();
                break;
            case R.id.menu_collect://我的收藏
                if (null != menuListener) {
                    menuListener.onCollect();
                }
                dismiss();
                break;
            case R.id.bg_view://点击空白处消失
                if(isShowing()) {
                    dismiss();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
        destroy();
    }

    private void destroy() {
        // Cancels entrance runnables still waiting, so they cannot touch the views after the
        // window is gone.
        mHandler.removeCallbacksAndMessages(null);
        try {
            /*将Bitmap强制设置为null*/
            if (null != overlay) {
                // Setting overlay to null forces the next blur() to capture the screen again
                // instead of returning a recycled bitmap.
                overlay.recycle();
                overlay = null;
                System.gc();
            }
            /*将mBitmap强制设置为null*/
            if (null != mBitmap) {
                mBitmap.recycle();
                mBitmap = null;
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnMenuSelectListener(OnMenuSelectListener listener) {
        menuListener = listener;
    }

    /**
     * onClick calls these callbacks just before the popup dismisses itself.
     */
    public interface OnMenuSelectListener {
        void onMiniProgram();
        void onHistory();
        void onCache();
        void onCollect();
        void onSing();
    }
}
