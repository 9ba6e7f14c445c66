/*
 * List adapter that turns each health program entry in the inherited ts list into one row view.
 * getView reuses the row the list passes in, or builds a new one with the generated
 * IV_HealthQueryHealthProgram_ builder, and then binds the entry at that position to it.
 */
package com.android.medicine.activity.home.found.healthindicator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.healthindicator.BN_healthQueryHealthProgramBodyList;

public class AD_HealthQueryHealthProgram extends AD_MedicineBase<BN_healthQueryHealthProgramBodyList> {

	private Context context;

	public AD_HealthQueryHealthProgram(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public BN_healthQueryHealthProgramBodyList getItem(int position) {
		return ts.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_HealthQueryHealthProgram healthProgramItemView;

		// A recycled row is cast back without a check, so the list must only hand back rows this
		// adapter built.
		if (convertView != null) {
			healthProgramItemView = (IV_HealthQueryHealthProgram) convertView;
		} else {
			healthProgramItemView = IV_HealthQueryHealthProgram_.build(context);
		}
		
		healthProgramItemView.bind(getItem(position));
		return healthProgramItemView;
	}

}
