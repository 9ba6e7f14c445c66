/*
 * Declares no fields; it inherits all of its content from MedicineBaseModelBody.
 */
package com.android.medicine.bean.my.order;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_PromotionReceiptDelBody extends MedicineBaseModelBody {
}
