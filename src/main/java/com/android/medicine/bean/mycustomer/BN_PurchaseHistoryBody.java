/*
 * Payload of a purchase-history response: a list of BN_PurchaseHistoryData records that stays null
 * until setList is called.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_PurchaseHistoryBody extends MedicineBaseModelBody {

	List<BN_PurchaseHistoryData> list;

	public List<BN_PurchaseHistoryData> getList() {
		return list;
	}

	public void setList(List<BN_PurchaseHistoryData> list) {
		this.list = list;
	}

}
