/*
 * Event type extending ET_DataBase that adds nothing beyond a no-argument constructor.
 */
package com.android.medicine.bean.statistics;

import com.android.medicineCommon.eventtype.ET_DataBase;

public class ET_ProductStatisticsCouponDB extends ET_DataBase{

	public ET_ProductStatisticsCouponDB() {
		super();
	}

	
}
