package com.android.medicine.bean.scanCollection;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 扫码收款的结果，订单号在 apiMessage 中
 */
public class BN_ScanCollectionBody extends MedicineBaseModelBody {
}
