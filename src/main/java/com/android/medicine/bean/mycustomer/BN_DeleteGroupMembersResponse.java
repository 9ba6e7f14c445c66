/*
 * Response model whose body is a BN_DeleteGroupBody, with an IFName constructor that forwards to
 * the base class and a no-argument one.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * @Description:群发删除成员的返回结果
 */
public class BN_DeleteGroupMembersResponse extends MedicineBaseModel {
	private BN_DeleteGroupBody body;

	public BN_DeleteGroupBody getBody() {
		return body;
	}

	public void setBody(BN_DeleteGroupBody body) {
		this.body = body;
	}

	/**
	 * The body appears through its own toString, or as null when it is unset.
	 */
	@Override
	public String toString() {
		return "BN_AddGroupMembersResponse [body=" + body + "]";
	}

	public BN_DeleteGroupMembersResponse(String IFName) {
		super(IFName);
	}

	public BN_DeleteGroupMembersResponse() {
		super();
	}

}
