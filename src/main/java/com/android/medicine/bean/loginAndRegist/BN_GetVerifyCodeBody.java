/*
 * Response body with six independent strings: login name, token, mobile, and branch id, name and
 * image URL. None is checked or computed from another, and each stays null until its setter runs.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 验证码
 */
public class BN_GetVerifyCodeBody extends MedicineBaseModelBody {

	private String loginName;
	/**
	 * Returned by getToken exactly as stored. An empty or null value is not rejected here.
	 */
	private String token;
	private String mobile;
	private String branchId;
	private String branchName;
	private String branchImgUrl;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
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
}
