/*
 * List adapter that turns each coupon record into an IV_SendCoupons row, building new rows with
 * IV_SendCoupons_.build and rebinding recycled ones.
 */
package com.android.medicine.activity.home.sendcoupon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.statistics.BN_RptCouponQueryList;

public class AD_SendCoupons extends AD_MedicineBase<BN_RptCouponQueryList> {

	private Context context;

	public AD_SendCoupons(Context context) {
		super(context);
		this.context = context;
	}
	@Override
	public BN_RptCouponQueryList getItem(int position) {
		// Reads from the list the base class holds as ts.
		return ts.get(position);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_SendCoupons view;
		// A recycled row is cast straight back, so every row this adapter hands out must be an
		// IV_SendCoupons.
		if (convertView == null) {
			view = IV_SendCoupons_.build(context);
		} else {
			view = (IV_SendCoupons) convertView;
		}
		view.bind(getItem(position));
		return view;
	}

}
