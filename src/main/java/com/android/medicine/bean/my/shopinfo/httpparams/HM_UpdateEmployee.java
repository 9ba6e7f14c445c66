/*
 * Request parameters holding employeeId and employeeValid; the two-argument constructor takes them
 * in that order, and the empty one leaves both null.
 */
package com.android.medicine.bean.my.shopinfo.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_UpdateEmployee extends HttpParamsModel {
	
	public String employeeId;
	
	public String employeeValid;
	
	public HM_UpdateEmployee() {
		
	}
	
	public HM_UpdateEmployee(String employeeId, String employeeValid) {
		this.employeeId = employeeId;
		this.employeeValid = employeeValid;
	}

}
