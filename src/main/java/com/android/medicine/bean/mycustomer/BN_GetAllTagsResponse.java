/*
 * Response model wrapping a BN_GetAllTagsBody, with an IFName constructor that forwards to the
 * base class and a no-argument one.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_GetAllTagsResponse extends MedicineBaseModel {

	private BN_GetAllTagsBody body;

	public BN_GetAllTagsBody getBody() {
		return body;
	}

	public void setBody(BN_GetAllTagsBody body) {
		this.body = body;
	}

	/**
	 * The body is concatenated into the text, showing null if it is unset.
	 */
	@Override
	public String toString() {
		return "BN_GetAllTagsResponse [body=" + body + "]";
	}

	public BN_GetAllTagsResponse(String IFName) {
		super(IFName);
	}

	public BN_GetAllTagsResponse() {
		super();
	}

}
