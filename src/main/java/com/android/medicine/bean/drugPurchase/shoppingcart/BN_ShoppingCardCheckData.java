/*
 * Check payload pairing one distributor id with the cart items to test for it, each as a
 * BN_SyncDataItem. It has no base class, so it is plain data rather than a response body.
 */
package com.android.medicine.bean.drugPurchase.shoppingcart;

import java.util.List;

/**
 * Description : 判断
 */

public class BN_ShoppingCardCheckData {
    private String distId;
    private List<BN_SyncDataItem> items;


    public String getDistId() {
        return distId;
    }

    public void setDistId(String distId) {
        this.distId = distId;
    }

    public List<BN_SyncDataItem> getItems() {
        return items;
    }

    public void setItems(List<BN_SyncDataItem> items) {
        this.items = items;
    }
}
