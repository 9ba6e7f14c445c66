/*
 * A pager adapter with one FG_PromtionPage per tab, taken from a PageType list. The tab title is
 * the type's name and the page argument is its id.
 */
package com.android.medicine.activity.home.promotion;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广活动的分页：每个标签一页 FG_PromtionPage，页面以标签的 id 取内容。
 */
public class AD_PromtionActivity extends FragmentPagerAdapter {

	private List<PageType> list = new ArrayList<PageType>();

	public AD_PromtionActivity(FragmentManager fm) {
		super(fm);
	}

	public void setData(List<PageType> list) {
		// A null list is ignored and the current tabs stay. Otherwise the list replaces the old
		// one and the pager is notified.
		if (list != null) {
			this.list = list;
			notifyDataSetChanged();
		}
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only for positions that have no fragment yet.
		Fragment fragment = new FG_PromtionPage_();
		Bundle b = new Bundle();
		// The page reads the tab's id from the "id" argument.
		b.putInt("id", list.get(position).getId());
		fragment.setArguments(b);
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
	 * Holds the id and name of one tab.
	 */
	public static class PageType {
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
