/*
 * Registration response body with six strings (token, passport id, mobile, and branch id, name and
 * image URL), an int authStatus and two boolean flags. Each field has a plain getter and setter,
 * with no validation and no field computed from another.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 专员注册
 */
public class BN_SpecialistRegister extends MedicineBaseModelBody {

	private String token;
	private String passportId;
	private String mobile;
	private String branchId;
	private String branchName;
	private String branchImgUrl;
	/**
	 * Reads 0 when never set. No range check is applied.
	 */
	private int authStatus;
	/**
	 * Because the field is called setPwd, its accessors are isSetPwd and setSetPwd. Renaming the
	 * field means renaming both.
	 */
	private boolean setPwd;
	/**
	 * Independent of setPwd. It reads false unless setSilencedFlag(true) was called.
	 */
	private boolean silencedFlag;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getPassportId() {
		return passportId;
	}

	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getBranchImgUrl() {
		return branchImgUrl;
	}

	public void setBranchImgUrl(String branchImgUrl) {
		this.branchImgUrl = branchImgUrl;
	}

	public int getAuthStatus() {
		return authStatus;
	}

	public void setAuthStatus(int authStatus) {
		this.authStatus = authStatus;
	}

	public boolean isSetPwd() {
		return setPwd;
	}

	public void setSetPwd(boolean setPwd) {
		this.setPwd = setPwd;
	}

	public boolean isSilencedFlag() {
		return silencedFlag;
	}

	public void setSilencedFlag(boolean silencedFlag) {
		this.silencedFlag = silencedFlag;
	}
}
