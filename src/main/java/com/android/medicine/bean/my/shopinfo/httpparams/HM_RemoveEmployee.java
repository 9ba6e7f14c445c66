/*
 * Request parameters with one public employee field, given to the constructor or assigned after
 * the no-argument one.
 */
package com.android.medicine.bean.my.shopinfo.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_RemoveEmployee extends HttpParamsModel {
	
	public String employee;
	
	public HM_RemoveEmployee() {
		
	}
	
	public HM_RemoveEmployee(String employee) {
		this.employee = employee;
	}

}
