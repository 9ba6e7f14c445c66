/*
 * Response body that carries one coupon QR code string through a plain getter and setter, and is
 * Serializable so it can be passed as one object.
 */
package com.android.medicine.bean.membermarketing;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;

/**
 * 微信优惠券二维码
 */
public class BN_CouponCode extends MedicineBaseModelBody implements Serializable {

	/**
	 * 优惠券二维码
	 */
	private String couponQrcode;

	public String getCouponQrcode() {
		return couponQrcode;
	}

	public void setCouponQrcode(String couponQrcode) {
		this.couponQrcode = couponQrcode;
	}

}
