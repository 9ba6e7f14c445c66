/*
 * Request parameters of a consultId as a long and a token. HM_MessageGiveUp keeps its consultId as
 * a String instead.
 */
package com.android.medicine.bean.im.params;

import com.android.devModel.HttpParamsModel;

/**
 * 查询抢答的咨询此时的状态(药师点开咨询详情前)
 */
public class HM_MessageCheckStatus extends HttpParamsModel {

	public long consultId;
	public String token;

	public HM_MessageCheckStatus(long consultId, String token) {
		this.consultId = consultId;
		this.token = token;
	}
}
