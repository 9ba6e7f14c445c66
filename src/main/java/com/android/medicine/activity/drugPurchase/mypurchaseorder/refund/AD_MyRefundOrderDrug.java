/*
 * List adapter that shows each refunded product from the inherited ts list in an
 * IV_RefundOrder_Drug row. New rows come from the build factory and recycled rows are cast back
 * and rebound. Rows get no click handling here.
 */
package com.android.medicine.activity.drugPurchase.mypurchaseorder.refund;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.drugPurchase.drugPurchaseOrder.refund.BN_DistRefundPro;

public class AD_MyRefundOrderDrug extends AD_MedicineBase<BN_DistRefundPro> {
    private Context context;

    public AD_MyRefundOrderDrug(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BN_DistRefundPro getItem(final int position) {
        return ts.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        IV_RefundOrder_Drug refundOrderDrug;
        if (convertView == null) {
            refundOrderDrug = IV_RefundOrder_Drug_.build(context);
        } else {
            refundOrderDrug = (IV_RefundOrder_Drug) convertView;
        }
        refundOrderDrug.bind(getItem(position));
        return refundOrderDrug;
    }

}
