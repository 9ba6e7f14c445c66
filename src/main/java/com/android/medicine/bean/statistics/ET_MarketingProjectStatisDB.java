/*
 * Event type extending ET_DataBase with only a no-argument constructor and no fields of its own.
 */
package com.android.medicine.bean.statistics;

import com.android.medicineCommon.eventtype.ET_DataBase;

public class ET_MarketingProjectStatisDB extends ET_DataBase{

	public ET_MarketingProjectStatisDB() {
		super();
	}

	
}
