/*
 * Hands a fixed, caller-built list of SubjectFragmentTop pages to a ViewPager. As a
 * FragmentStatePagerAdapter, pages that leave the screen may be destroyed, keeping only their
 * saved state.
 */
package com.zalnenia.client.phone.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalnenia.client.phone.activity.subject.fragment.SubjectFragmentTop;

import java.util.List;

public class SubjectIpListTopVPadapter extends FragmentStatePagerAdapter {

	private List<SubjectFragmentTop> fragments;

	public SubjectIpListTopVPadapter(FragmentManager fm, List<SubjectFragmentTop> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// Positions run from 0 to getCount() - 1. The list is held by reference, so outside
		// changes to it show up here.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
