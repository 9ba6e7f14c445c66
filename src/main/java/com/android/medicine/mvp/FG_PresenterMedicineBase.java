package com.android.medicine.mvp;

import android.os.Bundle;

import com.android.medicine.activity.FG_MedicineBase;

/**
 * A screen with a presenter: the presenter that createPresenter makes is attached to the screen
 * (its view, V) when the screen is created and detached when it is destroyed; the screen calls it
 * through mPresenter.
 */
public abstract class FG_PresenterMedicineBase<V, T extends BasePresenter<V>> extends FG_MedicineBase {

	protected T mPresenter;

	protected abstract T createPresenter();

	/**
	 * The cast is unchecked. A subclass must itself be a V, or the mismatch only shows when the
	 * presenter uses its view.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPresenter = createPresenter();
		// createPresenter may return null, and the screen then runs without a presenter.
		if (mPresenter != null) {
			mPresenter.attachView((V) this);
		}
	}

	@Override
	public void onDestroy() {
		// The presenter is detached before super.onDestroy, so EventBus replies stop before the
		// screen is torn down.
		if (mPresenter != null) {
			mPresenter.detachView();
		}
		super.onDestroy();
	}
}
