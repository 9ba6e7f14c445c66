package com.android.medicine.bean.storeinfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**门店物流配送
 */

public class BN_DeliveryBody extends MedicineBaseModelBody {

}
