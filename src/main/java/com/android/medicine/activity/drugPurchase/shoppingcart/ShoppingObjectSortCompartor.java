/*
 * Orders cart data modes by sort value, largest first: compare returns 1 when lhs is smaller, so
 * sorts 1, 3, 2 end up as 3, 2, 1.
 */
package com.android.medicine.activity.drugPurchase.shoppingcart;

import com.android.medicine.bean.drugPurchase.shoppingcart.BN_ShoppingcarDataMode;

import java.util.Comparator;

// 购物车排序
public class ShoppingObjectSortCompartor implements Comparator<BN_ShoppingcarDataMode> {

	@Override
	public int compare(BN_ShoppingcarDataMode lhs, BN_ShoppingcarDataMode rhs) {
		BN_ShoppingcarDataMode mode1 = (BN_ShoppingcarDataMode) lhs;
		BN_ShoppingcarDataMode mode2 = (BN_ShoppingcarDataMode) rhs;
		return (mode1.getSort() < mode2.getSort()) ? 1 : ((mode1.getSort() == mode2.getSort()) ? 0 : -1);
	}


}
