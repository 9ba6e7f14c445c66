/*
 * Adapts a list of performance-order items to rows. Each row is an IV_PerformanceOrder view,
 * reused when the list hands one back, and it is rebound to the item at its position on every
 * call.
 */
package com.android.medicine.activity.my.performanceOrder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.performanceOrder.BN_PerformanceOrderItem;

/**
 * List adapter that reuses IV_PerformanceOrder rows for BN_PerformanceOrderItem items.
 */
public class AD_PerformanceOrder extends AD_MedicineBase<BN_PerformanceOrderItem> {
    private Context context;

    public AD_PerformanceOrder(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BN_PerformanceOrderItem getItem(int position) {
        return ts.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_PerformanceOrder itemView;
        if (convertView != null) {
            itemView = (IV_PerformanceOrder) convertView;
        } else {
            // Only reached when there is no view to recycle; the new row is built with the context
            // passed to the constructor.
            itemView = IV_PerformanceOrder_.build(context);
        }
        itemView.bind(getItem(position));
        return itemView;
    }
}
