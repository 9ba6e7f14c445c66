/*
 * Adds a list of BN_ShoppingGoodItem entries and a totalCount to the fields inherited from
 * MedicineBaseModelBody.
 */
package com.android.medicine.bean.shoppingGoods;

import java.util.List;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_ShoppingGoodBody extends MedicineBaseModelBody {

    private List<BN_ShoppingGoodItem> list;
    /**
     * totalCount is set separately from list, and nothing keeps it equal to list.size(); read it
     * whenever the overall count is needed rather than counting list.
     */
    private int totalCount;

    public List<BN_ShoppingGoodItem> getList() {
        return list;
    }

    public void setList(List<BN_ShoppingGoodItem> list) {
        this.list = list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
