/*
 * Supplies a ViewPager with one GuidePageView per GuidePageEntity, building each page on demand
 * from the entity's background image, page image, title and description. Pages are added to the
 * container when created and removed when destroyed. The page view itself serves as the page key,
 * so isViewFromObject is a plain identity check. A listener set through setGuideListener reaches
 * only pages created after the call; pages already built keep the listener they were given.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zalnenia.client.phone.entity.GuidePageEntity;
import com.zalnenia.client.phone.widget.guide.GuidePageView;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {

    /**
     * Stored as passed, not copied, so the pager reflects whatever the caller's list holds when it
     * asks for pages.
     */
    private List<GuidePageEntity> entities;
    private Context context;
    private GuidePageView.GuideListener guideListener;

    public GuidePagerAdapter(Context context, List<GuidePageEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so the pager shows nothing instead of failing.
        return entities == null ? 0 : entities.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The pager asks only for positions from 0 up to getCount() minus one.
        GuidePageEntity entity = entities.get(position);

        GuidePageView view = new GuidePageView(context);
        view.setGuideListener(guideListener);
        view.setBgImg(entity.bgResId);
        view.setPageImg(entity.pageResId);
        view.setTitleText(entity.title);
        view.setDescText(entity.desc);
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        container.removeView((View) object);

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the view itself, so identity is the match.
        return view == object;
    }

    public void setGuideListener(GuidePageView.GuideListener guideListener) {
        this.guideListener = guideListener;
    }
}
