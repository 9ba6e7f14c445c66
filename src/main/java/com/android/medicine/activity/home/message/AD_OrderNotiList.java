/*
 * Feeds BN_MessageNew items kept by AD_MedicineBase into IV_OrderNotiList rows, recycling
 * convertView when present.
 */
package com.android.medicine.activity.home.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicineCommon.bean.message.store.BN_MessageNew;

public class AD_OrderNotiList extends AD_MedicineBase<BN_MessageNew> {

	public AD_OrderNotiList(Context context) {
		super(context);
		this.context = context;
	}

	private Context context;

	/**
	 * Scans the whole list, calling setRead(false) on entries with the same message id as msg,
	 * then calls notifyDataSetChanged so the bound rows pick up the change.
	 */
	public void setRead(BN_MessageNew msg) {
		for (BN_MessageNew orderMsg : getTs()) {
			if (msg.getMessageId() == orderMsg
					.getMessageId()) {

				orderMsg.setRead(false);

			}
		}

		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		IV_OrderNotiList itemView;

		if (convertView != null) {

			itemView = (IV_OrderNotiList) convertView;

		} else {

			// Built with the context kept in this class when there is no row to recycle.
			itemView = IV_OrderNotiList_.build(context);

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
		return ts == null ? 0 : ts.size();
	}

}
