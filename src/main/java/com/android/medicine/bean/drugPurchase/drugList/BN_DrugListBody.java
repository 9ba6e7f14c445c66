/*
 * Response body that wraps a list of drug entries; the list stays null until setList is called.
 */
package com.android.medicine.bean.drugPurchase.drugList;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_DrugListBody extends MedicineBaseModelBody {
	private List<BN_DrugInfoBody> list;

	public List<BN_DrugInfoBody> getList() {
		return list;
	}

	public void setList(List<BN_DrugInfoBody> list) {
		this.list = list;
	}
}
