/*
 * Adapter that shows each question search result in an IV_SearchProblemNR row.
 */
package com.android.medicine.activity.home.searchNR;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchProblemBodyList;

/**
 * 学术答疑问题的适配器
 */
public class AD_SearchProblemNR extends AD_MedicineBase<BN_DiscoverSearchProblemBodyList> {
    private Context mContext;

    public AD_SearchProblemNR(Context ctx) {
        super(ctx);
        mContext = ctx;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        IV_SearchProblemNR item;
        // Builds a row only when there is none to recycle. A recycled view is cast back, so this
        // list must hold only these rows. Every call rebinds the item at the given position.
        if (view == null) {
            item = IV_SearchProblemNR_.build(mContext);
        } else {
            item = (IV_SearchProblemNR) view;
        }
        item.bind((BN_DiscoverSearchProblemBodyList) getItem(position));
        return item;
    }
}
