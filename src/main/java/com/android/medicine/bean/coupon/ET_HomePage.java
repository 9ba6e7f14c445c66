/*
 * Event for home page results, with one static task ID per home page request so a handler can tell
 * which request a result belongs to.
 */
package com.android.medicine.bean.coupon;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_HomePage extends ET_Base {
	/**
	 * These IDs are random ints fixed only for the life of the loaded class and are not final, so
	 * code must compare against the live field values, never against stored numbers.
	 */
	public static int tokenCheckTaskId = UUID.randomUUID().hashCode();
	public static int getBranchIndex = UUID.randomUUID().hashCode();
	public static int getActivityCount = UUID.randomUUID().hashCode();
	public static int storeNotice = UUID.randomUUID().hashCode();
	public static int getEmbedPay = UUID.randomUUID().hashCode();
	public static int queryDistPermission = UUID.randomUUID().hashCode();//查询分销商运营权限
	public static int FINISH_PAGE = UUID.randomUUID().hashCode();

	public ET_HomePage(int resultCode, MedicineBaseModelBody medicineBaseModelBody) {
		super(resultCode, medicineBaseModelBody);
	}
}
