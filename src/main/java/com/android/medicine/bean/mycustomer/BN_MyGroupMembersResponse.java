/*
 * Response bean for the members of one of my groups. It wraps a single BN_MyGroupMembersBody
 * payload on top of MedicineBaseModel, with accessors, a toString and two constructors.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModel;

import java.io.Serializable;

/**
 * 我的群组内的人
 * 
 */
public class BN_MyGroupMembersResponse extends MedicineBaseModel implements
		Serializable {

	private static final long serialVersionUID = 1L;

	private BN_MyGroupMembersBody body;

	public BN_MyGroupMembersBody getBody() {
		return body;
	}

	public void setBody(BN_MyGroupMembersBody body) {
		this.body = body;
	}

	@Override
	public String toString() {
		// String concatenation prints a null body as "null", so toString never throws on an empty
		// response.
		return "BN_MyGroupMembersResponse [body=" + body + "]";
	}

	public BN_MyGroupMembersResponse(String eventType) {
		super(eventType);
	}

	public BN_MyGroupMembersResponse() {
		super();
	}

}
