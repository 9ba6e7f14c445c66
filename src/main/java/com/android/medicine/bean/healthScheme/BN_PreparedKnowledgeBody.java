package com.android.medicine.bean.healthScheme;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * Body of the prepared knowledge response. Its list stays null until setList runs, so callers
 * should check it before iterating.
 */
public class BN_PreparedKnowledgeBody extends MedicineBaseModelBody {
	
	private List<BN_PreparedKnowledgeBodyData> list;

	public List<BN_PreparedKnowledgeBodyData> getList() {
		return list;
	}

	public void setList(List<BN_PreparedKnowledgeBodyData> list) {
		this.list = list;
	}
	
	
}
