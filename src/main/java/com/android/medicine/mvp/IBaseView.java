package com.android.medicine.mvp;

/**
 * What every presenter may ask of its screen.
 */
public interface IBaseView {

	/**
	 * Presenters call this before a request starts.
	 */
	void showProgress();

	void toast(String msg);
}
