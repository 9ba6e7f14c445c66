/*
 * Response body for the query of products a coupon applies to, carrying both a count and the
 * product list.
 */
package com.android.medicine.bean.coupon;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_CouponProductSuitableBody extends MedicineBaseModelBody {
	// 适用商品个数
	private int suitableProductCount;

	// 适用商品列表
	private List<BN_CouponProductSuitable> suitableProducts;

	/**
	 * The count is set on its own and nothing ties it to suitableProducts.size(), so the two can
	 * disagree; an absent count reads as 0, because int defaults to 0.
	 */
	public int getSuitableProductCount() {
		return suitableProductCount;
	}

	public void setSuitableProductCount(int suitableProductCount) {
		this.suitableProductCount = suitableProductCount;
	}

	public List<BN_CouponProductSuitable> getSuitableProducts() {
		return suitableProducts;
	}

	public void setSuitableProducts(List<BN_CouponProductSuitable> suitableProducts) {
		this.suitableProducts = suitableProducts;
	}

}
