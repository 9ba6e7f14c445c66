/*
 * Adapts saved search-history entries to list rows, using IV_SalesProdcutHistoryRecords views, and
 * binds each row to the entry at its position in the inherited ts list.
 */
package com.android.medicine.activity.home.storepromotion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.db.salesProductHistory.BN_SalesProductHistory;

/**
 * 助销商品搜索的历史记录
 */
public class AD_SalesProdcutHistoryRecords extends AD_MedicineBase<BN_SalesProductHistory> {

	public AD_SalesProdcutHistoryRecords(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_SalesProdcutHistoryRecords itemView;
		// A row that the list passes back is rebound, not rebuilt.
		if (convertView != null) {
			itemView = (IV_SalesProdcutHistoryRecords) convertView;
		} else {
			itemView = IV_SalesProdcutHistoryRecords_.build(context);
		}
		itemView.bind(ts.get(position));
		return itemView;
	}
}
