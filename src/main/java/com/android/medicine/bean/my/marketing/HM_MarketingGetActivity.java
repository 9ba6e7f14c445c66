/*
 * Parameter model with a single activity id, set at construction.
 */
package com.android.medicine.bean.my.marketing;

import com.android.devModel.HttpParamsModel;

public class HM_MarketingGetActivity extends HttpParamsModel {
	public String activityId;

	public HM_MarketingGetActivity(String activityId) {
		this.activityId = activityId;
	}
}
