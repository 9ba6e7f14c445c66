package com.android.medicineCommon.bean.chat.params;

import com.android.devModel.HttpParamsModel;

/**
 * 取和一个人（customerPassport）的 P2P 消息：point 为时间点（0 为最新），viewSize 条数，view 方向（-1 之前的，1 之后的）
 */
public class HM_P2PQueryMessages extends HttpParamsModel {
	public String customerPassport;
	public String token;
	/**
	 * For example, point 0, viewSize 20 and view -1 ask for the 20 newest messages.
	 */
	public long point;
	public int viewSize;
	public int view;

	public HM_P2PQueryMessages(String customerPassport, String token, long point, int viewSize, int view) {
		this.customerPassport = customerPassport;
		this.token = token;
		this.point = point;
		this.viewSize = viewSize;
		this.view = view;
	}
}
