/*
 * Response body wrapping one list of BN_SearchPromotionBranchProductBodyList entries. The list
 * field is public as well as having accessors.
 */
package com.android.medicine.bean.statistics;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 促销品细查询
 */
@SuppressWarnings("serial")
public class BN_SearchPromotionBranchProductBarCodeBody extends MedicineBaseModelBody{

	/**
	 * Because the field is public, callers can replace it directly without going through setList.
	 */
	public List<BN_SearchPromotionBranchProductBodyList> list;
	
	public List<BN_SearchPromotionBranchProductBodyList> getList() {
		return list;
	}

	public void setList(List<BN_SearchPromotionBranchProductBodyList> list) {
		this.list = list;
	}

}
