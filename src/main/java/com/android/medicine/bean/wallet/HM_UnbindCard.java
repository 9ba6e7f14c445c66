/*
 * Parameters for unbinding a bank card; the account id is sent unchanged.
 */
package com.android.medicine.bean.wallet;

import com.android.devModel.HttpParamsModel;

/** 解除银行卡*/
public class HM_UnbindCard extends HttpParamsModel {

	public HM_UnbindCard(String accountId) {
		super();
		this.accountId = accountId;
	}

	public String accountId;


}
