/*
 * Response body for circle lists, holding three lists side by side: postInfoList of BN_PostInfo,
 * teamInfoList of BN_GetTeamHotInfo_Circle and expertList of BN_MbrInfo. Each is null until set,
 * so a reader checks the list it needs before using it.
 */
package com.android.medicine.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 圈子列表的回复：postInfoList 帖子（或回复），teamInfoList 圈子，expertList 专家与用户
 */
public class BN_CircleListBody extends MedicineBaseModelBody {

	private List<BN_PostInfo> postInfoList;
	private List<BN_GetTeamHotInfo_Circle> teamInfoList;
	private List<BN_MbrInfo> expertList;

	public List<BN_PostInfo> getPostInfoList() {
		return postInfoList;
	}

	public void setPostInfoList(List<BN_PostInfo> postInfoList) {
		this.postInfoList = postInfoList;
	}

	public List<BN_GetTeamHotInfo_Circle> getTeamInfoList() {
		return teamInfoList;
	}

	public void setTeamInfoList(List<BN_GetTeamHotInfo_Circle> teamInfoList) {
		this.teamInfoList = teamInfoList;
	}

	public List<BN_MbrInfo> getExpertList() {
		return expertList;
	}

	public void setExpertList(List<BN_MbrInfo> expertList) {
		this.expertList = expertList;
	}
}
