/*
 * Parameters for ignoring one consultation: the token and the consultation id.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_Ignore_Consultation extends HttpParamsModel {
	public String token;// 身份凭证
	/**
	 * A long, unlike the string ids used elsewhere.
	 */
	public long consultId;// 相应的子会话ID

	public HM_Ignore_Consultation(String token,long consultId) {
		this.token = token;
		this.consultId = consultId;
	}
}
