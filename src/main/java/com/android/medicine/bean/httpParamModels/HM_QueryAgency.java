package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * Every field is optional; any that are used must be AES-encrypted except groupId.
 */
public class HM_QueryAgency extends HttpParamsModel {

	public String province;//	AES	String	否	省名
	public String city;//	AES	String	否	市名
	public String county;//	AES	String	否	县级（区县）名
	public String storeName;//	AES	String	否	门店名称
	public String address;//	AES	String	否	地址
	public String groupId;//	企业ID	String	否	企业的唯一标识

	
	public HM_QueryAgency(String province,String city,String county,
			String storeName,String address,String groupId) {
		this.province = province;
		this.city = city;
		this.county = county;
		this.storeName = storeName;
		this.address = address;
		this.groupId = groupId;
	}

}
