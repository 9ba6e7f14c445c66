/*
 * Orders sync items by sort value, largest first: for sorts 5 and 2, compare returns -1, placing 5
 * first.
 */
package com.android.medicine.activity.drugPurchase.shoppingcart;

import com.android.medicine.bean.drugPurchase.shoppingcart.BN_SyncDataItem;

import java.util.Comparator;

public class ShoppingSyncObjectSortCompartor implements Comparator<BN_SyncDataItem> {

	@Override
	public int compare(BN_SyncDataItem lhs, BN_SyncDataItem rhs) {
		BN_SyncDataItem mode1 = lhs;
		BN_SyncDataItem mode2 =  rhs;
		return (mode1.getSort() < mode2.getSort()) ? 1 : ((mode1.getSort() == mode2.getSort()) ? 0 : -1);
	}
}
