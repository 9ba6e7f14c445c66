/*
 * Pager adapter for store activity tabs. Each tab becomes one FG_GoodsActivityPage, titled with
 * the tab name and built from the tab id plus the activity type fixed at construction.
 */
package com.android.medicine.activity.home.storeactivity.weishangact;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 微商活动的分页：每个标签一页 FG_GoodsActivityPage，按标签的 id 与活动类型取列表。
 */
public class AD_GoodsActivity extends FragmentPagerAdapter {

	private List<ActivityType> list = new ArrayList<ActivityType>();
	/**
	 * Activity type given to the constructor and passed to every page, together with the tab's id
	 * and name.
	 */
	private int type;

	public AD_GoodsActivity(FragmentManager fm, int type) {
		super(fm);
		this.type = type;
	}

	public void setData(List<ActivityType> list) {
		// A null list is ignored, and the pages stay as they were.
		if (list != null) {
			this.list = list;
			notifyDataSetChanged();
		}
	}

	@Override
	public Fragment getItem(int position) {
		ActivityType at = list.get(position);
		// A FragmentPagerAdapter calls this only when the fragment manager holds no page for this
		// position. The page's arguments come from the tab's name and id and the shared type.
		Fragment fragment = new FG_GoodsActivityPage_();
		fragment.setArguments(FG_GoodsActivityPage.createBundle(at.getName(), at.getId(), type));
		return fragment;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return list.get(position).getName();
	}

	/**
	 * Tab entry. Its name is the page title, and its id is passed to the page.
	 */
	public static class ActivityType {
		private int id;
		private String name;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
