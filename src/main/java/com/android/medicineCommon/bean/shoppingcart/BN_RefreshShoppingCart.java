package com.android.medicineCommon.bean.shoppingcart;

/**
 * 购物车商品数量改变的事件：收到后刷新购物车角标
 */
public class BN_RefreshShoppingCart {
}
