/*
 * Pager adapter for the two customer pages. The page count is the length of the titles array,
 * which starts empty, so no pages exist until setTitles passes a non-null array and the pager is
 * notified. Position 0 creates the all-customers fragment and every other position creates the
 * member fragment.
 */
package com.android.medicine.activity.mycustomer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 我的客户FRAGMENT，left：全部客户 right：会员管理
 */
public class AD_FG_MyCustomer_FG extends FragmentPagerAdapter {

	// index 0 index 1 分别对应全部客户和会员管理
	protected String[] fragmentTitles = new String[] {};

	public AD_FG_MyCustomer_FG(FragmentActivity ac, FragmentManager fm) {
		super(fm);

	}

	public void setTitles(String[] fragmentTitles) {
		if (fragmentTitles != null) {
			this.fragmentTitles = fragmentTitles;
			notifyDataSetChanged();
		}
	}

	@Override
	public Fragment getItem(int position) {

		return position == 0 ? new FG_MyCustomer_All_() : new FG_MyCustomer_Member_();

	}

	@Override
	public int getCount() {
		return fragmentTitles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps the index inside the titles array. It is only reached when getCount()
		// is positive, so the length is never zero here.
		return fragmentTitles[position % fragmentTitles.length];
	}

}
