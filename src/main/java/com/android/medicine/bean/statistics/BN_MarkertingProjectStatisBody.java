package com.android.medicine.bean.statistics;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 营销项目统计
 */
public class BN_MarkertingProjectStatisBody extends MedicineBaseModelBody {
	/**
	 * List of marketing projects; null if the response lacks the field.
	 */
	private List<BN_MarkertingProjectStatisBodyProject> mktgs;

	public List<BN_MarkertingProjectStatisBodyProject> getMktgs() {
		return mktgs;
	}

	public void setMktgs(List<BN_MarkertingProjectStatisBodyProject> mktgs) {
		this.mktgs = mktgs;
	}
	
}
