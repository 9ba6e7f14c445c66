/*
 * Request parameter model on HttpParamsModel holding a token and the id of the object to act on.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * 取消收藏
 */
public class HM_CancelCollection extends HttpParamsModel {

	public String token;
	public String objId;

	/**
	 * Leaves both fields null until they are assigned.
	 */
	public HM_CancelCollection() {
	}

	public HM_CancelCollection(String token, String objId) {
		this.token = token;
		this.objId = objId;
	}
}
