package com.android.medicine.bean.loginAndRegist;

import com.android.devModel.HttpParamsModel;

/**
 * 专员资料修改
 */
public class HM_UpdateMbrInfo extends HttpParamsModel {

	public String token;

	public HM_UpdateMbrInfo() {
	}

	public HM_UpdateMbrInfo(String token) {
		this.token = token;
	}
}
