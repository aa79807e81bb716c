/*
 * A RelativeLayout wraps a ViewPager whose adapter reads the shared urls list, and setImagesUrl
 * replaces that list and tells the adapter to refresh. Each page is an ImageView created on
 * demand, with Glide loading that page's URL into it. A tap on a page calls the listener that is
 * set at tap time, passing the page's position.
 */
package com.dratara.mxupdeteandroid;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The module's banner: its images one page at a time, swiped sideways; a tap reports the page.
 */
public class FlyBanner extends RelativeLayout {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final ViewPager pager;
    /**
     * setImagesUrl copies the entries into this list, so later changes to the caller's list are
     * not seen until setImagesUrl is called again.
     */
    private final List<String> urls = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public FlyBanner(Context context) {
        super(context);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(container.getContext()).load(urls.get(position)).into(image);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read when the tap happens, not when the page is built. A
                        // listener set after setImagesUrl therefore still reaches pages already on
                        // screen, and a null listener means taps are ignored.
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // This removes the same view that instantiateItem added. That works because
                // isViewFromObject treats the ImageView itself as the page's key object.
                container.removeView((View) object);
            }
        });
    }

    public void setImagesUrl(List<String> imagesUrl) {
        urls.clear();
        urls.addAll(imagesUrl);
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
