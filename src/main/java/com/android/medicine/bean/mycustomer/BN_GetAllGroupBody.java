/*
 * Body holding a package-private list of BN_GetAllGroupData entries, which stays null until it is
 * set.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_GetAllGroupBody extends MedicineBaseModelBody {

	// key对应的是list
	List<BN_GetAllGroupData> list;

	public List<BN_GetAllGroupData> getList() {
		return list;
	}

	public void setList(List<BN_GetAllGroupData> list) {
		this.list = list;
	}

}
