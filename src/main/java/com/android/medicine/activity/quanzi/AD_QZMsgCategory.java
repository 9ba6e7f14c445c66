/*
 * Lists circle messages of one category as IV_QuanziMsgCategory rows, recycling rows when
 * possible, and lets a caller delete one message and refresh the list.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicineCommon.bean.quanzi.BN_QZMsgInfo;

/**
 * 圈子消息（某一类）的列表，每行为 IV_QuanziMsgCategory
 */
public class AD_QZMsgCategory extends AD_MedicineBase<BN_QZMsgInfo> {

	public AD_QZMsgCategory(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		IV_QuanziMsgCategory itemView;
		if (view != null) {
			itemView = (IV_QuanziMsgCategory) view;
		} else {
			itemView = IV_QuanziMsgCategory_.build(context);
		}
		itemView.bind(getItem(position));
		return itemView;
	}

	@Override
	public BN_QZMsgInfo getItem(int position) {
		return ts.get(position);
	}

	@Override
	public int getCount() {
		return ts == null ? 0 : ts.size();
	}

	/** 删掉一条消息 */
	public void delSingleMsg(BN_QZMsgInfo msgInfo) {
		// Refreshes only when something was actually removed. Removal goes by the element's
		// equals, so a message not in the list, or a null list, leaves the view untouched.
		if (ts != null && ts.remove(msgInfo)) {
			notifyDataSetChanged();
		}
	}
}
