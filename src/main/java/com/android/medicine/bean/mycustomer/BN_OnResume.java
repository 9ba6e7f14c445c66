package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 *  每次进入我的客户群的标识
 * 
 */
public class BN_OnResume extends MedicineBaseModel {

}
