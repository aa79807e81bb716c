/*
 * Pager adapter over a fixed list of fragments: page i is fragment i of the list, and the count is
 * the list size. The list is kept by reference, so it must not be null.
 */
package com.zalnenia.client.phone.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class AudioPagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;

    public AudioPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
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
}
