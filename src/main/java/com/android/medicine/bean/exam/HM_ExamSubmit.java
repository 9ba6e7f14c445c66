/*
 * Parameters for submitting an exam: the paper id, the time taken, and the answers, which the
 * caller must first serialize into one JSON string.
 */
package com.android.medicine.bean.exam;

import com.android.devModel.HttpParamsModel;

public class HM_ExamSubmit extends HttpParamsModel {

	public String trainId;//考卷ID
	public int elapsedTime;//耗时
	public String questionJson;//JSON数据[{qid:eeb4fd7ef4b55361078fb2532b91e706,answer:aa},{qid:eeb4fd7ef4b55361078fb2532b91e707,answer:b}]
	
	
	public HM_ExamSubmit(String trainId, int elapsedTime, String questionJson) {
		super();
		this.trainId = trainId;
		this.elapsedTime = elapsedTime;
		this.questionJson = questionJson;
	}
}
