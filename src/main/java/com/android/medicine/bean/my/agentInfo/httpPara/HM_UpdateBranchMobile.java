/*
 * HTTP parameter model that holds only the new mobile number, set through its single constructor.
 */
package com.android.medicine.bean.my.agentInfo.httpPara;

import com.android.devModel.HttpParamsModel;

public class HM_UpdateBranchMobile extends HttpParamsModel {
	public String newMobile;

	public HM_UpdateBranchMobile(String newMobile) {
		this.newMobile = newMobile;
	}
}
