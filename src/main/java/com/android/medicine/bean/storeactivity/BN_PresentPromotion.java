/*
 * Response body type with no fields of its own beyond those of MedicineBaseModelBody.
 */
package com.android.medicine.bean.storeactivity;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_PresentPromotion extends MedicineBaseModelBody {
}
