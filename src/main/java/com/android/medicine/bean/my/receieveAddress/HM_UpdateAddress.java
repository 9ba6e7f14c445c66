/*
 * Request parameters for saving a delivery address; the field comments say addressId is filled
 * only when an existing address is modified. Five constructors set overlapping subsets of the
 * public fields, and any field a constructor skips stays null. The forms without addressId leave
 * it null, the province and city names are set only by the forms that take them, and only the
 * longest form sets falgDefault. Each form copies its arguments one to one into fields of the same
 * name.
 */
package com.android.medicine.bean.my.receieveAddress;

import com.android.devModel.HttpParamsModel;

/** 
 * 描述：修改收货地址请求参数
 */

public class HM_UpdateAddress extends HttpParamsModel {

	/**
	 * 阐明：修改收获地址请求模型
	 登录票据 
	 收获地址ID(修改收获地址时填写)
	 收货人 
	 收货人性别：1-男，0-女 
	 收货人电话
	 地区码(省)
	 地区码(市)
	 收货人详细地址
	 默认地址：true-默认地址， false-非暂无默认地址
	 @param token
	 @param receiver
	 @param receiverGender
	 @param receiverTel
	 @param receiverProvince
	 @param receiverCity
	 @param receiverAddr
	 */

	public  String token;
	/**
	 * Left null by the constructors that have no addressId parameter.
	 */
	public    String addressId; // 收货地址ID
	/**收货人  */
	public    String receiver;
	/** 收货人性别 */
	public String  receiverGender;
	/**  收货人电话*/
	public String receiverTel;
	/** 地区码(省) */
	public String receiverProvince;
	/** 地区码(市)*/
	public String receiverCity;
	/** 收货人详细地址*/
	public String receiverAddr;
	/** 默认地址：true-默认地址， false-非暂无默认地址*/
	public String falgDefault;
	/** 省名称*/
	public String receiverProvinceName;
	/**  市名称*/
	public String receiverCityName;



	/**
	 * Sets only the seven core fields; addressId, the province and city names and falgDefault stay
	 * null.
	 */
	public HM_UpdateAddress(String token, String receiver, String receiverGender, String receiverTel, String receiverProvince, String receiverCity, String receiverAddr) {
		this.token = token;
		this.receiver = receiver;
		this.receiverGender = receiverGender;
		this.receiverTel = receiverTel;
		this.receiverProvince = receiverProvince;
		this.receiverCity = receiverCity;
		this.receiverAddr = receiverAddr;

	}

	/**
	 * Same as the seven-argument form but also sets the province and city names; addressId and
	 * falgDefault stay null.
	 */
	public HM_UpdateAddress(String token, String receiver, String receiverGender, String receiverTel, String receiverProvince, String receiverCity, String receiverAddr, String receiverProvinceName, String receiverCityName) {
		this.token = token;
		this.receiver = receiver;
		this.receiverGender = receiverGender;
		this.receiverTel = receiverTel;
		this.receiverProvince = receiverProvince;
		this.receiverCity = receiverCity;
		this.receiverAddr = receiverAddr;
		this.receiverProvinceName = receiverProvinceName;
		this.receiverCityName = receiverCityName;
	}


	/**
	 * Takes addressId as the second argument, so a caller moving from the first form must insert
	 * it before receiver; the names and falgDefault stay null.
	 */
	public HM_UpdateAddress(String token, String addressId, String receiver, String receiverGender, String receiverTel, String receiverProvince, String receiverCity, String receiverAddr) {
		this.token = token;
		this.addressId = addressId;
		this.receiver = receiver;
		this.receiverGender = receiverGender;
		this.receiverTel = receiverTel;
		this.receiverProvince = receiverProvince;
		this.receiverCity = receiverCity;
		this.receiverAddr = receiverAddr;
	}

	/**
	 * Sets every field except falgDefault.
	 */
	public HM_UpdateAddress(String token, String addressId, String receiver, String receiverGender, String receiverTel, String receiverProvince, String receiverCity, String receiverAddr, String receiverProvinceName, String receiverCityName) {
		this.token = token;
		this.addressId = addressId;
		this.receiver = receiver;
		this.receiverGender = receiverGender;
		this.receiverTel = receiverTel;
		this.receiverProvince = receiverProvince;
		this.receiverCity = receiverCity;
		this.receiverAddr = receiverAddr;
		this.receiverProvinceName = receiverProvinceName;
		this.receiverCityName = receiverCityName;
	}

	/**
	 * The only form that sets falgDefault, passed last as a string whose documented values are
	 * true and false.
	 */
	public HM_UpdateAddress(String token, String addressId, String receiver, String receiverGender, String receiverTel, String receiverProvince, String receiverCity, String receiverAddr, String receiverProvinceName, String receiverCityName, String falgDefault) {
		this.token = token;
		this.addressId = addressId;
		this.receiver = receiver;
		this.receiverGender = receiverGender;
		this.receiverTel = receiverTel;
		this.receiverProvince = receiverProvince;
		this.receiverCity = receiverCity;
		this.receiverAddr = receiverAddr;
		this.receiverProvinceName = receiverProvinceName;
		this.receiverCityName = receiverCityName;
		this.falgDefault = falgDefault;
	}
}
