/*
 * List adapter that shows shopping cart drugs as IV_DrugView rows. It builds a new row only when
 * no view is passed in for reuse, and binds each row to the item at its position in ts.
 */
package com.android.medicine.activity.drugPurchase.shoppingcart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.drugPurchase.shoppingcart.BN_ShoppingcartDistDrug;

public class AD_DrugViewList extends AD_MedicineBase<BN_ShoppingcartDistDrug> {
    private Context context;

    public AD_DrugViewList(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BN_ShoppingcartDistDrug getItem(int position) {
        return ts.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_DrugView iv_drugView;
        if (null == convertView) {
            // Runs only when there is no view to recycle; a new row is created through the
            // underscore-suffixed class's build method.
            iv_drugView = IV_DrugView_.build(context);
        } else {
            // The cast assumes every recycled view passed back to this adapter is an IV_DrugView
            // that it created.
            iv_drugView = (IV_DrugView) convertView;
        }
        iv_drugView.bind(getItem(position));
        return iv_drugView;
    }
}
