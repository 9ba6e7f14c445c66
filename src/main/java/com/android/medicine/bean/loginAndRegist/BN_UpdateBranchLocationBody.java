package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 修改坐标
 */

public class BN_UpdateBranchLocationBody extends MedicineBaseModelBody {
}
