/*
 * Event type extending ET_DataBase with no fields and only a no-argument constructor.
 */
package com.android.medicine.bean.statistics;

import com.android.medicineCommon.eventtype.ET_DataBase;

public class ET_ProductStatisticsDB extends ET_DataBase{

	public ET_ProductStatisticsDB() {
		super();
	}

	
}
