/*
 * Serves a fixed list of fragments to a ViewPager, with one page per list entry in list order.
 */
package com.zalnenia.client.phone.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalnenia.client.phone.activity.sing.SingListItemFragment;

import java.util.List;

public class SingIpListVPadapter extends FragmentPagerAdapter {
    private List<SingListItemFragment> fragments;

    public SingIpListVPadapter(FragmentManager fm, List<SingListItemFragment> fragments) {
        super(fm);
        this.fragments=fragments;
    }
    @Override
    public Fragment getItem(int position) {
      return   fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the fragment's identity hash as its id, so putting a different fragment at the same
        // position gives a new id, and the pager does not reuse the old one.
        return System.identityHashCode(fragments.get(position));
    }

}
