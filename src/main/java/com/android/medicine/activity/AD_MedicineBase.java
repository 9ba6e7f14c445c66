package com.android.medicine.activity;

import android.content.Context;

import com.android.uiUtils.AD_Base;

/**
 * Base of the program's list adapters: a list of items (ts) shown through the subclass's getView.
 */
public abstract class AD_MedicineBase<T> extends AD_Base<T> {

	/**
	 * Subclasses build rows from the context and inflater that AD_Base keeps.
	 */
	public AD_MedicineBase(Context context) {
		super(context);
	}
}
