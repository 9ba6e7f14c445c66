/*
 * Declares the cart operations that ShoppingcartHelper carries out on the local database: adding,
 * editing and deleting products, and keeping the selection flags of delivery points and products
 * consistent. It also covers building sorted display and sync lists, totals and stock checks over
 * the selected products, and merging server data into local rows.
 */
package com.android.medicine.activity.drugPurchase.shoppingcart;

import android.content.Context;

import com.android.medicine.bean.drugPurchase.shoppingcart.BN_ShoppingcarDataMode;
import com.android.medicine.bean.drugPurchase.shoppingcart.BN_SyncDataItem;
import com.android.medicine.db.shoppingcart.BN_CartDist;
import com.android.medicine.db.shoppingcart.BN_CartDistDrug;

import java.util.LinkedHashMap;
import java.util.List;

public interface ShoppingcartHelper_Interface {
    void addProductToShoppingcart(Context context, BN_CartDistDrug product);

    void editProductToShoppingcart(Context context, BN_CartDistDrug product);

    List<BN_CartDist> queryShoppingcartBranches(Context context, String userId);

    List<BN_CartDistDrug> queryShoppingcartProducts(Context context, String branchId, String userId);

    String querySelectedProductBranchId(Context context);

    /**
     * Deselects every other delivery point of the user along with its valid products, then
     * recomputes this one's flag from its own products.
     */
    void updateBranchSelectedStatusV310(Context context, String branchId, String userId);

    void updateBranchAndProductSelectedStatus(Context context, BN_CartDist cartDist, boolean isChecked);

    void updateBranchSelectStatus(Context context, String distId, String userId);

    void updateBranchSelectedStatus(Context context, BN_CartDist cartDist);

    /**
     * Returns sync items rather than serialised text; checkRequestJson is the method that produces
     * JSON.
     */
    List<BN_SyncDataItem> syncRequestJson(Context context);

    int queryShoppingcartProductTotalNum(Context context);

    int queryCartDurgQuitity(Context context, String oid);

    boolean checkProductStock(BN_CartDistDrug product);

    void updateModeSelectedStatus(Context context, BN_ShoppingcarDataMode mode);

    /**
     * Counts product rows under the delivery point, not quantities.
     */
    int queryBranchCountNoWithRedemption(Context context, String distId);

    void deleteShoppingcartDataMode(Context context, BN_ShoppingcarDataMode mode);

    void updateBranchBydeleteOperation(Context context, String distId);

    List<BN_CartDist> queryShoppingcartBranchesIncludeDisableData(Context context, String userId);

    LinkedHashMap<String, List<BN_ShoppingcarDataMode>> queryAllShoppingcartDatas(Context context);

    List<BN_ShoppingcarDataMode> convertShoppingCartMode(Context context, List<BN_CartDistDrug> products);

    /**
     * Local products missing from netProducts are deleted, but only while a passport id is stored.
     */
    void updateShoppingcart(Context context, List<BN_CartDist> netBranches, List<BN_CartDistDrug> netProducts);

    void deleteShoppingcart(Context context);

    String checkRequestJson(Context context, String distId);

    List<BN_CartDistDrug> querySelectedShoppingcartProducts(Context context, String distId);

    Double getTotalPrice(Context context);

    int queryShoppingcartSelectProductTotalNum(Context context);

    List<BN_ShoppingcarDataMode> querySelectedShoppingcartV3(Context context, String branchId);

    /**
     * True means every selected product has enough stock.
     */
    boolean stockStatus(Context context);

    void deleteShoppingcartProductInTx(Context context, List<String> productIds, String distId);
}
