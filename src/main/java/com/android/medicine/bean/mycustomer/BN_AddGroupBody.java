/*
 * Body subclass that declares no members of its own.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_AddGroupBody extends MedicineBaseModelBody {

	/**
	 * 新增分组的返回值没有data数据
	 */

}
