/*
 * Body of the associated-disease response. It holds a list of BN_AssociationDiseaseBodyData
 * entries, a type taken from the search bean package.
 */
package com.android.medicine.bean.symptom;

import com.android.medicine.bean.search.BN_AssociationDiseaseBodyData;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_AssociationDiseaseBody extends MedicineBaseModelBody {
	/**
	 * Null until setList is called, so callers must check it before iterating.
	 */
	private List<BN_AssociationDiseaseBodyData> list;

	public List<BN_AssociationDiseaseBodyData> getList() {
		return list;
	}

	public void setList(List<BN_AssociationDiseaseBodyData> list) {
		this.list = list;
	}

}
