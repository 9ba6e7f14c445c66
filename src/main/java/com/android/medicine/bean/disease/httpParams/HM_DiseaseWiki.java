/*
 * Request parameters for a paged disease list, holding only a page number and a page size.
 */
package com.android.medicine.bean.disease.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_DiseaseWiki extends HttpParamsModel {
	
	/** 第几页   当前页*/
	public int currPage;
	
	/** 每页显示10条   每页显示数*/
	public int pageSize;
	
    public HM_DiseaseWiki( int currPage,
			int pageSize) {
		// Calls the no-argument HttpParamsModel constructor explicitly; omitting this call would
		// run the same constructor.
		super();
		this.currPage = currPage;
		this.pageSize = pageSize;
	}
}
