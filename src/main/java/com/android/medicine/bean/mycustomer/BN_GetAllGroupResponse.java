/*
 * Response model wrapping a BN_GetAllGroupBody, with a fixed serialVersionUID, an IFName
 * constructor that forwards to the base class and a no-argument one.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_GetAllGroupResponse extends MedicineBaseModel {

	private static final long serialVersionUID = 1L;

	private BN_GetAllGroupBody body;

	public BN_GetAllGroupBody getBody() {
		return body;
	}

	public void setBody(BN_GetAllGroupBody body) {
		this.body = body;
	}

	/**
	 * The body is concatenated into the text, showing null if it is unset.
	 */
	@Override
	public String toString() {
		return "BN_GetAllGroupResponse [body=" + body + "]";
	}

	public BN_GetAllGroupResponse(String IFName) {
		super(IFName);
	}

	public BN_GetAllGroupResponse() {
		super();
	}

}
