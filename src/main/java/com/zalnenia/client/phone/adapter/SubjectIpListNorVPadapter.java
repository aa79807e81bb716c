/*
 * Backs a ViewPager with SubjectFragment pages from the given list, which is kept by reference so
 * the page count follows its current size.
 */
package com.zalnenia.client.phone.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalnenia.client.phone.activity.subject.fragment.SubjectFragment;

import java.util.List;

public class SubjectIpListNorVPadapter extends FragmentStatePagerAdapter {

    private List<SubjectFragment> fragments;

    public SubjectIpListNorVPadapter(FragmentManager fm, List<SubjectFragment> list) {
        super(fm);
        this.fragments = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the stored fragment instance for the page index rather than creating a new
        // one.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


}
