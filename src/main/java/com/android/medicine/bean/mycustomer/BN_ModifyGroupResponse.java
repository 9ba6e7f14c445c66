/*
 * Response model wrapping a BN_ModifyGroupBody, with a fixed serialVersionUID, an IFName
 * constructor that forwards to the base class and a no-argument one.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModel;

	/**
	 * @Description:修改分组的返回值
	 */
public class BN_ModifyGroupResponse extends MedicineBaseModel {

	private static final long serialVersionUID = 1L;

	private BN_ModifyGroupBody body;

	public BN_ModifyGroupBody getBody() {
		return body;
	}

	public void setBody(BN_ModifyGroupBody body) {
		this.body = body;
	}

	/**
	 * The body is concatenated into the text, showing null if it is unset.
	 */
	@Override
	public String toString() {
		return "BN_ModifyGroupResponse [body=" + body + "]";
	}

	public BN_ModifyGroupResponse(String IFName) {
		super(IFName);
	}

	public BN_ModifyGroupResponse() {
		super();
	}

}
