package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 免密登录
 */

public class BN_FreeRegistBody extends MedicineBaseModelBody {

}
