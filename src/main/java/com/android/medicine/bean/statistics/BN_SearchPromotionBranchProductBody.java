/*
 * Response body wrapping one private ArrayList of BN_SearchPromotionBranchProductBodyList, the
 * same element type as BN_SearchPromotionBranchProductBarCodeBody. Because the field is typed
 * ArrayList rather than List, setList only accepts an ArrayList.
 */
package com.android.medicine.bean.statistics;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.ArrayList;

/**
 * @描述:商家促销活动接口
 */
public class BN_SearchPromotionBranchProductBody extends MedicineBaseModelBody{
	private ArrayList<BN_SearchPromotionBranchProductBodyList> list;

	public ArrayList<BN_SearchPromotionBranchProductBodyList> getList() {
		return list;
	}

	public void setList(ArrayList<BN_SearchPromotionBranchProductBodyList> list) {
		this.list = list;
	}
	

}
