/*
 * Hosts the coupon statistics tabs: a titled header, a ViewPager fed by AD_CouponTabs, and a
 * PagerSlidingTab strip bound to that pager. Tab entries come from the coupon_tabs string array,
 * each with its array index as id. The strip is styled after it is bound, then refreshed so the
 * styling takes effect.
 */
package com.android.medicine.activity.home.statistics;

import android.graphics.Typeface;
import android.support.v4.view.ViewPager;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_coupon_tabs)
public class FG_CouponTabs extends FG_MedicineBase {
    @ViewById(R.id.title_indicator)
    PagerSlidingTab tabs;
    @ViewById(R.id.tab1ViewPager)
    ViewPager mViewPager;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    private AD_CouponTabs adapter;

    private List<AD_CouponTabs.ActivityType> list = null;

    @AfterViews
    public void afterViews() {
        headViewLayout.setTitle(getResources().getString(R.string.fg_coupon_tabs));
        headViewLayout.setHeadViewEvent(this);

        // The child fragment manager makes the tab pages' fragments nested under this fragment.
        adapter = new AD_CouponTabs(getChildFragmentManager());
        list = getList();
        adapter.setData(list);
        mViewPager.setAdapter(adapter);
        tabs.setViewPager(mViewPager);

        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);

        // 设置Title下划线及Title颜色
        final float density = getResources().getDisplayMetrics().density;
        tabs.setTabSelectedTextColorResource(R.color.color_01);
        tabs.setIndicatorColorResource(R.color.color_01);

        // 设置当前的字体为默认的
        tabs.setTypeface(null, Typeface.NORMAL);
        // 14 scaled by screen density, e.g. 28 px at density 2.0; notifyDataSetChanged then
        // rebuilds the tabs with these settings.
        tabs.setTextSize((int) (14 * density));
        tabs.notifyDataSetChanged();
    }

    /**
     * Ids are positions 0, 1, … in array order, so reordering the array changes each tab's id.
     */
    private List<AD_CouponTabs.ActivityType> getList() {
        List<AD_CouponTabs.ActivityType> list = new ArrayList<AD_CouponTabs.ActivityType>();
        String[] tabs = getResources().getStringArray(R.array.coupon_tabs);
        for (int i = 0; i < tabs.length; i++) {
            AD_CouponTabs.ActivityType type = new AD_CouponTabs.ActivityType();
            type.setId(i);
            type.setName(tabs[i]);
            list.add(type);
        }
        return list;
    }
}
