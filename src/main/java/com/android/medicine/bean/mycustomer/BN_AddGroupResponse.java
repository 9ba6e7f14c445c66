/*
 * Response model wrapping a BN_AddGroupBody; the String constructor forwards its argument to
 * MedicineBaseModel, and the other calls the base no-argument constructor.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * @Description:新增分组的返回结果
 */
public class BN_AddGroupResponse extends MedicineBaseModel {

	private static final long serialVersionUID = 1L;

	private BN_AddGroupBody body;

	public BN_AddGroupBody getBody() {
		return body;
	}

	public void setBody(BN_AddGroupBody body) {
		this.body = body;
	}

	/**
	 * The body is added by string concatenation, printing null when it is unset.
	 */
	@Override
	public String toString() {
		return "BN_GetAllGroupResponse [body=" + body + "]";
	}

	public BN_AddGroupResponse(String IFName) {
		super(IFName);
	}

	public BN_AddGroupResponse() {
		super();
	}

}
