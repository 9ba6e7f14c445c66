/*
 * Pager adapter whose tab count and titles come from the array passed to setTitles; each page is a
 * new list fragment given a status argument chosen by its position.
 */
package com.android.medicine.activity.home.storeactivity.salesact;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class AD_SalesPromotionList_FG extends FragmentPagerAdapter {
	
	protected String[] fragmentTitles = {}; // 与下面viewpage的题目一一对应的

	public AD_SalesPromotionList_FG(FragmentActivity ac,FragmentManager fm) {
		super(fm);
	}

	public void setTitles(String[] titles){
		if(titles != null){
			// A null array is ignored, so the earlier titles and page count stay in place.
			this.fragmentTitles = titles;
			notifyDataSetChanged();
		}
	}
	@Override
	public Fragment getItem(int position) {

		Fragment fragment = new FG_SalesActList_();
		Bundle args = new Bundle();
		// Position 0 gets status 1 and every other position gets status 2, so a third title would
		// give a second status-2 page.
		if(position == 0){
			args.putInt("status", 1);
		}else{
			args.putInt("status", 2);
		}

		fragment.setArguments(args);
		return fragment;
		
	}

	@Override
	public int getCount() {
		return fragmentTitles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps the index inside the array; getCount returns the same length, so with
		// no titles there are no pages to ask about.
		return fragmentTitles[position % fragmentTitles.length];
	}

}
