/*
 * Request parameters for submitting a store's basic information: name, address, coordinates,
 * contact, region, and a type that marks a chain store or a chain's head store.
 */
package com.android.medicine.bean.auth;

import com.android.devModel.HttpParamsModel;

import java.io.Serializable;

/**门店认证提交基本信息*/
public class HM_StoreInfoSubmit extends HttpParamsModel implements
		Serializable {

	private static final long serialVersionUID = -2349143198202851119L;
	//手机token
	public String token;
	//名称
	public String name;
	//详细地址
	public String address;
	//经度
	public String longitude;
	//纬度
	public String latitude;
	//连锁电话
	public String tel;
	//联系人
	public String user;
	//省
	public String province;
	//市
	public String city;
	//县(区)
	public String county;
	//1：连锁门店 2：连锁经营总店
	public String type;

	/**
	 * Arguments are assigned in declaration order; longitude comes before latitude and both are
	 * strings, and type is passed as the text "1" or "2", not a number.
	 */
	public HM_StoreInfoSubmit(String token, String name, String address, String longitude, String latitude, String tel, String user, String province, String city, String county, String type) {
		this.token = token;
		this.name = name;
		this.address = address;
		this.longitude = longitude;
		this.latitude = latitude;
		this.tel = tel;
		this.user = user;
		this.province = province;
		this.city = city;
		this.county = county;
		this.type = type;
	}
}
