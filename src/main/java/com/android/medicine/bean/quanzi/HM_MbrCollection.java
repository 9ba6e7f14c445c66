/*
 * Request parameter model on HttpParamsModel holding a token, an object id and an int object type.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * 收藏
 */
public class HM_MbrCollection extends HttpParamsModel {

	public String token;
	public String objId;
	public int objType;

	/**
	 * Fields stay null and 0 until assigned.
	 */
	public HM_MbrCollection() {
	}

	public HM_MbrCollection(String token, String objId, int objType) {
		this.token = token;
		this.objId = objId;
		this.objType = objType;
	}
}
