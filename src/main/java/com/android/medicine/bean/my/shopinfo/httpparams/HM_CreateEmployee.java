/*
 * Request parameter holder for creating an employee, made of six public String fields that are
 * filled directly after the no-argument constructor or all at once by the six-argument one.
 */
package com.android.medicine.bean.my.shopinfo.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_CreateEmployee extends HttpParamsModel {
	
	public String employeeName;
	
	public String employeeMobile;
	
	public String employeeNo;
	
	public String token;
	
	public String employeeValid;
	
	public String salerFlag;
	
	public HM_CreateEmployee() {
		
	}
	
	/**
	 * Arguments map in order onto the fields, and none is checked, so null values are stored as
	 * given.
	 */
	public HM_CreateEmployee(String employeeName, String employeeMobile, String employeeNo, 
			String token, String employeeValid, String salerFlag) {
		this.employeeName = employeeName;
		this.employeeMobile = employeeMobile;
		this.employeeNo = employeeNo;
		this.token = token;
		this.employeeValid = employeeValid;
		this.salerFlag = salerFlag;
	}

}
