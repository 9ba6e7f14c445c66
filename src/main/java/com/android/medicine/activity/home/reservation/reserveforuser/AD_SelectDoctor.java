/*
 * Adapter that shows doctor work entries as list rows: it reuses a recycled row when one is given
 * and always binds the entry at the row's position. The click listener is passed in only when a
 * row is first built. So rows built before setOnClickContentListener is called get the earlier
 * value, which is null at first.
 */
package com.android.medicine.activity.home.reservation.reserveforuser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.reserve.BN_DorctorWorkModle;

public class AD_SelectDoctor extends AD_MedicineBase<BN_DorctorWorkModle> {

	private Context context;
	private OnClickContentListener listener;

	public AD_SelectDoctor(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public BN_DorctorWorkModle getItem(int position) {
		return ts.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_SelectDoctor iv_selectDoctor;
		if (convertView == null) {
			iv_selectDoctor = IV_SelectDoctor_.build(context, listener);
		} else {
			// A non-null convertView is taken to be a row this adapter built, so it is cast back
			// and only rebound.
			iv_selectDoctor = (IV_SelectDoctor) convertView;
		}
		iv_selectDoctor.bind(getItem(position));
		return iv_selectDoctor;
	}

	public void setOnClickContentListener(
			OnClickContentListener listener) {
		this.listener = listener;
	}

	/**
	 * Package-private callback that a row uses to report which doctor entry was acted on.
	 */
	interface OnClickContentListener {
		public abstract void deal(BN_DorctorWorkModle doctor);
	}
}
