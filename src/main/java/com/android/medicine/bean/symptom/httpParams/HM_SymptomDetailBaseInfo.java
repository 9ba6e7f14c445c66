/*
 * Request parameters that name one symptom by its spmCode for the detail base-info call.
 */
package com.android.medicine.bean.symptom.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_SymptomDetailBaseInfo extends HttpParamsModel {
	public String spmCode;

	public HM_SymptomDetailBaseInfo(String spmCode) {
		this.spmCode=spmCode;
	}

	
}
