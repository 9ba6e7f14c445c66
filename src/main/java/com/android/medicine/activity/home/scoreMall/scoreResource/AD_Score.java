/*
 * A pager adapter for the score tabs. The titles come from setData, and each page is an
 * FG_Score_List for the type that matches its position.
 */
package com.android.medicine.activity.home.scoreMall.scoreResource;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分明细的标签页：第一页积分收入(type 1)，第二页积分支出(type 2)
 */
public class AD_Score extends FragmentPagerAdapter {

	private List<String> data = new ArrayList<String>();

	public AD_Score(Context context, FragmentManager fm) {
		super(fm);
	}

	public void setData(List<String> data) {
		this.data = data;
	}

	@Override
	public Fragment getItem(int position) {
		// The position is shifted by one to give the type: page 0 becomes type 1 and page 1
		// becomes type 2.
		return FG_Score_List.newInstance(position + 1);
	}

	@Override
	public int getCount() {
		// The number of pages follows the number of titles set, so setData must be given one title
		// per page.
		return data.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return data.get(position);
	}
}
