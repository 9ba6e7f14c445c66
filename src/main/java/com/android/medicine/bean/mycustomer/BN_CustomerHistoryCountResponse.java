/*
 * Response model wrapping a BN_CustomerHistoryCountBody; the String constructor passes an
 * interface name to the base class, and the empty one uses the base default.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 客户的咨询次数、订单次数和评价数量
 */
public class BN_CustomerHistoryCountResponse extends MedicineBaseModel {

	private BN_CustomerHistoryCountBody body;

	public BN_CustomerHistoryCountBody getBody() {
		return body;
	}

	public void setBody(BN_CustomerHistoryCountBody body) {
		this.body = body;
	}

	public BN_CustomerHistoryCountResponse(String interfaceName) {
		super(interfaceName);
	}

	public BN_CustomerHistoryCountResponse() {
	}
}
