/*
 * Response body wrapping a list of BN_MktgDmVo entries, which is stored and returned as given and
 * is null until setDms is called.
 */
package com.android.medicine.bean.membermarketing;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_MktgDmListVo extends MedicineBaseModelBody {

	private List<BN_MktgDmVo> dms;

	public List<BN_MktgDmVo> getDms() {
		return dms;
	}

	public void setDms(List<BN_MktgDmVo> dms) {
		this.dms = dms;
	}

}
