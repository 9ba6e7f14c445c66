/*
 * Response model whose body is a single BN_CustomerData_V440 rather than a list, with an IFName
 * constructor that forwards to the base class and a no-argument one.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * @Description:我的客户详情返回的body
 */
public class BN_CustomerDetailResponse_V440 extends MedicineBaseModel {
	/**
	 * Fixed serialization version for this class.
	 */
	private static final long serialVersionUID = 1L;
	private BN_CustomerData_V440 body;

	public BN_CustomerData_V440 getBody() {
		return body;
	}

	public void setBody(BN_CustomerData_V440 body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "BN_CustomerResponse [body=" + body + "]";
	}

	public BN_CustomerDetailResponse_V440(String IFName) {
		super(IFName);
	}

	public BN_CustomerDetailResponse_V440() {
		super();
	}
}
