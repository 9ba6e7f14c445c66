/*
 * Fills a checkable expert list with IV_Export rows, recycling the row the list passes in and
 * binding it to the expert at that position.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quanzi.BN_MbrInfo;

/**
 * 专家列表（可勾选），每行为 IV_Export
 */
public class AD_Export extends AD_MedicineBase<BN_MbrInfo> {

	public AD_Export(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		IV_Export itemView;
		if (view != null) {
			itemView = (IV_Export) view;
		} else {
			itemView = IV_Export_.build(context);
		}
		itemView.bind(this, getItem(position), position);
		return itemView;
	}

	@Override
	public BN_MbrInfo getItem(int position) {
		return ts.get(position);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view requests no rows and ts.get is not
		// reached.
		return ts == null ? 0 : ts.size();
	}
}
