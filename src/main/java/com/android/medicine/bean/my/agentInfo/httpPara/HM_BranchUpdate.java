/*
 * Carries the store-detail update request as public fields that are set once in the constructor.
 */
package com.android.medicine.bean.my.agentInfo.httpPara;

import com.android.devModel.HttpParamsModel;

/**
 * 修改门店资料：营业时间、logo、名称、分店名、地址和经纬度
 */
public class HM_BranchUpdate extends HttpParamsModel {
	public String openBegin;
	public String openEnd;
	public String logo;
	public String name;
	public String shortName;
	public String address;
	public String lng;
	public String lat;

	/**
	 * Longitude comes before latitude here. Passing BN_V4BranchBody values in the order lat, lng
	 * would put the coordinates the wrong way round.
	 */
	public HM_BranchUpdate(String openBegin, String openEnd, String logo, String name, String shortName,
			String address, String lng, String lat) {
		this.openBegin = openBegin;
		this.openEnd = openEnd;
		this.logo = logo;
		this.name = name;
		this.shortName = shortName;
		this.address = address;
		this.lng = lng;
		this.lat = lat;
	}
}
