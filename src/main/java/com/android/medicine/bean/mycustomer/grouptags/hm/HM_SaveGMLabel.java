/*
 * Request parameters for saving a member's labels. The constructor fills the public fields token,
 * labelIds and gmId in one step.
 */
package com.android.medicine.bean.mycustomer.grouptags.hm;

import com.android.devModel.HttpParamsModel;

/**
 * 保存标签组
 * 
 * 
 */
public class HM_SaveGMLabel extends HttpParamsModel {

	/** 安全码 **/
	public String token;
	/** 标签标识集合 ，用逗号分割 **/
	public String labelIds;
	/** 被打标签的会员编码 **/
	public String gmId;

	/**
	 * labelIds must already be comma-joined; two ids become "id1,id2".
	 */
	public HM_SaveGMLabel(String token, String labelIds, String gmId) {
		this.token = token;
		this.labelIds = labelIds;
		this.gmId = gmId;
	}

}
