/*
 * Same shape as HM_BranchInfo: a single groupId, null after the no-arg constructor.
 */
package com.android.medicine.bean.im.params;

import com.android.devModel.HttpParamsModel;

/**
 * 门店认证校验
 */
public class HM_CertifiCheck extends HttpParamsModel {

	public String groupId;

	public HM_CertifiCheck() {
	}

	public HM_CertifiCheck(String groupId) {
		this.groupId = groupId;
	}
}
