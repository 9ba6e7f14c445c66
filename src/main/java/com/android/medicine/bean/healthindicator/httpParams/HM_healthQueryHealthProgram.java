/*
 * Paging parameters for the health program list request; the constructor sets the page number and
 * the page size as plain ints.
 */
package com.android.medicine.bean.healthindicator.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_healthQueryHealthProgram extends HttpParamsModel {
	
	public int currPage;//	此参数通过搜索接口获取	当前页数
	public int pageSize;//	此参数通过搜索接口获取	当前页显示条数
	public HM_healthQueryHealthProgram(	int currPage,int pageSize){
		
		this.currPage = currPage;
		this.pageSize = pageSize;
	}
}
