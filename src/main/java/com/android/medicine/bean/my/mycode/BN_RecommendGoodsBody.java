/*
 * Wraps a list of recommended bookings in a response body.
 */
package com.android.medicine.bean.my.mycode;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_RecommendGoodsBody extends MedicineBaseModelBody {

	/**
	 * May be null when the response has no list, so check it before iterating.
	 */
	private List<BN_RecommendGoodsItem> list;

	public List<BN_RecommendGoodsItem> getList() {
		return list;
	}

	public void setList(List<BN_RecommendGoodsItem> list) {
		this.list = list;
	}

}
