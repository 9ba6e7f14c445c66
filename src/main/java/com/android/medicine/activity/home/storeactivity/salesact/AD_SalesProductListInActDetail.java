/*
 * Adapter for the products inside an activity's detail page, with one
 * IV_SalesProductListInActDetail row per item.
 */
package com.android.medicine.activity.home.storeactivity.salesact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.promotion.BN_SalesProductListInActDetailBodyData;

/**
 * 活动详情里的商品列表
 */
public class AD_SalesProductListInActDetail extends AD_MedicineBase<BN_SalesProductListInActDetailBodyData> {

	public AD_SalesProductListInActDetail(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_SalesProductListInActDetail itemView;
		// Reuses a recycled row or builds a new one, then binds the item at this position from the
		// base list ts. Recycled views are cast, so the list must hold only these rows.
		if (convertView != null) {
			itemView = (IV_SalesProductListInActDetail) convertView;
		} else {
			itemView = IV_SalesProductListInActDetail_.build(context);
		}
		itemView.bind(ts.get(position));
		return itemView;
	}
}
