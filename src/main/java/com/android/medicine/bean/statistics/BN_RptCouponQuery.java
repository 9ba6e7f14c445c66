/*
 * Response body holding two separate ArrayLists of BN_RptCouponQueryList, coupons and
 * overdueCoupons, each set and read on its own.
 */
package com.android.medicine.bean.statistics;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.ArrayList;

/**
 * 优惠券统计-分页
 */
public class BN_RptCouponQuery extends MedicineBaseModelBody {
	private ArrayList<BN_RptCouponQueryList> coupons;
	/**
	 * Shares its element type with coupons, but nothing here moves entries between the two lists
	 * or checks for the same entry in both. Either list stays null until its setter runs.
	 */
	private ArrayList<BN_RptCouponQueryList> overdueCoupons;

	public ArrayList<BN_RptCouponQueryList> getCoupons() {
		return coupons;
	}

	public void setCoupons(ArrayList<BN_RptCouponQueryList> coupons) {
		this.coupons = coupons;
	}

	public ArrayList<BN_RptCouponQueryList> getOverdueCoupons() {
		return overdueCoupons;
	}

	public void setOverdueCoupons(
			ArrayList<BN_RptCouponQueryList> overdueCoupons) {
		this.overdueCoupons = overdueCoupons;
	}

}
