/*
 * Event type that carries a task id together with a response body, passing both straight to
 * ET_Base.
 */
package com.android.medicine.bean.my.myVerifyHistory;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_MyVerifyHistory extends ET_Base {

	/**
	 * Adds no state of its own; the subclass exists only as a distinct type wrapping the base
	 * event.
	 */
	public ET_MyVerifyHistory(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
