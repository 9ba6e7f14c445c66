/*
 * Response body holding a single loginName string. It is null until setLoginName runs and is
 * returned unchanged.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 手机号是否已注册
 */
public class BN_QueryAccountRegistedBody extends MedicineBaseModelBody {

	private String loginName;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
}
