/*
 * Adapter that shows each training search result in an IV_SearchTrainNR row.
 */
package com.android.medicine.activity.home.searchNR;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.train.BN_TrainList;

/**
 * 培训专场的适配器
 */
public class AD_SearchTrainNR extends AD_MedicineBase<BN_TrainList> {
    private Context mContext;

    public AD_SearchTrainNR(Context ctx) {
        super(ctx);
        mContext = ctx;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        IV_SearchTrainNR item;
        // Builds a row only when there is none to recycle. A recycled view is cast back, so this
        // list must hold only these rows. Every call rebinds the item.
        if (view == null) {
            item = IV_SearchTrainNR_.build(mContext);
        } else {
            item = (IV_SearchTrainNR) view;
        }
        item.bind((BN_TrainList) getItem(position));
        return item;
    }
}
