/*
 * Body that holds the list of BN_SymptomWikiBodyData rows for a symptom wiki page.
 */
package com.android.medicine.bean.symptom;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_SymptomWikiBody extends MedicineBaseModelBody{
	
	/**
	 * Null until setList is called; the getter returns the stored list itself, not a copy.
	 */
	private List<BN_SymptomWikiBodyData> list;

	public List<BN_SymptomWikiBodyData> getList() {
		return list;
	}

	public void setList(List<BN_SymptomWikiBodyData> list) {
		this.list = list;
	}
	
}
