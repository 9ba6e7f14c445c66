/*
 * Event for price-drop reminder check results, carrying one of two random task IDs that tell which
 * request produced the response.
 */
package com.android.medicine.bean.consultation;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_ProductSaleCheck extends ET_Base{

	/** 降价提醒结果验证唯一ID */
	public static final int TASKID_PRODUCTSALECHECK=UUID.randomUUID().hashCode();
	/**
	 * A second random ID so results of this variant are told apart from TASKID_PRODUCTSALECHECK.
	 */
	public static final int TASKID_PRODUCTSALECHECK_V430=UUID.randomUUID().hashCode();

	public ET_ProductSaleCheck(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
