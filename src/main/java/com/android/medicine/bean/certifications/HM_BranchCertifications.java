/*
 * Request parameters for listing a branch's certificate images by branch ID; no token is sent.
 */
package com.android.medicine.bean.certifications;

import com.android.devModel.HttpParamsModel;

/**
 * 分店展示图片信息实体
 * 
 */
public class HM_BranchCertifications extends HttpParamsModel {

	// 分店机构Id
	public String branchId;

	public HM_BranchCertifications(String branchId) {
		this.branchId = branchId;
	}

}
