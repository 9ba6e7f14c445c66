/*
 * Response body that wraps a list of drug classification entries; the list stays null until
 * setList is called.
 */
package com.android.medicine.bean.drugPurchase.drugClassfy;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_DrugClassifyBody extends MedicineBaseModelBody {
	private List<BN_DrugClassifyInfo> list;

	public List<BN_DrugClassifyInfo> getList() {
		return list;
	}

	public void setList(List<BN_DrugClassifyInfo> list) {
		this.list = list;
	}
}
