/*
 * Payload holding BN_QueryLCData entries, typed as an ArrayList and left null until setList is
 * called.
 */
package com.android.medicine.bean.myorder;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.ArrayList;

public class BN_QueryLCBody extends MedicineBaseModelBody {

	private ArrayList<BN_QueryLCData> list;

	public ArrayList<BN_QueryLCData> getList() {
		return list;
	}

	public void setList(ArrayList<BN_QueryLCData> list) {
		this.list = list;
	}
}
