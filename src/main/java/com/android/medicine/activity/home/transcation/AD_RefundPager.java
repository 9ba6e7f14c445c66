/*
 * Pager adapter for the refund tabs that builds one FG_RefundViewPage_ per title up front.
 * setTitles must run before the adapter is handed to a ViewPager, since getCount, getItem and
 * getPageTitle read the arrays it fills.
 */
package com.android.medicine.activity.home.transcation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

public class AD_RefundPager extends FragmentStatePagerAdapter {
	private String[] data;
	private Fragment[] fragments;


	@Override
	public Fragment getItem(int index) {
		return fragments[index];
	}

	public AD_RefundPager(FragmentActivity ac, FragmentManager fm) {
		super(fm);
	}

	public void setTitles(String[] arrays_title) {
		this.data = arrays_title;
		// A new fragment array is built on each call, so calling it again replaces every page.
		fragments = new FG_RefundViewPage[arrays_title.length];
		for (int i = 0; i < arrays_title.length; i++) {
			fragments[i] = newInstance(arrays_title[i], i);
		}
	}

	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the ViewPager treat every existing page as changed on
		// notifyDataSetChanged, so all pages are destroyed and rebuilt.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return data[position];
	}

	public Fragment newInstance(String name, int position) {

				FG_RefundViewPage fragment = new FG_RefundViewPage_();
				Bundle mBundle = new Bundle();
				// Each page reads its tab title and index from these arguments.
				mBundle.putString("name", name);
				mBundle.putInt("position", position);
				fragment.setArguments(mBundle);
		return fragment;
	}

}
