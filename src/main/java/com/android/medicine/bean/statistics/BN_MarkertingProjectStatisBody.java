/*
 * Response body pairing a list of BN_MarkertingProjectStatisBodyProject entries with a record
 * total, both filled only through setters.
 */
package com.android.medicine.bean.statistics;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 营销项目统计
 */
public class BN_MarkertingProjectStatisBody extends MedicineBaseModelBody {
	private List<BN_MarkertingProjectStatisBodyProject> mktgs;
	/**
	 * Primitive int, so an unset total reads as 0. It is stored apart from mktgs, and nothing here
	 * keeps it equal to mktgs.size().
	 */
	private int totalRecords;//总条数

	public List<BN_MarkertingProjectStatisBodyProject> getMktgs() {
		return mktgs;
	}

	public void setMktgs(List<BN_MarkertingProjectStatisBodyProject> mktgs) {
		this.mktgs = mktgs;
	}
	
	public int getTotalRecords() {
		return totalRecords;
	}

	public void setTotalRecords(int totalRecords) {
		this.totalRecords = totalRecords;
	}
}
