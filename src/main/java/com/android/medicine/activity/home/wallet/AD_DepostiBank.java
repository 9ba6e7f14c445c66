/*
 * Adapter for a single-choice list of strings: getView builds a new IV_DepositBank row or reuses
 * convertView, then binds the string at that position and whether it is the selected one.
 */
package com.android.medicine.activity.home.wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;

public class AD_DepostiBank extends AD_MedicineBase<String> {

	/**
	 * -1 marks no selection; setSelectedPos redraws every row.
	 */
	private int selectedPos = -1;

	public int getSelectedPos() {
		return selectedPos;
	}

	public void setSelectedPos(int selectedPos) {
		this.selectedPos = selectedPos;
		notifyDataSetChanged();
	}

	private Context mContext;

	public AD_DepostiBank(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		IV_DepositBank v;
		if (convertView == null) {
			v = IV_DepositBank_.build(mContext);
		} else {
			v = (IV_DepositBank) convertView;
		}
		v.bind(ts.get(position), position==selectedPos);

		return v;
	}
}
