/*
 * Holds the parameters for marking messages as read or clearing them. Each of the three argument
 * constructors sets the token and one other group: type alone, flag alone, or showFlag with id.
 */
package com.android.medicine.bean.quanzi;

import com.android.devModel.HttpParamsModel;

/**
 * 圈子消息已读/清空
 */
public class HM_QuanziMsgHandle extends HttpParamsModel {

	public String token;
	public String type;
	public int flag;
	public String showFlag;
	public String id;

	public HM_QuanziMsgHandle() {
	}

	public HM_QuanziMsgHandle(String token, String type) {
		this.token = token;
		this.type = type;
	}

	/**
	 * Only this constructor sets flag. The other constructors leave it at 0.
	 */
	public HM_QuanziMsgHandle(String token, int flag) {
		this.token = token;
		this.flag = flag;
	}

	public HM_QuanziMsgHandle(String token, String showFlag, String id) {
		this.token = token;
		this.showFlag = showFlag;
		this.id = id;
	}
}
