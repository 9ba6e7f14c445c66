/*
 * Turns a list of BN_ChangeClass entries into list rows. Each row is an IV_ChangeClass view: a
 * recycled row is reused when the list passes one back, and a new one is built only when it does
 * not.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.shoppingGoods.BN_ChangeClass;

public class AD_ChangeClass extends AD_MedicineBase<BN_ChangeClass> {
	private Context context;
	
	public AD_ChangeClass(Context context) {
	 super(context);
	 this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_ChangeClass itemView;
		if (convertView != null) {
			itemView = (IV_ChangeClass) convertView;
		} else {
			itemView = IV_ChangeClass_.build(context);
		}
		// The same view object is rebound to whatever entry now sits at this position.
		itemView.bind(ts.get(position));
		return itemView;
	}
}
