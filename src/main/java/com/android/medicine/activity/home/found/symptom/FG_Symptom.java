/*
 * Symptom pager that builds its two-page adapter with titles from a string array.
 */
package com.android.medicine.activity.home.found.symptom;

import com.android.medicine.activity.common.tabPager.FG_TabPager;
import com.qw.qzforsaler.R;

/**
 * 症状：按人体部位与症状百科两页。
 */
public class FG_Symptom extends FG_TabPager {

    @Override
    protected void initFGAdapter() {
        AD_FG_Sympton_FG adapter = new AD_FG_Sympton_FG(getActivity(), getChildFragmentManager());
        // Titles are set on the adapter before it becomes the pager's adapter.
        adapter.setTitles(getResources().getStringArray(R.array.arrays_symptom_tabs));
        fgAdapter = adapter;
    }
}
