/*
 * Builds a tabbed goods-activity screen. onCreate reads the activity type and header title from
 * the fragment arguments. Once the views are injected, afterViews turns each string of the
 * goods_activity array into one tab entry and gives the list, with the type, to an
 * AD_GoodsActivity pager adapter. It then binds the pager to the sliding tab strip and styles the
 * strip.
 */
package com.android.medicine.activity.home.storeactivity.weishangact;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.storeactivity.weishangact.AD_GoodsActivity.ActivityType;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * <p>Title: FG_GoodsActivity.java</p>
 * <p>Description: 商品活动</p>
 */
@EFragment(R.layout.fg_goods_activity)
public class FG_GoodsActivity extends FG_MedicineBase {

	private String title;
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;
	@ViewById(R.id.tab1ViewPager)
	ViewPager mViewPager;
	@ViewById(R.id.title_indicator)
	PagerSlidingTab tabs;

	private AD_GoodsActivity adapter;
	/**
	 * 标签内容
	 */
	private List<ActivityType> list = null;
	private int type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getArguments();
		if (b != null) {
			// Without arguments, type stays 0 and title stays null.
			this.type = b.getInt("type");
			this.title = b.getString("title");
		}
	}

	@AfterViews
	public void afterViews() {
		headViewLayout.setTitle(title);
		headViewLayout.setHeadViewEvent(this);
		// The child fragment manager is used because the pager's pages live inside this fragment.
		adapter = new AD_GoodsActivity(getChildFragmentManager(), this.type);
		list = getList();
		adapter.setData(list);
		mViewPager.setAdapter(adapter);
		tabs.setViewPager(mViewPager);
		// Keeps one page on each side of the current one alive while swiping.
		mViewPager.setOffscreenPageLimit(1);
		final float density = getResources().getDisplayMetrics().density;
		tabs.setTabSelectedTextColorResource(R.color.color_01);
		tabs.setIndicatorColorResource(R.color.color_01);
		tabs.setTypeface(null, Typeface.NORMAL);
		// Converts 14 dp to pixels by screen density; for example, a density of 3.0 gives 42 px.
		tabs.setTextSize((int) (14 * density));
		tabs.notifyDataSetChanged();
	}
	
	private List<ActivityType> getList() {
		List<ActivityType> list = new ArrayList<AD_GoodsActivity.ActivityType>();
		String[] tabs = getResources().getStringArray(R.array.goods_activity);
		// Each tab's id is its index in the array, so tab order and ids follow the resource order,
		// starting at 0.
		for (int i = 0 ; i < tabs.length ; i++) {
			ActivityType a = new ActivityType();
			a.setId(i);
			a.setName(tabs[i]);
			list.add(a);
		}
		return list;
	}
}
