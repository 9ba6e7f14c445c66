/*
 * Response body holding a list of exchanged-goods records; getBody and setBody read and write the
 * orders field, which is null until set.
 */
package com.android.medicine.bean.uploadInvoice;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.ArrayList;

public class BN_ExchangeGoodsBody extends MedicineBaseModelBody {
	private ArrayList<BN_ExchangeGoodsBodyData> orders;
	public ArrayList<BN_ExchangeGoodsBodyData> getBody() {
		return orders;
	}
	public void setBody(ArrayList<BN_ExchangeGoodsBodyData> body) {
		this.orders = body;
	}
}
