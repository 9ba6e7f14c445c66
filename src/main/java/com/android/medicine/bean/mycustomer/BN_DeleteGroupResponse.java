/*
 * Response model wrapping a BN_DeleteGroupBody, with a fixed serialVersionUID, an IFName
 * constructor that forwards to the base class and a no-argument one.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * @Description:删除分组的返回结果
 */
public class BN_DeleteGroupResponse extends MedicineBaseModel {
	private static final long serialVersionUID = 1L;

	private BN_DeleteGroupBody body;

	public BN_DeleteGroupBody getBody() {
		return body;
	}

	public void setBody(BN_DeleteGroupBody body) {
		this.body = body;
	}

	/**
	 * The body is concatenated into the text, showing null if it is unset.
	 */
	@Override
	public String toString() {
		return "BN_GetAllGroupResponse [body=" + body + "]";
	}

	public BN_DeleteGroupResponse(String IFName) {
		super(IFName);
	}

	public BN_DeleteGroupResponse() {
		super();
	}
}
