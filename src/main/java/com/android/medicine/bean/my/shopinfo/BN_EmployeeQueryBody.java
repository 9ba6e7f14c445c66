/*
 * Body holding a list of BN_EmployeeQueryBodyList entries; the list stays null until setList is
 * called, so readers must allow for that.
 */
package com.android.medicine.bean.my.shopinfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_EmployeeQueryBody extends MedicineBaseModelBody {
	private List<BN_EmployeeQueryBodyList> list;
	
	public void setList(List<BN_EmployeeQueryBodyList> list) {
		this.list = list;
	}
	
	public List<BN_EmployeeQueryBodyList> getList() {
		return list;
	}
}
