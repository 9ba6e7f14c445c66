/*
 * Adapter for the list of products that can take a promotion, with one IV_AffordableProductList
 * row per item.
 */
package com.android.medicine.activity.home.storeactivity.salesact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.promotion.BN_AffordableProductListBodyData;

/**
 * 可用优惠商品列表
 */
public class AD_AffordableProductList extends AD_MedicineBase<BN_AffordableProductListBodyData> {

	public AD_AffordableProductList(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_AffordableProductList itemView;
		// Reuses a recycled row or builds a new one, then binds the item at this position from the
		// base list ts.
		if (convertView != null) {
			itemView = (IV_AffordableProductList) convertView;
		} else {
			itemView = IV_AffordableProductList_.build(context);
		}
		itemView.bind(ts.get(position));
		return itemView;
	}
}
