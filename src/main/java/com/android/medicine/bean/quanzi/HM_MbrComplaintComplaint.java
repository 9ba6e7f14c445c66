/*
 * Request parameter model on HttpParamsModel describing a report: object type and id, token,
 * reason, remark and title.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * 举报
 */
public class HM_MbrComplaintComplaint extends HttpParamsModel {

	public int objType;
	public String objId;
	public String token;
	public String reason;
	public String remark;
	public String title;

	/**
	 * Leaves every field null or 0.
	 */
	public HM_MbrComplaintComplaint() {
	}

	/**
	 * Takes objType first, then five Strings in field order, so Strings passed in the wrong slots
	 * still compile.
	 */
	public HM_MbrComplaintComplaint(int objType, String objId, String token, String reason, String remark, String title) {
		this.objType = objType;
		this.objId = objId;
		this.token = token;
		this.reason = reason;
		this.remark = remark;
		this.title = title;
	}
}
