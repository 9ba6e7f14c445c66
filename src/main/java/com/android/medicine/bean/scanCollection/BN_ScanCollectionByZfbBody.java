/*
 * Carries the payment reply fields for the Zfb flow: order id, offline order code, transaction id
 * and a numeric pay status, each with its own getter and setter.
 */
package com.android.medicine.bean.scanCollection;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_ScanCollectionByZfbBody extends MedicineBaseModelBody {
	private String orderId;
	private String offlineOrderCode;
	private String transactionId;
	/**
	 * Plain int with no check on its values; it reads 0 until it is set.
	 */
	private int payStatus;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOfflineOrderCode() {
		return offlineOrderCode;
	}

	public void setOfflineOrderCode(String offlineOrderCode) {
		this.offlineOrderCode = offlineOrderCode;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public int getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

}
