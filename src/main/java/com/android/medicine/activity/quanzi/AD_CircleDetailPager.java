/*
 * Pages a fixed array of fragments under matching titles; the page count follows the fragment
 * array and is zero when it is null.
 */
package com.android.medicine.activity.quanzi;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 圈子详情里帖子分类的页，titles 为各页标题
 */
public class AD_CircleDetailPager extends FragmentPagerAdapter {

	private final String[] titles;
	private final Fragment[] fragments;

	public AD_CircleDetailPager(FragmentManager fm, String[] titles, Fragment[] fragments) {
		super(fm);
		this.titles = titles;
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments[position];
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles are indexed by the same position, so the array needs an entry for each fragment.
		return titles[position];
	}
}
