/*
 * Result model for the latest-version request, whose body holds a BN_VersionInfo. The one-argument
 * constructor stores an event type through the base class, while the no-argument constructor
 * leaves it unset.
 */
package com.android.medicine.bean.version;

import com.android.medicine.upgrade.BN_VersionInfo;
import com.android.medicineCommon.bean.MedicineBaseModel;

//获取最新版本
public class BN_SystemGetLastVersion extends MedicineBaseModel {
	private BN_VersionInfo body;

	public BN_VersionInfo getBody() {
		return body;
	}

	public void setBody(BN_VersionInfo body) {
		this.body = body;
	}

	public BN_SystemGetLastVersion(String eventType) {
		super.setEventType(eventType);
	}

	public BN_SystemGetLastVersion() {
	}
}
