package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 专员手机号校验
 */
public class BN_SpecialistRegisterValid extends MedicineBaseModelBody {

}
