/*
 * List adapter that shows each BN_DistRefundOrder from the inherited ts list in an
 * IV_RefundPurchaseOrder row. Tapping a row opens the refund-detail screen. Rows are created
 * through the build factory and rebound when the list view hands one back.
 */
package com.android.medicine.activity.drugPurchase.mypurchaseorder.refund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.drugPurchase.drugPurchaseOrder.refund.BN_DistRefundOrder;
import com.android.uiUtils.AC_NoActionBar;

public class AD_MyRefundOrder extends AD_MedicineBase<BN_DistRefundOrder> {
    private Context context;
    public AD_MyRefundOrder(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public BN_DistRefundOrder getItem(final int position) {
        return ts.get(position);
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        IV_RefundPurchaseOrder purchaseOrder;
        // A recycled convertView is cast back to the row type, which holds because this adapter
        // creates every row itself.
        if (convertView == null) {
            purchaseOrder=	IV_RefundPurchaseOrder_.build(context);
        }else{
            purchaseOrder=(IV_RefundPurchaseOrder) convertView;
        }
        purchaseOrder.bind(getItem(position));

        // The listener is replaced on every getView so a reused row opens the order at its current
        // position. The detail fragment receives that order's id under refundOrderId.
        purchaseOrder.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                //退款订单详情
                Bundle bundle = new Bundle();
                bundle.putString("refundOrderId", getItem(position).getOrderId());
                Intent intent = AC_NoActionBar.createAnotationIntent(context,FG_RefundOrderDetaile.class.getName(), "", bundle);
                context.startActivity(intent);
            }

        });
        return purchaseOrder;
    }

}
