/*
 * Body with three int counters and plain getters and setters.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 客户的咨询次数、订单次数和评价数量
 */
public class BN_CustomerHistoryCountBody extends MedicineBaseModelBody {

	/**
	 * The counters are primitive ints, so any one that is never set reads as 0 rather than null,
	 * and a count of zero looks the same as a missing one.
	 */
	int consultCount;
	int orderCount;
	int appraiseCounts;//全部评价数量

	public int getConsultCount() {
		return consultCount;
	}

	public void setConsultCount(int consultCount) {
		this.consultCount = consultCount;
	}

	public int getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
	}

	public int getAppraiseCounts() {
		return appraiseCounts;
	}

	public void setAppraiseCounts(int appraiseCounts) {
		this.appraiseCounts = appraiseCounts;
	}
}
