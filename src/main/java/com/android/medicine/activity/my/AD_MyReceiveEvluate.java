/*
 * Shows the evaluations the user has received. getView goes through getItem, so any change to how
 * an item is picked for a position applies to both.
 */
package com.android.medicine.activity.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.myreceiveevaluate.BN_AppraiseQueryAppraiseBodyList;

/**
 * List adapter that reuses IV_MyReceiveEvluate rows for BN_AppraiseQueryAppraiseBodyList items.
 */
public class AD_MyReceiveEvluate extends AD_MedicineBase<BN_AppraiseQueryAppraiseBodyList> {
    /**
     * Kept for building new rows through the generated IV_MyReceiveEvluate_ builder.
     */
    private Context context;

    public AD_MyReceiveEvluate(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BN_AppraiseQueryAppraiseBodyList getItem(int position) {
        return ts.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_MyReceiveEvluate itemView;
        // A recycled view is cast back and rebound, so its old contents are overwritten when the
        // list scrolls.
        if (convertView != null) {
            itemView = (IV_MyReceiveEvluate) convertView;
        } else {
            itemView = IV_MyReceiveEvluate_.build(context);
        }
        itemView.bind(getItem(position));
        return itemView;
    }
}
