/*
 * Adapts a list of transaction bodies into refund rows. Each row reuses the recycled IV_Refund if
 * one is given, otherwise builds a new one, and binds the item along with the position fixed at
 * construction.
 */
package com.android.medicine.activity.home.transcation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.transcation.BN_TranscationBody;

public class AD_RefundList extends AD_MedicineBase<BN_TranscationBody> {
	private Context context;
	/**
	 * Same value for every row, passed into each bind call next to the item.
	 */
	private int ad_position;

	public AD_RefundList(Context context,int position) {
		super(context);
		this.context = context;
		ad_position = position;
	}

	@Override
	public BN_TranscationBody getItem(int position) {

		return ts.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_Refund iv_refund;
		if (convertView != null) {
			iv_refund = (IV_Refund) convertView;
		} else {
			iv_refund = IV_Refund_.build(context);
		}

		iv_refund.bind(getItem(position), ad_position);
		return iv_refund;
	}

}
