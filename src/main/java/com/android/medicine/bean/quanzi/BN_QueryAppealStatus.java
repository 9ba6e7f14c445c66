/*
 * Carries two booleans from a response on MedicineBaseModelBody, a silenced flag and an appeal
 * flag, each read and written on its own.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 禁言及申诉状态
 */
public class BN_QueryAppealStatus extends MedicineBaseModelBody {

	/**
	 * Both flags read false until set, so an unfilled body looks like neither state.
	 */
	private boolean silencedFlag;
	private boolean appealFlag;

	public boolean isSilencedFlag() {
		return silencedFlag;
	}

	public void setSilencedFlag(boolean silencedFlag) {
		this.silencedFlag = silencedFlag;
	}

	public boolean isAppealFlag() {
		return appealFlag;
	}

	public void setAppealFlag(boolean appealFlag) {
		this.appealFlag = appealFlag;
	}
}
