/*
 * Fills a list with BN_QueryMallPros entries held in ts. getView asks getItem for the bean at each
 * position and passes it to the row view's bind.
 */
package com.android.medicine.activity.my.myVerifyHistory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.myVerifyHistory.BN_QueryMallPros;

/**
 * List adapter that reuses IV_MyVerifyHistory rows for BN_QueryMallPros items.
 */
public class AD_MyVerfyHistory extends AD_MedicineBase<BN_QueryMallPros> {
    private Context context;

    public AD_MyVerfyHistory(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BN_QueryMallPros getItem(int position) {
        return ts.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_MyVerifyHistory itemView;
        // A row that the list passes back is reused as it is; only a null convertView builds a new
        // one.
        if (convertView != null) {
            itemView = (IV_MyVerifyHistory) convertView;
        } else {
            itemView = IV_MyVerifyHistory_.build(context);
        }
        itemView.bind(getItem(position));
        return itemView;
    }
}
