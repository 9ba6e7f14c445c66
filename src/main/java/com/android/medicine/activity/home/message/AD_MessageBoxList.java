/*
 * Displays BN_BranchNotice items held by AD_MedicineBase as IV_MessageBoxList rows, reusing a
 * recycled row when one is given and building one otherwise.
 */
package com.android.medicine.activity.home.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.message.BN_BranchNotice;

public class AD_MessageBoxList extends AD_MedicineBase<BN_BranchNotice> {

	public AD_MessageBoxList(Context context) {
		super(context);
		this.context = context;
	}

	private Context context;

	/**
	 * Compares entries with msg by type rather than by an id, then calls notifyDataSetChanged so
	 * the list binds the visible rows again.
	 */
	public void setRead(BN_BranchNotice msg) {

		for (BN_BranchNotice orderMsg : getTs()) {

			if (msg.getType() == orderMsg.getType()) {

				msg.setUnread(false);

			}
		}

		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		IV_MessageBoxList itemView;

		if (convertView != null) {

			itemView = (IV_MessageBoxList) convertView;

		} else {

			itemView = IV_MessageBoxList_.build(context);

		}

		itemView.bind(getItem(position));

		return itemView;
	}

	@Override
	public BN_BranchNotice getItem(int position) {
		return ts.get(position);
	}

	@Override
	public int getCount() {
		// A null list is reported as empty.
		return ts == null ? 0 : ts.size();
	}

}
