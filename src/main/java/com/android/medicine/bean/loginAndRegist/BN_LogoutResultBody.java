package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 退出登录
 */
public class BN_LogoutResultBody extends MedicineBaseModelBody {

}
