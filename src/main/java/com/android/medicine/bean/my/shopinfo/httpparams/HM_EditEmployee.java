/*
 * Request parameter holder for editing an employee, with the same public String fields as the
 * create parameters plus employeeId.
 */
package com.android.medicine.bean.my.shopinfo.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_EditEmployee extends HttpParamsModel {
	
	public String employeeId;
	
	public String employeeName;
	
	public String employeeMobile;
	
	public String employeeNo;
	
	public String token;
	
	public String employeeValid;
	
	public String salerFlag;
	
	public HM_EditEmployee() {
		
	}
	
	
	/**
	 * employeeId comes first in the argument order, then the create fields in their usual order;
	 * no value is checked before it is stored.
	 */
	public HM_EditEmployee(String employeeId, String employeeName, String employeeMobile, String employeeNo, 
			String token, String employeeValid, String salerFlag) {
		this.employeeId = employeeId;
		this.employeeName = employeeName;
		this.employeeMobile = employeeMobile;
		this.employeeNo = employeeNo;
		this.token = token;
		this.employeeValid = employeeValid;
		this.salerFlag = salerFlag;
	}

}
