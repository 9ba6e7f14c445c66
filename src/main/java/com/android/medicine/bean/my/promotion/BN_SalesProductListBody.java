/*
 * Response body wrapping a list of sales product entries; getList returns null until setList is
 * called.
 */
package com.android.medicine.bean.my.promotion;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_SalesProductListBody extends MedicineBaseModelBody {
    private List<BN_SalesProductListData> list;


    public List<BN_SalesProductListData> getList() {
        return list;
    }

    public void setList(List<BN_SalesProductListData> list) {
        this.list = list;
    }
}
