/*
 * Stores coupon notifications per account as JSON and merges incoming ones into the stored list by
 * id.
 */
package com.android.medicineCommon.db.coupon_noti;

import android.content.Context;

import com.android.medicineCommon.db.JsonListStore;

import java.util.List;

/**
 * 本地保存的优惠券通知消息，按账号分开；同一 id 的消息只存一条。
 */
public class CouponNotiManager {

	private static CouponNotiManager instance;
	private final JsonListStore<CouponNoti> store = new JsonListStore<CouponNoti>("coupon_noti", CouponNoti.class);

	public static synchronized CouponNotiManager getInstance() {
		if (instance == null) {
			instance = new CouponNotiManager();
		}
		return instance;
	}

	/**
	 * A match is replaced in place, so a resent notification with read false overwrites a stored
	 * true. New ids, and any notification with a null id, are appended.
	 */
	public void saveAllPharmacistNoti(Context context, List<CouponNoti> notis, String passportId) {
		List<CouponNoti> rows = store.load(context, passportId);
		for (CouponNoti n : notis) {
			boolean replaced = false;
			for (int i = 0; i < rows.size(); i++) {
				if (rows.get(i).getId() != null && rows.get(i).getId().equals(n.getId())) {
					rows.set(i, n);
					replaced = true;
					break;
				}
			}
			if (!replaced) {
				rows.add(n);
			}
		}
		store.save(context, passportId, rows);
	}

	/**
	 * Returns every stored notification of the account, in stored order, or an empty list.
	 */
	public List<CouponNoti> queryConsultPharmacistsByPassprot(Context context, String passportId) {
		return store.load(context, passportId);
	}
}
