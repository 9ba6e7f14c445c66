/*
 * A list adapter over BN_SendToMeMsgBodyData rows. It casts a recycled view to
 * IV_ConsultPointToMe, or builds a new one with IV_ConsultPointToMe_.build, and then binds it to
 * the item at that position. getCount treats a null ts list as empty.
 */
package com.android.medicine.activity.home.consultation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicineCommon.db.consultationPointToMe.BN_SendToMeMsgBodyData;

public class AD_ConsultPointToMe extends AD_MedicineBase<BN_SendToMeMsgBodyData> {
	private Context context;

	public AD_ConsultPointToMe(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		IV_ConsultPointToMe itemView = null;
		if (view != null) {
			itemView = (IV_ConsultPointToMe) view;
		} else {
			itemView = IV_ConsultPointToMe_.build(context);
		}
		itemView.bind(getItem(position));
		return itemView;
	}

	@Override
	public BN_SendToMeMsgBodyData getItem(int position) {
		return ts.get(position);
	}

	@Override
	public int getCount() {
		return ts == null ? 0 : ts.size();
	}

}
