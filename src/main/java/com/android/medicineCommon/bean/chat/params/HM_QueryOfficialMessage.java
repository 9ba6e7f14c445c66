package com.android.medicineCommon.bean.chat.params;

import com.android.devModel.HttpParamsModel;

/**
 * 取官方消息的参数：业务类型、token、时间点(空为最新)、方向(-1 之前的，1 之后的)、条数、端、最后一条的 id。
 */
public class HM_QueryOfficialMessage extends HttpParamsModel {
	public int bizType;
	public String token;
	/**
	 * A string, unlike the long point of HM_P2PQueryMessages, so "latest" is asked for by leaving
	 * it empty.
	 */
	public String point;
	public int view;
	public int viewSize;
	public int endpoint;
	public String lastId;

	public HM_QueryOfficialMessage(int bizType, String token, String point, int view, int viewSize, int endpoint, String lastId) {
		this.bizType = bizType;
		this.token = token;
		this.point = point;
		this.view = view;
		this.viewSize = viewSize;
		this.endpoint = endpoint;
		this.lastId = lastId;
	}
}
