package com.android.medicine.activity.home.promotion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.promotion.BN_PromotionCustomer;

/**
 * 推广客户列表
 */
public class AD_PromotionCustomer extends AD_MedicineBase<BN_PromotionCustomer> {

	public AD_PromotionCustomer(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_PromotionCustomer itemView;
		if (convertView != null) {
			itemView = (IV_PromotionCustomer) convertView;
		} else {
			itemView = IV_PromotionCustomer_.build(context);
		}
		itemView.bind(ts.get(position));
		return itemView;
	}
}
