package com.android.medicine.bean.authcode;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 校验验证码
 */
public class BN_ValidVerifyCodeBody extends MedicineBaseModelBody {

}
