/*
 * Request parameters for a group send that can go out as SMS, WeChat or both. Two string switches
 * choose the channels, each with its own content, alongside the target ids and a thumbnail object
 * id with its description.
 */
package com.android.medicine.bean.membermarketing;

import com.android.devModel.HttpParamsModel;

public class HM_SendWxMsg extends HttpParamsModel {
	/**
	 * 用戶token
	 */
	public String token;
	/**
	 * 群发类型
	 */
	public int type;
	/**
	 * 是否发短信
	 */
	public String sendSMS;
	/**
	 * 群发内容
	 */
	public String smsContent;
	/**
	 * 是否发微信
	 */
	public String sendWx;
	/**
	 * 微信内容
	 */
	public String wxContent;
	/**
	 * 群发对象的ID
	 */
	public String gmIds;
	/**
	 * 微信内容类型
	 */
	public int contentType;
	/**
	 * 缩略图对应的对象ID
	 */
	public String objId;
	/**
	 * 对象描述
	 */
	public String objDesc;

	/**
	 * contentType, objId and objDesc come before gmIds here, although gmIds is declared earlier,
	 * so arguments must follow this signature and not the field order.
	 */
	public HM_SendWxMsg(String token, int type, String sendSMS,
			String smsContent, String sendWx, String wxContent, int contentType,
			String objId, String objDesc, String gmIds) {
		this.token = token;
		this.type = type;
		this.sendSMS = sendSMS;
		this.smsContent = smsContent;
		this.sendWx = sendWx;
		this.wxContent = wxContent;
		this.contentType = contentType;
		this.objId = objId;
		this.objDesc = objDesc;
		this.gmIds = gmIds;
	}
}
