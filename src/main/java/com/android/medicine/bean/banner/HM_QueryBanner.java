package com.android.medicine.bean.banner;

import com.android.devModel.HttpParamsModel;

/**
 * 请求所有banner上行Body实体
 * 
 */
public class HM_QueryBanner extends HttpParamsModel {

	/**
	 * Sent as a fixed version string on every query.
	 */
	public String v = "223";
	/** 终端:1-ios 2-android 3-h5 4-pc **/
	public int platform = 3;
	/** Banner显示位置（1：首页 2：优惠群售 3:领券中心4:频道页）**/
	public int place;
	/**定位所获取的省**/
	public String province;
	/**定位所获取的市**/
	public String city;

	/**
	 * place should be a BannerShowPosition value.
	 */
	public HM_QueryBanner(int place,String province,String city) {
		this.place = place;
		this.province = province;
		this.city = city;
	}
	
}
