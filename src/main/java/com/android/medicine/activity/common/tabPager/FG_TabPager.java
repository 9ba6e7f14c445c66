/*
 * Abstract fragment that hosts a ViewPager under a sliding tab strip, both taken from one shared
 * layout. Subclasses must assign fgAdapter in initFGAdapter, which runs in onCreate, before
 * onCreateView inflates the views and calls initView. initView attaches the adapter, links the
 * strip to the pager and styles the strip. When fgAdapter is still null, the pager is left without
 * an adapter and the strip is neither linked nor styled.
 */
package com.android.medicine.activity.common.tabPager;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.qw.qzforsaler.R;

public abstract class FG_TabPager extends FG_MedicineBase {
	protected PagerSlidingTab tabs;
	protected ViewPager mViewPager;
	protected FragmentPagerAdapter fgAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must set fgAdapter, because initView reads it later in onCreateView.
		initFGAdapter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View rootView = inflater.inflate(R.layout.fg_tab_viewpager, container, false);

		tabs = (PagerSlidingTab) rootView.findViewById(R.id.title_indicator);
		mViewPager = (ViewPager) rootView.findViewById(R.id.tab1ViewPager);

		initView();

		return rootView;
	}

	public void initView() {

		// Everything below depends on the adapter, so nothing is wired when it is missing.
		if (fgAdapter != null) {
			mViewPager.setAdapter(fgAdapter);

			fgAdapter.notifyDataSetChanged();

			// Linked after setAdapter so the strip can take its tabs from the pager's adapter.
			tabs.setViewPager(mViewPager);

			final float density = getResources().getDisplayMetrics().density;
			// 选中字体的颜色
			tabs.setTabSelectedTextColorResource(R.color.color_01);
			// 下划线的颜色
			tabs.setIndicatorColorResource(R.color.color_01);
			tabs.setTypeface(null, Typeface.NORMAL);

			// 标题字体的大小
			tabs.setTextSize((int) (14 * density));
		}
	}

	/**
	 * 必须实现此方法，设置每个tab显示的fg；设置每个tab标题
	 * 
	 */
	protected abstract void initFGAdapter();

}
