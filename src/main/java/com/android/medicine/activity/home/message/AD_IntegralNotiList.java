/*
 * Binds BN_MessageNew items held by AD_MedicineBase to IV_IntegralNotiList rows, reusing a
 * recycled row when the list view supplies one.
 */
package com.android.medicine.activity.home.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicineCommon.bean.message.store.BN_MessageNew;

public class AD_IntegralNotiList extends AD_MedicineBase<BN_MessageNew> {

	public AD_IntegralNotiList(Context context) {
		super(context);
		this.context = context;
	}

	private Context context;

	/**
	 * Walks every item and calls setRead(false) on each whose message id matches msg, then calls
	 * notifyDataSetChanged so the visible rows bind again.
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

		IV_IntegralNotiList itemView;

		if (convertView != null) {

			itemView = (IV_IntegralNotiList) convertView;

		} else {

			// With no row to recycle, a new one is built from the stored context.
			itemView = IV_IntegralNotiList_.build(context);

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
		// A null list counts as empty, so the list view draws no rows.
		return ts == null ? 0 : ts.size();
	}

}
