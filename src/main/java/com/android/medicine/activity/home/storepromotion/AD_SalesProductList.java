/*
 * Adapts BN_SalesProductListData items to rows, builds new IV_SalesProductList views through the
 * generated IV_SalesProductList_ builder, and binds each view to the item at its position in ts.
 */
package com.android.medicine.activity.home.storepromotion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.promotion.BN_SalesProductListData;

/**
 * 助销商品列表
 */
public class AD_SalesProductList extends AD_MedicineBase<BN_SalesProductListData> {

	public AD_SalesProductList(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_SalesProductList itemView;
		if (convertView != null) {
			itemView = (IV_SalesProductList) convertView;
		} else {
			itemView = IV_SalesProductList_.build(context);
		}
		// Binding on every call refreshes a recycled row with this position's data.
		itemView.bind(ts.get(position));
		return itemView;
	}
}
