/*
 * Holds a token and draw id. With no empty constructor, both must be passed when the object is
 * created.
 */
package com.android.medicine.bean.scoreMall.hm;

import com.android.devModel.HttpParamsModel;

/**
 * 积分商城兑换订单详情的请求参数
 */
public class HM_MallOrderDetaile extends HttpParamsModel {
	public String token;
	public String drawId;

	public HM_MallOrderDetaile(String token, String drawId) {
		this.token = token;
		this.drawId = drawId;
	}
}
