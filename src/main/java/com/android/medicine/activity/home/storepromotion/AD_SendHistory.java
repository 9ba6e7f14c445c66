/*
 * Adapts BN_PresentLog entries to list rows. Each row is an IV_SendHistory view, reused when the
 * list passes one back.
 */
package com.android.medicine.activity.home.storepromotion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.storeactivity.BN_PresentLog;

/**
 * 赠送记录列表
 */
public class AD_SendHistory extends AD_MedicineBase<BN_PresentLog> {

	public AD_SendHistory(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_SendHistory itemView;
		if (convertView != null) {
			itemView = (IV_SendHistory) convertView;
		} else {
			// Only new rows go through the generated builder; recycled rows skip inflation.
			itemView = IV_SendHistory_.build(context);
		}
		itemView.bind(ts.get(position));
		return itemView;
	}
}
