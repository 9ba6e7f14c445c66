/*
 * Pager adapter that gives one coupon statistics page per tab. Each page is titled with its tab's
 * name and queries by its tab's id.
 */
package com.android.medicine.activity.home.statistics;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券统计的标签页：每个标签一页优惠券统计，页的id决定查询的状态
 */
public class AD_CouponTabs extends FragmentStatePagerAdapter {

    private List<ActivityType> data = new ArrayList<ActivityType>();

    public AD_CouponTabs(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<ActivityType> data) {
        // Keeps the given list itself rather than a copy, then asks the pager to rebuild its
        // pages.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        ActivityType type = data.get(position);
        // Each call makes a new FG_CouponStatistics_ page that carries the tab's name and id as
        // arguments. The state pager may destroy such a page and later create it again here.
        Fragment fragment = new FG_CouponStatistics_();
        fragment.setArguments(FG_CouponStatistics.createBundle(type.getName(), type.getId()));
        return fragment;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position).getName();
    }

    /**
     * 一个标签：id与名称
     */
    public static class ActivityType {
        /**
         * Tab id, which is passed to the statistics page to pick what it queries.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
