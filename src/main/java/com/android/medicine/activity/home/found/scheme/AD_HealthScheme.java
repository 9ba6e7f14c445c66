/*
 * Two-page adapter for one health scheme: page 0 is the drug catalog and every other position is
 * the knowledge page. Each page receives its own copy of the shared extra Bundle as arguments, and
 * the page count follows the titles array.
 */
package com.android.medicine.activity.home.found.scheme;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 一个健康方案的两页：预备药品目录与相关知识；两页都拿到方案的参数（id、name）。
 */
public class AD_HealthScheme extends FragmentPagerAdapter {
    /**
     * Starts empty, so getCount is 0 until setTitles supplies titles.
     */
    private String[] titles = new String[0];
    private Bundle extra;

    public AD_HealthScheme(FragmentActivity context, FragmentManager fm) {
        super(fm);
    }

    public void setTitles(String[] titles) {
        // A null array is ignored and the previous titles stay in place.
        if (titles != null) {
            this.titles = titles;
            notifyDataSetChanged();
        }
    }

    public void setExtra(Bundle extra) {
        this.extra = extra;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = position == 0 ? FG_PreparedDrugCatalog.getInstance() : FG_PreparedKnowledge.getInstance();
        // Copying gives each page its own Bundle, so one page changing its arguments does not
        // affect the other; with no extra, each page gets an empty Bundle.
        fragment.setArguments(extra == null ? new Bundle() : new Bundle(extra));
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
