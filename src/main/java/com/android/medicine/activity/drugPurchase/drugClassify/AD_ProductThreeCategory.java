/*
 * Adapts third-level categories into IV_ThreeCategory cells for the grid inside each second-level
 * row.
 */
package com.android.medicine.activity.drugPurchase.drugClassify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.drugPurchase.drugClassfy.BN_DrugClassifyInfo;

public class AD_ProductThreeCategory extends AD_MedicineBase<BN_DrugClassifyInfo> {

	private Context context;
	public AD_ProductThreeCategory(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public BN_DrugClassifyInfo getItem(int position) {
		return ts.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_ThreeCategory iv_threeCategory = null;
		// Recycled cells are cast back to IV_ThreeCategory, so only cells from this adapter may
		// return here; bind runs on every pass to refill the reused cell.
		if (convertView == null) {
			iv_threeCategory = IV_ThreeCategory_.build(context);
		} else {
			iv_threeCategory = (IV_ThreeCategory) convertView;
		}

		iv_threeCategory.bind(getItem(position));
		return iv_threeCategory;
	}

}
