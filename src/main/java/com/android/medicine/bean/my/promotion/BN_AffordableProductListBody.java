/*
 * Response body holding the products suited to a promotion together with a separate count. The
 * count and the list are set independently, so nothing here keeps the count equal to the list
 * size.
 */
package com.android.medicine.bean.my.promotion;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/** 
 * 描述：适合此活动的一覧
 */

public class BN_AffordableProductListBody extends MedicineBaseModelBody {
    //    统计数
    int suitableProductCount;
    // 适合此活动的一覧
    private List<BN_AffordableProductListBodyData> suitableProducts;

    /**
     * Returns the stored list reference as is; it stays null until setSuitableProducts runs.
     */
    public List<BN_AffordableProductListBodyData> getSuitableProducts() {
        return suitableProducts;
    }

    public void setSuitableProducts(List<BN_AffordableProductListBodyData> suitableProducts) {
        this.suitableProducts = suitableProducts;
    }

    public int getSuitableProductCount() {
        return suitableProductCount;
    }

    public void setSuitableProductCount(int suitableProductCount) {
        this.suitableProductCount = suitableProductCount;
    }
}
