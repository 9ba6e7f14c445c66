/*
 * Fills a list with BN_DiscoverSearchSpmBodyList items. Each row is an IV_SearchSymptomNR view,
 * recycled when possible or built with IV_SearchSymptomNR_.build, then bound to the item at its
 * position.
 */
package com.android.medicine.activity.home.searchNR;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchSpmBodyList;

/**
 * 症状的适配器
 */

public class AD_SearchSymptomNR extends AD_MedicineBase<BN_DiscoverSearchSpmBodyList> {
    private Context mContext;

    public AD_SearchSymptomNR(Context ctx) {
        super(ctx);
        mContext=ctx;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
      IV_SearchSymptomNR  ivSearchSymptom;
        if (view == null) {
            ivSearchSymptom = IV_SearchSymptomNR_.build(mContext);
        } else {
            // A recycled view must be one this adapter built, or the cast throws
            // ClassCastException.
            ivSearchSymptom = (IV_SearchSymptomNR) view;
        }
        ivSearchSymptom.bind((BN_DiscoverSearchSpmBodyList) getItem(position));

        return ivSearchSymptom;
    }
}
