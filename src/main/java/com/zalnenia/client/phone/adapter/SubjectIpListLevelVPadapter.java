/*
 * Supplies a ViewPager with SubjectFragmentLevel pages from a list the caller passes in; the list
 * is held by reference, not copied.
 */
package com.zalnenia.client.phone.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalnenia.client.phone.activity.subject.fragment.SubjectFragmentLevel;

import java.util.List;

public class SubjectIpListLevelVPadapter extends FragmentStatePagerAdapter {

    private List<SubjectFragmentLevel> fragments;

    public SubjectIpListLevelVPadapter(FragmentManager fm, List<SubjectFragmentLevel> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored fragment instance at the page index, which runs from 0 to getCount()
        // - 1.
        return fragments.get(position);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }


}
