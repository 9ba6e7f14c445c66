/*
 * Event type forwarding a task id and body to ET_Base, with three static ids so receivers can tell
 * its three request kinds apart.
 */
package com.android.medicine.bean.statistics;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_SearchPromotionProductStat extends ET_Base{
	/**
	 * Values are random UUID hashes made at class initialisation, so they stay stable within one
	 * run but differ across runs.
	 */
	public static final  int searchPromotionProductStatBodyId=UUID.randomUUID().hashCode();
	public static final int searchPromotionBranchbarCodeProductId=UUID.randomUUID().hashCode();
	public static final int searchPromotionProductStat=UUID.randomUUID().hashCode();
	public ET_SearchPromotionProductStat(int taskid, MedicineBaseModelBody bodyModel) {
		super(taskid, bodyModel);
	}
	
}
