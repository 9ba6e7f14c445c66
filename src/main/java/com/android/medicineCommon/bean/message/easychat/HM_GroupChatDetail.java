/*
 * Request parameters for fetching group chat messages, with two constructors: one without a time
 * point, one with.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.devModel.HttpParamsModel;

/**
 * 取群聊会话的消息：会话 id、时间点(取此前的消息；不给为最新的)、条数；token 由 API_EasyChat 填。
 */
public class HM_GroupChatDetail extends HttpParamsModel {
	public String token;
	public long sessionId;
	/**
	 * Boxed Long so it can stay null; the two-argument constructor leaves it null.
	 */
	public Long point;
	public int viewSize;
	/** 轮询时取此后的消息。 */
	public Long lastTimestamp;

	public HM_GroupChatDetail(long sessionId, int viewSize) {
		this.sessionId = sessionId;
		this.viewSize = viewSize;
	}

	/**
	 * Delegates first, then boxes point, e.g. (7, 1000, 20) gives sessionId 7, point 1000,
	 * viewSize 20.
	 */
	public HM_GroupChatDetail(long sessionId, long point, int viewSize) {
		this(sessionId, viewSize);
		this.point = point;
	}
}
