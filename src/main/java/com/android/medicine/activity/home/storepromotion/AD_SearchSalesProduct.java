/*
 * Adapter that shows each promotion product in an IV_SearchSalesProduct row, building a new row
 * only when no view is recycled.
 */
package com.android.medicine.activity.home.storepromotion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.bean.statistics.BN_SearchPromotionBranchProductBodyList;
import com.android.uiUtils.AD_Base;

/**
 * 活动商品
 */
public class AD_SearchSalesProduct extends AD_Base<BN_SearchPromotionBranchProductBodyList> {

    private Context mContext;

    public AD_SearchSalesProduct(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_SearchSalesProduct iv_discount;
        if (convertView == null) {
            iv_discount = IV_SearchSalesProduct_.build(mContext);
        } else {
            // Recycled views come from this adapter, so each one is already an
            // IV_SearchSalesProduct and only needs rebinding.
            iv_discount = (IV_SearchSalesProduct) convertView;
        }

        iv_discount.bind((BN_SearchPromotionBranchProductBodyList) getItem(position));
        return iv_discount;
    }
}
