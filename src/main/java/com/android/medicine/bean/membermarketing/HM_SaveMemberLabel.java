package com.android.medicine.bean.membermarketing;

import com.android.devModel.HttpParamsModel;

/**
 * 保存会员标签
 */
public class HM_SaveMemberLabel extends HttpParamsModel {
	public String token;
	public String userId;
	public String labelIds;

	/**
	 * labelIds is one string holding all the label ids.
	 */
	public HM_SaveMemberLabel(String tk, String labelIds,String userId) {
		token = tk;
		this.labelIds = labelIds;
		this.userId = userId;
	}
}
