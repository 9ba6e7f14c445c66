/*
 * Builds one FG_ReserveOrderPage_ per title given to the constructor, and each page gets its tab
 * index. The page count comes from the titles, but the fragments array stays null until setData
 * runs. So setData must be called before the pager asks for any page.
 */
package com.android.medicine.activity.home.reservation.reserveOrder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class AD_ReserveOrderViewPager extends FragmentPagerAdapter {
    private Fragment[] fragments;
    private String[] data;
    private int mFragmentType = 0;

    public AD_ReserveOrderViewPager(FragmentActivity c, FragmentManager fm, String[] title) {
        super(fm);
        this.data = title;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as gone after
        // notifyDataSetChanged, so the fresh fragments from setData replace the old ones.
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
        // Each call discards the previous fragments and makes a new one for every title.
        fragments = new Fragment[data.length];
        int count = data.length;
        for (int i = 0; i < count; i++) {
            fragments[i] = newInstance(i);
        }
        notifyDataSetChanged();
    }

    public Fragment newInstance(int position) {
        Fragment pageFragment = null;
        Bundle mBundle = new Bundle();
        pageFragment = new FG_ReserveOrderPage_();
        // The page reads its tab index from the "id" argument.
        mBundle.putInt("id", position);
        pageFragment.setArguments(mBundle);
        return pageFragment;
    }

}
