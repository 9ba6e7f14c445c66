/*
 * Response body that holds the list of discount packages.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：特惠包模型
 */
public class BN_DiscountPackageBody extends MedicineBaseModelBody {

    /**
     * Starts as an empty ArrayList, so getList is non-null unless setList(null) is called or the
     * response sets it to null.
     */
    private List<BN_DiscountPackage> list = new ArrayList<>();

    public List<BN_DiscountPackage> getList() {
        return list;
    }

    public void setList(List<BN_DiscountPackage> list) {
        this.list = list;
    }
}
