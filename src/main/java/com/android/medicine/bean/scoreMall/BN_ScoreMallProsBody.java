/*
 * Response body holding the score mall product list. The setter keeps the caller's list reference,
 * and the field is null until it is set.
 */
package com.android.medicine.bean.scoreMall;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_ScoreMallProsBody extends MedicineBaseModelBody{
	private List<BN_BaseMallPro> products;

	public List<BN_BaseMallPro> getProducts() {
		return products;
	}

	public void setProducts(List<BN_BaseMallPro> products) {
		this.products = products;
	}

	
}
