/*
 * List adapter that draws each BN_NearbyListData in the base class's ts list as an IV_Nearby row,
 * reusing a recycled row when the list passes one in.
 */
package com.android.medicine.activity.my.myagency;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;

public class AD_NearBy extends AD_MedicineBase<BN_NearbyListData> {

    private Context context;

    public AD_NearBy(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem has no such check, so it must only be called for
        // positions below getCount.
        return ts == null ? 0 : ts.size();
    }

    @Override
    public BN_NearbyListData getItem(int position) {
        return ts.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_Nearby holder = null;
        if (convertView != null) {
            // The cast works because every row this adapter creates is an IV_Nearby built through
            // the generated IV_Nearby_ class.
            holder = (IV_Nearby) convertView;
        } else {
            holder = IV_Nearby_.build(context);
        }
        holder.bind(getItem(position));
        return holder;
    }
}
