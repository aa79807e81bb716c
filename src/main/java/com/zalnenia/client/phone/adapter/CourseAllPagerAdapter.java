/*
 * Serves a fixed list of fragments to a ViewPager through FragmentStatePagerAdapter, one page per
 * list entry. getItemPosition always returns POSITION_NONE, so every notifyDataSetChanged makes
 * the pager discard its pages and recreate them.
 */
package com.zalnenia.client.phone.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class CourseAllPagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<Fragment> fragments;

    public CourseAllPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object){
        return POSITION_NONE;
    }
}
