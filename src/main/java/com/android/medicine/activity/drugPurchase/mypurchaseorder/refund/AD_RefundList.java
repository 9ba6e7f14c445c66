/*
 * Pager over one FG_RefundListPage per title. setTitles builds every page at once, passing each
 * its title and index, and getItemPosition returns POSITION_NONE so the pager rebuilds its pages
 * on each data change instead of keeping old ones.
 */
package com.android.medicine.activity.drugPurchase.mypurchaseorder.refund;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

/**
 * Pager over one FG_RefundListPage per title (the my_refund_list array); setTitles runs before the
 * pager reads getCount.
 */
public class AD_RefundList extends FragmentStatePagerAdapter {

    private String[] arrays_title;// 标题数组

    private Fragment[] fragments;

    public AD_RefundList(FragmentActivity ac, FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public int getCount() {
        // arrays_title is null until setTitles runs, so calling this earlier throws.
        return arrays_title.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return arrays_title[position];
    }

    public void setTitles(String[] arrays_title) {
        this.arrays_title = arrays_title;
        this.fragments = new Fragment[arrays_title.length];
        for (int i = 0; i < arrays_title.length; i++) {
            // Each page gets its title and its index, such as title 0 for the first tab.
            fragments[i] = FG_RefundListPage.newInstance(arrays_title[i], i);
        }
    }
}
