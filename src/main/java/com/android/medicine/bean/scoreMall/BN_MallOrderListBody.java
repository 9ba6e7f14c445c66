/*
 * Response body holding a list of mall orders. The getter returns the stored reference, which is
 * null until setOrders is called.
 */
package com.android.medicine.bean.scoreMall;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_MallOrderListBody extends MedicineBaseModelBody {
	private List<BN_MallOrder> orders;

	public List<BN_MallOrder> getOrders() {
		return orders;
	}

	public void setOrders(List<BN_MallOrder> orders) {
		this.orders = orders;
	}


}
