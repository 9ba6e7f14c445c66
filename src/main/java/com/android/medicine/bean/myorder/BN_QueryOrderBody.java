/*
 * Payload of the order-list query holding BN_MyOrderListBodyData rows in one ArrayList.
 */
package com.android.medicine.bean.myorder;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.ArrayList;

public class BN_QueryOrderBody extends MedicineBaseModelBody {

	private ArrayList<BN_MyOrderListBodyData> list;

	/**
	 * The list is exposed as getBody and setBody, not getList as in the other bodies here.
	 */
	public ArrayList<BN_MyOrderListBodyData> getBody() {
		return list;
	}

	public void setBody(ArrayList<BN_MyOrderListBodyData> list) {
		this.list = list;
	}
}
