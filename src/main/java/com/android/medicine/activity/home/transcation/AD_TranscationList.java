/*
 * Adapts a list of transaction bodies into IV_Transaction rows. A recycled row is reused when
 * given; otherwise a new one is built through IV_Transcation_.build, and it is bound to the item
 * at that position.
 */
package com.android.medicine.activity.home.transcation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.transcation.BN_TranscationBody;

public class AD_TranscationList extends AD_MedicineBase<BN_TranscationBody> {
	private Context context;

	public AD_TranscationList(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public BN_TranscationBody getItem(int position) {
		return ts.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_Transcation iv_transcation;
		if (convertView != null) {
			iv_transcation = (IV_Transcation) convertView;
		} else {
			iv_transcation = IV_Transcation_.build(context);
		}
		iv_transcation.bind(getItem(position));
		return iv_transcation;
	}

}
