/*
 * Event type extending ET_DataBase with nothing but a no-argument constructor.
 */
package com.android.medicine.bean.statistics;

import com.android.medicineCommon.eventtype.ET_DataBase;

public class ET_SearchPromotionProductStatDB extends ET_DataBase{
	public ET_SearchPromotionProductStatDB() {
		super();
	}
}
