/*
 * Fills a list with BN_DiscoverSearchProductBodyList items. Each row is an IV_SearchProductNR
 * view, recycled when the list passes one back and built with IV_SearchProductNR_.build otherwise,
 * then bound to the item at its position.
 */
package com.android.medicine.activity.home.searchNR;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchProductBodyList;

/**
 * 药品的适配器
 */

public class AD_SearchProductNR extends AD_MedicineBase<BN_DiscoverSearchProductBodyList> {
    private Context mContext;

    public AD_SearchProductNR(Context ctx) {
        super(ctx);
        mContext=ctx;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

      IV_SearchProductNR  ivSearchSymptom;
        if (view == null) {
            ivSearchSymptom =  IV_SearchProductNR_.build(mContext);
        } else {
            // A recycled view must be one this adapter built, or the cast throws
            // ClassCastException.
            ivSearchSymptom = (IV_SearchProductNR) view;
        }
        ivSearchSymptom.bind((BN_DiscoverSearchProductBodyList) getItem(position));

        return ivSearchSymptom;
    }
}
