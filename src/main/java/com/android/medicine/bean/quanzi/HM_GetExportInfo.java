/*
 * Request parameter model on HttpParamsModel holding a token and an expert id.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * 专家信息
 */
public class HM_GetExportInfo extends HttpParamsModel {

	public String token;
	public String expertId;

	/**
	 * Leaves both fields null until set.
	 */
	public HM_GetExportInfo() {
	}

	public HM_GetExportInfo(String token, String expertId) {
		this.token = token;
		this.expertId = expertId;
	}
}
