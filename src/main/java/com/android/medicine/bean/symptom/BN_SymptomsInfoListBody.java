/*
 * Body that carries the list of BN_SymptomsInfoListBodyData entries for the symptom info response.
 */
package com.android.medicine.bean.symptom;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_SymptomsInfoListBody extends MedicineBaseModelBody {

	/**
	 * Null until setList runs, so check it before iterating.
	 */
	private List<BN_SymptomsInfoListBodyData> list;

	public List<BN_SymptomsInfoListBodyData> getList() {
		return list;
	}

	public void setList(List<BN_SymptomsInfoListBodyData> list) {
		this.list = list;
	}

}
