/*
 * Pager adapter for the transaction tabs. The titles passed to the constructor fix the page count
 * and labels. Each getItem call creates a fresh page for that index through
 * FG_TranscationsPage.newInstance.
 */
package com.android.medicine.activity.home.transcation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class AD_TranscationPager extends FragmentStatePagerAdapter {
	private String[] data;

	@Override
	public Fragment getItem(int position) {
		return FG_TranscationsPage.newInstance(position);
	}

	public AD_TranscationPager(FragmentActivity ac, FragmentManager fm, String[] arrays_title) {
		super(fm);
		this.data = arrays_title;
	}

	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public int getItemPosition(Object object) {
		// Keeps the default position handling, so pages are not rebuilt on data changes, unlike
		// the refund pager.
		return super.getItemPosition(object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return data[position];
	}

}
