/*
 * Response body that wraps one list of BN_GoodSaleStatistic rows behind a getter and setter. The
 * list is null until set.
 */
package com.android.medicine.bean.statistics;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_GoodSaleStatisticBody extends MedicineBaseModelBody {
	private List<BN_GoodSaleStatistic> list;

	public List<BN_GoodSaleStatistic> getList() {
		return list;
	}

	public void setList(List<BN_GoodSaleStatistic> list) {
		this.list = list;
	}
	
}
