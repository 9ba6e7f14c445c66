/*
 * Response body wrapping a list of bank account entries; the list is returned as stored and is
 * null until set.
 */
package com.android.medicine.bean.wallet;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_BankAccountManageBody extends MedicineBaseModelBody {

	private List<BN_BankAccountManage> list;

	public List<BN_BankAccountManage> getList() {
		return list;
	}

	public void setList(List<BN_BankAccountManage> list) {
		this.list = list;
	}

}
