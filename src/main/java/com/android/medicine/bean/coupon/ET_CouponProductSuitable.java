/*
 * Event carrying the result of the coupon applicable-products query, passing its task ID and body
 * straight to ET_Base.
 */
package com.android.medicine.bean.coupon;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

// 优惠券适用商品查询事件
public class ET_CouponProductSuitable extends ET_Base {

	public ET_CouponProductSuitable(int taskId, MedicineBaseModelBody body) {
		super(taskId, body);
	}

}
