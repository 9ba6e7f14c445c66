/*
 * Purchase-history response bean wrapping a BN_PurchaseHistoryBody on MedicineBaseModel. Callers
 * reach the records through getBody().getList(), so both the body and the list need null checks.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 购买记录返回的bean
 * 
 */
public class BN_PurchaseHistoryResponse extends MedicineBaseModel {

	private static final long serialVersionUID = 1L;

	private BN_PurchaseHistoryBody body;

	public BN_PurchaseHistoryBody getBody() {
		return body;
	}

	public void setBody(BN_PurchaseHistoryBody body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "BN_PurchaseHistoryResponse [body=" + body + "]";
	}

	/**
	 * The event-type string is passed unchanged to the MedicineBaseModel constructor.
	 */
	public BN_PurchaseHistoryResponse(String eventType) {
		super(eventType);
	}

	public BN_PurchaseHistoryResponse() {
		super();
	}

}
