package com.android.medicine.bean.my.agentInfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 认证查询
 */
public class BN_QueryCertifi extends MedicineBaseModel {
}
