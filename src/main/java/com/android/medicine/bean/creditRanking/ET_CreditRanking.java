/*
 * Event for credit ranking results, with separate task IDs for the ranking list request and the
 * ranking detail request.
 */
package com.android.medicine.bean.creditRanking;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

//积分事件event
public class ET_CreditRanking extends ET_Base {
	/**
	 * These IDs are final, but each is still a random int fixed only when the class loads, so
	 * compare against the fields, never against stored numbers.
	 */
	public static final int TASKID_GET_CREDIT_RANKING = UUID.randomUUID().hashCode();//获得积分列表
	public static final int TASKID_GET_CREDIT_RANKING_DETAIL = UUID.randomUUID().hashCode();//获得积分详情
	
	public ET_CreditRanking(int taskId, MedicineBaseModelBody body) {
		super(taskId, body);
	}

}
