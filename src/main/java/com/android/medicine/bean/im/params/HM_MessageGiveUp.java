/*
 * Request parameter with one String consultId. The long constructor converts it with
 * String.valueOf, so 12345L becomes "12345".
 */
package com.android.medicine.bean.im.params;

import com.android.devModel.HttpParamsModel;

/**
 * 放弃抢答
 */
public class HM_MessageGiveUp extends HttpParamsModel {

	public String consultId;

	public HM_MessageGiveUp() {
	}

	public HM_MessageGiveUp(String consultId) {
		this.consultId = consultId;
	}

	public HM_MessageGiveUp(long consultId) {
		this.consultId = String.valueOf(consultId);
	}
}
