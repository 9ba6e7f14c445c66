package com.android.medicine.bean.share;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

/**
 * Reply of the short link request; the caller gives its own task id.
 */
public class ET_GetShortUrl extends ET_Base {

	/**
	 * Choose a task id that belongs only to the caller, so that its reply can be recognised.
	 */
	public ET_GetShortUrl(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
