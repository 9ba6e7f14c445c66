/*
 * Event that carries a coupon-related result code and response body, and holds the task IDs that
 * tell coupon completion and promotion confirmation results apart.
 */
package com.android.medicine.bean.coupon;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_CouponDetail extends ET_Base {

	/**
	 * Each ID is a random int drawn once when the class loads, so it changes between runs and must
	 * be read from these fields, never hard-coded.
	 */
	public static int couponCompleteTaskId = UUID.randomUUID().hashCode();
	public static int promotionComfirmTaskId = UUID.randomUUID().hashCode();

	public ET_CouponDetail(int resultCode, MedicineBaseModelBody body) {
		super(resultCode, body);
	}

}
