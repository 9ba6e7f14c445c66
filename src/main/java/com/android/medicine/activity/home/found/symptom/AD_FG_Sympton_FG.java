/*
 * Pager adapter for the symptom screen, whose page count comes from the title array. Page 0
 * creates the human-body fragment and every other page creates the wiki fragment.
 */
package com.android.medicine.activity.home.found.symptom;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class AD_FG_Sympton_FG extends FragmentPagerAdapter {
    protected String[] fragmentTitles;

    public AD_FG_Sympton_FG(FragmentActivity ac, FragmentManager fm) {
        super(fm);
        // An empty title array means zero pages until setTitles runs, so the pager shows nothing
        // at first.
        fragmentTitles = new String[0];

    }

    /**
     * 设置各页面的标题
     *
     * @param titles
     */
    public void setTitles(String[] titles) {
        if (titles != null) {
            fragmentTitles = titles;
            // Notifies the pager so that the page count follows the new title count; a null array
            // is ignored.
            notifyDataSetChanged();
        }
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? FG_Symptom_Human.newInstance() : FG_Symptom_Wiki.newInstance();

    }

    @Override
    public int getCount() {
        return fragmentTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index within the array; with two titles, position 3 reads title 1.
        return fragmentTitles[position % fragmentTitles.length];
    }

}
