/*
 * Body type that adds no members to MedicineBaseModelBody.
 */
package com.android.medicine.bean.my.shopinfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_EmployeeUpdateBody extends MedicineBaseModelBody {
}
