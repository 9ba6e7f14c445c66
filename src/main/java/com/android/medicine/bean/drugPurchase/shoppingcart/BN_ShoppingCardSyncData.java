/*
 * Payload that carries the locally stored cart items, as BN_SyncDataItem entries, for syncing with
 * the server.
 */
package com.android.medicine.bean.drugPurchase.shoppingcart;

import java.util.List;

/**
 * 购物车同步线上数据
 */

public class BN_ShoppingCardSyncData {
    List<BN_SyncDataItem> items;

    public List<BN_SyncDataItem> getItems() {
        return items;
    }

    public void setItems(List<BN_SyncDataItem> items) {
        this.items = items;
    }
}
