/*
 * Supplies the pages of the disease screen: page 0 is the common-disease category list and every
 * other position is the disease wiki. The page count comes from the titles passed to setTitles, so
 * no pages appear until titles are set.
 */
package com.android.medicine.activity.home.found.disease;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * FragmentAdapter
 */
public class AD_FG_Disease_FG extends FragmentPagerAdapter {
    protected String[] fragmentTitles = {};


    public AD_FG_Disease_FG(FragmentActivity ac, FragmentManager fm) {
        super(fm);
    }

    public void setTitles(String[] fragmentTitles) {
        if (fragmentTitles != null) {
            this.fragmentTitles = fragmentTitles;
            this.notifyDataSetChanged();
        }

    }


    @Override
    public Fragment getItem(int position) {

        // A new fragment instance is created each time the pager asks for a page.
        return position == 0 ? FG_Disease_Common_TwoList.newInstance() : FG_Disease_Wiki.newInstance();

    }

    @Override
    public int getCount() {
        return fragmentTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the title lookup inside the array.
        return fragmentTitles[position % fragmentTitles.length];
    }

}
