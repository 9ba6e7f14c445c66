/*
 * Supplies one home-page group's function entries to a grid as IV_HomePage_Function item views.
 * getView builds a new view through IV_HomePage_Function_.build only when none is recycled, then
 * binds the entry at that position, so recycled views are rebound as well.
 */
package com.android.medicine.activity.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.storeComment.BN_HomePageFunction;

public class AD_HomePageFunction extends AD_MedicineBase<BN_HomePageFunction> {
	private Context context;

	public AD_HomePageFunction(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public BN_HomePageFunction getItem(int position) {
		return ts.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_HomePage_Function itemView;
		if (convertView == null) {
			itemView = IV_HomePage_Function_.build(context);
		} else {
			itemView = (IV_HomePage_Function) convertView;
		}
		itemView.bind(getItem(position));
		return itemView;
	}
}
