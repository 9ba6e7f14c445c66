/*
 * Response body wrapping a list of coupon report entries; setCoupons stores the given list
 * reference and getCoupons returns it unchanged.
 */
package com.android.medicine.bean.membermarketing;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_MktgCouponListVo extends MedicineBaseModelBody {

	private List<BN_MktgCouponRptVO> coupons;

	public List<BN_MktgCouponRptVO> getCoupons() {
		return coupons;
	}

	public void setCoupons(List<BN_MktgCouponRptVO> coupons) {
		this.coupons = coupons;
	}

}
