package com.android.medicine.bean.share;

import com.android.devModel.HttpParamsModel;

/**
 * 分享日志: channel is the platform the share went to (1 微信, 2 微博, 3 QQ空间, 4 朋友圈);
 * objType says what was shared (0 商品, 1 优惠券, 2 推荐产品, 3 促销活动, 6 营销活动, 7 分院, 19 门店),
 * objId which one, city the user's city.
 */
public class HM_SaveLog extends HttpParamsModel {

	public int channel;
	public int device;
	public int scope;
	public int objType;
	public String objId;
	public String city;
	public String token;

	/**
	 * The first four arguments are all ints, so the compiler will not catch them being passed in
	 * the wrong order. Check channel, device, scope and objType.
	 */
	public HM_SaveLog(int channel, int device, int scope, int objType, String objId, String city, String token) {
		this.channel = channel;
		this.device = device;
		this.scope = scope;
		this.objType = objType;
		this.objId = objId;
		this.city = city;
		this.token = token;
	}
}
