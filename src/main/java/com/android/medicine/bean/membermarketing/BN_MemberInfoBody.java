/*
 * Response body for a member list, where customers holds the members returned and customerNum a
 * count kept apart from that list.
 */
package com.android.medicine.bean.membermarketing;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 会员信息
 */
public class BN_MemberInfoBody extends MedicineBaseModelBody {

	/**
	 * 会员信息
	 */
	private List<BN_MemberInfo> customers;
	/**
	 * 会员数量
	 */
	private int customerNum;

	public List<BN_MemberInfo> getCustomers() {
		return customers;
	}

	public void setCustomers(List<BN_MemberInfo> customers) {
		this.customers = customers;
	}

	/**
	 * customerNum is returned as stored rather than computed from customers.size(), so the two
	 * agree only if whoever set them made them agree.
	 */
	public int getCustomerNum() {
		return customerNum;
	}

	public void setCustomerNum(int customerNum) {
		this.customerNum = customerNum;
	}

}
