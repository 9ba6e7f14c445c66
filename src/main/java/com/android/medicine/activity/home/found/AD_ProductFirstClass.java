/*
 * Adapter for the top-level product class list: each row is an IV_DrugInfo view bound to one
 * BN_DrugData item from the base adapter's list ts, reusing a recycled row when one is offered.
 */
package com.android.medicine.activity.home.found;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.search.BN_DrugData;

public class AD_ProductFirstClass extends AD_MedicineBase<BN_DrugData> {
	
	private Context mContext;

	public AD_ProductFirstClass(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_DrugInfo itemView = null;
		// The cast assumes every recycled view handed back here was built by this adapter.
		if (convertView != null) {
			itemView = (IV_DrugInfo) convertView;
		} else {
			itemView = IV_DrugInfo_.build(mContext);
		}
		
		itemView.bind(ts.get(position), position);
		return itemView;
	}
}
