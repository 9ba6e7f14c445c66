package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.eventtype.ET_DataBase;

/**
 * 从数据库查询群组
 * 
 */
public class ET_AllGroupsQueryDB extends ET_DataBase {

}
