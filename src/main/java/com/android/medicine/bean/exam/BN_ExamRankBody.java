/*
 * Response body for exam rankings: a total count plus the list of rank entries, filled through the
 * setters and read through the getters.
 */
package com.android.medicine.bean.exam;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_ExamRankBody extends MedicineBaseModelBody {

	/**
	 * Stored apart from examRankList, and nothing here keeps it equal to that list's size.
	 */
	private int count;
	private List<BN_ExamRank> examRankList;
	
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public List<BN_ExamRank> getExamRankList() {
		return examRankList;
	}
	public void setExamRankList(List<BN_ExamRank> examRankList) {
		this.examRankList = examRankList;
	}
	
	
	
}
