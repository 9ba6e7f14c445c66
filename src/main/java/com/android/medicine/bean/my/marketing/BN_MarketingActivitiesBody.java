/*
 * Body holding a list of activity entries; the list stays null until setList is called.
 */
package com.android.medicine.bean.my.marketing;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_MarketingActivitiesBody extends MedicineBaseModelBody {

	private List<BN_MarketingActivitiesBodyData> list;

	public List<BN_MarketingActivitiesBodyData> getList() {
		return list;
	}

	public void setList(List<BN_MarketingActivitiesBodyData> list) {
		this.list = list;
	}

}
