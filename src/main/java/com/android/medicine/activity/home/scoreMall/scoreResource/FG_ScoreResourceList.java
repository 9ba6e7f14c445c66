/*
 * Shows the score-detail screen as two tabs, income and expenditure, in a ViewPager with a sliding
 * tab strip above it. After the views are injected, afterViews sets the header title and event
 * handler and builds AD_Score on the child fragment manager with the two tab titles. It then
 * attaches the adapter to the pager and binds and styles the tab indicator. Child fragments are
 * used so that the pages belong to this fragment's lifecycle.
 */
package com.android.medicine.activity.home.scoreMall.scoreResource;

import android.graphics.Typeface;
import android.os.Bundle;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.widget.CustomViewPager;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_scoredetaile_list)
public class FG_ScoreResourceList extends FG_MedicineBase {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;
	@ViewById
	PagerSlidingTab title_indicator;
	@ViewById
	CustomViewPager mViewPager;
	
	private AD_Score adapter;
	/**
	 * Tab titles. Their order sets the tab order, with income first and expenditure second.
	 */
	private List<String> datas = new ArrayList<String>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@AfterViews
	void afterViews(){
		headViewLayout.setTitle("积分明细");
		headViewLayout.setHeadViewEvent(this);

		datas.add("积分收入");
		datas.add("积分支出");
		// The adapter uses the child fragment manager because the pages are fragments nested
		// inside this one.
		adapter = new AD_Score(getActivity(), getChildFragmentManager());
		adapter.setData(datas);
		
		if(adapter != null){
			mViewPager.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			title_indicator.setViewPager(mViewPager);
			
			// The text size is scaled by screen density. At a density of 2.0, for example, 14
			// becomes 28 pixels.
			float density = getResources().getDisplayMetrics().density;
			title_indicator.setTabSelectedTextColorResource(R.color.color_01);
			title_indicator.setIndicatorColorResource(R.color.color_01);
			title_indicator.setTextColor(getResources().getColor(R.color.color_08));
			title_indicator.setTypeface(null, Typeface.NORMAL);
			title_indicator.setTextSize((int)(14 * density));
		}
	}
}
