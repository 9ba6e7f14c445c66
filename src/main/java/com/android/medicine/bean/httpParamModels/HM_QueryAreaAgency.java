/*
 * Parameters for looking up area agencies by a single store code.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_QueryAreaAgency extends HttpParamsModel {

	public String code;//String 是 门店代码
	
	public HM_QueryAreaAgency(String code) {
		this.code = code;
	}

}
