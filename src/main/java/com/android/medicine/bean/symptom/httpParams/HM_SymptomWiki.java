/*
 * Paging request parameters for the symptom wiki list; HM_AssociationDisease extends this class to
 * add a symptom code.
 */
package com.android.medicine.bean.symptom.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_SymptomWiki extends HttpParamsModel{
	public int currPage;
	public int pageSize;
	
	public HM_SymptomWiki(int currPage,int pageSize) {
		this.currPage=currPage;
		this.pageSize=pageSize;
	}
}
