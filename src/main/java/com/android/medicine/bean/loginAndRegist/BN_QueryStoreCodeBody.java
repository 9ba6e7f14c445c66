/*
 * Response body holding one groupId string, returned exactly as it was set.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 门店编码
 */
public class BN_QueryStoreCodeBody extends MedicineBaseModelBody {

	private String groupId;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
