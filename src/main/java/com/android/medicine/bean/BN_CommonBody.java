package com.android.medicine.bean;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 通用返回
 */
public class BN_CommonBody extends MedicineBaseModelBody {

}
