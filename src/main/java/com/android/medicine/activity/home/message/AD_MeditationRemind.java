/*
 * Turns BN_Medition_Remind_List entries from AD_MedicineBase into IV_Meditation_Remind rows,
 * recycling a convertView when one is passed and building a new row otherwise.
 */
package com.android.medicine.activity.home.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.message.BN_Medition_Remind_List;

/**
 * 吃药提醒
 */
public class AD_MeditationRemind extends AD_MedicineBase<BN_Medition_Remind_List> {

	private Context context;

	public AD_MeditationRemind(Context context) {
		super(context);
		this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		IV_Meditation_Remind itemView;
		if (convertView != null) {
			// The cast holds because this adapter returns only IV_Meditation_Remind rows, and
			// those are what the list view hands back.
			itemView = (IV_Meditation_Remind) convertView;
		} else {
			itemView = IV_Meditation_Remind_.build(context);
		}
		itemView.bind(getItem(position));
		return itemView;
	}
	
	@Override
	public BN_Medition_Remind_List getItem(int position) {
		return ts.get(position);
	}

	@Override
	public int getCount() {
		// Null data counts as zero rows.
		return ts == null ? 0 : ts.size();
	}

}
