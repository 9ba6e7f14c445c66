package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * The paging values are strings here, not ints; groupId may be null.
 */
public class HM_EvaluateHistory extends HttpParamsModel {

	public String customer;//	String	是	客户id
	public String currPage;//	String	是	分页参数
	public String pageSize;//	String	是	分页参数
	public String groupId;//  String 不必须 群组id
	

	public HM_EvaluateHistory(String customer, String currPage, String pageSize, String groupId){
		this.customer = customer;
		this.currPage = currPage;
		this.pageSize = pageSize;
		this.groupId = groupId;
	}
}
