/*
 * Response model wrapping a BN_EvaluateHistoryBody, with an IFName constructor that forwards to
 * the base class and a no-argument one.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * @Description:评价历史的返回结果
 */
public class BN_EvaluateHistoryResponse extends MedicineBaseModel {
	private BN_EvaluateHistoryBody body;

	public BN_EvaluateHistoryBody getBody() {
		return body;
	}

	public void setBody(BN_EvaluateHistoryBody body) {
		this.body = body;
	}

	/**
	 * The body is concatenated into the text, showing null if it is unset.
	 */
	@Override
	public String toString() {
		return "BN_EvaluateHistoryResponse [body=" + body + "]";
	}

	public BN_EvaluateHistoryResponse(String IFName) {
		super(IFName);
	}

	public BN_EvaluateHistoryResponse() {
		super();
	}
}
