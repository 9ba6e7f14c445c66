/*
 * Adds no members to ET_DataBase; only its type differs.
 */
package com.android.medicine.bean.my.pharmacistinfo;

import com.android.medicineCommon.eventtype.ET_DataBase;

public class ET_PharmacistQueryDB extends ET_DataBase {
}
