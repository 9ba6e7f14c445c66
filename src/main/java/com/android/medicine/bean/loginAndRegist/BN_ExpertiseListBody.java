/*
 * Response body that wraps a list of expertise tags. The list stays null until setList runs, and
 * the getter returns the very list that was stored.
 */
package com.android.medicine.bean.loginAndRegist;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

/**
 * 专长领域列表
 */
public class BN_ExpertiseListBody extends MedicineBaseModelBody {

	private List<BN_ExpertiseListTag> list;

	public List<BN_ExpertiseListTag> getList() {
		return list;
	}

	public void setList(List<BN_ExpertiseListTag> list) {
		this.list = list;
	}
}
