/*
 * Adapts a list of product models into transaction detail rows. A recycled IV_Transcation_Detaile
 * is reused when given; otherwise a new one is built, and it is bound to the item at that
 * position.
 */
package com.android.medicine.activity.home.transcation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.transcation.BN_ProsModle;

public class AD_TranscationPro extends AD_MedicineBase<BN_ProsModle> {
	private Context context;

	public AD_TranscationPro(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public BN_ProsModle getItem(int position) {

		return ts.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_Transcation_Detaile iv_transcation_detaile;
		if (convertView != null) {
			iv_transcation_detaile = (IV_Transcation_Detaile) convertView;
		} else {
			iv_transcation_detaile = IV_Transcation_Detaile_.build(context);
		}

		iv_transcation_detaile.bind(getItem(position));
		return iv_transcation_detaile;
	}

}
