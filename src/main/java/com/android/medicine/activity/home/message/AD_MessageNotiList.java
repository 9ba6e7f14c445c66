/*
 * Shows BN_MessageNew items from AD_MedicineBase as IV_MessageNotiList rows, binding a recycled
 * row again when the list view passes one.
 */
package com.android.medicine.activity.home.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicineCommon.bean.message.store.BN_MessageNew;

public class AD_MessageNotiList extends AD_MedicineBase<BN_MessageNew> {

	public AD_MessageNotiList(Context context) {
		super(context);
		this.context = context;
	}

	private Context context;

	/**
	 * Each entry whose message id equals msg's gets setRead(false), and duplicates are all updated
	 * because the loop does not stop at the first match; notifyDataSetChanged then refreshes the
	 * rows.
	 */
	public void setRead(BN_MessageNew msg) {

		for (BN_MessageNew orderMsg : getTs()) {

			if (msg.getMessageId() == orderMsg.getMessageId()) {

				orderMsg.setRead(false);

			}
		}

		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		IV_MessageNotiList itemView;

		if (convertView != null) {

			itemView = (IV_MessageNotiList) convertView;

		} else {

			itemView = IV_MessageNotiList_.build(context);

		}

		itemView.bind(getItem(position));

		return itemView;
	}

	@Override
	public BN_MessageNew getItem(int position) {
		return ts.get(position);
	}

	@Override
	public int getCount() {
		// Null data means zero rows.
		return ts == null ? 0 : ts.size();
	}

}
