/*
 * Event type for sales product lists with no members beyond ET_DataBase.
 */
package com.android.medicine.bean.my.promotion;

import com.android.medicineCommon.eventtype.ET_DataBase;

public class ET_SalesProductListQueryDB extends ET_DataBase {
}
