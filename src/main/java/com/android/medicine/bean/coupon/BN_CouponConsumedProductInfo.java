/*
 * Serializable holder for the list of purchased goods that a coupon was used on, with a plain
 * getter and setter and no copying or null handling.
 */
package com.android.medicine.bean.coupon;

import java.io.Serializable;
import java.util.List;

public class BN_CouponConsumedProductInfo implements Serializable {
	/**
	 * A fixed serialVersionUID keeps the serialized form stable; changing it makes instances
	 * serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 6554661794288065498L;
	private List<BN_PurchasedGoodData> couponConsumedProducts;

	public List<BN_PurchasedGoodData> getCouponConsumedProducts() {
		return couponConsumedProducts;
	}

	public void setCouponConsumedProducts(List<BN_PurchasedGoodData> couponConsumedProducts) {
		this.couponConsumedProducts = couponConsumedProducts;
	}

}
