/*
 * Event type extending ET_DataBase with no fields or constructors of its own.
 */
package com.android.medicine.bean.storeactivity;

import com.android.medicineCommon.eventtype.ET_DataBase;

public class ET_SalesPromotionQueryDB extends ET_DataBase {
}
