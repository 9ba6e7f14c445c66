package com.android.medicine.bean.authcode;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 发送验证码
 */
public class BN_SendVerifyCodeBody extends MedicineBaseModelBody {

}
