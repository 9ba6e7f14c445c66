/*
 * Response body for formula details that holds a list of BN_DiseaseFormulaDetailData, which stays
 * null until it is set.
 */
package com.android.medicine.bean.disease;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_DiseaseFormulaDetailBody extends MedicineBaseModelBody {
	private List<BN_DiseaseFormulaDetailData> list;

	public List<BN_DiseaseFormulaDetailData> getList() {
		return list;
	}

	public void setList(List<BN_DiseaseFormulaDetailData> list) {
		this.list = list;
	}
}
