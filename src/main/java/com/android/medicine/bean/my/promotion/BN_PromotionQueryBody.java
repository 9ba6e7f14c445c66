/*
 * Response body that holds the promotion entries as a list of BN_PromotionQueryBodyList items,
 * null until set.
 */
package com.android.medicine.bean.my.promotion;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_PromotionQueryBody extends MedicineBaseModelBody {

	private List<BN_PromotionQueryBodyList> list;

	public List<BN_PromotionQueryBodyList> getList() {
		return list;
	}

	public void setList(List<BN_PromotionQueryBodyList> list) {
		this.list = list;
	}

}
