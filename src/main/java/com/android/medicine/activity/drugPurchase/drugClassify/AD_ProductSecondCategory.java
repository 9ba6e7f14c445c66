/*
 * Adapts second-level categories into IV_SecondCategory rows; each row binds its item's name and
 * builds its own grid of children.
 */
package com.android.medicine.activity.drugPurchase.drugClassify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.drugPurchase.drugClassfy.BN_DrugClassifyInfo;

public class AD_ProductSecondCategory extends AD_MedicineBase<BN_DrugClassifyInfo> {
	private Context context;

	public AD_ProductSecondCategory(Context context) {
		super(context);
		this.context=context;
	}

	@Override
	public BN_DrugClassifyInfo getItem(int position) {
		return ts.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_SecondCategory iv_secondCategory = null;
		// A recycled view is cast back to IV_SecondCategory, so only views made by this adapter
		// may come back here; new rows come from IV_SecondCategory_.build.
		if (convertView == null) {
			iv_secondCategory = IV_SecondCategory_.build(context);
		} else {
			iv_secondCategory = (IV_SecondCategory) convertView;
		}

		iv_secondCategory.bind(getItem(position));
		return iv_secondCategory;
	}
}
