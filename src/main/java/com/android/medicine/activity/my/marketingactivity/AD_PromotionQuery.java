/*
 * List adapter that shows each promotion query entry from the base class's list ts through an
 * IV_PromotionQuery row view, reusing rows the list hands back.
 */
package com.android.medicine.activity.my.marketingactivity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.promotion.BN_PromotionQueryBodyList;

public class AD_PromotionQuery extends AD_MedicineBase<BN_PromotionQueryBodyList> {
    private Context context;

    public AD_PromotionQuery(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BN_PromotionQueryBodyList getItem(int position) {
        return ts.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_PromotionQuery PromotionQueryItemView;
        // A recycled view is cast straight to IV_PromotionQuery, so this adapter's list must only
        // get back rows it created; either way the row is rebound to the current item.
        if (convertView != null) {
            PromotionQueryItemView = (IV_PromotionQuery) convertView;
        } else {
            PromotionQueryItemView = IV_PromotionQuery_.build(context);
        }
        PromotionQueryItemView.bind(getItem(position));
        return PromotionQueryItemView;


    }
}
