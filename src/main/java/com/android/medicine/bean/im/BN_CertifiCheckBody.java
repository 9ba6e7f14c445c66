package com.android.medicine.bean.im;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 检测进攻商是否需要弹验证码
 */

public class BN_CertifiCheckBody extends MedicineBaseModelBody {
}
