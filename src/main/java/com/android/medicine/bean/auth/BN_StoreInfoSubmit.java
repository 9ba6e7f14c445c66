/*
 * Response body that carries one approveId string; HM_StoreLicenseSubmit has a field of the same
 * name.
 */
package com.android.medicine.bean.auth;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_StoreInfoSubmit extends MedicineBaseModelBody{
	private String approveId;

	public String getApproveId() {
		return approveId;
	}

	public void setApproveId(String approveId) {
		this.approveId = approveId;
	}
}
