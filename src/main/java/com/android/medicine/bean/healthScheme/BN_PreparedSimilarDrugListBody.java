package com.android.medicine.bean.healthScheme;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * Body of the similar drug list response. The list field is null until setList assigns it, so
 * iterate only after checking.
 */
public class BN_PreparedSimilarDrugListBody extends MedicineBaseModelBody {
	
	private List<BN_PreparedSimilarDrugListBodyData> list;

	public List<BN_PreparedSimilarDrugListBodyData> getList() {
		return list;
	}

	public void setList(List<BN_PreparedSimilarDrugListBodyData> list) {
		this.list = list;
	}
	
	
}
