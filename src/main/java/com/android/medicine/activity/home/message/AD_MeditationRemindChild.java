/*
 * Renders BN_MeditionPro entries held by AD_MedicineBase as IV_Meditation_Remind_Child rows; a
 * recycled row is bound again, otherwise a new one is built.
 */
package com.android.medicine.activity.home.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.message.BN_MeditionPro;

public class AD_MeditationRemindChild extends AD_MedicineBase<BN_MeditionPro> {

	public AD_MeditationRemindChild(Context context) {
		super(context);
		this.context = context;
	}
	private Context context;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		IV_Meditation_Remind_Child itemView;

		if (convertView != null) {
			itemView = (IV_Meditation_Remind_Child) convertView;
		} else {
			itemView = IV_Meditation_Remind_Child_.build(context);
		}

		// Binding on every call is needed because a recycled row still shows the entry it was last
		// bound to.
		itemView.bind(getItem(position));

		return itemView;
	}

	@Override
	public BN_MeditionPro getItem(int position) {
		return ts.get(position);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return ts == null ? 0 : ts.size();
	}

}
