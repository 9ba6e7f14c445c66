/*
 * Parameter model naming one activity by id, together with the token, for a delete request.
 */
package com.android.medicine.bean.my.marketing;

import com.android.devModel.HttpParamsModel;

public class HM_MarketingDelete extends HttpParamsModel {
	public String token;
	public String activityId;

	public HM_MarketingDelete(String token, String activityId) {
		this.token = token;
		this.activityId = activityId;
	}
}
