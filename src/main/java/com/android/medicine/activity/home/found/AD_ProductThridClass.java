/*
 * Adapter for third-level product classes. Rows are IV_ProductThirdClass views, reused when
 * recycled, and each row is given the whole list ts plus its index rather than a single item.
 */
package com.android.medicine.activity.home.found;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.search.BN_DrugData;

public class AD_ProductThridClass extends AD_MedicineBase<BN_DrugData> {
	Context mContext;

	public AD_ProductThridClass(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_ProductThirdClass itemView = null;
		if (convertView != null) {
			itemView = (IV_ProductThirdClass) convertView;
		} else {
			itemView = IV_ProductThirdClass_.build(mContext);
		}
		itemView.bind(ts, position);
		return itemView;
	}
	
}
