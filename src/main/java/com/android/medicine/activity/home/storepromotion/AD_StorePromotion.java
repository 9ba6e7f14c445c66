/*
 * Pager adapter with a coupon-list tab and a sales-product tab. setData supplies the titles,
 * creates the fragments for them and refreshes the pager. Until setData is called, getCount stays
 * 0.
 */
package com.android.medicine.activity.home.storepromotion;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class AD_StorePromotion extends FragmentPagerAdapter {

    private boolean fromPage;
    private String[] arrays_tab;
    private Fragment[] arrays_fragment;

    public AD_StorePromotion(Activity ac, FragmentManager fm, boolean fromPage) {
        super(fm);
        this.fromPage = fromPage;
    }

    @Override
    public Fragment getItem(int position) {
        return arrays_fragment[position];
    }

    @Override
    public int getCount() {
        return arrays_tab == null ? 0 : arrays_tab.length;
    }

    public void setData(String[] arrays_title) {
        arrays_tab = arrays_title;

        // Only positions 0 and 1 get fragments: 0 is the coupon list and 1 is the sales product
        // list. Both receive the same Bundle, which holds fromPage under the key "fromPage".
        arrays_fragment = new Fragment[2];
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromPage", fromPage);

        int len = arrays_title.length;
        for (int i = 0; i < len; i++) {
            if (i == 0) {
                arrays_fragment[0] = new FG_StoreCouponList_();
                arrays_fragment[0].setArguments(bundle);
            } else if (i == 1) {
                arrays_fragment[1] = new FG_StoreSalesProductList_();
                arrays_fragment[1].setArguments(bundle);
            }
        }

        this.notifyDataSetChanged();
    }

    /**
     * Reads arrays_tab directly, so setData must have been called first.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return arrays_tab[position];
    }
}
