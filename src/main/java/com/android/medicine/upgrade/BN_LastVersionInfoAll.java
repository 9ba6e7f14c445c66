/*
 * Wraps the latest-version reply, whose body holds the BN_VersionInfo fields; body stays null
 * until it is set.
 */
package com.android.medicine.upgrade;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 查询最新版本的返回结果
 */
public class BN_LastVersionInfoAll extends MedicineBaseModel {
	private BN_VersionInfo body;

	public BN_VersionInfo getBody() {
		return body;
	}

	public void setBody(BN_VersionInfo body) {
		this.body = body;
	}
}
