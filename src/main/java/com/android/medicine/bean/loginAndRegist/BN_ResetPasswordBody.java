package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 修改密码
 */
public class BN_ResetPasswordBody extends MedicineBaseModelBody {

}
