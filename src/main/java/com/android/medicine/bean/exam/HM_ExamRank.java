/*
 * Request parameters for fetching one exam's ranking, identified only by the paper id.
 */
package com.android.medicine.bean.exam;

import com.android.devModel.HttpParamsModel;

public class HM_ExamRank extends HttpParamsModel {

	public String trainId;//考卷ID
	
	public HM_ExamRank(String trainId) {
		this.trainId = trainId;
	}
	

}
