/*
 * Empty body type for BN_IgnoreResult; it adds nothing to MedicineBaseModelBody.
 */
package com.android.medicine.bean.consultation;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_IgnoreResultBody extends MedicineBaseModelBody {

    //无Body
}
