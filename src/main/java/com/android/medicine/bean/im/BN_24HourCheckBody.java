package com.android.medicine.bean.im;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 24小时客户是否上架商品
 */

public class BN_24HourCheckBody extends MedicineBaseModelBody {

}
