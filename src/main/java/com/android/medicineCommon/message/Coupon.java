/*
 * Maps each coupon kind to its fixed int scope value, which getValue returns unchanged.
 */
package com.android.medicineCommon.message;

/**
 * 优惠券的类型(scope)：通用券 1、礼品券 4、商品券 6、慢病券 8(与门店优惠券列表的类型筛选相同)。
 */
public enum Coupon {
	COMMON(1), PRESENT(4), PRODUCT(6), SLOW_DISEASE(8);

	private final int value;

	Coupon(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
