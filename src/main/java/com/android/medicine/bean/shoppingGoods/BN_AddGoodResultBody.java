/*
 * Response body that extends the shared base body and holds the list of results from adding goods.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_AddGoodResultBody extends MedicineBaseModelBody {

    /**
     * Stays null until it is set or filled from the response, so check for null before iterating.
     */
    private List<BN_AddGoodResult> products;

    public List<BN_AddGoodResult> getProducts() {
        return products;
    }

    public void setProducts(List<BN_AddGoodResult> products) {
        this.products = products;
    }

}
