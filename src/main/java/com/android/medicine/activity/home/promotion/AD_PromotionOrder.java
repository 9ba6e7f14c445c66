/*
 * An adapter for promotion order rows. Each row is an IV_PromotionOrder view filled by bind.
 */
package com.android.medicine.activity.home.promotion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.promotion.BN_PromotionOrder;

/**
 * 推广订单列表
 */
public class AD_PromotionOrder extends AD_MedicineBase<BN_PromotionOrder> {

	public AD_PromotionOrder(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_PromotionOrder itemView;
		// Reuses the recycled row when one is offered; otherwise it builds a new one through
		// IV_PromotionOrder_.
		if (convertView != null) {
			itemView = (IV_PromotionOrder) convertView;
		} else {
			itemView = IV_PromotionOrder_.build(context);
		}
		itemView.bind(ts.get(position));
		return itemView;
	}
}
