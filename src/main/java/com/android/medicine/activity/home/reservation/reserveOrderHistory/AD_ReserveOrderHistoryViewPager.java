/*
 * Pager adapter that holds one order-history page fragment per tab title; the page count is the
 * length of the titles array, and each fragment receives its tab index. setData must run before
 * the pager asks for items, since getItem reads an array that stays null until then.
 */
package com.android.medicine.activity.home.reservation.reserveOrderHistory;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/****
 * 预约订单列表适配器
 */
public class AD_ReserveOrderHistoryViewPager extends FragmentPagerAdapter {

    private String[] data;

    private Fragment[] fragments;

    private int mFragmentType = 0;

    public AD_ReserveOrderHistoryViewPager(FragmentActivity ac, FragmentManager fm, String[] datas) {
        super(fm);
        this.data = datas;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-add every page on notifyDataSetChanged, so the
        // fragments from setData replace any shown earlier.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data[position];
    }


    public void setData() {
        fragments = new Fragment[data.length];
        int size = data.length;
        for (int i = 0; i < size; i++) {
            fragments[i] = newInstance(i);
        }
        notifyDataSetChanged();
    }

    public Fragment newInstance(int position) {
        FG_ReserveOrderHistoryPage pageFragment = new FG_ReserveOrderHistoryPage_();
        Bundle mBundle = new Bundle();
        // The page reads this tab index in onCreate to choose its order status.
        mBundle.putInt("id", position);
        pageFragment.setArguments(mBundle);
        return pageFragment;
    }
}
