/*
 * Hands a fixed, caller-built list of SubjectItemFragment pages to a ViewPager. As a
 * FragmentPagerAdapter, fragments it has created stay in the FragmentManager and are only detached
 * off-screen, so getItem is asked for each position once.
 */
package com.zalnenia.client.phone.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalnenia.client.phone.activity.subject.fragment.SubjectItemFragment;

import java.util.List;

public class SubjectIpListVPadapter extends FragmentPagerAdapter {

	private List<SubjectItemFragment> fragments;

	public SubjectIpListVPadapter(FragmentManager fm, List<SubjectItemFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// The list is held by reference; a position at or past its size throws.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
