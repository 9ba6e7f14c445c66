/*
 * List adapter for similar drug entries. Each row is an IV_PreparedSimilarDrugContent, reused when
 * the list offers one or built with its generated builder, and then bound to the entry at that
 * position in ts.
 */
package com.android.medicine.activity.home.found.scheme;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.healthScheme.BN_PreparedSimilarDrugListBodyData;

public class AD_PreparedSimilarDrugList extends
        AD_MedicineBase<BN_PreparedSimilarDrugListBodyData> {

    private Context context;

    public AD_PreparedSimilarDrugList(Context context) {
        super(context);

        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        IV_PreparedSimilarDrugContent item;
        // The cast assumes recycled rows came from this adapter, which holds because it builds
        // only this row type.
        if (convertView != null) {
            item = (IV_PreparedSimilarDrugContent) convertView;
        } else {
            item = IV_PreparedSimilarDrugContent_.build(context);
        }
        item.bind(getItem(position));
        return item;
    }

    @Override
    public BN_PreparedSimilarDrugListBodyData getItem(int position) {
        return ts.get(position);
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list keeps the adapter usable before setDatas is called.
        return ts == null ? 0 : ts.size();
    }
}
