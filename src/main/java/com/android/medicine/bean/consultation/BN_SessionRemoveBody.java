/*
 * Adds no fields or methods, only a distinct type over the base body.
 */
package com.android.medicine.bean.consultation;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_SessionRemoveBody extends MedicineBaseModelBody {

}
