/*
 * Response model whose body is a single activity entry, the same type that
 * BN_MarketingActivitiesBody holds in its list.
 */
package com.android.medicine.bean.my.marketing;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_MarketingGetActivity extends MedicineBaseModel {

	private BN_MarketingActivitiesBodyData body;

	public BN_MarketingActivitiesBodyData getBody() {
		return body;
	}

	public void setBody(BN_MarketingActivitiesBodyData body) {
		this.body = body;
	}

}
