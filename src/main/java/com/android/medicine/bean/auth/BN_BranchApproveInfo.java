package com.android.medicine.bean.auth;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 门店认证信息
 */
public class BN_BranchApproveInfo extends MedicineBaseModelBody {

}
