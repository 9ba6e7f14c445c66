/*
 * Paged request for the evaluation list of one user in one branch; the constructor takes userId
 * before branchId, then page and pageSize.
 */
package com.android.medicine.bean.membermarketing;

import com.android.devModel.HttpParamsModel;

/**
 * 评论列表首页
 */
public class HM_MemberEvaluatePage extends HttpParamsModel {

	public String userId;
	public String branchId;
	public int page;
	public int pageSize;

	public HM_MemberEvaluatePage(String userId, String branchId, int page,
			int pageSize) {
		this.userId = userId;
		this.branchId = branchId;
		this.page = page;
		this.pageSize = pageSize;
	}

	
}
