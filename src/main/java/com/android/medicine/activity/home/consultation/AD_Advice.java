/*
 * Feeds the consultation tabs to a ViewPager. setData takes the tab titles and builds the
 * fragments by title index in a fixed order: store consultations, to answer, answering, closed.
 * getCount follows the number of titles and getItem returns the prebuilt fragment. Until setData
 * is called the count is zero, so the pager asks for no items.
 */
package com.android.medicine.activity.home.consultation;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class AD_Advice extends FragmentPagerAdapter {
	private String[] arrays_tab;
	private Fragment[] arrays_fragment;

	public AD_Advice(Activity context, FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	@Override
	public Fragment getItem(int pos) {
		return arrays_fragment[pos];
	}

	@Override
	public int getCount() {
		return arrays_tab == null ? 0 : arrays_tab.length;
	}

	public void setData(String[] arrays_title) {
		this.arrays_tab = arrays_title;
		// Always four slots (slot 0 本店咨询, the store consultations, which marks itself tab 0 in
		// "consultTab"); titles beyond four would index past the array.
		arrays_fragment = new Fragment[4];
		for (int i = 0, count = arrays_title.length; i < count; i++) {
			if (i == 0) {
				arrays_fragment[0] = new FG_StoreConsult_();
			} else if (i == 1) {
				arrays_fragment[1] = FG_To_Answer_.getInstance();
			} else if (i == 2) {
				arrays_fragment[2] = FG_Answering_.getInstance();
			} else if (i == 3) {
				arrays_fragment[3] = FG_Closed_.getInstance();
			}
		}
		// Makes the pager read the new count and titles again.
		this.notifyDataSetChanged();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return arrays_tab[position];
	}

}
