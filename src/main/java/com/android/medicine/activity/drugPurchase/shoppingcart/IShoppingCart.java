/*
 * Contract for a cart host that syncs cart data and supplies a passport id.
 */
package com.android.medicine.activity.drugPurchase.shoppingcart;

public interface IShoppingCart {
	void syncShoppingcart();// 同步购物车数据

	String getPassportId();
}
