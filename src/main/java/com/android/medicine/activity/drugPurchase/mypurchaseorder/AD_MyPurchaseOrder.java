/*
 * Supplies the purchase-order tab pager. setTitles builds one FG_PurchaseOrderPage_ per title, and
 * each page learns its title and index through its arguments. The pager then reads counts, titles
 * and pages from the two arrays. setTitles must run before the pager queries the adapter, because
 * getCount reads the title array.
 */
package com.android.medicine.activity.drugPurchase.mypurchaseorder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

public class AD_MyPurchaseOrder extends FragmentStatePagerAdapter {

    private String[] arrays_title;// 标题数组

    private Fragment[] fragments;

    public AD_MyPurchaseOrder(FragmentActivity ac, FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged drop and rebuild all pages
        // instead of keeping the cached ones.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public int getCount() {
        return arrays_title.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return arrays_title[position];
    }

    public void setTitles(String[] arrays_title) {
        this.arrays_title = arrays_title;
        this.fragments = new FG_PurchaseOrderPage[arrays_title.length];
        for (int i = 0; i < arrays_title.length; i++) {
            fragments[i] = newInstance(arrays_title[i], i);
        }

    }

    /**
     * Each page reads its tab title under "name" and its position under "index".
     */
    public Fragment newInstance(String name, int index) {
        Fragment pageFragment = new FG_PurchaseOrderPage_();
        Bundle mBundle = new Bundle();
        mBundle.putString("name", name);
        mBundle.putInt("index", index);
        pageFragment.setArguments(mBundle);
        return pageFragment;
    }

}
