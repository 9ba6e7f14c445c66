/*
 * List row showing one refunded product's name and quantity, filled from a BN_DistRefundPro by
 * bind once the annotated views are injected.
 */
package com.android.medicine.activity.drugPurchase.mypurchaseorder.refund;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.drugPurchase.drugPurchaseOrder.refund.BN_DistRefundPro;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_refundorder_drug)
public class IV_RefundOrder_Drug extends LinearLayout {

    @ViewById
    TextView tv_drugname, tv_drug_count;

    private Context context;

    public IV_RefundOrder_Drug(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_DistRefundPro data) {
        tv_drugname.setText(data.getProName());
        tv_drug_count.setText(data.getProNum());
    }
}
