/*
 * Refund query screen with a header, a tab strip and a swipeable pager of refund pages. Tab titles
 * are loaded from resources in onCreate, so they are ready when afterViews builds the pager
 * adapter, attaches it, binds the tab strip to the pager, and then styles the strip.
 */
package com.android.medicine.activity.home.transcation;

import android.graphics.Typeface;
import android.os.Bundle;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.widget.CustomViewPager;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 退款查询
 */
@EFragment(R.layout.fg_transcation)
public class FG_RefundView extends FG_MedicineBase {
	@ViewById CustomViewPager mViewPager;

	private AD_RefundPager ad_refundPager;
	@ViewById PagerSlidingTab title_indicator;
	@ViewById(R.id.custom_head_view) HeadViewRelativeLayout headViewLayout;
	private String[] tabs;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be loaded before afterViews, which passes these titles to setTitles.
		tabs = getResources().getStringArray(R.array.my_refund);
	}

	@AfterViews
	void afterViews() {
		headViewLayout.setTitle("退款查询");
		headViewLayout.setHeadViewEvent(this);
		// The child fragment manager is used because the pages are fragments nested inside this
		// fragment.
		ad_refundPager = new AD_RefundPager(getActivity(), getChildFragmentManager());
		ad_refundPager.setTitles(tabs);
		mViewPager.setAdapter(ad_refundPager);

		// Bound after the adapter is set, so the strip can read the page titles from it.
		title_indicator.setViewPager(mViewPager);

		final float density = getResources().getDisplayMetrics().density;

		title_indicator.setTabSelectedTextColorResource(R.color.color_01);
		title_indicator.setIndicatorColorResource(R.color.color_01);
		title_indicator.setTextColor(getResources().getColor(R.color.color_08));
		title_indicator.setTypeface(null, Typeface.NORMAL);
		// The size is given in pixels scaled by screen density. For example, density 2.0 gives 28
		// pixels.
		title_indicator.setTextSize((int) (14 * density));
		// Redraws the tabs so the colours, typeface and size set above take effect.
		title_indicator.notifyDataSetChanged();
	}

}
