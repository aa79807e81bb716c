/*
 * An auto-scrolling image carousel that loops endlessly by padding the real list with a copy of
 * the last image in front and a copy of the first image at the end. setData builds the pages,
 * installs the adapter, shows page 1 (the first real image) and starts a Handler tick that
 * advances one page every BANNER_DEF_TIIME milliseconds. When the pager comes to rest,
 * onPageScrollStateChanged jumps from either padding page to its real twin. toRealPosition maps
 * pager positions back to list indices for the change and click listeners. The image loader must
 * be set before setData, because images are requested only while the pages are built.
 */
package com.zalnenia.client.phone.widget.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalnenia.client.phone.utils.ViewPagerScroller;
import com.zalnenia.client.phone.widget.NoScrollViewPager;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class HomeBannerView extends FrameLayout implements ViewPager.OnPageChangeListener {

    public final int BANNER_DELAY_TIME = 1000;
    public final int BANNER_DEF_TIIME = 3500;

    /**
     * The adapter is created on the first non-empty setData and reused afterwards.
     */
    private PagerAdapter mAdapter;
    private Context mContext;

    private NoScrollViewPager mViewPager;

    private List<String> mUrls;
    /**
     * The number of real urls; the pager holds mCount + 2 pages.
     */
    private int mCount;
    /**
     * The pager index that the next tick advances from. onPageSelected keeps it in step with the
     * page actually shown.
     */
    private int mCurrentPos = 0;
    /**
     * This is true whenever the pager is dragging or settling, whatever started the movement. A
     * tick that arrives mid-scroll therefore re-targets the same page instead of skipping one
     * ahead.
     */
    private boolean mIsScrollingByUser;

    private OnClickPosition onClickPosition;

    private BannerChangeListener bannerChangeListener;

    private ImageLoaderInterface loaderInterface;
    /**
     * Holds one FrameLayout per pager index. initImages builds them and the adapter hands them out
     * as page views.
     */
    private List<View> imageViews = new ArrayList<>();

    private ResolutionUtil resolutionUtil;

    public HomeBannerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public HomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {
        this.mContext = context;
        resolutionUtil = ResolutionUtil.getInstance(mContext);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        mViewPager = new NoScrollViewPager(mContext);
        mViewPager.setNoScroll(true);
        mViewPager.setLayoutParams(layoutParams);
        mViewPager.setBackgroundColor(Color.RED);
        addView(mViewPager);

        ViewPagerScroller scroller = new ViewPagerScroller(context);
        scroller.setScrollDuration(1500);
        scroller.injectScroller(mViewPager);
    }

    /*设置数据源*/
    public void setData(List<String> urls) {
        // Any pending tick is cancelled first, so a null or empty list returns with the banner
        // stopped rather than still ticking over old data.
        mHandler.removeMessages(0);
        mViewPager.removeAllViewsInLayout();

        if (null == urls || urls.isEmpty()) {
            return;
        }

        mUrls = urls;
        mCount = urls.size();
        imageViews.clear();
        initImages();
        // The adapter and the page listener are created together only once, so repeated setData
        // calls do not register this view as a listener twice.
        if (null == mAdapter) {
            mAdapter = new MyAdapter();
            mViewPager.addOnPageChangeListener(this);
        }
        mViewPager.setAdapter(mAdapter);

        // With a single url there is no tick, and all three pages show the same image.
        if(urls.size() != 1){
            mHandler.sendEmptyMessageDelayed(0, BANNER_DEF_TIIME);
        }

        // Page 1 is the first real image, and it is shown without animation.
        mViewPager.setCurrentItem(1, false);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick removes any other queued tick, advances mCurrentPos unless a scroll is in
            // progress, scrolls there with animation and re-arms itself. At most one tick is
            // therefore pending, and the chain stops only through removeMessages.
            if (msg.what == 0) {
                mHandler.removeMessages(0);
                if (mViewPager != null) {
                    if (!mIsScrollingByUser) {
                        mCurrentPos++;
                    }
                    mViewPager.setCurrentItem(mCurrentPos);
                    mHandler.sendEmptyMessageDelayed(0, BANNER_DEF_TIIME);
                }
            }
        }
    };

    private void initImages() {
        // This loop runs inclusively up to mCount + 1 and builds mCount + 2 pages. With 3 urls,
        // pages 0 to 4 get urls 2, 0, 1, 2 and 0.
        for (int i = 0; i <= mCount+1 ; i ++) {

            FrameLayout frameLayout = new FrameLayout(mContext);

            ImageLoadView imageView = new ImageLoadView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;

            frameLayout.addView(imageView,params);

            String url = i == 0 ? mUrls.get(mCount - 1)
                    : ((i == mCount + 1) ? mUrls.get(0) : mUrls.get(i - 1));

            // The page is added even without a loader; it then stays blank.
            imageViews.add(frameLayout);

            if(loaderInterface != null) {
                loaderInterface.displayImage(mContext,url,imageView);
            }
        }
    }

    /**
     * 此方法将会开始Banner滚动任务
     */
    public void startBannerScrollTask() {
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0, BANNER_DEF_TIIME);
    }

    /**
     * 此方法将取消Banner滚动任务
     */
    public void stopBannerTask() {
        mHandler.removeMessages(0);
    }

    /**
     * Returns the pager index including the padding pages, not the real index. For example, the
     * first real image gives 1.
     */
    public int getCurrentPosition() {
        return mViewPager.getCurrentItem();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position is already below size + 2, so the modulo leaves it unchanged. This method
        // relies on mUrls having been set by setData.
        mCurrentPos = position % (mUrls.size() + 2);
        if(bannerChangeListener!=null){
            bannerChangeListener.Change(toRealPosition(mCurrentPos));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // lastItem equals mCount, the last real page. With 3 urls, resting on 0 jumps to 3 and
        // resting on 4 jumps to 1. The jumps are not animated, so the loop looks seamless, and
        // onPageSelected then moves mCurrentPos to the real page so the next tick continues from
        // there.
        if (ViewPager.SCROLL_STATE_IDLE == state) {
            mIsScrollingByUser = false;
            // 停在首尾的循环页时，无动画跳到对应的真实数据页
            int currentItem = mViewPager.getCurrentItem();
            int lastItem = mViewPager.getAdapter().getCount() - 2;
            if (currentItem == 0) {
                mViewPager.setCurrentItem(lastItem, false);
            } else if (currentItem == lastItem + 1) {
                mViewPager.setCurrentItem(1, false);
            }
        } else {
            mIsScrollingByUser = true;
        }
    }

    /**
     * Serves the prebuilt views from imageViews, so the page count is mCount + 2.
     */
    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // The same view instance is reused every time this page is instantiated. destroyItem
            // detaching it is what lets it be added again.
            View imageView = imageViews.get(position);
            container.addView(imageView);
            // The listener captures the pager position and reports the real index, so the front
            // padding page reports the last image.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickPosition != null) {
                        onClickPosition.onClick(toRealPosition(position));
                    }
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes the pager discard and re-create every page when the
            // data changes, so the views built by setData replace the old ones.
            return POSITION_NONE;
        }
    }

    /**
     * 通过循环列表中的位置计算出真实的数据第几页
     *
     * @param position 循环列表中的位置
     * @return 真实的位置
     */
    private int toRealPosition(int position) {

        // Java's % can return a negative value, so a negative result has the size added back. With
        // 3 urls: position 0 gives -1 and then 2, position 4 gives 0, and position 2 gives 1. An
        // empty list yields 0.
        int realPosition = 0;
        if(mUrls.size()!=0){
            realPosition=  (position - 1) % mUrls.size();
            if (realPosition < 0)
                realPosition += mUrls.size();
        }

        return realPosition;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ticks stop once the view is detached. startBannerScrollTask must be called to resume
        // them.
        mHandler.removeMessages(0);
    }

    public void setBannerChangeListener(BannerChangeListener bannerChangeListener){
        this.bannerChangeListener = bannerChangeListener;
    }

    public void setOnClickPosition(OnClickPosition onClickPosition) {
        this.onClickPosition = onClickPosition;
    }

    public interface BannerChangeListener{
        void Change(int position);
    }

    public interface OnClickPosition {
        void onClick(int position);
    }

    public void setImageLoaderInterface(ImageLoaderInterface loaderInterface) {
        this.loaderInterface = loaderInterface;
    }

    public interface ImageLoaderInterface {
        void displayImage(Context context, String path, ImageLoadView imageView);
    }

    class MyPageTransformer implements ViewPager.PageTransformer{
        @Override
        public void transformPage(View view, float position) {
            // Alpha is 1 for the page at position 0, falls to 0 at positions ±1 and is 0.5 at
            // positions ±0.5.
            view.setAlpha(Math.abs(Math.abs(position) - 1));
        }
    }
}
