/*
 * Request parameters for one employee's credit details, keyed by employee ID.
 */
package com.android.medicine.bean.creditRanking;

import com.android.devModel.HttpParamsModel;

public class HM_CreditRankingDetail extends HttpParamsModel {
	public String empId;

	public HM_CreditRankingDetail(String empId) {
		super();
		this.empId = empId;
	}

}
