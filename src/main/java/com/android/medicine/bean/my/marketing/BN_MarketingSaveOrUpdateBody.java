/*
 * Empty response body that carries only the base body fields.
 */
package com.android.medicine.bean.my.marketing;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_MarketingSaveOrUpdateBody extends MedicineBaseModelBody {


}
