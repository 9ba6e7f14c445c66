/*
 * Hosts two tabs in a ViewPager under a sliding tab strip: FG_MyRecommend and FG_RecommendGoods.
 * Tab titles come from the R.array.recommend string array, and each TabItem carries the indicator
 * and divider colours for its tab. The pager adapter and the colorizer both index fragments and
 * mTabs by pager position, so the two must line up entry for entry.
 */
package com.android.medicine.activity.my.mycode;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.slidingtab.CustomSlidingTabLayout;
import com.android.medicineCommon.slidingtab.TabItem;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_recommend)
public class FG_Recommend extends FG_MedicineBase {

	@ViewById(R.id.sliding_tabs)
	CustomSlidingTabLayout slidingTabs;

	@ViewById(R.id.vp_contains)
	ViewPager containsVp;

	/**
	 * Indexed by pager position; if the string array has fewer entries than fragments,
	 * getPageTitle and the colorizer throw IndexOutOfBoundsException.
	 */
	private List<TabItem> mTabs; // adapter中的数据源
	private FragmentManager mFragmentManager;
	private Fragment[] fragments;
	private AD_PerformanceOrder fgAdapter;

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@AfterViews
	void afterViews() {
		// 初始化头部导航栏
		initViewPager();
		headViewLayout.setTitle(getString(R.string.my_recommend));
		headViewLayout.setHeadViewEvent(this);
	}

	private void initViewPager() {
		mTabs = new ArrayList<>();
		String[] strs = getResources().getStringArray(R.array.recommend);
		for (int i = 0; i < strs.length; i++) {
			mTabs.add(new TabItem(strs[i], getResources().getColor(R.color.color_01), getResources().getColor(R.color.transparent)));
		}

		// Uses the generated FG_..._ subclasses, because annotation injection only happens in
		// those classes.
		fragments = new Fragment[] { new FG_MyRecommend_(), new FG_RecommendGoods_() };

		// Uses the child manager because the pages are fragments nested inside this fragment.
		mFragmentManager = getChildFragmentManager();
		fgAdapter = new AD_PerformanceOrder(mFragmentManager);
		containsVp.setAdapter(fgAdapter);
		// With two pages, a limit equal to the title count keeps both pages alive, so neither is
		// rebuilt and reloaded when the user swipes back.
		containsVp.setOffscreenPageLimit(strs.length);
		slidingTabs.setViewPager(containsVp);

		slidingTabs.setCustomTabColorizer(new CustomSlidingTabLayout.TabColorizer() {

			@Override
			public int getIndicatorColor(int position) {
				return mTabs.get(position).getIndicatorColor();
			}

			@Override
			public int getDividerColor(int position) {
				return mTabs.get(position).getDividerColor();
			}

		});
	}

	/**
	 * An inner class so it can read the outer fragments array and mTabs directly.
	 */
	public class AD_PerformanceOrder extends FragmentPagerAdapter {

		public AD_PerformanceOrder(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments[position];
		}

		@Override
		public int getCount() {
			return fragments.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mTabs.get(position).getTitle();
		}

		/**
		 * 这个函数是解决不能更新Fragment的问题 return POSITION_UNCHANGED;默认就是这个
		 * return POSITION_NONE; 写这句就可以了，这个才是解决的办法。这是Android提供给我们的
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

	}
}
