package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * Parameters for querying customers by tag with paging.
 */
public class HM_CustomerQuery extends HttpParamsModel {

	public String token;//是	token
	/**
	 * The constructor does not set this field, so it stays null unless assigned directly.
	 */
	public String userId;
	public String tags;//	否	标签
	public String item;//	否	分页参数
	
	public HM_CustomerQuery(String token, String tags, String item){
		this.token = token;
		this.tags = tags;
		this.item = item;
		
	}
}
