/*
 * Tab pager that hides the action bar and shows its own head view with the exam title, then fills
 * the pages from a two-kind adapter whose tab count and titles come from a string array. Pressing
 * back in the head view closes the whole hosting activity.
 */
package com.android.medicine.activity.home.exam;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.common.tabPager.FG_TabPager;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.qw.qzforsaler.R;

/**
 * 考试与练习：两页，考试（FG_ExamHome）与练习（FG_ExerciseHome）。
 */
public class FG_ExamAndTest extends FG_TabPager {

	private HeadViewRelativeLayout headViewRelativeLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom head view shown in onCreateView stands in for the hidden action bar.
		hideActionBar();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// The cast assumes the inherited layout contains custom_head_view as a
		// HeadViewRelativeLayout; otherwise this line fails.
		headViewRelativeLayout = (HeadViewRelativeLayout) view.findViewById(R.id.custom_head_view);
		headViewRelativeLayout.setVisibility(View.VISIBLE);
		headViewRelativeLayout.setTitle(getString(R.string.exam_and_test));
		headViewRelativeLayout.setHeadViewEvent(this);
		return view;
	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();
		// Back finishes the activity after the parent's handling, instead of only leaving this
		// fragment.
		getActivity().finish();
	}

	@Override
	protected void initFGAdapter() {
		// The page count comes from the length of this array, so the array decides how many tabs
		// exist.
		fgAdapter = new AD_ExamAndTest(getChildFragmentManager(), getResources().getStringArray(R.array.arrays_exam_tabs));
	}

	static class AD_ExamAndTest extends FragmentPagerAdapter {
		private String[] titles;

		AD_ExamAndTest(FragmentManager fm, String[] titles) {
			super(fm);
			this.titles = titles;
		}

		@Override
		public Fragment getItem(int position) {
			// Position 0 is the exam page; every other position gets an exercise page, so an array
			// longer than two entries would repeat exercise pages.
			return position == 0 ? new FG_ExamHome_() : new FG_ExerciseHome_();
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}
}
