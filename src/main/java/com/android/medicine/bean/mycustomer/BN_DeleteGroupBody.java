/*
 * Body subclass with no members of its own, used by the group deletion and group member responses.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_DeleteGroupBody extends MedicineBaseModelBody {
}
