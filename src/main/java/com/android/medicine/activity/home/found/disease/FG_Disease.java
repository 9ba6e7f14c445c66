/*
 * Disease pager that builds its two-page adapter with titles from a string array.
 */
package com.android.medicine.activity.home.found.disease;

import com.android.medicine.activity.common.tabPager.FG_TabPager;
import com.qw.qzforsaler.R;

/**
 * 疾病：常见疾病与疾病百科两页。
 */
public class FG_Disease extends FG_TabPager {

    @Override
    protected void initFGAdapter() {
        AD_FG_Disease_FG adapter = new AD_FG_Disease_FG(getActivity(), getChildFragmentManager());
        // The adapter gets its titles before the pager uses it.
        adapter.setTitles(getResources().getStringArray(R.array.arrays_disease_tabs));
        fgAdapter = adapter;
    }
}
