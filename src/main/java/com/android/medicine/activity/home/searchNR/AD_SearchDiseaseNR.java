/*
 * Adapter that shows each disease search result in an IV_SearchDiseaseNR row.
 */
package com.android.medicine.activity.home.searchNR;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchDiseaseBodyList;

/**
 * 疾病的适配器
 */
public class AD_SearchDiseaseNR extends AD_MedicineBase<BN_DiscoverSearchDiseaseBodyList> {
    private Context mContext;

    public AD_SearchDiseaseNR(Context ctx) {
        super(ctx);
        mContext = ctx;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        IV_SearchDiseaseNR item;
        // Builds a row only when there is none to recycle. A recycled view is cast back, so this
        // list must hold only these rows. Every call rebinds the item at the given position.
        if (view == null) {
            item = IV_SearchDiseaseNR_.build(mContext);
        } else {
            item = (IV_SearchDiseaseNR) view;
        }
        item.bind((BN_DiscoverSearchDiseaseBodyList) getItem(position));
        return item;
    }
}
