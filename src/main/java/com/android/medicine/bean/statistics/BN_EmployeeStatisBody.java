/*
 * Response body wrapping a single list of BN_ShareChangOrderVO entries named resultList.
 */
package com.android.medicine.bean.statistics;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 员工统计
 */
public class BN_EmployeeStatisBody extends MedicineBaseModelBody {
	/**
	 * Null until the setter runs. The getter returns this same list instance, not a copy.
	 */
	private List<BN_ShareChangOrderVO> resultList;

	public List<BN_ShareChangOrderVO> getResultList() {
		return resultList;
	}

	public void setResultList(List<BN_ShareChangOrderVO> resultList) {
		this.resultList = resultList;
	}

}
