/*
 * Response body that holds the list of pharmacy products.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.ArrayList;
import java.util.List;

public class BN_PharmacyProductListBody extends MedicineBaseModelBody {

    /**
     * Initialized empty, so a response without a list still iterates as zero items.
     */
    private List<BN_PharmacyProduct> list = new ArrayList<>();

    public List<BN_PharmacyProduct> getList() {
        return list;
    }

    public void setList(List<BN_PharmacyProduct> list) {
        this.list = list;
    }
}
