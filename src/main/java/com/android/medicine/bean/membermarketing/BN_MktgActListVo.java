/*
 * Response body wrapping a list of marketing activities; the list is stored and returned as given,
 * and is null until set.
 */
package com.android.medicine.bean.membermarketing;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_MktgActListVo extends MedicineBaseModelBody {

	private List<BN_MktgActVo> acts;

	public List<BN_MktgActVo> getActs() {
		return acts;
	}

	public void setActs(List<BN_MktgActVo> acts) {
		this.acts = acts;
	}

}
