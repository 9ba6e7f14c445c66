package com.android.medicineCommon.bean.chat.params;

import com.android.devModel.HttpParamsModel;

/**
 * 取一个咨询的消息
 */
public class HM_QueryConsultDetail extends HttpParamsModel {
	/**
	 * A primitive long, unlike the boxed ids in HM_ConsultDetail.
	 */
	public long consultId;
	public String token;

	public HM_QueryConsultDetail(long consultId, String token) {
		this.consultId = consultId;
		this.token = token;
	}
}
