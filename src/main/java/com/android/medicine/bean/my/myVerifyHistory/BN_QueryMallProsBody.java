/*
 * Response body that adds a list of order entries to the base body fields; the list is null until
 * setOrders runs.
 */
package com.android.medicine.bean.my.myVerifyHistory;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_QueryMallProsBody extends MedicineBaseModelBody {
	private List<BN_QueryMallPros> orders;

	public List<BN_QueryMallPros> getOrders() {
		return orders;
	}

	public void setOrders(List<BN_QueryMallPros> orders) {
		this.orders = orders;
	}
}
