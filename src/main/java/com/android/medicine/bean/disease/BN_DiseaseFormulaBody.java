/*
 * Holds the list of formula entries for a disease; it extends MedicineBaseModel and does no more
 * than get and set the list.
 */
package com.android.medicine.bean.disease;

import com.android.medicineCommon.bean.MedicineBaseModel;

import java.util.List;

public class BN_DiseaseFormulaBody extends MedicineBaseModel {
	private List<BN_DiseaseFormulaData> list;

	public List<BN_DiseaseFormulaData> getList() {
		return list;
	}

	public void setList(List<BN_DiseaseFormulaData> list) {
		this.list = list;
	}

}
