/*
 * Adapter for the order-history list. getView reuses the row view it is handed when there is one,
 * and otherwise builds a new one. Either way it binds the order at that position into the row.
 */
package com.android.medicine.activity.mycustomer.orderhistory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.activity.mycustomer.orderhistory.paramModel.BN_OrderHistoryQueryList;

public class AD_OrderHistoryList extends AD_MedicineBase<BN_OrderHistoryQueryList> {
	private Context mContext;

	public AD_OrderHistoryList(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_OrderHistoryList itv;
		if (convertView == null) {
			// Rows are built through the generated IV_OrderHistoryList_ class, because that class
			// inflates the layout and injects the text views that bind uses.
			itv = IV_OrderHistoryList_.build(mContext);
		} else {
			itv = (IV_OrderHistoryList) convertView;
		}
		itv.bind((BN_OrderHistoryQueryList) getItem(position));
		return itv;
	}
}
