/*
 * Event type extending ET_DataBase, adding only a no-argument constructor that calls its parent's.
 */
package com.android.medicine.bean.statistics;

import com.android.medicineCommon.eventtype.ET_DataBase;

/**
 * 优惠券统计-分页-数据库
 */
public class ET_RptCouponQueryDB extends ET_DataBase{
	
	public ET_RptCouponQueryDB() {
		super();
	}
}
