/*
 * Response body that holds the list of the shop's own classifications.
 */
package com.android.medicine.bean.shoppingGoods;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_QueryClassifyBody extends MedicineBaseModelBody {

    private List<BN_QueryClassify> list;

    public List<BN_QueryClassify> getList() {
        return list;
    }

    public void setList(List<BN_QueryClassify> list) {
        this.list = list;
    }
}
