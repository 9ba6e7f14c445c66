/*
 * Lists suppliers, one IV_DrugPurchaseFactory row each. getView reuses a passed-in view by casting
 * it, or builds one through IV_DrugPurchaseFactory_.build, then binds the item at that position.
 * Items come from the inherited ts list, and a null list counts as empty.
 */
package com.android.medicine.activity.drugPurchase.drugPurchaseHome;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.drugPurchase.drugPurchaseHome.BN_DrugPurchaseFactory;

public class AD_DurgPurchaseFactory extends AD_MedicineBase<BN_DrugPurchaseFactory> {

    private Context context;

    public AD_DurgPurchaseFactory(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        IV_DrugPurchaseFactory itemView;
        if (view != null) {
            // The cast holds only if the list recycles views that this adapter created.
            itemView = (IV_DrugPurchaseFactory) view;
        } else {
            itemView = IV_DrugPurchaseFactory_.build(context);
        }
        itemView.bind(getItem(position));
        return itemView;
    }

    @Override
    public BN_DrugPurchaseFactory getItem(int position) {
        return this.ts.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives a count of 0, so the list shows nothing instead of throwing before
        // data arrives.
        return ts == null ? 0 : this.ts.size();
    }
}
