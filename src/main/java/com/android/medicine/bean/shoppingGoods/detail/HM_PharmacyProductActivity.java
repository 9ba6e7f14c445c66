/*
 * Request parameters holding a single branchProId, set once through the constructor and exposed as
 * a public field.
 */
package com.android.medicine.bean.shoppingGoods.detail;

import com.android.devModel.HttpParamsModel;

public class HM_PharmacyProductActivity extends HttpParamsModel {
	public String branchProId;

	public HM_PharmacyProductActivity(String branchProId) {
		super();
		this.branchProId = branchProId;
	}
	
}
