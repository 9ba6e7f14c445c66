/*
 * Response model that wraps a marketing-activities body holding the activity list.
 */
package com.android.medicine.bean.my.marketing;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_MarketingActivities extends MedicineBaseModel {

	private BN_MarketingActivitiesBody body;

	public BN_MarketingActivitiesBody getBody() {
		return body;
	}

	public void setBody(BN_MarketingActivitiesBody body) {
		this.body = body;
	}

}
