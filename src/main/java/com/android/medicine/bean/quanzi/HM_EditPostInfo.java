/*
 * Request parameter model on HttpParamsModel carrying the post as one string plus an edit marker
 * and two id strings.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * 发帖/编辑帖子
 */
public class HM_EditPostInfo extends HttpParamsModel {

	public String token;
	public String postStr;
	/**
	 * A raw int with no range check; 0 if the empty constructor is used.
	 */
	public int isEditing;
	public String expertIds;
	public String syncTeamId;

	public HM_EditPostInfo() {
	}

	/**
	 * Copies the arguments unchanged; postStr is not built or checked here.
	 */
	public HM_EditPostInfo(String token, String postStr, int isEditing, String expertIds, String syncTeamId) {
		this.token = token;
		this.postStr = postStr;
		this.isEditing = isEditing;
		this.expertIds = expertIds;
		this.syncTeamId = syncTeamId;
	}
}
