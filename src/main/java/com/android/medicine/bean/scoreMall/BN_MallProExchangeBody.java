/*
 * Empty reply body that adds nothing to MedicineBaseModelBody.
 */
package com.android.medicine.bean.scoreMall;

import com.android.medicineCommon.bean.MedicineBaseModelBody;


public class BN_MallProExchangeBody extends MedicineBaseModelBody {

}
