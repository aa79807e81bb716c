/*
 * Shows an endlessly looping image carousel. setData builds mCount + 2 pages, with a copy of the
 * last image at index 0 and a copy of the first image at the end, so swiping past either end lands
 * on a duplicate page. When scrolling stops, onPageScrollStateChanged jumps silently to the
 * matching real page. mHandler advances the page every BANNER_DEF_TIIME ms, onPageSelected keeps
 * mCurrentPos in step with swipes, and toRealPosition maps pager indexes to 0-based URL indexes
 * for both listeners. mViewPager and mIndecatorLayout are created only in onFinishInflate, so the
 * view must be inflated before setData or init is called.
 */
package com.zalnenia.client.phone.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class BannerView extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * The three INDICATOR_LOCATION values pick the padding formula that init applies to the dot
     * row.
     */
    public final int INDICATOR_LOCATION_CENTER_BUTTON = 1;
    public final int INDICATOR_LOCATION_LEFT_BUTTON = 2;

    public final int INDICATOR_LOCATION_RIGHT_BUTTON = 3;

    public final int BANNER_DELAY_TIME = 1000;
    /**
     * 3 × 1000 = 3000 ms between automatic page steps.
     */
    public final int BANNER_DEF_TIIME = 3 * BANNER_DELAY_TIME;

    /**
     * ViewPager用来滚动图片
     */
    private ViewPager mViewPager;
    /**
     * banner轮播的图片展示imageView集合
     */
    private List<View> imageViews = new ArrayList<>();
    /**
     * viewPager当前位置
     */
    private int mCurrentPos = 0;
    /**
     * viewPager 前一个位置
     */
    private int mPrePos = 0;
    /**
     * banner图片数量
     */
    private int mCount;
    /**
     * 指示器布局
     */
    private LinearLayout mIndecatorLayout;
    private Context mContext;
    /**
     * 指示器圆点宽度
     */
    private int mIndicatorDotWidth;
    /**
     * 指示器位置
     */
    private int mIndicatorLocation = INDICATOR_LOCATION_CENTER_BUTTON;
    /**
     * 是否自定义指示器的样式
     */
    private boolean mChangeIndecatorStyle = false;
    /**
     * 手机像素密度比例
     */
    private float mScale;
    /**
     * banner图片链接集合
     */
    private List<String> mUrls;
    /**
     * True while the pager is not idle, including while an automatic scroll is settling; while it
     * is set, a timer tick re-applies mCurrentPos instead of advancing it.
     */
    private boolean mIsScrollingByUser;
    private OnClickPosition onClickPosition;
    private BannerChangeListener bannerChangeListener;
    /**
     * Created on the first setData and reused afterwards, so the page-change listener and the
     * transformer are registered only once.
     */
    private PagerAdapter mAdapter;
    private ResolutionUtil resolutionUtil;

    /**
     * Bound to the looper of the thread that constructs the view. Only message 0 is used; it
     * drives the autoplay loop.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Drops any other pending tick so that only one is ever queued. Example with 3
                // URLs (pages 0–4): a tick on page 3 moves to page 4, the copy of the first image,
                // and the idle handler then jumps to page 1.
                mHandler.removeMessages(0);
                if (mViewPager != null) {
                    if (!mIsScrollingByUser) {
                        mCurrentPos++;
                    }
                    mViewPager.setCurrentItem(mCurrentPos);
                    // Re-arms itself, so autoplay continues until message 0 is removed by setData,
                    // stopBannerTask or detaching.
                    mHandler.sendEmptyMessageDelayed(0, BANNER_DEF_TIIME);
                }
            }
        }
    };

    public BannerView(@NonNull Context context) {
        super(context);
        mContext = context;
        resolutionUtil= ResolutionUtil.getInstance(mContext);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        resolutionUtil= ResolutionUtil.getInstance(mContext);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        resolutionUtil= ResolutionUtil.getInstance(mContext);
    }


    public void setBannerChangeListener(BannerChangeListener bannerChangeListener) {
        this.bannerChangeListener = bannerChangeListener;
    }

    public void setOnClickPosition(OnClickPosition onClickPosition) {
        this.onClickPosition = onClickPosition;
    }

    /**
     * 传入banner 轮播图片集合，实现轮播
     */
    public void setData(List<String> urls) {

        // Cancels the running autoplay first, so an empty list leaves the banner stopped with its
        // previous pages.
        mHandler.removeMessages(0);
        if (urls.isEmpty()) {
            return;
        }

        this.mUrls = urls;
        mCount = mUrls.size();
        imageViews.clear();
        initImages();
        // Clears the old page views before setAdapter reattaches the rebuilt imageViews list.
        mViewPager.removeAllViewsInLayout();
        if (mAdapter == null) {
            mAdapter = new MyAdapter();
            mViewPager.addOnPageChangeListener(this);
            mViewPager.setPageTransformer(true, new MyPageTransformer());
        }
        mViewPager.setAdapter(mAdapter);
        // A single image gets no autoplay timer, but it still has three pages (copy, image, copy).
        if (mUrls.size() != 1) {
            mHandler.sendEmptyMessageDelayed(0, BANNER_DEF_TIIME);
        }
        // Starts on page 1, the first real image, without animation.
        mViewPager.setCurrentItem(1, false);

    }

    class MyPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            // Alpha is | |position| − 1 |: position 0 gives 1 (opaque), ±0.5 gives 0.5, and ±1
            // gives 0, so pages fade as they move one width off centre.
            float absPos = Math.abs(position);
            float alpha = Math.abs(absPos - 1);
            view.setAlpha(alpha);
        }
    }

    private void initImages() {

        int width = resolutionUtil.px2dp2pxWidth(944.64f);
        int height = resolutionUtil.px2dp2pxHeight(191.52f);

        // Runs from 0 to mCount + 1 inclusive, giving mCount + 2 pages. Example: URLs [A, B, C]
        // produce the pages C, A, B, C, A.
        for (int i = 0; i <= mCount + 1; i++) {

            FrameLayout frameLayout = new FrameLayout(mContext);
            ImageLoadView imageView = new ImageLoadView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Each image is centred at a fixed size scaled by resolutionUtil inside a wrapper
            // FrameLayout; the wrapper is what the pager pages and what gets clicked.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.gravity = Gravity.CENTER;
            frameLayout.addView(imageView, params);
            String url;
            if (i == 0) {
                url = mUrls.get(mCount - 1);
            } else if (i == mCount + 1) {
                url = mUrls.get(0);
            } else {
                url = mUrls.get(i - 1);
            }
            imageViews.add(frameLayout);
            imageView.setCommonImg(mContext, url, resolutionUtil.px2dp2pxWidth(900f), resolutionUtil.px2dp2pxHeight(180f));
        }
    }

    public void startBannerScrollTask() {
        // Removes the pending tick before posting, so repeated calls do not stack extra ticks and
        // speed up the scrolling.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0, BANNER_DEF_TIIME);
    }

    public void stopBannerTask() {
        mHandler.removeMessages(0);
    }

    public int getCurrentPosition() {
        // Returns the raw pager index, which may be one of the two duplicate pages, not the URL
        // index.
        return mViewPager.getCurrentItem();
    }

    class MyAdapter extends PagerAdapter {

        MyAdapter() {

        }

        @Override
        public int getCount() {
            // Always mCount + 2 after setData.
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Reuses the prebuilt view instead of inflating a new one; destroyItem only detaches
            // it from the container, so the same view can be added again later.
            View view = imageViews.get(position);
            container.addView(view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickPosition != null) {
                        // Converts the pager index to the URL index, so a click on a duplicate
                        // page reports its real image.
                        onClickPosition.onClick(toRealPosition(position));
                    }
                }
            });
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every existing page as stale when the data set changes, so the pages are
            // instantiated again from imageViews.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * dp转成px
     *
     * @param dpValue dp值
     * @return px值
     */
    public int dip2px(float dpValue) {
        mScale = mContext.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 6 dp at density 2.0 gives 12.5, which truncates to 12. The
        // density is re-read on every call.
        return (int) (dpValue * mScale + 0.5f);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions are already below mUrls.size() + 2, so the modulo leaves the value
        // unchanged.
        mCurrentPos = position % (mUrls.size() + 2);

        mPrePos = mCurrentPos;

        //回调监听
        if (bannerChangeListener != null) {
            // This also fires for duplicate pages and for the silent jump that follows. Example
            // with 3 URLs: swiping onto page 4 reports 0, and the jump to page 1 reports 0 again.
            bannerChangeListener.Change(toRealPosition(mCurrentPos));
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

        if (state == ViewPager.SCROLL_STATE_IDLE) {//ViewPager没有滚动
            mIsScrollingByUser = false;
            int currentPos = mViewPager.getCurrentItem();
            int itemSize = mViewPager.getAdapter().getCount();
            // After subtracting the two duplicates, itemSize equals mCount, so page mCount is the
            // last real image and page mCount + 1 is the copy of the first.
            itemSize = itemSize - 2;
            //通过判断当前位置，进行相应的跳转。
            if (currentPos == 0) {
                // Landing on the leading copy of the last image swaps, without animation, to the
                // real last image.
                mViewPager.setCurrentItem(itemSize, false);
            } else if (currentPos == itemSize + 1) {
                mViewPager.setCurrentItem(1, false);
            }
        } else {//ViewPager处于手动滑动状态
            mIsScrollingByUser = true;
        }
    }

    /**
     * 将解析的ViewPager位置进行步骤转化，得到相应的下标
     *
     * @param position 相应的下标
     * @return 真实的实际的下标
     */
    private int toRealPosition(int position) {
        int realPosition;
        if (mUrls.size() != 0) {
            // Shifts past the leading duplicate and wraps. With 3 URLs: 0 → −1 → 2, 1 → 0, and 4 →
            // 3 % 3 → 0.
            realPosition = (position - 1) % mUrls.size();
            if (realPosition < 0) {
                realPosition += mUrls.size();
            }
        } else {
            realPosition = 0;
        }
        return realPosition;
    }

    /**
     * 初始化指示器，设置指示器的位置和选中位置
     */
    public void init() {
        // Requires setData to have run first, because it reads mUrls and mCount.
        mIndecatorLayout.removeAllViews();

        // 如果数量大于1则创建tip
        if (mUrls.size() > 1) {
            WindowManager wm = (WindowManager) getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;


            for (int i = 0; i < mCount; i++) {
                View view = new View(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        mIndicatorDotWidth,
                        mIndicatorDotWidth);
                // The left margin equals the dot width, so each dot takes two dot widths of row
                // space, and the row totals 2 × mCount × mIndicatorDotWidth.
                params.setMargins(mIndicatorDotWidth, 0, 0, dip2px(10f));
                view.setLayoutParams(params);
                view.setBackgroundResource(R.drawable.red_circle);
                // Disabled marks an unselected dot; only the first dot is enabled below.
                view.setEnabled(false);
                mIndecatorLayout.addView(view);
            }

            //设置指示器的位置
            switch (mIndicatorLocation) {
                case INDICATOR_LOCATION_CENTER_BUTTON:
                    if (mCount % 2 == 0) {
                        // Subtracting half the row width (mCount × dot) from half the screen
                        // centres the row. Example: a 1080 px screen with 3 dots of 12 px gives
                        // 540 − 36 = 504.
                        mIndecatorLayout.setPadding(width / 2 - (mCount * mIndicatorDotWidth)
                                , 0, 0, 8);
                    } else {
                        mIndecatorLayout.setPadding(width / 2 - (mCount * mIndicatorDotWidth)
                                , 0, 0, 8);
                    }

                    break;
                case INDICATOR_LOCATION_LEFT_BUTTON:
                    mIndecatorLayout.setPadding(0, 0, 0, 8);
                    break;
                case INDICATOR_LOCATION_RIGHT_BUTTON:
                    // Leaves one dot width of space at the right edge. Example: 1080 − 7 × 12 =
                    // 996.
                    mIndecatorLayout.setPadding(width - (mCount * 2 + 1) * mIndicatorDotWidth, 0, 0, 8);
                    break;

            }

            //重置轮播图片位置
            int pos = 1;
            // Resets autoplay to page 1 so the next tick continues from the first real image.
            mCurrentPos = pos;

            //设置第一个选中
            mIndecatorLayout.getChildAt(0).setEnabled(true);

            //设置到中间，实现循环
            mViewPager.setCurrentItem(pos);


        } else {
            // With one image or none, no dots are built and the row is hidden.
            mIndecatorLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 设置指示器的位置，默认居中
     *
     * @param location 指示器的布局位置
     */
    public void relayoutIndicator(int location) {
        // Only stores the location; it takes effect the next time init runs.
        this.mIndicatorLocation = location;
    }

    /**
     * 是否允许自定义指示器
     *
     * @param resourceId 自定义指示器选中的背景图
     */
    public void customerIndicatorEntry(int resourceId) {
        // Acts only when mChangeIndecatorStyle is true; otherwise the call changes nothing.
        if (!mChangeIndecatorStyle) {
            return;
        }

        changeIndicator(resourceId);

    }

    /**
     * 进行指示器样式的替换
     *
     * @param resoureId 指示器选中的资源id
     */
    public void changeIndicator(int resoureId) {
        // Expects the mCount dots that init builds, so it should be called after init.
        for (int i = 0; i < mCount; i++) {
            mIndecatorLayout.getChildAt(i).setBackgroundResource(resoureId);
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // 6 dp converted to pixels; this is both the side and the left margin of each dot.
        mIndicatorDotWidth = dip2px(6);

        FrameLayout relativeLayout = new FrameLayout(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        /**
         * 用于viewpager的初始化
         */
        mViewPager = new ViewPager(mContext);
        mViewPager.setLayoutParams(params);

        relativeLayout.addView(mViewPager);

        mIndecatorLayout = new LinearLayout(mContext);
        // The dot row spans the full width at the bottom, laid over the pager.
        relativeLayout.addView(mIndecatorLayout, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        addView(relativeLayout);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the autoplay ticks once the view leaves the window; startBannerScrollTask resumes
        // them.
        mHandler.removeMessages(0);
    }

    /**
     * Receives the 0-based URL index of the tapped image.
     */
    public interface OnClickPosition {
        void onClick(int position);
    }

    /**
     * Receives the 0-based URL index of each newly selected page.
     */
    public interface BannerChangeListener {
        void Change(int position);
    }

}
