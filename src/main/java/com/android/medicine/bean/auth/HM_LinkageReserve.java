/*
 * Request parameters for matching a chain headquarters' registration by province, city and contact
 * details; all six fields are public strings set once by the constructor.
 */
package com.android.medicine.bean.auth;

import com.android.devModel.HttpParamsModel;

import java.io.Serializable;

/**智能导入-》连锁门店匹配地址注册信息*/
public class HM_LinkageReserve extends HttpParamsModel implements
		Serializable {

	/**
	 * Same value as in HM_StoreAuthInfo and HM_StoreInfoSubmit; changing it makes previously
	 * serialized instances unreadable.
	 */
	private static final long serialVersionUID = -2349143198202851119L;
	//手机token
	public String token;
	//省代码
	public String provinceCode;
	//城市代码
	public String cityCode;
	//连锁总部法人
	public String user;
	//连锁总部电话
	public String tel;
	//连锁总部名称
	public String name;

	public HM_LinkageReserve(String token, String provinceCode, String cityCode, String user, String tel, String name) {
		this.token = token;
		this.provinceCode = provinceCode;
		this.cityCode = cityCode;
		this.user = user;
		this.tel = tel;
		this.name = name;
	}
}
