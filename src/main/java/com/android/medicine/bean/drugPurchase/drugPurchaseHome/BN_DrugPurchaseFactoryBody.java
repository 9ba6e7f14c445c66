/*
 * Response body that wraps a list of supplier entries for the purchase home screen; the list stays
 * null until setList is called.
 */
package com.android.medicine.bean.drugPurchase.drugPurchaseHome;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_DrugPurchaseFactoryBody extends MedicineBaseModelBody {
	private List<BN_DrugPurchaseFactory> list;

	public List<BN_DrugPurchaseFactory> getList() {
		return list;
	}

	public void setList(List<BN_DrugPurchaseFactory> list) {
		this.list = list;
	}
}
