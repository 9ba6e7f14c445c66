/*
 * Works as the circle home screen: three child fragments sit in a ViewPager, and three radio tabs
 * stay in step with it both ways. The radio listener moves the pager, and onPageSelected checks
 * the tab and records currentPos. After the views are bound, it counts the visit, builds the pages
 * and launches the one-time guide screen. The message entry opens the message list, and
 * showRedPoint and dismissRedPoint toggle its unread dot.
 */
package com.android.medicine.activity.quanzi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.AC_Translucent;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Description:圈子首页
 */
@EFragment(R.layout.fg_quanzi_home_page)
public class FG_Quanzi_HomePage extends FG_MedicineBase implements ViewPager.OnPageChangeListener {
	@ViewById(R.id.vp_contains)
	ViewPager vp_contains;
	@ViewById(R.id.radio_group)
	RadioGroup radio_group;
	@ViewById(R.id.tab0)
	RadioButton tv_tab0;
	@ViewById(R.id.tab1)
	RadioButton tv_tab1;
	@ViewById(R.id.tab2)
	RadioButton tv_tab2;
	@ViewById(R.id.iv_quanzi_msg_new)
	ImageView iv_quanzi_msg_new;

	private AD_Quanzi_HomePage fgAdapter;
	private FragmentManager mFragmentManager;
	private Fragment fragments[];
	/**
	 * Updated only in onPageSelected. The tap handler reads it to see whether the tapped tab was
	 * already current.
	 */
	private int currentPos = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@AfterViews
	void afterview() {
		// 用户点击圈子标识
		Utils_Data.clickData(getContext(),ZhuGeIOStatistics.s_qz_cx,true);
		fragments = new Fragment[]{
				new FG_CircleMine_(),
				new FG_HotTalk_(),
				new FG_CircleCategory_()
		};

		mFragmentManager = getChildFragmentManager();
		fgAdapter = new AD_Quanzi_HomePage(mFragmentManager);
		vp_contains.setAdapter(fgAdapter);
		// With a limit of 2, all three pages stay attached after the first one is created, so
		// switching tabs does not rebuild their views.
		vp_contains.setOffscreenPageLimit(2);
		vp_contains.setOnPageChangeListener(this);
		// No guard flag is needed here. When a swipe checks a tab, this listener asks the pager
		// for the page it is already on.
		radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				switch (checkedId) {
					case R.id.tab0:
						vp_contains.setCurrentItem(0, true);
						break;
					case R.id.tab1:
						vp_contains.setCurrentItem(1, true);
						break;
					case R.id.tab2:
						vp_contains.setCurrentItem(2, true);
						break;
				}
			}
		});

		checkQuanziGuide();
	}

	//检查引导
	private void checkQuanziGuide() {
		Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "APP_CONSTANT");
		// A missing key reads as false, so on a fresh install the guide opens once.
		boolean quanzi_guide = sp.getBoolean("quanzi_guide", false);
		if (!quanzi_guide) {
			Intent intent = AC_Translucent.createAnotationIntent(getActivity(), FG_QuanziGuide.class.getName());
			startActivity(intent);
			// The flag is written right after the guide starts, not when it closes, so leaving the
			// guide early still stops it from showing again.
			sp.put("quanzi_guide", true);
		}
	}

	@Click({R.id.tab0,R.id.tab1, R.id.tab2, R.id.fl_quanzi_msg})
	void viewClick(View view) {
		switch (view.getId()) {
			case R.id.tab0:
				if (currentPos == 0) {
				}
				break;
			case R.id.tab1:
				if (currentPos == 1) {
				}
				break;
			case R.id.tab2:
				if (currentPos == 2) {
				}
				break;
			case R.id.fl_quanzi_msg:
				//消息
				// 用户点击消息中心标识
				Utils_Data.clickData(getContext(),ZhuGeIOStatistics.s_qz_xx,true);
				Intent intentMsg = AC_NoActionBar.createAnotationIntent(getActivity(),FG_Quanzi_Msg.class.getName());
				startActivity(intentMsg);
				break;
		}
	}

	public void showRedPoint() {
		// The null check means a call made before the views are bound does nothing instead of
		// throwing.
		if (iv_quanzi_msg_new != null) {
			iv_quanzi_msg_new.setVisibility(View.VISIBLE);
		}
	}

	public void dismissRedPoint() {
		if (iv_quanzi_msg_new != null) {
			iv_quanzi_msg_new.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if (position == 0) {
			tv_tab0.setChecked(true);
		} else if (position == 1) {
			tv_tab1.setChecked(true);
		} else if (position == 2) {
			tv_tab2.setChecked(true);
		}
		// Set after the tab is checked, so it always names the page that is now showing.
		currentPos = position;

	}

	public class AD_Quanzi_HomePage extends FragmentPagerAdapter {

		public AD_Quanzi_HomePage(FragmentManager fm) {
			super(fm);

		}

		@Override
		public Fragment getItem(int i) {
			return fragments[i];
		}

		@Override
		public int getCount() {
			// Uses the outer fragments array directly, so the adapter must be created after that
			// array is built.
			return fragments.length;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes every page count as removed on notifyDataSetChanged, so the
			// pager instantiates each position again from getItem.
			return POSITION_NONE;
		}
	}

}
