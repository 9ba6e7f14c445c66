/*
 * Holds a mobile number, an account string and an int type, each with a getter and setter. Strings
 * read null and type reads 0 when never set.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 根据手机号获取账号
 */
public class BN_GetAccountByMobileBody extends MedicineBaseModelBody {

	private String mobile;
	private String account;
	/**
	 * Plain int with no range check, so any value that is set is returned unchanged.
	 */
	private int type;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
