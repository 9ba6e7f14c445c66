/*
 * Body of the health program list response; it holds one page of program entries.
 */
package com.android.medicine.bean.healthindicator;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 查询健康方案列表
 */
public class BN_healthQueryHealthProgramBody extends
	MedicineBaseModelBody {
	
	/**
	 * Null until setList is called, and an empty page may arrive as either null or an empty list.
	 */
	private List<BN_healthQueryHealthProgramBodyList> list;

	public List<BN_healthQueryHealthProgramBodyList> getList() {
		return list;
	}

	public void setList(List<BN_healthQueryHealthProgramBodyList> list) {
		this.list = list;
	}

	
}
