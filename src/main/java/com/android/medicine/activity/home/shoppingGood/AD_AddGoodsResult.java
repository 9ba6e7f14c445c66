/*
 * Adapter for the add-goods query results, with one IV_AddGoodsResult row per BN_AddGoodResult.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.shoppingGoods.BN_AddGoodResult;

/**
 * 添加商品的查询结果列表
 */
public class AD_AddGoodsResult extends AD_MedicineBase<BN_AddGoodResult> {

	public AD_AddGoodsResult(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_AddGoodsResult itemView;
		// Reuses a recycled row or builds a new one, then binds the item at this position from the
		// base class list ts.
		if (convertView != null) {
			itemView = (IV_AddGoodsResult) convertView;
		} else {
			itemView = IV_AddGoodsResult_.build(context);
		}
		itemView.bind(ts.get(position));
		return itemView;
	}
}
