/*
 * Request parameters holding a single public mobile string.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.devModel.HttpParamsModel;

/**
 * 专员手机号是否已注册
 */
public class HM_SpecialistRegisterValid extends HttpParamsModel {

	public String mobile;

	public HM_SpecialistRegisterValid() {
	}

	public HM_SpecialistRegisterValid(String mobile) {
		this.mobile = mobile;
	}
}
