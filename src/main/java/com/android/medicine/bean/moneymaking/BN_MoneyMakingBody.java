/*
 * Response body with no fields of its own beyond MedicineBaseModelBody.
 */
package com.android.medicine.bean.moneymaking;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_MoneyMakingBody extends MedicineBaseModelBody {

	public BN_MoneyMakingBody(){}
}
