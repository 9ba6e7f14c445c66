package com.android.medicine.bean.drugPurchase.shoppingcart;

import java.util.List;

/**
 * 购物车同步线上数据
 */

public class BN_ShoppingCardSyncData {
    List<BN_SyncDataItem> items;

    /**
     * The accessor names say branchProIds, but they read and write the items list.
     */
    public List<BN_SyncDataItem> getBranchProIds() {
        return items;
    }

    public void setBranchProIds(List<BN_SyncDataItem> branchProIds) {
        this.items = branchProIds;
    }
}
